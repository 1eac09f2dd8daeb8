/*
 * Maps the data-binding root tag of each of the base module's four bound layouts to its layout
 * resource id. The static block fills it once, when the class loads.
 */
package lookup;

import java.util.HashMap;

import com.tv.base.R;

/**
 * com.tv.base's layouts with a binding, by their root tag.
 */
public final class BindingNameToIdMap {
    /**
     * The capacity of 4 matches the four entries put below.
     */
    public static final HashMap<String, Integer> nameToIdMap = new HashMap<>(4);

    static {
        nameToIdMap.put("layout/layout_loading_fail_0", R.layout.layout_loading_fail);
        nameToIdMap.put("layout/layout_shadow_0", R.layout.layout_shadow);
        nameToIdMap.put("layout/layout_vod_item_ver_episode_0", R.layout.layout_vod_item_ver_episode);
        nameToIdMap.put("layout/view_search_0", R.layout.view_search);
    }
}
