/*
 * Binds the main screen layout to a MainVM and keeps a title TextView in two-way sync with
 * viewModel.fmTitle. Setting the view model, or a change in fmTitle, ORs a bit into mDirtyFlags
 * and requests a rebind. executeBindings then takes and clears those bits, re-registers the
 * LiveData observer and writes the value into the view. A text-change listener sends user edits
 * back into fmTitle.
 */
package com.selsaria.lyzwz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selsaria.lyzwz.BR;
import com.selsaria.lyzwz.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is the root and slot 1, the
        // title, has no id entry here, so only slots 2 to 7 are keyed by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvDeal, 2);
        sViewsWithIds.put(R.id.flMain, 3);
        sViewsWithIds.put(R.id.ivToVip, 4);
        sViewsWithIds.put(R.id.ivClose, 5);
        sViewsWithIds.put(R.id.viewLine, 6);
        sViewsWithIds.put(R.id.ctlMain, 7);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private androidx.databinding.InverseBindingListener tvTitleandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.fmTitle
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvTitle);
            // localize variables for thread safety
            com.selsaria.lyzwz.main.MainVM viewModel = mViewModel;
            // Edits made before a view model is set, or while fmTitle is null, are dropped.
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFmTitle = viewModel.fmTitle;
                if (viewModelFmTitle != null) {
                    // setValue triggers onChangeViewModelFmTitle, which schedules a rebind. The
                    // adapter's setText then skips text that already matches, so the round trip
                    // ends.
                    viewModelFmTitle.setValue(callbackArg_0);
                }
            }
        }
    };

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 8 sizes the bindings array to hold indices 0 to 7, which the private
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed local fields: only fmTitle, in slot 0.
        super(bindingComponent, root, 1
                , (com.flyco.tablayout.CommonTabLayout) bindings[7]
                , (android.widget.FrameLayout) bindings[3]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.view.View) bindings[6]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs: 0x4 alone stands for a full refresh, because every
                // check in executeBindings masks with 0x7 or 0x4.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, from construction until executeBindings clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted and other ids return false; a non-MainVM object for
        // that id fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.selsaria.lyzwz.main.MainVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.selsaria.lyzwz.main.MainVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass re-read fmTitle from the new model and move the observer
            // to it, but does not reinstall the text watcher.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFmTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFmTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelFmTitle, int fieldId) {
        // Only fieldId 0 counts as a change; any other id returns false and schedules nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Take and clear the flags under the lock, so changes that arrive while binding runs
            // set fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selsaria.lyzwz.main.MainVM viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFmTitle = null;
        java.lang.String viewModelFmTitleGetValue = null;

        // Example: a fmTitle update sets 0x1, and 0x1 & 0x7 is non-zero, so the value is re-read;
        // with no view model the title gets null.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.fmTitle
                    viewModelFmTitle = viewModel.fmTitle;
                }
                // Re-registers observation in slot 0 and drops any earlier LiveData; null leaves
                // nothing observed.
                updateLiveDataRegistration(0, viewModelFmTitle);

                if (viewModelFmTitle != null) {
                    // read viewModel.fmTitle.getValue()
                    viewModelFmTitleGetValue = viewModelFmTitle.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewModelFmTitleGetValue);
        }
        // Only the full-refresh bit attaches the inverse listener, so it is installed on the first
        // pass, not on every rebind.
        if ((dirtyFlags & 0x4L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvTitle, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvTitleandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.fmTitle
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
