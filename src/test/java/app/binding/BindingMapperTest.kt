/*
 * Checks that layouts inflated through DataBindingUtil produce the expected binding classes, and
 * that bound variables reach the views, including the base module's error block pulled in by
 * include. inflate gives each binding a throwaway FrameLayout as parent without attaching it. Each
 * test sets variables, then calls executePendingBindings so they apply at once, before it asserts.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.ui.binding.NetworkErrorBinding
import com.garlatia.appstore.R
import com.garlatia.appstore.model.AppInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BindingMapperTest {
    /**
     * A getter, so each use reads the current application object instead of one captured when the
     * test class was built.
     */
    private val context get() = RuntimeEnvironment.getApplication()
    private val inflater get() = LayoutInflater.from(context)

    private fun <T : ViewDataBinding> inflate(layout: Int): T =
        DataBindingUtil.inflate(inflater, layout, FrameLayout(context), false)

    @Test
    fun appCardBindsItsAppAndInstallState() {
        val binding: AppItemBinding = inflate(R.layout.item_app_card)
        // The app's own package is installed at its own version: state 1
        val info = AppInfo(name = "Kodi", shortIntroduction = "Media center", size = 3L * 1024 * 1024,
            displayScore = 4.5f, packageName = context.packageName, versionCode = 1)
        binding.setAppInfo(info)
        binding.executePendingBindings()

        assertEquals("Kodi", binding.nameView.text.toString())
        // The size text is compared with AppInfo.apkSize(), so the card must format the 3 MiB size
        // exactly as the model does.
        assertEquals(info.apkSize(), binding.sizeView.text.toString())
        assertEquals("Media center", binding.descriptionView.text.toString())
        // An exact float comparison works because 4.5 can be represented exactly.
        assertEquals(4.5f, binding.ratingBar.rating)
        // layout_app_state comes in through the mapper as a merged include
        assertEquals(View.VISIBLE, binding.stateBinding.leftView.visibility)
        assertEquals(View.GONE, binding.stateBinding.rightView.visibility)
    }

    @Test
    fun detailStateFeedsTheBaseModulesErrorBlock() {
        // activity_app_details inflates to LoadingFailBinding. Its title, retry and loading
        // variables drive the tip text, the retry layout and the loading layout of the nested
        // NetworkErrorBinding.
        val binding: LoadingFailBinding = inflate(R.layout.activity_app_details)
        val error: NetworkErrorBinding = binding.errorBinding
        binding.setTitle("加载失败")
        binding.setRetry(true)
        binding.setLoading(false)
        binding.executePendingBindings()

        assertEquals("加载失败", error.errorTipView.text.toString())
        assertEquals(View.VISIBLE, error.retryLayout.visibility)
        assertEquals(View.GONE, error.loadingLayout.visibility)
        // The action button's text comes from the refresh string resource, not from any variable
        // set here.
        assertEquals(context.getString(R.string.refresh), error.actionButton.text.toString())
    }

    @Test
    fun everyScreenLayoutInflatesToItsBinding() {
        // Each layout is paired with the binding class it must produce, and assertSame on the
        // runtime class demands that exact class.
        val layouts = mapOf(
            R.layout.activity_app_market to ScreenBinding::class.java,
            R.layout.activity_search to SearchScreenBinding::class.java,
            R.layout.fragment_tab_grid to StateGridBinding::class.java,
            R.layout.dialog_about to ImageGridItemBinding::class.java,
            R.layout.dialog_horizontal_pager_vb to HorizontalBannerBinding::class.java,
            R.layout.item_app_detail to AppDetailBinding::class.java,
            R.layout.item_detail_img to IconBinding::class.java,
            R.layout.item_about_row to TitleSubtitleBinding::class.java,
            R.layout.item_app_info to AppInfoBinding::class.java,
            R.layout.item_app_row to AppInfoRowBinding::class.java,
            R.layout.item_group_name to GroupNameBinding::class.java,
            R.layout.item_placeholder to PlaceholderBinding::class.java,
        )
        for ((layout, type) in layouts) {
            val binding = inflate<ViewDataBinding>(layout)
            assertSame(type, binding.javaClass)
            binding.executePendingBindings()
            // Nothing may stay pending even though no variables were set, so every layout must
            // bind with its variables still unset.
            assertFalse(binding.hasPendingBindings())
        }
        val screen: ScreenBinding = inflate(R.layout.activity_app_market)
        // The id checks show that the stateView, gridView and searchGrid fields are wired to those
        // views.
        assertEquals(R.id.stateView, screen.stateView.id)
        assertEquals(R.id.vgv_content, screen.gridView.id)
        val search: SearchScreenBinding = inflate(R.layout.activity_search)
        assertEquals(R.id.vgv_search, search.searchGrid.id)
    }
}
