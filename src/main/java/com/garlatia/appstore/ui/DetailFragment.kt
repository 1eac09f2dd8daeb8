package com.garlatia.appstore.ui

import android.os.Bundle
import android.view.View
import androidx.leanback.app.RowsSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.lifecycle.lifecycleScope
import app.bootstrap.TaskRunnable
import app.market.ui.AppDetailRow
import app.market.ui.DetailFragmentCollector
import app.market.ui.ImagePreviewDialog
import app.presenter.detail.DetailImgPresenter
import app.presenter.detail.DetailPresenter
import com.garlatia.appstore.model.AppDetailInfo
import kotlinx.coroutines.launch

/**
 * The rows of the details: the app's detail row with its button (DetailPresenter), then its
 * screenshots (DetailImgPresenter), each of which opens the preview. The button's state is checked
 * again whenever the screen comes back, e.g. from the system installer.
 */
class DetailFragment : RowsSupportFragment() {

    var detailPresenter: DetailPresenter? = null
    var detailInfo: AppDetailInfo? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new presenter is made per view and tied to the view's lifecycle, so it does not
        // outlive a destroyed view.
        detailPresenter = DetailPresenter(viewLifecycleOwner, requireContext())
        onItemViewClickedListener = OnItemViewClickedListener { _, item, _, row ->
            if (item is String && row is ListRow) {
                val preview = ImagePreviewDialog()
                preview.pages = detailInfo?.screenshots
                // The screenshots row holds the screenshots in order, so this index is also the
                // index into pages.
                preview.selectedIndex = (row.adapter as ArrayObjectAdapter).indexOf(item)
                // The child fragment manager ties the preview to this fragment.
                preview.show(childFragmentManager, "ImagePreviewDialog")
            }
        }
        viewLifecycleOwner.lifecycleScope.launch { DetailFragmentCollector(this@DetailFragment).run() }
    }

    /** Shows [state], the details the view model loaded, and focuses the button. */
    fun collectState(state: AppDetailInfo) {
        detailInfo = state
        // There is no zoom on focus and no shadows; the false argument turns off focus dimming.
        val rows = ArrayObjectAdapter(ListRowPresenter(FocusHighlight.ZOOM_FACTOR_NONE, false).apply { shadowEnabled = false })
        rows.add(AppDetailRow(state, ArrayObjectAdapter(detailPresenter).apply { add(state) }))
        // Null screenshots still give a screenshots row, just an empty one.
        rows.add(ListRow(ArrayObjectAdapter(DetailImgPresenter()).apply { addAll(0, state.screenshots ?: emptyList<String>()) }))
        adapter = rows
        // Posted so that it runs after the grid has laid out the new rows.
        verticalGridView.post(TaskRunnable(10, this))
    }

    override fun onResume() {
        super.onResume()
        // Before the first details arrive there is nothing to check again.
        val info = detailInfo ?: return
        detailPresenter?.onDetailRequested(info)
    }
}
