/*
 * Groups attribute IDs from R$attr into one array per custom view. Each array comes with int
 * constants that give each attribute's position in that array. A view passes its array to
 * Android's styled-attribute lookup and then reads each value from the result at the matching
 * position constant. Because of this, each index constant must stay equal to the position of its
 * attribute in the array.
 */
package com.tv.base;

public final class R$styleable {
    /**
     * The index constants for BubbleLayout run from 0 to 5, one per slot of bubbleLayoutAttrs. For
     * example, BubbleLayout_radius is 3, and bubbleLayoutAttrs[3] is R$attr.radius, which is
     * 2130969184.
     */
    public static final int BubbleLayout_background_color = 0;
    public static final int BubbleLayout_direction = 1;
    public static final int BubbleLayout_offset = 2;
    public static final int BubbleLayout_radius = 3;
    public static final int BubbleLayout_shadow_color = 4;
    public static final int BubbleLayout_shadow_size = 5;
    /**
     * The IDs in this array rise from 2130968647 to 2130969241. The same ascending order holds for
     * every array in this class.
     */
    public static final int[] bubbleLayoutAttrs = {
            R$attr.background_color,
            R$attr.direction,
            R$attr.offset,
            R$attr.radius,
            R$attr.shadow_color,
            R$attr.shadow_size
    };
    /**
     * GradientTextView has four slots. endColor is at index 0 because the names are sorted, even
     * though startColor is last, at index 3.
     */
    public static final int GradientTextView_endColor = 0;
    public static final int GradientTextView_middleColor = 1;
    public static final int GradientTextView_middlePosition = 2;
    public static final int GradientTextView_startColor = 3;
    /**
     * If this array is reordered, the four GradientTextView_ constants above must be renumbered to
     * match, or each index would read a different color.
     */
    public static final int[] gradientTextViewAttrs = {
            R$attr.endColor,
            R$attr.middleColor,
            R$attr.middlePosition,
            R$attr.startColor
    };
    /**
     * NewStrokeTextView reads strokeColor at 0 and strokeWidth at 1. Their IDs, 2130969268 and
     * 2130969269, are adjacent.
     */
    public static final int NewStrokeTextView_strokeColor = 0;
    public static final int NewStrokeTextView_strokeWidth = 1;
    public static final int[] newStrokeTextViewAttrs = {
            R$attr.strokeColor,
            R$attr.strokeWidth
    };
    /**
     * The ten ProgressWheel indices from 0 to 9 line up with the ten consecutive matProg_ IDs. For
     * example, ProgressWheel_matProg_spinSpeed is 9, which points to R$attr.matProg_spinSpeed,
     * 2130969058.
     */
    public static final int ProgressWheel_matProg_barColor = 0;
    public static final int ProgressWheel_matProg_barSpinCycleTime = 1;
    public static final int ProgressWheel_matProg_barWidth = 2;
    public static final int ProgressWheel_matProg_circleRadius = 3;
    public static final int ProgressWheel_matProg_fillRadius = 4;
    public static final int ProgressWheel_matProg_linearProgress = 5;
    public static final int ProgressWheel_matProg_progressIndeterminate = 6;
    public static final int ProgressWheel_matProg_rimColor = 7;
    public static final int ProgressWheel_matProg_rimWidth = 8;
    public static final int ProgressWheel_matProg_spinSpeed = 9;
    /**
     * The array's order matches the order of the IDs in R$attr, so slot n holds 2130969049 plus n.
     */
    public static final int[] progressWheelAttrs = {
            R$attr.matProg_barColor,
            R$attr.matProg_barSpinCycleTime,
            R$attr.matProg_barWidth,
            R$attr.matProg_circleRadius,
            R$attr.matProg_fillRadius,
            R$attr.matProg_linearProgress,
            R$attr.matProg_progressIndeterminate,
            R$attr.matProg_rimColor,
            R$attr.matProg_rimWidth,
            R$attr.matProg_spinSpeed
    };
    /**
     * RhythmView has a single attribute, so its only valid index is 0.
     */
    public static final int RhythmView_item_Background = 0;
    public static final int[] rhythmViewAttrs = {
            R$attr.item_Background
    };
    /**
     * TabIndicatorView is the largest group here, with indices 0 to 9. For example,
     * TabIndicatorView_bgRadius is 6, and tabIndicatorViewAttrs[6] is R$attr.bgRadius, 2130968659.
     */
    public static final int TabIndicatorView_barAnimDuration = 0;
    public static final int TabIndicatorView_barHeight = 1;
    public static final int TabIndicatorView_barHorizontalPadding = 2;
    public static final int TabIndicatorView_barMinWidth = 3;
    public static final int TabIndicatorView_bgColor = 4;
    public static final int TabIndicatorView_bgEndColor = 5;
    public static final int TabIndicatorView_bgRadius = 6;
    public static final int TabIndicatorView_bgStartColor = 7;
    public static final int TabIndicatorView_rectHorizontalPadding = 8;
    public static final int TabIndicatorView_rectScaleFactor = 9;
    /**
     * barMinWidth sits at slot 3 here. The gap before its ID (2130968652 after 2130968650) does
     * not leave an empty slot in the array.
     */
    public static final int[] tabIndicatorViewAttrs = {
            R$attr.barAnimDuration,
            R$attr.barHeight,
            R$attr.barHorizontalPadding,
            R$attr.barMinWidth,
            R$attr.bgColor,
            R$attr.bgEndColor,
            R$attr.bgRadius,
            R$attr.bgStartColor,
            R$attr.rectHorizontalPadding,
            R$attr.rectScaleFactor
    };
    /**
     * Index constants are numbered separately for each view. TextClockView_dateFormat and
     * RhythmView_item_Background are both 0, so an index read against another view's array would
     * return the wrong attribute.
     */
    public static final int TextClockView_dateFormat = 0;
    /**
     * This single-slot array holds only R$attr.dateFormat.
     */
    public static final int[] textClockViewAttrs = {
            R$attr.dateFormat
    };
}
