/*
 * View model for the About screen that exposes a back-click flag the activity observes to close
 * itself.
 */
package com.selsaria.lyzwz.about_us;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.selsaria.lyzwz.base.BaseVM;

public class AboutUsVM extends BaseVM {
    public MutableLiveData<Boolean> backSuccess = new MutableLiveData<>();

    public AboutUsVM(@NonNull Application application) {
        super(application);
        init();
    }

    private void init() {
        // Starts false so observers attaching later do not close the screen at once.
        backSuccess.setValue(false);
    }

    //返回键
    public void ivBack(View v) {
        backSuccess.setValue(true);
    }
}
