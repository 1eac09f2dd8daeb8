package handlers;

import android.view.View;

import callbacks.NumCallback;
import callbacks.SearchBorder;

import com.tv.base.widget.search.SearchView;

/**
 * The keyboard's callback inside a SearchView: focus leaving the keyboard goes to the search
 * view's border.
 */
public final class SearchViewCallbacks implements NumCallback {
    public final int type;
    public final SearchView searchView;

    public SearchViewCallbacks(int type, SearchView searchView) {
        this.type = type;
        this.searchView = searchView;
    }

    @Override
    public boolean onKeyNavigate(int direction, View view) {
        // With no border the result is false and the key is not consumed. Otherwise the border's
        // answer is returned as it is.
        SearchBorder border = SearchView.getSearchBorder(searchView);
        return border != null && border.navigate(direction, view);
    }
}
