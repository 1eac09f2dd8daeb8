/*
 * Maps each animation resource name to its integer ID, one public static final int per name. Java
 * copies these compile-time constants into any class that reads them, so if a value changes, those
 * classes must be recompiled.
 */
package com.tv.base;

public final class R$anim {
    public static final int activity_top_in = 2130771980;
    public static final int activity_top_out = 2130771981;
    public static final int alpha_in = 2130771982;
    public static final int alpha_out = 2130771983;
    public static final int bottom_in = 2130771984;
    public static final int bottom_in_layout = 2130771985;
    public static final int bottom_out = 2130771986;
    /**
     * There is a gap in the numbers between bottom_out and host_shake_x. Code should refer to an
     * animation by its name and never by a copied number.
     */
    public static final int host_shake_x = 2130772002;
    public static final int host_shake_y = 2130772003;
    public static final int loading = 2130772006;
    public static final int right_in = 2130772007;
    public static final int right_out = 2130772008;
    public static final int top_in = 2130772009;
    public static final int top_out = 2130772010;
}
