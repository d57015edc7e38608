/*
 * Gives typed access to the title bar, tab strip, divider view and ViewPager of the
 * activity_audio_type_trans layout, along with its AudioTypeTransVM variable. The static inflate
 * and bind overloads create or attach the binding and return this type. The subclass supplies the
 * views through the constructor and implements setVm.
 */
package com.selsaria.lyzwz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.selsaria.lyzwz.R;
import com.selsaria.lyzwz.audio_type_trans.AudioTypeTransVM;

public abstract class ActivityAudioTypeTransBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final SlidingTabLayout stLayout;

  @NonNull
  public final View viewLine;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Stays null until setVm runs. getVm returns whatever was last stored, including null.
   */
  @Bindable
  protected AudioTypeTransVM mVm;

  protected ActivityAudioTypeTransBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clTitle, SlidingTabLayout stLayout, View viewLine,
      ViewPager viewPager) {
    // The count of observable fields the base class must track; the shown subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.clTitle = clTitle;
    this.stLayout = stLayout;
    this.viewLine = viewLine;
    this.viewPager = viewPager;
  }

  public abstract void setVm(@Nullable AudioTypeTransVM vm);

  @Nullable
  public AudioTypeTransVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityAudioTypeTransBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAudioTypeTransBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the activity_audio_type_trans resource and returns the binding
    // created for it.
    return ViewDataBinding.<ActivityAudioTypeTransBinding>inflateInternal(inflater, R.layout.activity_audio_type_trans, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAudioTypeTransBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAudioTypeTransBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view is neither attached nor given container layout
    // parameters.
    return ViewDataBinding.<ActivityAudioTypeTransBinding>inflateInternal(inflater, R.layout.activity_audio_type_trans, null, false, component);
  }

  public static ActivityAudioTypeTransBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAudioTypeTransBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the general ViewDataBinding that the base bind returns for this layout id.
    return (ActivityAudioTypeTransBinding)bind(component, view, R.layout.activity_audio_type_trans);
  }
}
