/*
 * Holds the integer IDs of style and theme resources, one constant per name, in the alphabetical
 * order of the names. The App and Dialog theme names and the TextStyle family each form their own
 * run of IDs.
 */
package com.tv.base;

public final class R$style {
    /**
     * There is a gap in the numbers between AppThemeFakeTransparent (2131820552) and
     * AppThemeTransparent (2131820554).
     */
    public static final int AppThemeBaseTransparent = 2131820550;
    public static final int AppThemeBlack = 2131820551;
    public static final int AppThemeFakeTransparent = 2131820552;
    public static final int AppThemeTransparent = 2131820554;
    /**
     * The three DialogThemeBlack entries and DialogThemeTransparent are adjacent IDs, 2131820711
     * to 2131820714.
     */
    public static final int DialogThemeBlack30 = 2131820711;
    public static final int DialogThemeBlack50 = 2131820712;
    public static final int DialogThemeBlack80 = 2131820713;
    public static final int DialogThemeTransparent = 2131820714;
    public static final int SearchNumItem = 2131820744;
    public static final int SwitchCommon = 2131820745;
    /**
     * TextStyle is 2131820831, and the five TextStyle_ entries follow it directly as 2131820832 to
     * 2131820836.
     */
    public static final int TextStyle = 2131820831;
    public static final int TextStyle_Shadow = 2131820832;
    public static final int TextStyle_ShadowScreenSaver = 2131820833;
    public static final int TextStyle_ShadowSimple = 2131820834;
    public static final int TextStyle_Tab = 2131820835;
    public static final int TextStyle_Tiny = 2131820836;
    /**
     * VideoInfo and VideoScore are the last two names shown and have the highest IDs.
     */
    public static final int VideoInfo = 2131820890;
    public static final int VideoScore = 2131820891;
}
