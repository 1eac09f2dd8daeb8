package app.main

import app.leanback.adapter.BaseItemAdapter
import app.leanback.presenter.BasePresenter
import app.ui.presenter.AppPresenterBinder

/** The home screen's tab bar: the tabs' group names (AppPresenterBinder view type 4). */
class TabBarAdapter : BaseItemAdapter() {
    /**
     * Called once, when the items are first used.
     */
    override fun createPresenter(): BasePresenter = AppPresenterBinder(this, 4)
}
