/*
 * Gives typed access to the views of the fragment_my layout and holds a MyVM model for them. The
 * inflate and bind factories create or attach an instance through the ViewDataBinding base class.
 * The constructor stores the six views that carry ids. setViewModel is left abstract; it is where
 * a subclass takes a new model and pushes it into the views. The model lives in mViewModel, which
 * getViewModel returns and which stays null until a subclass assigns it.
 */
package com.selsaria.lyzwz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selsaria.lyzwz.R;
import com.selsaria.lyzwz.my.MyVM;

public abstract class FragmentMyBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clVip;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageFilterView ivAvatar;

  @NonNull
  public final ImageView ivTopVip;

  @NonNull
  public final RecyclerView rvItem;

  @NonNull
  public final TextView tvLevel;

  @Bindable
  protected MyVM mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The view arguments
   * arrive already located in the inflated tree and are stored unchanged, so none of them is
   * looked up again later.
   */
  protected FragmentMyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clVip, ImageView img2, ImageFilterView ivAvatar, ImageView ivTopVip,
      RecyclerView rvItem, TextView tvLevel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clVip = clVip;
    this.img2 = img2;
    this.ivAvatar = ivAvatar;
    this.ivTopVip = ivTopVip;
    this.rvItem = rvItem;
    this.tvLevel = tvLevel;
  }

  public abstract void setViewModel(@Nullable MyVM viewModel);

  @Nullable
  public MyVM getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the library's default binding component. With attachToRoot false, the root only supplies
   * layout params and the new view is not added to it.
   */
  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id ties every overload to fragment_my; the Object component is handed through
    // untouched.
    return ViewDataBinding.<FragmentMyBinding>inflateInternal(inflater, R.layout.fragment_my, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no parent layout params apply and the caller must attach the
   * returned root itself.
   */
  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMyBinding>inflateInternal(inflater, R.layout.fragment_my, null, false, component);
  }

  /**
   * Attaches to a view tree that was already inflated from fragment_my; the view passed in is
   * expected to be that layout's root.
   */
  public static FragmentMyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentMyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for the view belongs to fragment_my.
    return (FragmentMyBinding)bind(component, view, R.layout.fragment_my);
  }
}
