/*
 * Writes the text of a leanback item into one TextView. The item field is assigned directly, with
 * no setter and no field tracking, so a new item reaches the view only through invalidateAll().
 * That call sets bit 2 and requests a rebind; executeBindings() then copies and clears the flags
 * under the lock and sets the text.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Shows the title of a leanback item; its only dirty bit is 2, set by invalidateAll().
 */
public final class TitleBinding extends ViewDataBinding {
    public static final int DEFAULT_ID = 0;
    public final TextView titleView;
    public androidx.leanback.widget.b_2 item;
    /**
     * Starts at -1, but the constructor's invalidateAll() replaces it with 2 before the binding is
     * used.
     */
    public long dirtyFlags = -1;

    public TitleBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 2, null, null));
    }

    private TitleBinding(View root, Object[] objArr) {
        super(null, root, 0);
        this.titleView = (TextView) objArr[1];
        ((FrameLayout) objArr[0]).setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.leanback.widget.b_2 item = this.item;
        // Mask 3 covers bit 2 from invalidateAll(); bit 1 is never set here because no field is tracked.
        long itemChanged = dirtyFlags & 3;
        // item.a is cast to String, so it must hold a String or null; a null item leaves title
        // null, and the text is cleared.
        String title = itemChanged != 0 && item != null ? (String) item.a : null;
        if (itemChanged != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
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
            dirtyFlags = 2;
        }
        requestRebind();
    }
}
