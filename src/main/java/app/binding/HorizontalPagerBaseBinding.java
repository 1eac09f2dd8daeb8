/*
 * Abstract base that stores the horizontal grid and the view pager that a subclass such as
 * HorizontalBannerBinding finds. It binds nothing itself and registers no observable fields.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.HorizontalGridView;
import androidx.viewpager2.widget.ViewPager2;

public abstract class HorizontalPagerBaseBinding extends ViewDataBinding {
    public static final int defaultFlag;

    @NonNull
    public final HorizontalGridView gridView;
    @NonNull
    public final ViewPager2 pager;

    static {
        defaultFlag = 0;
    }

    public HorizontalPagerBaseBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View root, @NonNull HorizontalGridView gridView, @NonNull ViewPager2 pager) {
        super(_bindingComponent, root, 0);
        this.gridView = gridView;
        this.pager = pager;
    }
}
