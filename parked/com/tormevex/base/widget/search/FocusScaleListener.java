/*
 * Passes each focus change of a view to FocusScaleHelper.scaleOnFocus with a factor of 1.12.
 */
package com.tormevex.base.widget.search;

import android.view.View;

import util.FocusScaleHelper;

public final class FocusScaleListener implements View.OnFocusChangeListener {
    @Override
    public void onFocusChange(View v, boolean b) {
        FocusScaleHelper.scaleOnFocus(v, b, 1.12f);
    }
}
