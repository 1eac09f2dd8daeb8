package common;

import android.view.View;

/**
 * Told when a key would move focus out of a grid; border 0 left, 1 top, 2 right, 3 bottom. Returns
 * true when it handled the key.
 */
public interface OverstepBorderListener {
    boolean onOverstepBorder(int border, View view);
}
