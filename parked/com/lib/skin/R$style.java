/*
 * Holds the library's style resource IDs as compile-time int constants beginning with 0x7f11, in
 * alphabetical order. AppThemeBase at 0x7f110005 sits far below the rest, which run from
 * 0x7f1101f8 to 0x7f110204 with 0x7f1101fe and 0x7f1101ff skipped.
 */
package com.lib.skin;

public final class R$style {
        public static final int AppThemeBase = 0x7f110005;
        public static final int btnTextAppearance = 0x7f1101f8;
        public static final int homeApp80TextAppearance = 0x7f1101f9;
        public static final int noButtonCheckBox = 0x7f1101fa;
        public static final int pageSubTitleTextAppearance = 0x7f1101fb;
        public static final int pageThirdTitleTextAppearance = 0x7f1101fc;
        public static final int pageTitleTextAppearance = 0x7f1101fd;
        public static final int sixTitleTextAppearance = 0x7f110200;
        public static final int tabHomeTextAppearanceCommon = 0x7f110201;
        public static final int tabHomeTextAppearanceFocus = 0x7f110202;
        public static final int tabHomeTextAppearanceSelected = 0x7f110203;
        public static final int tabTextAppearance = 0x7f110204;
    }
