/*
 * Activity base that creates its view binding lazily through the subclass, uses the binding's root
 * as the content view and then calls init.
 */
package com.tv.base.ui;

import android.os.Bundle;

import kotlin.Lazy;
import kotlin.LazyKt;

import lazyinit.ViewBindingGetter;

import androidx.viewbinding.ViewBinding;

public abstract class BaseVBActivity<VB extends ViewBinding> extends BaseActivity {
    /**
     * Kotlin's default lazy is synchronized, so createViewBinding runs once, on the first
     * getBinding.
     */
    private final Lazy bindingLazy = LazyKt.lazy(new ViewBindingGetter(6, this));

    private static final ViewBinding createBindingOf(BaseVBActivity activity) {
        return activity.createViewBinding();
    }

    public static ViewBinding initBinding(BaseVBActivity activity) {
        return createBindingOf(activity);
    }

    public abstract VB createViewBinding();

    public abstract void init();

    public final VB getBinding() {
        return (VB) this.bindingLazy.getValue();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Calling getBinding here builds the binding after super.onCreate, so its views are
        // attached before init runs.
        setContentView(getBinding().getRoot());
        init();
    }
}
