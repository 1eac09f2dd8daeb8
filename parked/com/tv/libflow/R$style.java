/*
 * Constant integer resource identifiers for two style resources of this library.
 */
package com.tv.libflow;

public final class R$style {
    public static final int FocusStyle = 2131820715;
    public static final int NoFocusStyle = 2131820716;
}
