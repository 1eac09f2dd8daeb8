package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.u_2;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Shows the title of a leanback item; its only dirty bit is 2, set by f().
 */
public final class TitleBinding extends u_2 {
    public static final int DEFAULT_ID = 0;
    public final TextView titleView;
    public androidx.leanback.widget.b_2 item;
    public long dirtyFlags = -1;

    public TitleBinding(View root) {
        this(root, u_2.h(root, 2, null, null));
    }

    private TitleBinding(View root, Object[] objArr) {
        super(root, 0, null);
        this.titleView = (TextView) objArr[1];
        ((FrameLayout) objArr[0]).setTag(null);
        this.titleView.setTag(null);
        n(root);
        this.f();
    }

    @Override
    public final void a() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.leanback.widget.b_2 item = this.item;
        // Mask 3 covers bit 2 from f(); bit 1 is never set here because j tracks no fields.
        long itemChanged = dirtyFlags & 3;
        // A null item clears the title view to null instead of leaving stale text.
        String title = itemChanged != 0 && item != null ? (String) item.a : null;
        if (itemChanged != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
    }

    @Override
    public final boolean d() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean j(int localFieldId, Object object) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public final void f() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        l();
    }
}
