/*
 * Carries the back-button signal of the web page screen. backSuccess starts false and becomes true
 * when ivBack runs; WebViewActivity observes it and finishes.
 */
package com.selsaria.lyzwz.webview;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.selsaria.lyzwz.base.BaseVM;

/**
 * View model for the web page screen.
 */
public class WebViewVM extends BaseVM {
    public MutableLiveData<Boolean> backSuccess = new MutableLiveData<>();

    public WebViewVM(@NonNull Application application) {
        super(application);
        backSuccess.setValue(false);
    }

    //返回键
    public void ivBack(View v) {
        backSuccess.setValue(true);
    }
}
