package agreement

import android.view.KeyEvent
import android.view.View

/**
 * Keeps the focus on the button row of the agreement screen: the agree button (flag 0) takes the
 * left key, the disagree button (flag 1) the right key.
 */
class AgreementKeyListener(private val flag: Int) : View.OnKeyListener {
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        return when (keyCode) {
            // Returning true consumes the key, so focus never leaves the row sideways. Other keys
            // pass on.
            KeyEvent.KEYCODE_DPAD_LEFT -> flag == 0
            KeyEvent.KEYCODE_DPAD_RIGHT -> flag == 1
            else -> false
        }
    }
}
