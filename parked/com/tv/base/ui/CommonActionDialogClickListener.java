/*
 * Click listener that forwards a view click to one of two static CommonActionDialogFragment
 * handlers, chosen by a fixed index.
 */
package com.tv.base.ui;

import android.view.View;

// Routes a click to the handler selected by index.
public final class CommonActionDialogClickListener implements View.OnClickListener {
    public final int index;
    public final CommonActionDialogFragment fragment;

    public CommonActionDialogClickListener(CommonActionDialogFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Index 0 cancels, and any other index confirms. The clicked view is passed along
        // unchanged.
        switch (index) {
            case 0:
                CommonActionDialogFragment.onCancelClicked(fragment, view);
                return;
            default:
                CommonActionDialogFragment.onConfirmClicked(fragment, view);
                return;
        }
    }
}
