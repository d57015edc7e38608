/*
 * Base binding type for the item_vip_item layout, holding one GoodsListBean.DataDTO. Callers get
 * an instance through inflate or bind, each going through DataBindingUtil with the default
 * component unless one is given. They then hand it the item with setData, which the implementation
 * turns into a rebind.
 */
package com.selsaria.lyzwz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selsaria.lyzwz.R;
import com.selsaria.lyzwz.data.GoodsListBean;

/**
 * Binding for one item_vip_item cell holding a GoodsListBean.DataDTO.
 */
public abstract class ItemVipItemBinding extends ViewDataBinding {
  @Bindable
  protected GoodsListBean.DataDTO mData;

  protected ItemVipItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementation stores the item, marks it dirty and asks for a rebind.
   */
  public abstract void setData(@Nullable GoodsListBean.DataDTO data);

  @Nullable
  public GoodsListBean.DataDTO getData() {
    // Returns the last item passed to setData, or null before the first call.
    return mData;
  }

  @NonNull
  public static ItemVipItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default DataBindingComponent, which is null unless the app set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_vip_item, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemVipItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVipItemBinding>inflateInternal(inflater, R.layout.item_vip_item, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVipItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach; the caller adds the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_vip_item, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemVipItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemVipItemBinding>inflateInternal(inflater, R.layout.item_vip_item, null, false, component);
  }

  public static ItemVipItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemVipItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_vip_item layout, since the result is cast to this type.
    return (ItemVipItemBinding)bind(component, view, R.layout.item_vip_item);
  }
}
