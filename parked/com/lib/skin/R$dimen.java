/*
 * Holds the int IDs of the library's dimension resources, one per name, in alphabetical order with
 * strictly rising values that all begin with 0x7f07. Like the other resource classes here, its
 * constants are copied into callers at compile time.
 */
package com.lib.skin;

public final class R$dimen {
        public static final int activity_horizontal_margin = 0x7f070051;
        public static final int app_icon_appstore_c_corner = 0x7f070052;
        public static final int app_icon_appstore_detail_corner = 0x7f070053;
        public static final int app_icon_appstore_r_corner = 0x7f070054;
        public static final int app_icon_corner = 0x7f070055;
        public static final int app_icon_corner_outer = 0x7f070056;
        public static final int app_icon_horizontal_corner = 0x7f070057;
        public static final int app_icon_horizontal_corner1 = 0x7f070058;
        public static final int app_icon_horizontal_corner_outer = 0x7f070059;
        /**
         * The values jump here from 0x7f070059 for app_icon_horizontal_corner_outer to 0x7f070220
         * for file_big_corner, so the IDs do not form a dense range and cannot be iterated by
         * counting.
         */
        public static final int file_big_corner = 0x7f070220;
        public static final int home_item_app_ai_corner = 0x7f070229;
        public static final int home_item_app_corner = 0x7f07022a;
        public static final int home_item_app_normal_corner = 0x7f07022b;
        public static final int home_item_app_normal_corner1 = 0x7f07022c;
        public static final int home_item_inner_corner = 0x7f070234;
        public static final int home_item_outer_corner = 0x7f070235;
        public static final int home_item_stroke_margin = 0x7f07023c;
        public static final int home_item_stroke_width = 0x7f07023d;
        public static final int home_item_tab_corner = 0x7f07023f;
        public static final int set_content_height = 0x7f070380;
        public static final int set_content_width = 0x7f070381;
        public static final int set_item_name = 0x7f070382;
        public static final int set_item_sub_name = 0x7f070383;
    }
