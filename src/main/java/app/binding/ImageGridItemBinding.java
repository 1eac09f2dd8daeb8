/*
 * Binds an item whose root constraint layout holds a fixed logo image and a vertical grid. The
 * grid goes to GridBinding's constructor and the image is kept here. There is no variable: the
 * only dirty bit comes from invalidateAll, and executeBindings sets the logo drawable when it sees
 * that bit.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.tv.libflow.widget.TvSelectedVerticalGridView;

import com.garlatia.appstore.R;

public final class ImageGridItemBinding extends GridBinding {
    /**
     * Ids for the text, mask and grid views fill slots 2 to 4. Only slot 4 is passed on, and slot
     * 1, the image, is not in this map.
     */
    public static final SparseIntArray sViewsWithIds;

    @NonNull
    public final ImageView mboundView1;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_view, 2);
        sViewsWithIds.put(R.id.mask_view, 3);
        sViewsWithIds.put(R.id.grid, 4);
    }

    public ImageGridItemBinding(@NonNull View root) {
        // Five slots: 0 is the root, 1 the image, and 2 to 4 come from the id map.
        this(root, ViewDataBinding.mapBindings(null, root, 5, null, sViewsWithIds));
    }

    private ImageGridItemBinding(View root, Object[] bindings) {
        super(null, root, (TvSelectedVerticalGridView) bindings[4]);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Fixed drawable, only applied on a full rebind
            this.mboundView1.setImageResource(R.drawable.ic_app_logo);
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
            // Bit 0x1 is the only bit this binding uses, and executeBindings tests exactly that
            // bit.
            mDirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so every id is rejected.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
