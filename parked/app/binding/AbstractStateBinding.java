package app.binding;

import android.view.View;

import androidx.databinding.f_2;
import androidx.databinding.u_2;

import app.ui.binding.NetworkErrorBinding;

/**
 * Base for bindings that feed loading, title and retry flags into an included NetworkErrorBinding.
 */
public abstract class AbstractStateBinding extends u_2 {
    public static final int DEFAULT_ID = 0;
    public final NetworkErrorBinding viewModelBinding;
    public boolean loading;
    public String title;
    public boolean retry;
    public boolean enabled;

    public AbstractStateBinding(f_2 component, View root, NetworkErrorBinding binding) {
        super(root, 1, component);
        this.viewModelBinding = binding;
    }

    /**
     * Each setter must mark its dirty bit and schedule a rebind so the include updates.
     */
    public abstract void setTitle(String title);

    public abstract void setRetry(boolean retry);

    public abstract void setLoading(boolean loading);
}
