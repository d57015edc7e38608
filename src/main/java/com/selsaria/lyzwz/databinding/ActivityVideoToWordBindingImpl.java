/*
 * Binds a view-model to the video-to-text screen: it locates the views in the inflated layout,
 * records which inputs changed as bits in mDirtyFlags, and pushes values into the views when a
 * rebind runs. setVm or a LiveData change sets bits and requests a rebind. executeBindings then
 * copies and clears the mask and updates only the views whose bits are set. Text typed into
 * etTrans flows back through an inverse listener into vm.transResult, which makes that field
 * two-way. The included remind-VIP binding is invalidated, rebound and given the lifecycle owner
 * together with this one.
 */
package com.selsaria.lyzwz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.selsaria.lyzwz.BR;
import com.selsaria.lyzwz.R;

public class ActivityVideoToWordBindingImpl extends ActivityVideoToWordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has 21 bound slots. Slot 2 hosts the included remind-VIP layout, whose
        // binding mapBindings places at index 5 of the bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(2, 
            new String[] {"layout_remind_vip"},
            new int[] {5},
            new int[] {R.layout.layout_remind_vip});
        // Maps view ids to their slots in the bindings array, so mapBindings can find views that
        // have ids but no binding expressions. This fills slots 6 to 20.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clTitle, 6);
        sViewsWithIds.put(R.id.viewLine, 7);
        sViewsWithIds.put(R.id.clSound, 8);
        sViewsWithIds.put(R.id.musicBar, 9);
        sViewsWithIds.put(R.id.viewLine2, 10);
        sViewsWithIds.put(R.id.scrollView, 11);
        sViewsWithIds.put(R.id.clInfo, 12);
        sViewsWithIds.put(com.cdfeixiu.vconverter.R.id.tvCount, 13);
        sViewsWithIds.put(R.id.vb, 14);
        sViewsWithIds.put(R.id.rvItem, 15);
        sViewsWithIds.put(R.id.clPlay, 16);
        sViewsWithIds.put(R.id.tvStartTime, 17);
        sViewsWithIds.put(R.id.sbPosition, 18);
        sViewsWithIds.put(R.id.tvEndTime, 19);
        sViewsWithIds.put(R.id.ivPlay, 20);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    // variables
    @Nullable
    private OnClickListenerImpl mVmIvBackAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener etTransandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when etTrans text changes. It reads the current text and stores it into
        // vm.transResult, and does nothing if vm or its transResult is null.
        @Override
        public void onChange() {
            // Inverse of vm.transResult ?? -> Event Handler
            String getTextString = TextViewBindingAdapter.getTextString(etTrans);
            com.selsaria.lyzwz.video_to_word.VideoToWordVM vm = mVm;
            // vm.transResult != null
            boolean vmTransResultJavaLangObjectNull = false;
            // vm.transResult.setValue(((java.lang.String) getTextString))
            java.lang.String vmTransResultGetValueJavaLangObjectNull = null;
            // vm
            vmTransResultJavaLangObjectNull = ((vm) != (null));
            // vm.transResult
            androidx.lifecycle.MutableLiveData<java.lang.String> vmTransResult = null;
            // getTextString
            vmTransResultGetValueJavaLangObjectNull = getTextString;


            if (vmTransResultJavaLangObjectNull) {

                vmTransResult = vm.getTransResult();

                vmTransResultJavaLangObjectNull = ((vmTransResult) != (null));
                if (vmTransResultJavaLangObjectNull) {




                    // This setValue notifies the observer registered as local field 2, which marks
                    // 0x4 dirty. TextViewBindingAdapter.setText skips text equal to what is
                    // already shown, which keeps this round trip from looping.
                    vmTransResult.setValue(((java.lang.String) vmTransResultGetValueJavaLangObjectNull));
                }
            }
        }
    };

    /**
     * Walks the inflated root once with mapBindings over 21 slots and passes the filled array to
     * the private constructor.
     */
    public ActivityVideoToWordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityVideoToWordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observed local fields, matching ids 0 to 2 in onFieldChange. The
        // view arguments are taken from their slot indexes in bindings.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.selsaria.lyzwz.widget.EditTextWithScrollView) bindings[3]
            , (com.selsaria.lyzwz.widget.EditTextWithScrollView) bindings[4]
            , (android.widget.ImageView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.selsaria.lyzwz.widget.musicspectrumbar.MusicSpectrumBar) bindings[9]
            , (com.selsaria.lyzwz.databinding.LayoutRemindVipBinding) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.SeekBar) bindings[18]
            , (androidx.core.widget.NestedScrollView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[10]
            );
        // Clears the tags that mapBindings read to locate these views.
        this.etInfo.setTag(null);
        this.etTrans.setTag(null);
        this.mTreeView.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Links the included remind-VIP binding to this one as its container.
        setContainedBinding(this.remindVip);
        setRootTag(root);
        // Starts the first pass with flag 0x10, so the etTrans text watcher is attached along with
        // all values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning the mask rather than OR-ing it resets it to 0x10. Every section of
                // executeBindings tests a mask that contains that bit (0x1e, 0x18, 0x1a, 0x1c,
                // 0x10), so all views refresh.
                mDirtyFlags = 0x10L;
        }
        remindVip.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bindings are pending if any bit is set here or if the included binding still has
            // work.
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
        // Only the vm variable is known here. Any other id is ignored and reported by returning
        // false.
        if (BR.vm == variableId) {
            setVm((com.selsaria.lyzwz.video_to_word.VideoToWordVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.selsaria.lyzwz.video_to_word.VideoToWordVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Flag 0x8 covers every expression that reads vm: the click listener (0x18), msg
            // (0x1a) and transResult (0x1c) sections all include it.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        remindVip.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot used at registration: 1 for vm.msg and 2 for vm.transResult
        // through updateLiveDataRegistration. Each handler reacts only to fieldId 0.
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
            // Copying and clearing the mask under the lock means a change that arrives during this
            // pass sets fresh bits and schedules another rebind, so it is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmMsgGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmMsg = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmTransResult = null;
        int vmTransResultJavaLangStringLength = 0;
        com.selsaria.lyzwz.video_to_word.VideoToWordVM vm = mVm;
        boolean vmTransResultJavaLangStringLengthInt0 = false;
        java.lang.String vmTransResultJavaLangStringVmTransResultGetValue = null;
        int vmTransResultJavaLangObjectNullVisibility = 0;
        OnClickListenerImpl vmIvBackAndroidViewViewOnClickListener = null;

        // 0x1e is the union of flags 1 to 4. A change to the remind-VIP bit 0x1 alone skips all of
        // these reads.
        if ((dirtyFlags & 0x1eL) != 0) {
        if ((dirtyFlags & 0x18L) != 0) {



                    // One OnClickListenerImpl is cached and repointed at the current vm. When vm
                    // is null the local stays null, and the back button's listener is cleared.
                    if (vm != null) {
                        // read (vm::ivBack)
                        vmIvBackAndroidViewViewOnClickListener = (((mVmIvBackAndroidViewViewOnClickListener == null) ? (mVmIvBackAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mVmIvBackAndroidViewViewOnClickListener).setValue(vm));
                    }
            }
        if ((dirtyFlags & 0x1aL) != 0) {



                    if (vm != null) {
                        // read vm.msg
                        vmMsg = vm.getMsg();
                    }

                        // Re-registering even with a null vmMsg drops the observer on any earlier
                        // LiveData, so a replaced vm stops driving etInfo.
                        updateLiveDataRegistration(1, vmMsg);


                    if (vmMsg != null) {
                        // read vm.msg.getValue()
                        vmMsgGetValue = vmMsg.getValue();
                    }
            }
        if ((dirtyFlags & 0x1cL) != 0) {



                    if (vm != null) {
                        // read vm.transResult
                        vmTransResult = vm.getTransResult();
                    }

                        // Same re-registration as for msg, under local field 2, so only the
                        // current transResult triggers rebinds.
                        updateLiveDataRegistration(2, vmTransResult);


                    if (vmTransResult != null) {
                        // read vm.transResult.getValue()
                        vmTransResultJavaLangStringVmTransResultGetValue = vmTransResult.getValue();
                    }


                        // read (vm.transResult.getValue().length()), 0 when there is no value
                        vmTransResultJavaLangStringLength = (vmTransResultJavaLangStringVmTransResultGetValue != null) ? (vmTransResultJavaLangStringVmTransResultGetValue).length() : 0;


                        // read ((vm.transResult.getValue().length()) == (0))
                        vmTransResultJavaLangStringLengthInt0 = (vmTransResultJavaLangStringLength) == (0);
                    // Example: a transResult of "" or null gives length 0, sets 0x40, and hides
                    // etTrans with GONE. A value of "abc" gives length 3, sets 0x20, and shows it
                    // with VISIBLE.
                    if((dirtyFlags & 0x1cL) != 0) {
                        if(vmTransResultJavaLangStringLengthInt0) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }


                        // read ((vm.transResult.getValue().length()) == (0)) ? (View.GONE) : (View.VISIBLE)
                        vmTransResultJavaLangObjectNullVisibility = ((vmTransResultJavaLangStringLengthInt0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1aL) != 0) {

            // etInfo receives null text when vm or its msg is missing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etInfo, vmMsgGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etTrans, vmTransResultJavaLangStringVmTransResultGetValue);
            // Visibility is applied in the same pass as the text, so an empty result both clears
            // and hides etTrans.
            this.etTrans.setVisibility(vmTransResultJavaLangObjectNullVisibility);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Runs only on passes that carry 0x10, which invalidateAll sets, so the watcher that
            // feeds the inverse listener is not reattached on every data change.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etTrans, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etTransandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.mboundView1.setOnClickListener(vmIvBackAndroidViewViewOnClickListener);
        }
        // Runs the included binding's pending work after this binding's own views have been
        // updated.
        executeBindingsOn(remindVip);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.selsaria.lyzwz.video_to_word.VideoToWordVM value;
        /**
         * Returning null for a null vm lets the result go straight to setOnClickListener and clear
         * the listener.
         */
        public OnClickListenerImpl setValue(com.selsaria.lyzwz.video_to_word.VideoToWordVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click, with the clicked view, to the view-model's ivBack.
            this.value.ivBack(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): remindVip
        flag 1 (0x2L): vm.msg
        flag 2 (0x4L): vm.transResult
        flag 3 (0x8L): vm
        flag 4 (0x10L): null
        flag 5 (0x20L): vm.transResult has text ? View.GONE : View.VISIBLE
        flag 6 (0x40L): vm.transResult is empty ? View.GONE : View.VISIBLE
    flag mapping end*/
}
