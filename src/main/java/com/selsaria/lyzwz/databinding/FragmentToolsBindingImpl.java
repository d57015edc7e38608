/*
 * Concrete binding for the tools layout with a NestedScrollView root and seven views that carry
 * ids: an image, two ConstraintLayout sections, two TextView titles and two RecyclerViews. The
 * constructor maps them into an eight-slot array and passes them to the parent in its own
 * parameter order, which differs from slot order. The one variable, vm of type ToolsVM, is set
 * through setVariable or setVm. Dirty bit 0x1 tracks vm and 0x2 marks a full rebind.
 * executeBindings resets both bits and writes no view.
 */
package com.selsaria.lyzwz.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selsaria.lyzwz.BR;
import com.selsaria.lyzwz.R;

/**
 * Tools page: the views are driven from ToolsFragment, so no expression is bound.
 */
public class FragmentToolsBindingImpl extends FragmentToolsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivOpenView, 1);
        sViewsWithIds.put(R.id.clHot, 2);
        sViewsWithIds.put(R.id.tvHot, 3);
        sViewsWithIds.put(R.id.rvHot, 4);
        sViewsWithIds.put(R.id.clTools, 5);
        sViewsWithIds.put(R.id.tvTools, 6);
        // Indices 1 to 7 are the slots each view lands in; the hot views take slots 2 to 4 and the
        // tools views slots 5 to 7.
        sViewsWithIds.put(R.id.rvTools, 7);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentToolsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root at 0 plus the seven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentToolsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed out of order (2, 5, 1, 4, 7, 3, 6) to match the parent constructor's
        // parameters, so changing an index in the id table means changing the matching cast here.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0x2, so the new binding reports pending work until its first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.vm is recognised: it stores the value through setVm and returns true, while
        // other ids return false without effect.
        if (BR.vm == variableId) {
            setVm((com.selsaria.lyzwz.tools.ToolsVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.selsaria.lyzwz.tools.ToolsVM Vm) {
        this.mVm = Vm;
        // Nothing in the layout reads vm; the flag only keeps hasPendingBindings honest.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of vm before scheduling the rebind; both happen even when the same
        // model is set again.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets both bits, so hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
