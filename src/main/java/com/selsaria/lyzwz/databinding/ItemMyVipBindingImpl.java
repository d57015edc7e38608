/*
 * Binds a row of three image and label pairs from one MyItemBean2. Images 1 to 3 go through
 * MyVipAdapter.setImgRes1, setImgRes2 and setImgRes3, and names 1 to 3 go to the text views beside
 * them. As in the other row bindings, setData sets dirty bit 0x1, invalidateAll sets 0x2, and
 * executeBindings copies and clears the bits under lock before refreshing. All six views are
 * updated together whenever either bit is set; there is no per-pair refresh.
 */
package com.selsaria.lyzwz.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.selsaria.lyzwz.BR;

/**
 * Shows the three image and name pairs of a MyItemBean2 through the MyVipAdapter adapters.
 */
public class ItemMyVipBindingImpl extends ItemMyVipBinding {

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
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;

    public ItemMyVipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are seven slots in layout order: the root at 0, then image and text alternating.
        // Pair one is at 1 and 2, pair two at 3 and 4, and pair three at 5 and 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemMyVipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // Performs the first full bind. Until setData is called, each image gets resource id 0 and
        // each label is cleared.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than or-ed, because bit 0x2 alone makes all six views refresh.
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
            // The cast throws ClassCastException if an object that is not a MyItemBean2 is passed
            // for BR.data.
            setData((com.selsaria.lyzwz.data.MyItemBean2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.selsaria.lyzwz.data.MyItemBean2 Data) {
        this.mData = Data;
        synchronized(this) {
            // Or-ed so that a pending full invalidation is kept.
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
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means a concurrent setData keeps its bit and schedules
            // another pass.
            mDirtyFlags = 0;
        }
        int dataImgRes1 = 0;
        java.lang.String dataName1 = null;
        int dataImgRes2 = 0;
        java.lang.String dataName2 = null;
        int dataImgRes3 = 0;
        java.lang.String dataName3 = null;
        com.selsaria.lyzwz.data.MyItemBean2 data = mData;

        if ((dirtyFlags & 0x3L) != 0) {

                // All six getters are read under a single null check. A null bean leaves the three
                // ints at 0 and the three strings null.
                if (data != null) {
                    // read data.imgRes1
                    dataImgRes1 = data.getImgRes1();
                    // read data.name1
                    dataName1 = data.getName1();
                    // read data.imgRes2
                    dataImgRes2 = data.getImgRes2();
                    // read data.name2
                    dataName2 = data.getName2();
                    // read data.imgRes3
                    dataImgRes3 = data.getImgRes3();
                    // read data.name3
                    dataName3 = data.getName3();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Each pair's image goes through its own adapter method, matched by index with the
            // text view that follows it.
            com.selsaria.lyzwz.my.MyVipAdapter.setImgRes1(this.mboundView1, dataImgRes1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataName1);
            com.selsaria.lyzwz.my.MyVipAdapter.setImgRes2(this.mboundView3, dataImgRes2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, dataName2);
            com.selsaria.lyzwz.my.MyVipAdapter.setImgRes3(this.mboundView5, dataImgRes3);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, dataName3);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
