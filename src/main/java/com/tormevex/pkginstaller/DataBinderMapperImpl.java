/*
 * Binding mapper for a module with no bindable layouts of its own: every lookup returns null or 0.
 * collectDependencies lists the base adapters mapper and the liblog module's mapper, so binding
 * requests can be resolved by those instead; the tag checks only fire for ids placed in
 * tagCheckedLayouts.
 */
package com.tormevex.pkginstaller;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Starts empty, so get returns 0 for any id.
   */
  public static final SparseIntArray tagCheckedLayouts = new SparseIntArray(0);

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.tormevex.liblog.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    if(tagCheckedLayouts.get(layoutId) > 0) {
      if(view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] view,
      int layoutId) {
    // An empty array yields null here, before view[0] could throw an index error.
    if(view.length == 0) {
    return null;
    }
    if(tagCheckedLayouts.get(layoutId) > 0) {
      if(view[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // No layout of this module has a binding.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // This module has no bound variables of its own.
    return null;
  }
}
