/*
 * Holds typed references to the views of the activity_import_audio layout and to an ImportAudioVM
 * variable, and offers static factories that inflate or bind that layout. The overloads without a
 * component fill in DataBindingUtil's default component and then delegate to the component-taking
 * overloads. Those overloads pass R.layout.activity_import_audio to ViewDataBinding. The view
 * fields are final and set once in the constructor. setVm is abstract, and getVm reads back
 * whatever the subclass stored in mVm.
 */
package com.selsaria.lyzwz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.selsaria.lyzwz.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.selsaria.lyzwz.import_audio.ImportAudioVM;

/**
 * Binding for activity_import_audio: the import buttons, the search field, the tabs and their pager.
 */
public abstract class ActivityImportAudioBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivAll;

  @NonNull
  public final ImageView ivImport;

  @NonNull
  public final ImageView ivQQ;

  @NonNull
  public final ImageView ivWx;

  @NonNull
  public final SlidingTabLayout stLayout;

  @NonNull
  public final View viewLine;

  @NonNull
  public final ViewPager viewPager;

  @Bindable
  protected ImportAudioVM mVm;

  /**
   * _localFieldCount is the number of observable fields the subclass watches;
   * ActivityImportAudioBindingImpl passes 0. The views must arrive in exactly this order. Four of
   * them are ImageViews, so swapping two would compile but fill the wrong fields.
   */
  protected ActivityImportAudioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clTitle,
      EditText etSearch,
      ImageView ivAll,
      ImageView ivImport,
      ImageView ivQQ,
      ImageView ivWx,
      SlidingTabLayout stLayout,
      View viewLine,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clTitle = clTitle;
    this.etSearch = etSearch;
    this.ivAll = ivAll;
    this.ivImport = ivImport;
    this.ivQQ = ivQQ;
    this.ivWx = ivWx;
    this.stLayout = stLayout;
    this.viewLine = viewLine;
    this.viewPager = viewPager;
  }

  public abstract void setVm(@Nullable ImportAudioVM vm);

  @Nullable
  public ImportAudioVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityImportAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent, which may be null when none was
    // installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImportAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and builds its binding in one step. With attachToRoot true, the inflated
    // view is also added to root.
    return ViewDataBinding.<ActivityImportAudioBinding>inflateInternal(inflater, R.layout.activity_import_audio, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityImportAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImportAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns a detached view that the caller must add, for
    // example with setContentView.
    return ViewDataBinding.<ActivityImportAudioBinding>inflateInternal(inflater, R.layout.activity_import_audio, null, false, component);
  }

  public static ActivityImportAudioBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityImportAudioBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or builds the binding for an already inflated view, keyed by the
    // activity_import_audio layout id.
    return (ActivityImportAudioBinding)bind(component, view, R.layout.activity_import_audio);
  }
}
