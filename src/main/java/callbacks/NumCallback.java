package callbacks;

import android.view.View;

/**
 * Told when focus would leave the search keyboard; direction 1 left, 3 right, 4 down.
 */
public interface NumCallback {
    /**
     * No up direction (2) is reported, unlike SearchBorder, which uses the same numbering.
     */
    boolean onKeyNavigate(int direction, View view);
}
