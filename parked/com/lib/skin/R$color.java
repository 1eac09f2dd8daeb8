/*
 * Maps each color resource name of this library to a fixed int ID, for any Android API that takes
 * a color resource ID. Names are listed in alphabetical order, and the values rise strictly with
 * that order, from 0x7f060023 to 0x7f06014b, so no two names share an ID. Every value here begins
 * with 0x7f06, while the dimen, drawable, raw, string and style classes beside it use other
 * leading digits, so an ID from this class never equals one from them.
 */
package com.lib.skin;

/**
 * Every field is a static final int with a constant initializer, so Java copies the value into
 * each class that reads it at compile time; a changed number here does not reach callers that are
 * not recompiled.
 */
public final class R$color {
        public static final int bg_app_select = 0x7f060023;
        /**
         * bg_btn_common here is 0x7f060024, while R$drawable has a field with the same name at
         * 0x7f080054, so a reference is only correct together with its class qualifier, because
         * the two IDs belong to different resource types.
         */
        public static final int bg_btn_common = 0x7f060024;
        public static final int bg_btn_common_8 = 0x7f060025;
        public static final int bg_btn_common_simple = 0x7f060026;
        public static final int bg_btn_common_white = 0x7f060027;
        public static final int bg_btn_disable = 0x7f060028;
        public static final int bg_content_dialog = 0x7f060029;
        public static final int bg_dialog_app_select = 0x7f06002a;
        /**
         * IDs are not consecutive: bg_dialog_app_select is 0x7f06002a and this one is 0x7f06002c,
         * with 0x7f06002b absent, so code must not walk the IDs or compute one by adding to a
         * neighbour.
         */
        public static final int bg_dialog_top = 0x7f06002c;
        public static final int bg_float = 0x7f06002d;
        public static final int bg_focus_end = 0x7f06002e;
        public static final int bg_focus_start = 0x7f06002f;
        public static final int bg_item_holder = 0x7f060030;
        public static final int bg_main_first = 0x7f060031;
        public static final int bg_page_base = 0x7f060034;
        public static final int bg_page_base_end = 0x7f060035;
        public static final int bg_page_base_start = 0x7f060036;
        public static final int bg_pop_dialog = 0x7f06003a;
        public static final int bg_window = 0x7f06003c;
        /**
         * Each of the ten dark_ names has a light_ twin with the same suffix further down, for
         * example dark_word_page_title at 0x7f060069 and light_word_page_title at 0x7f0600c2; the
         * two sides hold different IDs, so switching between them means choosing another resource,
         * not another value.
         */
        public static final int dark_bg_common = 0x7f060060;
        public static final int dark_bg_disable = 0x7f060061;
        public static final int dark_word_common_100 = 0x7f060062;
        public static final int dark_word_common_60 = 0x7f060063;
        public static final int dark_word_common_80 = 0x7f060064;
        public static final int dark_word_disable = 0x7f060065;
        public static final int dark_word_focus = 0x7f060066;
        public static final int dark_word_page_sub_title = 0x7f060067;
        public static final int dark_word_page_third_title = 0x7f060068;
        public static final int dark_word_page_title = 0x7f060069;
        public static final int guid_list_screencast_name = 0x7f060078;
        public static final int guid_tip_screencast_name = 0x7f060079;
        public static final int light_bg_common = 0x7f0600b9;
        public static final int light_bg_disable = 0x7f0600ba;
        public static final int light_word_common_100 = 0x7f0600bb;
        public static final int light_word_common_60 = 0x7f0600bc;
        public static final int light_word_common_80 = 0x7f0600bd;
        public static final int light_word_disable = 0x7f0600be;
        public static final int light_word_focus = 0x7f0600bf;
        public static final int light_word_page_sub_title = 0x7f0600c0;
        public static final int light_word_page_third_title = 0x7f0600c1;
        public static final int light_word_page_title = 0x7f0600c2;
        public static final int setting_item_line = 0x7f0600e0;
        public static final int setting_item_title = 0x7f0600e1;
        public static final int setting_network_detect_tip = 0x7f0600e2;
        public static final int shadow_word_video_desc = 0x7f0600e6;
        public static final int slt_home_item_six_title = 0x7f0600e7;
        public static final int slt_home_item_title = 0x7f0600e8;
        public static final int slt_word_app_operation_btn = 0x7f0600e9;
        public static final int slt_word_btn = 0x7f0600ea;
        public static final int slt_word_btn_100 = 0x7f0600eb;
        public static final int slt_word_btn_80 = 0x7f0600ec;
        public static final int slt_word_btn_white = 0x7f0600ed;
        public static final int slt_word_dialog_btn = 0x7f0600ee;
        public static final int slt_word_home_app_80 = 0x7f0600ef;
        public static final int slt_word_home_top = 0x7f0600f0;
        public static final int slt_word_item_appstore_subtitle = 0x7f0600f1;
        public static final int slt_word_item_appstore_title = 0x7f0600f2;
        public static final int slt_word_menu_top = 0x7f0600f3;
        public static final int slt_word_menu_top_tint = 0x7f0600f4;
        public static final int slt_word_set_item = 0x7f0600f5;
        public static final int slt_word_set_item_subtitle = 0x7f0600f6;
        public static final int slt_word_tab = 0x7f0600f7;
        public static final int slt_word_tab_white = 0x7f0600f8;
        public static final int slt_word_top_hot = 0x7f0600f9;
        public static final int slt_word_wifi_process = 0x7f0600fa;
        public static final int stroke_float = 0x7f0600fb;
        public static final int stroke_home = 0x7f0600fc;
        /**
         * The six switch_ colors step unevenly, through 0x7f0600ff, 0x7f060102, 0x7f060107 and
         * then 0x7f060108 to 0x7f06010a, and R$drawable reuses the names switch_thumb_unchecked
         * and switch_track_unchecked with IDs of its own.
         */
        public static final int switch_thumb_common = 0x7f0600ff;
        public static final int switch_thumb_focus = 0x7f060102;
        public static final int switch_thumb_unchecked = 0x7f060107;
        public static final int switch_track_common = 0x7f060108;
        public static final int switch_track_focus = 0x7f060109;
        public static final int switch_track_unchecked = 0x7f06010a;
        public static final int white_0 = 0x7f06011a;
        public static final int word_agreement = 0x7f060134;
        public static final int word_btn_common = 0x7f060135;
        public static final int word_btn_common_100 = 0x7f060136;
        public static final int word_btn_common_40 = 0x7f060137;
        public static final int word_btn_common_70 = 0x7f060138;
        public static final int word_btn_common_80 = 0x7f060139;
        public static final int word_btn_disable = 0x7f06013a;
        public static final int word_btn_focus = 0x7f06013b;
        public static final int word_dialog_text = 0x7f06013c;
        public static final int word_dialog_title = 0x7f06013d;
        public static final int word_dialog_title_80 = 0x7f06013e;
        public static final int word_edit = 0x7f06013f;
        public static final int word_edit_hint = 0x7f060140;
        public static final int word_edit_right_tip = 0x7f060141;
        public static final int word_home_six_title_common = 0x7f060142;
        public static final int word_home_title_common = 0x7f060143;
        public static final int word_home_title_focus = 0x7f060144;
        public static final int word_hot_top_focus = 0x7f060145;
        /**
         * The unprefixed word_page_title, word_page_sub_title and word_page_third_title sit beside
         * the dark_ and light_ versions of the same suffixes as a third, separate set of IDs.
         */
        public static final int word_page_sub_title = 0x7f060146;
        public static final int word_page_third_title = 0x7f060147;
        public static final int word_page_title = 0x7f060148;
        public static final int word_selected = 0x7f060149;
        public static final int word_tab_common = 0x7f06014a;
        public static final int word_warning = 0x7f06014b;
    }
