/*
 * Abstract base for the tab grid fragment layout that holds a state view and a selectable vertical
 * grid supplied by the subclass. inflate builds the binding from fragment_tab_grid with the
 * default binding component. The class binds no data and registers no observable fields.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tv.base.widget.StateView;
import com.tv.libflow.widget.TvSelectedVerticalGridView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.garlatia.appstore.R;

public abstract class StateGridBaseBinding extends ViewDataBinding {
    public static final int defaultFlag;

    @NonNull
    public final StateView stateView;
    @NonNull
    public final TvSelectedVerticalGridView listView;

    static {
        defaultFlag = 0;
    }

    public StateGridBaseBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View root, @NonNull StateView stateView, @NonNull TvSelectedVerticalGridView listView) {
        super(_bindingComponent, root, 0);
        this.stateView = stateView;
        this.listView = listView;
    }

    public static StateGridBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_tab_grid, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
