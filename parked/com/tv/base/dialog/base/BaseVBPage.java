/*
 * Base for binding-typed pages that are their own LifecycleOwner and hand out a per-instance
 * LifecycleRegistry to observers.
 */
package com.tv.base.dialog.base;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import binding.ViewBindingBase;

public abstract class BaseVBPage<VB extends ViewBindingBase> implements LifecycleOwner {
    /**
     * The registry starts out initialized, and observers get events only when something moves its
     * state.
     */
    public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    public BaseVBPage() {
        // The handler instance is not kept.
        new Handler(Looper.getMainLooper());
    }

    @Override
    public final Lifecycle getLifecycle() {
        return this.lifecycleRegistry;
    }
}
