/*
 * Loads the home banner list from mainService and exposes it as LiveData for the home screen.
 */
package com.selsaria.lyzwz.home;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.selsaria.lyzwz.base.BaseVM;
import com.selsaria.lyzwz.base.Cons;
import com.selsaria.lyzwz.data.BannerBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeVM extends BaseVM {

    public HomeVM(@NonNull Application application) {
        super(application);

    }

    /**
     * Each call builds a fresh LiveData and fires a fresh request. Callers should observe the
     * returned instance rather than call this repeatedly for the same screen.
     */
    public MutableLiveData<List<BannerBean.DataDTO>> getBannerList() {
        MutableLiveData<List<BannerBean.DataDTO>> bannerList = new MutableLiveData<>();
        Map<String, String> map = new HashMap<>();
        map.put("appexpId", Cons.APPEXPID);
        // The request runs on the io scheduler and the result arrives on the main thread, which is
        // why setValue can be used instead of postValue.
        mainService.getBanner(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BannerBean>() {
                    @Override
                    public void accept(@NonNull BannerBean response) throws Exception {
                        if (response.getStatusCode() == Cons.SUCCESS_CODE) {
                            bannerList.setValue(response.getData());
                        } else {
                            // A non-success status publishes an empty list, so observers still get
                            // a value. A thrown error publishes nothing and the LiveData stays
                            // unset.
                            bannerList.setValue(new ArrayList<>());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {

                    }
                });
        return bannerList;
    }
}
