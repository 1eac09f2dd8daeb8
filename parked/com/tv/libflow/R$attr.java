/*
 * Constant integer identifiers for custom attributes; R$styleable's index tables reuse these
 * values.
 */
package com.tv.libflow;

public final class R$attr {
    public static final int ImgConstraintRadius = 2130968576;
    public static final int shadowBackgroundDrawable = 2130969238;
    public static final int shadowStrokeWidth = 2130969239;
}
