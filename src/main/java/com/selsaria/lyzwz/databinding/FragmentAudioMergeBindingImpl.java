/*
 * Binds fragment_audio_merge, a layout with no variables and no observed fields. The constructor
 * maps seven slots and hands six views to the base class in the order its constructor expects. It
 * keeps the root LinearLayout privately. invalidateAll and executeBindings only set and clear one
 * pending flag, so no view is ever changed during a rebind.
 */
package com.selsaria.lyzwz.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentAudioMergeBindingImpl extends FragmentAudioMergeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 6 come from view ids, and slot 0 is the root LinearLayout. The constructor
        // casts each slot to the type the layout is expected to use there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.selsaria.lyzwz.R.id.etSearch, 1);
        sViewsWithIds.put(com.selsaria.lyzwz.R.id.rvItem, 2);
        sViewsWithIds.put(com.selsaria.lyzwz.R.id.viewLine, 3);
        sViewsWithIds.put(com.selsaria.lyzwz.R.id.clDeal, 4);
        sViewsWithIds.put(com.selsaria.lyzwz.R.id.tvCheck, 5);
        sViewsWithIds.put(com.selsaria.lyzwz.R.id.btnCommit, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout llRoot;

    public FragmentAudioMergeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentAudioMergeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0; the arguments are reordered from their slots, for example
        // btnCommit from 6 and clDeal from 4.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.EditText) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[3]
            );
        this.llRoot = (android.widget.LinearLayout) bindings[0];
        // Removes the tag used while mapping, so the tag is free for other uses.
        this.llRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 only means a rebind is pending; nothing in executeBindings depends on its
                // value.
                mDirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With nothing bound, a rebind only resets the flags, which makes hasPendingBindings
        // return false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
