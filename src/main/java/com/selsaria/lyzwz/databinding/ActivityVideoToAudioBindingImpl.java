/*
 * Binds the inflated views of a video-to-audio screen to a VideoToAudioVM and keeps them in step
 * with it. Views are located once through the static include and ID tables and handed to the
 * superclass constructor. After that, setVm and the change callbacks only set bits in mDirtyFlags
 * and request a rebind. executeBindings reads and clears those bits under the object lock, then
 * pushes vm.msg into etInfo and vm.transResult into etTrans, sets the back button's click listener
 * and refreshes the included reminder layout. Text typed into etTrans flows back into
 * vm.transResult through an inverse listener.
 */
package com.selsaria.lyzwz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selsaria.lyzwz.BR;
import com.selsaria.lyzwz.R;

public class ActivityVideoToAudioBindingImpl extends ActivityVideoToAudioBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The table covers 23 binding slots; slot 2, kept as mboundView2, contains the
        // layout_remind_vip include, whose binding lands in slot 5 and reaches the superclass as
        // remindVip.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(2, 
            new String[] {"layout_remind_vip"},
            new int[] {5},
            new int[] {R.layout.layout_remind_vip});
        // The numbers are indexes into the bindings array that the private constructor unpacks;
        // for example, R.id.ivPlay ends up at bindings[21].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clTitle, 6);
        sViewsWithIds.put(com.cdfeixiu.vconverter.R.id.tvTitle, 7);
        sViewsWithIds.put(R.id.viewLine, 8);
        sViewsWithIds.put(R.id.clSound, 9);
        sViewsWithIds.put(R.id.musicBar, 10);
        sViewsWithIds.put(R.id.viewLine2, 11);
        sViewsWithIds.put(R.id.scrollView, 12);
        sViewsWithIds.put(R.id.clInfo, 13);
        sViewsWithIds.put(com.cdfeixiu.vconverter.R.id.tvCount, 14);
        sViewsWithIds.put(R.id.vb, 15);
        sViewsWithIds.put(R.id.rvItem, 16);
        sViewsWithIds.put(R.id.viewLine3, 17);
        sViewsWithIds.put(R.id.tvStartTime, 18);
        sViewsWithIds.put(R.id.sbPosition, 19);
        sViewsWithIds.put(R.id.tvEndTime, 20);
        sViewsWithIds.put(R.id.ivPlay, 21);
        sViewsWithIds.put(R.id.tvSetting, 22);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView1;
    /**
     * This ConstraintLayout hosts the remindVip include; it is kept only so its tag can be cleared
     * in the constructor.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    // variables
    @Nullable
    private OnClickListenerImpl mVmIvBackAndroidViewViewOnClickListener;

    /**
     * mapBindings walks root once and fills a 23-element array using view tags, the include table
     * and the ID table; the private constructor then casts each slot to its view type.
     */
    public ActivityVideoToAudioBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityVideoToAudioBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, matching ids 0 (remindVip), 1 (vm.msg) and
        // 2 (vm.transResult) in onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.selsaria.lyzwz.widget.EditTextWithScrollView) bindings[3]
            , (com.selsaria.lyzwz.widget.EditTextWithScrollView) bindings[4]
            , (android.widget.ImageView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.selsaria.lyzwz.widget.musicspectrumbar.MusicSpectrumBar) bindings[10]
            , (com.selsaria.lyzwz.databinding.LayoutRemindVipBinding) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.SeekBar) bindings[19]
            , (androidx.core.widget.NestedScrollView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[17]
            );
        // The tags on these expression-bound views are cleared once mapBindings has used them to
        // find the views.
        this.etInfo.setTag(null);
        this.etTrans.setTag(null);
        this.mTreeView.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Makes remindVip a child of this binding, so its rebinding is driven from here, as
        // executeBindingsOn does at the end of executeBindings.
        setContainedBinding(this.remindVip);
        setRootTag(root);
        // Leaves only flag 0x10 set, so the first executeBindings pass runs every block, including
        // the one-time text watcher setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: 0x10 alone satisfies every mask tested in
                // executeBindings, and remindVip's own bit 0x1 is left to the include's
                // invalidateAll below.
                mDirtyFlags = 0x10L;
        }
        remindVip.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set, including the all-ones starting value, means work is pending;
            // otherwise the answer depends on the include.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (remindVip.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the vm variable is known; any other id returns false so the caller can tell the
        // value was not applied.
        if (BR.vm == variableId) {
            setVm((com.selsaria.lyzwz.video_to_audio.VideoToAudioVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.selsaria.lyzwz.video_to_audio.VideoToAudioVM Vm) {
        // The view model is stored before the flag is set, so the requested rebind reads the new
        // one; flag 0x8 makes executeBindings re-read the listener, msg and transResult from it.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down to the included binding.
        remindVip.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the ids given to updateLiveDataRegistration and to the include;
        // only fieldId 0, meaning the whole observed object changed, sets a bit and returns true
        // to request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeRemindVip((com.selsaria.lyzwz.databinding.LayoutRemindVipBinding) object, fieldId);
            case 1 :
                return onChangeVmMsg((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmTransResult((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRemindVip(com.selsaria.lyzwz.databinding.LayoutRemindVipBinding RemindVip, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMsg(androidx.lifecycle.MutableLiveData<java.lang.String> VmMsg, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTransResult(androidx.lifecycle.MutableLiveData<java.lang.String> VmTransResult, int fieldId) {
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
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmMsgGetValue = null;
        com.selsaria.lyzwz.video_to_audio.VideoToAudioVM vm = mVm;
        int transVisibility = 0;
        java.lang.String vmTransResultGetValue = null;
        com.selsaria.lyzwz.databinding.ActivityVideoToAudioBindingImpl.OnClickListenerImpl vmIvBackAndroidViewViewOnClickListener = null;
        boolean vmTransResultGetValueLengthEq0 = false;
        int vmTransResultGetValueLength = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmMsg = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmTransResult = null;


        // 0x1e means any of msg, transResult, vm or full invalidation changed; a remindVip change
        // alone (0x1) skips straight to executeBindingsOn.
        if ((dirtyFlags & 0x1eL) != 0) {



                if ((dirtyFlags & 0x18L) != 0) {

                        // One listener object is reused across rebinds and setValue swaps in the
                        // current vm; when vm is null the local stays null, so the back view ends
                        // up with no click listener.
                        if (vm != null) {
                            // read vm::ivBack
                            vmIvBackAndroidViewViewOnClickListener = (((mVmIvBackAndroidViewViewOnClickListener == null) ? (mVmIvBackAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mVmIvBackAndroidViewViewOnClickListener).setValue(vm));
                        }
                }
                if ((dirtyFlags & 0x1aL) != 0) {


                        if (vm != null) {
                            // read vm::msg
                            vmMsg = vm.getMsg();
                        }
                        // This is called even when vmMsg is null, so an observer left on an
                        // earlier LiveData is dropped; registration id 1 routes later changes to
                        // onChangeVmMsg.
                        updateLiveDataRegistration(1, vmMsg);


                        if (vmMsg != null) {
                            // read vm.msg.getValue()
                            vmMsgGetValue = vmMsg.getValue();
                        }
                }
                if ((dirtyFlags & 0x1cL) != 0) {


                        if (vm != null) {
                            // read vm::transResult
                            vmTransResult = vm.getTransResult();
                        }
                        updateLiveDataRegistration(2, vmTransResult);


                        if (vmTransResult != null) {
                            // read vm.transResult.getValue()
                            vmTransResultGetValue = vmTransResult.getValue();
                        }


                        // A null value counts as length 0, so null or "" gives GONE, while "abc"
                        // (length 3) gives VISIBLE for etTrans.
                        if (vmTransResultGetValue != null) {
                            // read vm.transResult.getValue().length()
                            vmTransResultGetValueLength = vmTransResultGetValue.length();
                        }


                        // read (vm.transResult.getValue().length()) == (0)
                        vmTransResultGetValueLengthEq0 = (vmTransResultGetValueLength) == (0);
                    // Records which branch of the visibility choice was taken, 0x40 for GONE and
                    // 0x20 for VISIBLE, as in the flag mapping below.
                    if((dirtyFlags & 0x1cL) != 0) {
                        if(vmTransResultGetValueLengthEq0) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }
                    // read vmTransResultGetValueLengthEq0 ? View.GONE : View.VISIBLE
                    transVisibility = ((vmTransResultGetValueLengthEq0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x1aL) != 0) {

            // Runs when msg, vm or everything changed; a null message is passed to the adapter
            // unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etInfo, vmMsgGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etTrans, vmTransResultGetValue);
            // Visibility is updated in the same block as the text, so an empty result hides
            // etTrans in the same pass that clears it.
            this.etTrans.setVisibility(transVisibility);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The inverse listener is attached only on full invalidation (0x10), not on every vm
            // change, because it reads mVm when it fires rather than capturing it here.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etTrans, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etTransandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.mboundView1.setOnClickListener(vmIvBackAndroidViewViewOnClickListener);
        }
        // Runs last and unconditionally, so the include is refreshed in the same pass even when no
        // bit here was set.
        executeBindingsOn(remindVip);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.selsaria.lyzwz.video_to_audio.VideoToAudioVM value;
        /**
         * Returns null for a null view model, so no listener is installed that would call ivBack
         * on null.
         */
        public OnClickListenerImpl setValue(com.selsaria.lyzwz.video_to_audio.VideoToAudioVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is the vm that was current at the last rebind; the clicked view is passed
            // through to its ivBack.
            this.value.ivBack(arg0);
        }
    }
    /**
     * Fires when the text in etTrans changes and copies it into vm.transResult; that sets flag 0x4
     * through onChangeVmTransResult, and the next rebind pushes the same text back into etTrans.
     */
    private androidx.databinding.InverseBindingListener etTransandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.transResult
            //         is vm.transResult.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etTrans);
            // localize variables for thread safety
            // vm
            com.selsaria.lyzwz.video_to_audio.VideoToAudioVM vm = mVm;
            // vm.transResult
            androidx.lifecycle.MutableLiveData<java.lang.String> vmTransResult = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.transResult.setValue(callbackArg_0)
            androidx.lifecycle.MutableLiveData<java.lang.String> vmTransResultSetValueCallbackArg_0 = null;



            // Nothing is written when there is no view model or when it returns no transResult
            // LiveData.
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {




                vmTransResult = vm.getTransResult();

                vmTransResultSetValueCallbackArg_0 = vmTransResult;
                if (vmTransResultSetValueCallbackArg_0 != null) {
                    // read vm.transResult.setValue(callbackArg_0)
                    vmTransResultSetValueCallbackArg_0.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): remindVip
        flag 1 (0x2L): vm.msg
        flag 2 (0x4L): vm.transResult
        flag 3 (0x8L): vm
        flag 4 (0x10L): null
        flag 5 (0x20L): vm.transResult.getValue().length() == 0 ? View.GONE : View.VISIBLE
        flag 6 (0x40L): vm.transResult.getValue().length() == 0 ? View.GONE : View.VISIBLE
    flag mapping end*/
}
