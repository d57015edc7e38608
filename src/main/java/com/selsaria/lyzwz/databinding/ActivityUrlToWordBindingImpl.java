/*
 * Binds a UrlToWordVM to the activity_url_to_word views: vm.msg fills etInfo, vm.transResult fills
 * etTrans and decides whether it is shown, edits typed into etTrans flow back into vm.transResult,
 * and a click on the back image calls vm.ivBack. Each change source ORs a bit into mDirtyFlags
 * under a lock (0x1 remindVip, 0x2 vm.msg, 0x4 vm.transResult, 0x8 the vm itself, 0x10 full
 * invalidate) and leads to a rebind. executeBindings then takes and clears those bits, recomputes
 * only the expressions whose masks match, and finishes by running the included remindVip binding.
 */
package com.selsaria.lyzwz.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.selsaria.lyzwz.BR;
import com.selsaria.lyzwz.url_to_word.UrlToWordVM;

public class ActivityUrlToWordBindingImpl extends ActivityUrlToWordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 2 hosts the included layout_remind_vip, whose binding is stored in slot 5; 17 is
        // the total number of slots mapBindings fills.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(2, 
            new String[] {"layout_remind_vip"},
            new int[] {5},
            new int[] {com.selsaria.lyzwz.R.layout.layout_remind_vip});
        // Maps view ids to slots 6 to 16, which the private constructor later reads back by index;
        // the lower slots come from tagged views and the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.selsaria.lyzwz.R.id.clTitle, 6);
        sViewsWithIds.put(com.selsaria.lyzwz.R.id.viewLine, 7);
        sViewsWithIds.put(com.selsaria.lyzwz.R.id.llOther, 8);
        sViewsWithIds.put(com.selsaria.lyzwz.R.id.etUrl, 9);
        sViewsWithIds.put(com.selsaria.lyzwz.R.id.tvTrans, 10);
        sViewsWithIds.put(com.selsaria.lyzwz.R.id.tvSave, 11);
        sViewsWithIds.put(com.selsaria.lyzwz.R.id.scrollView, 12);
        sViewsWithIds.put(com.selsaria.lyzwz.R.id.clInfo, 13);
        sViewsWithIds.put(com.cdfeixiu.vconverter.R.id.tvCount, 14);
        sViewsWithIds.put(com.selsaria.lyzwz.R.id.vb, 15);
        sViewsWithIds.put(com.selsaria.lyzwz.R.id.rvItem, 16);
    }
    // views
    @NonNull
    private final ImageView mboundView1;
    /**
     * Container that hosts the included remindVip layout (slot 2); the ImageView above is slot 1,
     * the back button whose click calls vm.ivBack.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    // variables
    @Nullable
    private OnClickListenerImpl mVmIvBackAndroidViewViewOnClickListener;
    // listeners
    private InverseBindingListener etTransandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when the user edits etTrans: it reads the current text and writes it into
        // vm.transResult, and the edit is dropped when vm or transResult is null. While
        // transResult is observed, that write sets bit 0x4 and the next pass sets the text on
        // etTrans again.
        @Override
        public void onChange() {
            // Inverse of vm.transResult.getValue()
            //         is vm.transResult.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etTrans);
            // localize variables for thread safety
            // vm
            UrlToWordVM vm = mVm;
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




                    // MutableLiveData.setValue must be called on the main thread, which holds here
                    // because text-change callbacks arrive there.
                    vmTransResult.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    // Dirty flags
    private  long mDirtyFlags = -1L;

    /**
     * mapBindings walks root once and fills a 17-slot array with the views and the included
     * binding, which the private constructor then casts by index.
     */
    public ActivityUrlToWordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 0 is the layout root, passed on as mTreeView; 3 is the number of observed fields,
     * matching cases 0 to 2 in onFieldChange.
     */
    private ActivityUrlToWordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.selsaria.lyzwz.widget.EditTextWithScrollView) bindings[3]
            , (com.selsaria.lyzwz.widget.EditTextWithScrollView) bindings[4]
            , (android.widget.EditText) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.selsaria.lyzwz.databinding.LayoutRemindVipBinding) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (androidx.core.widget.NestedScrollView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[7]
            );
        // Clears the lookup tags that mapBindings used to find views that have no id mapping.
        this.etInfo.setTag(null);
        this.etTrans.setTag(null);
        this.mTreeView.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Links remindVip to this binding so a rebind it requests goes through this one.
        setContainedBinding(this.remindVip);
        setRootTag(root);
        // Sets the full-invalidate bit, so the first pass binds every expression and attaches the
        // etTrans text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORs: 0x10 alone matches every mask in executeBindings, so all
                // expressions are recomputed; remindVip keeps its own flags and is invalidated
                // separately.
                mDirtyFlags = 0x10L;
        }
        remindVip.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Also true while the included binding has pending work, because this binding runs it
            // at the end of executeBindings.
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
        // Only the vm variable is known here; any other id leaves state unchanged and returns
        // false.
        if (BR.vm == variableId) {
            setVm((com.selsaria.lyzwz.url_to_word.UrlToWordVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.selsaria.lyzwz.url_to_word.UrlToWordVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x8 makes the next pass read the click listener, vm.msg and vm.transResult
            // again, since all three come from the new vm.
            mDirtyFlags |= 0x8L;
        }
        // Lets observers of this binding know that the @Bindable vm property changed.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner so its LiveData observers follow the same
        // lifecycle.
        this.remindVip.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot the source was registered under: 0 for remindVip, 1 and 2 for
        // the LiveData passed to updateLiveDataRegistration. Returning true tells ViewDataBinding
        // that a rebind is needed.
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
        // fieldId 0 means the whole object changed; any other property id is ignored and causes no
        // rebind.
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
            // Takes and clears the flags under the lock, so a change that arrives during this pass
            // sets new bits and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // vm
        com.selsaria.lyzwz.url_to_word.UrlToWordVM vm = mVm;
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
        java.lang.String vmMsgGetValue1 = null;
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm.msg
        androidx.lifecycle.MutableLiveData<java.lang.String> vmMsg1 = null;

        // 0x1e covers every bit except 0x1, so a change that only touched remindVip skips all vm
        // reads and reaches executeBindingsOn directly.
        if ((dirtyFlags & 0x1eL) != 0) {



                // read vm != null
                vmJavaLangObjectNull = (vm) != (null);
            // 0x18 means a new vm or a full invalidate. The cached OnClickListenerImpl is reused
            // and pointed at the current vm; for a null vm the local stays null, which removes the
            // click listener.
            if ((dirtyFlags & 0x18L) != 0) {

                if (vmJavaLangObjectNull) {
                    if (vm != null) {
                        // read vm.ivBack
                        if (mVmIvBackAndroidViewViewOnClickListener == null) {
                            mVmIvBackAndroidViewViewOnClickListener = new OnClickListenerImpl();
                        }
                        vmIvBackAndroidViewViewOnClickListener = mVmIvBackAndroidViewViewOnClickListener.setValue(vm);
                    }
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (vm != null) {
                        // read vm.msg
                        vmMsg1 = vm.getMsg();
                    }
                    // Points observed slot 1 at the current msg LiveData, or at nothing when vm or
                    // msg is null, so later msg values set bit 0x2.
                    updateLiveDataRegistration(1, vmMsg1);


                    if (vmMsg1 != null) {
                        // read vm.msg.getValue()
                        vmMsgGetValue1 = vmMsg1.getValue();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (vm != null) {
                        // read vm.transResult
                        vmTransResult = vm.getTransResult();
                    }
                    // Points observed slot 2 at the current transResult LiveData, or at nothing
                    // when it is missing, so later values set bit 0x4.
                    updateLiveDataRegistration(2, vmTransResult);


                    if (vmTransResult != null) {
                        // read vm.transResult.getValue()
                        vmTransResultGetValue = vmTransResult.getValue();
                    }


                    // read vm.transResult.getValue().length(), a null value counts as empty
                    vmTransResultGetValueLength = vmTransResultGetValue != null ? vmTransResultGetValue.length() : 0;


                    // read vm.transResult.getValue().length() == 0
                    vmTransResultGetValueLengthInt0 = (vmTransResultGetValueLength) == (0);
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

        if ((dirtyFlags & 0x1cL) != 0) {

            // Text and visibility both follow vm.transResult, so clearing the result also hides
            // etTrans.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etTrans, vmTransResultGetValue);
            // Example: a value of "" or null gives length 0 and GONE, while "hello" gives length 5
            // and VISIBLE.
            this.etTrans.setVisibility(vmTransResultGetValueLengthInt0 ? android.view.View.GONE : android.view.View.VISIBLE);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Attached only on a full invalidate, not on each new vm, because the listener reads
            // mVm each time it fires.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etTrans, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etTransandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // When the listener is null, the back image stops responding to clicks.
            this.mboundView1.setOnClickListener(vmIvBackAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // etInfo is one-way here: no watcher writes its edits back into vm.msg.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etInfo, vmMsgGetValue1);
        }
        // Runs the included layout's pending bindings last, after this binding's own views are
        // set.
        executeBindingsOn(remindVip);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private UrlToWordVM value;
        public OnClickListenerImpl setValue(UrlToWordVM value) {
            this.value = value;
            // Returning null for a null vm lets the caller pass the result straight to
            // setOnClickListener, which clears the listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // This listener is only attached while value is non-null, because setValue returns
            // null otherwise; the clicked view is passed on to vm.ivBack.
            this.value.ivBack(arg0); 
        }
    }
}
