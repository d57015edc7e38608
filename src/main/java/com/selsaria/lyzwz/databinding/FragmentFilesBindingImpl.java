/*
 * Concrete binding for fragment_files with a ConstraintLayout root and four views that carry ids,
 * mapped into a five-slot array and handed to the parent in its constructor order. It carries one
 * variable, viewModel, which setVariable routes to setViewModel. Two dirty bits exist: 0x1 for
 * viewModel and 0x2 for a full rebind. No expression reads either bit, so executeBindings clears
 * both and touches no view.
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
 * Files tab: the views are driven from FilesFragment, so no expression is bound.
 */
public class FragmentFilesBindingImpl extends FragmentFilesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rvItem, 1);
        sViewsWithIds.put(R.id.clDeal, 2);
        sViewsWithIds.put(R.id.checkbox, 3);
        // Slots 1 to 4 follow this table, but the constructor passes them in the parent's
        // parameter order (checkbox, clDeal, rvItem, tvDeal), not in slot order.
        sViewsWithIds.put(R.id.tvDeal, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentFilesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentFilesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets only bit 0x2, so a fresh binding reports pending work until its first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment drops a pending 0x1 bit; executeBindings reads no bit, so the outcome
                // is the same.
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
        // Example: setVariable(BR.viewModel, vm) stores vm and returns true, while any other id
        // returns false and changes nothing; a value of the wrong type for viewModel throws
        // ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.selsaria.lyzwz.files.FilesVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.selsaria.lyzwz.files.FilesVM ViewModel) {
        this.mViewModel = ViewModel;
        // Nothing in the layout reads viewModel; the flag only keeps hasPendingBindings honest.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Fires the @Bindable change for observers of this binding before the rebind is scheduled.
        notifyPropertyChanged(BR.viewModel);
        // Schedules executeBindings; repeated calls before it runs collapse into one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
