/*
 * Binds a layout of a frame holding one image, and loads a URL string into that image through the
 * rounded-image adapter. The image is redrawn only when executeBindings finds a dirty bit set. The
 * constructor ends in invalidateAll, so the URL in mImageUrl is applied on the first rebind after
 * construction and again after each full invalidate.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public final class CoverBinding extends ViewDataBinding {
    public static final int defaultFlag;

    static {
        defaultFlag = 0;
    }

    @NonNull
    public final FrameLayout container;
    @NonNull
    public final ImageView coverView;
    /**
     * Dirty bits are read and written only under this object's lock. The -1 given in the
     * constructor is replaced by invalidateAll before any bind runs.
     */
    public long mDirtyFlags;
    @Nullable
    public String mImageUrl;

    public CoverBinding(@NonNull View root) {
        // Two slots: 0 is the frame root and 1 is the image.
        final Object[] bindings = ViewDataBinding.mapBindings(null, root, 2, null, null);
        super(null, root, 0);
        this.container = (FrameLayout) bindings[0];
        this.mDirtyFlags = -1L;
        this.container.setTag(null);
        this.coverView = (ImageView) bindings[1];
        this.coverView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a bit set during the load waits
            // for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String imageUrl = mImageUrl;
        // Mask 0x3 includes bit 0x2 from invalidateAll, so a full rebind always reloads the image.
        // A null URL is passed on unchanged.
        if ((dirtyFlags & 0x3L) != 0) {
            // Loads the image without a placeholder resource
            ImageBindingAdapters.loadRounded(this.coverView, imageUrl, 0);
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
            // This replaces any earlier bits rather than adding to them.
            mDirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
