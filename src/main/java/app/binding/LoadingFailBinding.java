/*
 * Forwards loading, title, retry and enabled values to an included NetworkErrorBinding. Each
 * setter stores its value, ORs in its own dirty bit (2 for loading, 4 for title, 16 for retry),
 * notifies its property id and requests a rebind. invalidateAll() sets 64 and also invalidates the
 * child. executeBindings() copies and clears the flags under the lock, calls the matching
 * NetworkErrorBinding setters, then runs the child's bindings, and hasPendingBindings() also asks
 * the child.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.ui.binding.NetworkErrorBinding;

import com.garlatia.appstore.R;

public final class LoadingFailBinding extends AbstractStateBinding {
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags = -1;

    static {
        // There are three slots: 0 is the root FrameLayout, 1 the included layout_loading_fail
        // binding, and 2 the main_container view.
        INCLUDES = new ViewDataBinding.IncludedLayouts(3);
        INCLUDES.setIncludes(0, new String[]{"layout_loading_fail"}, new int[]{1}, new int[]{R.layout.layout_loading_fail});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.main_container, 2);
    }

    public LoadingFailBinding(View root) {
        this(null, root, ViewDataBinding.mapBindings(null, root, 3, INCLUDES, VIEW_IDS));
    }

    private LoadingFailBinding(DataBindingComponent component, View root, Object[] objArr) {
        super(component, root, (NetworkErrorBinding) objArr[1]);

        // The child is registered only when mapBindings produced it, so its rebind requests go
        // through this binding.
        if (errorBinding != null) {
            setContainedBinding(errorBinding);
        }
        ((FrameLayout) objArr[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            this.dirtyFlags |= 0x4;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override
    public final void setRetry(boolean retry) {
        this.retry = retry;
        synchronized (this) {
            dirtyFlags |= 0x10;
        }
        notifyPropertyChanged(19);
        requestRebind();
    }

    @Override
    public final void setLoading(boolean loading) {
        this.loading = loading;
        synchronized (this) {
            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // Forwards the owner, so the error view observes the same lifecycle.
        errorBinding.setLifecycleOwner(owner);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean loading = this.loading;
        String title = this.title;
        boolean retry = this.retry;
        boolean enabled = this.enabled;
        // Each mask pairs a setter bit with 64 from invalidateAll(): 66=loading, 68=title, 72=refresh only,
        // 80=retry, 96=enabled.
        boolean isLoading = (dirtyFlags & 66) != 0;
        boolean isTitle = (dirtyFlags & 68) != 0;
        boolean isRefresh = (dirtyFlags & 72) != 0;
        boolean isRetry = (dirtyFlags & 80) != 0;
        boolean isEnabled = (dirtyFlags & 96) != 0;
        // Example: setTitle("x") alone leaves flags 4; 4 & 68 is nonzero, but 4 & 66, 72, 80 and
        // 96 are zero, so only setErrorTip runs before the child executes.
        if (isTitle) {
            errorBinding.setErrorTip(title);
        }
        // No setter in this class sets bit 8 or 32, so requestRefresh and setEnabled run only
        // after invalidateAll().
        if (isRefresh) {
            errorBinding.requestRefresh();
        }
        if (isEnabled) {
            errorBinding.setEnabled(enabled);
        }
        if (isRetry) {
            errorBinding.setShowRetry(retry);
        }
        if (isLoading) {
            errorBinding.setLoading(loading);
        }
        // Runs after the setters, so the values just pushed are bound in the same pass.
        executeBindingsOn(errorBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return errorBinding.hasPendingBindings();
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
            default:
                return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 64 is distinct from every setter bit and lies in every mask, so all five values are
            // pushed on a full rebind.
            dirtyFlags = 64;
        }
        errorBinding.invalidateAll();
        requestRebind();
    }
}
