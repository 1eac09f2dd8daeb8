/*
 * Binds a frame layout whose child views are found by id but are neither kept nor bound;
 * executeBindings only clears the dirty flags. The flag handling still runs, so hasPendingBindings
 * reports true from construction or invalidateAll until the next pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public final class HorizontalGridBinding extends SimpleBaseBinding {

    /**
     * Maps six view ids to slots 1 to 6 of the array that mapBindings builds; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleView, 1);
        sViewsWithIds.put(R.id.gridView, 2);
        sViewsWithIds.put(R.id.caption, 3);
        sViewsWithIds.put(R.id.secondary, 4);
        sViewsWithIds.put(R.id.labelBelow, 5);
        sViewsWithIds.put(R.id.tags, 6);
    }

    public long mDirtyFlags;

    public HorizontalGridBinding(@NonNull View root) {
        // Seven slots in total, of which only slot 0 is read here.
        final Object[] bindings = ViewDataBinding.mapBindings(null, root, 7, null, sViewsWithIds);
        super(null, root);
        this.mDirtyFlags = -1L;
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Nothing is bound from variables; only the dirty flags are cleared
        synchronized (this) {
            // No view depends on a variable, so clearing the flags is the whole pass.
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only bit this binding uses.
            mDirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
