/*
 * Abstract binding that exposes one TvSelectedVerticalGridView and tracks no observable fields.
 * inflate() builds it from the dialog_about layout with the default DataBindingComponent. It
 * attaches to root only when attachToRoot is true.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tv.libflow.widget.TvSelectedVerticalGridView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.garlatia.appstore.R;

public abstract class GridBinding extends ViewDataBinding {
    public static final int DEFAULT_ID = 0;
    public final TvSelectedVerticalGridView gridView;

    public GridBinding(DataBindingComponent component, View root, TvSelectedVerticalGridView tvSelectedVerticalGridView) {
        super(component, root, 0);
        this.gridView = tvSelectedVerticalGridView;
    }

    public static GridBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_about, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
