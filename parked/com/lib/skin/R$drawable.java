/*
 * Lists the library's drawable resource IDs, one static final int per name, in alphabetical order
 * with strictly rising values. All of them begin with 0x7f08, so none collides with an ID in the
 * color, dimen, raw, string or style classes. Several names here, such as bg_btn_common and
 * bg_btn_disable, also exist in R$color with different values, so a reference is only correct
 * together with its class qualifier.
 */
package com.lib.skin;

public final class R$drawable {
        public static final int bg_agreement = 0x7f08004f;
        public static final int bg_back_download = 0x7f080053;
        public static final int bg_btn_common = 0x7f080054;
        public static final int bg_btn_common_cor16 = 0x7f080055;
        public static final int bg_btn_common_light = 0x7f080056;
        public static final int bg_btn_common_white = 0x7f080057;
        public static final int bg_btn_disable = 0x7f080058;
        public static final int bg_btn_focus = 0x7f080059;
        public static final int bg_btn_focus_cor20 = 0x7f08005a;
        public static final int bg_btn_focused_cor16 = 0x7f08005b;
        public static final int bg_dialog = 0x7f08005c;
        public static final int bg_edit_focused = 0x7f08005d;
        public static final int bg_edit_normal = 0x7f08005e;
        /**
         * IDs skip values, for example from bg_edit_normal at 0x7f08005e to bg_tab_focused at
         * 0x7f08006c, so no ID may be derived from a neighbour by arithmetic.
         */
        public static final int bg_tab_focused = 0x7f08006c;
        public static final int bg_tab_selected = 0x7f08006d;
        public static final int ic_data_fail = 0x7f08007c;
        public static final int ic_data_search_empty = 0x7f08007d;
        public static final int ic_no_apk = 0x7f080087;
        public static final int ic_no_file = 0x7f080088;
        public static final int ic_no_music = 0x7f080089;
        public static final int ic_no_network = 0x7f08008a;
        public static final int ic_no_picture = 0x7f08008b;
        public static final int ic_no_video = 0x7f08008c;
        public static final int ic_picture_play_fail = 0x7f08008d;
        public static final int ic_set_back_tip = 0x7f080094;
        /**
         * Each wi-fi level below has three entries, a plain one, _default and _select, with
         * consecutive IDs, for example ic_wifi_level_1 at 0x7f080097 through
         * ic_wifi_level_1_select at 0x7f080099; ic_wifi_not_open has only the plain and _default
         * entries.
         */
        public static final int ic_wifi_level_1 = 0x7f080097;
        public static final int ic_wifi_level_1_default = 0x7f080098;
        public static final int ic_wifi_level_1_select = 0x7f080099;
        public static final int ic_wifi_level_2 = 0x7f08009a;
        public static final int ic_wifi_level_2_default = 0x7f08009b;
        public static final int ic_wifi_level_2_select = 0x7f08009c;
        public static final int ic_wifi_level_max = 0x7f08009d;
        public static final int ic_wifi_level_max_default = 0x7f08009e;
        public static final int ic_wifi_level_max_select = 0x7f08009f;
        public static final int ic_wifi_not_open = 0x7f0800a0;
        public static final int ic_wifi_not_open_default = 0x7f0800a1;
        /**
         * The selector_wifi_level_ names are numbered 1, 2 and 3, while the icon names above end
         * in 1, 2 and max, so a selector name cannot be matched to an icon name by its text alone.
         */
        public static final int selector_wifi_level_1 = 0x7f080103;
        public static final int selector_wifi_level_2 = 0x7f080104;
        public static final int selector_wifi_level_3 = 0x7f080105;
        public static final int selector_wifi_level_bg = 0x7f080106;
        public static final int shape_item_placeholder = 0x7f080108;
        public static final int shape_item_stroke_focused = 0x7f08010a;
        public static final int shape_item_stroke_no_bg_focused = 0x7f08010b;
        public static final int slt_bg_app_opration_btn = 0x7f080111;
        public static final int slt_bg_btn = 0x7f080113;
        public static final int slt_bg_btn_light_cor20 = 0x7f080114;
        public static final int slt_bg_btn_shape_0 = 0x7f080115;
        public static final int slt_bg_btn_update = 0x7f080116;
        public static final int slt_bg_btn_white = 0x7f080117;
        public static final int slt_bg_dialog_btn = 0x7f080118;
        public static final int slt_bg_edit = 0x7f080119;
        public static final int slt_bg_home_grid_opration_btn = 0x7f08011a;
        public static final int slt_bg_tab = 0x7f08011b;
        public static final int slt_bg_tab_white = 0x7f08011c;
        public static final int slt_bg_top_menu = 0x7f08011d;
        public static final int slt_bg_top_simplse_menu = 0x7f08011e;
        public static final int slt_img_common = 0x7f080121;
        public static final int slt_img_common_0 = 0x7f080122;
        public static final int slt_img_common_no_bg_0 = 0x7f080123;
        public static final int slt_switch_thumb = 0x7f080124;
        public static final int slt_switch_track = 0x7f080125;
        /**
         * The switch_thumb_unchecked and switch_track_unchecked names match fields in R$color,
         * which sit at 0x7f060107 and 0x7f06010a against 0x7f080128 and 0x7f08012b here. Since
         * both are plain ints, importing the wrong class still compiles but resolves to a resource
         * of another type.
         */
        public static final int switch_thumb_checked_focused = 0x7f080126;
        public static final int switch_thumb_checked_normal = 0x7f080127;
        public static final int switch_thumb_unchecked = 0x7f080128;
        public static final int switch_track_checked_focused = 0x7f080129;
        public static final int switch_track_checked_normal = 0x7f08012a;
        public static final int switch_track_unchecked = 0x7f08012b;
    }
