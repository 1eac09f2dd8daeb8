/*
 * A vertical grid that stores a column count (default 1) and a cache row count (default 10), both
 * readable through static accessors that take the grid. Setting a page callback registers a
 * GridSelectedListener built with this grid and 0.
 */
package com.tv.libflow.widget;

import android.content.Context;
import android.util.AttributeSet;

public class TvPagerVerticalGridView extends TvSelectedVerticalGridView {
    /**
     * Both counts are stored as given, with no range check in this class.
     */
    private int numColumns = 1;
    private int cacheRows = 10;

    private PageCallback mPageCallback;

    public TvPagerVerticalGridView(Context context) {
        this(context, null);
    }

    public static int getCacheRows(TvPagerVerticalGridView pagerVerticalGridView) {
        return pagerVerticalGridView.cacheRows;
    }

    public static int getColumns(TvPagerVerticalGridView pagerVerticalGridView) {
        return pagerVerticalGridView.numColumns;
    }

    private void initPageListener() {
        addOnChildViewHolderSelectedListener(new GridSelectedListener(this, 0));
    }

    public void setCacheRows(int cacheRows) {
        this.cacheRows = cacheRows;
    }

    public void setColumns(int numColumns) {
        this.numColumns = numColumns;
    }

    public void setPageCallback(PageCallback pageCallback) {
        // Each call registers another listener, so calling it twice adds two.
        initPageListener();
    }

    public TvPagerVerticalGridView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public TvPagerVerticalGridView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
