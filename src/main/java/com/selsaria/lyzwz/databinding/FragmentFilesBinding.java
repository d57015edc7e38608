/*
 * Declares the binding type for fragment_files: final references to a CheckBox, a ConstraintLayout
 * bar, a RecyclerView and a TextView, plus a FilesVM variable. Subclasses receive the views
 * through the constructor and implement setViewModel, which stores the model into mViewModel.
 * getViewModel just returns that field, so it is null until a model is set. The static inflate and
 * bind overloads all resolve to inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_files, using DataBindingUtil's default component where none is given.
 */
package com.selsaria.lyzwz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selsaria.lyzwz.R;
import com.selsaria.lyzwz.files.FilesVM;

/**
 * Binding for fragment_files: the file list, the manage bar and the viewModel variable.
 */
public abstract class FragmentFilesBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ConstraintLayout clDeal;

  @NonNull
  public final RecyclerView rvItem;

  @NonNull
  public final TextView tvDeal;

  @Bindable
  protected FilesVM mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots to allocate; concrete
   * subclasses choose it.
   */
  protected FragmentFilesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkbox, ConstraintLayout clDeal, RecyclerView rvItem, TextView tvDeal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
    this.clDeal = clDeal;
    this.rvItem = rvItem;
    this.tvDeal = tvDeal;
  }

  /**
   * The concrete subclass stores the model in mViewModel, flags it dirty and requests a rebind.
   */
  public abstract void setViewModel(@Nullable FilesVM viewModel);

  @Nullable
  public FilesVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Defaults the component, then delegates to the deprecated overload, which is the one that
    // actually inflates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_files, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFilesBinding>inflateInternal(inflater, R.layout.fragment_files, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_files, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFilesBinding>inflateInternal(inflater, R.layout.fragment_files, null, false, component);
  }

  public static FragmentFilesBinding bind(@NonNull View view) {
    // Returns the binding attached to a view already inflated from fragment_files, or creates one,
    // through the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentFilesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's layout is fragment_files; another layout yields a different
    // binding class and a ClassCastException.
    return (FragmentFilesBinding)bind(component, view, R.layout.fragment_files);
  }
}
