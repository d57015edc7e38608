/*
 * Holds the customer-service screen's state: a back flag the activity watches to close itself, and
 * a contact list built from three defaults and then updated from a server call. The request runs
 * on an IO thread and its result is handled on the main thread. Success and failure both publish
 * the same list object to the LiveData returned to the caller.
 */
package com.selsaria.lyzwz.customer_service;

import android.app.Application;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.selsaria.lyzwz.R;
import com.selsaria.lyzwz.base.BaseVM;
import com.selsaria.lyzwz.base.Cons;
import com.selsaria.lyzwz.data.AppInfoBean;
import com.selsaria.lyzwz.data.ServiceBean;
import com.selsaria.lyzwz.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomerServiceVM extends BaseVM {

    /**
     * Set to true by ivBack; the activity finishes when it sees true.
     */
    public MutableLiveData<Boolean> backSuccess = new MutableLiveData<>();

    public CustomerServiceVM(Application application) {
        super(application);
        init();
    }

    /**
     * setValue may only be called on the main thread, so the view model must be created there.
     */
    private void init() {
        backSuccess.setValue(false);
    }

    public void ivBack(View view) {
        backSuccess.setValue(true);
    }


    /**
     * Returns a fresh LiveData each call and starts a request; the list is pushed when the request
     * ends, with the defaults if it fails.
     */
    public MutableLiveData<List<ServiceBean>> getDataList() {
        MutableLiveData<List<ServiceBean>> mutableLiveData = new MutableLiveData<>();
        List<ServiceBean> dataList = new ArrayList<>();
        // Defaults shown if the request fails or the server reports a non-success status; order
        // must match the position switch in the activity.
        dataList.add(new ServiceBean("QQ客服1", "100000001", "咨询", mApp.getResources().getColor(R.color.colorTextRed2), R.mipmap.icon_qq_kf));
        dataList.add(new ServiceBean("QQ客服2", "100000002", "咨询", mApp.getResources().getColor(R.color.colorTextRed2), R.mipmap.icon_qq_kf));
        dataList.add(new ServiceBean("客服邮箱", "100000002@mail.example", "复制", mApp.getResources().getColor(R.color.colorTextYellow6), R.mipmap.icon_email_kf));

        Map<String, String> map = new HashMap<>();
        // The request sends the app identifier and this build's version code as string parameters.
        map.put("appexpId", Cons.APPEXPID);
        map.put("versionCode", "" + Utils.getVerCode(mApp));
        // Results must come back on the main thread because both consumers call setValue, which
        // fails on any other thread.
        mainService.getApp(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<AppInfoBean>() {
            @Override
            public void accept(AppInfoBean appInfoBean) throws Exception {
                // Only a success status replaces the numbers. Rows are overwritten in place by
                // index, so qq1, qq2 and email land at positions 0, 1 and 2, and each row's title,
                // label, colour and icon are kept.
                if (appInfoBean.getStatusCode() == Cons.SUCCESS_CODE) {
                    dataList.get(0).setNum(appInfoBean.getData().getLink().getQq1());
                    dataList.get(1).setNum(appInfoBean.getData().getLink().getQq2());
                    dataList.get(2).setNum(appInfoBean.getData().getLink().getEmail());
                }
                mutableLiveData.setValue(dataList);
            }
        }, new Consumer<Throwable>() {
            // On a network error the defaults are published.
            @Override
            public void accept(Throwable throwable) throws Exception {
                mutableLiveData.setValue(dataList);
            }
        });

        return mutableLiveData;
    }

}
