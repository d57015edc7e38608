/*
 * Exposes the advice layout as typed fields plus a bindable AdviseVM. The fields cover its commit
 * button, title bar, three text inputs, info container, photo list and divider. All inflate
 * overloads end in ViewDataBinding.inflateInternal with the activity_advise layout, and both bind
 * overloads in ViewDataBinding.bind. The shorter overloads fill in DataBindingUtil's default
 * component. setVm is left to a subclass, which decides how the view model reaches the views.
 */
package com.selsaria.lyzwz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selsaria.lyzwz.R;
import com.selsaria.lyzwz.advise.AdviseVM;

public abstract class ActivityAdviseBinding extends ViewDataBinding {
  /**
   * The view fields are final, set once in the constructor, and never reassigned.
   */
  @NonNull
  public final Button btnCommit;

  @NonNull
  public final ConstraintLayout clTitle;

  /**
   * The three EditText fields are exposed directly, so callers read and change their text through
   * the views.
   */
  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etInfo;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final RecyclerView rvAdvisePhoto;

  @NonNull
  public final View viewLine;

  /**
   * Returned by getVm; it stays null until a subclass's setVm stores a view model.
   */
  @Bindable
  protected AdviseVM mVm;

  /**
   * Arguments are assigned by position, so callers must pass the views in exactly this order. The
   * three EditTexts share a type, and a swap among them would still compile.
   */
  protected ActivityAdviseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCommit, ConstraintLayout clTitle, EditText etEmail, EditText etInfo,
      EditText etPhone, LinearLayout llInfo, RecyclerView rvAdvisePhoto, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCommit = btnCommit;
    this.clTitle = clTitle;
    this.etEmail = etEmail;
    this.etInfo = etInfo;
    this.etPhone = etPhone;
    this.llInfo = llInfo;
    this.rvAdvisePhoto = rvAdvisePhoto;
    this.viewLine = viewLine;
  }

  public abstract void setVm(@Nullable AdviseVM vm);

  @Nullable
  public AdviseVM getVm() {
    return mVm;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the view is returned
   * unattached.
   */
  @NonNull
  public static ActivityAdviseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_advise, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityAdviseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAdviseBinding>inflateInternal(inflater, R.layout.activity_advise, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAdviseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_advise, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityAdviseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAdviseBinding>inflateInternal(inflater, R.layout.activity_advise, null, false, component);
  }

  /**
   * The two-argument bind casts its result, so it assumes the view's layout is activity_advise.
   */
  public static ActivityAdviseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityAdviseBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAdviseBinding)bind(component, view, R.layout.activity_advise);
  }
}
