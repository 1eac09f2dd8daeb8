/*
 * Single-argument callback that turns an observed value into a call on one of five static
 * BaseDBActivity handlers, chosen by the index fixed at construction.
 */
package com.tv.base.ui;

import functions.Function1;

// Routes an observed string to the handler selected by index.
public final class BaseDBActivityStringCallback implements Function1 {
    public final int index;
    public final BaseDBActivity activity;

    public BaseDBActivityStringCallback(BaseDBActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        // Index 0 shows loading, 1 hides it, 2 is a toast and 3 is failure info. Index 4 and any
        // other value go to empty data. A non-String value fails the cast, while null passes
        // through.
        switch (index) {
            case 0:
                return BaseDBActivity.forwardShowLoading(activity, (String) value);
            case 1:
                return BaseDBActivity.forwardHideLoading(activity, (String) value);
            case 2:
                return BaseDBActivity.forwardShowToast(activity, (String) value);
            case 3:
                return BaseDBActivity.forwardFailInfo(activity, (String) value);
            default:
                return BaseDBActivity.forwardEmptyData(activity, (String) value);
        }
    }
}
