/*
 * Constant integer resource identifiers that code uses to refer to animation resources.
 */
package com.tv.libflow;

public final class R$anim {
    public static final int host_cycle = 2130772000;
    public static final int host_shake = 2130772001;
    public static final int host_shake_y = 2130772003;
}
