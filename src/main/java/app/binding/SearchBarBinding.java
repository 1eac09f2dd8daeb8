/*
 * Abstract binding exposing the views of a search screen: a loading FrameLayout, a warning image,
 * warning and result LinearLayouts, the SearchView, two TextViews and a result grid. It tracks no
 * observable fields. inflate() builds it from the activity_search layout with no parent and
 * without attaching, using the default DataBindingComponent, so the caller must add the root view
 * itself.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tv.base.widget.search.SearchView;
import com.tv.libflow.widget.TvSelectedVerticalGridView;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import com.garlatia.appstore.R;

public abstract class SearchBarBinding extends ViewDataBinding {
    public static final int DEFAULT_ID = 0;
    public final FrameLayout loading;
    public final AppCompatImageView warnImage;
    public final LinearLayout warn;
    public final LinearLayout resultContainer;
    public final SearchView searchBar;
    public final TextView warnText;
    public final TextView tipLayout;
    public final TvSelectedVerticalGridView searchGrid;

    /**
     * Each argument is stored in the field of the same name; SearchScreenBinding decides which
     * mapped view goes into each.
     */
    public SearchBarBinding(DataBindingComponent component, View root, FrameLayout loading, AppCompatImageView warnImage,
                           LinearLayout warn, LinearLayout resultContainer, SearchView searchBar,
                           TextView warnText, TextView tipLayout, TvSelectedVerticalGridView searchGrid) {
        super(component, root, 0);

        this.loading = loading;
        this.warnImage = warnImage;
        this.warn = warn;
        this.resultContainer = resultContainer;
        this.searchBar = searchBar;
        this.warnText = warnText;
        this.tipLayout = tipLayout;
        this.searchGrid = searchGrid;
    }

    public static SearchBarBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_search, null, false, DataBindingUtil.getDefaultComponent());
    }
}
