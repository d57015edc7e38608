/*
 * Keeps the settings screen's views in step with the SettingVM held in mVm. Setting the view
 * model, or a change in one of its four LiveData strings, sets a bit in mDirtyFlags and asks for a
 * rebind. executeBindings then takes and clears those bits under the lock and refreshes only the
 * views whose bits are set. Edits in three text views flow the other way, through
 * InverseBindingListeners that write the text into the matching LiveData. Click listeners live in
 * fields across rebinds and are pointed at the current view model whenever the vm or full-refresh
 * bit is set.
 */
package com.selsaria.lyzwz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selsaria.lyzwz.BR;
import com.selsaria.lyzwz.R;

/**
 * Adds seven private views and the full binding logic to the view fields that
 * ActivitySettingBinding already declares.
 */
public class ActivitySettingBindingImpl extends ActivitySettingBinding  {

    /**
     * Stays null because the layout pulls in no included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 10 to 13 of the bindings array so mapBindings can place these views
     * by id; executeBindings never touches any of them.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clTitle, 10);
        sViewsWithIds.put(R.id.viewLine, 11);
        sViewsWithIds.put(R.id.llSetting, 12);
        sViewsWithIds.put(R.id.swWizard, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Its clicks go to vm.ivBack.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    /**
     * Its image is set by SettingVM.setAvatarId from the text of vm.avatarId, which may be null.
     */
    @NonNull
    private final androidx.constraintlayout.utils.widget.ImageFilterView mboundView2;
    /**
     * This view and mboundView6 share one listener, so both send clicks to vm.clearCache.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView4;
    /**
     * Shows vm.cache two ways: executeBindings writes the text, and
     * mboundView5androidTextAttrChanged reads edits back.
     */
    @NonNull
    private final android.widget.TextView mboundView5;
    /**
     * Its clicks also go to vm.clearCache.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView6;
    /**
     * Shows vm.version two ways, through setText and mboundView7androidTextAttrChanged.
     */
    @NonNull
    private final android.widget.TextView mboundView7;
    // listeners
    private OnClickListenerImpl mVmIvBackAndroidViewViewOnClickListener;
    /**
     * Like the ivBack listener above, these are created once and reused, so a rebind changes the
     * view model they call rather than making new objects.
     */
    private OnClickListenerImpl1 mVmClearCacheAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mVmBtnLogoutAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mVmCancelledAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView5androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when mboundView5's text changes, once setTextWatcher has attached it during a full
        // refresh. If vm or vm.cache is null, the edit is dropped.
        @Override
        public void onChange() {
            // writes the edited text back into vm.cache
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView5);
            // localize variables for thread safety
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.cache != null
            boolean vmCacheJavaLangObjectNull = false;
            // vm.cache
            androidx.lifecycle.MutableLiveData<java.lang.String> vmCache = null;
            // vm
            com.selsaria.lyzwz.setting.SettingVM vm = mVm;

