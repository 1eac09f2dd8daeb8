package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.f_2;
import androidx.databinding.u_2;

public final class ItemStateBinding extends u_2 {
    public int state;
    public long dirtyFlags;
    public final View container;

    public ItemStateBinding(f_2 component, View root, View container, int state) {
        super(root, 0, component);
        this.container = container;
        this.state = state;
    }

    private void doExecuteBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    private boolean hasDirtyFlags() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    private void doInvalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        l();
    }

    @Override
    public final void a() {
        switch (state) {
            case 0:
                doExecuteBindings();
                break;
            default:
                synchronized (this) {
                    dirtyFlags = 0L;
                }
        }
    }

    @Override
    public final boolean d() {
        switch (state) {
            case 0:
                return hasDirtyFlags();
            default:
                synchronized (this) {
                    if (dirtyFlags != 0L) {
                        return true;
                    }
                }
                return false;
        }
    }

    @Override
    public final void f() {
        switch (state) {
            case 0:
                doInvalidateAll();
                break;
            default:
                synchronized (this) {
                    dirtyFlags = 1L;
                }
                l();
        }
    }

    @Override
    public final boolean j(int i, Object obj) {
        switch (state) {
            case 0:
                return false;
            default:
                return false;
        }
    }

    public ItemStateBinding(int state, View root) {
        // Variant 1 maps a FrameLayout root, every other variant an ImageView root.
        this(null, root, state == 1
                ? (FrameLayout) u_2.h(root, 1, null, null)[0]
                : (ImageView) u_2.h(root, 1, null, null)[0], state == 1 ? 1 : 0);
        // All bits set so the binding counts as pending until the first execute clears it.
        dirtyFlags = -1L;
        container.setTag(null);
        n(root);
        // Replaces the all-ones value with 1, so exactly one pending pass remains.
        f();
    }
}
