/*
 * Zero-argument callback that forwards to one of two static BaseDBActivity factories, so one class
 * serves both lazy values.
 */
package com.tv.base.ui;

import functions.Function0;

// Supplies the lazily created value selected by index.
public final class BaseDBActivityGetter implements Function0 {
    public final int index;
    public final BaseDBActivity activity;

    public BaseDBActivityGetter(BaseDBActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Index 0 yields the view model, and every other index, not only 1, yields the binding.
        switch (index) {
            case 0:
                return BaseDBActivity.forwardCreateViewModel(activity);
            default:
                return BaseDBActivity.forwardCreateBinding(activity);
        }
    }
}
