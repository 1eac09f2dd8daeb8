package common;

import android.view.View;

/**
 * Told when a key would move focus out of a grid at one of its borders.
 */
public interface OverstepBorderListener {
    /**
     * @param direction the border: 0 left, 1 top, 2 right, 3 bottom
     * @param focused   the focused view inside the grid, or null
     * @return true when the key is consumed
     */
    boolean onOverstepBorder(int direction, View focused);
}
