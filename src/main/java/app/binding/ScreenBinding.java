/*
 * Binds the main screen layout and fills MainContentBinding's six views from the mapped array; its
 * only bound value is a fixed logo drawable on the ImageView in slot 1. invalidateAll() sets bit 1
 * and requests a rebind. executeBindings() copies and clears the flags under the lock, and sets
 * the drawable when that bit was set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.garlatia.appstore.R;
import com.tv.base.widget.StateView;
import com.tv.libflow.widget.TvSelectedVerticalGridView;

public final class ScreenBinding extends MainContentBinding {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public final ImageView imageView;
    public long dirtyFlags = -1;


    static {
        // Slots 2 to 7 come from view ids; slot 0 is the root FrameLayout and slot 1 the image
        // view, for eight slots in all.
        VIEW_IDS.put(R.id.linear_content, 2);
        VIEW_IDS.put(R.id.footer_view, 3);
        VIEW_IDS.put(R.id.vgv_content, 4);
        VIEW_IDS.put(R.id.header_view, 5);
        VIEW_IDS.put(R.id.viewPager, 6);
        VIEW_IDS.put(R.id.stateView, 7);
    }

    public ScreenBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 8, null, VIEW_IDS));
    }

    private ScreenBinding(View root, Object[] objArr) {
        // The slot order differs from the argument order: header is slot 5, footer 3, list
        // container 2, state view 7, grid 4 and pager 6.
        super(null, root, (LinearLayout) objArr[5], (LinearLayout) objArr[3], (LinearLayout) objArr[2],
                (StateView) objArr[7], (TvSelectedVerticalGridView) objArr[4], (ViewPager2) objArr[6]);

        ((FrameLayout) objArr[0]).setTag(null);
        this.imageView = (ImageView) objArr[1];
        this.imageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Bit 1 comes only from invalidateAll(), so the drawable is set once per full rebind.
        if ((dirtyFlags & 0x1L) != 0) {
            imageView.setImageResource(R.drawable.ic_home_logo);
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
        // No observable is registered, so field changes never mark this binding dirty.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1;
        }
        requestRebind();
    }
}
