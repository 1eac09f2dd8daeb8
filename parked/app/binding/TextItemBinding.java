/*
 * Holds a linear layout and its focus-scaling title view with no data-binding machinery, so
 * nothing is ever rebound. getRoot returns the layout, which lets callers of the RootBinding
 * interface attach it.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.tv.base.widget.FocusScaleTextview;

import binding.RootBinding;

public final class TextItemBinding implements RootBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final FocusScaleTextview titleView;
    public TextItemBinding(@NonNull LinearLayout rootLayout,
                           @NonNull FocusScaleTextview titleView) {
        this.rootLayout = rootLayout;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
