/*
 * Declares the typed view holder for the item_audio_type_trans layout. It holds nine public view
 * fields and one bindable AudioBean2 value, mData. inflate builds a new tree from the layout, and
 * bind wraps an existing root of that layout. Both end in ViewDataBinding, which supplies the
 * concrete instance. Values reach the views through setData, whose body lives in the subclass, and
 * getData returns what was last set.
 */
package com.selsaria.lyzwz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selsaria.lyzwz.R;
import com.selsaria.lyzwz.data.AudioBean2;

public abstract class ItemAudioTypeTransBinding extends ViewDataBinding {
  @NonNull
  public final Button btnTrans;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final SeekBar sbPosition;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Null until setData runs; getData returns it unchanged.
   */
  @Bindable
  protected AudioBean2 mData;

  /**
   * Stores each view the subclass located in the inflated tree; the base constructor receives the
   * root and the count of observed local fields.
   */
  protected ItemAudioTypeTransBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnTrans, ConstraintLayout clRoot, ImageView iv, SeekBar sbPosition,
      TextView tvDuration, TextView tvEndTime, TextView tvStartTime, TextView tvTime,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTrans = btnTrans;
    this.clRoot = clRoot;
    this.iv = iv;
    this.sbPosition = sbPosition;
    this.tvDuration = tvDuration;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  public abstract void setData(@Nullable AudioBean2 data);

  @Nullable
  public AudioBean2 getData() {
    return mData;
  }

  /**
   * Uses the default binding component. With attachToRoot true the new tree is added to root; with
   * false, root only supplies layout parameters.
   */
  @NonNull
  public static ItemAudioTypeTransBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAudioTypeTransBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_audio_type_trans, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAudioTypeTransBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAudioTypeTransBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root view gets no parent layout
    // parameters.
    return ViewDataBinding.<ItemAudioTypeTransBinding>inflateInternal(inflater, R.layout.item_audio_type_trans, null, false, component);
  }

  public static ItemAudioTypeTransBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAudioTypeTransBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an item_audio_type_trans tree.
    return (ItemAudioTypeTransBinding)bind(component, view, R.layout.item_audio_type_trans);
  }
}
