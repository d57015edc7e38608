/*
 * Fills one goods cell (a LinearLayout with two TextViews) from a GoodsListBean.DataDTO: the name
 * goes in the first text and the price, with a "¥" prefix, in the second. The cell background is
 * chosen by the item's select flag. setData and invalidateAll set a bit in mDirtyFlags and request
 * a rebind, and executeBindings then takes the bits under the lock and redraws all three parts
 * together. The item is not observed, so toggling select on the same object shows only after
 * setData or invalidateAll runs again.
 */
package com.selsaria.lyzwz.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.selsaria.lyzwz.BR;
import com.selsaria.lyzwz.R;

/**
 * Shows one goods cell: name and price, framed as selected or not.
 */
public class ItemVipItemBindingImpl extends ItemVipItemBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ItemVipItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 views are mapped: the LinearLayout at 0 and the name and price TextViews at 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemVipItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // The first pass runs with flag 0x2 set, so the background and texts are set even with no
        // item yet.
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
        if (BR.data == variableId) {
            // An unknown id returns false. A value of another type throws ClassCastException here.
            setData((com.selsaria.lyzwz.data.GoodsListBean.DataDTO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.selsaria.lyzwz.data.GoodsListBean.DataDTO Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x1 says the item changed; 0x2 is the full refresh from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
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
            // Taken and zeroed under one lock, so a setData arriving mid-pass keeps its bit for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataName = null;
        java.lang.String dataPrice = null;
        // Stays false when the item is null, which gives the unselected background.
        boolean dataSelect = false;
        java.lang.String javaLangStringDataPrice = null;
        android.graphics.drawable.Drawable dataSelectShapePaySelectShapePayUnselect = null;
        com.selsaria.lyzwz.data.GoodsListBean.DataDTO data = mData;

        // Both the price text and the drawable are recomputed whenever either bit is set. For
        // example, price "30" becomes "¥30", and select true picks shape_pay_select while false
        // picks shape_pay_unselect.
        if ((dirtyFlags & 0x3L) != 0) {

                // Drawables are loaded with the root view's context through AppCompatResources.
                if (data != null) {
                    // read data.name
                    dataName = data.getName();
                    // read data.price
                    dataPrice = data.getPrice();
                    // read data.select
                    dataSelect = data.isSelect();
                }
                // read "¥" + data.price
                javaLangStringDataPrice = ("¥") + (dataPrice);
                // read data.select ? @drawable/shape_pay_select : @drawable/shape_pay_unselect
                dataSelectShapePaySelectShapePayUnselect = ((dataSelect) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView0.getContext(), R.drawable.shape_pay_select)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView0.getContext(), R.drawable.shape_pay_unselect)));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The background goes on the root LinearLayout, so the whole cell is framed.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, dataSelectShapePaySelectShapePayUnselect);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, javaLangStringDataPrice);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
