/*
 * Holds the search box's views, handed over once by the constructor, plus the current keyword. A
 * subclass stores and shows the keyword through setKeyword, and inflate builds the concrete
 * binding from view_search.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tv.base.R;
import com.tv.base.widget.search.SearchNumView;

/**
 * Base of the search box (view_search): the input, the keyboard, the delete and clear buttons and
 * the hint under them.
 */
public abstract class BaseSearchViewBinding extends ViewDataBinding {
    public final EditText keywordInput;
    public final AppCompatImageView clearIcon;
    public final AppCompatImageView deleteIcon;
    /** Deletes the last character. */
    public final LinearLayout backButton;
    /** Clears the query. */
    public final LinearLayout clearButton;
    public final SearchNumView searchNumView;
    public final TextView hintView;
    /** The query; null when empty. */
    public String keyword;

    public BaseSearchViewBinding(DataBindingComponent component, View root, EditText keywordInput,
                                 AppCompatImageView clearIcon, AppCompatImageView deleteIcon, LinearLayout backButton,
                                 LinearLayout clearButton, SearchNumView searchNumView, TextView hintView) {
        // The 0 tells ViewDataBinding that no observable fields are tracked, so nothing is rebound
        // when data objects change.
        super(component, root, 0);
        this.keywordInput = keywordInput;
        this.clearIcon = clearIcon;
        this.deleteIcon = deleteIcon;
        this.backButton = backButton;
        this.clearButton = clearButton;
        this.searchNumView = searchNumView;
        this.hintView = hintView;
    }

    /**
     * Pass null for an empty query, matching keyword.
     */
    public abstract void setKeyword(String keyword);

    /**
     * Inflates view_search from the com.tv.base resources. The binding object comes from whichever
     * registered mapper recognizes that layout, and with attachToRoot false the caller adds the
     * root view itself.
     */
    public static SearchViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.view_search, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
