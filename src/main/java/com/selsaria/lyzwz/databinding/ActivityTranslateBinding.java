/*
 * Declares the typed view handles and the vm variable for the activity_translate layout, plus the
 * static ways to obtain an instance. Every inflate and bind overload ends in the data-binding
 * library's inflateInternal or bind, keyed on R.layout.activity_translate. That call builds the
 * concrete subclass, which passes the views it found to the protected constructor and implements
 * setVm. Callers inflate or bind first, then call setVm, and reach the views through the public
 * final fields.
 */
package com.selsaria.lyzwz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selsaria.lyzwz.R;
import com.selsaria.lyzwz.word_translate.WordTranslateVM;

/**
 * Binding for activity_translate: the source and result text panels with their actions and the target language.
 */
public abstract class ActivityTranslateBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvCopyT;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvEditT;

  @NonNull
  public final TextView tvSaveT;

  @NonNull
  public final TextView tvTargetLanguage;

  @NonNull
  public final TextView tvTextContext;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTranslate;

  @NonNull
  public final TextView tvTranslateContext;

  @NonNull
  public final View viewLine;

  /**
   * Backing store for the vm variable. Only the concrete subclass assigns it, in setVm, so getVm
   * returns null until setVm has run.
   */
  @Bindable
  protected WordTranslateVM mVm;

  /**
   * Only the concrete subclass calls this, with views it has already looked up. _localFieldCount
   * sizes the library's table of observed fields, and each view reference stays fixed for the life
   * of the binding.
   */
  protected ActivityTranslateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clTitle,
      TextView tvCopy,
      TextView tvCopyT,
      TextView tvEdit,
      TextView tvEditT,
      TextView tvSaveT,
      TextView tvTargetLanguage,
      TextView tvTextContext,
      TextView tvTitle,
      TextView tvTranslate,
      TextView tvTranslateContext,
      View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clTitle = clTitle;
    this.tvCopy = tvCopy;
    this.tvCopyT = tvCopyT;
    this.tvEdit = tvEdit;
    this.tvEditT = tvEditT;
    this.tvSaveT = tvSaveT;
    this.tvTargetLanguage = tvTargetLanguage;
    this.tvTextContext = tvTextContext;
    this.tvTitle = tvTitle;
    this.tvTranslate = tvTranslate;
    this.tvTranslateContext = tvTranslateContext;
    this.viewLine = viewLine;
  }

  /**
   * The subclass stores vm and schedules a rebind; passing null removes the back-click listener on
   * the next pass.
   */
  public abstract void setVm(@Nullable WordTranslateVM vm);

  @Nullable
  public WordTranslateVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need not pass one. With attachToRoot false, root
    // only lends layout parameters and the view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTranslateBinding>inflateInternal(inflater, R.layout.activity_translate, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTranslateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root view is detached and gets no
    // layout parameters from a container.
    return ViewDataBinding.<ActivityTranslateBinding>inflateInternal(inflater, R.layout.activity_translate, null, false, component);
  }

  public static ActivityTranslateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTranslateBinding bind(@NonNull View view, @Nullable Object component) {
    // The library lookup is keyed on R.layout.activity_translate, so view should be the root of
    // that layout for the cast to succeed.
    return (ActivityTranslateBinding)bind(component, view, R.layout.activity_translate);
  }
}
