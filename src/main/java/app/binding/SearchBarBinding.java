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

/**
 * Holds the search screen views; no observable fields, so no data rebinds occur.
 */
public abstract class SearchBarBinding extends ViewDataBinding {
    public static final int DEFAULT_ID = 0;
    public final FrameLayout rootView;
    public final AppCompatImageView backButton;
    public final LinearLayout historyContainer;
    public final LinearLayout resultContainer;
    public final SearchView searchView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TvSelectedVerticalGridView gridView;

    /**
     * Argument order fixes which field each view lands in; mixing two LinearLayouts or TextViews
     * compiles silently.
     */
    public SearchBarBinding(DataBindingComponent component, View root, FrameLayout frameLayout, AppCompatImageView imageView,
                           LinearLayout linearLayout, LinearLayout linearLayout2, SearchView searchView,
                           TextView textView, TextView textView2, TvSelectedVerticalGridView tvSelectedVerticalGridView) {
        super(component, root, 0);

        this.rootView = frameLayout;
        this.backButton = imageView;
        this.historyContainer = linearLayout;
        this.resultContainer = linearLayout2;
        this.searchView = searchView;
        this.titleView = textView;
        this.subtitleView = textView2;
        this.gridView = tvSelectedVerticalGridView;
    }

    public static SearchBarBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_search, null, false, DataBindingUtil.getDefaultComponent());
    }
}
