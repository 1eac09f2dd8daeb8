/*
 * A leanback horizontal grid tuned for D-pad input. dispatchKeyEvent drops odd key repeats and
 * sends D-pad key-downs through executeKeyEvent to arrowScroll, which searches for the next focus
 * inside the grid. When arrowScroll finds none, it reports the border side to the
 * OverstepBorderListener; only a true answer from that listener consumes the key, otherwise the
 * superclass handles it. A touch switches the grid to item focus scrolling and sets the auto-focus
 * flag, and the next key event restores aligned mode. Static methods expose the selected child and
 * position fields to other classes.
 */
package com.tv.libflow.widget;

import common.OnChildSelectedChangeListener;
import common.OverstepBorderListener;
import common.OverstepBorderSoundListener;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.leanback.app.j_2;
import androidx.leanback.widget.HorizontalGridView;
import androidx.recyclerview.widget.RecyclerView;

public class TvSelectedHorizontalGridView extends HorizontalGridView {
    private final boolean isDebug;
    private boolean isAutoFocusNext;
    private boolean mClearSelected;
    private int mCurPosition;
    private View mCurSelected;
    private boolean mKeyUp;
    private OnChildSelectedChangeListener mOnChildSelectedChangeListener;
    private OverstepBorderListener mOverstepBorderListener;
    private OverstepBorderSoundListener mOverstepBorderSoundListener;
    private Paint mPaint;

    public TvSelectedHorizontalGridView(Context context) {
        this(context, null);
    }

    public static boolean isAutoFocusNextOf(TvSelectedHorizontalGridView horizontalGridView) {
        return horizontalGridView.isAutoFocusNext;
    }

    public static boolean isClearSelectedOf(TvSelectedHorizontalGridView horizontalGridView) {
        return horizontalGridView.mClearSelected;
    }

    public static void readCurPosition(TvSelectedHorizontalGridView horizontalGridView) {
        int i = horizontalGridView.mCurPosition;
    }

    public static View getCurSelectedOf(TvSelectedHorizontalGridView horizontalGridView) {
        return horizontalGridView.mCurSelected;
    }

    public static void setCurPosition(TvSelectedHorizontalGridView horizontalGridView, int position) {
        horizontalGridView.mCurPosition = position;
    }

    public static void setCurSelected(TvSelectedHorizontalGridView horizontalGridView, View view) {
        horizontalGridView.mCurSelected = view;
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
        // The search is limited to this grid, so a move that would leave it finds null; that, like
        // finding the same view, counts as hitting a border.
        View nextFocus = FocusFinder.getInstance().findNextFocus(this, view, direction);
        boolean handled = false;
        // Border side reported to the listener: 0 left, 1 top, 2 right, 3 bottom, -1 none
        int border;
        if (nextFocus == null || nextFocus == view) {
            // Starting from bottom: when idle, left, right and up map to their sides and down
            // keeps bottom. While scrolling, only up and down are reported, so a left or right
            // edge mid-scroll gives -1. With no listener the result is always -1.
            border = 3;
            if (getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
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
            } else if (direction == View.FOCUS_UP) {
                border = 1;
            } else if (direction != View.FOCUS_DOWN) {
                border = -1;
            }
        } else {
            border = -1;
        }
        if (border != -1) {
            OverstepBorderListener overstepBorderListener = this.mOverstepBorderListener;
            if (overstepBorderListener != null) {
                handled = overstepBorderListener.onOverstepBorder(border, view);
            }
            // When called from executeKeyEvent, view equals findFocus() unless it was reset to
            // null above, so the sound plays when the grid itself held focus.
            if (view != findFocus()) {
                playSoundEffect(SoundEffectConstants.getContantForFocusDirection(direction));
            }
        }
        // This is true only when the listener consumed the border move; false lets
        // dispatchKeyEvent fall through to the superclass.
        return handled;
    }

