/*
 * Exposes the search field and list of the fragment_audio_type_trans layout as public final
 * fields. Static inflate factories build an instance by inflating that layout, and the bind
 * factories attach to an existing view. The overloads without a component pass DataBindingUtil's
 * default component to the deprecated overloads that take one.
 */
package com.selsaria.lyzwz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selsaria.lyzwz.R;

public abstract class FragmentAudioTypeTransBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RecyclerView rvItem;

  /**
   * Stores both views exactly as received; a subclass must pass them in this order.
   */
  protected FragmentAudioTypeTransBinding(Object _bindingComponent, View _root,
                                          int _localFieldCount, EditText etSearch,
                                          RecyclerView rvItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.rvItem = rvItem;
  }

  @NonNull
  public static FragmentAudioTypeTransBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAudioTypeTransBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAudioTypeTransBinding>inflateInternal(inflater, R.layout.fragment_audio_type_trans, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAudioTypeTransBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAudioTypeTransBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAudioTypeTransBinding>inflateInternal(inflater, R.layout.fragment_audio_type_trans, null, false, component);
  }

  public static FragmentAudioTypeTransBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAudioTypeTransBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAudioTypeTransBinding)bind(component, view, R.layout.fragment_audio_type_trans);
  }
}
