/*
 * Keeps the VIP screen's views in step with a VipVM. Four MutableLiveData fields (avatarId,
 * userName, userLevel, cbXy) are observed through registration slots 0 to 3, and four view-model
 * methods receive clicks. A LiveData change reaches onFieldChange, which sets that field's bit in
 * mDirtyFlags and returns true so that a rebind is scheduled. setViewModel sets 0x10 and
 * invalidateAll sets 0x20. executeBindings then takes the bits and refreshes only the views whose
 * masks intersect them. The checkbox also runs the other way: its inverse listener pushes the
 * checked state into cbXy, which then flows back through the normal forward update.
 */
package com.selsaria.lyzwz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selsaria.lyzwz.BR;
import com.selsaria.lyzwz.R;

/**
 * Binding for the VIP screen: user header from VipVM LiveData, the agreement box written back to
 * viewModel.cbXy (read when paying), and the back, agreement and pay clicks.
 */
public class ActivityVipBindingImpl extends ActivityVipBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the views that have ids to slots 9 to 22 of the 23-entry array from mapBindings.
        // Slots 0 to 8 hold the views with bound expressions, whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clTitle, 9);
        sViewsWithIds.put(R.id.clUser, 10);
        sViewsWithIds.put(R.id.clSelectVip, 11);
        sViewsWithIds.put(R.id.rvItemVip, 12);
        sViewsWithIds.put(R.id.llWxPay, 13);
        sViewsWithIds.put(R.id.llAliPay, 14);
        sViewsWithIds.put(R.id.clVipInfoTitle, 15);
        sViewsWithIds.put(R.id.tvNormal, 16);
        sViewsWithIds.put(R.id.tvVip, 17);
        sViewsWithIds.put(R.id.ivViewInfo, 18);
        sViewsWithIds.put(R.id.rvItem, 19);
        sViewsWithIds.put(R.id.tvXy1, 20);
        sViewsWithIds.put(R.id.tvXy3, 21);
        sViewsWithIds.put(R.id.tvXy, 22);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.Button mboundView8;
    // listeners
    private OnClickListenerImpl mViewModelIvBackAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mViewModelXyAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mViewModelVipXyAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mViewModelBtnPayClickAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener checkboxandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.cbXy.getValue()
            //         is viewModel.cbXy.setValue((java.lang.Boolean) callbackArg_0)
            boolean callbackArg_0 = checkbox.isChecked();
            // localize variables for thread safety
            com.selsaria.lyzwz.vip.VipVM viewModel = mViewModel;

            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelCbXy = viewModel.cbXy;
                if (viewModelCbXy != null) {
                    // Through the observer in slot 3, this setValue sets bit 0x8, so the forward
                    // binding re-reads cbXy on the next pass.
                    viewModelCbXy.setValue(callbackArg_0);
                }
            }
        }
    };

    public ActivityVipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityVipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 4 gives one observer slot per LiveData. executeBindings registers
        // them as 0 avatarId, 1 userName, 2 userLevel and 3 cbXy, the same numbers that
        // onFieldChange switches on.
        super(bindingComponent, root, 4
            , (android.widget.CheckBox) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[2]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[7]
            );
        this.checkbox.setTag(null);
        this.ivAvatar.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView8 = (android.widget.Button) bindings[8];
        this.mboundView8.setTag(null);
        this.tvName.setTag(null);
        this.tvXy2.setTag(null);
        this.tvXy4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x20. Every mask in executeBindings contains that bit (0x30, 0x31,
                // 0x32, 0x34, 0x38 and the 0x20-only checkbox-listener step), so this one bit
                // refreshes every bound view.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false without touching any state.
        if (BR.viewModel == variableId) {
            setViewModel((com.selsaria.lyzwz.vip.VipVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.selsaria.lyzwz.vip.VipVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 lies inside every mask except the 0x20-only step. A new view model therefore
            // refreshes the listeners, the LiveData registrations and the texts, but does not
            // reinstall the checkbox's inverse listener.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration. An unknown slot
        // returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAvatarId((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelUserName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelUserLevel((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelCbXy((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAvatarId(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAvatarId, int fieldId) {
        // The LiveData observer reports field id 0, meaning the whole value, and any other id is
        // ignored. Returning true makes the caller request a rebind for bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelUserName, int fieldId) {
        // Same rule as for avatarId, marking bit 0x2 for userName.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserLevel(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelUserLevel, int fieldId) {
        // Same rule, marking bit 0x4 for userLevel.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCbXy(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCbXy, int fieldId) {
        // Same rule, marking bit 0x8 for cbXy, including changes written back by the checkbox
        // itself.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the bits under the lock means that a LiveData change arriving
            // during this pass sets new bits for the next pass instead of being erased.
            mDirtyFlags = 0;
        }
        com.selsaria.lyzwz.vip.VipVM viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAvatarId = null;
        java.lang.String viewModelAvatarIdGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelUserName = null;
        java.lang.String viewModelUserNameGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelUserLevel = null;
        java.lang.String viewModelUserLevelGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelCbXy = null;
        java.lang.Boolean viewModelCbXyGetValue = null;
        // Stays false, and the box shows unchecked, when the view model, cbXy or its value is
        // null.
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelCbXyGetValue = false;
        OnClickListenerImpl viewModelIvBackAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 viewModelXyAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 viewModelVipXyAndroidViewViewOnClickListener = null;
        OnClickListenerImpl3 viewModelBtnPayClickAndroidViewViewOnClickListener = null;

        // Worked example: userName posts a value, so dirtyFlags is 0x2. That matches 0x3f and 0x32
        // but not 0x30, 0x31, 0x34 or 0x38, so only userName is re-read and only tvName is set.
        if ((dirtyFlags & 0x3fL) != 0) {


            // The listeners depend only on the view model reference. They are rebuilt for a new
            // view model or a full pass, reusing the cached instances and handing them the current
            // view model.
            if ((dirtyFlags & 0x30L) != 0) {

                    if (viewModel != null) {
                        // read viewModel::ivBack
                        viewModelIvBackAndroidViewViewOnClickListener = (((mViewModelIvBackAndroidViewViewOnClickListener == null) ? (mViewModelIvBackAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelIvBackAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel::xy
                        viewModelXyAndroidViewViewOnClickListener = (((mViewModelXyAndroidViewViewOnClickListener == null) ? (mViewModelXyAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelXyAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel::vipXy
                        viewModelVipXyAndroidViewViewOnClickListener = (((mViewModelVipXyAndroidViewViewOnClickListener == null) ? (mViewModelVipXyAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mViewModelVipXyAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel::btnPayClick
                        viewModelBtnPayClickAndroidViewViewOnClickListener = (((mViewModelBtnPayClickAndroidViewViewOnClickListener == null) ? (mViewModelBtnPayClickAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mViewModelBtnPayClickAndroidViewViewOnClickListener).setValue(viewModel));
                    }
            }
            if ((dirtyFlags & 0x31L) != 0) {

                        // read viewModel.avatarId
                        viewModelAvatarId = viewModel != null ? viewModel.avatarId : null;
                        // Points observer slot 0 at the current avatarId LiveData. With a null
                        // view model it passes null, which detaches any earlier observer.
                        updateLiveDataRegistration(0, viewModelAvatarId);

                        if (viewModelAvatarId != null) {
                            // read viewModel.avatarId.getValue()
                            viewModelAvatarIdGetValue = viewModelAvatarId.getValue();
                        }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                        // read viewModel.userName
                        viewModelUserName = viewModel != null ? viewModel.userName : null;
                        // Slot 1 follows userName, with the same null handling as avatarId.
                        updateLiveDataRegistration(1, viewModelUserName);

                        if (viewModelUserName != null) {
                            // read viewModel.userName.getValue()
                            viewModelUserNameGetValue = viewModelUserName.getValue();
                        }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                        // read viewModel.userLevel
                        viewModelUserLevel = viewModel != null ? viewModel.userLevel : null;
                        // Slot 2 follows userLevel, which feeds the text view in slot 4.
                        updateLiveDataRegistration(2, viewModelUserLevel);

                        if (viewModelUserLevel != null) {
                            // read viewModel.userLevel.getValue()
                            viewModelUserLevelGetValue = viewModelUserLevel.getValue();
                        }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                        // read viewModel.cbXy
                        viewModelCbXy = viewModel != null ? viewModel.cbXy : null;
                        // Slot 3 observes cbXy, so the checkbox follows values set by the view
                        // model as well as its own write-backs.
                        updateLiveDataRegistration(3, viewModelCbXy);

                        if (viewModelCbXy != null) {
                            // read viewModel.cbXy.getValue()
                            viewModelCbXyGetValue = viewModelCbXy.getValue();
                        }

                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.cbXy.getValue())
                        androidxDatabindingViewDataBindingSafeUnboxViewModelCbXyGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCbXyGetValue);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x38L) != 0) {

            // The adapter calls setChecked only when the box differs from the value. This stops
            // the round trip started by the inverse listener from firing it again for an unchanged
            // state.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkbox, androidxDatabindingViewDataBindingSafeUnboxViewModelCbXyGetValue);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Installed only on a full pass (0x20), never per view model, because the listener
            // reads mViewModel at the moment it fires and needs no rebinding.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkbox, (android.widget.CompoundButton.OnCheckedChangeListener)null, checkboxandroidCheckedAttrChanged);
        }
        // Runs for an avatarId change, a new view model or a full pass. The value may be null when
        // the view model, the LiveData or its value is missing.
        if ((dirtyFlags & 0x31L) != 0) {

            // avatarId is a URL string, so the String adapter of SettingVM loads it (default
            // avatar when empty).
            com.selsaria.lyzwz.setting.SettingVM.setAvatarId(this.ivAvatar, viewModelAvatarIdGetValue);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // The listener locals are null when viewModel is null, so these calls clear all four
            // click handlers rather than leaving them bound to an old view model.
            this.mboundView1.setOnClickListener(viewModelIvBackAndroidViewViewOnClickListener);
            this.mboundView8.setOnClickListener(viewModelBtnPayClickAndroidViewViewOnClickListener);
            this.tvXy2.setOnClickListener(viewModelXyAndroidViewViewOnClickListener);
            this.tvXy4.setOnClickListener(viewModelVipXyAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // A missing view model, LiveData or value reaches these text setters as null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelUserLevelGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, viewModelUserNameGetValue);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.selsaria.lyzwz.vip.VipVM value;
        /**
         * Returns null for a null view model, so executeBindings can use the result directly as
         * the listener to set.
         */
        public OnClickListenerImpl setValue(com.selsaria.lyzwz.vip.VipVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null here, because this instance is attached only after setValue has
            // accepted a non-null view model.
            this.value.ivBack(arg0); 
        }
    }
    /**
     * Forwards clicks on tvXy2 to the view model's xy, with the same null rules as the back
     * listener.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.selsaria.lyzwz.vip.VipVM value;
        public OnClickListenerImpl1 setValue(com.selsaria.lyzwz.vip.VipVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.xy(arg0); 
        }
    }
    /**
     * Forwards clicks on tvXy4 to the view model's vipXy, with the same null rules.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.selsaria.lyzwz.vip.VipVM value;
        public OnClickListenerImpl2 setValue(com.selsaria.lyzwz.vip.VipVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.vipXy(arg0); 
        }
    }
    /**
     * Forwards clicks on the pay button in slot 8 to the view model's btnPayClick, with the same
     * null rules.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.selsaria.lyzwz.vip.VipVM value;
        public OnClickListenerImpl3 setValue(com.selsaria.lyzwz.vip.VipVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.btnPayClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.avatarId
        flag 1 (0x2L): viewModel.userName
        flag 2 (0x4L): viewModel.userLevel
        flag 3 (0x8L): viewModel.cbXy
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
