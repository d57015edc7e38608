/*
 * Fills a customer-service row from a ServiceBean. Title and num go into two private text views,
 * and info goes into btnService's text. ivBg goes into iv through
 * CustomerServiceAdapter.setImgRes, and bgColor becomes the button's background tint. setData
 * stores the bean, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2.
 * executeBindings reads and clears those bits under the lock and applies values when either bit is
 * set. On 0x2 it also attaches text watchers, whose listeners copy edited text back through
 * setInfo, setTitle and setNum.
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
import com.selsaria.lyzwz.data.ServiceBean;

public class ItemCustomerServiceBindingImpl extends ItemCustomerServiceBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There are no id-only views, so mapBindings finds all five views through their binding
        // tags.
        sViewsWithIds = null;
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener btnServiceandroidTextAttrChanged = new InverseBindingListener() {
        // Copies btnService's current text into setInfo on the bean held at that moment; with no
        // bean bound, the edit is dropped.
        @Override
        public void onChange() {
            // Inverse of data.info
            //         is data.setInfo((java.lang.String) callbackArg_0)
            String btnServiceandroidTextAttrChanged = TextViewBindingAdapter.getTextString(btnService);
            // localize variables for thread safety
            // data
            com.selsaria.lyzwz.data.ServiceBean data = mData;
            // data != null
            boolean dataJavaLangObjectNull = false;

            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {


                data.setInfo(((String) (btnServiceandroidTextAttrChanged)));
            }
        }
    };
    private InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        // Same write-back, from mboundView2 into setTitle.
        @Override
        public void onChange() {
            // Inverse of data.title
            //         is data.setTitle((java.lang.String) callbackArg_0)
            String mboundView2androidTextAttrChanged = TextViewBindingAdapter.getTextString(mboundView2);
            // localize variables for thread safety
            // data
            ServiceBean data = mData;
            // data != null
            boolean dataJavaLangObjectNull = false;



            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {


                data.setTitle(((String) (mboundView2androidTextAttrChanged)));
            }
        }
    };
    private InverseBindingListener mboundView3androidTextAttrChanged = new InverseBindingListener() {
        // Same write-back, from mboundView3 into setNum.
        @Override
        public void onChange() {
            // Inverse of data.num
            //         is data.setNum((java.lang.String) callbackArg_0)
            String mboundView3androidTextAttrChanged = TextViewBindingAdapter.getTextString(mboundView3);
            // localize variables for thread safety
            // data
            ServiceBean data = mData;
            // data != null
            boolean dataJavaLangObjectNull = false;



            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {


                data.setNum(((String) (mboundView3androidTextAttrChanged)));
            }
        }
    };
    // General
    private long mDirtyFlags = -1L;
    /**
     * Bound views with no public field: slot 0 is the root, slot 2 the title text, slot 3 the num
     * text.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;

    public ItemCustomerServiceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 root, 1 iv, 2 and 3 the text views, 4 btnService.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemCustomerServiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[1]
            );
        // Clears the tags mapBindings used to locate each view.
        this.btnService.setTag(null);
        this.iv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full refresh, which also attaches the text watchers. It replaces
                // any pending 0x1, which the 0x3 mask covers anyway.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending while any dirty bit is set, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false; a value of another type for data throws ClassCastException.
        if (BR.data == variableId) {
            setData((ServiceBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable ServiceBean Data) {
        this.mData = Data;
        synchronized(this) {
            // Example: with the flags at 0, this makes them 0x1. The next pass reapplies text,
            // image and tint but leaves the watchers as they are.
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
            // Copies and clears under the lock, so bits set during the pass are kept for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Without a bean the ints stay 0 and the strings stay null, and those values are still
        // applied to the views.
        int dataBgColor = 0;
        int dataIvBg = 0;
        java.lang.String dataInfo = null;
        java.lang.String dataTitle = null;
        java.lang.String dataNum = null;
        com.selsaria.lyzwz.data.ServiceBean data = mData;

        // Either bit triggers reading all five bean properties.
        if ((dirtyFlags & 0x3L) != 0) {



                if (data != null) {
                    // read data.info
                    dataInfo = data.getInfo();
                    // read data.title
                    dataTitle = data.getTitle();
                    // read data.num
                    dataNum = data.getNum();
                    // read data.ivBg
                    dataIvBg = data.getIvBg();
                    // read data.bgColor
                    dataBgColor = data.getBgColor();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnService, dataInfo);
            // iv's image comes from this adapter method with ivBg, which is 0 when no bean is
            // bound.
            com.selsaria.lyzwz.customer_service.CustomerServiceAdapter.setImgRes(this.iv, dataIvBg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataNum);
            // setBackgroundTintList exists on View only from API 21, so on older builds the tint
            // step is skipped and bgColor goes unused.
            if (getBuildSdkInt() >= 21) {
                this.btnService.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(dataBgColor));
            }
        }
        // Watchers are attached only when 0x2 is set, not on every setData.
        if ((dirtyFlags & 0x2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.btnService, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, btnServiceandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
        }
    }
}
