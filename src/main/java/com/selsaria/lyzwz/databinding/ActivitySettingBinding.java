/*
 * Declares the binding for the settings layout: public final references to seven views, a bindable
 * SettingVM in mVm, and static factories that inflate activity_setting or bind an existing view.
 * The constructor only stores the views a subclass passes in. setVm is left to the subclass, and
 * getVm returns whatever it last stored.
 */
package com.selsaria.lyzwz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selsaria.lyzwz.R;
import com.selsaria.lyzwz.setting.SettingVM;

public abstract class ActivitySettingBinding extends ViewDataBinding {
  @NonNull
  public final Button btnOut;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final LinearLayout llSetting;

  @NonNull
  public final ConstraintLayout logOff;

  @NonNull
  public final Switch swWizard;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final View viewLine;

  @Bindable
  protected SettingVM mVm;

  /**
   * _localFieldCount goes straight to the base class as the number of observable fields the
   * subclass tracks.
   */
  protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnOut, ConstraintLayout clTitle, LinearLayout llSetting, ConstraintLayout logOff,
      Switch swWizard, TextView tvNickName, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOut = btnOut;
    this.clTitle = clTitle;
    this.llSetting = llSetting;
    this.logOff = logOff;
    this.swWizard = swWizard;
    this.tvNickName = tvNickName;
    this.viewLine = viewLine;
  }

  public abstract void setVm(@Nullable SettingVM vm);

  @Nullable
  public SettingVM getVm() {
    return mVm;
  }

  /**
   * With attachToRoot true the inflated view is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent and without attaching, using the given component for binding
   * adapters.
   */
  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, null, false, component);
  }

  public static ActivitySettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Attaches to a view already inflated from activity_setting instead of creating a new one.
   */
  @Deprecated
  public static ActivitySettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySettingBinding)bind(component, view, R.layout.activity_setting);
  }
}
