package app.focus

import android.view.View

/** A screen's key handling: focus leaving a part of it, keys taken first, and retry. */
interface KeyListener {
    /**
     * Focus leaves [view] across border [direction] (0 left, 1 top, 2 right, 3 bottom); true when handled.
     */
    fun onFocusOut(direction: Int, view: View): Boolean

    /** True when the key [keyCode] is taken before the screen handles it. */
    fun interceptKey(keyCode: Int): Boolean

    /** Reloads; [manual] is true when the user asked for it. */
    fun onRetry(manual: Boolean)
}
