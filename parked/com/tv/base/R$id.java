/*
 * Holds the integer IDs in the id namespace, the kind Android uses with findViewById to find a
 * view inside an inflated layout. The names mix styles, such as tv_tip next to tvErrorTip and
 * linear_fail next to llError. Every name shown has its own value, so names that look alike still
 * refer to different views.
 */
package com.tv.base;

public final class R$id {
    /**
     * autodispose_view_tag sorts ahead of everything else here, and its value, 2131361887, is the
     * lowest shown.
     */
    public static final int autodispose_view_tag = 2131361887;
    public static final int bg_card_view = 2131361900;
    /**
     * bottom, left, right and top are plain position names. They are spread through the
     * alphabetical run instead of being grouped, for example bottom at 2131361903 and top at
     * 2131362336.
     */
    public static final int bottom = 2131361903;
    public static final int btn_fail = 2131361925;
    public static final int edit_search = 2131362007;
    public static final int frame_container = 2131362021;
    public static final int frame_light = 2131362023;
    public static final int icPlay = 2131362069;
    public static final int im_clear = 2131362075;
    public static final int im_del = 2131362076;
    public static final int imgSpecial = 2131362078;
    public static final int item_layout_animator_id = 2131362090;
    /**
     * ivErrorBg and ivErrorIcon are different from iv_bg and iv_light. The camel-case and
     * underscore names are separate constants with separate values.
     */
    public static final int ivErrorBg = 2131362093;
    public static final int ivErrorIcon = 2131362094;
    public static final int iv_bg = 2131362095;
    public static final int iv_light = 2131362097;
    public static final int layout_episode = 2131362103;
    public static final int layout_icon = 2131362104;
    public static final int layout_title = 2131362105;
    public static final int layout_vod_six = 2131362106;
    public static final int left = 2131362139;
    /**
     * linear_fail and linear_loading are different IDs from llError and llLoading, even though the
     * names suggest the same roles.
     */
    public static final int linear_fail = 2131362147;
    public static final int linear_loading = 2131362148;
    public static final int linear_title = 2131362150;
    public static final int linear_vod_icon = 2131362151;
    public static final int llEpisode = 2131362154;
    public static final int llError = 2131362155;
    public static final int llLoading = 2131362156;
    public static final int ll_search_del = 2131362157;
    public static final int lvLoading = 2131362161;
    public static final int posterIndexView = 2131362223;
    public static final int remoteText = 2131362229;
    public static final int remoteTip = 2131362230;
    public static final int remoteTipProgress = 2131362231;
    public static final int right = 2131362233;
    public static final int search_clear = 2131362248;
    /**
     * The search_num_ prefix covers the suffixes 4, a to g, l, r and x, plus root and view. The
     * other single-character suffixes shown (0, 5 to 9, m, o, s and y) appear only under
     * tv_search_. Code that needs IDs for both sets has to use both prefixes.
     */
    public static final int search_num_4 = 2131362253;
    public static final int search_num_a = 2131362254;
    public static final int search_num_b = 2131362255;
    public static final int search_num_c = 2131362256;
    public static final int search_num_d = 2131362257;
    public static final int search_num_e = 2131362258;
    public static final int search_num_f = 2131362259;
    public static final int search_num_g = 2131362260;
    public static final int search_num_l = 2131362261;
    public static final int search_num_r = 2131362262;
    public static final int search_num_root = 2131362263;
    public static final int search_num_view = 2131362264;
    public static final int search_num_x = 2131362265;
    public static final int top = 2131362336;
    /**
     * tvErrorAction1 and tvErrorAction2 are adjacent IDs, 2131362347 and 2131362348. The next ID
     * shown, tvErrorTip, is 2131362349.
     */
    public static final int tvErrorAction1 = 2131362347;
    public static final int tvErrorAction2 = 2131362348;
    public static final int tvErrorTip = 2131362349;
    public static final int tvLoadingTip = 2131362351;
    public static final int tvScore = 2131362355;
    public static final int tvVoiceSearch = 2131362359;
    public static final int tv_cancel = 2131362360;
    public static final int tv_clear = 2131362361;
    public static final int tv_del = 2131362362;
    public static final int tv_episode = 2131362364;
    public static final int tv_ok = 2131362368;
    /**
     * tv_search_0 is 2131362369, and the run goes up by one through tv_search_y at 2131362378.
     */
    public static final int tv_search_0 = 2131362369;
    public static final int tv_search_5 = 2131362370;
    public static final int tv_search_6 = 2131362371;
    public static final int tv_search_7 = 2131362372;
    public static final int tv_search_8 = 2131362373;
    public static final int tv_search_9 = 2131362374;
    public static final int tv_search_m = 2131362375;
    public static final int tv_search_o = 2131362376;
    public static final int tv_search_s = 2131362377;
    public static final int tv_search_y = 2131362378;
    public static final int tv_subtitle = 2131362379;
    /**
     * tv_tip (2131362380) and tvErrorTip (2131362349) are separate views. Changing one does not
     * affect the other.
     */
    public static final int tv_tip = 2131362380;
    public static final int tv_title = 2131362382;
    public static final int view_loading = 2131362398;
}
