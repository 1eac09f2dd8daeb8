package app.bootstrap

import app.binding.GridBinding
import app.binding.HorizontalPagerBaseBinding
import app.main.AboutFragment
import app.market.ui.ImagePreviewDialog

import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity

import com.garlatia.appstore.R
import com.garlatia.appstore.ui.AppDetailsActivity
import com.garlatia.appstore.ui.DetailFragment

class TaskRunnable : Runnable {
    val target:Any
    val kind:Int
    constructor(kind:Int, target:Any) {
        this.target = target
        this.kind = kind
    }

    /**
     * Runs the action selected by [kind] on [target]: 3 and 5 refresh the menu of an activity or a
     * toolbar, 9 selects and focuses the preview's current thumbnail, 10 focuses the details' play
     * button, 11 the about list; other kinds do nothing.
     */
    override fun run() {
        when (kind) {
            3 ->{
                val activity = target as FragmentActivity
                activity.invalidateMenu()
            }
            5 ->{
                val toolbar = target as Toolbar
                toolbar.invalidateMenu();
            }
            9 ->{
                var ifv = target as ImagePreviewDialog
                (ifv.binding as HorizontalPagerBaseBinding).gridView.setSelectedPosition(ifv.selectedIndex)
                (ifv.binding as HorizontalPagerBaseBinding).gridView.requestFocus()
            }
            10 ->{
                var fragment = target as DetailFragment
                val firstRow = fragment.verticalGridView.getChildAt(0)
                val buttonPlay: View? = firstRow?.findViewById<View>(R.id.btn_play)
                buttonPlay?.requestFocus()

                val activity = fragment.activity
                if (activity is AppDetailsActivity) {
                    activity as AppDetailsActivity
                }
            }
            11 ->{
                var fragment = target as AboutFragment
                var binding = fragment.binding as GridBinding
                binding.gridView.requestFocus()
            }
        }
    }
}
