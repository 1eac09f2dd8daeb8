/*
 * Holds a search keyword, its input field, a hint line, a key grid, and back and clear buttons,
 * all reached through a generated binding whose keyword field stores the current query. The grid's
 * keys, the back button, the Back key and the clear button all change the keyword through
 * binding.setKeyword, and each change is then reported to the SearchTextChangeListener if one is
 * set. Static accessors let the grid reach the private binding and listener. Arrow presses on the
 * two buttons are offered to the SearchBorder, and a focus sound plays when it consumes them and
 * focus moved.
 */
package com.tv.base.widget.search;

import callbacks.SearchBorder;
import callbacks.SearchTextChangeListener;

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

import com.tv.base.widget.FocusAnimations;
import com.tv.base.R;

import app.ui.binding.SearchViewBinding;

import handlers.SearchViewCallbacks;

public class SearchView extends LinearLayout {

  private final SearchViewBinding binding;
  /**
   * Optional: while it is null, keyword edits still happen but no one is notified.
   */
  private SearchTextChangeListener mSearchTextChange;
  /**
   * Optional: while it is null, the buttons' arrow presses return false and fall through to
   * default focus handling.
   */
  private SearchBorder mSearchBorder;

  public SearchView(Context context) {
    this(context, null);
  }

  public SearchView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SearchView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setOrientation(VERTICAL);
    setGravity(Gravity.CENTER_HORIZONTAL);
    setClipChildren(false);
    setClipToPadding(false);

    LayoutInflater inflater = LayoutInflater.from(context);
    binding = SearchViewBinding.inflate(inflater, this, true);

    binding.keywordInput.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
    binding.keywordInput.setHint(Html.fromHtml(
            "<font>请输入影片的</font><font color='#0F80FF'>首字母</font><font>或</font><font color='#0F80FF'>全拼</font>"));
    binding.hintView.setText("搜索内容均来源于第三方应用");

    // SearchNumView casts this callback back and reads the SearchView from it, so it must stay a
    // SearchViewCallbacks that wraps this view.
    binding.searchNumView.setCallback(new SearchViewCallbacks(8, this));
    binding.backButton.setOnClickListener(this::onDelClick);
    binding.backButton.setOnFocusChangeListener(SearchView::scaleOnFocusChange);
    binding.backButton.setOnKeyListener(this::onRightUpKey);

    binding.clearButton.setOnClickListener(this::onClearClick);
    binding.clearButton.setOnFocusChangeListener(SearchView::scaleOnFocusChangeAlt);
    binding.clearButton.setOnKeyListener(this::onLeftUpKey);
  }

  public void setSearchTextChange(SearchTextChangeListener searchTextChange) {
    this.mSearchTextChange = searchTextChange;
  }

  public void setSearchBorder(SearchBorder searchBorder) {
    this.mSearchBorder = searchBorder;
  }

  // Accessors used by the number keyboard and its callback.
  public static SearchViewBinding getBinding(SearchView view) {
    return view.binding;
  }

  public static SearchBorder getSearchBorder(SearchView view) {
    return view.mSearchBorder;
  }

  public static SearchTextChangeListener getSearchTextChange(SearchView view) {
    return view.mSearchTextChange;
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back is always consumed, even when the keyword is already empty and nothing is deleted.
    switch (keyCode) {
      case KeyEvent.KEYCODE_BACK:
        searchDel();
        return true;
      default:
    }
    return super.onKeyDown(keyCode, event);
  }

  private void onDelClick(View view) {
    searchDel();
  }

  public boolean searchDel() {
    // A null or empty keyword returns false without notifying the listener.
    if (binding.keyword == null || binding.keyword.length() <= 0) {
      return false;
    }

    // Removing the only character sets the keyword to null, not to an empty string, which matches
    // the clear button. Example: "ABC" becomes "AB", and "A" becomes null.
    if (binding.keyword.length() == 1) {
      binding.setKeyword(null);
    } else {
      binding.setKeyword(binding.keyword.substring(0, binding.keyword.length() - 1));
    }
    if (mSearchTextChange != null) {
      mSearchTextChange.onQueryChanged(binding.keyword);
    }
    return true;
  }

  private void onClearClick(View view) {
    // The listener is notified even when the keyword was already null.
    binding.setKeyword(null);
    if (mSearchTextChange != null) {
      mSearchTextChange.onQueryChanged(binding.keyword);
    }
  }

  private static void scaleOnFocusChange(View view, boolean hasFocus) {
    FocusAnimations.scaleOnFocus(view, hasFocus, 1.12f);
  }

  private static void scaleOnFocusChangeAlt(View view, boolean hasFocus) {
    FocusAnimations.scaleOnFocus(view, hasFocus, 1.12f);
  }

  public void setHint(CharSequence charSequence) {
    binding.keywordInput.setHint(charSequence);
  }

  public void requestFocusA() {
    // This id belongs to a key inside the grid and is found by searching this view's tree; if it
    // is missing, a NullPointerException follows.
    View a = findViewById(R.id.search_num_a);
    a.requestFocus();
  }

  public void requestFocusO() {
    View o = findViewById(R.id.tv_search_o);
    o.requestFocus();
  }

  public boolean backHaveFocus() {
    return binding.backButton.hasFocus();
  }

  public void requestFocusBack() {
    binding.backButton.requestFocus();
  }

  public void setBottomTip(String bottomTip) {
    binding.hintView.setText(bottomTip);
  }

  // Directions handed to the border: 1 left, 2 up, 3 right.
  private boolean onLeftUpKey(View view, int keyCode, KeyEvent event) {
    // Releases and other actions return false and are left to the framework.
    if (event.getAction() != KeyEvent.ACTION_DOWN) return false;

    boolean dispatch = false;
    if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
      if (mSearchBorder != null) {
        dispatch = mSearchBorder.navigate(1, view);
      }
    } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
      if (mSearchBorder != null) {
        dispatch = mSearchBorder.navigate(2, view);
      }
    }
    if (dispatch) {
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
      // The button held focus when the key arrived, so comparing against it shows whether the
      // border moved focus elsewhere.
      if (newFocusView != view && direction > 0) {
        playSoundEffect(SoundEffectConstants.getContantForFocusDirection(direction));
      }
    }
    return dispatch;
  }

  /**
   * Follows the same flow as onLeftUpKey, here for the back button: right is forwarded as 3 and up
   * as 2, while left and down are not forwarded.
   */
  private boolean onRightUpKey(View view, int keyCode, KeyEvent event) {
    if (event.getAction() != KeyEvent.ACTION_DOWN) return false;

    boolean dispatch = false;
    if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
      if (mSearchBorder != null) {
        dispatch = mSearchBorder.navigate(3, view);
      }
    } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
      if (mSearchBorder != null) {
        dispatch = mSearchBorder.navigate(2, view);
      }
    }
    if (dispatch) {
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
      if (newFocusView != view && direction > 0) {
        playSoundEffect(SoundEffectConstants.getContantForFocusDirection(direction));
      }
    }
    return dispatch;
  }
}
