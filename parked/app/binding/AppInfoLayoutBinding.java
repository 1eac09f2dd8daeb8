package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.f_2;
import androidx.databinding.u_2;

import com.garlatia.appstore.model.AppInfo;

/**
 * Base for rows showing one AppInfo in a LinearLayout; 1 observable field is declared.
 */
public abstract class AppInfoLayoutBinding extends u_2 {
    public static final int DEFAULT_ID = 0;
    public AppInfo appInfo;
    public final LinearLayout layoutView;

    public AppInfoLayoutBinding(f_2 component, View root, LinearLayout linearLayout) {
        super(root, 1, component);
        this.layoutView = linearLayout;
    }
}
