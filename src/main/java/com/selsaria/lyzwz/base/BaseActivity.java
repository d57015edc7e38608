/*
 * Generic base activity that applies the locale, inflates a data-binding layout, loads the stored
 * login state, gets its ViewModel by reflection and sets a white status bar. onCreate runs these
 * steps in a fixed order, ending with initData and then dealCommon. Because of that order,
 * subclass overrides already see binding, viewModel, sp and the login fields. onResume reads the
 * stored user again, so the login and VIP flags follow changes made elsewhere. onResume and
 * onPause are also forwarded to AntiHijackingUtils.
 */
package com.selsaria.lyzwz.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.selsaria.lyzwz.R;
import com.selsaria.lyzwz.data.UserInfoBean;
import com.selsaria.lyzwz.utils.MultiLanguageService;
import com.selsaria.lyzwz.utils.safe.AntiHijackingUtils;
import com.selsaria.lyzwz.widget.LoadingDialog;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseActivity<VM extends BaseVM, VDB extends ViewDataBinding> extends AppCompatActivity {
    public VM viewModel;
    public VDB binding;
    public MutableLiveData<Boolean> showFinishDialog = new MutableLiveData<>();
    public MutableLiveData<Boolean> hideFinishDialog = new MutableLiveData<>();
    public LoadingDialog loadingDialog;
    public String userAccount = "";
    public Boolean isLogin = false;
    public Boolean isVip = false;
    public boolean mWhiteList = false;
    public SharedPreferences sp;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context before any resources load, so the locale from
        // MultiLanguageService applies to this activity from the start.
        super.attachBaseContext(MultiLanguageService.INSTANCE.changeContextLocale(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, getContentViewId());
        binding.setLifecycleOwner(this);

        // Passes the literal tag "zh-Hans" to MultiLanguageService on every create.
        MultiLanguageService.INSTANCE.changeLanguage(this, "zh-Hans");

        //本地用户信息
        initSp();
        loadingDialog = new LoadingDialog(this);
        createVM();
        initData();
        dealCommon();
    }


    @Override
    protected void onResume() {
        super.onResume();
        //本地用户信息
        initSp();
        AntiHijackingUtils.getinstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // mWhiteList stays false unless a subclass sets it, and it is passed along on each pause.
        AntiHijackingUtils.getinstance().onPause(this, mWhiteList);
    }

    private void initSp() {
        sp = getSharedPreferences(Cons.USER_INFO, Context.MODE_PRIVATE);
        UserInfoBean.DataDTO user;
        String userInfoString = sp.getString(Cons.USER_INFO, "");
        // An empty or missing entry means logged out. All three fields are reset, so a logout
        // noticed in onResume clears the values set earlier.
        if (TextUtils.isEmpty(userInfoString)) {
            this.userAccount = "";
            this.isLogin = false;
            this.isVip = false;
        } else {
            Gson gson = new Gson();
            user = gson.fromJson(userInfoString, UserInfoBean.DataDTO.class);
            this.userAccount = user.getAccount() != null ? user.getAccount() : "";
            this.isLogin = true;
            // Only isVip values 1 and 2 count as VIP; any other number, including 0, leaves isVip
            // false.
            boolean permission = user.getIsVip() == 1 || user.getIsVip() == 2;
            this.isVip = permission;
        }
    }

    public void dealCommon() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.colorWhite)
                .statusBarDarkFont(true)
                .init();
    }

    public void initData() {

    }

    public abstract int getContentViewId();

    private void createVM() {
        if (viewModel == null) {
            // Reads the first type argument of the direct superclass, so X extends
            // BaseActivity<LoginVM, B> yields LoginVM. If the superclass is not parameterized, it
            // falls back to BaseVM.
            Type type = getClass().getGenericSuperclass();
            Class<BaseVM> vmClass = (Class<BaseVM>) (type instanceof ParameterizedType ?
                    ((ParameterizedType) type).getActualTypeArguments()[0]
                    : BaseVM.class);
            viewModel = (VM) new ViewModelProvider(this).get(vmClass.asSubclass(ViewModel.class));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        loadingDialog.dismiss();
    }
}
