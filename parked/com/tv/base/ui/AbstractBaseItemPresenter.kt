/*
 * Ties the shared grid's scroll listener to each container holder's bind span: binding resets it
 * on the grid, and unbinding clears it.
 */
package com.tv.base.ui

import androidx.leanback.widget.Presenter
import androidx.leanback.widget.VerticalGridView
import presenter.BasePresenter

abstract class AbstractBaseItemPresenter(val gridView: VerticalGridView) : BasePresenter() {


    /**
     * Only BaseItemContainerViewHolder instances get the listener work, and super is not called
     * here.
     */
    override fun onBindViewHolder(vh: Presenter.ViewHolder?, item: Any?) {
        //在绑定数据之前添加列表滚动方向监听
        if (vh is BaseItemContainerViewHolder)
            vh.resetBaseGridViewScrollListener(gridView)
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
        super.onUnbindViewHolder(viewHolder)
        if (viewHolder is BaseItemContainerViewHolder)
            viewHolder.clearBaseGridViewScrollListener(gridView)
    }
}
