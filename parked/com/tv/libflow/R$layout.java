/*
 * Layout resource constant; ImgConstraintLayout inflates this layout into itself at construction.
 */
package com.tv.libflow;

public final class R$layout {
    public static final int layout_img_constra = 2131558457;
}
