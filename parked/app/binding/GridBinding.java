package app.binding;

import android.view.View;

import androidx.databinding.f_2;
import androidx.databinding.u_2;

import com.tv.libflow.widget.TvSelectedVerticalGridView;

/**
 * Holds a single grid view with no observable fields; subclasses supply the binding logic.
 */
public abstract class GridBinding extends u_2 {
    public static final int DEFAULT_ID = 0;
    public final TvSelectedVerticalGridView gridView;

    public GridBinding(f_2 component, View root, TvSelectedVerticalGridView tvSelectedVerticalGridView) {
        super(root, 0, component);
        this.gridView = tvSelectedVerticalGridView;
    }
}
