/*
 * Declares the binding type for the activity_show_result layout. It holds eighteen non-null view
 * references, which a subclass constructor passes in, plus a bindable ShowResultVM. The static
 * inflate and bind methods all go through ViewDataBinding with R.layout.activity_show_result and
 * return the result as this type, while setVm is left for the subclass to implement.
 */
package com.selsaria.lyzwz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selsaria.lyzwz.R;
import com.selsaria.lyzwz.show_result.ShowResultVM;
import com.selsaria.lyzwz.widget.EditTextWithScrollView;
import com.selsaria.lyzwz.widget.musicspectrumbar.MusicSpectrumBar;

/**
 * Abstract, so the refresh logic and setVm come from a subclass chosen when the layout is inflated
 * or bound.
 */
public abstract class ActivityShowResultBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clPlay;

  @NonNull
  public final ConstraintLayout clSound;

  @NonNull
  public final ConstraintLayout clTitle;

  /**
   * etInfo and etTrans share the EditTextWithScrollView type from the app's widget package.
   */
  @NonNull
  public final EditTextWithScrollView etInfo;

  @NonNull
  public final EditTextWithScrollView etTrans;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final ConstraintLayout mTreeView;

  /**
   * A MusicSpectrumBar from the app's widget package.
   */
  @NonNull
  public final MusicSpectrumBar musicBar;

  @NonNull
  public final RecyclerView rvItem;

  @NonNull
  public final SeekBar sbPosition;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final View vb;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLine2;

  /**
   * Written by the subclass's setVm and read through getVm; it stays null until a view model is
   * set.
   */
  @Bindable
  protected ShowResultVM mVm;

  /**
   * _localFieldCount goes to ViewDataBinding to size its observer slots; the views are stored
   * exactly as given.
   */
  protected ActivityShowResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clPlay, ConstraintLayout clSound, ConstraintLayout clTitle,
      EditTextWithScrollView etInfo, EditTextWithScrollView etTrans, ImageView ivPlay,
      LinearLayout llContent, ConstraintLayout mTreeView, MusicSpectrumBar musicBar,
      RecyclerView rvItem, SeekBar sbPosition, NestedScrollView scrollView, TextView tvCount,
      TextView tvEndTime, TextView tvStartTime, View vb, View viewLine, View viewLine2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clPlay = clPlay;
    this.clSound = clSound;
    this.clTitle = clTitle;
    this.etInfo = etInfo;
    this.etTrans = etTrans;
    this.ivPlay = ivPlay;
    this.llContent = llContent;
    this.mTreeView = mTreeView;
    this.musicBar = musicBar;
    this.rvItem = rvItem;
    this.sbPosition = sbPosition;
    this.scrollView = scrollView;
    this.tvCount = tvCount;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
    this.vb = vb;
    this.viewLine = viewLine;
    this.viewLine2 = viewLine2;
  }

  /**
   * Implementations are expected to store mVm and trigger a rebind.
   */
  public abstract void setVm(@Nullable ShowResultVM vm);

  @Nullable
  public ShowResultVM getVm() {
    return mVm;
  }

  /**
   * Uses the process-wide default binding component.
   */
  @NonNull
  public static ActivityShowResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lets the caller supply the component; root and attachToRoot behave as in
   * LayoutInflater.inflate.
   */
  @Deprecated
  @NonNull
  public static ActivityShowResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityShowResultBinding>inflateInternal(inflater, R.layout.activity_show_result, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the result is not attached and parent-based layout params do not
   * apply.
   */
  @NonNull
  public static ActivityShowResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityShowResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same inflation as the three-argument form, with no parent and no attaching.
    return ViewDataBinding.<ActivityShowResultBinding>inflateInternal(inflater, R.layout.activity_show_result, null, false, component);
  }

  /**
   * Binds to an existing view tree inflated from this layout, again using the default component.
   */
  public static ActivityShowResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShowResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_show_result; the result of ViewDataBinding.bind is cast to
    // this type.
    return (ActivityShowResultBinding)bind(component, view, R.layout.activity_show_result);
  }
}
