/*
 * Declares the binding for the record-to-word layout. It holds public final references to fourteen
 * of its views, a bindable RecordToWordVM in mVm, and static factories that inflate the layout or
 * attach to an existing view. A subclass supplies setVm and passes the views in through the
 * constructor. Every factory overload ends in the base class's inflateInternal or bind with
 * activity_record_to_word.
 */
package com.selsaria.lyzwz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selsaria.lyzwz.R;
import com.selsaria.lyzwz.record_to_word.RecordToWordVM;
import com.selsaria.lyzwz.widget.EditTextWithScrollView;
import com.selsaria.lyzwz.widget.RippleAnimationView;

public abstract class ActivityRecordToWordBinding extends ViewDataBinding {
  @NonNull
  public final Button btnReRecord;

  @NonNull
  public final Button btnRecord;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ConstraintLayout clControl;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final EditTextWithScrollView etInfo;

  @NonNull
  public final LinearLayout llVipRemind;

  @NonNull
  public final RippleAnimationView rippleView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final View viewLine;

  @Bindable
  protected RecordToWordVM mVm;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks. The
   * views arrive already cast from the mapped bindings array and are stored unchanged.
   */
  protected ActivityRecordToWordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnReRecord, Button btnRecord, Button btnSave, ConstraintLayout clControl,
      ConstraintLayout clTitle, EditTextWithScrollView etInfo, LinearLayout llVipRemind,
      RippleAnimationView rippleView, NestedScrollView scrollView, TextView tvCopy, TextView tvCount,
      TextView tvLanguage, TextView tvShare, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnReRecord = btnReRecord;
    this.btnRecord = btnRecord;
    this.btnSave = btnSave;
    this.clControl = clControl;
    this.clTitle = clTitle;
    this.etInfo = etInfo;
    this.llVipRemind = llVipRemind;
    this.rippleView = rippleView;
    this.scrollView = scrollView;
    this.tvCopy = tvCopy;
    this.tvCount = tvCount;
    this.tvLanguage = tvLanguage;
    this.tvShare = tvShare;
    this.viewLine = viewLine;
  }

  /**
   * The implementation stores the model, marks it dirty and requests a rebind, so the views change
   * on the next binding pass rather than at once.
   */
  public abstract void setVm(@Nullable RecordToWordVM vm);

  @Nullable
  public RecordToWordVM getVm() {
    return mVm;
  }

  /**
   * With attachToRoot true the inflated view is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityRecordToWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecordToWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRecordToWordBinding>inflateInternal(inflater, R.layout.activity_record_to_word, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRecordToWordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecordToWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRecordToWordBinding>inflateInternal(inflater, R.layout.activity_record_to_word, null, false, component);
  }

  /**
   * Attaches a binding to a view already inflated from activity_record_to_word instead of
   * inflating a new one.
   */
  public static ActivityRecordToWordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRecordToWordBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRecordToWordBinding)bind(component, view, R.layout.activity_record_to_word);
  }
}
