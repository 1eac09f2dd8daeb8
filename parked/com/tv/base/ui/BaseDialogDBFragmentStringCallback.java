/*
 * Single-argument callback that sends an observed string to one of four static
 * BaseDialogDBFragment handlers.
 */
package com.tv.base.ui;

import functions.Function1;

// Routes an observed string to the handler selected by index.
public final class BaseDialogDBFragmentStringCallback implements Function1 {
    public final int index;
    public final BaseDialogDBFragment fragment;

    public BaseDialogDBFragmentStringCallback(BaseDialogDBFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        // 0 is failure, 1 shows loading and 2 hides it. Every other index goes to the toast,
        // because this dialog has no empty-data route. A non-String value fails the cast.
        switch (index) {
            case 0:
                return BaseDialogDBFragment.onFailInfo(fragment, (String) value);
            case 1:
                return BaseDialogDBFragment.onShowLoading(fragment, (String) value);
            case 2:
                return BaseDialogDBFragment.onHideLoading(fragment, (String) value);
            default:
                return BaseDialogDBFragment.onShowToast(fragment, (String) value);
        }
    }
}
