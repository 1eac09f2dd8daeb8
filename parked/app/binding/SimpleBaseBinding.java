/*
 * Minimal abstract data-binding base that passes the component and root on, with no observable
 * fields, and holds no views of its own.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SimpleBaseBinding extends ViewDataBinding {
    public SimpleBaseBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View root) {
        super(_bindingComponent, root, 0);
    }
}
