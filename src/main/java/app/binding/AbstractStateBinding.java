/*
 * Abstract base for a binding that drives an included NetworkErrorBinding from four plain fields;
 * subclasses implement the three setters, while enabled has no abstract setter and is changed by
 * assigning the field.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.NetworkErrorBinding;

public abstract class AbstractStateBinding extends ViewDataBinding {
    public static final int DEFAULT_ID = 0;
    public final NetworkErrorBinding errorBinding;
    public boolean loading;
    public String title;
    public boolean retry;
    public boolean enabled;

    public AbstractStateBinding(DataBindingComponent component, View root, NetworkErrorBinding binding) {
        super(component, root, 1);
        this.errorBinding = binding;
    }

    public abstract void setTitle(String title);

    public abstract void setRetry(boolean retry);

    public abstract void setLoading(boolean loading);
}
