/*
 * Binds a banner layout made of a pager, a horizontal grid and two arrow images. The pager and
 * grid are handed to HorizontalPagerBaseBinding, and the arrows are kept here. Nothing varies:
 * invalidateAll sets the single dirty bit and executeBindings then writes the left and right
 * drawables. They are therefore set on the first pass after construction and again after each full
 * invalidate.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.HorizontalGridView;
import androidx.viewpager2.widget.ViewPager2;

import com.garlatia.appstore.R;

public final class HorizontalBannerBinding extends HorizontalPagerBaseBinding {

    /**
     * Slots 3 and 4 are filled from view ids. Slots 1 and 2, the arrows, are not in this map, and
     * slot 0 is the frame root.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pager, 3);
        sViewsWithIds.put(R.id.gridView, 4);
    }

    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView rightIcon;

    public long mDirtyFlags;

    public HorizontalBannerBinding(@NonNull View root) {
        // Five slots in total: root, two arrows, pager and grid.
        this(root, ViewDataBinding.mapBindings(null, root, 5, null, sViewsWithIds));
    }

    private HorizontalBannerBinding(View root, Object[] bindings) {
        // The base constructor takes the grid first, so slot 4 comes before slot 3.
        super(null, root, (HorizontalGridView) bindings[4], (ViewPager2) bindings[3]);
        this.mDirtyFlags = -1L;
        ((FrameLayout) bindings[0]).setTag(null);
        this.leftIcon = (ImageView) bindings[1];
        this.leftIcon.setTag(null);
        this.rightIcon = (ImageView) bindings[2];
        this.rightIcon.setTag(null);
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
        // Bit 0x1 only ever comes from invalidateAll, because this binding has no setter.
        if ((dirtyFlags & 0x1L) != 0) {
            // Fixed drawables, only applied on a full rebind
            this.leftIcon.setImageResource(R.drawable.ic_left);
            this.rightIcon.setImageResource(R.drawable.ic_right);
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
