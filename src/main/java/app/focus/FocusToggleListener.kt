package app.focus

import android.view.View
import com.tv.base.widget.FocusAnimations

/**
 * Marks a view focused or not as focus comes and goes; kind 2 (a detail screenshot) also grows it
 * while it has focus.
 */
class FocusToggleListener(val kind: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        v.isSelected = hasFocus
        // Other kinds only toggle selection; 1.08f grows the screenshot by 8% while it has focus.
        if (kind == 2) {
            FocusAnimations.scaleOnFocus(v, hasFocus, 1.08f)
        }
    }
}
