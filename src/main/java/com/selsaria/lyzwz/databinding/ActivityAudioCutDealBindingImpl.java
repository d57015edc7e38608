/*
 * Connects the audio-cut screen's layout to an AudioCutDealVM. Views found in the inflated tree
 * are collected into one array and handed to the parent binding's fields, and two click listeners
 * are wired to the view model. setVm and invalidateAll set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the object lock and, if any bit
 * is set, attaches the listeners. Each listener object is created at most once per binding and is
 * then pointed at whichever view model is current.
 */
package com.selsaria.lyzwz.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selsaria.lyzwz.BR;
import com.selsaria.lyzwz.R;
import com.selsaria.lyzwz.audio_cut_deal.AudioCutDealVM;

/**
 * Every read and write of mDirtyFlags after construction happens inside synchronized(this). This
 * keeps a setter running on one thread and executeBindings running on another from losing each
 * other's bits.
 */
public class ActivityAudioCutDealBindingImpl extends ActivityAudioCutDealBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array that mapBindings fills. Slots 0 to 2
        // are not listed here; the constructor reads those three views from the array and clears
        // their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clTitle, 3);
        sViewsWithIds.put(R.id.iv, 4);
        sViewsWithIds.put(R.id.tvName, 5);
        sViewsWithIds.put(R.id.clCut, 6);
        sViewsWithIds.put(R.id.viewStart, 7);
        sViewsWithIds.put(R.id.viewMiddle, 8);
        sViewsWithIds.put(R.id.viewEnd, 9);
        sViewsWithIds.put(R.id.viewTop, 10);
        sViewsWithIds.put(R.id.viewBottom, 11);
        sViewsWithIds.put(R.id.musicBar, 12);
        sViewsWithIds.put(R.id.sbPosition1, 13);
        sViewsWithIds.put(R.id.tvStart, 14);
        sViewsWithIds.put(R.id.tvEnd, 15);
        sViewsWithIds.put(R.id.tvStartCut, 16);
        sViewsWithIds.put(R.id.tvEndCut, 17);
        sViewsWithIds.put(R.id.btnCut, 18);
        sViewsWithIds.put(R.id.clPlay, 19);
        sViewsWithIds.put(R.id.tvStartTime, 20);
        sViewsWithIds.put(R.id.sbPosition, 21);
        sViewsWithIds.put(R.id.tvEndTime, 22);
        sViewsWithIds.put(R.id.ivPlay, 23);
        sViewsWithIds.put(R.id.tvSetting, 24);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView1;
    // OnClickListener
    @Nullable
    private OnClickListenerImpl1 cancelListener;
    @Nullable
    private OnClickListenerImpl ivBackListener;

    public ActivityAudioCutDealBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 25 is one more than the highest slot used (24), so every index read in
        // the private constructor is in range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivityAudioCutDealBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable field is tracked, which is why
        // onFieldChange always returns false. Each cast must match the view type in the layout, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[23]
            , (com.selsaria.lyzwz.widget.musicspectrumbar.MusicSpectrumBar) bindings[12]
            , (android.widget.SeekBar) bindings[21]
            , (android.widget.SeekBar) bindings[13]
            , (android.widget.Button) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[24]
            , (android.widget.Button) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[20]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[10]
            );
        this.btnCancel.setTag(null);
        this.clRoot.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Schedules a first bind even if setVm is never called; with no view model, both click
        // listeners end up null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs bit 1 (0x2), the full-invalidate bit. Dropping a pending
                // vm bit here changes nothing, because the 0x3 mask in executeBindings treats both
                // bits the same.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or invalidateAll until the next executeBindings clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the vm id is accepted. Any other id changes nothing and returns false, and a value
        // of the wrong type throws ClassCastException from the cast.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.selsaria.lyzwz.audio_cut_deal.AudioCutDealVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.selsaria.lyzwz.audio_cut_deal.AudioCutDealVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0 (0x1) records that vm changed. notifyPropertyChanged then tells this binding's
            // observers, and requestRebind schedules executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshotted and cleared in one locked step. A setter that runs while
            // bindings execute therefore sets fresh bits and causes another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selsaria.lyzwz.audio_cut_deal.AudioCutDealVM vm = mVm;
        android.view.View.OnClickListener vmIvBackAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener vmCancelAndroidViewViewOnClickListener = null;

        // Mask 0x3 covers both the vm bit and the invalidate bit. Example: after the constructor
        // the flags are 0x2, and 0x2 & 0x3 = 2, so this branch runs; if vm is null, both listener
        // locals stay null.
        if ((dirtyFlags & 0x3L) != 0) {



                // The cached listeners are only created when absent and are otherwise retargeted.
                // setValue returns the listener itself here because vm is non-null.
                if (vm != null) {
                    // read vm::ivBack
                    vmIvBackAndroidViewViewOnClickListener = (((ivBackListener == null) ? (ivBackListener = new OnClickListenerImpl()) : ivBackListener).setValue(vm));
                    // read vm::cancel
                    vmCancelAndroidViewViewOnClickListener = (((cancelListener == null) ? (cancelListener = new OnClickListenerImpl1()) : cancelListener).setValue(vm));
                }
        }
        // The same mask applies, so a null vm still reaches this block and removes the click
        // listeners from the cancel button and the back image.
        if ((dirtyFlags & 0x3L) != 0) {

            this.btnCancel.setOnClickListener(vmCancelAndroidViewViewOnClickListener);
            this.mboundView1.setOnClickListener(vmIvBackAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private AudioCutDealVM value;
        /**
         * Points the listener at the given model and returns null for a null model, so a view is
         * never handed a listener with nothing to call.
         */
        public OnClickListenerImpl1 setValue(AudioCutDealVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever executeBindings has attached this listener, because
            // setValue is only called with a non-null vm.
            this.value.cancel(arg0);
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private AudioCutDealVM value;
        public OnClickListenerImpl setValue(AudioCutDealVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Follows the same contract as the cancel listener, but forwards the clicked view to
            // ivBack.
            this.value.ivBack(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
