/*
 * Full-screen preview with a thumbnail row and a ViewPager2 built from the same image URLs. Set
 * pages and selectedIndex before init runs, because init reads them once to fill both adapters and
 * pick the opening page. When pages is null, no adapter is set and only the pager clipping is
 * applied.
 */
package app.market.ui

import android.os.Build
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.adapter.ThumbnailAdapter
import app.binding.HorizontalPagerBaseBinding
import app.bootstrap.AppBootstrap
import app.bootstrap.TaskRunnable
import app.listener.ItemFocusListener
import com.garlatia.appstore.R
import com.tv.base.ui.BaseDialogVBFragment

/** 图片预览弹窗：横向缩略图列表与 ViewPager2 联动 */
class ImagePreviewDialog : BaseDialogVBFragment<HorizontalPagerBaseBinding>() {

    /** 图片列表 */
    var pages: List<String?>? = null
    /** 当前选中位置 */
    var selectedIndex: Int = 0

    init {
        this.setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme)
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): HorizontalPagerBaseBinding {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_horizontal_pager_vb, container, false)
    }

    override fun init() {
        val dialog = dialog
        if (dialog != null) {
            dialog.setOnKeyListener(PreviewKeyListener(this, 0))
        }
        val imagePages = pages
        if (imagePages != null) {
            val pageList = mutableListOf<ImagePage>()
            val urlList = mutableListOf<String>()
            // Null URLs are dropped from both lists in the same pass, so thumbnail index i and
            // pager page i show the same image.
            for (url in imagePages) {
                if (url != null) {
                    pageList.add(ImagePage().apply { this.url = url })
                    urlList.add(url)
                }
            }
            binding.pager.registerOnPageChangeCallback(
                PreviewPageCallback(2, this)
            )
            val adapter = ThumbnailAdapter(0, false).apply {
                onItemFocusChangeListener = ItemFocusListener(25, this@ImagePreviewDialog)
                setData(urlList)
            }
            val manager = binding.gridView.layoutManager
            manager?.isAutoMeasureEnabled = true
            binding.gridView.adapter = adapter
            // Unit 1 of applyDimension is dp, so this is 10dp rounded to pixels: at density 2.0 it
            // gives 20 + 0.5 = 20.5, which becomes 20.
            binding.gridView.horizontalSpacing =
                (TypedValue.applyDimension(1, 10.0f, AppBootstrap.getApplicationInstance().resources.displayMetrics) + 0.5f).toInt()
            adapter.notifyDataSetChanged()
            // If the dialog has no activity, the pager gets a null adapter.
            binding.pager.adapter =
                activity?.let { ImagePagerAdapter(it, pageList) }
            val idx = selectedIndex
            // An out-of-range index falls back to 0: with 5 thumbnails, both 7 and -1 become 0.
            if (idx < 0 || idx >= adapter.getItemCount()) {
                selectedIndex = 0
            }
            // false jumps straight to the page with no smooth-scroll animation.
            binding.pager.setCurrentItem(selectedIndex, false)
            // post queues the task on the grid's message queue, so it runs after the current init
            // code finishes.
            binding.gridView.post(TaskRunnable(9, this))
        }
        // setClipToOutline needs Lollipop. BOUNDS clips the pager to its own rectangle.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.pager.run {
                outlineProvider = ViewOutlineProvider.BOUNDS
                clipToOutline = true
            }
        }
    }
}
