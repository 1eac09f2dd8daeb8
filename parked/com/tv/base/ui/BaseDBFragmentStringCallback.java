/*
 * Single-argument callback that dispatches an observed string to one of five static BaseDBFragment
 * handlers.
 */
package com.tv.base.ui;

import functions.Function1;

// Routes an observed string to the handler selected by index.
public final class BaseDBFragmentStringCallback implements Function1 {
    public final int index;
    public final BaseDBFragment fragment;

    public BaseDBFragmentStringCallback(BaseDBFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        // This order differs from the activity callbacks: 0 is failure, 1 shows loading, 2 hides
        // it and 3 is a toast. Index 4 and any other index go to empty data. A non-String value
        // fails the cast.
        switch (index) {
            case 0:
                return BaseDBFragment.onFailInfo(fragment, (String) value);
            case 1:
                return BaseDBFragment.onShowLoading(fragment, (String) value);
            case 2:
                return BaseDBFragment.onHideLoading(fragment, (String) value);
            case 3:
                return BaseDBFragment.onShowToast(fragment, (String) value);
            default:
                return BaseDBFragment.onEmptyData(fragment, (String) value);
        }
    }
}
