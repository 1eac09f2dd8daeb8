/*
 * Binds one AppInfo to an app row: an icon loaded through ImageBindingAdapters.loadRounded and a
 * name TextView. setAppInfo() sets dirty bit 1 and requests a rebind, and invalidateAll() sets bit
 * 2. executeBindings() copies and clears the flags under the lock, reads the name and icon, then
 * writes both views if either bit was set. inflate() builds the row from the item_app_row layout.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.garlatia.appstore.R;
import com.garlatia.appstore.model.AppInfo;

public final class AppInfoRowBinding extends AppInfoLayoutBinding {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public final ImageView iconView;
    public final TextView nameView;
    public long dirtyFlags = -1;

    static {
        // Maps row_extra_view to slot 3 of the four-slot array; slots 0 to 2 hold the root, the
        // icon and the name, which the constructor reads.
        VIEW_IDS.put(R.id.row_extra_view, 3);
    }

    public AppInfoRowBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 4, null, VIEW_IDS));
    }

    private AppInfoRowBinding(View root, Object[] objArr) {
        super(null, root, (LinearLayout) objArr[0]);

        this.layoutView.setTag(null);
        this.iconView = (ImageView) objArr[1];
        this.iconView.setTag(null);
        this.nameView = (TextView) objArr[2];
        this.nameView.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with bit 2, so the first executeBindings() fills both views.
        invalidateAll();
    }

    public final void setAppInfo(AppInfo value) {
        this.appInfo = value;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        // Notifies property listeners with id 5, then schedules the rebind that later runs
        // executeBindings().
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        String name = null;
        String icon = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AppInfo appInfo = this.appInfo;
        // Bit 1 comes from an observable change via onFieldChange, bit 2 from invalidateAll(); either rereads both fields.
        if ((3 & dirtyFlags) != 0 && appInfo != null) {
            name = appInfo.getName();
            icon = appInfo.getIcon();
        }
        // Runs even when appInfo is null, so the icon and the name clear.
        if ((dirtyFlags & 3) != 0) {
            // Example: after invalidateAll() the copied flags are 2, and 2 & 3 is nonzero, so both
            // views are rewritten from the current appInfo.
            ImageBindingAdapters.loadRounded(this.iconView, icon, R.dimen.d_40);
            TextViewBindingAdapter.setText(this.nameView, name);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 sets bit 1, the same bit as setAppInfo(), so an observable change
            // rereads the name and icon; any other id is ignored and returns false.
            case 0:
                synchronized (this) {
                    dirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    public static AppInfoRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_app_row, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
