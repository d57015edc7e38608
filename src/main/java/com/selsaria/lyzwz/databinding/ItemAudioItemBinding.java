/*
 * Declares the typed handle for the item_audio_item layout, exposing its one button and holding
 * the bound AudioBean. Static factories inflate the layout or bind an existing view. The shorter
 * overloads fill in DataBindingUtil's default component and forward to the ones that pass the
 * layout id to ViewDataBinding.
 */
package com.selsaria.lyzwz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selsaria.lyzwz.R;
import com.selsaria.lyzwz.data.AudioBean;

/**
 * Binding for the item_audio_item row; the data item fills the name, time and duration texts.
 */
public abstract class ItemAudioItemBinding extends ViewDataBinding {
  /**
   * The only public view. The text views are held privately by the subclass, so callers handle
   * clicks here and change the texts through the data.
   */
  @NonNull
  public final Button btnTrans;

  @Bindable
  protected AudioBean mData;

  /**
   * The subclass passes the button taken from index 4 of its mapped views.
   */
  protected ItemAudioItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnTrans) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTrans = btnTrans;
  }

  /**
   * Implementations store the item and request a rebind; null clears the bound texts.
   */
  public abstract void setData(@Nullable AudioBean data);

  @Nullable
  public AudioBean getData() {
    return mData;
  }

  @NonNull
  public static ItemAudioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Without a component argument the default one from DataBindingUtil is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAudioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAudioItemBinding>inflateInternal(inflater, R.layout.item_audio_item, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAudioItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAudioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row is not attached and no parent layout parameters apply.
    return ViewDataBinding.<ItemAudioItemBinding>inflateInternal(inflater, R.layout.item_audio_item, null, false, component);
  }

  public static ItemAudioItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAudioItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_audio_item layout for the cast to hold.
    return (ItemAudioItemBinding)bind(component, view, R.layout.item_audio_item);
  }
}
