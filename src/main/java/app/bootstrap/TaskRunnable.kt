package app.bootstrap

import app.main.AboutFragment
import app.market.ui.ImagePreviewDialog

import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity

import com.garlatia.appstore.R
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
                val dialog = target as ImagePreviewDialog
                dialog.binding.gridView.setSelectedPosition(dialog.selectedIndex)
                dialog.binding.gridView.requestFocus()
            }
            10 ->{
                var fragment = target as DetailFragment
                val firstRow = fragment.verticalGridView.getChildAt(0)
                val buttonPlay: View? = firstRow?.findViewById<View>(R.id.btn_play)
                buttonPlay?.requestFocus()
            }
            11 ->{
                val fragment = target as AboutFragment
                fragment.binding.gridView.requestFocus()
            }
        }
    }
}
