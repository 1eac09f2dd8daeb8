/*
 * Same as FocusScaleListener: each focus change goes to FocusScaleHelper.scaleOnFocus with factor
 * 1.12.
 */
package com.tormevex.base.widget.search;

import android.view.View;

import util.FocusScaleHelper;

public final class FocusScaleListenerTwo implements View.OnFocusChangeListener {
    @Override
    public void onFocusChange(View v, boolean b) {
        FocusScaleHelper.scaleOnFocus(v, b, 1.12f);
    }
}
