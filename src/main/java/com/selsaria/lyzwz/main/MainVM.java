/*
 * View model for the main screen, holding the tab title that changeFragment sets and the layout
 * displays.
 */
package com.selsaria.lyzwz.main;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.selsaria.lyzwz.base.BaseVM;

public class MainVM extends BaseVM {

    public MutableLiveData<String> fmTitle;

    public MainVM(@NonNull Application application) {
        super(application);
        fmTitle = new MutableLiveData<>();
    }
}
