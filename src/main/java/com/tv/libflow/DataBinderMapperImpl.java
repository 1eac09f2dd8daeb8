/*
 * A data binding mapper for a module that binds no layouts of its own. layoutIdMap starts empty,
 * so both getDataBinder variants return null after a tag check, and collectDependencies names four
 * other mappers for the library to consult.
 */
package com.tv.libflow;

import binding.LayoutIdLookup;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  public static final SparseIntArray layoutIdMap = new SparseIntArray(0);

  @Override
  public final List collectDependencies() {
    ArrayList arrayList = new ArrayList(4);
    arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    arrayList.add(new com.tormevex.liblog.DataBinderMapperImpl());
    arrayList.add(new com.tormevex.utils.DataBinderMapperImpl());
    arrayList.add(new me.jessyan.autosize.DataBinderMapperImpl());
    return arrayList;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int i) {
    // A mapped layout requires a tag on the root view; with the map empty, get returns 0 and null
    // is returned directly.
    if (layoutIdMap.get(i) > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] viewArr, int i) {
    // An empty array returns before viewArr[0] is read.
    if (viewArr.length == 0) {
      return null;
    }
    if (layoutIdMap.get(i) > 0 && viewArr[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public final int getLayoutId(String str) {
    Integer num;
    // A null name, or one missing from LayoutIdLookup.sKeys, maps to 0.
    if (str == null || (num = (Integer) LayoutIdLookup.sKeys.get(str)) == null) {
      return 0;
    }
    return num.intValue();
  }

  @Override
  public String convertBrIdToString(int localId) {
    // This module has no bound variables of its own.
    return null;
  }
}
