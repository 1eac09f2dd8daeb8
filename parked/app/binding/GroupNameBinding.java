package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.u_2;

import com.bumptech.glide.g_2;
import com.garlatia.appstore.model.TabInfo;

/**
 * Shows a TabInfo group name; a null tabInfo sets the text to null.
 */
public final class GroupNameBinding extends u_2 {
    public static final int DEFAULT_ID = 0;
    public final TextView groupNameView;
    public TabInfo tabInfo;
    public long dirtyFlags = -1;

    public GroupNameBinding(View root) {
        this(root, u_2.h(root, 2, null, null));
    }

    private GroupNameBinding(View root, Object[] objArr) {
        super(root, 0, null);

        ((FrameLayout) objArr[0]).setTag(null);
        this.groupNameView = (TextView) objArr[1];
        this.groupNameView.setTag(null);
        n(root);
        f();
    }

    @Override
    public final void a() {
        long dirtyFlags;
        String groupName = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TabInfo tabInfo = this.tabInfo;
        // Mask 3 includes bit 2 set by f(), so a full invalidate always rewrites the text.
        if ((3 & dirtyFlags) != 0 && tabInfo != null) {
            groupName = tabInfo.getGroupName();
        }
        if ((3 & dirtyFlags) != 0) {
            g_2.q0(this.groupNameView, groupName);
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
            dirtyFlags = 2;
        }
        l();
    }
}
