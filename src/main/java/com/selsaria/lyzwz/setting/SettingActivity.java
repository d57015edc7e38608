/*
 * Settings screen that binds its layout to SettingVM and closes itself whenever the view model's
 * backSuccess turns true. The logout and account-cancel buttons are shown only when isLogin is
 * set.
 */
package com.selsaria.lyzwz.setting;

import android.view.View;

import androidx.lifecycle.Observer;

import com.selsaria.lyzwz.R;
import com.selsaria.lyzwz.base.BaseActivity;
import com.selsaria.lyzwz.databinding.ActivitySettingBinding;

public class SettingActivity extends BaseActivity<SettingVM, ActivitySettingBinding> {


    @Override
    public void initData() {
        super.initData();
        binding.setVm(viewModel);
        // SettingVM.init sets backSuccess to false, so the first value this observer receives does
        // not close the screen. Only ivBack or a successful logout or cancellation sets it to
        // true.
        viewModel.backSuccess.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean){
                    finish();
                }
            }
        });
        if (isLogin){
            binding.btnOut.setVisibility(View.VISIBLE);
            binding.logOff.setVisibility(View.VISIBLE);
        }else {
            binding.btnOut.setVisibility(View.GONE);
            binding.logOff.setVisibility(View.GONE);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_setting;
    }

}
