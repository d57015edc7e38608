/*
 * Base binding type for layout_remind_vip: it holds the layout's VIP button and image view as
 * fields for callers. The inflate and bind overloads create or attach an instance through
 * DataBindingUtil, using the default component unless one is given. The layout declares no
 * variables.
 */
package com.selsaria.lyzwz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selsaria.lyzwz.R;

/**
 * Binding for layout_remind_vip exposing its image and button; no variables.
 */
public abstract class LayoutRemindVipBinding extends ViewDataBinding {
  @NonNull
  public final Button btnVip;

  @NonNull
  public final ImageView iv;

  protected LayoutRemindVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnVip, ImageView iv) {
    super(_bindingComponent, _root, _localFieldCount);
    // Set once from the views the implementation maps; both fields are final.
    this.btnVip = btnVip;
    this.iv = iv;
  }

  @NonNull
  public static LayoutRemindVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_remind_vip, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LayoutRemindVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutRemindVipBinding>inflateInternal(inflater, R.layout.layout_remind_vip, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutRemindVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach; the caller adds the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_remind_vip, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LayoutRemindVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutRemindVipBinding>inflateInternal(inflater, R.layout.layout_remind_vip, null, false, component);
  }

  public static LayoutRemindVipBinding bind(@NonNull View view) {
    // The view must be the root of a layout_remind_vip layout, since the result is cast to this
    // type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static LayoutRemindVipBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutRemindVipBinding)bind(component, view, R.layout.layout_remind_vip);
  }
}
