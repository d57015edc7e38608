/*
 * Declares the view fields and factory methods for the video-to-word screen layout, leaving setVm
 * and the binding logic to a concrete subclass. inflate creates views from
 * R.layout.activity_video_to_word, and bind attaches to views already inflated from it. Both
 * return a binding whose final view fields are set once, in the constructor. The view model is
 * held in mVm and read through getVm.
 */
package com.selsaria.lyzwz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.selsaria.lyzwz.video_to_word.VideoToWordVM;
import com.selsaria.lyzwz.widget.EditTextWithScrollView;
import com.selsaria.lyzwz.widget.musicspectrumbar.MusicSpectrumBar;

public abstract class ActivityVideoToWordBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clInfo;

  @NonNull
  public final ConstraintLayout clPlay;

  @NonNull
  public final ConstraintLayout clSound;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final EditTextWithScrollView etInfo;

  @NonNull
  public final EditTextWithScrollView etTrans;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ConstraintLayout mTreeView;

  @NonNull
  public final MusicSpectrumBar musicBar;

  @NonNull
  public final LayoutRemindVipBinding remindVip;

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

  @Bindable
  protected VideoToWordVM mVm;

  /**
   * _localFieldCount is the number of observable objects the subclass will track; the view
   * arguments come from the layout scan and are stored as given.
   */
  protected ActivityVideoToWordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clInfo, ConstraintLayout clPlay, ConstraintLayout clSound,
      ConstraintLayout clTitle, EditTextWithScrollView etInfo, EditTextWithScrollView etTrans,
      ImageView ivPlay, ConstraintLayout mTreeView, MusicSpectrumBar musicBar,
      LayoutRemindVipBinding remindVip, RecyclerView rvItem, SeekBar sbPosition,
      NestedScrollView scrollView, TextView tvCount, TextView tvEndTime, TextView tvStartTime,
      View vb, View viewLine, View viewLine2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clInfo = clInfo;
    this.clPlay = clPlay;
    this.clSound = clSound;
    this.clTitle = clTitle;
    this.etInfo = etInfo;
    this.etTrans = etTrans;
    this.ivPlay = ivPlay;
    this.mTreeView = mTreeView;
    this.musicBar = musicBar;
    this.remindVip = remindVip;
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
   * Implementations receive the new view model, which may be null.
   */
  public abstract void setVm(@Nullable VideoToWordVM vm);

  @Nullable
  public VideoToWordVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityVideoToWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set through DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoToWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the returned binding's
    // root view is not added to it.
    return ViewDataBinding.<ActivityVideoToWordBinding>inflateInternal(inflater, R.layout.activity_video_to_word, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideoToWordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout is inflated detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoToWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVideoToWordBinding>inflateInternal(inflater, R.layout.activity_video_to_word, null, false, component);
  }

  /**
   * view must be the root of a layout inflated from activity_video_to_word, because bind looks up
   * the binding for that layout id.
   */
  public static ActivityVideoToWordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoToWordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because bind is given the layout id that this class binds.
    return (ActivityVideoToWordBinding)bind(component, view, R.layout.activity_video_to_word);
  }
}
