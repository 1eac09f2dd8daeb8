package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.f_2;
import androidx.databinding.u_2;
import androidx.lifecycle.y_2;

import layouts.LayoutIncludes;
import app.ui.binding.NetworkErrorBinding;

/**
 * The include at slot 1 gets its title, retry, enabled and loading state from this binding.
 */
public final class LoadingFailBinding extends AbstractStateBinding {
    public static final LayoutIncludes INCLUDES;
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags = -1;

    static {
        INCLUDES = new LayoutIncludes(3);
        INCLUDES.put(new String[]{"layout_loading_fail"}, new int[]{1}, new int[]{2131558459});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(2131362164, 2);
    }

    public LoadingFailBinding(View root) {
        this(null, root, u_2.h(root, 3, INCLUDES, VIEW_IDS));
    }

    private LoadingFailBinding(f_2 component, View root, Object[] objArr) {
        super(component, root, (NetworkErrorBinding) objArr[1]);

        // The parent link is set only if the include exists, so child invalidations reach this
        // binding.
        if (viewModelBinding != null) {
            viewModelBinding.i = this;
        }
        ((FrameLayout) objArr[0]).setTag(null);
        n(root);
        f();
    }

    @Override
    public final void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            this.dirtyFlags |= 0x4;
        }
        notifyPropertyChanged(9);
        l();
    }

    @Override
    public final void setRetry(boolean retry) {
        this.retry = retry;
        synchronized (this) {
            dirtyFlags |= 0x10;
        }
        notifyPropertyChanged(19);
        l();
    }

    @Override
    public final void setLoading(boolean loading) {
        this.loading = loading;
        synchronized (this) {
            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(20);
        l();
    }

    @Override
    public final void m(y_2 owner) {
        super.m(owner);
        // Passes the lifecycle owner on so the include can observe its own data.
        viewModelBinding.m(owner);
    }

    @Override
    public final void a() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean loading = this.loading;
        String title = this.title;
        boolean retry = this.retry;
        boolean enabled = this.enabled;
        // Each mask pairs a setter bit with 64 from f(): 66=loading, 68=title, 72=refresh only,
        // 80=retry, 96=enabled.
        boolean isLoading = (dirtyFlags & 66) != 0;
        boolean isTitle = (dirtyFlags & 68) != 0;
        boolean isRefresh = (dirtyFlags & 72) != 0;
        boolean isRetry = (dirtyFlags & 80) != 0;
        boolean isEnabled = (dirtyFlags & 96) != 0;
        if (isTitle) {
            viewModelBinding.setTitle(title);
        }
        // refresh runs only after a full invalidate, since 8 is set by no setter.
        if (isRefresh) {
            viewModelBinding.refresh();
        }
        // Enabled has no setter; its 32 bit is never set alone, so it only pushes on a full
        // rebind.
        if (isEnabled) {
            viewModelBinding.setEnabled(enabled);
        }
        if (isRetry) {
            viewModelBinding.setRetry(retry);
        }
        if (isLoading) {
            viewModelBinding.setLoading(loading);
        }
        // The include is executed after all values are pushed so they apply in one pass.
        viewModelBinding.b();
    }

    @Override
    public final boolean d() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include also counts as pending here.
        return viewModelBinding.d();
    }

    @Override
    public final boolean j(int localFieldId, Object object) {
        switch (localFieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void f() {
        synchronized (this) {
            // 64 alone triggers every mask in execute, so the first pass pushes all values.
            dirtyFlags = 64;
        }
        viewModelBinding.f();
        l();
    }
}
