/*
 * Builds and binds search-result cells for a leanback VerticalGridView. BaseItemAdapter gets a
 * VODPresenter from createPresenter. Its onCreateViewHolder assembles each cell in code as a
 * fixed-size ConstraintLayout holding a placeholder view and a hidden index badge, wrapped in an
 * ItemContainerHolder. onBindViewHolder then feeds a BaseItemInfo into the holder's data binding
 * and calls initData and changFocus.
 */
package com.tv.base.ui.search

import android.content.Context
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.VerticalGridView
import app.leanback.adapter.BaseItemAdapter
import app.leanback.presenter.BasePresenter
import app.ui.view.ViewSpec
import com.tv.base.R
import com.tv.base.data.search.BaseItemInfo
import kotlinx.coroutines.CoroutineScope

open class SearchVodAdapter(
    val gridView: VerticalGridView, val context: Context, val outer: IOuterShadow? = null, val scope: CoroutineScope
) : BaseItemAdapter() {


    override fun createPresenter(): BasePresenter {
        return VODPresenter()
    }

    inner class VODPresenter : BasePresenter() {
        override fun onBindViewHolder(viewHolder: Presenter.ViewHolder?, item: Any?) {
            // Items of any other type are ignored, so the holder keeps its previous content.
            if (item is BaseItemInfo) {
                // The cast throws unless the holder was made by onCreateViewHolder below.
                with(viewHolder as ItemContainerHolder) {
                    mDetach = false
                    with(mViewHolder) {
                        if (this != null) {
                            // This is an identity check. Rebinding the same object keeps the
                            // current image, while a different object, even an equal one, clears
                            // it first.
                            if (item !== viewHolder.mItemData) {
                                //数据变化时先清空图片
                                binding.posterImage.setImageBitmap(null)
                            }
                            binding.setItemInfo(item)
                            // Applies the binding now rather than on the next frame, so the views
                            // show the item before initData and changFocus run.
                            binding.executePendingBindings()
                        }
                    }
                    initData(item)
                    changFocus(mContainer.hasFocus())
                }
            }
        }

        override fun onCreateViewHolder(group: ViewGroup?): Presenter.ViewHolder {
            val context = group!!.context
            val containerView = ViewSpec(context, ConstraintLayout::class.java).apply {
                width = context.resources.getDimension(R.dimen.home_item_six_width).toInt()
                height = context.resources.getDimension(R.dimen.home_item_six_height).toInt()
                isContainer = true
            }.build() as ViewGroup

            //获取对应的背景图资源文件
            val bgResId = com.lib.skin.R.drawable.shape_item_placeholder
            //用${bgResId}占位视图
            val placeholderView = ViewSpec(context, View::class.java).apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height =
                    context.resources.getDimension(R.dimen.d_332).toInt()
                backgroundRes = bgResId
                isContainer = false
            }.build()!!.also {
                it.id = View.generateViewId()
            }
            // Added before the index badge, so the badge is drawn above it.
            containerView.addView(placeholderView)

            val posterIndexView = ViewSpec(context, TextView::class.java).apply {
                isContainer = false
            }.build() as TextView
            posterIndexView.apply {
                visibility = View.GONE
                gravity = Gravity.CENTER
                setTextColor(context.resources.getColor(R.color.white))
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Elevation exists only from API 21, so older devices rely on add order alone
                    // to keep the badge on top.
                    elevation = context.resources.getDimension(R.dimen.d_20)
                }
                // A textSize set this way is in scaled pixels, so 24 follows the font scale.
                textSize = 24f
                setBackgroundResource(R.drawable.bg_poster_index_view)
            }
            val layoutParams = ConstraintLayout.LayoutParams(
                context.resources.getDimension(R.dimen.d_54).toInt(),
                context.resources.getDimension(R.dimen.d_42).toInt()
            )
            // Top and right constraints pin the badge, sized by d_54 and d_42, to the cell's
            // top-right corner.
            layoutParams.topToTop = ConstraintSet.PARENT_ID
            layoutParams.rightToRight = ConstraintSet.PARENT_ID
            containerView.addView(posterIndexView, layoutParams)

            return ItemContainerHolder(
                containerView,
                posterIndexView
            )
        }
    }

    inner class ItemContainerHolder(
        viewGroup: ViewGroup,
        val posterIndexView: TextView
    ) :
        SixItemContainerHolder(viewGroup, gridView, scope, outer)

}
