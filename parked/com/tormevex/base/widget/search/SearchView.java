/*
 * A search panel built from SearchViewBinding: a text field showing the typed text, a key pad
 * (SearchNumView), a delete button, a clear button and a tip line. The typed text lives in the
 * binding's searchText; appendSearchText, searchDel and the clear button change it and then report
 * the new value to the SearchTextChangeListener. D-pad presses that leave the panel from the pad's
 * edge keys, the delete button or the clear button go to the SearchBorderListener with a direction
 * code. When the listener consumes such a key and focus has moved, the matching navigation sound
 * is played.
 */
package com.tormevex.base.widget.search;

import android.content.Context;
import android.text.Html;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SoundEffectConstants;
import android.view.View;
import android.widget.LinearLayout;

import com.tormevex.base.R;

import databinding.SearchViewBinding;

import listener.SearchBorderListener;
import listener.SearchKeyCallback;
import listener.SearchTextChangeListener;

/**
 * 焦点边界方向：1 ←，2 ↑，3 →，4 ↓
 */
public class SearchView extends LinearLayout {

    /**
     * Its searchText field holds the current text, and setSearchText replaces it.
     */
    final SearchViewBinding binding;
    SearchTextChangeListener mSearchTextChange;
    private SearchBorderListener mSearchBorder;


    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Children stack top to bottom, centred, and may draw outside their own bounds and this
        // view's padding.
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setClipChildren(false);
        setClipToPadding(false);

        final LayoutInflater inflater = LayoutInflater.from(context);

        binding = SearchViewBinding.inflate(inflater, this, true);

        // Turns off text suggestions for the field.
        binding.searchInput.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        binding.searchInput.setHint(Html.fromHtml("<font>请输入影片的</font><font color='#0F80FF'>首字母</font><font>或</font><font color='#0F80FF'>全拼</font>"));

        binding.bottomTip.setText("搜索内容均来源于第三方应用");

        // The pad reports typed keys and edge keys through NumKeyCallback, which reads and writes
        // this view's binding.
        binding.searchNum.setCallback(new NumKeyCallback());
        binding.searchBack.setOnClickListener(v -> searchDel());
        binding.searchBack.setOnFocusChangeListener(new FocusScaleListener());
        // Delete button: right (3) and up (2) go to the border listener; other keys keep their
        // normal handling.
        binding.searchBack.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() != KeyEvent.ACTION_DOWN) {
                return false;
            }
            boolean onBorderAction = false;
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                if (mSearchBorder != null) {
                    onBorderAction = mSearchBorder.onBorderAction(v, 3);
                }
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                if (mSearchBorder != null) {
                    onBorderAction = mSearchBorder.onBorderAction(v, 2);
                }
            }

            if (onBorderAction) {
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
                // Focus is not recorded beforehand here: the sound plays when focus is no longer
                // on the button after the listener ran.
                if (findFocus() != v && soundEffect > 0) {
                    playSoundEffect(SoundEffectConstants.getContantForFocusDirection(soundEffect));
                }
            }
            return onBorderAction;
        });

        binding.searchClear.setOnClickListener(v -> {
            // Clearing sets the text to null, not an empty string, and the listener receives null.
            binding.setSearchText(null);
            if (mSearchTextChange != null) {
                mSearchTextChange.onSearchTextChange(binding.searchText);
            }
        });
        binding.searchClear.setOnFocusChangeListener(new FocusScaleListenerTwo());
        // Clear button: left (1) and up (2) go to the border listener.
        binding.searchClear.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() != KeyEvent.ACTION_DOWN) {
                return false;
            }
            boolean onBorderAction = false;
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                if (mSearchBorder != null) {
                    onBorderAction = mSearchBorder.onBorderAction(v, 1);
                }
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                if (mSearchBorder != null) {
                    onBorderAction = mSearchBorder.onBorderAction(v, 2);
                }
            }

            if (onBorderAction) {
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
                if (findFocus() != v && soundEffect > 0) {
                    playSoundEffect(SoundEffectConstants.getContantForFocusDirection(soundEffect));
                }
            }
            return onBorderAction;
        });
    }

    public void setSearchTextChange(SearchTextChangeListener mSearchTextChange) {
        this.mSearchTextChange = mSearchTextChange;
    }

    public void setSearchBorder(SearchBorderListener mSearchBorder) {
        this.mSearchBorder = mSearchBorder;
    }

    public void setHint(CharSequence hint) {
        binding.searchInput.setHint(hint);
    }

    public void setBottomTip(String tip) {
        binding.bottomTip.setText(tip);
    }


    public void requestFocusBack() {
        binding.searchBack.requestFocus();
    }

    public void requestFocusO() {
        View o = findViewById(R.id.tv_search_o);
        o.requestFocus();
    }

    public void requestFocusA() {
        View a = findViewById(R.id.search_num_a);
        a.requestFocus();
    }


    public boolean backHaveFocus() {
        return binding.searchBack.hasFocus();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back deletes the last character and is always consumed here, even when the text is
        // already empty.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            searchDel();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public boolean searchDel() {
        // Removes one character: "AB" becomes "A", and "A" becomes null rather than ""; with null
        // or empty text nothing changes, no listener is called and false is returned.
        if (binding.searchText != null && binding.searchText.length() > 0) {
            if (binding.searchText.length() == 1) {
                binding.setSearchText(null);
            } else {
                binding.setSearchText(binding.searchText.substring(0, binding.searchText.length() - 1));
            }
            if (mSearchTextChange != null) {
                mSearchTextChange.onSearchTextChange(binding.searchText);
            }
            return true;
        }
        return false;
    }

    /**
     * Callback of the number keyboard: passes border keys on (except upward) and appends typed keys.
     */
    final class NumKeyCallback implements SearchKeyCallback {
        @Override
        public boolean onKeyAction(View view, int direction) {
            // Up from the pad's top keys is not passed on; returning false leaves the key to the
            // framework's normal focus search.
            if (direction == 2) {
                return false;
            }
            if (mSearchBorder != null) {
                return mSearchBorder.onBorderAction(view, direction);
            }
            return false;
        }

        void appendSearchText(String text) {
            // Null or empty text is replaced by the key text; otherwise the key text is appended,
            // so "A" plus "B" gives "AB".
            if (binding.searchText != null && !binding.searchText.isEmpty()) {
                binding.setSearchText(binding.searchText + text);
            } else {
                binding.setSearchText(text);
            }
            // The listener receives the text as the binding holds it after the update.
            if (mSearchTextChange != null) {
                mSearchTextChange.onSearchTextChange(binding.searchText);
            }
        }
    }
}
