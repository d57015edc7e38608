/*
 * Declares the typed binding for the item_vip_info layout. It holds the row's VipInfoBean in the
 * bindable field mData, with a getter and an abstract setData for the concrete subclass. Every
 * static inflate and bind method resolves R.layout.item_vip_info. The overloads without a
 * component forward DataBindingUtil's default component to the deprecated overloads, which do the
 * inflation or binding.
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
import com.selsaria.lyzwz.data.VipInfoBean;

/**
 * Binding for one item_vip_info row holding a VipInfoBean.
 */
public abstract class ItemVipInfoBinding extends ViewDataBinding {
  /**
   * Null until the subclass's setData runs; getData returns it unchanged.
   */
  @Bindable
  protected VipInfoBean mData;

  protected ItemVipInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // _localFieldCount is the number of observable fields the subclass tracks; it is passed
    // straight to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setData(@Nullable VipInfoBean data);

  @Nullable
  public VipInfoBean getData() {
    return mData;
  }

  @NonNull
  public static ItemVipInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, a list adapter can add the row itself while root still supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_vip_info, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemVipInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVipInfoBinding>inflateInternal(inflater, R.layout.item_vip_info, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVipInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not applied until the view is
    // added to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_vip_info, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemVipInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemVipInfoBinding>inflateInternal(inflater, R.layout.item_vip_info, null, false, component);
  }

  public static ItemVipInfoBinding bind(@NonNull View view) {
    // Use this for a view already inflated from item_vip_info instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemVipInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_vip_info.
    return (ItemVipInfoBinding)bind(component, view, R.layout.item_vip_info);
  }
}
