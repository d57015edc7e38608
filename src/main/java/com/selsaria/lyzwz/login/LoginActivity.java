/*
 * Hosts the login screen. It binds LoginVM to the layout and closes itself when the view model
 * reports a login or a back press. It also listens for a non-exported broadcast carrying a WeChat
 * authorization code and forwards that code to LoginVM.loginWx.
 */
package com.selsaria.lyzwz.login;

import android.content.IntentFilter;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.selsaria.lyzwz.R;
import com.selsaria.lyzwz.base.BaseActivity;
import com.selsaria.lyzwz.base.Cons;
import com.selsaria.lyzwz.databinding.ActivityLoginBinding;

public class LoginActivity extends BaseActivity<LoginVM, ActivityLoginBinding> {

    private LoginSuccessWxReceiver loginSuccessWxReceiver;

    @Override
    public int getContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    public void initData() {
        super.initData();
        binding.setViewModel(viewModel);
        viewModel.loginSuccess.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Only a true value closes the screen. LoginVM seeds both flags with false, so the
                // first emission delivered on observe does nothing.
                if (aBoolean) {
                    finish();
                }
            }
        });
        viewModel.finishSuccess.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    finish();
                }
            }
        });

        loginSuccessWxReceiver = new LoginSuccessWxReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Cons.loginSuccessWx);
        // RECEIVER_NOT_EXPORTED means other apps cannot deliver this action. The listener must be
        // set before a broadcast arrives, because onReceive calls it with no null check.
        ContextCompat.registerReceiver(this, loginSuccessWxReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        loginSuccessWxReceiver.setCallBackListener(new LoginSuccessWxReceiver.CallBack() {
            @Override
            public void callBack(String code) {
                viewModel.loginWx(LoginActivity.this, code);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the registration in initData. Without it the receiver would stay
        // registered after the activity is destroyed.
        unregisterReceiver(loginSuccessWxReceiver);
    }
}
