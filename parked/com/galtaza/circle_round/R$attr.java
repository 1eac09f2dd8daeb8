/*
 * Holds the integer ids of nine custom view attributes as constants; R$styleable repeats these
 * same values, in this order, inside the arrays it hands to attribute lookups.
 */
package com.galtaza.circle_round;

public final class R$attr {
    public static final int bottomLeft = 2130968666;
    public static final int bottomRight = 2130968667;
    public static final int is_bg_center_crop = 2130968955;
    public static final int is_circle = 2130968956;
    public static final int round_circle_background_color = 2130969210;
    public static final int round_circle_background_drawable = 2130969211;
    public static final int round_radius = 2130969212;
    public static final int topLeft = 2130969341;
    public static final int topRight = 2130969342;
}
