/*
 * Binds the activity_translate views to a WordTranslateVM through two dirty bits: setVm sets 0x1
 * and invalidateAll sets 0x2, and each then asks for a rebind. executeBindings later takes and
 * clears those bits under the lock. If either bit is set, it attaches a listener that carries the
 * current VM, or detaches the listener when the VM is null. No observable field is registered, so
 * the views change only after setVm or invalidateAll.
 */
package com.selsaria.lyzwz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selsaria.lyzwz.BR;
import com.selsaria.lyzwz.R;

/**
 * Binds activity_translate. The only binding is the back icon's click, which is routed to
 * vm.ivBack.
 */
public class ActivityTranslateBindingImpl extends ActivityTranslateBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view that has an id to its slot in the 14-entry array filled by mapBindings.
        // Slot 0 (the root) and slot 1 (the back image) have no entry here, and the constructor
        // reads them directly.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clTitle, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.viewLine, 4);
        sViewsWithIds.put(R.id.tvTextContext, 5);
        sViewsWithIds.put(R.id.tvTranslate, 6);
        sViewsWithIds.put(R.id.tvCopy, 7);
        sViewsWithIds.put(R.id.tvEdit, 8);
        sViewsWithIds.put(R.id.tvTargetLanguage, 9);
        sViewsWithIds.put(R.id.tvTranslateContext, 10);
        sViewsWithIds.put(R.id.tvCopyT, 11);
        sViewsWithIds.put(R.id.tvEditT, 12);
        sViewsWithIds.put(R.id.tvSaveT, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    // listeners
    private OnClickListenerImpl mVmIvBackAndroidViewViewOnClickListener;
    /**
     * Starts with every bit set, but the constructor's invalidateAll then overwrites it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActivityTranslateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityTranslateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no LiveData or observable is registered, which
        // matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags on the root and back image after mapping; setRootTag then marks the root
        // as belonging to this binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because a full pass covers the vm bit too. The 0x3 mask
                // in executeBindings lets either bit rebuild the listener.
                mDirtyFlags = 0x2L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than BR.vm returns false, so callers setting variables by id learn that
        // this layout lacks it.
        if (BR.vm == variableId) {
            setVm((com.selsaria.lyzwz.word_translate.WordTranslateVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.selsaria.lyzwz.word_translate.WordTranslateVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // ORed in under the lock so that a pending full-pass bit is not lost.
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
            // Snapshot and clear under the lock. A setVm racing with this pass sets fresh bits and
            // gets its own rebind, instead of being cleared unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selsaria.lyzwz.word_translate.WordTranslateVM vm = mVm;
        OnClickListenerImpl vmIvBackAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {

            // With a null vm the local stays null, so the call below removes any earlier
            // back-click listener.
            if (vm != null) {
                // read (vm::ivBack(android.view.View))::vm.ivBack(view)
                vmIvBackAndroidViewViewOnClickListener = (((mVmIvBackAndroidViewViewOnClickListener == null) ? (mVmIvBackAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mVmIvBackAndroidViewViewOnClickListener).setValue(vm));
            }
            this.mboundView1.setOnClickListener(vmIvBackAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.selsaria.lyzwz.word_translate.WordTranslateVM vm;
        public OnClickListenerImpl setValue(com.selsaria.lyzwz.word_translate.WordTranslateVM vm) {
            this.vm = vm;
            // Returns null for a null vm, so the caller can use the result directly as "no
            // listener". The single cached instance is reused across rebinds.
            return vm == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // vm is non-null here, because executeBindings attaches this listener only after
            // setValue has returned it for a non-null vm.
            vm.ivBack(arg0); 
        }
    }
}
