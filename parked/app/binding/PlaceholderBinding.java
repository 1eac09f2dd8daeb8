package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.u_2;

/**
 * Binds no data; the one dirty bit only marks the first pending pass.
 */
public final class PlaceholderBinding extends u_2 {
    public static final int DEFAULT_ID = 0;
    public long dirtyFlags = -1;

    public PlaceholderBinding(View root) {
        this(root, u_2.h(root, 1, null, null));
    }

    private PlaceholderBinding(View root, Object[] objArr) {
        super(root, 0, null);

        ((FrameLayout) objArr[0]).setTag(null);

        n(root);
        // Without this the initial -1 would stay set until some other trigger.
        f();
    }

    @Override
    public final void a() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean d() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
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
            dirtyFlags = 1;
        }
        l();
    }
}
