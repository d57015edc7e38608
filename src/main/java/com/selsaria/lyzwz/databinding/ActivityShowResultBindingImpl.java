/*
 * Keeps the show-result screen's title, message and translation text in step with ShowResultVM's
 * three LiveData values. It also copies edits made in the translation field back into
 * vm.transResult. Changes arrive through onFieldChange for LiveData updates or through setVm for a
 * new vm. Each of these ORs a dirty bit and asks for a rebind. executeBindings then snapshots and
 * clears the bits, re-reads only the affected LiveData, moves each observer to the current
 * LiveData instance, and applies text, visibility and the back-click listener. The inverse
 * listener and the text watcher make etTrans two-way: typing sets vm.transResult, and that change
 * in turn marks 0x4 and reapplies the text.
 */
package com.selsaria.lyzwz.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.selsaria.lyzwz.BR;
import com.selsaria.lyzwz.show_result.ShowResultVM;

/**
 * Concrete binding. Dirty bits are 0x1 vm.title, 0x2 vm.msg, 0x4 vm.transResult, 0x8 vm, and 0x10
 * full refresh. Bits 0x20 and 0x40 are only set locally inside executeBindings.
 */
public class ActivityShowResultBindingImpl extends ActivityShowResultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Id'd views with no expressions get fixed slots 5 to 19. Slots 0 to 4 hold the root and
        // the four views that carry bindings; they are located through binding tags.
        sViewsWithIds.put(com.selsaria.lyzwz.R.id.clTitle, 5);
        sViewsWithIds.put(com.selsaria.lyzwz.R.id.viewLine, 6);
        sViewsWithIds.put(com.selsaria.lyzwz.R.id.clSound, 7);
        sViewsWithIds.put(com.selsaria.lyzwz.R.id.musicBar, 8);
        sViewsWithIds.put(com.selsaria.lyzwz.R.id.viewLine2, 9);
        sViewsWithIds.put(com.selsaria.lyzwz.R.id.scrollView, 10);
        sViewsWithIds.put(com.selsaria.lyzwz.R.id.llContent, 11);
        sViewsWithIds.put(com.selsaria.lyzwz.R.id.tvCount, 12);
        sViewsWithIds.put(com.selsaria.lyzwz.R.id.vb, 13);
        sViewsWithIds.put(com.selsaria.lyzwz.R.id.rvItem, 14);
        sViewsWithIds.put(com.selsaria.lyzwz.R.id.clPlay, 15);
        sViewsWithIds.put(com.selsaria.lyzwz.R.id.tvStartTime, 16);
        sViewsWithIds.put(com.selsaria.lyzwz.R.id.sbPosition, 17);
        sViewsWithIds.put(com.selsaria.lyzwz.R.id.tvEndTime, 18);
        sViewsWithIds.put(com.selsaria.lyzwz.R.id.ivPlay, 19);
    }
    // views
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    // variables
    @Nullable
    private OnClickListenerImpl mVmIvBackAndroidViewViewOnClickListener;
    // listeners
    private InverseBindingListener etTransandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.transResult.getValue()
            //         is vm.transResult.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etTrans);
            // localize variables for thread safety
            // vm
            ShowResultVM vm = mVm;
            // vm.transResult
            androidx.lifecycle.MutableLiveData<java.lang.String> vmTransResult = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.transResult != null
            boolean vmTransResultJavaLangObjectNull = false;

            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {

                vmTransResult = vm.getTransResult();

                vmTransResultJavaLangObjectNull = (vmTransResult) != (null);
                if (vmTransResultJavaLangObjectNull) {

                    // LiveData.setValue must run on the main thread, and text-change callbacks
                    // arrive on the UI thread.
                    vmTransResult.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    // Dirty flags
    private  long mDirtyFlags = -1L;

    public ActivityShowResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the array size: the highest slot, 19, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityShowResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observed fields: vm.title, vm.msg and vm.transResult, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.selsaria.lyzwz.widget.EditTextWithScrollView) bindings[3]
            , (com.selsaria.lyzwz.widget.EditTextWithScrollView) bindings[4]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.selsaria.lyzwz.widget.musicspectrumbar.MusicSpectrumBar) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.SeekBar) bindings[17]
            , (androidx.core.widget.NestedScrollView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[9]
            );
        // Clears the binding tags that mapBindings used to find these views.
        this.etInfo.setTag(null);
        this.etTrans.setTag(null);
        this.mTreeView.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // The initial 0x10 makes the first pass take every branch. That includes installing the
        // text watcher, which only 0x10 triggers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment is enough, because 0x10 is part of every mask tested in
                // executeBindings.
                mDirtyFlags = 0x10L;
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
        // Unknown variable ids return false, so callers can tell this layout has no such variable.
        if (BR.vm == variableId) {
            setVm((com.selsaria.lyzwz.show_result.ShowResultVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.selsaria.lyzwz.show_result.ShowResultVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x8 appears in the masks 0x18, 0x19, 0x1a and 0x1c. A new vm therefore rebuilds
            // the listener and re-reads all three LiveData.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 title, 1 msg, 2
        // transResult.
        switch (localFieldId) {
            case 0 :
                return onChangeVmTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmMsg((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmTransResult((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmTitle(androidx.lifecycle.MutableLiveData<java.lang.String> VmTitle, int fieldId) {
        // LiveData reports changes with fieldId 0. Returning true asks the base class for a
        // rebind; any other id returns false and changes nothing.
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
            // Copy and reset under the lock, so updates arriving during this pass set new bits for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // vm
        com.selsaria.lyzwz.show_result.ShowResultVM vm = mVm;
        // vm.title.getValue()
        java.lang.String vmTitleGetValue = null;
        // vm.title
        androidx.lifecycle.MutableLiveData<java.lang.String> vmTitle = null;
        // vm.transResult.getValue()
        java.lang.String vmTransResultGetValue = null;
        // (vm.ivBack)
        OnClickListenerImpl vmIvBackAndroidViewViewOnClickListener = null;
        // vm.transResult
        androidx.lifecycle.MutableLiveData<java.lang.String> vmTransResult = null;
        // vm.transResult.getValue().length()
        int vmTransResultGetValueLength = 0;
        // vm.transResult.getValue().length() == 0
        boolean vmTransResultGetValueLengthInt0 = false;
        // vm.msg.getValue()
        java.lang.String vmMsgGetValue = null;
        // vm.msg
        androidx.lifecycle.MutableLiveData<java.lang.String> vmMsg = null;

        // 0x1f covers the five real bits. 0x20 and 0x40 can only appear later in this method.
        if ((dirtyFlags & 0x1fL) != 0) {


            // The listener depends only on vm, so it is rebuilt only for a new vm (0x8) or a full
            // refresh (0x10).
            if ((dirtyFlags & 0x18L) != 0) {

                    if (vm != null) {
                        // read vm.ivBack
                        if (mVmIvBackAndroidViewViewOnClickListener == null) {
                            mVmIvBackAndroidViewViewOnClickListener = new OnClickListenerImpl();
                        }
                        vmIvBackAndroidViewViewOnClickListener = mVmIvBackAndroidViewViewOnClickListener.setValue(vm);
                    }
            }
            // 0x19 means a title change, a new vm or a full refresh. For example, when only the
            // title LiveData posts, dirtyFlags is 0x1, so this branch and the setText on
            // mboundView2 are the only work done.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (vm != null) {
                        // read vm.title
                        vmTitle = vm.getTitle();
                    }
                    // Registration comes before the read, so later title changes reach
                    // onFieldChange. Passing null when vm is null stops observing the previous
                    // title LiveData.
                    updateLiveDataRegistration(0, vmTitle);


                    if (vmTitle != null) {
                        // read vm.title.getValue()
                        vmTitleGetValue = vmTitle.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (vm != null) {
                        // read vm.msg
                        vmMsg = vm.getMsg();
                    }
                    // Same pattern in slot 1, for the msg LiveData.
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
                    // Same pattern in slot 2, for transResult.
                    updateLiveDataRegistration(2, vmTransResult);


                    if (vmTransResult != null) {
                        // read vm.transResult.getValue()
                        vmTransResultGetValue = vmTransResult.getValue();
                    }


                    // read vm.transResult.getValue().length(), a null value counts as empty
                    vmTransResultGetValueLength = vmTransResultGetValue != null ? vmTransResultGetValue.length() : 0;


                    // read vm.transResult.getValue().length() == 0
                    vmTransResultGetValueLengthInt0 = (vmTransResultGetValueLength) == (0);
                // Records the empty or non-empty outcome only in the local copy; mDirtyFlags is
                // not touched.
                if((dirtyFlags & 0x1cL) != 0) {
                    if(vmTransResultGetValueLengthInt0) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1aL) != 0) {

            // Writes msg into etInfo on a msg change, a new vm or a full refresh; a null value is
            // passed through as is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etInfo, vmMsgGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etTrans, vmTransResultGetValue);
            // A null or empty transResult gives length 0 and hides the field with GONE, so it
            // takes no space. For example, "" gives GONE and "abc" gives VISIBLE.
            this.etTrans.setVisibility(vmTransResultGetValueLengthInt0 ? android.view.View.GONE : android.view.View.VISIBLE);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Installed only on a full refresh. The inverse listener is a fixed field that reads
            // mVm itself, so it never needs reinstalling when vm changes.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etTrans, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etTransandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // A null listener, as happens when vm is null, removes the back icon's click handler.
            this.mboundView1.setOnClickListener(vmIvBackAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // mboundView2 is the TextView at slot 2 and shows vm.title.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, vmTitleGetValue);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ShowResultVM value;
        /**
         * One instance is reused across passes. Returning null for a null vm lets the caller clear
         * the click listener directly.
         */
        public OnClickListenerImpl setValue(ShowResultVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to vm.ivBack.
            this.value.ivBack(arg0); 
        }
    }
}
