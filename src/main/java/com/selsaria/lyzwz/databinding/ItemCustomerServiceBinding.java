/*
 * Declares the typed view holder for the item_customer_service layout. It exposes the btnService
 * button and the iv image, plus a bindable ServiceBean, mData. inflate builds a new tree from the
 * layout, and bind wraps an existing root of it; both defer to ViewDataBinding for the concrete
 * instance. setData is implemented by the subclass, and getData returns the last bean set.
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
import com.selsaria.lyzwz.data.ServiceBean;

public abstract class ItemCustomerServiceBinding extends ViewDataBinding {
  @NonNull
  public final Button btnService;

  @NonNull
  public final ImageView iv;

  /**
   * Null until setData runs; getData reads it back unchanged.
   */
  @Bindable
  protected ServiceBean mData;

  /**
   * Receives just these two views; the layout's other bound views are held privately by the
   * subclass.
   */
  protected ItemCustomerServiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnService, ImageView iv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnService = btnService;
    this.iv = iv;
  }

  public abstract void setData(@Nullable ServiceBean data);

  @Nullable
  public ServiceBean getData() {
    return mData;
  }

  @NonNull
  public static ItemCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false it only borrows root's layout
    // parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_customer_service, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCustomerServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no parent layout parameters.
    return ViewDataBinding.<ItemCustomerServiceBinding>inflateInternal(inflater, R.layout.item_customer_service, null, false, component);
  }

  public static ItemCustomerServiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCustomerServiceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an item_customer_service tree.
    return (ItemCustomerServiceBinding)bind(component, view, R.layout.item_customer_service);
  }
}
