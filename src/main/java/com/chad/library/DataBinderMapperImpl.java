package com.chad.library;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The mapper the data binding compiler generates for this library module. The module has no
 * layouts of its own, so it binds nothing and only names its binding variable ids.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Indexed by BR id; 0 is always "_all", meaning every property changed.
   */
  private static final SparseArray<String> BR_KEYS = new SparseArray<String>(4);

  static {
    BR_KEYS.put(0, "_all");
    BR_KEYS.put(1, "data");
    BR_KEYS.put(2, "viewModel");
    BR_KEYS.put(3, "vm");
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any layout id gives null here, since this module owns no layouts.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // 0 means no layout of this module matches the tag.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // An unknown id gives null, as SparseArray.get returns for a missing key.
    return BR_KEYS.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base adapters mapper is declared as a dependency so its ids are merged too.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
