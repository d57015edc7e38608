/*
 * Gives typed access to the views of the activity_audio_trans layout and to its AudioTransVM
 * variable, and offers static factories that build the binding. Each factory either inflates the
 * layout resource or attaches to a view that is already inflated, and returns this type. The
 * concrete subclass fills the view fields through the protected constructor and implements setVm.
 * Overloads without a component argument pass DataBindingUtil's default component to the
 * deprecated overloads, so both routes end in the same ViewDataBinding call.
 */
package com.selsaria.lyzwz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.carlos.voiceline.mylibrary.VoiceLineView;
import com.selsaria.lyzwz.R;
import com.selsaria.lyzwz.audio_trans.AudioTransVM;

public abstract class ActivityAudioTransBinding extends ViewDataBinding {
  @NonNull
  public final Button btnGo;

  @NonNull
  public final ConstraintLayout clFromAndTo;

  @NonNull
  public final ConstraintLayout clTestCount;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ImageView ivFrom;

  @NonNull
  public final ImageView ivTo;

  @NonNull
  public final LinearLayout llFrom;

  @NonNull
  public final LinearLayout llFromDone;

  @NonNull
  public final LinearLayout llTo;

  @NonNull
  public final LinearLayout llToDone;

  @NonNull
  public final RecyclerView rvItem;

  @NonNull
  public final VoiceLineView soundView;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvFromTitle;

  @NonNull
  public final TextView tvTo;

  @NonNull
  public final TextView tvToTitle;

  /**
   * Holds the current view model. Subclasses write it in setVm and getVm reads it back. It stays
   * null until a view model is set.
   */
  @Bindable
  protected AudioTransVM mVm;

  protected ActivityAudioTransBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnGo, ConstraintLayout clFromAndTo, ConstraintLayout clTestCount,
      ConstraintLayout clTitle, ImageView ivFrom, ImageView ivTo, LinearLayout llFrom,
      LinearLayout llFromDone, LinearLayout llTo, LinearLayout llToDone, RecyclerView rvItem,
      VoiceLineView soundView, TextView tvCount, TextView tvFrom, TextView tvFromTitle,
      TextView tvTo, TextView tvToTitle) {
    // The local field count tells the base class how many observable fields this binding watches.
    // The shown subclass passes zero.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGo = btnGo;
    this.clFromAndTo = clFromAndTo;
    this.clTestCount = clTestCount;
    this.clTitle = clTitle;
    this.ivFrom = ivFrom;
    this.ivTo = ivTo;
    this.llFrom = llFrom;
    this.llFromDone = llFromDone;
    this.llTo = llTo;
    this.llToDone = llToDone;
    this.rvItem = rvItem;
    this.soundView = soundView;
    this.tvCount = tvCount;
    this.tvFrom = tvFrom;
    this.tvFromTitle = tvFromTitle;
    this.tvTo = tvTo;
    this.tvToTitle = tvToTitle;
  }

  /**
   * Implementations store the view model and schedule a rebind. Null is accepted, as the
   * annotation allows.
   */
  public abstract void setVm(@Nullable AudioTransVM vm);

  @Nullable
  public AudioTransVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityAudioTransBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Follows LayoutInflater's rules. When attachToRoot is false, root only supplies layout
    // parameters, and the caller must add the returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAudioTransBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the activity_audio_trans resource and returns the binding created
    // for it. The type argument fixes the static return type.
    return ViewDataBinding.<ActivityAudioTransBinding>inflateInternal(inflater, R.layout.activity_audio_trans, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAudioTransBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAudioTransBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root view gets no layout parameters from a
    // container.
    return ViewDataBinding.<ActivityAudioTransBinding>inflateInternal(inflater, R.layout.activity_audio_trans, null, false, component);
  }

  public static ActivityAudioTransBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAudioTransBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general ViewDataBinding that the base bind returns for this layout id.
    return (ActivityAudioTransBinding)bind(component, view, R.layout.activity_audio_trans);
  }
}
