/*
 * Creates data binding objects for the thirteen layouts listed in the static block, and names six
 * other mappers through collectDependencies. Both getDataBinder overloads turn the layout resource
 * id into a local code from 1 to 13 through LAYOUT_IDS. They then compare the root view's tag with
 * the expected "layout/<name>_0" string and build the matching binding. An id that is not in the
 * table returns null, a null tag throws RuntimeException, and a tag that does not match throws
 * IllegalArgumentException. LAYOUT_IDS is filled once in the static initializer, before either
 * overload can run.
 */
package com.tormevex.base;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import text.StringConcat;

import java.util.ArrayList;
import java.util.List;

import bindings.DialogTipBinding;
import bindings.ItemSearchVodBinding;
import bindings.LayoutLoadingFailBinding;
import bindings.LayoutRemotePushTipBinding;
import bindings.LayoutRemoveBinding;
import bindings.LayoutShadowBinding;
import bindings.LayoutSkinRemoveBinding;
import bindings.LayoutVodItemHoriEpisodeBinding;
import bindings.LayoutVodItemIconBinding;
import bindings.LayoutVodItemTitleBinding;
import bindings.LayoutVodItemVerEpisodeBinding;
import bindings.ViewSearchBinding;
import bindings.ItemVodSixBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * SparseIntArray.get returns 0 for a missing key, so the local codes start at 1 and 0 can mean
   * "not a layout of this mapper". The initial capacity of 13 matches the thirteen entries put
   * below.
   */
  public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(13);

  static {
    // Each local code must match a case label in getDataBinder. A new layout needs both an entry
    // here and a case there, or its code falls through the switch and the method returns null.
    LAYOUT_IDS.put(R.layout.dialog_tip, 1);
    LAYOUT_IDS.put(R.layout.item_search_vod, 2);
    LAYOUT_IDS.put(R.layout.item_vod_six, 3);
    LAYOUT_IDS.put(R.layout.layout_loading_fail, 4);
    LAYOUT_IDS.put(R.layout.layout_remote_push_tip, 5);
    LAYOUT_IDS.put(R.layout.layout_remove, 6);
    LAYOUT_IDS.put(R.layout.layout_shadow, 7);
    LAYOUT_IDS.put(R.layout.layout_skin_remove, 8);
    LAYOUT_IDS.put(R.layout.layout_vod_item_hori_episode, 9);
    LAYOUT_IDS.put(R.layout.layout_vod_item_icon, 10);
    LAYOUT_IDS.put(R.layout.layout_vod_item_title, 11);
    LAYOUT_IDS.put(R.layout.layout_vod_item_ver_episode, 12);
    LAYOUT_IDS.put(R.layout.view_search, 13);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The capacity of 6 matches the six mappers added below, in this fixed order. Each entry is a
    // new instance on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.tormevex.liblog.DataBinderMapperImpl());
    result.add(new com.tormevex.pkginstaller.DataBinderMapperImpl());
    result.add(new com.tormevex.utils.DataBinderMapperImpl());
    result.add(new com.lib.skin.DataBinderMapperImpl());
    result.add(new com.tv.libflow.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For example, R.layout.item_vod_six maps to 3 and reaches the third case. An id from any
    // layout not put above gives 0 and skips straight to the final return null.
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to belong here. Views of other layouts
      // therefore never hit the null-tag exception in this method.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There is no default branch. Every value stored in LAYOUT_IDS is between 1 and 13 and has a
      // case, so every positive code either returns or throws.
      switch(localizedLayoutId) {
        case  1: {
          // Only the exact "_0" tag is accepted. A tag of the right layout with any other suffix
          // still throws IllegalArgumentException.
          if ("layout/dialog_tip_0".equals(tag)) {
            return new DialogTipBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringConcat.concat("The tag for dialog_tip is invalid. Received: ", tag));
        }
        case  2: {
          if ("layout/item_search_vod_0".equals(tag)) {
            return new ItemSearchVodBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringConcat.concat("The tag for item_search_vod is invalid. Received: ", tag));
        }
        case  3: {
          if ("layout/item_vod_six_0".equals(tag)) {
            return new ItemVodSixBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringConcat.concat("The tag for item_vod_six is invalid. Received: ", tag));
        }
        case  4: {
          if ("layout/layout_loading_fail_0".equals(tag)) {
            // The bindings for codes 4 and 9 to 13 are built from a View array, so the single view
            // is wrapped in a one-element array. These are the same codes the array overload
            // accepts.
            return new LayoutLoadingFailBinding(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException(StringConcat.concat("The tag for layout_loading_fail is invalid. Received: ", tag));
        }
        case  5: {
          if ("layout/layout_remote_push_tip_0".equals(tag)) {
            return new LayoutRemotePushTipBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringConcat.concat("The tag for layout_remote_push_tip is invalid. Received: ", tag));
        }
        case  6: {
          if ("layout/layout_remove_0".equals(tag)) {
            return new LayoutRemoveBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringConcat.concat("The tag for layout_remove is invalid. Received: ", tag));
        }
        case  7: {
          if ("layout/layout_shadow_0".equals(tag)) {
            return new LayoutShadowBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringConcat.concat("The tag for layout_shadow is invalid. Received: ", tag));
        }
        case  8: {
          if ("layout/layout_skin_remove_0".equals(tag)) {
            return new LayoutSkinRemoveBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringConcat.concat("The tag for layout_skin_remove is invalid. Received: ", tag));
        }
        case  9: {
          if ("layout/layout_vod_item_hori_episode_0".equals(tag)) {
            return new LayoutVodItemHoriEpisodeBinding(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException(StringConcat.concat("The tag for layout_vod_item_hori_episode is invalid. Received: ", tag));
        }
        case  10: {
          if ("layout/layout_vod_item_icon_0".equals(tag)) {
            return new LayoutVodItemIconBinding(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException(StringConcat.concat("The tag for layout_vod_item_icon is invalid. Received: ", tag));
        }
        case  11: {
          if ("layout/layout_vod_item_title_0".equals(tag)) {
            return new LayoutVodItemTitleBinding(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException(StringConcat.concat("The tag for layout_vod_item_title is invalid. Received: ", tag));
        }
        case  12: {
          if ("layout/layout_vod_item_ver_episode_0".equals(tag)) {
            return new LayoutVodItemVerEpisodeBinding(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException(StringConcat.concat("The tag for layout_vod_item_ver_episode is invalid. Received: ", tag));
        }
        case  13: {
          if ("layout/view_search_0".equals(tag)) {
            return new ViewSearchBinding(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException(StringConcat.concat("The tag for view_search is invalid. Received: ", tag));
        }
      }
    }
    // Reached only when the id gave 0, because every case above either returns or throws.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Returning early on an empty array keeps the views[0] read below in bounds. It also means an
    // empty array never causes an exception, even when the layout id is one of this mapper's.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. The other views in the array are passed to the
      // binding unchecked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only codes 4 and 9 to 13 have cases here. A known id with code 1 to 3 or 5 to 8 matches no
      // case and falls through to return null instead of throwing.
      switch(localizedLayoutId) {
        case  4: {
          if ("layout/layout_loading_fail_0".equals(tag)) {
            return new LayoutLoadingFailBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException(StringConcat.concat("The tag for layout_loading_fail is invalid. Received: ", tag));
        }
        case  9: {
          if ("layout/layout_vod_item_hori_episode_0".equals(tag)) {
            return new LayoutVodItemHoriEpisodeBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException(StringConcat.concat("The tag for layout_vod_item_hori_episode is invalid. Received: ", tag));
        }
        case  10: {
          if ("layout/layout_vod_item_icon_0".equals(tag)) {
            return new LayoutVodItemIconBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException(StringConcat.concat("The tag for layout_vod_item_icon is invalid. Received: ", tag));
        }
        case  11: {
          if ("layout/layout_vod_item_title_0".equals(tag)) {
            return new LayoutVodItemTitleBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException(StringConcat.concat("The tag for layout_vod_item_title is invalid. Received: ", tag));
        }
        case  12: {
          if ("layout/layout_vod_item_ver_episode_0".equals(tag)) {
            return new LayoutVodItemVerEpisodeBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException(StringConcat.concat("The tag for layout_vod_item_ver_episode is invalid. Received: ", tag));
        }
        case  13: {
          if ("layout/view_search_0".equals(tag)) {
            return new ViewSearchBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException(StringConcat.concat("The tag for view_search is invalid. Received: ", tag));
        }
      }
    }
    // Reached when the id is unknown, or when it is known but has no case in this overload's
    // switch.
    return null;
  }
}
