/*
 * Exposes the views of the fragment_audio_merge layout as public final fields: a search field, a
 * list, a bottom area with a check label and a commit button, and a divider line. Static inflate
 * factories inflate that layout, and the bind factories attach to a view that is already inflated.
 * Overloads without a component forward DataBindingUtil's default component to the deprecated
 * overloads that take one.
 */
package com.selsaria.lyzwz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selsaria.lyzwz.R;

public abstract class FragmentAudioMergeBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCommit;

  @NonNull
  public final ConstraintLayout clDeal;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RecyclerView rvItem;

  @NonNull
  public final TextView tvCheck;

  @NonNull
  public final View viewLine;

  /**
   * Stores each view exactly as received. The argument order must match the slots the subclass
   * reads, for example btnCommit from slot 6 and etSearch from slot 1.
   */
  protected FragmentAudioMergeBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      Button btnCommit, ConstraintLayout clDeal, EditText etSearch,
                                      RecyclerView rvItem, TextView tvCheck, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCommit = btnCommit;
    this.clDeal = clDeal;
    this.etSearch = etSearch;
    this.rvItem = rvItem;
    this.tvCheck = tvCheck;
    this.viewLine = viewLine;
  }

  @NonNull
  public static FragmentAudioMergeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAudioMergeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAudioMergeBinding>inflateInternal(inflater, R.layout.fragment_audio_merge, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAudioMergeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAudioMergeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAudioMergeBinding>inflateInternal(inflater, R.layout.fragment_audio_merge, null, false, component);
  }

  public static FragmentAudioMergeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAudioMergeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAudioMergeBinding)bind(component, view, R.layout.fragment_audio_merge);
  }
}
