/*
 * Activity base that builds its view binding lazily through the subclass and sets its root as the
 * content view before handing control to the subclass's init.
 */
package com.tv.base.ui;

import android.os.Bundle;

import lazy.Lazy;
import lazy.SynchronizedLazy;

import lazyinit.ViewBindingGetter;

import binding.ViewBindingBase;

public abstract class BaseNoSkinVBActivity<VB extends ViewBindingBase> extends BaseActivity {
    /**
     * The synchronized lazy calls createViewBinding once, on the first getBinding, and returns the
     * same binding afterwards.
     */
    private final Lazy bindingLazy = new SynchronizedLazy(new ViewBindingGetter(5, this));

    private static final ViewBindingBase createBinding(BaseNoSkinVBActivity activity) {
        return activity.createViewBinding();
    }

    /**
     * Public static bridge to the private factory, so code outside the class can build a given
     * activity's binding.
     */
    public static ViewBindingBase initBinding(BaseNoSkinVBActivity activity) {
        return createBinding(activity);
    }

    public abstract VB createViewBinding();

    public abstract void init();

    public final VB getBinding() {
        return (VB) this.bindingLazy.getValue();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // This getBinding call forces the binding into existence after super.onCreate, so init
        // already finds the views attached.
        setContentView(getBinding().getRoot());
        init();
    }
}
