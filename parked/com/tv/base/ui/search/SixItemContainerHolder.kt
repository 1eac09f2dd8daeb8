/*
 * Builds one search result tile in a leanback grid. The item layout and a shadow layout are
 * inflated on an IO coroutine. They are then bound, registered with the base holder and added on
 * the main thread. Focus changes drive the rest: the container scales, the title switches to a
 * faster marquee, and the subtitle, apk icon and score badge are shown or hidden. The shadow view
 * is shown with the outer drawable, and addView and removeView re-anchor its constraints to the
 * item root or the parent.
 */
package com.tv.base.ui.search

import android.graphics.Typeface
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.leanback.widget.VerticalGridView
import app.ui.binding.ItemHomeTwoBinding
import com.tv.base.widget.FocusAnimations
import com.tv.base.R
import com.tv.base.data.search.BaseItemInfo
import com.tv.base.ui.BaseItemContainerViewHolder
import java.lang.reflect.Field
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import util.MainHandler

/**
 * outer is optional; without it the focused shadow becomes visible with no background.
 */
open class SixItemContainerHolder constructor(
    viewGroup: ViewGroup,
    mItemsContainer: VerticalGridView?,
    scope: CoroutineScope,
    val outer: IOuterShadow? = null
) : BaseItemContainerViewHolder<SixItemViewHolder, BaseItemInfo>(viewGroup, mItemsContainer) {

    override fun addShadow() {
        super.addShadow()
    }

    override fun addView() {
        super.addView()
        // The shadow is stretched to the item root's vertical bounds only while that root is
        // visible; otherwise its constraints are left as they were, and MATCH_CONSTRAINT makes its
        // height follow those two anchors.
        val lp = mShadowView?.layoutParams
        if (lp is ConstraintLayout.LayoutParams) {
            val root = mViewHolder?.binding?.root
            if (root?.visibility == View.VISIBLE) {
                lp.height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                lp.topToTop = root.id
                lp.bottomToBottom = root.id
                mShadowView?.layoutParams = lp
            }
        }
    }

    override fun removeView() {
        // Before the base removal, the shadow is re-anchored from the parent's top to the bottom
        // of mContainer's first child; mContainer must have a child at index 0 here, or reading
        // its id throws.
        val lp = mShadowView?.layoutParams
        if (lp is ConstraintLayout.LayoutParams) {
            lp.height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
            lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            lp.bottomToBottom = mContainer.getChildAt(0).id
            mShadowView?.layoutParams = lp
        }
        super.removeView()
    }

    override fun changFocus(hasFocus: Boolean) {
        super.changFocus(hasFocus)
        // Calls the private two-argument overload, not itself, so the tile's own views are updated
        // before the shadow is toggled.
        changFocus(this@SixItemContainerHolder, hasFocus)
        val v = mShadowView
        val drawable = outer?.getShadowFocusDrawable()
        v?.run {
            if (hasFocus) {
                visibility = View.VISIBLE
                setBackgroundDrawable(drawable)
            } else {
                visibility = View.INVISIBLE
                setBackgroundDrawable(null)
            }
        }
    }

    private fun changFocus(holder: SixItemContainerHolder, hasFocus: Boolean) {
        // Scaling runs before the page-type check, so page items still animate even though their
        // text and badges are left untouched.
        FocusAnimations.scaleAndLiftOnFocus(1.08f, 4, holder.mContainer, hasFocus)
        val w = holder.mViewHolder?.binding?.title
        val apk = holder.mViewHolder?.binding?.apk
        val score = holder.mViewHolder?.binding?.score
        //  非页面的跑马灯
        if (w?.itemInfo?.isPageType() == true) {
            // Returning here also skips the apk and score updates below, not just the marquee.
            return
        }

        if (hasFocus) {
            if (w != null) {
                val info = w?.itemInfo
                w?.flag?.visibility = View.VISIBLE
                w?.container?.visibility = View.VISIBLE
                w?.titleText?.ellipsize = TextUtils.TruncateAt.MARQUEE
                // 通过反射修改 TextView 跑马灯的速度
                val titleText = w.titleText
                try {
                    // Marquee is a private nested class reached by name; if it or the fields below
                    // are missing, the exception is caught and the title keeps its default marquee
                    // speed.
                    val marqueeClass = Class.forName("android.widget.TextView\$Marquee")
                    val textClass: Class<*> = titleText.javaClass
                    var marqueeField: Field? = null
                    if (textClass == TextView::class.java) {
                        marqueeField = textClass.getDeclaredField("mMarquee")
                    } else {
                        // Subclasses don't declare mMarquee, so the walk only confirms that
                        // TextView is an ancestor and then reads the field from TextView itself;
                        // for a non-TextView, marqueeField stays null and nothing changes.
                        var superclass: Class<*>? = textClass.superclass
                        do {
                            if (superclass == TextView::class.java) {
                                marqueeField = TextView::class.java.getDeclaredField("mMarquee")
                                break
                            }
                            superclass = superclass?.superclass
                        } while (superclass != null)
                    }
                    if (marqueeField != null) {
                        marqueeField.isAccessible = true
                        var marquee = marqueeField.get(titleText)
                        // When no marquee has run yet the field is still null, so one is built
                        // with the TextView constructor and stored before its speed is set.
                        if (marquee == null) {
                            val constructor = marqueeClass.getDeclaredConstructor(TextView::class.java)
                            constructor.isAccessible = true
                            marqueeField.set(titleText, constructor.newInstance(titleText))
                            marquee = marqueeField.get(titleText)
                        }
                        if (marquee != null) {
                            val speedField = marquee.javaClass.getDeclaredField("mPixelsPerMs")
                            speedField.isAccessible = true
                            val orgSpeed = speedField.get(marquee) as Float
                            val newSpeed =
                                titleText.context.resources.displayMetrics.density * 30.0f / 1000.0f * 2.0f
                            speedField.set(marquee, newSpeed)
                            Log.i("setMarqueeSpeed", "orgSpeed: $orgSpeed ,newSpeed: $newSpeed", null)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The marquee scrolls only while the title is selected, so scrolling begins one
                // second after focus arrives.
                MainHandler.handler.postDelayed({
                    w.titleText.isSelected = hasFocus
                }, 1000L)
                w?.tvSubtitle?.run {
                    val subTitle = info?.desc
                    // The subtitle row takes no space when desc is null or empty.
                    if (subTitle.isNullOrEmpty()) {
                        visibility = View.GONE
                    } else {
                        visibility = View.VISIBLE
                    }
                }
                w?.titleText?.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            }

            apk?.run {
                val info = apk.apkInfo
                // INVISIBLE rather than GONE keeps the icon's space on a focused tile without apk
                // info; on blur it collapses to GONE.
                if (info != null) {
                    icon.visibility = View.VISIBLE
                } else {
                    icon.visibility = View.INVISIBLE
                }

            }

            score?.run {
                val params = score.containerLayout.layoutParams
                if (params is ViewGroup.MarginLayoutParams) {
                    // Focused tiles use spacing as the top margin and the bg_episode background,
                    // while unfocused ones use marginTop and bg_episode_corner.
                    params.topMargin = score.spacing.toInt()
                }
                score.containerLayout.setBackgroundResource(R.drawable.bg_episode)

                val info = score.itemInfo
                // While focused, the badge appears if there is a score or a non-empty count; the
                // score wins when both exist, and the count shows only otherwise.
                if (info?.scoreVisibility() == View.VISIBLE || !info?.countStr.isNullOrEmpty()) {
                    score.containerLayout.visibility = View.VISIBLE

                    val info = score.itemInfo
                    val countView = score.countView
                    val scoreView = score.scoreView
                    if (info?.scoreVisibility() == View.VISIBLE) {
                        scoreView.visibility = View.VISIBLE
                        countView.visibility = View.GONE
                    } else {
                        scoreView.visibility = View.GONE
                        countView.visibility = View.VISIBLE
                    }
                } else {
                    score.containerLayout.visibility = View.INVISIBLE
                }
            }
        } else {
            // Blur restores the compact state: a single-line title cut with an ellipsis at the
            // end, normal weight, and no selection so the marquee stops, with the subtitle and
            // container hidden.
            w?.flag?.visibility = View.VISIBLE
            w?.tvSubtitle?.visibility = View.GONE
            w?.titleText?.ellipsize = TextUtils.TruncateAt.END
            w?.titleText?.isSelected = hasFocus
            w?.container?.visibility = View.GONE

            w?.titleText?.isSingleLine = true
            w?.titleText?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))

            apk?.run {
                icon.visibility = View.GONE
            }

            score?.run {
                val params = score.containerLayout.layoutParams
                if (params is ViewGroup.MarginLayoutParams) {
                    params.topMargin = score.marginTop.toInt()
                }
                score.containerLayout.setBackgroundResource(R.drawable.bg_episode_corner)
                val info = score.itemInfo
                // Unlike the focused branch, an unfocused tile shows the badge only when the score
                // is visible; a count alone leaves it INVISIBLE.
                if (info?.scoreVisibility() == View.VISIBLE) {
                    score.containerLayout.visibility = View.VISIBLE

                    val info = score.itemInfo
                    val countView = score.countView
                    val scoreView = score.scoreView
                    if (info?.scoreVisibility() == View.VISIBLE) {
                        scoreView.visibility = View.VISIBLE
                        countView.visibility = View.GONE
                    } else {
                        scoreView.visibility = View.GONE
                        countView.visibility = View.VISIBLE
                    }
                } else {
                    score.containerLayout.visibility = View.INVISIBLE
                }
            }
        }
    }

    init {
        // Inflation runs on an IO thread; binding and every view-tree change after it switch to
        // Main.
        scope.launch(Dispatchers.IO) {

            val shadowView = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.layout_shadow, viewGroup, false)
            val view = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.item_vod_six, viewGroup, false)

            // todo 异步，并行任务，主线程、IO线程，怎么创建?
            withContext(Dispatchers.Main) {
                val itemBinding = DataBindingUtil.bind<ItemHomeTwoBinding>(view)
                itemBinding?.let { k ->
                    val l =
                        View.OnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
                            val drawable = k.poster.drawable
                            if (drawable == null) {
                                k.score.containerLayout.setBackgroundDrawable(null)
                            } else {
                                if (mContainer.hasFocus()) {
                                    k.score.containerLayout.setBackgroundResource(R.drawable.bg_episode)
                                } else {
                                    k.score.containerLayout.setBackgroundResource(R.drawable.bg_episode_corner)
                                }
                            }
                        }
                    k.poster.addOnLayoutChangeListener(l)
                    val viewHolder = SixItemViewHolder(k)
                    // The order matters: the holder and shadow are registered before the data is
                    // bound, and addView's override reads mViewHolder and mShadowView. The initial
                    // focus state is applied last, so a tile created while its parent is focused
                    // appears already highlighted.
                    initContentVH(viewHolder)
                    initShadow(shadowView)
                    viewHolder.binding.setItemInfo(mItemData)
                    // executePendingBindings applies mItemData at once instead of on the next
                    // frame, so the views hold their data before addView and the focus pass read
                    // them.
                    viewHolder.binding.executePendingBindings()
                    addView()
                    changFocus(viewGroup.hasFocus())
                }
            }
        }
    }
}
