/*
 * A Leanback presenter view holder that wraps a container and attaches or detaches an inner
 * data-binding view holder's root and an optional shadow view. A scroll listener set on the grid
 * at construction cancels any pending update while the grid drags or settles. When the grid goes
 * idle, it posts changeRunnable, which clears mScrolling and, based on mDetach, either re-adds the
 * views or calls removeView. initContentVH and initShadow must be called first, or addView has
 * nothing to attach. Setting mDetach applies the change at once rather than waiting for scrolling
 * to stop.
 */
package com.tv.base.ui

import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.VerticalGridView
import androidx.leanback.widget.Presenter
import androidx.recyclerview.widget.RecyclerView
import com.tv.base.ui.leanback.BaseDBViewHolder

abstract class BaseItemContainerViewHolder<VH : BaseDBViewHolder<*>, D>(
    var mContainer: ViewGroup,
    grid: VerticalGridView
) : Presenter.ViewHolder(mContainer) {

    /**
     * Created lazily on first access, which happens in the init block through
     * resetBaseGridViewScrollListener.
     */
    private val mOnScrollListener: RecyclerView.OnScrollListener by lazy {
        object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_SETTLING, RecyclerView.SCROLL_STATE_DRAGGING -> {
                        // Cancelling here keeps a runnable posted at an earlier idle from firing
                        // while the grid is moving again.
                        recyclerView.removeCallbacks(changeRunnable)
                        mScrolling = true
                    }
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // Debounces by 100 ms. If scrolling resumes within that time, the next
                        // drag or settle state removes this post.
                        recyclerView.postDelayed(changeRunnable, 100L)
                    }
                }
            }
        }
    }
    var mScrolling: Boolean = false

    /**
     * The setter calls addView for false and removeView for true immediately, even while
     * mScrolling is true.
     */
    var mDetach: Boolean = false
        set(value) {
            field = value
            if (!field) {
                addView()
            } else {
                removeView()
            }
        }


    /**
     * Clears mScrolling first, then applies whatever mDetach holds at the moment it runs.
     */
    private val changeRunnable = Runnable {
        mScrolling = false
        if (!mDetach) {
            addView()
        } else {
            removeView()
        }
    }
    var mViewHolder: VH? = null
        private set

    var mItemData: D? = null
        private set

    var mShadowView: View? = null

    /**
     * Hook called from the container's focus-change listener installed in init, with the new focus
     * state.
     */
    open fun changFocus(hasFocus: Boolean) {

    }

    private fun initBaseGridViewScrollListener(grid: BaseGridView) {
        resetBaseGridViewScrollListener(grid)
    }

    // 高敏感Item可以重写，做解绑、绑定
    open fun removeView() {

    }

    /**
     * Adds the shadow only when it has no parent, so repeated calls never add it twice. Any
     * exception from addView is swallowed.
     */
    open fun addShadow() {
        try {
            if (mShadowView?.parent == null) {
                mShadowView?.let {
                    mContainer.addView(it)
                }
            }
        } catch (_: Throwable) {
        }
    }

    /**
     * Adds the shadow before the content root, then forces the root VISIBLE even if it was already
     * attached. Does nothing for the content when no view holder or binding is set.
     */
    open fun addView() {
        addShadow()
        mViewHolder?.binding?.let {
            try {
                if (it.root.parent == null) {
                    mContainer.addView(it.root)
                }
                it.root.visibility = View.VISIBLE
            } catch (_: Throwable) {
            }
        }
    }

    /**
     * Detaching the listener stops debounced updates, so addView is called to leave the content
     * shown.
     */
    fun clearBaseGridViewScrollListener(grid: BaseGridView?) {
        grid?.setOnScrollListener(null)
        addView()
    }

    fun initContentVH(viewholder: VH) {
        mViewHolder = viewholder
    }

    fun initData(itemData: D) {
        mItemData = itemData
    }

    fun initShadow(shadowView: View) {
        mShadowView = shadowView
    }

    /**
     * 恢复mOnScrollListener
     */
    fun resetBaseGridViewScrollListener(grid: BaseGridView?) {
        // Seeds mScrolling from the grid's current state. A null grid gives false, and a grid
        // caught mid-scroll gives true.
        mScrolling = grid != null && grid.scrollState != BaseGridView.SCROLL_STATE_IDLE
        grid?.setOnScrollListener(mOnScrollListener)
    }

    /**
     * Runs after the property initializers above, so changeRunnable is set before the listener can
     * ever reach it.
     */
    init {
        initBaseGridViewScrollListener(grid)
        mContainer.setOnFocusChangeListener { _, b ->
            changFocus(b)
        }
    }
}
