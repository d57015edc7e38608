/*
 * Base AndroidViewModel that gives each subclass the application, the user-info preference file
 * and the MainService from NetWorkApi. Because NetWorkApi caches that service, every view model
 * gets the same instance.
 */
package com.selsaria.lyzwz.base;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.selsaria.lyzwz.data.MainService;

public abstract class BaseVM extends AndroidViewModel {
    public MainService mainService;
    public Application mApp;
    public SharedPreferences sp;
    public BaseVM(@NonNull Application application) {
        super(application);
        this.mApp = application;
        sp = getApplication().getSharedPreferences(Cons.USER_INFO, Context.MODE_PRIVATE);
        mainService = NetWorkApi.getMainService();
    }

    @Override
    protected void onCleared() {
        super.onCleared();

    }


}
