/*
 * Base binding type for layout_file_share_dialog: it holds the layout's RecyclerView and cancel
 * TextView as fields callers can reach directly. inflate and bind create or attach an instance
 * through DataBindingUtil. The layout declares no variables, so there is nothing to set
 * afterwards.
 */
package com.selsaria.lyzwz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selsaria.lyzwz.R;

/**
 * Binding for layout_file_share_dialog exposing its list and cancel text; no variables.
 */
public abstract class LayoutFileShareDialogBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvItem;

  @NonNull
  public final TextView tvCancel;

  protected LayoutFileShareDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvItem, TextView tvCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    // Assigned once here; both fields are final and marked non-null, so the layout must contain
    // both ids.
    this.rvItem = rvItem;
    this.tvCancel = tvCancel;
  }

  @NonNull
  public static LayoutFileShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_file_share_dialog, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LayoutFileShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutFileShareDialogBinding>inflateInternal(inflater, R.layout.layout_file_share_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutFileShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach; the caller adds the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_file_share_dialog, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LayoutFileShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutFileShareDialogBinding>inflateInternal(inflater, R.layout.layout_file_share_dialog, null, false, component);
  }

  public static LayoutFileShareDialogBinding bind(@NonNull View view) {
    // The view must be the root of this layout, since the result is cast to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static LayoutFileShareDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutFileShareDialogBinding)bind(component, view, R.layout.layout_file_share_dialog);
  }
}
