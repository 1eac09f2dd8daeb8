package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garlatia.appstore.model.AppInfo;

/**
 * Common base for bindings that show one AppInfo; the 1 passed up is the observable-field count.
 */
public abstract class AppInfoTextBinding extends ViewDataBinding {
    public static final int DEFAULT_ID = 0;
    public AppInfo appInfo;
    public final TextView descriptionView;

    public AppInfoTextBinding(DataBindingComponent component, View root, TextView view) {
        super(component, root, 1);
        this.descriptionView = view;
    }
}
