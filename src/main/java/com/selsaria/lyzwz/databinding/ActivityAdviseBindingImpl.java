/*
 * Keeps the advice screen's views and an AdviseVM in step in both directions. Four
 * MutableLiveData<String> fields of the view model (phone, info, email and a text count) are
 * pushed into three EditTexts and one TextView, and edits in those views are written back to the
 * same LiveData. Each change is recorded as a bit in mDirtyFlags: 0x1 phone, 0x2 text count, 0x4
 * info, 0x8 email, 0x10 a new vm and 0x20 a full invalidate. executeBindings later reads and
 * clears those bits under the instance lock and refreshes only the views whose mask matches.
 * onFieldChange turns a LiveData notification for slot 0–3 into its bit, and setVm sets 0x10. The
 * constructor ends with invalidateAll, so the first pass does everything: it installs the text
 * watchers and the click listeners that forward to the vm's ivBack and addMsg.
 */
package com.selsaria.lyzwz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selsaria.lyzwz.BR;
import com.selsaria.lyzwz.R;

public class ActivityAdviseBindingImpl extends ActivityAdviseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps four view ids to slots 7–10 of the array that mapBindings fills. Slots 0–6 hold the
        // root and the views that take part in bindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clTitle, 7);
        sViewsWithIds.put(R.id.llInfo, 8);
        sViewsWithIds.put(R.id.viewLine, 9);
        sViewsWithIds.put(R.id.rvAdvisePhoto, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Back image; executeBindings gives it the listener that calls vm.ivBack.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    /**
     * Text view bound both ways to vm.etTextCount, which uses observer slot 1 and dirty bit 0x2.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    // listeners
    private OnClickListenerImpl mVmIvBackAndroidViewViewOnClickListener;
    /**
     * Both click listener objects are created on first use in executeBindings and then reused;
     * each rebind only swaps the vm held inside them.
     */
    private OnClickListenerImpl1 mVmAddMsgAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etEmailandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when etEmail's text changes and copies the text into vm.etEmail. Its watcher is
        // installed only in the 0x20 pass of executeBindings.
        @Override
        public void onChange() {
            // Inverse of vm.etEmail.getValue()
            //         is vm.etEmail.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etEmail);
            // localize variables for thread safety
            // vm
            com.selsaria.lyzwz.advise.AdviseVM vm = mVm;
            // vm.etEmail
            androidx.lifecycle.MutableLiveData<java.lang.String> vmEtEmail = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.etEmail != null
            boolean vmEtEmailJavaLangObjectNull = false;



            // If no vm is set, or vm.etEmail is null, the typed text stays only in the view and
            // nothing is stored.
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmEtEmail = vm.etEmail;

                vmEtEmailJavaLangObjectNull = (vmEtEmail) != (null);
                if (vmEtEmailJavaLangObjectNull) {




                    // LiveData.setValue has to run on the main thread. Its observer in slot 3 sets
                    // bit 0x8 and schedules a rebind, which pushes the value back into etEmail.
                    vmEtEmail.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern as the email listener, copying etInfo's text into vm.etInfo (slot 2, bit 0x4).
     */
    private androidx.databinding.InverseBindingListener etInfoandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.etInfo.getValue()
            //         is vm.etInfo.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etInfo);
            // localize variables for thread safety
            // vm.etInfo != null
            boolean vmEtInfoJavaLangObjectNull = false;
            // vm
            com.selsaria.lyzwz.advise.AdviseVM vm = mVm;
            // vm.etInfo
            androidx.lifecycle.MutableLiveData<java.lang.String> vmEtInfo = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmEtInfo = vm.etInfo;

                vmEtInfoJavaLangObjectNull = (vmEtInfo) != (null);
                if (vmEtInfoJavaLangObjectNull) {




                    vmEtInfo.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern, copying etPhone's text into vm.etPhone (slot 0, bit 0x1).
     */
    private androidx.databinding.InverseBindingListener etPhoneandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.etPhone.getValue()
            //         is vm.etPhone.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPhone);
            // localize variables for thread safety
            // vm.etPhone
            androidx.lifecycle.MutableLiveData<java.lang.String> vmEtPhone = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            com.selsaria.lyzwz.advise.AdviseVM vm = mVm;
            // vm.etPhone != null
            boolean vmEtPhoneJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmEtPhone = vm.etPhone;

                vmEtPhoneJavaLangObjectNull = (vmEtPhone) != (null);
                if (vmEtPhoneJavaLangObjectNull) {




                    vmEtPhone.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern, copying the text of mboundView3 into vm.etTextCount (slot 1, bit 0x2).
     */
    private androidx.databinding.InverseBindingListener mboundView3androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.etTextCount.getValue()
            //         is vm.etTextCount.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView3);
            // localize variables for thread safety
            // vm.etTextCount
            androidx.lifecycle.MutableLiveData<java.lang.String> vmEtTextCount = null;
            // vm
            com.selsaria.lyzwz.advise.AdviseVM vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.etTextCount != null
            boolean vmEtTextCountJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmEtTextCount = vm.etTextCount;

                vmEtTextCountJavaLangObjectNull = (vmEtTextCount) != (null);
                if (vmEtTextCountJavaLangObjectNull) {




                    vmEtTextCount.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Starts with every bit set, so hasPendingBindings is true until the constructor's
     * invalidateAll narrows the flags to 0x20.
     */
    private long mDirtyFlags = -1L;

    public ActivityAdviseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and collects 11 views into an array, using sViewsWithIds for
        // slots 7–10. The private constructor then hands them out by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityAdviseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observer slots (0–3), one for each LiveData field watched through
        // updateLiveDataRegistration.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.view.View) bindings[9]
            );
        // Clears the view tags that mapBindings used to find these views.
        this.btnCommit.setTag(null);
        this.etEmail.setTag(null);
        this.etInfo.setTag(null);
        this.etPhone.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Stores this binding on root, so a later bind of the same root view returns it instead of
        // building another.
        setRootTag(root);
        // Must come last, after every view field has been assigned, because the first
        // executeBindings touches all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 matches every mask in executeBindings, so the next pass refreshes all
                // values, listeners and watchers. Any bits that were already pending are replaced.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any change is still waiting for executeBindings to clear the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.vm is accepted. Any other id returns false and leaves the binding unchanged.
        if (BR.vm == variableId) {
            setVm((com.selsaria.lyzwz.advise.AdviseVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.selsaria.lyzwz.advise.AdviseVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // A vm set here, even the same one or null, marks 0x10. That bit falls in every mask
            // except the watcher-only 0x20, so all values and click listeners are read again from
            // mVm.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.vm);
        // requestRebind schedules executeBindings instead of running it at once, so several
        // changes made together are applied in one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 phone, 1 text count, 2
        // info, 3 email. Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVmEtPhone((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmEtTextCount((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmEtInfo((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVmEtEmail((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmEtPhone(androidx.lifecycle.MutableLiveData<java.lang.String> VmEtPhone, int fieldId) {
        // Only field id 0, the whole-value change that LiveData reports, sets bit 0x1 and returns
        // true. Any other id leaves the flags alone and returns false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVmEtTextCount(androidx.lifecycle.MutableLiveData<java.lang.String> VmEtTextCount, int fieldId) {
        // Same as onChangeVmEtPhone, setting bit 0x2 for the text count.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVmEtInfo(androidx.lifecycle.MutableLiveData<java.lang.String> VmEtInfo, int fieldId) {
        // Same as onChangeVmEtPhone, setting bit 0x4 for info.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVmEtEmail(androidx.lifecycle.MutableLiveData<java.lang.String> VmEtEmail, int fieldId) {
        // Same as onChangeVmEtPhone, setting bit 0x8 for email.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags together under the lock. A change that arrives during this
        // pass sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmEtPhoneGetValue = null;
        java.lang.String vmEtTextCountGetValue = null;
        com.selsaria.lyzwz.advise.AdviseVM vm = mVm;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmEtPhone = null;
        OnClickListenerImpl1 vmAddMsgAndroidViewViewOnClickListener = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmEtTextCount = null;
        java.lang.String vmEtInfoGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmEtInfo = null;
        OnClickListenerImpl vmIvBackAndroidViewViewOnClickListener = null;
        java.lang.String vmEtEmailGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmEtEmail = null;

        // 0x30 means a new vm or a full invalidate, and only then are the click listeners rebuilt.
        // With a null vm both listeners stay null.
        if ((dirtyFlags & 0x30L) != 0) {

            if (vm != null) {
                // read (vm::addMsg(android.view.View))::vm.addMsg(view)
                vmAddMsgAndroidViewViewOnClickListener = (((mVmAddMsgAndroidViewViewOnClickListener == null) ? (mVmAddMsgAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mVmAddMsgAndroidViewViewOnClickListener).setValue(vm));
            }
            if (vm != null) {
                // read (vm::ivBack(android.view.View))::vm.ivBack(view)
                vmIvBackAndroidViewViewOnClickListener = (((mVmIvBackAndroidViewViewOnClickListener == null) ? (mVmIvBackAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mVmIvBackAndroidViewViewOnClickListener).setValue(vm));
            }
        }
        // 0x31 means the phone changed, the vm changed or a full invalidate happened. Example:
        // after vm.etPhone.setValue the flags are 0x1, so this block and the setText on etPhone
        // run, while the 0x30, 0x32, 0x34 and 0x38 blocks are skipped.
        if ((dirtyFlags & 0x31L) != 0) {



                if (vm != null) {
                    // read vm.etPhone
                    vmEtPhone = vm.etPhone;
                }
                // Points slot 0's observer at the current vm.etPhone. With a null vm or field,
                // null is passed, so no LiveData stays watched in that slot.
                updateLiveDataRegistration(0, vmEtPhone);


                // A null field leaves the value null, and the setText below then shows no text.
                if (vmEtPhone != null) {
                    // read vm.etPhone.getValue()
                    vmEtPhoneGetValue = vmEtPhone.getValue();
                }
        }
        // Same steps for etTextCount: mask 0x32, slot 1.
        if ((dirtyFlags & 0x32L) != 0) {



                if (vm != null) {
                    // read vm.etTextCount
                    vmEtTextCount = vm.etTextCount;
                }
                updateLiveDataRegistration(1, vmEtTextCount);


                if (vmEtTextCount != null) {
                    // read vm.etTextCount.getValue()
                    vmEtTextCountGetValue = vmEtTextCount.getValue();
                }
        }
        // Same steps for etInfo: mask 0x34, slot 2.
        if ((dirtyFlags & 0x34L) != 0) {



                if (vm != null) {
                    // read vm.etInfo
                    vmEtInfo = vm.etInfo;
                }
                updateLiveDataRegistration(2, vmEtInfo);


                if (vmEtInfo != null) {
                    // read vm.etInfo.getValue()
                    vmEtInfoGetValue = vmEtInfo.getValue();
                }
        }
        // Same steps for etEmail: mask 0x38, slot 3.
        if ((dirtyFlags & 0x38L) != 0) {



                if (vm != null) {
                    // read vm.etEmail
                    vmEtEmail = vm.etEmail;
                }
                updateLiveDataRegistration(3, vmEtEmail);


                if (vmEtEmail != null) {
                    // read vm.etEmail.getValue()
                    vmEtEmailGetValue = vmEtEmail.getValue();
                }
        }
        // Applied under the same mask as the read above. A null listener from a null vm removes
        // any earlier click handler.
        if ((dirtyFlags & 0x30L) != 0) {

            this.btnCommit.setOnClickListener(vmAddMsgAndroidViewViewOnClickListener);
            this.mboundView1.setOnClickListener(vmIvBackAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etEmail, vmEtEmailGetValue);
        }
        // Watchers are installed only in a full pass, because the listener fields never change. A
        // new vm (0x10) doesn't reinstall them, since each listener reads mVm when the text
        // changes.
        if ((dirtyFlags & 0x20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etEmail, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etEmailandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etInfo, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etInfoandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPhoneandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
        }
        // The values applied in these blocks were read under the same masks above, so a view only
        // gets a value that was read in this pass.
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etInfo, vmEtInfoGetValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhone, vmEtPhoneGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, vmEtTextCountGetValue);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.selsaria.lyzwz.advise.AdviseVM vm;
        /**
         * Swaps the vm that the cached listener forwards to. It returns this, or null for a null
         * vm, so the result can go straight to setOnClickListener.
         */
        public OnClickListenerImpl setValue(com.selsaria.lyzwz.advise.AdviseVM vm) {
            this.vm = vm;
            return vm == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on to the vm held from the last setValue.
            vm.ivBack(arg0); 
        }
    }
    /**
     * Same shape as OnClickListenerImpl, but forwards clicks on btnCommit to vm.addMsg.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.selsaria.lyzwz.advise.AdviseVM vm;
        public OnClickListenerImpl1 setValue(com.selsaria.lyzwz.advise.AdviseVM vm) {
            this.vm = vm;
            return vm == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            vm.addMsg(arg0); 
        }
    }
}
