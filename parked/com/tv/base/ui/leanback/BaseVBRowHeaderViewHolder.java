/*
 * Row header holder base whose binding is produced by the subclass's createViewDataBinding on the
 * first getBinding and then reused through a synchronized lazy. Static initBinding gives outside
 * code access to the private factory.
 */
package com.tv.base.ui.leanback;

import lazyinit.ViewBindingGetter;

import lazy.Lazy;
import lazy.SynchronizedLazy;

import android.view.ViewGroup;

import androidx.leanback.widget.D0;

public abstract class BaseVBRowHeaderViewHolder<VB> extends D0 {
    /**
     * The binding is not created in the constructor, only when getBinding is first called.
     */
    private final Lazy mBindingLazy = new SynchronizedLazy(new ViewBindingGetter(1, this));

    public abstract VB createViewDataBinding();

    private final VB getMBinding() {
        return (VB) this.mBindingLazy.getValue();
    }

    public BaseVBRowHeaderViewHolder(ViewGroup viewGroup) {
        super(viewGroup);
    }

    public static Object initBinding(BaseVBRowHeaderViewHolder holder) {
        return createBinding(holder);
    }

    private static final Object createBinding(BaseVBRowHeaderViewHolder holder) {
        return holder.createViewDataBinding();
    }

    public final VB getBinding() {
        return getMBinding();
    }
}
