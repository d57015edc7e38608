/*
 * Holds typed references to the views of the activity_video_to_audio layout, among them the play
 * image, the position SeekBar, the MusicSpectrumBar, the time labels and two scrolling text boxes,
 * together with the bound VideoToAudioVM. Static inflate and bind factories build it through
 * ViewDataBinding, either from the layout resource or from a view tree already inflated from it.
 * ViewDataBinding creates the concrete subclass, which passes the views it finds into the
 * protected constructor. setVm is left abstract for that subclass, while getVm only returns mVm.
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
import com.selsaria.lyzwz.video_to_audio.VideoToAudioVM;
import com.selsaria.lyzwz.widget.EditTextWithScrollView;
import com.selsaria.lyzwz.widget.musicspectrumbar.MusicSpectrumBar;

public abstract class ActivityVideoToAudioBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clInfo;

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

  /**
   * Binding of an included layout, not a plain view; it has the same LayoutRemindVipBinding type
   * that the URL screen includes.
   */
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
  public final TextView tvSetting;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vb;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLine2;

  @NonNull
  public final View viewLine3;

  @Bindable
  protected VideoToAudioVM mVm;

  protected ActivityVideoToAudioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clInfo, ConstraintLayout clSound, ConstraintLayout clTitle,
      EditTextWithScrollView etInfo, EditTextWithScrollView etTrans, ImageView ivPlay,
      ConstraintLayout mTreeView, MusicSpectrumBar musicBar, LayoutRemindVipBinding remindVip,
      RecyclerView rvItem, SeekBar sbPosition, NestedScrollView scrollView, TextView tvCount,
      TextView tvEndTime, TextView tvSetting, TextView tvStartTime, TextView tvTitle, View vb,
      View viewLine, View viewLine2, View viewLine3) {
    // The local field count tells ViewDataBinding how many observed fields, such as LiveData or
    // nested bindings, the subclass will track.
    super(_bindingComponent, _root, _localFieldCount);
    this.clInfo = clInfo;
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
    this.tvSetting = tvSetting;
    this.tvStartTime = tvStartTime;
    this.tvTitle = tvTitle;
    this.vb = vb;
    this.viewLine = viewLine;
    this.viewLine2 = viewLine2;
    this.viewLine3 = viewLine3;
  }

  /**
   * Subclasses decide how a new vm is stored and when the views are rebound; the annotation allows
   * null.
   */
  public abstract void setVm(@Nullable VideoToAudioVM vm);

  @Nullable
  public VideoToAudioVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityVideoToAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent held by DataBindingUtil, which may be null
    // when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoToAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_video_to_audio and returns its binding; root and
    // attachToRoot behave as they do in LayoutInflater.
    return ViewDataBinding.<ActivityVideoToAudioBinding>inflateInternal(inflater, R.layout.activity_video_to_audio, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideoToAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new root is not attached anywhere and the caller must add it
    // itself, for example through setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoToAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the root-taking overload with root null and attachToRoot false, but with an explicit
    // binding component.
    return ViewDataBinding.<ActivityVideoToAudioBinding>inflateInternal(inflater, R.layout.activity_video_to_audio, null, false, component);
  }

  public static ActivityVideoToAudioBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoToAudioBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view tree already inflated from activity_video_to_audio instead of inflating a new
    // one, and casts the result to this type.
    return (ActivityVideoToAudioBinding)bind(component, view, R.layout.activity_video_to_audio);
  }
}
