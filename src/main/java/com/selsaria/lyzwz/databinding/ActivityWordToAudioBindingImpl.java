/*
 * Implements the word-to-audio binding by mapping the layout's views into an array, recording
 * pending work as bits in mDirtyFlags, and applying it in executeBindings. executeBindings copies
 * vm.msg into etInfo and routes clicks on the back image to vm.ivBack. Edits made in etInfo go
 * back into vm.msg through etInfoTextAttrChanged, which makes the text two-way. setVm,
 * invalidateAll and the change callbacks only set flags and request a rebind. The view work
 * happens later, after the flags are copied and cleared under the object lock. The included
 * remindVip binding is invalidated, given the lifecycle owner, and executed along with this one.
 */
package com.selsaria.lyzwz.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.selsaria.lyzwz.BR;
import com.selsaria.lyzwz.word_to_audio.WordToAudioVM;

public class ActivityWordToAudioBindingImpl extends ActivityWordToAudioBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 21 is the total number of slots in the bindings array. The layout_remind_vip include
        // sits inside the view at slot 2 (clContent), and its binding lands at slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(2, 
            new String[] {"layout_remind_vip"},
            new int[] {4},
            new int[] {com.selsaria.lyzwz.R.layout.layout_remind_vip});
        // Gives views that have ids but no binding expressions the slots 5 to 20. The constructor
        // depends on these slots, for example btnSave at 20 and tvTitle at 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.selsaria.lyzwz.R.id.clTitle, 5);
        sViewsWithIds.put(com.cdfeixiu.vconverter.R.id.tvTitle, 6);
        sViewsWithIds.put(com.cdfeixiu.vconverter.R.id.tvImportDoc, 7);
        sViewsWithIds.put(com.selsaria.lyzwz.R.id.viewLine, 8);
        sViewsWithIds.put(com.selsaria.lyzwz.R.id.scrollView, 9);
        sViewsWithIds.put(com.cdfeixiu.vconverter.R.id.tvCount, 10);
        sViewsWithIds.put(com.selsaria.lyzwz.R.id.vb, 11);
        sViewsWithIds.put(com.selsaria.lyzwz.R.id.rvItem, 12);
        sViewsWithIds.put(com.selsaria.lyzwz.R.id.viewLine2, 13);
        sViewsWithIds.put(com.selsaria.lyzwz.R.id.clBottom, 14);
        sViewsWithIds.put(com.selsaria.lyzwz.R.id.tvStartTime, 15);
        sViewsWithIds.put(com.selsaria.lyzwz.R.id.sbTextSize, 16);
        sViewsWithIds.put(com.selsaria.lyzwz.R.id.tvEndTime, 17);
        sViewsWithIds.put(com.cdfeixiu.vconverter.R.id.btnTry, 18);
        sViewsWithIds.put(com.selsaria.lyzwz.R.id.btnTryDone, 19);
        sViewsWithIds.put(com.selsaria.lyzwz.R.id.btnSave, 20);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView1;
    // listeners
    private OnClickListenerImpl ivBackClickListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etInfoTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Reads the current text and stores it in vm.msg only when both vm and msg are non-null;
        // in every other case the edit is dropped. Setting msg triggers onChangeVmMsg and a rebind
        // that writes the same text back.
        @Override
        public void onChange() {
            // Writes the edited text back into vm.msg
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etInfo);
            // vm
            WordToAudioVM vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.msg
            androidx.lifecycle.MutableLiveData<java.lang.String> vmMsg = null;
            // vm.msg != null
            boolean vmMsgJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmMsg = vm.getMsg();

                vmMsgJavaLangObjectNull = (vmMsg) != (null);
                if (vmMsgJavaLangObjectNull) {




                    vmMsg.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public ActivityWordToAudioBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a 21-slot array using the include
        // and id tables built above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityWordToAudioBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 matches the ids handled in onFieldChange: 0 for remindVip and 1
        // for vm.msg. Slot 0 is the root layout, which becomes mTreeView.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[20]
            , (android.widget.Button) bindings[18]
            , (android.widget.Button) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.selsaria.lyzwz.widget.EditTextWithScrollView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.selsaria.lyzwz.databinding.LayoutRemindVipBinding) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.SeekBar) bindings[16]
            , (androidx.core.widget.NestedScrollView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[13]
            );
        // Clears the binding tags that mapBindings used to locate these views, so the tags are
        // free for other uses.
        this.clContent.setTag(null);
        this.etInfo.setTag(null);
        this.mTreeView.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        // Registers remindVip as a child of this binding, so the child's rebinds are driven from
        // here.
        setContainedBinding(this.remindVip);
        setRootTag(root);
        // Sets flag 3 so the first executeBindings runs every block, including the one-time text
        // watcher setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned, not OR-ed. 0x8 is flag 3, and it passes the 0xe and 0xc
                // masks as well as its own test, so every block in executeBindings runs.
                mDirtyFlags = 0x8L;
        }
        remindVip.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work in the child also counts, so callers waiting on this binding also wait
            // for remindVip.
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
        // Only BR.vm is accepted; any other id returns false so the caller knows this layout does
        // not declare that variable.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((WordToAudioVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable WordToAudioVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Flag 2 (0x4) marks the view model as replaced. In executeBindings it passes both the
            // 0xe and 0xc masks, so the text and the click listener are both refreshed.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        remindVip.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the base class the field is dirty and a rebind is needed. An
        // unknown local field id returns false and is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeRemindVip((com.selsaria.lyzwz.databinding.LayoutRemindVipBinding) object, fieldId);
            case 1 :
                return onChangeVmMsg((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRemindVip(com.selsaria.lyzwz.databinding.LayoutRemindVipBinding RemindVip, int fieldId) {
        // Only fieldId 0 is counted as a change of the child binding; any other fieldId is
        // ignored.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags inside one lock, so a change that arrives while views are
        // being updated sets fresh flags for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmMsgGetValue = null;
        com.selsaria.lyzwz.word_to_audio.WordToAudioVM vm = mVm;
        com.selsaria.lyzwz.databinding.ActivityWordToAudioBindingImpl.OnClickListenerImpl vmIvBackAndroidViewViewOnClickListener = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmMsg = null;

        // 0xe covers flags 1, 2 and 3: msg changed, vm replaced, or a full invalidate. For
        // example, a change to msg alone gives 0x2, which passes this mask but not 0xc, so only
        // the text is refreshed.
        if ((dirtyFlags & 0xeL) != 0) {



                if (vm != null) {
                    // read vm.msg
                    vmMsg = vm.getMsg();
                }
                // Moves the observation in local field 1 to the current msg LiveData, or drops it
                // when vm or msg is null.
                updateLiveDataRegistration(1, vmMsg);


                if (vmMsg != null) {
                    // read vm.msg.getValue()
                    vmMsgGetValue = vmMsg.getValue();
                }
        }
        // 0xc covers flags 2 and 3. The click listener depends only on vm, so a change to msg
        // alone skips it.
        if ((dirtyFlags & 0xcL) != 0) {

                // With vm null the listener stays null, so the back image's click handler is
                // removed.
                if (vm != null) {
                    // read vm::ivBack
                    vmIvBackAndroidViewViewOnClickListener = (((ivBackClickListener == null) ? (ivBackClickListener = new OnClickListenerImpl()) : ivBackClickListener).setValue(vm));
                }
        }
        // When vm or msg is null, vmMsgGetValue is still null and the text is set from null.
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etInfo, vmMsgGetValue);
        }
        // Only a full invalidate sets flag 3, so the inverse text watcher is installed once per
        // invalidateAll and not on every vm change.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etInfo, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etInfoTextAttrChanged);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.mboundView1.setOnClickListener(vmIvBackAndroidViewViewOnClickListener);
        }
        // Runs any pending bindings of the included remindVip after this binding's own updates.
        executeBindingsOn(remindVip);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private WordToAudioVM value;
        public OnClickListenerImpl setValue(WordToAudioVM value) {
            this.value = value;
            // Returns null for a null view model, so the caller installs no listener at all rather
            // than one with nothing to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The caller installs this listener only after setValue has been given a non-null view
            // model.
            this.value.ivBack(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): remindVip
        flag 1 (0x2L): vm.msg
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
    flag mapping end*/
}
