/*
 * Abstract binding holding the six views of a main screen: header, footer and list LinearLayouts,
 * a StateView, a TvSelectedVerticalGridView and a ViewPager2. It passes 0 to the ViewDataBinding
 * constructor, so it tracks no observable fields. The subclass ScreenBinding supplies each view
 * from its mapped array.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.tv.base.widget.StateView;
import com.tv.libflow.widget.TvSelectedVerticalGridView;

public abstract class MainContentBinding extends ViewDataBinding {
    public static final int DEFAULT_ID = 0;
    public final LinearLayout headerView;
    public final LinearLayout footerView;
    public final LinearLayout listContainer;
    public final StateView stateView;
    public final TvSelectedVerticalGridView gridView;
    public final ViewPager2 pagerView;

    public MainContentBinding(DataBindingComponent component, View root, LinearLayout headerView, LinearLayout footerView,
                              LinearLayout listContainer, StateView stateView, TvSelectedVerticalGridView gridView,
                              ViewPager2 pagerView) {
        // The views are stored as handed in; the subclass chooses which mapped slot fills each
        // one.
        super(component, root, 0);

        this.headerView = headerView;
        this.footerView = footerView;
        this.listContainer = listContainer;

        this.stateView = stateView;
        this.gridView = gridView;
        this.pagerView = pagerView;
    }
}
