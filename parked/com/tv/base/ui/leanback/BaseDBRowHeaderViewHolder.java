/*
 * Row header holder base whose binding comes from the subclass's createViewDataBinding, built on
 * the first getBinding and cached by a synchronized lazy. Static initBinding exposes the private
 * factory to outside callers.
 */
package com.tv.base.ui.leanback;

import lazyinit.ViewBindingGetter;

import lazy.Lazy;
import lazy.SynchronizedLazy;

import android.view.ViewGroup;

import androidx.leanback.widget.D0;

public abstract class BaseDBRowHeaderViewHolder<DB> extends D0 {
    /**
     * Nothing here reads the lazy during construction, so the binding is not made until getBinding
     * is called.
     */
    private final Lazy mBindingLazy = new SynchronizedLazy(new ViewBindingGetter(0, this));

    public abstract DB createViewDataBinding();

    private final DB getMBinding() {
        return (DB) this.mBindingLazy.getValue();
    }

    public BaseDBRowHeaderViewHolder(ViewGroup viewGroup) {
        super(viewGroup);
    }

    public static Object initBinding(BaseDBRowHeaderViewHolder holder) {
        return createBinding(holder);
    }

    private static final Object createBinding(BaseDBRowHeaderViewHolder holder) {
        return holder.createViewDataBinding();
    }

    public final DB getBinding() {
        return getMBinding();
    }
}
