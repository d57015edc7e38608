/*
 * Implements the record-to-word binding. It maps seventeen views into an array and observes three
 * LiveData strings from RecordToWordVM: msg, time and record. Their values go into the text of
 * etInfo, a plain TextView and btnRecord. Each change source ORs its own bit into mDirtyFlags and
 * requests a rebind, and executeBindings touches only the views whose mask matches those bits.
 * btnRecord and the time TextView also write user edits back, and a reused click listener sends
 * taps on the back ImageView to vm.ivBack.
 */
package com.selsaria.lyzwz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selsaria.lyzwz.BR;
import com.selsaria.lyzwz.R;

public class ActivityRecordToWordBindingImpl extends ActivityRecordToWordBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Id-to-slot map for views looked up by id. Slots 0 to 4 are absent: the root, the back
        // image, etInfo, btnRecord and the time text are read without an id entry.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clTitle, 5);
        sViewsWithIds.put(R.id.viewLine, 6);
        sViewsWithIds.put(R.id.scrollView, 7);
        sViewsWithIds.put(com.cdfeixiu.vconverter.R.id.tvCount, 8);
        sViewsWithIds.put(R.id.tvCopy, 9);
        sViewsWithIds.put(R.id.tvShare, 10);
        sViewsWithIds.put(R.id.llVipRemind, 11);
        sViewsWithIds.put(R.id.clControl, 12);
        sViewsWithIds.put(R.id.rippleView, 13);
        sViewsWithIds.put(R.id.btnReRecord, 14);
        sViewsWithIds.put(R.id.btnSave, 15);
        sViewsWithIds.put(R.id.tvLanguage, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Slot 1 takes the back click listener and slot 4 shows vm.time; neither has a field in the
     * base class.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView4;
    // variables
    @Nullable
    private OnClickListenerImpl mVmIvBackAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener btnRecordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when btnRecord's text changes and copies it into vm.record. The edit is dropped
        // when vm or record is null.
        @Override
        public void onChange() {
            // Inverse of vm.record
            //         is vm.record.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(btnRecord);
            // localize variables for thread safety
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            com.selsaria.lyzwz.record_to_word.RecordToWordVM vm = mVm;
            // vm.record
            androidx.lifecycle.MutableLiveData<java.lang.String> vmRecord = null;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmRecord = vm.getRecord();

                if (vmRecord != null) {
                    // This fires onChangeVmRecord and a rebind of btnRecord with the same text.
                    // The adapter's setText skips an unchanged value, which ends the loop.
                    vmRecord.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same path for the time TextView into vm.time. No such listener exists for etInfo, so its
     * edits do not reach vm.msg through this binding.
     */
    private androidx.databinding.InverseBindingListener mboundView4androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.time
            //         is vm.time.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView4);
            // localize variables for thread safety
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            com.selsaria.lyzwz.record_to_word.RecordToWordVM vm = mVm;
            // vm.time
            androidx.lifecycle.MutableLiveData<java.lang.String> vmTime = null;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmTime = vm.getTime();

                if (vmTime != null) {
                    vmTime.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public ActivityRecordToWordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 sizes the bindings array for slot indices 0 to 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private ActivityRecordToWordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observed local fields: msg in slot 0, time in 1 and record in 2, matching
        // onFieldChange and the updateLiveDataRegistration calls.
        super(bindingComponent, root, 3
                , (android.widget.Button) bindings[14]
                , (android.widget.Button) bindings[3]
                , (android.widget.Button) bindings[15]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (com.selsaria.lyzwz.widget.EditTextWithScrollView) bindings[2]
                , (android.widget.LinearLayout) bindings[11]
                , (com.selsaria.lyzwz.widget.RippleAnimationView) bindings[13]
                , (androidx.core.widget.NestedScrollView) bindings[7]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[10]
                , (android.view.View) bindings[6]
        );
        // Clears the tags on the views read from the bindings array, then invalidateAll schedules
        // the first full pass.
        this.btnRecord.setTag(null);
        this.etInfo.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x10 is the full-refresh bit. It is part of every mask in executeBindings (0x18,
                // 0x19, 0x1a, 0x1c) and alone guards the watcher setup, so one pass binds
                // everything.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the vm id is accepted; any other id returns false.
        if (BR.vm == variableId) {
            setVm((com.selsaria.lyzwz.record_to_word.RecordToWordVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.selsaria.lyzwz.record_to_word.RecordToWordVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x8 marks the model itself. Masks 0x18, 0x19, 0x1a and 0x1c all include it, so a new
            // model re-reads every LiveData and rebuilds the click listener but does not touch the
            // watchers.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is msg, 1 is time and 2
        // is record.
        switch (localFieldId) {
            case 0 :
                return onChangeVmMsg((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmTime((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmRecord((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmMsg(androidx.lifecycle.MutableLiveData<java.lang.String> Vmmsg, int fieldId) {
        // Only fieldId 0 counts as a change; other ids return false and schedule no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTime(androidx.lifecycle.MutableLiveData<java.lang.String> Vmtime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmRecord(androidx.lifecycle.MutableLiveData<java.lang.String> Vmrecord, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Take and clear the flags under the lock, so changes arriving during the pass set
            // fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmRecordGetValue = null;
        OnClickListenerImpl vmIvBackAndroidViewViewOnClickListener = null;
        java.lang.String vmGetMsgGetValue = null;
        java.lang.String vmGetTimeGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmMsg = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmTime = null;
        com.selsaria.lyzwz.record_to_word.RecordToWordVM vm = mVm;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmRecord = null;

        // 0x1f is any of the five bits; with none set nothing is read.
        if ((dirtyFlags & 0x1fL) != 0) {

            if ((dirtyFlags & 0x18L) != 0) {

                // The cached listener is reused and pointed at the current vm. With a null vm the
                // local stays null, so the back view's listener is cleared further down.
                if (vm != null) {
                    // read vm::ivBack
                    vmIvBackAndroidViewViewOnClickListener = (((mVmIvBackAndroidViewViewOnClickListener == null) ? (mVmIvBackAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mVmIvBackAndroidViewViewOnClickListener).setValue(vm));
                }
            }
            if ((dirtyFlags & 0x19L) != 0) {

                if (vm != null) {
                    // vm.msg
                    vmMsg = vm.getMsg();
                }
                // Registering null drops observation of whatever LiveData slot 0 held before.
                updateLiveDataRegistration(0, vmMsg);


                if (vmMsg != null) {
                    // read vm.msg.getValue()
                    vmGetMsgGetValue = vmMsg.getValue();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                if (vm != null) {
                    // vm.time
                    vmTime = vm.getTime();
                }
                updateLiveDataRegistration(1, vmTime);


                if (vmTime != null) {
                    // read vm.time.getValue()
                    vmGetTimeGetValue = vmTime.getValue();
                }
            }
            // Example: a record update alone gives dirtyFlags 0x4. 0x4 & 0x18, 0x19 and 0x1a are
            // all zero while 0x4 & 0x1c is 0x4, so only record is re-read and only btnRecord's
            // text is set.
            if ((dirtyFlags & 0x1cL) != 0) {

                if (vm != null) {
                    // vm.record
                    vmRecord = vm.getRecord();
                }
                updateLiveDataRegistration(2, vmRecord);


                if (vmRecord != null) {
                    // read vm.record.getValue()
                    vmRecordGetValue = vmRecord.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1cL) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnRecord, vmRecordGetValue);
        }
        // Only the full-refresh bit installs the two inverse listeners, so each is attached once
        // per full invalidation.
        if ((dirtyFlags & 0x10L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.btnRecord, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, btnRecordandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView4, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView4androidTextAttrChanged);
        }
        // etInfo is bound one way from vm.msg.
        if ((dirtyFlags & 0x19L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etInfo, vmGetMsgGetValue);
        }
        // A null listener here, from a null vm, removes any click handler from the back view.
        if ((dirtyFlags & 0x18L) != 0) {
            // api target 1

            this.mboundView1.setOnClickListener(vmIvBackAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, vmGetTimeGetValue);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model the click goes to. setValue replaces it in place, so one instance serves
         * across model changes.
         */
        private com.selsaria.lyzwz.record_to_word.RecordToWordVM value;
        public OnClickListenerImpl setValue(com.selsaria.lyzwz.record_to_word.RecordToWordVM value) {
            this.value = value;
            // Returns null for a null model, so the result can go straight to setOnClickListener
            // to clear it.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the model. The listener is attached only after setValue
            // returned it with a non-null model.
            this.value.ivBack(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.msg
        flag 1 (0x2L): vm.time
        flag 2 (0x4L): vm.record
        flag 3 (0x8L): vm
        flag 4 (0x10L): null
    flag mapping end*/
}
