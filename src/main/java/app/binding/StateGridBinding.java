/*
 * Concrete binding for the tab grid layout that binds no data. It maps the views and passes them
 * to StateGridBaseBinding. executeBindings only clears the dirty flags, so hasPendingBindings
 * becomes false after the first pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.tv.base.widget.StateView;
import com.tv.libflow.widget.TvSelectedVerticalGridView;

import com.garlatia.appstore.R;

public final class StateGridBinding extends StateGridBaseBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        // Both views are found by id: the view with id progress fills slot 1 and the state view
        // fills slot 2. Slot 0 is the frame root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress, 1);
        sViewsWithIds.put(R.id.stateView, 2);
    }

    public long mDirtyFlags;

    public StateGridBinding(@NonNull View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 3, null, sViewsWithIds));
    }

    private StateGridBinding(View root, Object[] bindings) {
        // Slot 1 is passed as the list grid and slot 2 as the state view.
        super(null, root, (StateView) bindings[2], (TvSelectedVerticalGridView) bindings[1]);
        this.mDirtyFlags = -1L;
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Nothing is bound from variables; only the dirty flags are cleared
        synchronized (this) {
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
            // Stays set until the next executeBindings, which only resets it.
            mDirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
