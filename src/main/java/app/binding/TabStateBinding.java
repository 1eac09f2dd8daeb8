/*
 * Shows one of two labels for an integer state, in a layout with two root views. setState() stores
 * the value, sets bit 1, notifies property id 22 and requests a rebind, while invalidateAll() sets
 * bit 2. executeBindings() copies and clears the flags under the lock. If either bit was set, it
 * shows the left label for state 1 and the right label for state 2, and hides both otherwise.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public final class TabStateBinding extends ViewDataBinding {
    public final TextView leftView;
    public final TextView rightView;
    public int state;
    public long dirtyFlags = -1;

    public TabStateBinding(View[] views) {
        this(views, ViewDataBinding.mapBindings(null, views, 2, null, null));
    }

    /**
     * The layout has two roots: views[0] is passed as the root, slot 0 becomes rightView and slot
     * 1 becomes leftView.
     */
    private TabStateBinding(View[] views, Object[] objArr) {
        super(null, views[0], 0);
        this.leftView = (TextView) objArr[1];
        this.leftView.setTag(null);
        this.rightView = (TextView) objArr[0];
        this.rightView.setTag(null);
        setRootTag(views);
        // Replaces the initial -1 with 2, so the first pass applies state 0 and hides both labels.
        invalidateAll();
    }

    public final void setState(int state) {
        this.state = state;
        synchronized (this) {
            // Bit 1 marks a state change; invalidateAll() uses bit 2 for a full rebind.
            dirtyFlags = dirtyFlags | 1;
        }
        notifyPropertyChanged(22);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int state = this.state;
        int leftVis = 0;
        int rightVis = 0;
        if ((3 & dirtyFlags) != 0) {
            boolean isLeft;
            boolean isRight;
            if (state == 1) {
                isLeft = true;
            } else {
                isLeft = false;
            }
            if (state == 2) {
                isRight = true;
            } else {
                isRight = false;
            }
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= isLeft ? 8 : 4;
            }
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= isRight ? 32 : 16;
            }
            // A hidden label is GONE, so it takes no space.
            leftVis = isLeft ? View.VISIBLE : View.GONE;
            if (isRight) {
                rightVis = View.VISIBLE;
            } else {
                rightVis = View.GONE;
            }
        }
        // Example: setState(2) leaves flags 1, so leftView becomes GONE and rightView VISIBLE;
        // setState(0) or setState(3) hides both.
        if ((dirtyFlags & 3) != 0) {
            this.leftView.setVisibility(leftVis);
            this.rightView.setVisibility(rightVis);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so only setState() and invalidateAll() mark the binding
        // dirty.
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
