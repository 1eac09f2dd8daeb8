package app.ui.adapter

import app.leanback.adapter.BaseItemAdapter
import com.garlatia.appstore.R
import app.leanback.presenter.BasePresenter
import app.ui.presenter.AppPresenterBinder
import com.garlatia.appstore.ui.search.AppItemClickListener

/**
 * The apps of a tab page, each shown by AppPresenterBinder as [viewType] (2 the app card, 3 the
 * picture tile); a click opens the app's details.
 */
class TabItemAdapter(private val viewType: Int) : BaseItemAdapter() {

    init {
        // Every instance opens the details on click; a caller may replace the listener.
        onItemClickListener = AppItemClickListener()
    }

    override fun createPresenter(): BasePresenter = AppPresenterBinder(this, viewType)

    /** A card carries its app, so that a download event can find the card (MainFragment). */
    override fun onBind(viewHolder: ViewHolder) {
        super.onBind(viewHolder)
        // Set on every bind, so a recycled card never keeps the previous app.
        viewHolder.itemView.setTag(R.id.all_state_view, viewHolder.item)
    }
}
