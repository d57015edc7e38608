/*
 * Fills the audio row's views from an AudioBean2 and writes text edits back into it. setData
 * stores the bean, sets dirty bit 0x1 and requests a rebind. executeBindings later copies and
 * clears the dirty bits under the object lock, then copies name, time and duration into four text
 * views. Bit 0x2, set by invalidateAll, also attaches a text watcher to each of those views. Each
 * watcher's InverseBindingListener reads the view's text and pushes it into the matching bean
 * setter. mDirtyFlags is the state shared between callers and the rebind pass.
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
import com.selsaria.lyzwz.data.AudioBean2;

public class ItemAudioTypeTransBindingImpl extends ItemAudioTypeTransBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views reached by id rather than by binding tag, each with its slot in the bindings
        // array: 5 iv, 6 btnTrans, 7 tvStartTime, 8 sbPosition. None of them has a bound value.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv, 5);
        sViewsWithIds.put(R.id.btnTrans, 6);
        sViewsWithIds.put(R.id.tvStartTime, 7);
        sViewsWithIds.put(R.id.sbPosition, 8);
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener tvDurationandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when tvDuration's text changes once its watcher is attached: reads the current text
        // and stores it with setDuration on the bean held at that moment.
        @Override
        public void onChange() {
            // Inverse of data.duration
            //         is data.setDuration((java.lang.String) callbackArg_0)
            String tvDurationandroidTextAttrChanged = TextViewBindingAdapter.getTextString(tvDuration);
            // localize variables for thread safety
            // data
            AudioBean2 data = mData;
            // data != null
            boolean dataJavaLangObjectNull = false;



            dataJavaLangObjectNull = (data) != (null);
            // With no bean bound, the edit is dropped rather than stored.
            if (dataJavaLangObjectNull) {


                data.setDuration(((String) (tvDurationandroidTextAttrChanged)));
            }
        }
    };
    /**
     * tvEndTime is two-way bound to the same duration property, so editing either view changes the
     * value both views show on the next rebind.
     */
    private InverseBindingListener tvEndTimeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.duration
            //         is data.setDuration((java.lang.String) callbackArg_0)
            String tvEndTimeandroidTextAttrChanged = TextViewBindingAdapter.getTextString(tvEndTime);
            // localize variables for thread safety
            // data
            AudioBean2 data = mData;
            // data != null
            boolean dataJavaLangObjectNull = false;



            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {


                data.setDuration(((String) (tvEndTimeandroidTextAttrChanged)));
            }
        }
    };
    /**
     * Pushes tvTime's text into setTime; edits made while no bean is bound are ignored.
     */
    private InverseBindingListener tvTimeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.time
            //         is data.setTime((java.lang.String) callbackArg_0)
            String tvTimeandroidTextAttrChanged = TextViewBindingAdapter.getTextString(tvTime);
            // localize variables for thread safety
            // data
            AudioBean2 data = mData;
            // data != null
            boolean dataJavaLangObjectNull = false;



            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {


                data.setTime(((String) (tvTimeandroidTextAttrChanged)));
            }
        }
    };
    /**
     * Pushes tvTitle's text into setName; edits made while no bean is bound are ignored.
     */
    private InverseBindingListener tvTitleandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.name
            //         is data.setName((java.lang.String) callbackArg_0)
            String tvTitleandroidTextAttrChanged = TextViewBindingAdapter.getTextString(tvTitle);
            // localize variables for thread safety
            // data
            AudioBean2 data = mData;
            // data != null
            boolean dataJavaLangObjectNull = false;



            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {


                data.setName(((String) (tvTitleandroidTextAttrChanged)));
            }
        }
    };
    // General
    private long mDirtyFlags = -1L;

    public ItemAudioTypeTransBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a nine-slot array: slot 0 is the root, 1 to 4 are the
        // tagged text views, and 5 to 8 are the id views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemAudioTypeTransBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero observed local fields. Slots map as clRoot 0, tvTitle 1, tvTime 2,
        // tvDuration 3, tvEndTime 4.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.SeekBar) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags mapBindings used to find these views.
        this.clRoot.setTag(null);
        this.tvDuration.setTag(null);
        this.tvEndTime.setTag(null);
        this.tvTime.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which sets the text from mData and attaches the watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x2 means a full refresh including watcher setup,
                // and bit 0x1, from setData, means the bean changed; the 0x3 mask covers both.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial -1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the data variable is accepted. Other ids return false, and a value for data that is
        // not an AudioBean2 throws ClassCastException at the cast.
        if (BR.data == variableId) {
            setData((AudioBean2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable AudioBean2 Data) {
        this.mData = Data;
        synchronized(this) {
            // Example: after the first pass the flags are 0. setData makes them 0x1, so the next
            // pass refreshes the text but skips re-attaching the watchers.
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
        // Copies and then zeroes under the lock, so bits set by setData during this pass survive
        // for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataName = null;
        java.lang.String dataTime = null;
        java.lang.String dataDuration = null;
        com.selsaria.lyzwz.data.AudioBean2 data = mData;

        // Either bit re-reads the bean. With a null bean the three strings stay null, and those
        // nulls are written to the views.
        if ((dirtyFlags & 0x3L) != 0) {



                if (data != null) {
                    // read data.time
                    dataTime = data.getTime();
                    // read data.name
                    dataName = data.getName();
                    // read data.duration
                    dataDuration = data.getDuration();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDuration, dataDuration);
            // tvEndTime shows the same duration string as tvDuration.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEndTime, dataDuration);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, dataTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, dataName);
        }
        // Watchers are attached only on a full invalidation, not on each setData.
        if ((dirtyFlags & 0x2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvDuration, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvDurationandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvEndTime, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvEndTimeandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvTime, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvTimeandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvTitle, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvTitleandroidTextAttrChanged);
        }
    }
}
