/*
 * Holds typed references to the views of the activity_url_to_word layout and to the UrlToWordVM
 * bound to it, and offers static inflate and bind factories that turn that layout, or a view tree
 * already inflated from it, into an ActivityUrlToWordBinding. The factories go through
 * ViewDataBinding, which builds the concrete subclass and passes the views it finds into the
 * protected constructor. setVm is left to that subclass, which writes mVm and requests a rebind,
 * while getVm only reads mVm back.
 */
package com.selsaria.lyzwz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.selsaria.lyzwz.url_to_word.UrlToWordVM;
import com.selsaria.lyzwz.widget.EditTextWithScrollView;

public abstract class ActivityUrlToWordBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clInfo;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final EditTextWithScrollView etInfo;

  @NonNull
  public final EditTextWithScrollView etTrans;

  @NonNull
  public final EditText etUrl;

  @NonNull
  public final LinearLayout llOther;

  /**
   * ActivityUrlToWordBindingImpl passes the layout root, slot 0 of the mapped bindings, into this
   * field.
   */
  @NonNull
  public final ConstraintLayout mTreeView;

  /**
   * Binding of the included remind-VIP layout, not a plain view; the subclass links it as a
   * contained binding and runs its pending work at the end of each of its own passes.
   */
  @NonNull
  public final LayoutRemindVipBinding remindVip;

  @NonNull
  public final RecyclerView rvItem;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTrans;

  @NonNull
  public final View vb;

  @NonNull
  public final View viewLine;

  /**
   * View model last passed to setVm, null until one is set; the subclass reads it once into a
   * local at the start of each binding pass.
   */
  @Bindable
  protected UrlToWordVM mVm;

  protected ActivityUrlToWordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clInfo, ConstraintLayout clTitle, EditTextWithScrollView etInfo,
      EditTextWithScrollView etTrans, EditText etUrl, LinearLayout llOther,
      ConstraintLayout mTreeView, LayoutRemindVipBinding remindVip, RecyclerView rvItem,
      NestedScrollView scrollView, TextView tvCount, TextView tvSave, TextView tvTrans, View vb,
      View viewLine) {
    // ViewDataBinding sizes its change-observer slots from the local field count;
    // ActivityUrlToWordBindingImpl passes 3, for remindVip, vm.msg and vm.transResult.
    super(_bindingComponent, _root, _localFieldCount);
    this.clInfo = clInfo;
    this.clTitle = clTitle;
    this.etInfo = etInfo;
    this.etTrans = etTrans;
    this.etUrl = etUrl;
    this.llOther = llOther;
    this.mTreeView = mTreeView;
    this.remindVip = remindVip;
    this.rvItem = rvItem;
    this.scrollView = scrollView;
    this.tvCount = tvCount;
    this.tvSave = tvSave;
    this.tvTrans = tvTrans;
    this.vb = vb;
    this.viewLine = viewLine;
  }

  /**
   * The subclass stores vm, marks the vm dirty bit and requests a rebind; with null the next pass
   * sets both text boxes to null, hides etTrans and removes the back click listener.
   */
  public abstract void setVm(@Nullable UrlToWordVM vm);

  @Nullable
  public UrlToWordVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityUrlToWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent held by DataBindingUtil, which may be null
    // when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUrlToWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_url_to_word under root; as with LayoutInflater, attachToRoot false means
    // root only supplies layout params.
    return ViewDataBinding.<ActivityUrlToWordBinding>inflateInternal(inflater, R.layout.activity_url_to_word, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUrlToWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUrlToWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root view is detached and the caller has to add it to a
    // window or container.
    return ViewDataBinding.<ActivityUrlToWordBinding>inflateInternal(inflater, R.layout.activity_url_to_word, null, false, component);
  }

  public static ActivityUrlToWordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUrlToWordBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view tree already inflated from activity_url_to_word instead of inflating a new one,
    // and casts the result to this type.
    return (ActivityUrlToWordBinding)bind(component, view, R.layout.activity_url_to_word);
  }
}
