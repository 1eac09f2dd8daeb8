/*
 * Holds the integer IDs of layout resources, one constant per name. Code passes these IDs to the
 * layout inflater to build a view tree.
 */
package com.tv.base;

public final class R$layout {
    public static final int dialog_common_action = 2131558437;
    public static final int item_search_vod = 2131558454;
    public static final int item_vod_six = 2131558455;
    public static final int layout_loading = 2131558458;
    public static final int layout_loading_fail = 2131558459;
    public static final int layout_remote_push_tip = 2131558460;
    public static final int layout_shadow = 2131558461;
    /**
     * layout_state falls alphabetically among the other layout_ entries; its ID, 2131558462, is
     * the next after layout_shadow.
     */
    public static final int layout_state = 2131558462;
    public static final int layout_vod_item_icon = 2131558464;
    public static final int layout_vod_item_title = 2131558465;
    public static final int layout_vod_item_ver_episode = 2131558466;
    /**
     * view_search and view_search_num are two separate layouts with neighboring IDs.
     */
    public static final int view_search = 2131558547;
    public static final int view_search_num = 2131558548;
}
