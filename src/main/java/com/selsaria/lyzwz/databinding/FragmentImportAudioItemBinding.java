/*
 * Declares the binding type for fragment_import_audio_item, with two final view references, a
 * LoadingLayout and a RecyclerView, and no variables. Subclasses pass both views through the
 * protected constructor. The inflate overloads create the layout via inflateInternal, with or
 * without a parent, and the bind overloads wrap an existing view. Overloads without a component
 * parameter supply DataBindingUtil's default.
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
import com.weavey.loading.lib.LoadingLayout;

/**
 * Binding for fragment_import_audio_item with no variables; it exposes the loading layout and the audio list inside it.
 */
public abstract class FragmentImportAudioItemBinding extends ViewDataBinding {
  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final RecyclerView rvItem;

  protected FragmentImportAudioItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingLayout loadingLayout,
      RecyclerView rvItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingLayout = loadingLayout;
    // Both references are final and set only here, so they stay fixed for the life of the binding.
    this.rvItem = rvItem;
  }

  @NonNull
  public static FragmentImportAudioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImportAudioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentImportAudioItemBinding>inflateInternal(inflater, R.layout.fragment_import_audio_item, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentImportAudioItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImportAudioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is detached and has no parent layout params.
    return ViewDataBinding.<FragmentImportAudioItemBinding>inflateInternal(inflater, R.layout.fragment_import_audio_item, null, false, component);
  }

  public static FragmentImportAudioItemBinding bind(@NonNull View view) {
    // Uses the default component to bind an existing view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentImportAudioItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws ClassCastException if the view came from another layout, since the returned binding
    // would be a different class.
    return (FragmentImportAudioItemBinding)bind(component, view, R.layout.fragment_import_audio_item);
  }
}
