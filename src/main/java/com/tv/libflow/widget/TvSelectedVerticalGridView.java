/*
 * Turns D-pad presses on a leanback vertical grid into focus moves and border reports.
 * dispatchKeyEvent thins out held keys, then executeKeyEvent maps the key to a focus direction,
 * and arrowScroll asks FocusFinder for the next view inside the grid. When there is none, the side
 * is passed to the OverstepBorderListener, whose answer decides whether the key is consumed.
 * Separately, a selection listener added in the constructor keeps the selected child in
 * mCurSelected and sets its selected flag, which setClearSelected can turn off without losing the
 * selection.
 */
package com.tv.libflow.widget;

import common.OverstepBorderListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical grid that reports arrow presses at its edges to a border listener, slows held keys and
 * keeps its selected child marked selected (the vertical twin of TvSelectedHorizontalGridView).
 */
public class TvSelectedVerticalGridView extends VerticalGridView {
    /**
     * When true, the selected child keeps its place in mCurSelected but is shown as not selected.
     */
    private boolean mClearSelected;
    private View mCurSelected;
    /**
     * False from a key down until the next event that is not a down; starts true.
     */
    private boolean mKeyUp;
    private OverstepBorderListener mOverstepBorderListener;

    public TvSelectedVerticalGridView(Context context) {
        this(context, null);
    }

    public TvSelectedVerticalGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TvSelectedVerticalGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mKeyUp = true;
        this.mCurSelected = null;
        this.mClearSelected = false;
        addOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                // The newly selected child is marked selected unless the selection is cleared.
                if (mCurSelected != null) {
                    // The previous child is unmarked first, so the selected flag moves with the
                    // selection instead of piling up on old children.
                    mCurSelected.setSelected(false);
                }
                mCurSelected = child == null ? null : child.itemView;
                if (mCurSelected != null) {
                    mCurSelected.setSelected(!mClearSelected);
                }
            }
        });
    }

    public boolean arrowScroll(View view, int direction) {
        // A focused view that is this grid itself or lies outside it is treated as no focus
        if (view == this) {
            view = null;
        } else if (view != null) {
            ViewParent parent = view.getParent();
            while (parent instanceof ViewGroup && parent != this) {
                parent = parent.getParent();
            }
            if (parent != this) {
                view = null;
            }
        }
        // The search is rooted at this grid, so a null result or the same view means the move
        // would leave the grid.
        View nextFocus = FocusFinder.getInstance().findNextFocus(this, view, direction);
        boolean handled = false;
        // Border side reported to the listener: 0 left, 1 top, 2 right, 3 bottom, -1 none
        int border;
        // For example, when idle, FOCUS_DOWN keeps 3 (bottom) and FOCUS_UP gives 1; without a
        // listener, every direction ends as -1.
        if (nextFocus == null || nextFocus == view) {
            border = 3;
            if (getScrollState() == SCROLL_STATE_IDLE) {
                if (this.mOverstepBorderListener == null) {
                    border = -1;
                } else if (direction == View.FOCUS_LEFT) {
                    border = 0;
                } else if (direction == View.FOCUS_RIGHT) {
                    border = 2;
                } else if (direction == View.FOCUS_UP) {
                    border = 1;
                }
            } else if (this.mOverstepBorderListener == null) {
                border = -1;
            } else if (direction == View.FOCUS_LEFT) {
                // While the grid scrolls vertically only the sides are reported.
                border = 0;
            } else if (direction == View.FOCUS_RIGHT) {
                border = 2;
            } else {
                border = -1;
            }
        } else {
            border = -1;
        }
        // With border -1, handled stays false, so dispatchKeyEvent falls back to
        // VerticalGridView's own key handling.
        if (border != -1) {
            if (this.mOverstepBorderListener != null) {
                handled = this.mOverstepBorderListener.onOverstepBorder(border, view);
            }
            // The sound plays only when this grid's focus is no longer the view searched from,
            // e.g. after the listener moved focus elsewhere, or when the searched view was set to
            // null above.
            if (view != findFocus()) {
                playSoundEffect(SoundEffectConstants.getContantForFocusDirection(direction));
            }
        }
        return handled;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            this.mKeyUp = false;
            // Every other repeated key-down is swallowed to slow down held keys
            if (keyEvent.getRepeatCount() % 2 != 0) {
                return true;
            }
        } else {
            this.mKeyUp = true;
        }
        // The border handling runs first, and the grid's own handling runs only when it did not
        // consume the key, so a listener returning true stops the grid's scroll.
        return executeKeyEvent(keyEvent) || super.dispatchKeyEvent(keyEvent);
    }

    public boolean executeKeyEvent(KeyEvent keyEvent) {
        // 0 means no arrow key, so other keys and all key-ups return false here.
        int direction = 0;
        boolean handled = false;
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyEvent.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    direction = View.FOCUS_UP;
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    direction = View.FOCUS_DOWN;
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    direction = View.FOCUS_LEFT;
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    direction = View.FOCUS_RIGHT;
                    break;
                default:
                    break;
            }
            if (direction != 0) {
                handled = arrowScroll(findFocus(), direction);
            }
        }
        return handled;
    }

    public View getCurSelected() {
        return this.mCurSelected;
    }

    public OverstepBorderListener getOverstepBorderListener() {
        return this.mOverstepBorderListener;
    }

    public boolean isClearSelected() {
        return this.mClearSelected;
    }

    public boolean isKeyUp() {
        return this.mKeyUp;
    }

    @Override
    public void onChildDetachedFromWindow(View view) {
        super.onChildDetachedFromWindow(view);
        // A detached child loses the flag so that a view the recycler reuses at another position
        // does not show as selected.
        view.setSelected(false);
    }

    public void setClearSelected(boolean clearSelected) {
        // The change applies to the current child at once; later selections read the flag in the
        // listener.
        this.mClearSelected = clearSelected;
        if (this.mCurSelected != null) {
            this.mCurSelected.setSelected(!clearSelected);
        }
    }

    public void setOverstepBorderListener(OverstepBorderListener overstepBorderListener) {
        this.mOverstepBorderListener = overstepBorderListener;
    }
}
