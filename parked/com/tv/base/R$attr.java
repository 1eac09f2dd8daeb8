/*
 * Holds the integer IDs of custom view attributes that layouts can set. R$styleable collects these
 * IDs into one array per view and gives each slot an index constant. View code reads an attribute
 * through that index, not through the raw ID listed here.
 */
package com.tv.base;

public final class R$attr {
    /**
     * The IDs rise with the names in alphabetical order. For example, background_color is
     * 2130968647 and barAnimDuration is 2130968648. background_color appears again as slot 0 of
     * R$styleable.bubbleLayoutAttrs.
     */
    public static final int background_color = 2130968647;
    public static final int barAnimDuration = 2130968648;
    public static final int barHeight = 2130968649;
    public static final int barHorizontalPadding = 2130968650;
    public static final int barMinWidth = 2130968652;
    public static final int bgColor = 2130968657;
    public static final int bgEndColor = 2130968658;
    public static final int bgRadius = 2130968659;
    public static final int bgStartColor = 2130968660;
    public static final int dateFormat = 2130968769;
    public static final int direction = 2130968792;
    public static final int endColor = 2130968823;
    public static final int item_Background = 2130968958;
    /**
     * The ten matProg_ entries run without a break from 2130969049 to 2130969058. They are the
     * same IDs, in the same order, that make up R$styleable.progressWheelAttrs.
     */
    public static final int matProg_barColor = 2130969049;
    public static final int matProg_barSpinCycleTime = 2130969050;
    public static final int matProg_barWidth = 2130969051;
    public static final int matProg_circleRadius = 2130969052;
    public static final int matProg_fillRadius = 2130969053;
    public static final int matProg_linearProgress = 2130969054;
    public static final int matProg_progressIndeterminate = 2130969055;
    public static final int matProg_rimColor = 2130969056;
    public static final int matProg_rimWidth = 2130969057;
    public static final int matProg_spinSpeed = 2130969058;
    public static final int middleColor = 2130969067;
    public static final int middlePosition = 2130969068;
    /**
     * offset, radius, shadow_color and shadow_size, together with background_color and direction,
     * form R$styleable.bubbleLayoutAttrs. Changing one of these values changes which attribute
     * that array's slot looks up.
     */
    public static final int offset = 2130969103;
    public static final int radius = 2130969184;
    public static final int rectHorizontalPadding = 2130969192;
    public static final int rectScaleFactor = 2130969193;
    /**
     * This shadow_color (2130969240) is an attribute ID. It is not the same as
     * R$color.shadow_color (2131099876), even though the two share a name.
     */
    public static final int shadow_color = 2130969240;
    public static final int shadow_size = 2130969241;
    public static final int startColor = 2130969266;
    public static final int strokeColor = 2130969268;
    public static final int strokeWidth = 2130969269;
}
