package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.f_2;
import androidx.databinding.u_2;

/**
 * Only the root is bound; the slot 1 view, picked by id, is never kept.
 */
public final class ContainerBinding extends SimpleBaseBinding {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public long dirtyFlags = -1;

    static {
        // Id-only mapping places that view in slot 1 of the array without tagging it.
        VIEW_IDS.put(2131362149, 1);
    }

    public ContainerBinding(View root) {
        this(null, root, u_2.h(root, 2, null, VIEW_IDS));
    }

    private ContainerBinding(f_2 component, View root, Object[] objArr) {
        super(component, root);

        ((FrameLayout) objArr[0]).setTag(null);
        n(root);
        // f() sets the single bit so the first execute clears the initial -1.
        f();
    }

    @Override
    public final void a() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean d() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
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
