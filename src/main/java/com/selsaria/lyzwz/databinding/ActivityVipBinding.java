/*
 * Declares the view fields and the inflate and bind entry points for the activity_vip layout, and
 * holds the view-model in mViewModel. The constructor only stores the views it is given. A
 * concrete subclass must supply setViewModel and the binding logic. The overloads that take no
 * component fall back to DataBindingUtil's default component.
 */
package com.selsaria.lyzwz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selsaria.lyzwz.R;
import com.selsaria.lyzwz.vip.VipVM;

public abstract class ActivityVipBinding extends ViewDataBinding {

  // views
  public final CheckBox checkbox;
  public final ConstraintLayout clSelectVip;
  public final ConstraintLayout clTitle;
  public final ConstraintLayout clUser;
  public final ConstraintLayout clVipInfoTitle;
  public final ImageFilterView ivAvatar;
  public final ImageView ivViewInfo;
  public final LinearLayout llAliPay;
  public final LinearLayout llWxPay;
  public final RecyclerView rvItem;
  public final RecyclerView rvItemVip;
  public final TextView tvName;
  public final TextView tvNormal;
  public final TextView tvVip;
  public final TextView tvXy;
  public final TextView tvXy1;
  public final TextView tvXy2;
  public final TextView tvXy3;
  public final TextView tvXy4;
  // variables
  @Bindable
  protected VipVM mViewModel;

  /**
   * _localFieldCount sets how many observable fields the subclass may register. Each view argument
   * is stored unchanged in its final field.
   */
  protected ActivityVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkbox, ConstraintLayout clSelectVip, ConstraintLayout clTitle,
      ConstraintLayout clUser, ConstraintLayout clVipInfoTitle, ImageFilterView ivAvatar,
      ImageView ivViewInfo, LinearLayout llAliPay, LinearLayout llWxPay, RecyclerView rvItem,
      RecyclerView rvItemVip, TextView tvName, TextView tvNormal, TextView tvVip, TextView tvXy,
      TextView tvXy1, TextView tvXy2, TextView tvXy3, TextView tvXy4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
    this.clSelectVip = clSelectVip;
    this.clTitle = clTitle;
    this.clUser = clUser;
    this.clVipInfoTitle = clVipInfoTitle;
    this.ivAvatar = ivAvatar;
    this.ivViewInfo = ivViewInfo;
    this.llAliPay = llAliPay;
    this.llWxPay = llWxPay;
    this.rvItem = rvItem;
    this.rvItemVip = rvItemVip;
    this.tvName = tvName;
    this.tvNormal = tvNormal;
    this.tvVip = tvVip;
    this.tvXy = tvXy;
    this.tvXy1 = tvXy1;
    this.tvXy2 = tvXy2;
    this.tvXy3 = tvXy3;
    this.tvXy4 = tvXy4;
  }

  /**
   * Implementations decide how a new model is stored and rebound. A null model is allowed.
   */
  public abstract void setViewModel(@Nullable VipVM viewModel);

  @Nullable
  public VipVM getViewModel() {
    // Returns whatever model was last stored in mViewModel, or null before one is set.
    return mViewModel;
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new view is added to root. LayoutInflater still uses root
    // for layout params when it is not attached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_vip and returns the binding created for it, with component passed through
    // to the binding.
    return ViewDataBinding.<ActivityVipBinding>inflateInternal(inflater, R.layout.activity_vip, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the root view gets no parent layout params and is not attached anywhere.
    return ViewDataBinding.<ActivityVipBinding>inflateInternal(inflater, R.layout.activity_vip, null, false, component);
  }

  @NonNull
  public static ActivityVipBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVipBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the given view against the activity_vip layout and casts it to this
    // type.
    return (ActivityVipBinding)bind(component, view, R.layout.activity_vip);
  }
}
