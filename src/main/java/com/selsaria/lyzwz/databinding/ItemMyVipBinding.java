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
import com.selsaria.lyzwz.data.MyItemBean2;

/**
 * Binding for one item_my_vip row holding a MyItemBean2 (three image and name pairs).
 */
public abstract class ItemMyVipBinding extends ViewDataBinding {
  @Bindable
  protected MyItemBean2 mData;

  protected ItemMyVipBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the value and schedule a rebind. With null, all three images get 0 and
   * all three names are cleared.
   */
  public abstract void setData(@Nullable MyItemBean2 data);

  @Nullable
  public MyItemBean2 getData() {
    // Returns the last value passed to setData, or null if none has been set.
    return mData;
  }

  @NonNull
  public static ItemMyVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_my_vip, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemMyVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMyVipBinding>inflateInternal(inflater, R.layout.item_my_vip, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMyVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_my_vip, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemMyVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMyVipBinding>inflateInternal(inflater, R.layout.item_my_vip, null, false, component);
  }

  /**
   * Expects the root view of an item_my_vip layout; the binding found for it is cast to this type.
   */
  public static ItemMyVipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemMyVipBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMyVipBinding)bind(component, view, R.layout.item_my_vip);
  }
}
