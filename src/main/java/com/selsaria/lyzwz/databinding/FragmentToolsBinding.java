/*
 * Gives typed access to the views of the fragment_tools layout and holds a ToolsVM model for them.
 * The inflate and bind factories create or attach an instance through the ViewDataBinding base
 * class. The constructor stores the seven views that carry ids. setVm is left abstract; it is
 * where a subclass takes a new model. The model lives in mVm, which getVm returns.
 */
package com.selsaria.lyzwz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selsaria.lyzwz.R;
import com.selsaria.lyzwz.tools.ToolsVM;

public abstract class FragmentToolsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clHot;

  @NonNull
  public final ConstraintLayout clTools;

  @NonNull
  public final ImageView ivOpenView;

  @NonNull
  public final RecyclerView rvHot;

  @NonNull
  public final RecyclerView rvTools;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final TextView tvTools;

  @Bindable
  protected ToolsVM mVm;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The views arrive
   * already located in the inflated tree and are stored unchanged.
   */
  protected FragmentToolsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clHot, ConstraintLayout clTools, ImageView ivOpenView, RecyclerView rvHot,
      RecyclerView rvTools, TextView tvHot, TextView tvTools) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clHot = clHot;
    this.clTools = clTools;
    this.ivOpenView = ivOpenView;
    this.rvHot = rvHot;
    this.rvTools = rvTools;
    this.tvHot = tvHot;
    this.tvTools = tvTools;
  }

  public abstract void setVm(@Nullable ToolsVM vm);

  @Nullable
  public ToolsVM getVm() {
    return mVm;
  }

  /**
   * Uses the library's default component. With attachToRoot false, the root only supplies layout
   * params and the new view is not added to it.
   */
  @NonNull
  public static FragmentToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentToolsBinding>inflateInternal(inflater, R.layout.fragment_tools, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no parent layout params apply and the caller attaches the root
   * itself.
   */
  @NonNull
  public static FragmentToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout id fixes every overload to fragment_tools; the component is handed through
    // untouched.
    return ViewDataBinding.<FragmentToolsBinding>inflateInternal(inflater, R.layout.fragment_tools, null, false, component);
  }

  /**
   * Attaches to a view tree already inflated from fragment_tools, whose root is passed here.
   */
  public static FragmentToolsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentToolsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for the view belongs to fragment_tools.
    return (FragmentToolsBinding)bind(component, view, R.layout.fragment_tools);
  }
}
