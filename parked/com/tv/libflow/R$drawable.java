/*
 * Constant integer resource identifier for a drawable resource used by this library.
 */
package com.tv.libflow;

public final class R$drawable {
    public static final int light = 2131230936;
}
