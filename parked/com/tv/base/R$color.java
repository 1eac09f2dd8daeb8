/*
 * Holds the integer IDs of color resources, one constant per name, with IDs rising in the
 * alphabetical order of the names. Many names carry a numeric suffix, as in the black_ and white_
 * families. These suffixes are sorted as text, not as numbers, so the ID order of a family does
 * not follow its suffix values.
 */
package com.tv.base;

public final class R$color {
    public static final int app_manager_hint_text = 2131099677;
    public static final int appstore_90 = 2131099678;
    public static final int bg_dialog_dark = 2131099691;
    public static final int bg_module_base = 2131099698;
    public static final int bg_module_base_30 = 2131099699;
    public static final int bg_page_end = 2131099703;
    public static final int bg_page_item_white = 2131099704;
    public static final int bg_page_start = 2131099705;
    public static final int bg_switch_unchecked = 2131099707;
    /**
     * black comes first, and then the suffixed black_ names follow in text order. black_0 is
     * 2131099710, black_10 is 2131099711 and black_100 is 2131099712, so adding 1 to an ID does
     * not step to the next larger suffix.
     */
    public static final int black = 2131099709;
    public static final int black_0 = 2131099710;
    public static final int black_10 = 2131099711;
    public static final int black_100 = 2131099712;
    public static final int black_15 = 2131099713;
    public static final int black_20 = 2131099714;
    public static final int black_25 = 2131099715;
    public static final int black_30 = 2131099716;
    public static final int black_35 = 2131099717;
    public static final int black_40 = 2131099718;
    public static final int black_45 = 2131099719;
    /**
     * black_5 (2131099720) sits between black_45 (2131099719) and black_50 (2131099721), because
     * "5" sorts after "45" and before "50" as text. Code that picks a shade by computing an ID
     * would reach the wrong entry.
     */
    public static final int black_5 = 2131099720;
    public static final int black_50 = 2131099721;
    public static final int black_55 = 2131099722;
    public static final int black_60 = 2131099723;
    public static final int black_65 = 2131099724;
    public static final int black_70 = 2131099725;
    public static final int black_75 = 2131099726;
    public static final int black_80 = 2131099727;
    public static final int black_85 = 2131099728;
    public static final int black_90 = 2131099729;
    public static final int black_95 = 2131099730;
    public static final int blue_0073ff = 2131099731;
    public static final int color_item_score = 2131099740;
    public static final int color_rgb_top = 2131099741;
    /**
     * The gray entries keep their suffixes exactly as named; each suffix is only part of the name.
     */
    public static final int gray1A = 2131099762;
    public static final int gray4D = 2131099763;
    public static final int gray66 = 2131099764;
    public static final int gray99 = 2131099765;
    public static final int grayD8_60 = 2131099766;
    public static final int grayD9 = 2131099767;
    public static final int home_item_episode_end = 2131099772;
    public static final int home_item_episode_end1 = 2131099773;
    public static final int home_item_episode_start = 2131099774;
    public static final int home_item_sport_bg = 2131099775;
    public static final int home_item_sport_text = 2131099776;
    public static final int home_item_sport_text_60 = 2131099777;
    public static final int home_item_sport_text_80 = 2131099778;
    public static final int home_item_stroke_color = 2131099779;
    public static final int item_app_type_default_bg = 2131099780;
    public static final int setting_switch_track = 2131099875;
    /**
     * The name shadow_color also appears in R$attr, with a different value. Each class has its own
     * namespace, so the right class must be used.
     */
    public static final int shadow_color = 2131099876;
    public static final int shadow_content_color = 2131099877;
    public static final int sup_state_connected = 2131099901;
    public static final int sup_warning = 2131099902;
    public static final int tab_focus_bg = 2131099915;
    public static final int tab_normal_bg = 2131099916;
    public static final int tab_selected_bg = 2131099917;
    public static final int text_color_shadow = 2131099918;
    public static final int text_disabled_content = 2131099919;
    public static final int text_main_content = 2131099920;
    public static final int text_sup_content = 2131099921;
    public static final int text_title_dark = 2131099922;
    public static final int text_title_dark_60 = 2131099923;
    public static final int text_title_light = 2131099924;
    public static final int video_score = 2131099927;
    public static final int voice_replay_item = 2131099928;
    /**
     * The white_ family follows the same text ordering as black_, but it has more members.
     * white_12, white_13, white_6, white_8 and white_92 have no black_ counterpart, so a black_
     * name cannot be turned into a white_ name by swapping the prefix.
     */
    public static final int white = 2131099929;
    public static final int white_0 = 2131099930;
    public static final int white_10 = 2131099931;
    public static final int white_100 = 2131099932;
    /**
     * white_12 (2131099933) comes right after white_100 (2131099932) because "100" sorts before
     * "12" as text.
     */
    public static final int white_12 = 2131099933;
    public static final int white_13 = 2131099934;
    public static final int white_15 = 2131099935;
    public static final int white_20 = 2131099936;
    public static final int white_25 = 2131099937;
    public static final int white_30 = 2131099938;
    public static final int white_35 = 2131099939;
    public static final int white_40 = 2131099940;
    public static final int white_45 = 2131099941;
    public static final int white_5 = 2131099942;
    public static final int white_50 = 2131099943;
    public static final int white_55 = 2131099944;
    /**
     * white_6 (2131099945) falls between white_55 and white_60, and white_8 later falls between
     * white_75 and white_80. This is again text order.
     */
    public static final int white_6 = 2131099945;
    public static final int white_60 = 2131099946;
    public static final int white_65 = 2131099947;
    public static final int white_70 = 2131099948;
    public static final int white_75 = 2131099949;
    public static final int white_8 = 2131099950;
    public static final int white_80 = 2131099951;
    public static final int white_85 = 2131099952;
    public static final int white_90 = 2131099953;
    public static final int white_92 = 2131099954;
    public static final int white_95 = 2131099955;
}
