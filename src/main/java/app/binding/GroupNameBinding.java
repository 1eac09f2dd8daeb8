/*
 * Shows the group name of a TabInfo in one TextView. setTabInfo() stores the value, sets dirty bit
 * 1, notifies property id 12 and requests a rebind, while invalidateAll() sets bit 2.
 * executeBindings() copies and clears the flags under the lock; if either bit was set, it writes
 * the name, or null when tabInfo is null.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.garlatia.appstore.model.TabInfo;

public final class GroupNameBinding extends ViewDataBinding {
    public static final int DEFAULT_ID = 0;
    public final TextView groupNameView;
    public TabInfo tabInfo;
    /**
     * Starts at -1, but invalidateAll() in the constructor resets it to 2.
     */
    public long dirtyFlags = -1;

    public GroupNameBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 2, null, null));
    }

    private GroupNameBinding(View root, Object[] objArr) {
        super(null, root, 0);

        ((FrameLayout) objArr[0]).setTag(null);
        this.groupNameView = (TextView) objArr[1];
        this.groupNameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public final void setTabInfo(TabInfo value) {
        this.tabInfo = value;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(12);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        String groupName = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TabInfo tabInfo = this.tabInfo;
        // Mask 3 includes bit 2 set by invalidateAll(), so a full invalidate always rewrites the text.
        if ((3 & dirtyFlags) != 0 && tabInfo != null) {
            // Example: setTabInfo(null) leaves flags 1, so groupName stays null and the text is
            // cleared on the next pass.
            groupName = tabInfo.getGroupName();
        }
        if ((3 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.groupNameView, groupName);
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
        // TabInfo is never registered as an observable, so no field change marks this binding
        // dirty; only setTabInfo() and invalidateAll() do.
        switch (localFieldId) {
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
}
