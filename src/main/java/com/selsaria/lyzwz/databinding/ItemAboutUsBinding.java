/*
 * Declares the typed handle for the item_about_us layout. It holds the bound AboutUsBean and
 * offers static factories that either inflate the layout or attach to a view already inflated from
 * it. Each shorter factory fills in DataBindingUtil's default component and forwards to the
 * overload taking a component. That overload hands the layout id to ViewDataBinding, and the
 * concrete subclass stores the data and refreshes the views.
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
import com.selsaria.lyzwz.data.AboutUsBean;

/**
 * Binding for one item_about_us row holding an AboutUsBean.
 */
public abstract class ItemAboutUsBinding extends ViewDataBinding {
  /**
   * Written by the subclass's setData and read back by getData; it may be null.
   */
  @Bindable
  protected AboutUsBean mData;

  /**
   * _localFieldCount is the number of observable fields the binding tracks; the subclass passes 0,
   * so none are watched.
   */
  protected ItemAboutUsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the item, mark it dirty and request a rebind rather than touching the
   * views at once.
   */
  public abstract void setData(@Nullable AboutUsBean data);

  @Nullable
  public AboutUsBean getData() {
    return mData;
  }

  @NonNull
  public static ItemAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Without a component argument the default one from DataBindingUtil is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_about_us, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAboutUsBinding>inflateInternal(inflater, R.layout.item_about_us, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_about_us, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAboutUsBinding>inflateInternal(inflater, R.layout.item_about_us, null, false, component);
  }

  /**
   * The view must be the root of an item_about_us layout, since the result is cast to this type.
   */
  public static ItemAboutUsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemAboutUsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemAboutUsBinding)bind(component, view, R.layout.item_about_us);
  }
}
