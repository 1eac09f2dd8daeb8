/*
 * Shows an AboutItem as two texts: its left value in the title view and its right value in the
 * subtitle view. setTextPair stores the item, marks bit 0x1, notifies property id 1 and requests a
 * rebind, while invalidateAll marks bit 0x2. executeBindings writes both texts when either bit is
 * set.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.main.AboutItem;

public final class TitleSubtitleBinding extends ViewDataBinding {
    public static final int defaultFlag;

    static {
        defaultFlag = 0;
    }

    public long mDirtyFlags;
    @Nullable
    public AboutItem mTextPair;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;

    public TitleSubtitleBinding(@NonNull View root) {
        // Three slots: 0 is the frame root, 1 the title and 2 the subtitle.
        this(root, ViewDataBinding.mapBindings(null, root, 3, null, null));
    }

    private TitleSubtitleBinding(View root, Object[] bindings) {
        super(null, root, 0);
        this.mDirtyFlags = -1L;
        ((FrameLayout) bindings[0]).setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[2];
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public final void setTextPair(@Nullable AboutItem value) {
        this.mTextPair = value;
        synchronized (this) {
            // Bit 0x1 covers both texts, so they are always rewritten together.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // These null defaults stay in place when the item is null, which clears both views.
        String subtitleTextPairRight = null;
        String titleTextPairLeft = null;
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AboutItem textPair = mTextPair;
        // Example: setTextPair(null) gives dirty 0x1, so the getters are skipped and both setText
        // calls receive null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (textPair != null) {
                    titleTextPairLeft = textPair.getLeft();
                    subtitleTextPairRight = textPair.getRight();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, titleTextPairLeft);
            TextViewBindingAdapter.setText(this.subtitleView, subtitleTextPairRight);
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
            // Bit 0x2 is within mask 0x3, so a full invalidate rewrites both texts from the
            // current item.
            mDirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The pair can be set only through setTextPair, because the generic path rejects every id.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
