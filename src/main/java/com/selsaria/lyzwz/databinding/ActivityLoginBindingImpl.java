/*
 * Keeps the login screen's views and a LoginVM in step in both directions, using a bit set of
 * dirty flags. Setting the view model, or a change in one of its four LiveData fields (getCode,
 * code, phone, cbXy), sets a bit and requests a rebind. executeBindings then takes and clears the
 * bits and pushes only the affected values and click listeners into the views. In the other
 * direction, text watchers and a checked-state listener, installed on the first full binding,
 * write user edits back into the same LiveData fields. Seven small listener classes each forward a
 * click to one LoginVM method and are reused when the view model is replaced.
 */
package com.selsaria.lyzwz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.selsaria.lyzwz.BR;
import com.selsaria.lyzwz.R;
import com.selsaria.lyzwz.login.LoginVM;

public class ActivityLoginBindingImpl extends ActivityLoginBinding {

    /**
     * sIncludes include 布局，本布局没有。
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * sViewsWithIds 一个稀疏数组。
     * 没有绑定表达式但带 id 的视图：id 到下标的映射。
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Views with an id but no binding expression are located by id and put at these fixed
        // slots of the 20-element bindings array. Slots 0 to 10 hold the views that carry
        // expressions, so the two ranges must not overlap and every slot must stay below 20.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.viewLine1, 11);
        sViewsWithIds.put(R.id.ivPhoneNumber, 12);
        sViewsWithIds.put(R.id.viewLine, 13);
        sViewsWithIds.put(R.id.ivCode, 14);
        sViewsWithIds.put(R.id.viewLine3, 15);
        sViewsWithIds.put(R.id.viewLine2, 16);
        sViewsWithIds.put(R.id.tvXy1, 17);
        sViewsWithIds.put(R.id.tvXy3, 18);
        sViewsWithIds.put(R.id.tvThirdLogin, 19);
    }

    // views 视图
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Slot 9 of the bindings array. The base constructor takes no parameter for it, so it is kept
     * here; only a click listener is ever bound to it.
     */
    @NonNull
    private final android.widget.Button mboundView9;

