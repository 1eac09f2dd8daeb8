package app.focus

import android.view.View

/**
 * Marks a view focused or not as focus comes and goes; kind 2 (a detail screenshot) also grows it
 * while it has focus.
 */
class FocusToggleListener(val kind: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        v.isSelected = hasFocus
        if (kind == 2) {
            com.bumptech.glide.f_2.i(v, hasFocus, 1.08f)
        }
    }
}
