/*
 * Fragment version of the base activity. onCreateView inflates the data-binding layout, loads the
 * stored login state, creates the loading dialog and the ViewModel, and clears the window dim. It
 * then calls initData and returns the root view. The ViewModel class comes by reflection from the
 * first type argument. Neither dealCommon nor dealCommonBase is called here, so each subclass
 * picks which status-bar setup to apply.
 */
package com.selsaria.lyzwz.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.ImmersionFragment;
import com.selsaria.lyzwz.R;
import com.selsaria.lyzwz.data.UserInfoBean;
import com.selsaria.lyzwz.widget.LoadingDialog;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseFragment<VM extends BaseVM, VDB extends ViewDataBinding> extends ImmersionFragment {
    public VM viewModel;
    public VDB binding;
    public LoadingDialog loadingDialog;
    public String userAccount = "";
    public SharedPreferences sp;
    public Boolean isLogin = false;
    public Boolean isVip = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, getContentViewId(), container, false);
        binding.setLifecycleOwner(this);
        //本地用户信息
        initSp();
        loadingDialog = new LoadingDialog(getContext());
        createVM();
        // Sets the dim to zero on the host activity's whole window, not just this fragment. This
        // runs on every view creation.
        getActivity().getWindow().setDimAmount(0.0f);
        initData();
        return binding.getRoot();
    }

    private void initSp() {
        // Reads the same preference file and key as the base activity, so both see one stored
        // user. It needs an attached context, which exists during onCreateView and onResume.
        sp = getContext().getSharedPreferences(Cons.USER_INFO, Context.MODE_PRIVATE);
        UserInfoBean.DataDTO user;
        String userInfoString = sp.getString(Cons.USER_INFO, "");
        if (TextUtils.isEmpty(userInfoString)) {
            this.userAccount = "";
            this.isLogin = false;
            this.isVip = false;
        } else {
            Gson gson = new Gson();
            user = gson.fromJson(userInfoString, UserInfoBean.DataDTO.class);
            this.userAccount = user.getAccount() != null ? user.getAccount() : "";
            this.isLogin = true;
            boolean permission = user.getIsVip() == 1 || user.getIsVip() == 2;
            this.isVip = permission;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the login and VIP fields on every resume, as the activity does.
        initSp();
    }

    public void initData() {
    }

    public void dealCommon() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    public void dealCommonBase() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.colorWhite)
                .statusBarDarkFont(true)
                .init();
    }

    public abstract int getContentViewId();

    private void createVM() {
        if (viewModel == null) {
            Type type = getClass().getGenericSuperclass();
            Class<BaseVM> vmClass = (Class<BaseVM>) (type instanceof ParameterizedType ?
                    ((ParameterizedType) type).getActualTypeArguments()[0]
                    : BaseVM.class);
            // ViewModelProvider(this) scopes the instance to this fragment. It outlives view
            // recreation and is not shared with the activity.
            viewModel = (VM) new ViewModelProvider(this).get(vmClass.asSubclass(ViewModel.class));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        loadingDialog.dismiss();
    }
}
