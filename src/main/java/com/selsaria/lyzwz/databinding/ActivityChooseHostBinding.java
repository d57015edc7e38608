/*
 * Gives typed access to the title bar, SlidingTabLayout, divider view and ViewPager of the
 * activity_choose_host layout, and to its ChooseHostVM variable. The static inflate and bind
 * overloads build or attach the binding and return this type. The concrete subclass passes the
 * views in through the constructor and provides setVm.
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
import com.selsaria.lyzwz.choose_host.ChooseHostVM;

public abstract class ActivityChooseHostBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final SlidingTabLayout stLayout;

  @NonNull
  public final View viewLine;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Null until setVm stores a view model; getVm returns it unchanged.
   */
  @Bindable
  protected ChooseHostVM mVm;

  protected ActivityChooseHostBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clTitle, SlidingTabLayout stLayout, View viewLine, ViewPager viewPager) {
    // The local field count sizes the base class's tracking of observable fields; the shown
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.clTitle = clTitle;
    this.stLayout = stLayout;
    this.viewLine = viewLine;
    this.viewPager = viewPager;
  }

  public abstract void setVm(@Nullable ChooseHostVM vm);

  @Nullable
  public ChooseHostVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityChooseHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChooseHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_choose_host through inflateInternal; the type argument fixes the returned
    // binding type.
    return ViewDataBinding.<ActivityChooseHostBinding>inflateInternal(inflater, R.layout.activity_choose_host, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChooseHostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChooseHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attachment, leaving the root without container layout
    // parameters.
    return ViewDataBinding.<ActivityChooseHostBinding>inflateInternal(inflater, R.layout.activity_choose_host, null, false, component);
  }

  public static ActivityChooseHostBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChooseHostBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general binding that the base bind returns for this layout id.
    return (ActivityChooseHostBinding)bind(component, view, R.layout.activity_choose_host);
  }
}
