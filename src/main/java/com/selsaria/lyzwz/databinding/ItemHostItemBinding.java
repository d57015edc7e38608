/*
 * Declares the typed binding for the item_host_item layout. It exposes the use button and the
 * state icon as public fields and holds the row's HostBean in mData. The static inflate and bind
 * methods resolve R.layout.item_host_item, using DataBindingUtil's default component when none is
 * given. The concrete subclass implements setData and fills the views.
 */
package com.selsaria.lyzwz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selsaria.lyzwz.R;
import com.selsaria.lyzwz.data.HostBean;

/**
 * Binding for the item_host_item row: voice picture, name and the preview state icon.
 */
public abstract class ItemHostItemBinding extends ViewDataBinding {
  /**
   * Public so the row's holder can attach a click listener; no bean value is bound to this button.
   */
  @NonNull
  public final Button btnUse;

  /**
   * Its image is set by the subclass from data.state on every rebind.
   */
  @NonNull
  public final ImageView ivState;

  @Bindable
  protected HostBean mData;

  protected ItemHostItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnUse,
      ImageView ivState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUse = btnUse;
    // Both are filled from view slots chosen by the subclass, so they are usable as soon as the
    // constructor returns.
    this.ivState = ivState;
  }

  public abstract void setData(@Nullable HostBean data);

  @Nullable
  public HostBean getData() {
    return mData;
  }

  @NonNull
  public static ItemHostItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the component as Object; DataBindingUtil.inflate with R.layout.item_host_item is the
   * non-deprecated route.
   */
  @NonNull
  @Deprecated
  public static ItemHostItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHostItemBinding>inflateInternal(inflater, R.layout.item_host_item, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHostItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHostItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemHostItemBinding>inflateInternal(inflater, R.layout.item_host_item, null, false, component);
  }

  public static ItemHostItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the component as Object; DataBindingUtil.bind(view, component) is the non-deprecated
   * route.
   */
  @Deprecated
  public static ItemHostItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemHostItemBinding)bind(component, view, R.layout.item_host_item);
  }
}
