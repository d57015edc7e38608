/*
 * Declares the binding type for fragment_home, exposing a Banner, two ImageViews, two
 * RecyclerViews and a HomeVM variable to the code that drives the screen. Concrete subclasses pass
 * the five views to the protected constructor and implement setViewModel. getViewModel returns
 * whatever that setter last stored in mViewModel, or null before any call. Each static inflate or
 * bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_home, filling in DataBindingUtil's default component when the caller gives
 * none.
 */
package com.selsaria.lyzwz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selsaria.lyzwz.R;
import com.selsaria.lyzwz.home.HomeVM;
import com.youth.banner.Banner;

/**
 * Binding for fragment_home: banner, the two entry images, the tool grids and the viewModel variable.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView ivAllAudio;

  @NonNull
  public final ImageView ivRecordToWord;

  @NonNull
  public final RecyclerView rvHot;

  @NonNull
  public final RecyclerView rvTools;

  @Bindable
  protected HomeVM mViewModel;

  /**
   * Views arrive in the order banner, ivAllAudio, ivRecordToWord, rvHot, rvTools, and each is
   * stored once in a final field.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner, ImageView ivAllAudio, ImageView ivRecordToWord, RecyclerView rvHot,
      RecyclerView rvTools) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.ivAllAudio = ivAllAudio;
    this.ivRecordToWord = ivRecordToWord;
    this.rvHot = rvHot;
    this.rvTools = rvTools;
  }

  public abstract void setViewModel(@Nullable HomeVM viewModel);

  @Nullable
  public HomeVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The view is attached to root only when attachToRoot is true; root may be null, and then no
    // parent layout params are applied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_home, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, through the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_home, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    // Binds a view already inflated from fragment_home, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the generic result, so a view from any other layout makes this cast fail.
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
