/*
 * Binds one AppInfo to an app card: icon, name, rating, size and short introduction, plus an
 * included TabStateBinding that shows the install state. Three dirty bits drive it: bit 1 comes
 * from setAppInfo() or a change the AppInfo reports, bit 2 from a change on local field 6, and bit
 * 4 from invalidateAll(). executeBindings() reads the AppInfo once, pushes the state to the child
 * through setState(), and writes its own views. It then runs the child's pending bindings, so both
 * update in one pass.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.garlatia.appstore.R;
import com.garlatia.appstore.model.AppInfo;
import com.tv.base.widget.SvgRatingBar;


public final class AppItemBinding extends AppInfoTextBinding {
    /**
     * There are seven mapped slots: 0 is the root, 1 to 5 are the card views, and 6 is the
     * included layout_app_state binding.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(7);
    public final ImageView iconView;
    public final TextView nameView;
    public final SvgRatingBar ratingBar;
    public final TabStateBinding stateBinding;
    public final TextView sizeView;
    public long dirtyFlags = -1L;

    static {
        INCLUDES.setIncludes(0, new String[]{"layout_app_state"}, new int[]{6}, new int[]{R.layout.layout_app_state});
    }

    public AppItemBinding(View root) {
        this(null, root, ViewDataBinding.mapBindings(null, root, 7, INCLUDES, null));
    }

    private AppItemBinding(DataBindingComponent component, View root, Object[] objArr) {
        super(component, root, (TextView) objArr[5]);

        ((FrameLayout) objArr[0]).setTag(null);
        this.stateBinding = (TabStateBinding) objArr[6];
        // The included binding is registered as a child only when mapBindings produced one, so its
        // rebind requests go through this binding.
        if (this.stateBinding != null) {
            setContainedBinding(this.stateBinding);
        }
        this.iconView = (ImageView) objArr[1];
        this.iconView.setTag(null);
        this.nameView = (TextView) objArr[2];
        this.nameView.setTag(null);
        this.ratingBar = (SvgRatingBar) objArr[3];
        this.ratingBar.setTag(null);
        this.sizeView = (TextView) objArr[4];
        this.sizeView.setTag(null);
        this.descriptionView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // Forwards the owner, so the included state binding observes the same lifecycle.
        stateBinding.setLifecycleOwner(owner);
    }

    public final void setAppInfo(AppInfo value) {
        // Local field 0: a change the item reports (its install state) rebinds it.
        updateRegistration(0, value);
        this.appInfo = value;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        int appState = 0;
        long dirtyFlags;
        String icon = null;
        String name = null;
        String shortIntroduction = null;
        float displayScore = 0.0f;
        String size = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AppInfo appInfo = this.appInfo;
        if ((7 & dirtyFlags) != 0) {
            // Text, icon and rating are read only for bits 1 or 4; bit 2 alone, from local field
            // 6, rereads just the app state. Example: flags 2 give 2 & 5 = 0, so only appState is
            // fetched.
            if (!((dirtyFlags & 5) == 0 || appInfo == null)) {
                size = appInfo.apkSize();
                displayScore = appInfo.getDisplayScore();
                name = appInfo.getName();
                shortIntroduction = appInfo.getShortIntroduction();
                icon = appInfo.getIcon();
            }
            if (appInfo != null) {
                appState = appInfo.getAppState();
            }
        }
        long appInfoChanged = 7 & dirtyFlags;
        if (appInfoChanged != 0) {
            stateBinding.setState(appState);
        }
        if ((dirtyFlags & 5) != 0) {
            ImageBindingAdapters.loadRounded(this.iconView, icon, R.dimen.app_icon_appstore_r_corner);
            TextViewBindingAdapter.setText(this.nameView, name);
            // Comparing first skips setRating when the bar already shows the score; for example,
            // 4.5 stays untouched on a rebind with the same AppInfo.
            if (this.ratingBar.getRating() != displayScore) {
                this.ratingBar.setRating(displayScore);
            }
            TextViewBindingAdapter.setText(this.sizeView, size);
            TextViewBindingAdapter.setText(this.descriptionView, shortIntroduction);
        }
        // Runs the child's own bindings after setState(), so its labels change in this same pass
        // rather than on a later rebind.
        executeBindingsOn(stateBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the included state binding counts as pending for the card too.
        if (stateBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 1;
                }
                return true;
            case 6:
                synchronized (this) {
                    dirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        // Invalidates the child as well, so a full rebind also refreshes the state labels.
        stateBinding.invalidateAll();
        requestRebind();
    }
}
