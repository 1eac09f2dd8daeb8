/*
 * Shows a list of screenshot URL strings in a leanback grid: the base adapter bridges the items to
 * the private presenter, which builds fixed-size image views and loads each URL into them with
 * rounded corners.
 */
package app.adapter

import android.util.TypedValue
import android.view.ViewGroup
import android.widget.ImageView
import app.binding.ImageBindingAdapters
import app.leanback.adapter.BaseItemAdapter
import app.leanback.presenter.BasePresenter
import com.garlatia.appstore.R

/**
 * The preview's strip of screenshot thumbnails (image URLs); [viewType] and [flag] are not read.
 */
class ThumbnailAdapter(val viewType: Int, val flag: Boolean) : BaseItemAdapter() {

    override fun createPresenter(): BasePresenter = ThumbnailPresenter()

    /** A focusable thumbnail framed by the button background while it has focus. */
    private class ThumbnailPresenter : BasePresenter() {
        override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
            val metrics = parent.resources.displayMetrics
            // Turns dp into whole pixels for this display; at density 2.0, 160 by 90 dp becomes
            // 320 by 180 px and 4 dp becomes 8 px.
            fun dp(value: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, metrics).toInt()
            val image = ImageView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(dp(160f), dp(90f))
                // The padding leaves the button background visible as a frame around the image.
                setPadding(dp(4f), dp(4f), dp(4f), dp(4f))
                setBackgroundResource(R.drawable.slt_bg_btn)
                scaleType = ImageView.ScaleType.CENTER_CROP
                isFocusable = true
            }
            return ViewHolder(image)
        }

        override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
            // Each item must be a String or null, or the cast throws; the corner radius is the
            // d_12 dimen.
            ImageBindingAdapters.loadRounded(viewHolder.view as ImageView, item as String?, R.dimen.d_12)
        }
    }
}
