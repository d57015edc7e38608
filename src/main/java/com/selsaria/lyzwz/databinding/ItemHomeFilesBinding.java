/*
 * Declares the typed binding for the item_home_files layout. It holds the row's ItemHomeFiles in
 * the bindable field mData and offers static inflate and bind entry points. The overloads without
 * a component pass DataBindingUtil's default component to the component-taking overloads, which
 * inflate R.layout.item_home_files or attach to an existing view of it. The concrete subclass
 * supplies setData, which stores the value and schedules the views to refresh.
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
import com.selsaria.lyzwz.data.ItemHomeFiles;

/**
 * Binding for one item_home_files row holding an ItemHomeFiles.
 */
public abstract class ItemHomeFilesBinding extends ViewDataBinding {
  /**
   * Read by the subclass each time it binds. It stays null until setData runs, and while it is
   * null the row's three text views are cleared.
   */
  @Bindable
  protected ItemHomeFiles mData;

  protected ItemHomeFilesBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // _localFieldCount is the number of observable fields the subclass tracks; it is passed
    // straight to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setData(@Nullable ItemHomeFiles data);

  @Nullable
  public ItemHomeFiles getData() {
    return mData;
  }

  @NonNull
  public static ItemHomeFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the caller adds the row
    // itself, as a list adapter does.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_home_files, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemHomeFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHomeFilesBinding>inflateInternal(inflater, R.layout.item_home_files, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeFilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_home_files, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemHomeFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemHomeFilesBinding>inflateInternal(inflater, R.layout.item_home_files, null, false, component);
  }

  public static ItemHomeFilesBinding bind(@NonNull View view) {
    // Use this for a view already inflated from item_home_files instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemHomeFilesBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemHomeFilesBinding)bind(component, view, R.layout.item_home_files);
  }
}
