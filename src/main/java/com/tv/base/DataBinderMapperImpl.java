package com.tv.base;

import text.BindingErrors;

import app.binding.ItemStateBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import lookup.BindingNameToIdMap;

import app.ui.binding.NetworkErrorBinding;
import app.ui.binding.ItemScoreBinding;
import app.ui.binding.SearchViewBinding;

/**
 * Maps layout resource ids to generated binding classes for this module and hands other modules'
 * layouts to the mappers listed in collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Translates a layout resource id to a small local key (3, 5, 8 or 9); SparseIntArray.get
     * returns 0 for an unknown id, which both lookups treat as "not handled here". Keys 1, 2, 4, 6
     * and 7 (item_search_vod, item_vod_six, layout_remote_push_tip, layout_vod_item_icon and
     * layout_vod_item_title) belong to layouts that nothing in the app shows.
     */
    public static final SparseIntArray layoutIdMap = new SparseIntArray(4);

    static {
        layoutIdMap.put(R.layout.layout_loading_fail, 3);
        layoutIdMap.put(R.layout.layout_shadow, 5);
        layoutIdMap.put(R.layout.layout_vod_item_ver_episode, 8);
        layoutIdMap.put(R.layout.view_search, 9);
    }

    @Override // androidx.databinding.DataBinderMapper
    public final List<DataBinderMapper> collectDependencies() {
        // Capacity 7 matches the seven dependency mappers added below.
        ArrayList<DataBinderMapper> result = new ArrayList<>(7);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.tormevex.liblog.DataBinderMapperImpl());
        result.add(new com.tormevex.pkginstaller.DataBinderMapperImpl());
        result.add(new com.tormevex.utils.DataBinderMapperImpl());
        result.add(new com.lib.skin.DataBinderMapperImpl());
        result.add(new com.tv.libflow.DataBinderMapperImpl());
        result.add(new me.jessyan.autosize.DataBinderMapperImpl());
        return result;
    }

    @Override // androidx.databinding.DataBinderMapper
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int localizedLayoutId) {
        // The keys are the switch cases below, so adding a layout needs both a put above and a new
        // case.
        int layoutId = layoutIdMap.get(localizedLayoutId);
        if (layoutId > 0) {
            Object tag = view.getTag();
            // A root without a tag cannot be matched to a layout variant, so this throws instead
            // of returning null, which would hand the layout on to another mapper.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (layoutId) {
                case 3:
                    // Only the "_0" tag is accepted, so each layout has a single configuration; a
                    // layout with another variant tag fails here.
                    if ("layout/layout_loading_fail_0".equals(tag)) {
                        return new NetworkErrorBinding(new View[]{view});
                    }
                    throw new IllegalArgumentException(BindingErrors.withPrefix(tag, "The tag for layout_loading_fail is invalid. Received: "));
                case 5:
                    if ("layout/layout_shadow_0".equals(tag)) {
                        // Key 5 is handled only in this single-view lookup; the view-array lookup
                        // below returns null for it.
                        return new ItemStateBinding(1, view);
                    }
                    throw new IllegalArgumentException(BindingErrors.withPrefix(tag, "The tag for layout_shadow is invalid. Received: "));
                case 8:
                    if ("layout/layout_vod_item_ver_episode_0".equals(tag)) {
                        return new ItemScoreBinding(new View[]{view});
                    }
                    throw new IllegalArgumentException(BindingErrors.withPrefix(tag, "The tag for layout_vod_item_ver_episode is invalid. Received: "));
                case 9:
                    if ("layout/view_search_0".equals(tag)) {
                        return new SearchViewBinding(new View[]{view});
                    }
                    throw new IllegalArgumentException(BindingErrors.withPrefix(tag, "The tag for view_search is invalid. Received: "));
            }
        }
        return null;
    }

    @Override // androidx.databinding.DataBinderMapper
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int localizedLayoutId) {
        // An empty array has no first view to read a tag from, so it yields null before any
        // lookup.
        if (views.length == 0) {
            return null;
        }
        int layoutId = layoutIdMap.get(localizedLayoutId);
        if (layoutId <= 0) {
            return null;
        }
        // Only the first view's tag is checked; for merge-style layouts the remaining views are
        // passed to the binding unchecked.
        Object tag = views[0].getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Key 3 is split out ahead of the switch; together with cases 8 and 9 these are the only
        // keys that build a binding from several root views.
        if (layoutId != 3) {
            switch (layoutId) {
                case 8:
                    if (!"layout/layout_vod_item_ver_episode_0".equals(tag)) {
                        throw new IllegalArgumentException(BindingErrors.withPrefix(tag, "The tag for layout_vod_item_ver_episode is invalid. Received: "));
                    }
                    return new ItemScoreBinding(views);
                case 9:
                    if (!"layout/view_search_0".equals(tag)) {
                        throw new IllegalArgumentException(BindingErrors.withPrefix(tag, "The tag for view_search is invalid. Received: "));
                    }
                    return new SearchViewBinding(views);
                // Key 5 comes here and returns null, since its binding takes a single root view.
                default:
                    return null;
            }
        } else {
            if (!"layout/layout_loading_fail_0".equals(tag)) {
                throw new IllegalArgumentException(BindingErrors.withPrefix(tag, "The tag for layout_loading_fail is invalid. Received: "));
            }
            return new NetworkErrorBinding(views);
        }
    }

    @Override // androidx.databinding.DataBinderMapper
    public final int getLayoutId(String tag) {
        Integer tmpVal;
        if (tag == null || (tmpVal = (Integer) BindingNameToIdMap.nameToIdMap.get(tag)) == null) {
            return 0;
        }
        return tmpVal.intValue();
    }

    @Override
    public String convertBrIdToString(int localId) {
        // The bindings of this module are set through their own setters, not by variable id.
        return null;
    }
}
