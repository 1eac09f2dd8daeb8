/*
 * Constant integer resource identifiers for dimension values used by this library.
 */
package com.tv.libflow;

public final class R$dimen {
    public static final int md_100 = 2131166015;
    public static final int md_80 = 2131166033;
}
