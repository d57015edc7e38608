/*
 * Declares the binding type for the fragment_choose_host_item layout, holding one RecyclerView
 * reference that subclasses supply through the constructor. Every inflate overload ends in
 * inflateInternal with that layout id, and DataBindingUtil's default component is used where none
 * is given. The bind overloads do the same for an existing view. The cast to this type relies on
 * that view having been inflated from this layout.
 */
package com.selsaria.lyzwz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selsaria.lyzwz.R;

/**
 * Binding for fragment_choose_host_item with no variables; it exposes the voice list.
 */
public abstract class FragmentChooseHostItemBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvItem;

  protected FragmentChooseHostItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvItem) {
    super(_bindingComponent, _root, _localFieldCount);
    // Final field set once here, so callers reach the list through it instead of through
    // findViewById.
    this.rvItem = rvItem;
  }

  @NonNull
  public static FragmentChooseHostItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the default component makes the deprecated overload the single path to
    // inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChooseHostItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_choose_host_item and returns the binding the data
    // binding mapper creates for it.
    return ViewDataBinding.<FragmentChooseHostItemBinding>inflateInternal(inflater, R.layout.fragment_choose_host_item, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChooseHostItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChooseHostItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the view is created detached, and the caller must
    // add binding.getRoot() itself.
    return ViewDataBinding.<FragmentChooseHostItemBinding>inflateInternal(inflater, R.layout.fragment_choose_host_item, null, false, component);
  }

  public static FragmentChooseHostItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChooseHostItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the generic result of ViewDataBinding.bind; the cast fails if the view's layout maps
    // to a different binding class.
    return (FragmentChooseHostItemBinding)bind(component, view, R.layout.fragment_choose_host_item);
  }
}
