/*
 * Exposes the views of the word-to-audio layout as public final fields and holds the WordToAudioVM
 * that a subclass binds into them. Static inflate factories build an instance by inflating
 * R.layout.activity_word_to_audio, and the bind factories attach to a view that is already
 * inflated. The overloads without a component pass DataBindingUtil's default component on to the
 * deprecated overloads that take one. The constructor only stores the view references it is given,
 * so ActivityWordToAudioBindingImpl decides which view fills which field by picking them from its
 * bindings array.
 */
package com.selsaria.lyzwz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.selsaria.lyzwz.widget.EditTextWithScrollView;
import com.selsaria.lyzwz.word_to_audio.WordToAudioVM;

public abstract class ActivityWordToAudioBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSave;

  @NonNull
  public final Button btnTry;

  @NonNull
  public final Button btnTryDone;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final EditTextWithScrollView etInfo;

  @NonNull
  public final ConstraintLayout mTreeView;

  /**
   * Binding object for the included layout_remind_vip layout rather than a plain view, so its own
   * bindings can be invalidated and executed together with this binding.
   */
  @NonNull
  public final LayoutRemindVipBinding remindVip;

  @NonNull
  public final RecyclerView rvItem;

  @NonNull
  public final SeekBar sbTextSize;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvImportDoc;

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

  /**
   * Current view model, returned by getVm; the subclass's setVm writes it and requests a rebind,
   * and executeBindings reads it.
   */
  @Bindable
  protected WordToAudioVM mVm;

  /**
   * _localFieldCount tells the base class how many observable sources the subclass tracks. Each
   * view argument is stored exactly as received with no id lookup, so the argument order must
   * match the indexes the subclass takes from its bindings array.
   */
  protected ActivityWordToAudioBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       Button btnSave, Button btnTry, Button btnTryDone,
                                       ConstraintLayout clBottom, ConstraintLayout clContent,
                                       ConstraintLayout clTitle, EditTextWithScrollView etInfo,
                                       ConstraintLayout mTreeView, LayoutRemindVipBinding remindVip,
                                       RecyclerView rvItem, SeekBar sbTextSize,
                                       NestedScrollView scrollView, TextView tvCount,
                                       TextView tvEndTime, TextView tvImportDoc,
                                       TextView tvStartTime, TextView tvTitle, View vb,
                                       View viewLine, View viewLine2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.btnTry = btnTry;
    this.btnTryDone = btnTryDone;
    this.clBottom = clBottom;
    this.clContent = clContent;
    this.clTitle = clTitle;
    this.etInfo = etInfo;
    this.mTreeView = mTreeView;
    this.remindVip = remindVip;
    this.rvItem = rvItem;
    this.sbTextSize = sbTextSize;
    this.scrollView = scrollView;
    this.tvCount = tvCount;
    this.tvEndTime = tvEndTime;
    this.tvImportDoc = tvImportDoc;
    this.tvStartTime = tvStartTime;
    this.tvTitle = tvTitle;
    this.vb = vb;
    this.viewLine = viewLine;
    this.viewLine2 = viewLine2;
  }

  /**
   * Implementations store the view model, mark it dirty and schedule a rebind, so views update
   * later, not during this call.
   */
  public abstract void setVm(@Nullable WordToAudioVM vm);

  @Nullable
  public WordToAudioVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityWordToAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWordToAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWordToAudioBinding>inflateInternal(inflater, R.layout.activity_word_to_audio, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWordToAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWordToAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWordToAudioBinding>inflateInternal(inflater, R.layout.activity_word_to_audio, null, false, component);
  }

  public static ActivityWordToAudioBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWordToAudioBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityWordToAudioBinding)bind(component, view, R.layout.activity_word_to_audio);
  }
}
