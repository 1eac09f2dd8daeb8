package callbacks;

import android.view.View;

/**
 * Told when focus would leave the search box; direction 1 left, 2 up, 3 right, 4 down. Returns
 * true when it moved focus itself.
 */
public interface SearchBorder {
    /**
     * Uses the same numbering as NumCallback, but also reports 2 for up.
     */
    boolean navigate(int direction, View view);
}
