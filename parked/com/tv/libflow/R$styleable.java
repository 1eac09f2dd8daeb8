/*
 * Attribute tables for obtainStyledAttributes: each array holds R$attr values, and each int
 * constant is a position in its array.
 */
package com.tv.libflow;

public final class R$styleable {
    public static final int[] ImgConstraintLayoutAttrs;
    public static final int ImgConstraintLayout_ImgConstraintRadius = 0;
    public static final int[] ShadowViewAttrs;
    public static final int ShadowView_shadowBackgroundDrawable = 0;
    public static final int ShadowView_shadowStrokeWidth = 1;
    static {
        ImgConstraintLayoutAttrs = new int[]{2130968576};
        // Array order sets the indexes that ShadowView reads.
        ShadowViewAttrs = new int[]{2130969238, 2130969239};
    }
}