    /**
     * With no focus, it requests focus for the grid and returns false. Otherwise a band spans the
     * content center plus or minus (1.5 times the child width plus spacing). A view left of the
     * band looks right, a view whose right end passes the band looks left, and one inside looks
     * nowhere. For example, content 1000, width 200 and spacing 20 give a band from 180 to 820: x
     * 100 looks right, x 400 ends at 600 and stays, and x 700 ends at 900 and looks left.
     */
    public boolean autoFocusNext() {
        View findFocus = findFocus();
        if (findFocus == null) {
            requestFocus();
        } else {
            float width = findFocus.getWidth();
            float contentWidth = (getWidth() - getPaddingLeft()) - getPaddingRight();
            float horizontalSpacing = getHorizontalSpacing();
            float center = contentWidth / 2.0f;
            float bandRight = (1.5f * width) + center + horizontalSpacing;
            float x = findFocus.getX();
            View nextFocus;
            if (x < (center - (1.5f * width)) - horizontalSpacing) {
                nextFocus = FocusFinder.getInstance().findNextFocus(this, findFocus, View.FOCUS_RIGHT);
            } else if (x + width < bandRight) {
                nextFocus = null;
            } else {
                nextFocus = FocusFinder.getInstance().findNextFocus(this, findFocus, View.FOCUS_LEFT);
            }
            if (nextFocus != null && nextFocus != findFocus) {
                // A found view outside any view holder is focused directly. Inside one, a
                // different valid position becomes the selection instead of being focused, the
                // already-selected position is focused, and NO_POSITION ends with false.
                RecyclerView.ViewHolder findContainingViewHolder = findContainingViewHolder(nextFocus);
                if (findContainingViewHolder == null) {
                    nextFocus.requestFocus();
                    return true;
                }
                int adapterPosition = findContainingViewHolder.getAdapterPosition();
                if (adapterPosition != RecyclerView.NO_POSITION && adapterPosition != getSelectedPosition()) {
                    setSelectedPosition(adapterPosition);
                    return true;
                }
                if (adapterPosition == getSelectedPosition()) {
                    nextFocus.requestFocus();
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // The first key after a touch turns auto-focus off and restores the aligned strategy
        // before the key is handled.
        if (this.isAutoFocusNext) {
            this.isAutoFocusNext = false;
            setFocusScrollStrategy(FOCUS_SCROLL_ALIGNED);
        }
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            this.mKeyUp = false;
            // Every other repeated key-down is swallowed to slow down held keys
            if (keyEvent.getRepeatCount() % 2 != 0) {
                return true;
            }
        } else {
            // Any non-down action, whether up or multiple, marks the key as released for isKeyUp.
            this.mKeyUp = true;
        }
        // Custom border handling runs first; the superclass sees the key only when that handling
        // does not consume it.
        return executeKeyEvent(keyEvent) || super.dispatchKeyEvent(keyEvent);
    }

    public boolean executeKeyEvent(KeyEvent keyEvent) {
        int direction = 0;
        boolean handled = false;
        // Only key-downs of the four D-pad keys become focus directions; other keys leave
        // direction at 0 and return false without a search.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = keyEvent.getKeyCode();
            if (keyCode != KeyEvent.KEYCODE_DPAD_UP) {
                if (keyCode != KeyEvent.KEYCODE_DPAD_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                        direction = View.FOCUS_LEFT;
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        direction = View.FOCUS_RIGHT;
                    }
                } else {
                    direction = View.FOCUS_DOWN;
                }
            } else {
                direction = View.FOCUS_UP;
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
        // Clearing the flag keeps a recycled child from showing as selected when it is attached
        // again.
        view.setSelected(false);
    }

    @Override // android.view.View
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override // android.view.View
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // A touch puts the grid in item strategy and sets the flag that dispatchKeyEvent clears on
        // the next key.
        if (!this.isAutoFocusNext) {
            this.isAutoFocusNext = true;
            setFocusScrollStrategy(FOCUS_SCROLL_ITEM);
        }
        return super.onTouchEvent(motionEvent);
    }

    public void setClearSelected(boolean clearSelected) {
        // Only the child now held in mCurSelected is updated, and its selected state becomes the
        // opposite of the flag; when that child is null, the flag is just stored.
        this.mClearSelected = clearSelected;
        View view = this.mCurSelected;
        if (view != null) {
            view.setSelected(!clearSelected);
        }
    }

    public void setOnChildSelectedChangeListener(OnChildSelectedChangeListener listener) {
    }

    public void setOverstepBorderListener(OverstepBorderListener overstepBorderListener) {
        this.mOverstepBorderListener = overstepBorderListener;
    }

    public void setOverstepBorderSoundListener(OverstepBorderSoundListener soundListener) {
    }

    public TvSelectedHorizontalGridView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public TvSelectedHorizontalGridView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Fields are set after the superclass constructor returns; -1 marks no current position.
        this.isDebug = false;
        this.mKeyUp = true;
        this.mCurSelected = null;
        this.mCurPosition = -1;
        this.mClearSelected = false;
        this.isAutoFocusNext = false;
        setFocusScrollStrategy(FOCUS_SCROLL_ITEM);
        addOnChildViewHolderSelectedListener(new GridSelectedListener(this, 1));
        addOnScrollListener(new j_2(3, this));
    }
}
