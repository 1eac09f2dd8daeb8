/*
 * Turns an inflated view of one of this app's 15 layouts into its binding object, turns a root tag
 * back into a layout id, and lists the mappers of the library and the modules for their layouts. A
 * layout resource id goes through INTERNAL_LAYOUT_ID_LOOKUP to a small local constant; the switch
 * then checks the root view's tag and picks the binding class. InnerLayoutIdLookup is the reverse
 * map from tag to resource id. The constants, both tables and the switch cases must all list the
 * same layouts.
 */
package com.garlatia.appstore;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the app's layouts to their binding classes and hands the modules' layouts to their mappers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1 because SparseIntArray.get gives 0 for a missing key, and 0 is
   * read below as a layout this mapper does not know.
   */
  private static final int LAYOUT_ACTIVITYAPPDETAILS = 1;
  private static final int LAYOUT_ACTIVITYAPPMARKET = 2;
  private static final int LAYOUT_ACTIVITYSEARCH = 3;
  private static final int LAYOUT_DIALOGABOUT = 4;
  private static final int LAYOUT_DIALOGHORIZONTALPAGERVB = 5;
  private static final int LAYOUT_FRAGMENTTABGRID = 6;
  private static final int LAYOUT_ITEMABOUTROW = 7;
  private static final int LAYOUT_ITEMAPPCARD = 8;
  private static final int LAYOUT_ITEMAPPDETAIL = 9;
  private static final int LAYOUT_ITEMAPPINFO = 10;
  private static final int LAYOUT_ITEMAPPROW = 11;
  private static final int LAYOUT_ITEMDETAILIMG = 12;
  private static final int LAYOUT_ITEMGROUPNAME = 13;
  private static final int LAYOUT_ITEMPLACEHOLDER = 14;
  /**
   * Adding a layout needs a new constant here, an entry in both lookup tables and a case in the
   * switch. A layout with several roots also needs a case in the multi-view method, as
   * layout_app_state has.
   */
  private static final int LAYOUT_LAYOUTAPPSTATE = 15;

  /**
   * Maps resource id to local constant; capacity 15 matches the entries below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(15);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_app_details, LAYOUT_ACTIVITYAPPDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_app_market, LAYOUT_ACTIVITYAPPMARKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_about, LAYOUT_DIALOGABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_horizontal_pager_vb, LAYOUT_DIALOGHORIZONTALPAGERVB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tab_grid, LAYOUT_FRAGMENTTABGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_about_row, LAYOUT_ITEMABOUTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_app_card, LAYOUT_ITEMAPPCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_app_detail, LAYOUT_ITEMAPPDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_app_info, LAYOUT_ITEMAPPINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_app_row, LAYOUT_ITEMAPPROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_detail_img, LAYOUT_ITEMDETAILIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_group_name, LAYOUT_ITEMGROUPNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_placeholder, LAYOUT_ITEMPLACEHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_app_state, LAYOUT_LAYOUTAPPSTATE);
  }

  /**
   * Builds the binding for one inflated root view of a known layout, after checking that the
   * view's tag matches the layout id.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.item_app_card gives 8, the tag must then be "layout/item_app_card_0",
    // and an AppItemBinding is returned. A layout of another module gives 0 and falls through to
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only a positive value is a layout of this app; 0 means the id is absent from the table.
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view of a known layout that has no tag cannot be matched, so this fails loudly instead
      // of returning null.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case LAYOUT_ACTIVITYAPPDETAILS:
          if ("layout/activity_app_details_0".equals(tag)) {
            return new app.binding.LoadingFailBinding(view);
          }
          // A wrong tag means the view and the layout id disagree, and no binding is built for it.
          throw new IllegalArgumentException("The tag for activity_app_details is invalid. Received: " + tag);
        case LAYOUT_ACTIVITYAPPMARKET:
          if ("layout/activity_app_market_0".equals(tag)) {
            return new app.binding.ScreenBinding(view);
          }
          throw new IllegalArgumentException("The tag for activity_app_market is invalid. Received: " + tag);
        case LAYOUT_ACTIVITYSEARCH:
          if ("layout/activity_search_0".equals(tag)) {
            return new app.binding.SearchScreenBinding(view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        case LAYOUT_DIALOGABOUT:
          if ("layout/dialog_about_0".equals(tag)) {
            return new app.binding.ImageGridItemBinding(view);
          }
          throw new IllegalArgumentException("The tag for dialog_about is invalid. Received: " + tag);
        case LAYOUT_DIALOGHORIZONTALPAGERVB:
          if ("layout/dialog_horizontal_pager_vb_0".equals(tag)) {
            return new app.binding.HorizontalBannerBinding(view);
          }
          throw new IllegalArgumentException("The tag for dialog_horizontal_pager_vb is invalid. Received: " + tag);
        case LAYOUT_FRAGMENTTABGRID:
          if ("layout/fragment_tab_grid_0".equals(tag)) {
            return new app.binding.StateGridBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_tab_grid is invalid. Received: " + tag);
        case LAYOUT_ITEMABOUTROW:
          if ("layout/item_about_row_0".equals(tag)) {
            return new app.binding.TitleSubtitleBinding(view);
          }
          throw new IllegalArgumentException("The tag for item_about_row is invalid. Received: " + tag);
        case LAYOUT_ITEMAPPCARD:
          if ("layout/item_app_card_0".equals(tag)) {
            return new app.binding.AppItemBinding(view);
          }
          throw new IllegalArgumentException("The tag for item_app_card is invalid. Received: " + tag);
        case LAYOUT_ITEMAPPDETAIL:
          if ("layout/item_app_detail_0".equals(tag)) {
            return new app.binding.AppDetailBinding(view);
          }
          throw new IllegalArgumentException("The tag for item_app_detail is invalid. Received: " + tag);
        case LAYOUT_ITEMAPPINFO:
          if ("layout/item_app_info_0".equals(tag)) {
            return new app.binding.AppInfoBinding(view);
          }
          throw new IllegalArgumentException("The tag for item_app_info is invalid. Received: " + tag);
        case LAYOUT_ITEMAPPROW:
          if ("layout/item_app_row_0".equals(tag)) {
            return new app.binding.AppInfoRowBinding(view);
          }
          throw new IllegalArgumentException("The tag for item_app_row is invalid. Received: " + tag);
        case LAYOUT_ITEMDETAILIMG:
          if ("layout/item_detail_img_0".equals(tag)) {
            return new app.binding.IconBinding(view);
          }
          throw new IllegalArgumentException("The tag for item_detail_img is invalid. Received: " + tag);
        case LAYOUT_ITEMGROUPNAME:
          if ("layout/item_group_name_0".equals(tag)) {
            return new app.binding.GroupNameBinding(view);
          }
          throw new IllegalArgumentException("The tag for item_group_name is invalid. Received: " + tag);
        case LAYOUT_ITEMPLACEHOLDER:
          if ("layout/item_placeholder_0".equals(tag)) {
            return new app.binding.PlaceholderBinding(view);
          }
          throw new IllegalArgumentException("The tag for item_placeholder is invalid. Received: " + tag);
        case LAYOUT_LAYOUTAPPSTATE:
          if ("layout/layout_app_state_0".equals(tag)) {
            // TabStateBinding takes an array of root views, so the single-view path wraps its one
            // view.
            return new app.binding.TabStateBinding(new View[]{view});
          }
          throw new IllegalArgumentException("The tag for layout_app_state is invalid. Received: " + tag);
      }
    }
    // Null tells the caller that this mapper does not know the layout, so other mappers can be
    // asked.
    return null;
  }

  /**
   * Same as above, for a layout inflated as several root views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input has no root to read a tag from, so no binding is built.
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // The tag is read from the first root only.
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only layout_app_state is handled with several roots; any other known layout reaches the
      // null at the end.
      switch (localizedLayoutId) {
        case LAYOUT_LAYOUTAPPSTATE:
          if ("layout/layout_app_state_0".equals(tag)) {
            return new app.binding.TabStateBinding(views);
          }
          throw new IllegalArgumentException("The tag for layout_app_state is invalid. Received: " + tag);
      }
    }
    return null;
  }

  /**
   * Maps a root tag back to its layout resource id through InnerLayoutIdLookup.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0, the no-layout value.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/fragment_tab_grid_0" gives R.layout.fragment_tab_grid; a tag of another
    // module's layout is not in this table and gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The app's bindings are set through their own setters, not by variable id.
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 4 matches the mappers added: the data binding library's base adapters, then
    // com.lib.skin, com.tv.base and com.tv.libflow, so their layouts resolve through their own
    // mappers.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.lib.skin.DataBinderMapperImpl());
    result.add(new com.tv.base.DataBinderMapperImpl());
    result.add(new com.tv.libflow.DataBinderMapperImpl());
    return result;
  }

  private static class InnerLayoutIdLookup {
    /**
     * Maps root tag to resource id, the reverse of INTERNAL_LAYOUT_ID_LOOKUP. It sits in a nested
     * class, so the map is built only when getLayoutId first needs it.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(15);

    static {
      sKeys.put("layout/activity_app_details_0", R.layout.activity_app_details);
      sKeys.put("layout/activity_app_market_0", R.layout.activity_app_market);
      sKeys.put("layout/activity_search_0", R.layout.activity_search);
      sKeys.put("layout/dialog_about_0", R.layout.dialog_about);
      sKeys.put("layout/dialog_horizontal_pager_vb_0", R.layout.dialog_horizontal_pager_vb);
      sKeys.put("layout/fragment_tab_grid_0", R.layout.fragment_tab_grid);
      sKeys.put("layout/item_about_row_0", R.layout.item_about_row);
      sKeys.put("layout/item_app_card_0", R.layout.item_app_card);
      sKeys.put("layout/item_app_detail_0", R.layout.item_app_detail);
      sKeys.put("layout/item_app_info_0", R.layout.item_app_info);
      sKeys.put("layout/item_app_row_0", R.layout.item_app_row);
      sKeys.put("layout/item_detail_img_0", R.layout.item_detail_img);
      sKeys.put("layout/item_group_name_0", R.layout.item_group_name);
      sKeys.put("layout/item_placeholder_0", R.layout.item_placeholder);
      // Every tag ends in _0, the same strings the switch in getDataBinder compares with.
      sKeys.put("layout/layout_app_state_0", R.layout.layout_app_state);
    }
  }
}
