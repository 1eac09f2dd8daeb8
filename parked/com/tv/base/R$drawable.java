/*
 * Holds the integer IDs of drawable resources, one constant per name, with IDs rising in the
 * alphabetical order of the names. Because each value is a compile-time constant, it is copied
 * into the code that reads it.
 */
package com.tv.base;

public final class R$drawable {
    /**
     * This and the following entry differ only by the word horizontal in the name and sit next to
     * each other: 2131230800, then 2131230801.
     */
    public static final int bg_app_manager_item_border_focused = 2131230800;
    public static final int bg_app_manager_item_horizontal_border_focused = 2131230801;
    public static final int bg_episode = 2131230815;
    public static final int bg_episode_corner = 2131230816;
    public static final int bg_home_img_text_item_focus = 2131230817;
    public static final int bg_module_focus = 2131230819;
    public static final int bg_poster_index_view = 2131230821;
    public static final int bg_shadow = 2131230824;
    public static final int child_model_search_bg = 2131230839;
    public static final int home_bg_poster_default = 2131230840;
    public static final int ic_delete = 2131230846;
    public static final int ic_home_play = 2131230849;
    public static final int ic_light = 2131230852;
    public static final int ic_loading = 2131230853;
    public static final int ic_search_clear = 2131230863;
    public static final int ic_search_del = 2131230864;
    public static final int ic_search_edit = 2131230865;
    /**
     * The four icon_ entries cover checked and no_checked, each in a focus and a normal form. Each
     * has its own ID from 2131230882 to 2131230885.
     */
    public static final int icon_checked_focus = 2131230882;
    public static final int icon_checked_normal = 2131230883;
    public static final int icon_no_checked_focus = 2131230884;
    public static final int icon_no_checked_normal = 2131230885;
    public static final int remote_push_tip_bg = 2131230963;
    public static final int remote_push_tip_progress = 2131230964;
    public static final int remote_push_tip_progress_error = 2131230965;
    public static final int remote_push_tip_progress_error_value = 2131230966;
    public static final int remote_push_tip_progress_value = 2131230967;
    /**
     * Entries starting with selector_ and slt_ are separate names in the same alphabetical run.
     * Their prefixes do not form their own ID range.
     */
    public static final int selector_bg_city_remove = 2131230969;
    public static final int selector_home_img_text_item = 2131230970;
    public static final int selector_home_item_title = 2131230971;
    public static final int selector_home_play = 2131230972;
    public static final int selector_setting_item = 2131230978;
    public static final int shape_item_score_bg = 2131230985;
    public static final int slt_bg_app_all = 2131230990;
    public static final int slt_bg_app_horizontal_all = 2131230991;
    public static final int slt_bg_app_horizontal_sys = 2131230992;
    public static final int slt_bg_app_sys = 2131230994;
    /**
     * slt_checkbox_icon_only_check and slt_chekbox_icon are spelled differently, so any reference
     * must match each name exactly as written here.
     */
    public static final int slt_checkbox_icon_only_check = 2131231007;
    public static final int slt_chekbox_icon = 2131231008;
    /**
     * This white_0 (2131231027) is a drawable ID. It is not the same as R$color.white_0
     * (2131099930), which has a different value, so the two cannot be swapped.
     */
    public static final int white_0 = 2131231027;
}
