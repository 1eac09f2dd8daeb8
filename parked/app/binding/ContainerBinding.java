/*
 * Binds a layout whose root FrameLayout has no bound expressions, so all it tracks is whether a
 * rebind is pending. The constructor maps two view slots, clears the root's tag and calls
 * invalidateAll(), which sets bit 1 and requests a rebind. executeBindings() then resets the flags
 * to zero, and hasPendingBindings() reports true while they are nonzero.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ContainerBinding extends SimpleBaseBinding {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public long dirtyFlags = -1;

    static {
        // Maps one view id to slot 1 of the array that mapBindings builds; this class reads only
        // slot 0, the root.
        VIEW_IDS.put(2131362149, 1);
    }

    public ContainerBinding(View root) {
        this(null, root, ViewDataBinding.mapBindings(null, root, 2, null, VIEW_IDS));
    }

    private ContainerBinding(DataBindingComponent component, View root, Object[] objArr) {
        super(component, root);

        ((FrameLayout) objArr[0]).setTag(null);
        setRootTag(root);
        // invalidateAll() sets the single bit so the first execute clears the initial -1.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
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
