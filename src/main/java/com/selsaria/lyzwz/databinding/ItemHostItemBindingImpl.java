/*
 * Binds one voice row: the name text view, the picture and the state icon all come from the
 * HostBean in mData, with both images set through static methods on HostItemAdapter. It also binds
 * in the other direction: a text watcher on the name view calls data.setName whenever the text
 * changes. Dirty bit 0x1 marks a new bean and 0x2 a full invalidation. executeBindings reads and
 * clears these bits under lock and refreshes all three views when either bit is set. It attaches
 * the watcher only on a full invalidation.
 */
package com.selsaria.lyzwz.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.selsaria.lyzwz.BR;
import com.selsaria.lyzwz.R;
import com.selsaria.lyzwz.data.HostBean;
import com.selsaria.lyzwz.choose_host.fragment.HostItemAdapter;

/**
 * Shows the voice picture (HostItemAdapter.setImgRes), the name, and the play or stop icon for
 * data.state (HostItemAdapter.setImgResState); edits in the name view are written back.
 */
public class ItemHostItemBindingImpl extends ItemHostItemBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // btnUse has an id but no binding expression, so mapBindings places it at slot 4 through
        // this id table. The other views are found by their binding tags at slots 0 to 3.
        sViewsWithIds.put(R.id.btnUse, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView1;
    // Inverse Binding Event Handlers
    private InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        // Runs on each text change of the name view once the watcher is attached. When no bean is
        // set, the new text is not stored anywhere.
        @Override
        public void onChange() {
            // Inverse of data.name
            //         is data.setName((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView2);
            // localize variables for thread safety
            // data
            HostBean data = mData;
            // data != null
            boolean dataJavaLangObjectNull = false;

            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {

                // This binding does not observe the bean, because onFieldChange always returns
                // false. Writing the name back therefore triggers no rebind of the row.
                data.setName(((String) (callbackArg_0)));
            }
        }
    };
    // General
    private long mDirtyFlags = -1L;

    public ItemHostItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemHostItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 (btnUse) and slot 3 (ivState) go to the base class, which keeps them as its
        // public fields; the other views stay private here.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // ivState was already assigned by the super call, so only its tag is cleared here.
        this.ivState.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // The first pass carries bit 0x2, so it both fills the views and attaches the name
        // watcher.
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
            setData((HostBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable HostBean Data) {
        this.mData = Data;
        synchronized(this) {
            // Or-ed so that a pending 0x2 survives and the watcher is still attached on the next
            // pass.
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
            mDirtyFlags = 0;
        }
        java.lang.String dataName = null;
        int dataImgRes = 0;
        boolean dataState = false;
        com.selsaria.lyzwz.data.HostBean data = mData;

        if ((dirtyFlags & 0x3L) != 0) {



                // With null data the name is cleared, the picture gets resource id 0 and the state
                // icon gets false.
                if (data != null) {
                    // read data.name
                    dataName = data.getName();
                    // read data.imgRes
                    dataImgRes = data.getImgRes();
                    // read data.state
                    dataState = data.getState();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataName);
            HostItemAdapter.setImgRes(this.mboundView1, dataImgRes);
            HostItemAdapter.setImgResState(this.ivState, dataState);
        }
        // Only a full invalidation, such as the constructor's, reaches this branch. The watcher is
        // therefore set on the first pass and again only after a later invalidateAll, not on every
        // new bean.
        if ((dirtyFlags & 0x2L) != 0) {

            // The three null callbacks leave the inverse listener as the only code that reacts to
            // edits.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
        }
    }
}
