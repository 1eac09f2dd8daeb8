/*
 * Binds a single-view layout in one of two variants held in state; the view-based constructor
 * stores 1 for a FrameLayout root and 0 for an ImageView root. No expressions are bound, so
 * executeBindings(), hasPendingBindings() and invalidateAll() only manage dirtyFlags.
 * invalidateAll() sets the flags to 1 and requests a rebind, and executeBindings() clears them.
 * Both switch branches of each of these methods behave the same.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ItemStateBinding extends ViewDataBinding {
    public int state;
    public long dirtyFlags;
    public final View container;

    /**
     * Leaves dirtyFlags at 0 and does not call invalidateAll(), unlike the view-based constructor
     * below.
     */
    public ItemStateBinding(DataBindingComponent component, View root, View container, int state) {
        super(component, root, 0);
        this.container = container;
        this.state = state;
    }

    private void doExecuteBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    private boolean hasDirtyFlags() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    private void doInvalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // The state only picks a branch; both branches reset the flags to 0 under the lock.
        switch (state) {
            case 0:
                doExecuteBindings();
                break;
            default:
                synchronized (this) {
                    dirtyFlags = 0L;
                }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        switch (state) {
            case 0:
                return hasDirtyFlags();
            default:
                synchronized (this) {
                    if (dirtyFlags != 0L) {
                        return true;
                    }
                }
                return false;
        }
    }

    @Override
    public final void invalidateAll() {
        switch (state) {
            case 0:
                doInvalidateAll();
                break;
            default:
                synchronized (this) {
                    dirtyFlags = 1L;
                }
                requestRebind();
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int fieldId) {
        switch (state) {
            case 0:
                return false;
            default:
                return false;
        }
    }

    public ItemStateBinding(int state, View root) {
        // Variant 1 maps a FrameLayout root, every other variant an ImageView root.
        this(null, root, state == 1
                ? (FrameLayout) ViewDataBinding.mapBindings(null, root, 1, null, null)[0]
                : (ImageView) ViewDataBinding.mapBindings(null, root, 1, null, null)[0], state == 1 ? 1 : 0);
        // Example: state 5 maps an ImageView and stores state 0, so the stored state is always 0
        // or 1 here; the -1 set on this line is replaced by 1 when invalidateAll() runs.
        dirtyFlags = -1L;
        // container is slot 0 of the mapped array, and its tag is cleared before setRootTag runs.
        container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
