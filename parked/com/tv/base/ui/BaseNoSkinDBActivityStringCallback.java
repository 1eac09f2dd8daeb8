/*
 * Single-argument callback that dispatches an observed string to one of five static
 * BaseNoSkinDBActivity handlers, picked by a fixed index.
 */
package com.tv.base.ui;

import functions.Function1;

// Routes an observed string to the handler selected by index.
public final class BaseNoSkinDBActivityStringCallback implements Function1 {
    public final int index;
    public final BaseNoSkinDBActivity activity;

    public BaseNoSkinDBActivityStringCallback(BaseNoSkinDBActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        // The order matches BaseDBActivity's callback: 0 shows loading, 1 hides it, 2 is a toast
        // and 3 is failure. Index 4 and anything else go to empty data. A value that is not a
        // String fails the cast.
        switch (index) {
            case 0:
                return BaseNoSkinDBActivity.invokeShowLoading(activity, (String) value);
            case 1:
                return BaseNoSkinDBActivity.invokeHideLoading(activity, (String) value);
            case 2:
                return BaseNoSkinDBActivity.invokeShowToast(activity, (String) value);
            case 3:
                return BaseNoSkinDBActivity.invokeFailInfo(activity, (String) value);
            default:
                return BaseNoSkinDBActivity.invokeEmptyData(activity, (String) value);
        }
    }
}
