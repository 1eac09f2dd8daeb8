/*
 * Holds four string resource IDs, each a compile-time constant beginning with 0x7f10.
 */
package com.lib.skin;

public final class R$string {
        public static final int black = 0x7f10002a;
        public static final int skin_blue = 0x7f10008c;
        public static final int skin_white = 0x7f10008d;
        public static final int white = 0x7f1000a3;
    }
