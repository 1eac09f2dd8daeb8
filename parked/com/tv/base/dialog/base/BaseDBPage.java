/*
 * Page base that adds a ViewModelStore to BaseVBPage's lifecycle, so view models can be created
 * and scoped to the page itself.
 */
package com.tv.base.dialog.base;

import app.flow.BaseViewModel;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import binding.ViewBindingBase;

public abstract class BaseDBPage<VM extends BaseViewModel, VB extends ViewBindingBase> extends BaseVBPage<VB> implements ViewModelStoreOwner {
    /**
     * One store is made per page, and every getViewModelStore call returns that same instance.
     */
    public final ViewModelStore viewModelStore = new ViewModelStore();

    @Override
    public final ViewModelStore getViewModelStore() {
        return this.viewModelStore;
    }
}
