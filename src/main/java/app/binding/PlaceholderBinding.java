/*
 * Binds a layout with only a root FrameLayout and no expressions. invalidateAll() sets bit 1 and
 * requests a rebind, executeBindings() clears the flags under the lock, and hasPendingBindings()
 * reports true while they are nonzero. The only state kept is whether a rebind is due.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public final class PlaceholderBinding extends ViewDataBinding {
    public static final int DEFAULT_ID = 0;
    public long dirtyFlags = -1;

    public PlaceholderBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 1, null, null));
    }

    private PlaceholderBinding(View root, Object[] objArr) {
        super(null, root, 0);

        ((FrameLayout) objArr[0]).setTag(null);

        setRootTag(root);
        // Replaces the initial -1 with 1, so exactly one rebind is pending after construction.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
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
            default:
                return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }
}
