/*
 * Builds an on-screen key grid for a TV search screen. Each direct child of the inflated root
 * becomes a focusable, clickable key, and clicking it appends the key's text to the keyword of the
 * owning SearchView. Clicks reach that SearchView through the callback, which must be a
 * SearchViewCallbacks that holds it, so setCallback has to run before the keys respond; until then
 * clicks, focus scaling and edge navigation do nothing. D-pad presses on chosen keys are offered
 * to the callback's onKeyNavigate with a direction code. A focus sound plays when that handler
 * consumes the press and focus really moved.
 */
package com.tv.base.widget.search;

import callbacks.NumCallback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tv.base.widget.FocusAnimations;
import com.tv.base.R;

import handlers.SearchViewCallbacks;

public class SearchNumView extends RelativeLayout implements View.OnKeyListener {
    private final RelativeLayout root;
    /**
     * Set by setCallback; while it is null, clicks, focus scaling and onKeyNavigate forwarding are
     * all skipped.
     */
    private NumCallback callback;

    public SearchNumView(Context context) {
        this(context, null);
    }

    public SearchNumView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchNumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The layout is inflated into this view, so the ids used later are found in its tree; only
        // direct children of root get listeners, and nested views do not become keys.
        inflate(context, R.layout.view_search_num, this);
        root = findViewById(R.id.search_num_root);
        // One instance of each listener is shared by every key; they tell the keys apart by the
        // view passed in.
        View.OnClickListener onClickListener = this::dispatchClick;
        View.OnFocusChangeListener onFocusChangeListener = this::dispatchFocusChange;
        int childCount = root.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = root.getChildAt(i);//初始化数字键盘，设置焦点，点击等
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            view.setClickable(true);
            view.setOnClickListener(onClickListener);
            view.setOnFocusChangeListener(onFocusChangeListener);
            view.setOnKeyListener(this);
        }
    }


    public void requestFocusA() {
        // findViewById returns null if the layout lacks this id, and the next line then throws
        // NullPointerException.
        View a = findViewById(R.id.search_num_a);
        a.requestFocus();//A获取焦点
    }

    public void setCallback(NumCallback callback) {
        this.callback = callback;
    }

    private void dispatchClick(View v) {
        if (callback == null) return;
        // Keys that are not TextViews are ignored, and a key's label is the exact text appended.
        if (v instanceof TextView) {
            String num = ((TextView) v).getText().toString();
            // Any other NumCallback implementation makes this cast throw ClassCastException.
            SearchViewCallbacks searchViewCallbacks = (SearchViewCallbacks) callback;
            SearchView searchView = (SearchView) searchViewCallbacks.searchView;
            //获取点击键盘的数字+搜索框的数据 更新搜索文本
            if (SearchView.getBinding(searchView).keyword != null && !SearchView.getBinding(searchView).keyword.isEmpty()) {
                SearchView.getBinding(searchView).setKeyword((SearchView.getBinding(searchView).keyword + num));
            } else {
                SearchView.getBinding(searchView).setKeyword(num);

            }
            // The listener receives the keyword as read back from the binding after the update.
            if (SearchView.getSearchTextChange(searchView) != null) {
                SearchView.getSearchTextChange(searchView).onQueryChanged(SearchView.getBinding(searchView).keyword);//更新当前输入框内容
            }
        }
    }

    private void dispatchFocusChange(View v, boolean hasFocus) {
        // Focus scaling also waits for the callback, so keys do not grow on focus before
        // setCallback.
        if (callback == null) return;
        FocusAnimations.scaleOnFocus(v, hasFocus, 1.12f);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Releases return false at once so the framework handles them; every other action goes on.
        if (event.getAction() == KeyEvent.ACTION_UP) return false;
        int id = v.getId();
        // dispatch records whether the callback consumed the press. Ids and keys that a branch
        // does not forward leave it false, and the framework's own focus search moves focus inside
        // the grid.
        boolean dispatch = false;

        // Captured before any callback runs, so a focus move made by onKeyNavigate can be detected
        // afterwards.
        View oldFocusView = findFocus();

        // Directions handed to the callback: 1 left, 3 right, 4 down.
        if (id == R.id.search_num_a) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                if (callback != null) {
                    dispatch = callback.onKeyNavigate(1, v);
                }
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                // up is left to the default focus handling
            }
        } else if (id == R.id.tv_search_5) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    if (callback != null) {
                        dispatch = callback.onKeyNavigate(1, v);
                    }
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    if (callback != null) {
                        dispatch = callback.onKeyNavigate(4, v);
                    }
                }
            }
        } else if (id == R.id.search_num_f) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    if (callback != null) {
                        dispatch = callback.onKeyNavigate(3, v);
                    }
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    // up is left to the default focus handling
                }
            }
        } else if (id == R.id.tv_search_0) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    if (callback != null) {
                        dispatch = callback.onKeyNavigate(3, v);
                    }
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    if (callback != null) {
                        dispatch = callback.onKeyNavigate(4, v);
                    }
                }
            }
        } else if (id == R.id.search_num_b || id == R.id.search_num_c
                || id == R.id.search_num_d
                || id == R.id.search_num_e) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                // up is left to the default focus handling
            }
        } else if (id == R.id.search_num_g || id == R.id.tv_search_s
                || id == R.id.tv_search_m
                || id == R.id.tv_search_y) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    if (callback != null) {
                        dispatch = callback.onKeyNavigate(1, v);
                    }
                }
            }
        } else if (id == R.id.search_num_l || id == R.id.search_num_r
                || id == R.id.search_num_x
                || id == R.id.search_num_4) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    if (callback != null) {
                        dispatch = callback.onKeyNavigate(3, v);
                    }
                }
            }
        } else if (id == R.id.tv_search_6 || id == R.id.tv_search_7
                || id == R.id.tv_search_9
                || id == R.id.tv_search_8) {
            //key_dpad_down
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    if (callback != null) {
                        dispatch = callback.onKeyNavigate(4, v);
                    }
                }
            }
        }
        if (dispatch) {
            // direction stays -1 for non-arrow keys, and because the View.FOCUS_* constants are
            // positive, the direction > 0 test then suppresses the sound.
            int direction = -1;
            switch (event.getKeyCode()) {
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
            }
            View newFocusView = findFocus();
            // The sound plays only when the callback consumed the key and focus actually changed.
            if (newFocusView != oldFocusView && direction > 0) {
                playSoundEffect(SoundEffectConstants.getContantForFocusDirection(direction));
            }
        }
        // Returning true stops default focus handling for this press.
        return dispatch;
    }
}
