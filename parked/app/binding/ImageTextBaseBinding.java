/*
 * Abstract base for a layout with an icon image and a title text. The subclass finds both views
 * and passes them in, and this class stores them beside the root it gives to the data-binding
 * base, with no observable fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView titleView;
    public ImageTextBaseBinding(@Nullable DataBindingComponent
        _bindingComponent, @NonNull View root, @NonNull ImageView iconView,
        @NonNull TextView titleView) {
        super(_bindingComponent, root, 0);
        this.iconView = iconView;
        this.titleView = titleView;
    }
}
