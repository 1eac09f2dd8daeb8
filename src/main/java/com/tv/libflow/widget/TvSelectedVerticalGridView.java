package com.tv.libflow.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.leanback.widget.VerticalGridView;

/**
 * Leanback vertical grid used by the app's screens.
 */
public class TvSelectedVerticalGridView extends VerticalGridView {
    public TvSelectedVerticalGridView(Context context) {
        this(context, null);
    }

    public TvSelectedVerticalGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TvSelectedVerticalGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
