/*
 * A key pad inflated from view_search_num, in which every direct child of search_num_root becomes
 * a focusable, clickable key. A click appends the key's text through the callback, focus scales
 * the key, and D-pad presses that leave the pad from its edge keys go to the callback as a
 * direction code so the owner can move focus out. Until setCallback is called, clicks, focus
 * scaling and edge keys do nothing.
 */
package com.tormevex.base.widget.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tormevex.base.R;

import listener.SearchKeyCallback;
import util.FocusScaleHelper;

public class SearchNumView extends RelativeLayout implements View.OnKeyListener {
    private final RelativeLayout root;

    /**
     * Every listener in this class checks it for null before using it.
     */
    private SearchKeyCallback callback;


    public SearchNumView(Context context) {
        this(context, null);
    }

    public SearchNumView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchNumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_search_num, this);

        root = findViewById(R.id.search_num_root);

        // The pressed key's text is appended to the search text of the owning SearchView
        OnClickListener mOnClickListener = v -> {
            // Only a SearchView.NumKeyCallback works here, because the callback is cast to it;
            // keys that are not TextView are ignored.
            if (callback == null) return;
            if (v instanceof TextView) {
                String text = ((TextView) v).getText().toString();
                ((SearchView.NumKeyCallback) callback).appendSearchText(text);
            }
        };

        OnFocusChangeListener mOnFocusChangeListener = (v, hasFocus) -> {
            // Without a callback the key does not scale on focus.
            if (callback == null) return;
            FocusScaleHelper.scaleOnFocus(v, hasFocus, 1.12f);
        };

        int childCount = root.getChildCount();
        // Only direct children of root are wired; views nested deeper get no listeners.
        for (int i = 0; i < childCount; i++) {
            View btn = root.getChildAt(i);
            btn.setFocusable(true);
            btn.setFocusableInTouchMode(true);
            btn.setClickable(true);
            btn.setOnClickListener(mOnClickListener);
            btn.setOnFocusChangeListener(mOnFocusChangeListener);
            btn.setOnKeyListener(this);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Key-up events are never consumed here, so they keep their normal handling.
        if (event.getAction() == KeyEvent.ACTION_UP) return false;
        boolean onBorderAction = false;
        int id = v.getId();
        // Focus before the callback runs, compared afterwards to tell whether the callback moved
        // it.
        View focusView = findFocus();
        if (id == R.id.search_num_a) {
            // Key a passes on both left (1) and up (2).
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                if (callback != null) {
                    onBorderAction = callback.onKeyAction(v, 1);
                }
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                if (callback != null) {
                    onBorderAction = callback.onKeyAction(v, 2);
                }
            }
        } else if (id == R.id.tv_search_5) {
            // Key 5 passes on left (1) and down (4).
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    if (callback != null) {
                        onBorderAction = callback.onKeyAction(v, 1);
                    }
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    if (callback != null) {
                        onBorderAction = callback.onKeyAction(v, 4);
                    }
                }
            }
        } else if (id == R.id.search_num_f) {
            // Key f passes on right (3) and up (2).
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    if (callback != null) {
                        onBorderAction = callback.onKeyAction(v, 3);
                    }
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    if (callback != null) {
                        onBorderAction = callback.onKeyAction(v, 2);
                    }
                }
            }
        } else if (id == R.id.tv_search_0) {
            // Key 0 passes on right (3) and down (4).
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    if (callback != null) {
                        onBorderAction = callback.onKeyAction(v, 3);
                    }
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    if (callback != null) {
                        onBorderAction = callback.onKeyAction(v, 4);
                    }
                }
            }
        } else if (id == R.id.search_num_b || id == R.id.search_num_c
                || id == R.id.search_num_d || id == R.id.search_num_e) {
            // Keys b to e pass on only up.
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                if (callback != null) {
                    onBorderAction = callback.onKeyAction(v, 2);
                }
            }
        } else if (id == R.id.search_num_g || id == R.id.tv_search_s
                || id == R.id.tv_search_m || id == R.id.tv_search_y) {
            // Keys g, s, m and y pass on only left.
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                if (callback != null) {
                    onBorderAction = callback.onKeyAction(v, 1);
                }
            }
        } else if (id == R.id.search_num_l || id == R.id.search_num_r
                || id == R.id.search_num_x || id == R.id.search_num_4) {
            // Keys l, r, x and 4 pass on only right.
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                if (callback != null) {
                    onBorderAction = callback.onKeyAction(v, 3);
                }
            }
        } else if (id == R.id.tv_search_6 || id == R.id.tv_search_7
                || id == R.id.tv_search_9 || id == R.id.tv_search_8) {
            // Keys 6 to 9 pass on only down.
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                if (callback != null) {
                    onBorderAction = callback.onKeyAction(v, 4);
                }
            }
        }
        // Returning true consumes the key, so the framework's own focus move and its sound do not
        // happen; the sound is played here instead.
        if (onBorderAction) {
            // It stays -1 for keys other than the four arrows; FOCUS_LEFT, UP, RIGHT and DOWN are
            // 17, 33, 66 and 130, so the > 0 test skips just that case.
            int soundEffect = -1;
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    soundEffect = View.FOCUS_LEFT;
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    soundEffect = View.FOCUS_UP;
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    soundEffect = View.FOCUS_RIGHT;
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    soundEffect = View.FOCUS_DOWN;
                    break;
            }
            // The sound plays only if focus really moved while the callback ran.
            if (focusView != findFocus() && soundEffect > 0) {
                playSoundEffect(SoundEffectConstants.getContantForFocusDirection(soundEffect));
            }
        }
        return onBorderAction;
    }


    public void setCallback(SearchKeyCallback callback) {
        this.callback = callback;
    }

    public void requestFocusA() {
        // Focuses key a, which passes on both left and up.
        View a = findViewById(R.id.search_num_a);
        a.requestFocus();
    }
}
