package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.f_2;
import androidx.databinding.u_2;

import com.garlatia.appstore.model.AppInfo;

/**
 * Common base for bindings that show one AppInfo; the 1 passed up is the observable-field count.
 */
public abstract class AppInfoTextBinding extends u_2 {
    public static final int DEFAULT_ID = 0;
    public AppInfo appInfo;
    public final TextView descriptionView;

    public AppInfoTextBinding(f_2 component, View root, TextView view) {
        super(root, 1, component);
        this.descriptionView = view;
    }
}
