/*
 * Abstract base holding an AppInfo and the LinearLayout root of an app row, with one observable
 * local field slot; AppInfoRowBinding supplies the layout from slot 0 of its mapped views.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garlatia.appstore.model.AppInfo;

public abstract class AppInfoLayoutBinding extends ViewDataBinding {
    public static final int DEFAULT_ID = 0;
    public AppInfo appInfo;
    public final LinearLayout layoutView;

    public AppInfoLayoutBinding(DataBindingComponent component, View root, LinearLayout linearLayout) {
        super(component, root, 1);
        this.layoutView = linearLayout;
    }
}
