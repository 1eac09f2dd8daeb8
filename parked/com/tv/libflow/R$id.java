/*
 * View ID constants; ImgConstraintLayout looks up its child through the light ID.
 */
package com.tv.libflow;

public final class R$id {
    public static final int light = 2131362141;
    public static final int tv_lb_focus_animator = 2131362366;
}
