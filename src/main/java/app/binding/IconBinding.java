/*
 * Loads one image URL into an image inside a frame, using the rounded-image adapter and a
 * dimension resource. setImageUrl stores the URL, marks bit 0x1 and requests a rebind, and
 * invalidateAll marks bit 0x2. executeBindings reloads when either bit is set. inflate builds the
 * binding from item_detail_img with the default component.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.garlatia.appstore.R;

/**
 * Binding that loads mImageUrl into the image with rounded corners.
 */
public final class IconBinding extends ViewDataBinding {
    public static final int defaultFlag;

    static {
        defaultFlag = 0;
    }

    @Nullable
    public String mImageUrl;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final ImageView imageView;
    public long mDirtyFlags;

    public IconBinding(@NonNull View root) {
        // Two slots: 0 is the frame root and 1 is the image.
        this(root, ViewDataBinding.mapBindings(null, root, 2, null, null));
    }

    private IconBinding(View root, Object[] bindings) {
        super(null, root, 0);
        this.container = (FrameLayout) bindings[0];
        this.imageView = (ImageView) bindings[1];
        // Overwritten by invalidateAll at the end of this constructor.
        this.mDirtyFlags = -1L;
        this.container.setTag(null);
        this.imageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public final void setImageUrl(@Nullable String value) {
        this.mImageUrl = value;
        // This lock is shared with executeBindings, which copies and then clears the flags.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String imageUrl = mImageUrl;
        // Example: setImageUrl(null) gives dirty 0x1, so the adapter is called with null. A full
        // invalidate gives 0x2 and reloads the current URL.
        if ((dirtyFlags & 0x3L) != 0) {
            ImageBindingAdapters.loadRounded(this.imageView, imageUrl, R.dimen.d_12);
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
            mDirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The URL can be set only through setImageUrl, because the generic path accepts no id.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public static IconBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_detail_img, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
