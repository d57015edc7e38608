/*
 * Declares the typed handle for the item_audio_cut layout. Public fields expose its nine views
 * (the root, a button, an image, a seek bar and five text views) so callers can wire them up, and
 * a protected field holds the bound AudioBean2. Static factories inflate the layout or bind an
 * existing view of it. Each shorter overload fills in DataBindingUtil's default component and
 * forwards to the one that passes the layout id to ViewDataBinding, while the subclass decides
 * which views take values from the data.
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

/**
 * Binding for the item_audio_cut row; the data item fills the name, time and duration texts.
 */
public abstract class ItemAudioCutBinding extends ViewDataBinding {
  /**
   * Each view field is set once from the constructor. The button, image, seek bar and start-time
   * text get no values from the data, so callers drive them directly.
   */
  @NonNull
  public final Button btnCut;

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
   * Written by the subclass's setData and read back by getData; it may be null.
   */
  @Bindable
  protected AudioBean2 mData;

  /**
   * The subclass picks these views out of the array mapBindings returns and must pass them in this
   * parameter order.
   */
  protected ItemAudioCutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCut,
      ConstraintLayout clRoot,
      ImageView iv,
      SeekBar sbPosition,
      TextView tvDuration,
      TextView tvEndTime,
      TextView tvStartTime,
      TextView tvTime,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCut = btnCut;
    this.clRoot = clRoot;
    this.iv = iv;
    this.sbPosition = sbPosition;
    this.tvDuration = tvDuration;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  /**
   * Implementations store the item and mark it dirty; the views update on the next rebind.
   */
  public abstract void setData(@Nullable AudioBean2 data);

  @Nullable
  public AudioBean2 getData() {
    return mData;
  }

  @NonNull
  public static ItemAudioCutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Without a component argument the default one from DataBindingUtil is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAudioCutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated row to root; false uses root only for layout parameters.
    return ViewDataBinding.<ItemAudioCutBinding>inflateInternal(inflater, R.layout.item_audio_cut, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAudioCutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAudioCutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the row is not attached anywhere.
    return ViewDataBinding.<ItemAudioCutBinding>inflateInternal(inflater, R.layout.item_audio_cut, null, false, component);
  }

  public static ItemAudioCutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAudioCutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_audio_cut layout for the cast to hold.
    return (ItemAudioCutBinding)bind(component, view, R.layout.item_audio_cut);
  }
}
