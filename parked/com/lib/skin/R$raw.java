/*
 * Holds the single raw resource ID keep, 0x7f0f0000, as a compile-time constant.
 */
package com.lib.skin;

public final class R$raw {
        public static final int keep = 0x7f0f0000;
    }
