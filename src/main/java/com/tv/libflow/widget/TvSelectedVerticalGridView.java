package com.tv.libflow.widget;

import common.OverstepBorderListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;

import androidx.leanback.widget.VerticalGridView;

/**
 * Leanback vertical grid used by the app's screens; arrow presses at its edges go to a border
 * listener.
 */
public class TvSelectedVerticalGridView extends VerticalGridView {
    private OverstepBorderListener mOverstepBorderListener;

    public TvSelectedVerticalGridView(Context context) {
        this(context, null);
    }

    public TvSelectedVerticalGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TvSelectedVerticalGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOverstepBorderListener(OverstepBorderListener overstepBorderListener) {
        this.mOverstepBorderListener = overstepBorderListener;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        return executeKeyEvent(keyEvent) || super.dispatchKeyEvent(keyEvent);
    }

    /**
     * An arrow press with no item to move to inside the grid goes to the border listener, with the
     * side it would leave by: 0 left, 1 top, 2 right, 3 bottom; the listener's answer consumes the
     * key or not.
     */
    private boolean executeKeyEvent(KeyEvent keyEvent) {
        if (keyEvent.getAction() != KeyEvent.ACTION_DOWN || mOverstepBorderListener == null) {
            return false;
        }
        int direction;
        int border;
        switch (keyEvent.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                direction = View.FOCUS_LEFT;
                border = 0;
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                direction = View.FOCUS_UP;
                border = 1;
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                direction = View.FOCUS_RIGHT;
                border = 2;
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                direction = View.FOCUS_DOWN;
                border = 3;
                break;
            default:
                return false;
        }
        View focused = findFocus();
        View next = FocusFinder.getInstance().findNextFocus(this, focused, direction);
        if (focused == null || (next != null && next != focused)) {
            return false;
        }
        // Rows that are not laid out yet lie beyond the edge while the grid can still scroll there.
        if ((border == 1 && canScrollVertically(-1)) || (border == 3 && canScrollVertically(1))) {
            return false;
        }
        return mOverstepBorderListener.onOverstepBorder(border, focused);
    }
}