            // mVm is copied into a local first, so one onChange sees one view model even if setVm
            // runs at the same time.
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {

                vmCache = vm.cache;

                vmCacheJavaLangObjectNull = (vmCache) != (null);
                if (vmCacheJavaLangObjectNull) {

                    // Setting the LiveData notifies its observer, which raises flag 0x8 through
                    // onChangeVmCache and schedules a rebind of mboundView5.
                    vmCache.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern as the cache listener, but for mboundView7 and vm.version; a change raises flag
     * 0x2.
     */
    private androidx.databinding.InverseBindingListener mboundView7androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back into vm.version
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView7);
            // localize variables for thread safety
            // vm.version != null
            boolean vmVersionJavaLangObjectNull = false;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.version
            androidx.lifecycle.MutableLiveData<java.lang.String> vmVersion = null;
            // vm
            com.selsaria.lyzwz.setting.SettingVM vm = mVm;

            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {

                vmVersion = vm.version;

                vmVersionJavaLangObjectNull = (vmVersion) != (null);
                if (vmVersionJavaLangObjectNull) {

                    vmVersion.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for tvNickName, a field of the base class, writing into vm.nickName; a change
     * raises flag 0x4.
     */
    private androidx.databinding.InverseBindingListener tvNickNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back into vm.nickName
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvNickName);
            // localize variables for thread safety
            // vm.nickName != null
            boolean vmNickNameJavaLangObjectNull = false;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            com.selsaria.lyzwz.setting.SettingVM vm = mVm;
            // vm.nickName
            androidx.lifecycle.MutableLiveData<java.lang.String> vmNickName = null;

            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {

                vmNickName = vm.nickName;

                vmNickNameJavaLangObjectNull = (vmNickName) != (null);
                if (vmNickNameJavaLangObjectNull) {

                    vmNickName.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * mapBindings walks the view tree under root and fills a 14-slot array: tagged views at their
     * tag index and id-only views at the slots in sViewsWithIds.
     */
    public ActivitySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivitySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed LiveData slots, matching cases 0 to 3 in onFieldChange.
        // The order of the casts must match the parameter order of the base-class constructor.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.Switch) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[11]
            );
        // Clears the tag that mapBindings used to find each bound view.
        this.btnOut.setTag(null);
        this.logOff.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.tvNickName.setTag(null);
        // Stores this binding on the root so it can be found again from the view.
        setRootTag(root);
        // Schedules the first full bind; until then mDirtyFlags holds all ones.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 0x20 alone makes every block in
                // executeBindings run. Each mask there includes 0x20; for example 0x20 & 0x34 =
                // 0x20, which is nonzero.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags are checked, since the layout has no child bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the vm variable is known here. Any other id returns false so the caller can tell
        // the variable was not taken. A value that is not a SettingVM fails at the cast.
        if (BR.vm == variableId) {
            setVm((com.selsaria.lyzwz.setting.SettingVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.selsaria.lyzwz.setting.SettingVM Vm) {
        // mVm is stored before the flag is raised, so the rebind that follows reads the new view
        // model.
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x10 is part of the listener mask and of all four LiveData masks, so a new view
            // model re-reads every value and moves every observer.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 avatarId, 1 version, 2
        // nickName, 3 cache. Returning true tells the caller that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeVmAvatarId((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmVersion((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmNickName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVmCache((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmAvatarId(androidx.lifecycle.MutableLiveData<java.lang.String> VmAvatarId, int fieldId) {
        // For a LiveData, field id 0 means its whole value changed; any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmVersion(androidx.lifecycle.MutableLiveData<java.lang.String> VmVersion, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmNickName(androidx.lifecycle.MutableLiveData<java.lang.String> VmNickName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCache(androidx.lifecycle.MutableLiveData<java.lang.String> VmCache, int fieldId) {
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
            // Taking the flags and zeroing them in one locked step means that a change arriving
            // during binding sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmVersionText = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmCache = null;
        com.selsaria.lyzwz.setting.SettingVM vm = mVm;
        java.lang.String vmCacheText = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmVersion = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmAvatarId = null;
        java.lang.String vmAvatarIdText = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmNickName = null;
        java.lang.String vmNickNameText = null;
        OnClickListenerImpl vmIvBackAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 vmClearCacheAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 vmBtnLogoutAndroidViewViewOnClickListener = null;
        OnClickListenerImpl3 vmCancelledAndroidViewViewOnClickListener = null;

        // 0x3f covers all six flags, so nothing is read when no flag is set.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Listeners are rebuilt only on a new view model (0x10) or a full refresh (0x20). With
            // a null vm they stay null, and the views lose their click handlers.
            if ((dirtyFlags & 0x30L) != 0) {

                    if (vm != null) {
                        // read vm::ivBack
                        vmIvBackAndroidViewViewOnClickListener = mVmIvBackAndroidViewViewOnClickListener;
                        if (vmIvBackAndroidViewViewOnClickListener == null) {
                            vmIvBackAndroidViewViewOnClickListener = new OnClickListenerImpl();
                            mVmIvBackAndroidViewViewOnClickListener = vmIvBackAndroidViewViewOnClickListener;
                        }
                        // vm is non-null here, so setValue returns the same cached object and not
                        // null.
                        vmIvBackAndroidViewViewOnClickListener = vmIvBackAndroidViewViewOnClickListener.setValue(vm);
                        // read vm::clearCache
                        vmClearCacheAndroidViewViewOnClickListener = mVmClearCacheAndroidViewViewOnClickListener;
                        if (vmClearCacheAndroidViewViewOnClickListener == null) {
                            vmClearCacheAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                            mVmClearCacheAndroidViewViewOnClickListener = vmClearCacheAndroidViewViewOnClickListener;
                        }
                        vmClearCacheAndroidViewViewOnClickListener = vmClearCacheAndroidViewViewOnClickListener.setValue(vm);
                        // read vm::btnLogout
                        vmBtnLogoutAndroidViewViewOnClickListener = mVmBtnLogoutAndroidViewViewOnClickListener;
                        if (vmBtnLogoutAndroidViewViewOnClickListener == null) {
                            vmBtnLogoutAndroidViewViewOnClickListener = new OnClickListenerImpl2();
                            mVmBtnLogoutAndroidViewViewOnClickListener = vmBtnLogoutAndroidViewViewOnClickListener;
                        }
                        vmBtnLogoutAndroidViewViewOnClickListener = vmBtnLogoutAndroidViewViewOnClickListener.setValue(vm);
                        // read vm::cancelled
                        vmCancelledAndroidViewViewOnClickListener = mVmCancelledAndroidViewViewOnClickListener;
                        if (vmCancelledAndroidViewViewOnClickListener == null) {
                            vmCancelledAndroidViewViewOnClickListener = new OnClickListenerImpl3();
                            mVmCancelledAndroidViewViewOnClickListener = vmCancelledAndroidViewViewOnClickListener;
                        }
                        vmCancelledAndroidViewViewOnClickListener = vmCancelledAndroidViewViewOnClickListener.setValue(vm);
                    }
            }
            // 0x31 means avatarId changed, or vm changed, or a full refresh. For example, flags
            // 0x10 gives 0x10 & 0x31 = 0x10, so the block runs.
            if ((dirtyFlags & 0x31L) != 0) {

                        // read vm.avatarId
                        vmAvatarId = vm != null ? vm.avatarId : null;

                        // Moves observer slot 0 to the current LiveData, or clears it when vm is
                        // null. This is why a new view model's avatarId is watched from then on.
                        updateLiveDataRegistration(0, vmAvatarId);


                        if (vmAvatarId != null) {
                            // read vm.avatarId.getValue()
                            vmAvatarIdText = vmAvatarId.getValue();
                        }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                        // read vm.version
                        vmVersion = vm != null ? vm.version : null;

                        // Slot 1 tracks vm.version the same way; a null LiveData leaves
                        // vmVersionText null.
                        updateLiveDataRegistration(1, vmVersion);


                        if (vmVersion != null) {
                            // read vm.version.getValue()
                            vmVersionText = vmVersion.getValue();
                        }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                        // read vm.nickName
                        vmNickName = vm != null ? vm.nickName : null;

                        // Slot 2 tracks vm.nickName.
                        updateLiveDataRegistration(2, vmNickName);


                        if (vmNickName != null) {
                            // read vm.nickName.getValue()
                            vmNickNameText = vmNickName.getValue();
                        }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                        // read vm.cache
                        vmCache = vm != null ? vm.cache : null;

                        // Slot 3 tracks vm.cache.
                        updateLiveDataRegistration(3, vmCache);


                        if (vmCache != null) {
                            // read vm.cache.getValue()
                            vmCacheText = vmCache.getValue();
                        }
            }
        }
        // Applied outside the read block so that when vm is null the views are given null
        // listeners and clicks are cleared.
        if ((dirtyFlags & 0x30L) != 0) {

            this.btnOut.setOnClickListener(vmBtnLogoutAndroidViewViewOnClickListener);
            this.logOff.setOnClickListener(vmCancelledAndroidViewViewOnClickListener);
            this.mboundView1.setOnClickListener(vmIvBackAndroidViewViewOnClickListener);
            this.mboundView4.setOnClickListener(vmClearCacheAndroidViewViewOnClickListener);
            this.mboundView6.setOnClickListener(vmClearCacheAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // A static method of SettingVM decides how the avatar text turns into an image; null
            // is passed through when there is no value.
            com.selsaria.lyzwz.setting.SettingVM.setAvatarId(this.mboundView2, vmAvatarIdText);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, vmCacheText);
        }
        // Watchers are attached only on a full refresh, not on every value change. On the first
        // pass mboundView5 gets its text before its watcher is attached.
        if ((dirtyFlags & 0x20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView5, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView5androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView7, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView7androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvNickName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvNickNameandroidTextAttrChanged);
        }
        // mboundView7 and tvNickName get their text after their watchers are attached, on every
        // pass where their masks match.
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, vmVersionText);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNickName, vmNickNameText);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.selsaria.lyzwz.setting.SettingVM value;
        /**
         * Returns null for a null view model, so the view gets no listener instead of one with
         * nothing to call.
         */
        public OnClickListenerImpl setValue(com.selsaria.lyzwz.setting.SettingVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.ivBack(arg0); 
        }
    }
    /**
     * Forwards a click to vm.clearCache; one instance serves both mboundView4 and mboundView6.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.selsaria.lyzwz.setting.SettingVM value;
        public OnClickListenerImpl1 setValue(com.selsaria.lyzwz.setting.SettingVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.clearCache(arg0); 
        }
    }
    /**
     * Forwards a click on btnOut to vm.btnLogout.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.selsaria.lyzwz.setting.SettingVM value;
        public OnClickListenerImpl2 setValue(com.selsaria.lyzwz.setting.SettingVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.btnLogout(arg0); 
        }
    }
    /**
     * Forwards a click on logOff to vm.cancelled.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.selsaria.lyzwz.setting.SettingVM value;
        public OnClickListenerImpl3 setValue(com.selsaria.lyzwz.setting.SettingVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.cancelled(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.avatarId
        flag 1 (0x2L): vm.version
        flag 2 (0x4L): vm.nickName
        flag 3 (0x8L): vm.cache
        flag 4 (0x10L): vm
        flag 5 (0x20L): null
    flag mapping end*/
}
