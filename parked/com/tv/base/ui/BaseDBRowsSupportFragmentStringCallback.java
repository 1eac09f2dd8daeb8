/*
 * Single-argument callback that hands an observed string to one of five static
 * BaseDBRowsSupportFragment handlers.
 */
package com.tv.base.ui;

import functions.Function1;

// Routes an observed string to the handler selected by index.
public final class BaseDBRowsSupportFragmentStringCallback implements Function1 {
    public final int index;
    public final BaseDBRowsSupportFragment fragment;

    public BaseDBRowsSupportFragmentStringCallback(BaseDBRowsSupportFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        // The order matches the fragment callback: 0 is failure data, 1 shows loading, 2 hides it
        // and 3 is a toast. Any index above 3 goes to empty data. A value that is not a String
        // throws at the cast.
        switch (index) {
            case 0:
                return BaseDBRowsSupportFragment.onFailData(fragment, (String) value);
            case 1:
                return BaseDBRowsSupportFragment.onShowLoading(fragment, (String) value);
            case 2:
                return BaseDBRowsSupportFragment.onHideLoading(fragment, (String) value);
            case 3:
                return BaseDBRowsSupportFragment.onShowToast(fragment, (String) value);
            default:
                return BaseDBRowsSupportFragment.onEmptyData(fragment, (String) value);
        }
    }
}
