/*
 * Connects the audio-to-text layout to an AudioToWordVM and nests a child binding for an included
 * layout. The child is tracked as observable field 0. Its changes set bit 0x1, setVm sets 0x2, and
 * invalidateAll sets 0x4. executeBindings rebuilds the back-image listener only for the vm and
 * invalidate bits, but it always runs the child's bindings. invalidateAll, hasPendingBindings and
 * setLifecycleOwner are all passed on to the child, so both bindings stay in step.
 */
package com.selsaria.lyzwz.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.selsaria.lyzwz.BR;
import com.selsaria.lyzwz.R;
import com.selsaria.lyzwz.audio_to_word.AudioToWordVM;

public class ActivityAudioToWordBindingImpl extends ActivityAudioToWordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 2 is the container of the include, and the included layout's binding goes into slot
        // 3. IncludedLayouts is sized 16, matching the bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(2
            , new String[] {"layout_remind_vip"}
            , new int[] {3}
            , new int[] {R.layout.layout_remind_vip});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clTitle, 4);
        // Ids in this table come from two different R classes; each must match an id in the
        // inflated layout, or that slot stays empty and its cast yields null.
        sViewsWithIds.put(com.cdfeixiu.vconverter.R.id.tvTitle, 5);
        sViewsWithIds.put(R.id.viewLine, 6);
        sViewsWithIds.put(R.id.scrollView, 7);
        sViewsWithIds.put(com.cdfeixiu.vconverter.R.id.etInfo, 8);
        sViewsWithIds.put(com.cdfeixiu.vconverter.R.id.tvCount, 9);
        sViewsWithIds.put(R.id.tvCopy, 10);
        sViewsWithIds.put(R.id.tvShare, 11);
        sViewsWithIds.put(R.id.tvStartTime, 12);
        sViewsWithIds.put(R.id.sbPosition, 13);
        sViewsWithIds.put(R.id.tvEndTime, 14);
        sViewsWithIds.put(R.id.ivPlay, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    // OnClickListener
    @Nullable
    private OnClickListenerImpl ivBackListener;

    public ActivityAudioToWordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots, 0 to 15, match the highest index read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityAudioToWordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 makes remindVip observable field 0, which onFieldChange dispatches on.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.selsaria.lyzwz.widget.EditTextWithScrollView) bindings[8]
            , (android.widget.ImageView) bindings[15]
            , (com.selsaria.lyzwz.databinding.LayoutRemindVipBinding) bindings[3]
            , (android.widget.SeekBar) bindings[13]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        // This is the parent container holding the included layout; only its tag is cleared here.
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Registers remindVip as a binding contained in this one, so its updates are tied to this
        // binding.
        setContainedBinding(this.remindVip);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 (0x4) is the full-invalidate bit. The child is invalidated separately
                // because its flags are its own.
                mDirtyFlags = 0x4L;
        }
        remindVip.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the child counts as pending here too, because executeBindings always
        // runs the child.
        if (remindVip.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.selsaria.lyzwz.audio_to_word.AudioToWordVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.selsaria.lyzwz.audio_to_word.AudioToWordVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 1 (0x2) marks vm as changed; it lies inside the 0x6 mask, so the listener is
            // rebuilt.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner so that any LiveData it observes follows the same
        // lifecycle.
        remindVip.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field 0 (remindVip) is observed; any other field id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeRemindVip((com.selsaria.lyzwz.databinding.LayoutRemindVipBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRemindVip(com.selsaria.lyzwz.databinding.LayoutRemindVipBinding RemindVip, int fieldId) {
        // A change with fieldId 0 sets bit 0 (0x1) and returns true. Any other fieldId is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshotted and cleared atomically so that concurrent setters are not
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener vmIvBackAndroidViewViewOnClickListener = null;
        com.selsaria.lyzwz.audio_to_word.AudioToWordVM vm = mVm;

        // Mask 0x6 leaves out the remindVip bit. Example: a child change gives flags 0x1, and 0x1
        // & 0x6 = 0, so the listener is left alone; the constructor's 0x4 gives 4, so it is set.
        if ((dirtyFlags & 0x6L) != 0) {



                if (vm != null) {
                    // read vm::ivBack
                    vmIvBackAndroidViewViewOnClickListener = (((ivBackListener == null) ? (ivBackListener = new OnClickListenerImpl()) : ivBackListener).setValue(vm));
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // With a null vm this clears the back image's click listener.
            this.mboundView1.setOnClickListener(vmIvBackAndroidViewViewOnClickListener);
        }
        // Runs on every pass, whatever the flags, so the child's pending bindings are applied
        // together with this binding's.
        executeBindingsOn(remindVip);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private AudioToWordVM value;
        public OnClickListenerImpl setValue(AudioToWordVM value) {
            this.value = value;
            // Returns null for a null model, so the view never receives a listener without a
            // target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this listener is attached; the clicked view is passed to
            // ivBack.
            this.value.ivBack(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): remindVip
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
