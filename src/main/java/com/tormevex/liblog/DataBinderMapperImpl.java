/*
 * Maps layout ids to bindings for a module that has none: each getDataBinder returns null after an
 * optional tag check, and getLayoutId gives 0. Its one real effect is collectDependencies, which
 * hands the framework the base adapters mapper so lookups can go there.
 */
package com.tormevex.liblog;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Layouts whose root view needs a tag; it starts empty, so get returns the default 0 and the tag
   * check is skipped.
   */
  public static final SparseIntArray tagCheckedLayouts = new SparseIntArray(0);

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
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
    // Returns before view[0] is read, so an empty array cannot throw.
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