    /**
     * Inverse listener for the checkbox. It reads the current checked state and stores it in
     * viewModel.cbXy. With no view model, or a null cbXy, the new state is not stored anywhere.
     */
    private InverseBindingListener checkboxandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // 接收 view 的属性值，这儿是checked
            boolean viewCbXyGet = checkbox.isChecked();
            // 赋值给viewModel的字段中
            // 接收 viewModel的对象
            com.selsaria.lyzwz.login.LoginVM viewModel = mViewModel;
            // mViewModel is read once into a local, so the null check and the write use the same
            // object even if setViewModel runs in between.
            if (viewModel != null) {
                // 接收viewModel字段
                // viewModel.cbXy 要同步的值  布尔值
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelCbXy = viewModel.cbXy;
                if (viewModelCbXy != null) {
                    // 将接收的值赋值给字段
                    viewModelCbXy.setValue(viewCbXyGet);
                }
            }
        }
    };
    /**
     * Copies the verification-code text into viewModel.code after each text change. If that
     * LiveData is observed, the write comes back as flag 0x2 and a pass that refreshes etCode.
     */
    private InverseBindingListener etCodeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // etCode的值  字符串
            String etCodeTextString = TextViewBindingAdapter.getTextString(etCode);
            // 写回 viewModel.code
            com.selsaria.lyzwz.login.LoginVM viewModel = mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCode = viewModel.code;
                if (viewModelCode != null) {
                    viewModelCode.setValue(etCodeTextString);
                }
            }
        }
    };
    /**
     * Same pattern for the phone field: the EditText text goes into viewModel.phone, and the write
     * is skipped when the view model or its phone LiveData is null.
     */
    private InverseBindingListener etPhoneandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String etPhoneTextString = TextViewBindingAdapter.getTextString(etPhone);
            LoginVM viewModel = mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<String> viewModelPhone = viewModel.phone;
                if (viewModelPhone != null) {
                    viewModelPhone.setValue(etPhoneTextString);
                }
            }
        }
    };
    /**
     * tvGetCode is a plain TextView, yet it gets a watcher too. Any text placed on it, whether
     * typed or set from viewModel.getCode, is copied back into viewModel.getCode.
     */
    private InverseBindingListener tvGetCodeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // tvGetCode的值  字符串
            String tvGetCodeTextString = TextViewBindingAdapter.getTextString(tvGetCode);
            // 写回 viewModel.getCode
            com.selsaria.lyzwz.login.LoginVM viewModel = mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelGetCode = viewModel.getCode;
                if (viewModelGetCode != null) {
                    viewModelGetCode.setValue(tvGetCodeTextString);
                }
            }
        }
    };
    // listeners
    private OnClickListenerImpl mViewModelTvBackClickAndroidViewViewOnClickListener;
    /**
     * Each listener object is created lazily in executeBindings and then kept. Later passes only
     * change the view model it points at.
     */
    private OnClickListenerImpl1 mViewModelGetCodeAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mViewModelLoginWxAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mViewModelLoginAndroidViewViewOnClickListener;
    private OnClickListenerImpl5 mViewModelIvBackClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mViewModelYinsiAndroidViewViewOnClickListener;
    private OnClickListenerImpl6 mViewModelXieyiAndroidViewViewOnClickListener;

    // 标志位
    private long mDirtyFlags = -1L;

    /**
     * @param bindingComponent 代表一个组件的根容器 是一个DataBindingComponent
     * @param view             代表一个view
     */
    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View view) {
        // 根据sIncludes和sViewsWithIds存储，映射着view的tags，返回一个对象数组。
        this(bindingComponent, view, mapBindings(bindingComponent, view, 20, sIncludes, sViewsWithIds));
    }

    /**
     * @param bindingComponent 所有绑定组件的根容器。 Generated classes extending from ViewDataBinding use a DataBindingComponent
     * @param view             view
     * @param bindings         布局文件中对应tags
     */
    private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 4 个本地观察字段，其余为布局中的视图
        super(bindingComponent, view, 4
                // 布局中的 checkbox
                , (android.widget.CheckBox) bindings[6]
                // 布局中的 etCode
                , (android.widget.EditText) bindings[4]
                // 布局中的 etPhone
                , (android.widget.EditText) bindings[3]
                // 布局中的 ivBack
                , (android.widget.ImageView) bindings[1]
                // 布局中的 ivCode
                , (android.widget.ImageView) bindings[14]
                // 布局中的 ivPhoneNumber
                , (android.widget.ImageView) bindings[12]
                // 布局中的 ivWx
                , (android.widget.ImageView) bindings[10]
                // 布局中的 tvBack
                , (android.widget.TextView) bindings[2]
                // 布局中的 tvGetCode
                , (android.widget.TextView) bindings[5]
                // 布局中的 tvThirdLogin
                , (android.widget.TextView) bindings[19]
                // 布局中的 tvXy1
                , (android.widget.TextView) bindings[17]
                // 布局中的 tvXy2
                , (android.widget.TextView) bindings[7]
                // 布局中的 tvXy3
                , (android.widget.TextView) bindings[18]
                // 布局中的 tvXy4
                , (android.widget.TextView) bindings[8]
                // 布局中的 viewLine
                , (android.view.View) bindings[13]
                // 布局中的 viewLine1
                , (android.view.View) bindings[11]
                // 布局中的 viewLine2
                , (android.view.View) bindings[16]
                // 布局中的 viewLine3
                , (android.view.View) bindings[15]
        );
        // 清除绑定视图上的 tag
        this.checkbox.setTag(null);
        // The tags on these views served mapBindings to find them and are cleared once the views
        // are held in fields.
        this.etCode.setTag(null);
        this.etPhone.setTag(null);
        this.ivBack.setTag(null);
        this.ivWx.setTag(null);
        // Slot 0 is the layout's root view.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView9 = (android.widget.Button) bindings[9];
        this.mboundView9.setTag(null);
        this.tvBack.setTag(null);
        this.tvGetCode.setTag(null);
        this.tvXy2.setTag(null);
        this.tvXy4.setTag(null);
        // 绑定这个跟视图 为 bindingCompont  ，给根视图对象在设置tag（view.setTag）
        setRootTag(view);
        // 通知数据更新
        invalidateAll();
    }

    @Override
    // 通知数据更新
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing is enough, because 0x20 is contained in every mask
            // executeBindings tests (0x3f, 0x30, 0x31, 0x32, 0x34, 0x38, 0x20). Any bits already
            // set are therefore covered. 0x20 is also the only bit that installs the inverse
            // listeners.
            mDirtyFlags = 32L;
        }
        // Schedules a binding pass instead of binding at once, so several changes before the pass
        // are handled by one executeBindings run.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag means some change has not yet been taken by executeBindings,
            // including the 0x20 set by the constructor.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    // 设置变量 :参数VM解析
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted. Any other id returns false so the caller knows this
        // binding has no such variable. An object of the wrong type makes the cast throw
        // ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.selsaria.lyzwz.login.LoginVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    // 设置视图模型
    public void setViewModel(@Nullable com.selsaria.lyzwz.login.LoginVM ViewModel) {
        // 设置 LoginVM
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x10 selects the listener block and all four LiveData reads. For example, after
            // setViewModel the dirty value 0x10 ANDed with 0x31 is 0x10, so getCode is re-read
            // from the new view model and its observer moves to it.
            mDirtyFlags |= 0x10L;
        }
        // Tells observers of this binding's viewModel property about the swap. This is separate
        // from the view rebind requested next.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    // 判断数据改变
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings (0
        // getCode, 1 code, 2 phone, 3 cbXy), matching the 4 local fields given to the base
        // constructor. An unknown slot returns false, and then no rebind is requested.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelGetCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1:
                return onChangeViewModelCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2:
                return onChangeViewModelPhone((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3:
                return onChangeViewModelCbXy((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelGetCode(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelGetCode, int fieldId) {
        // A LiveData update is reported with fieldId 0, meaning the whole value changed. Returning
        // true makes the base class request a rebind, and bit 0x1 limits that pass to the
        // tvGetCode text.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCode(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCode, int fieldId) {
        // Bit 0x2 is contained only in masks 0x32 and 0x3f, so only etCode's text is refreshed.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPhone(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPhone, int fieldId) {
        // Bit 0x4 is contained in 0x34 and 0x3f, so only etPhone's text is refreshed.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCbXy(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCbXy, int fieldId) {
        // Bit 0x8 is contained in 0x38 and 0x3f, so only the checkbox state is refreshed.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    // 绑定数据
    protected void executeBindings() {
        long dirtyFlags = 0;
        // 取出并清空脏标记
        synchronized (this) {
            // Copying and zeroing the flags under the lock means a change arriving during this
            // pass sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 本次绑定用到的值
        String viewModelGetCodeGet = null;
        // Each local starts as null or false, and a branch that does not run leaves it so. When
        // the view model is null, the click listeners stay null and the fields read as null or
        // false.
        OnClickListenerImpl viewModelTvBackClickAndroidViewViewOnClickListener = null;
        com.selsaria.lyzwz.login.LoginVM viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCode = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelGetCode = null;
        String viewModelCodeGet = null;
        OnClickListenerImpl1 viewModelGetCodeAndroidViewViewOnClickListener = null;
        String viewModelPhoneGet = null;
        OnClickListenerImpl5 viewModelIvBackClickAndroidViewViewOnClickListener = null;
        boolean viewModelCbXyGet = false;
        OnClickListenerImpl2 viewModelLoginWxAndroidViewViewOnClickListener = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelCbXy = null;
        OnClickListenerImpl6 viewModelXieyiAndroidViewViewOnClickListener = null;
        OnClickListenerImpl3 viewModelLoginAndroidViewViewOnClickListener = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhone = null;
        OnClickListenerImpl4 viewModelYinsiAndroidViewViewOnClickListener = null;

        // 0x3f is the union of all six bits; every branch that reads from the view model is nested
        // inside this test.
        if ((dirtyFlags & 0x3fL) != 0) {

            // 0x30L：viewModel 变化或全部失效时，重新生成点击事件
            if ((dirtyFlags & 0x30L) != 0) {

                // The listener objects outlive view-model swaps. setValue only re-points them, so
                // a view already holding one calls into the new view model.
                if (viewModel != null) {
                    // 对应布局中的 viewModel::tvBackClick
                    if (mViewModelTvBackClickAndroidViewViewOnClickListener == null) {
                        mViewModelTvBackClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // setValue returns the listener itself here because viewModel is non-null at
                    // this point.
                    viewModelTvBackClickAndroidViewViewOnClickListener = mViewModelTvBackClickAndroidViewViewOnClickListener.setValue(viewModel);

                    if (mViewModelGetCodeAndroidViewViewOnClickListener == null) {
                        mViewModelGetCodeAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                    }
                    viewModelGetCodeAndroidViewViewOnClickListener = mViewModelGetCodeAndroidViewViewOnClickListener.setValue(viewModel); //getCode

                    if (mViewModelLoginWxAndroidViewViewOnClickListener == null) {
                        mViewModelLoginWxAndroidViewViewOnClickListener = new OnClickListenerImpl2();
                    }
                    viewModelLoginWxAndroidViewViewOnClickListener = mViewModelLoginWxAndroidViewViewOnClickListener.setValue(viewModel);

                    if (mViewModelLoginAndroidViewViewOnClickListener == null) {
                        mViewModelLoginAndroidViewViewOnClickListener = new OnClickListenerImpl3();
                    }
                    viewModelLoginAndroidViewViewOnClickListener = mViewModelLoginAndroidViewViewOnClickListener.setValue(viewModel);

                    if (mViewModelYinsiAndroidViewViewOnClickListener == null) {
                        mViewModelYinsiAndroidViewViewOnClickListener = new OnClickListenerImpl4();
                    }
                    viewModelYinsiAndroidViewViewOnClickListener = mViewModelYinsiAndroidViewViewOnClickListener.setValue(viewModel);

                    if (mViewModelIvBackClickAndroidViewViewOnClickListener == null) {
                        mViewModelIvBackClickAndroidViewViewOnClickListener = new OnClickListenerImpl5();
                    }
                    viewModelIvBackClickAndroidViewViewOnClickListener = mViewModelIvBackClickAndroidViewViewOnClickListener.setValue(viewModel);

                    if (mViewModelXieyiAndroidViewViewOnClickListener == null) {
                        mViewModelXieyiAndroidViewViewOnClickListener = new OnClickListenerImpl6();
                    }
                    viewModelXieyiAndroidViewViewOnClickListener = mViewModelXieyiAndroidViewViewOnClickListener.setValue(viewModel);
                }
            }

            // viewModel.getCode 变化
            if ((dirtyFlags & 0x31L) != 0) {
                // Mask 0x31 matches a change inside getCode (0x1), a new view model (0x10) or a
                // full rebind (0x20). Passing the current LiveData to updateLiveDataRegistration
                // slot 0 moves the observer there; a null value stops observation, so the old view
                // model's LiveData no longer sets bit 0x1.
                if (viewModel != null) {
                    viewModelGetCode = viewModel.getCode;
                }
                updateLiveDataRegistration(0, viewModelGetCode);
                if (viewModelGetCode != null) {
                    viewModelGetCodeGet = viewModelGetCode.getValue();
                }
            }
            // viewModel.code 变化
            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    viewModelCode = viewModel.code;
                }
                // Slot 1 must match case 1 of onFieldChange, which sets bit 0x2.
                updateLiveDataRegistration(1, viewModelCode);
                if (viewModelCode != null) {
                    viewModelCodeGet = viewModelCode.getValue();
                }
            }
            // viewModel.phone 变化
            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    viewModelPhone = viewModel.phone;
                }
                // Slot 2 pairs with case 2 of onFieldChange and bit 0x4.
                updateLiveDataRegistration(2, viewModelPhone);
                if (viewModelPhone != null) {
                    viewModelPhoneGet = viewModelPhone.getValue();
                }
            }
            // viewModel.cbXy 变化
            if ((dirtyFlags & 0x38L) != 0) {
                if (viewModel != null) {
                    viewModelCbXy = viewModel.cbXy;
                }
                // Slot 3 pairs with case 3 of onFieldChange and bit 0x8.
                updateLiveDataRegistration(3, viewModelCbXy);
                if (viewModelCbXy != null) {
                    // safeUnbox turns a null Boolean into false, so an unset cbXy leaves the
                    // checkbox unchecked.
                    viewModelCbXyGet = ViewDataBinding.safeUnbox(viewModelCbXy.getValue());
                }
            }
        }

        //对 checked进行了判断
        if ((dirtyFlags & 0x38L) != 0) {
            // Example: a dirty value of 0x8 alone enters the 0x3f and 0x38 branches, reads cbXy
            // and sets the state here. The 0x20 and 0x30 blocks are skipped, so no listener is
            // touched.
            CompoundButtonBindingAdapter.setChecked(this.checkbox, viewModelCbXyGet);
        }

        // 对EditText设置监听者 再通过 实现InverseBindingListener#onChange ()中更新相应的变量。
        if ((dirtyFlags & 0x20L) != 0) {
            // Runs only under the full-rebind bit, so each inverse listener is installed once. A
            // later setViewModel sets only 0x10 and leaves them in place, which works because each
            // one reads mViewModel when it fires.
            CompoundButtonBindingAdapter.setListeners(this.checkbox, (android.widget.CompoundButton.OnCheckedChangeListener) null, checkboxandroidCheckedAttrChanged);
            // 为文本视图设置(新的) TextWatcher
            TextViewBindingAdapter.setTextWatcher(etCode, (TextViewBindingAdapter.BeforeTextChanged) null,
                    (TextViewBindingAdapter.OnTextChanged) null,
                    (TextViewBindingAdapter.AfterTextChanged) null,
                    etCodeandroidTextAttrChanged);
            // The before, on and after callbacks are null, so the inverse listener is the only
            // code run on a phone edit.
            TextViewBindingAdapter.setTextWatcher(etPhone, (TextViewBindingAdapter.BeforeTextChanged) null,
                    (TextViewBindingAdapter.OnTextChanged) null,
                    (TextViewBindingAdapter.AfterTextChanged) null,
                    etPhoneandroidTextAttrChanged);
            // This watcher makes tvGetCode's displayed text flow back into viewModel.getCode.
            TextViewBindingAdapter.setTextWatcher(tvGetCode, (TextViewBindingAdapter.BeforeTextChanged) null,
                    (TextViewBindingAdapter.OnTextChanged) null,
                    (TextViewBindingAdapter.AfterTextChanged) null,
                    tvGetCodeandroidTextAttrChanged);
        }

        // TextViewBindingAdapter#setText(TextView view, CharSequence text)
        if ((dirtyFlags & 0x31L) != 0) {
            // Shows viewModel.getCode's value, or null text when the view model or its value is
            // null.
            TextViewBindingAdapter.setText(this.tvGetCode, viewModelGetCodeGet);
        }

        // 设置点击事件
        if ((dirtyFlags & 0x30L) != 0) {
            // When the view model is null, all seven locals are null, so every click handler is
            // cleared. ivBack and tvBack call different LoginVM methods.
            this.ivBack.setOnClickListener(viewModelIvBackClickAndroidViewViewOnClickListener);
            this.ivWx.setOnClickListener(viewModelLoginWxAndroidViewViewOnClickListener);
            // The login button at slot 9.
            this.mboundView9.setOnClickListener(viewModelLoginAndroidViewViewOnClickListener);
            this.tvBack.setOnClickListener(viewModelTvBackClickAndroidViewViewOnClickListener);
            this.tvGetCode.setOnClickListener(viewModelGetCodeAndroidViewViewOnClickListener);
            this.tvXy2.setOnClickListener(viewModelXieyiAndroidViewViewOnClickListener);
            this.tvXy4.setOnClickListener(viewModelYinsiAndroidViewViewOnClickListener);
        }

        //对输入验证码更新
        if ((dirtyFlags & 0x32L) != 0) {
            // etCode's watcher writes into code, so typed text comes back here as the value just
            // stored.
            TextViewBindingAdapter.setText(this.etCode, viewModelCodeGet);
        }

        //对输入手机号更新
        if ((dirtyFlags & 0x34L) != 0) {
            // Same round trip as etCode, through viewModel.phone.
            TextViewBindingAdapter.setText(this.etPhone, viewModelPhoneGet);
        }
    }

    /**
     * 把点击转给 LoginVM.tvBackClick。
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private com.selsaria.lyzwz.login.LoginVM value;

        /**
         * Returns null for a null view model, so the result can go straight to setOnClickListener
         * and clear the handler.
         */
        public OnClickListenerImpl setValue(com.selsaria.lyzwz.login.LoginVM value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.value.tvBackClick(view);
        }
    }

    /**
     * Forwards clicks on tvGetCode to LoginVM.getCode(View).
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
        private com.selsaria.lyzwz.login.LoginVM value;

        public OnClickListenerImpl1 setValue(com.selsaria.lyzwz.login.LoginVM value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.value.getCode(view);
        }
    }

    /**
     * Forwards clicks on ivWx to LoginVM.LoginWx(View).
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener {
        private com.selsaria.lyzwz.login.LoginVM value;

        public OnClickListenerImpl2 setValue(com.selsaria.lyzwz.login.LoginVM value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.value.LoginWx(view);
        }
    }

    /**
     * Forwards clicks on the login button at slot 9 to LoginVM.login(View).
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener {
        private com.selsaria.lyzwz.login.LoginVM value;

        public OnClickListenerImpl3 setValue(com.selsaria.lyzwz.login.LoginVM value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.value.login(view);
        }
    }

    /**
     * Forwards clicks on tvXy4 to LoginVM.yinsi(View).
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener {
        private com.selsaria.lyzwz.login.LoginVM value;

        public OnClickListenerImpl4 setValue(com.selsaria.lyzwz.login.LoginVM value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.value.yinsi(view);
        }
    }

    /**
     * Forwards clicks on ivBack to LoginVM.ivBackClick(View).
     */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener {
        private com.selsaria.lyzwz.login.LoginVM value;

        public OnClickListenerImpl5 setValue(com.selsaria.lyzwz.login.LoginVM value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.value.ivBackClick(view);
        }
    }

    /**
     * Forwards clicks on tvXy2 to LoginVM.xieyi(View).
     */
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener {
        private com.selsaria.lyzwz.login.LoginVM value;

        public OnClickListenerImpl6 setValue(com.selsaria.lyzwz.login.LoginVM value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.value.xieyi(view);
        }
    }
}
// flag mapping
//flag 0 (0x1L): viewModel.getCode
//flag 1 (0x2L): viewModel.code
//flag 2 (0x4L): viewModel.phone
//flag 3 (0x8L): viewModel.cbXy
//flag 4 (0x10L): viewModel
//flag 5 (0x20L): null
//flag mapping end
