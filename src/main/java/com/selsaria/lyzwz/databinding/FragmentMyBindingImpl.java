/*
 * Binds a MyVM to the fragment_my views, and for three text views binds edits back to the model.
 * Five LiveData fields of the model (avatarId, isVip, userLevel, userName, endVip) are observed as
 * local fields 0 to 4. A value change, a new model or a full invalidation sets bits in
 * mDirtyFlags. executeBindings later takes those bits, reloads only the affected values and pushes
 * them into the views. Three reusable click listeners forward clicks to the model, and three text
 * watchers write edited text into the model's LiveData. After construction, mDirtyFlags is read
 * and written only under the binding's own lock.
 */
package com.selsaria.lyzwz.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selsaria.lyzwz.BR;
import com.selsaria.lyzwz.R;
import com.selsaria.lyzwz.setting.SettingVM;

public class FragmentMyBindingImpl extends FragmentMyBinding {

    /**
     * Null, so mapBindings looks for no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the id of each view that has an id but no binding expression to its slot in the
     * bindings array. Slots 8 to 11 are filled this way; slots 0 to 7 are found through the tags
     * on views that carry expressions.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clVip, 8);
        sViewsWithIds.put(R.id.ivTopVip, 9);
        sViewsWithIds.put(R.id.img2, 10);
        sViewsWithIds.put(R.id.rvItem, 11);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * mboundView2 to mboundView7 are bound views without ids and are reachable only through these
     * private fields. mboundView2 is the view whose visibility follows isVip.
     */
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView6;
    @NonNull
    private final android.widget.ImageView mboundView7;
    // variables
    private OnClickListenerImpl mViewModelAvatarClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mViewModelToVipAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mViewModelUserNameClickAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView3androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the text of mboundView3 changes, whether typed or set in code, and writes the
        // new text into viewModel.userName. With no model, or a null userName, the edit is
        // dropped. The callback runs on the main thread, where LiveData.setValue must be called.
        @Override
        public void onChange() {
            // Inverse of viewModel.userName.getValue()
            //         is viewModel.userName.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView3);
            // viewModel
            com.selsaria.lyzwz.my.MyVM viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.userName != null
            boolean viewModelUserNameJavaLangObjectNull = false;
            // viewModel.userName
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelUserName = null;



            // mViewModel is read once into a local, so both null checks and the write see one
            // model.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelUserName = viewModel.userName;

                viewModelUserNameJavaLangObjectNull = (viewModelUserName) != (null);
                if (viewModelUserNameJavaLangObjectNull) {




                    // If the binding observes userName, this write sets flag 0x8 through
                    // onChangeViewModelUserName, which schedules a pass that sets the same text
                    // back on mboundView3.
                    viewModelUserName.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView5androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same write-back as the userName watcher, here from mboundView5 into viewModel.endVip.
        @Override
        public void onChange() {
            // Inverse of viewModel.endVip.getValue()
            //         is viewModel.endVip.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView5);
            // viewModel.endVip != null
            boolean viewModelEndVipJavaLangObjectNull = false;
            // viewModel
            com.selsaria.lyzwz.my.MyVM viewModel = mViewModel;
            // viewModel.endVip
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEndVip = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelEndVip = viewModel.endVip;

                viewModelEndVipJavaLangObjectNull = (viewModelEndVip) != (null);
                if (viewModelEndVipJavaLangObjectNull) {




                    viewModelEndVip.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener tvLevelandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same write-back again, from tvLevel (the public field of the base class) into
        // viewModel.userLevel.
        @Override
        public void onChange() {
            // Inverse of viewModel.userLevel.getValue()
            //         is viewModel.userLevel.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvLevel);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.userLevel
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelUserLevel = null;
            // viewModel
            com.selsaria.lyzwz.my.MyVM viewModel = mViewModel;
            // viewModel.userLevel != null
            boolean viewModelUserLevelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelUserLevel = viewModel.userLevel;

                viewModelUserLevelJavaLangObjectNull = (viewModelUserLevel) != (null);
                if (viewModelUserLevelJavaLangObjectNull) {




                    viewModelUserLevel.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * mapBindings walks the root and fills a 12-slot array with the views at slots 0 to 11.
     */
    public FragmentMyBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentMyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of LiveData local fields, ids 0 to 4, matching the cases in
        // onFieldChange. The casts assume fragment_my puts these view types at these slots (for
        // example bindings[1] is ivAvatar and bindings[4] is tvLevel); a mismatch fails here with
        // ClassCastException.
        super(bindingComponent, root, 5
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[4]
            );
        // Each setTag(null) clears the tag that mapBindings used to find the view.
        this.ivAvatar.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.tvLevel.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Sets flag 0x40, so the first executeBindings evaluates every expression and installs the
        // text watchers, which are installed only under that flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings contains 0x40, so assigning instead of OR-ing
                // still forces a complete pass. It also replaces the all-ones start value of
                // mDirtyFlags.
                mDirtyFlags = 0x40L;
        }
        // Schedules executeBindings rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still due; executeBindings resets the field to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than BR.viewModel, so a caller can tell that this layout
        // has no such variable. A wrong type for viewModel throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.selsaria.lyzwz.my.MyVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.selsaria.lyzwz.my.MyVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 is in every value mask of executeBindings. A new model, or null, therefore
            // re-reads all five LiveData fields, re-registers their observers and rebuilds the
            // click listeners. The text watchers are left alone because they read mViewModel only
            // when they fire. Example with null: every text is set to null, mboundView2 turns GONE
            // and all click listeners are cleared.
            mDirtyFlags |= 0x20L;
        }
        // Tells listeners of the @Bindable property about the change; requestRebind then schedules
        // the pass.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration in executeBindings: 0 is
        // avatarId, 1 isVip, 2 userLevel, 3 userName and 4 endVip. Unknown ids return false and
        // request no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAvatarId((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelIsVip((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelUserLevel((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelUserName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelEndVip((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAvatarId(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAvatarId, int fieldId) {
        // A LiveData observer reports its change as fieldId 0, and other ids are ignored.
        // Returning true makes the base class schedule a rebind, which then sees bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsVip(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsVip, int fieldId) {
        // Same pattern, with bit 0x2 rerunning only the isVip branch.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserLevel(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelUserLevel, int fieldId) {
        // Same pattern, with bit 0x4 for userLevel and tvLevel.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelUserName, int fieldId) {
        // Same pattern, with bit 0x8 for userName and mboundView3.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEndVip(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEndVip, int fieldId) {
        // Same pattern, with bit 0x10 for endVip and mboundView5.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A change that arrives while the views
        // are being updated then sets fresh bits and schedules its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelUserLevel = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAvatarId = null;
        java.lang.Boolean viewModelIsVip = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsVip1 = null;
        android.view.View.OnClickListener viewModelAvatarClickAndroidViewViewOnClickListener = null;
        java.lang.String viewModelAvatarIdGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelUserLevel1 = null;
        boolean viewModelIsVipGetValue = false;
        int ivTopVipAndroidViewViewVISIBLEViewModelIsVipViewGONE = 0;
        // The model is read once, and every branch below uses this snapshot.
        com.selsaria.lyzwz.my.MyVM viewModel = mViewModel;
        android.view.View.OnClickListener viewModelToVipAndroidViewViewOnClickListener = null;
        java.lang.String viewModelUserNameGetValue = null;
        java.lang.String viewModelEndVipGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelUserName1 = null;
        android.view.View.OnClickListener viewModelUserNameClickAndroidViewViewOnClickListener = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEndVip1 = null;

        // 0x7f covers flags 0 to 6, which are all the inputs that can change a value.
        if ((dirtyFlags & 0x7fL) != 0) {


            // The listeners depend only on the model object, so they are rebuilt only for a new
            // model (0x20) or a full pass (0x40), never for a LiveData value change.
            if ((dirtyFlags & 0x60L) != 0) {



                    // Each cached listener is reused and pointed at the current model. With a null
                    // model the local stays null, so the views' click listeners are cleared below.
                    if (viewModel != null) {
                        // read viewModel.avatarClick(android.view.View)
                        viewModelAvatarClickAndroidViewViewOnClickListener = (((mViewModelAvatarClickAndroidViewViewOnClickListener == null) ? (mViewModelAvatarClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelAvatarClickAndroidViewViewOnClickListener).setValue(viewModel));
                    }
                    if (viewModel != null) {



                        // read viewModel.toVip(android.view.View)
                        viewModelToVipAndroidViewViewOnClickListener = (((mViewModelToVipAndroidViewViewOnClickListener == null) ? (mViewModelToVipAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelToVipAndroidViewViewOnClickListener).setValue(viewModel));
                    }
                    if (viewModel != null) {



                        // read viewModel.userNameClick(android.view.View)
                        viewModelUserNameClickAndroidViewViewOnClickListener = (((mViewModelUserNameClickAndroidViewViewOnClickListener == null) ? (mViewModelUserNameClickAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mViewModelUserNameClickAndroidViewViewOnClickListener).setValue(viewModel));
                    }
            }
            // Example: avatarId changes and sets 0x1. 0x61 matches and 0x60 does not, so only the
            // avatar branch reloads, while the listeners and the other texts stay as they are.
            if ((dirtyFlags & 0x61L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.avatarId
                        viewModelAvatarId = viewModel.avatarId;
                    }
                    // Registering under id 0 replaces any observer on an earlier LiveData with
                    // that id, and passing null just removes it. Updates arrive only while a
                    // lifecycle owner is set on the binding.
                    updateLiveDataRegistration(0, viewModelAvatarId);


                    if (viewModelAvatarId != null) {
                        // read viewModel.avatarId.getValue()
                        viewModelAvatarIdGetValue = viewModelAvatarId.getValue();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.isVip
                        viewModelIsVip1 = viewModel.isVip;
                    }
                    updateLiveDataRegistration(1, viewModelIsVip1);


                    // safeUnbox below turns a null Boolean into false. A missing model, a missing
                    // isVip or an unset value therefore all give GONE, and only true gives
                    // VISIBLE.
                    if (viewModelIsVip1 != null) {
                        // read viewModel.isVip.getValue()
                        viewModelIsVip = viewModelIsVip1.getValue();
                    }


                    // read safeUnbox(viewModel.isVip.getValue())
                    viewModelIsVipGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsVip);
                // Records in the local copy which way isVip went, 0x100 for true and 0x80 for
                // false; mDirtyFlags itself is not touched.
                if((dirtyFlags & 0x62L) != 0) {
                    if(viewModelIsVipGetValue) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read safeUnbox(viewModel.isVip.getValue()) ? View.VISIBLE : View.GONE
                    ivTopVipAndroidViewViewVISIBLEViewModelIsVipViewGONE = ((viewModelIsVipGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // userLevel (id 2), userName (id 3) and endVip (id 4) follow the avatar pattern. Each
            // takes the LiveData from the model, re-registers it, then reads its current value,
            // which stays null if either is missing.
            if ((dirtyFlags & 0x64L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.userLevel
                        viewModelUserLevel1 = viewModel.userLevel;
                    }
                    updateLiveDataRegistration(2, viewModelUserLevel1);


                    if (viewModelUserLevel1 != null) {
                        // read viewModel.userLevel.getValue()
                        viewModelUserLevel = viewModelUserLevel1.getValue();
                    }
            }
            // The userName value feeds mboundView3, the same view whose watcher writes back into
            // userName.
            if ((dirtyFlags & 0x68L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.userName
                        viewModelUserName1 = viewModel.userName;
                    }
                    updateLiveDataRegistration(3, viewModelUserName1);


                    if (viewModelUserName1 != null) {
                        // read viewModel.userName.getValue()
                        viewModelUserNameGetValue = viewModelUserName1.getValue();
                    }
            }
            // The endVip value feeds mboundView5.
            if ((dirtyFlags & 0x70L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.endVip
                        viewModelEndVip1 = viewModel.endVip;
                    }
                    updateLiveDataRegistration(4, viewModelEndVip1);


                    if (viewModelEndVip1 != null) {
                        // read viewModel.endVip.getValue()
                        viewModelEndVipGetValue = viewModelEndVip1.getValue();
                    }
            }
        }
        // mboundView6 and mboundView7 share one toVip listener. With a null model, all four views
        // get a null listener.
        if ((dirtyFlags & 0x60L) != 0) {

            this.ivAvatar.setOnClickListener(viewModelAvatarClickAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(viewModelUserNameClickAndroidViewViewOnClickListener);
            this.mboundView6.setOnClickListener(viewModelToVipAndroidViewViewOnClickListener);
            this.mboundView7.setOnClickListener(viewModelToVipAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // The avatar value reaches SettingVM.setAvatarId together with ivAvatar, and it is
            // null when the model, its avatarId or the value is missing.
            SettingVM.setAvatarId(this.ivAvatar, viewModelAvatarIdGetValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // Visibility follows isVip only on mboundView2.
            this.mboundView2.setVisibility(ivTopVipAndroidViewViewVISIBLEViewModelIsVipViewGONE);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelUserNameGetValue);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // Only a full pass (0x40) installs the watchers, not a new model or a value change.
            // Each call passes null for the before, on and after callbacks and gives only the
            // inverse listener.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView5, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView5androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvLevel, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvLevelandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // endVip text goes to mboundView5, null if absent.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelEndVipGetValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // userLevel text goes to tvLevel, null if absent.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLevel, viewModelUserLevel);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model that clicks are forwarded to; it is replaced on every listener rebuild and
         * read only in onClick.
         */
        private com.selsaria.lyzwz.my.MyVM value;
        public OnClickListenerImpl setValue(com.selsaria.lyzwz.my.MyVM value) {
            this.value = value;
            // Returning null for a null model lets the caller clear the view's listener instead of
            // installing one with no model.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Used only for ivAvatar, which is the view passed on to avatarClick.
            this.value.avatarClick(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.selsaria.lyzwz.my.MyVM value;
        public OnClickListenerImpl1 setValue(com.selsaria.lyzwz.my.MyVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Shared by mboundView6 and mboundView7, so toVip receives whichever of the two was
            // clicked.
            this.value.toVip(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.selsaria.lyzwz.my.MyVM value;
        public OnClickListenerImpl2 setValue(com.selsaria.lyzwz.my.MyVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Used only for mboundView3.
            this.value.userNameClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.avatarId
        flag 1 (0x2L): viewModel.isVip
        flag 2 (0x4L): viewModel.userLevel
        flag 3 (0x8L): viewModel.userName
        flag 4 (0x10L): viewModel.endVip
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
        flag 7 (0x80L): viewModel.isVip ? View.VISIBLE : View.GONE
        flag 8 (0x100L): viewModel.isVip ? View.VISIBLE : View.GONE
    flag mapping end*/
}
