/*
 * Keeps four document ids in preferences, under the keys privacy, agreement, logoutNotice and
 * vipAgreement. When the view model is built, the constructor first writes built-in default ids if
 * no agreement id is stored yet. It then asks mainService for the protocol list on an IO thread.
 * On the main thread, it overwrites each key whose title appears in a successful response. Callers
 * can therefore read an id at once, and the ids the server sends replace the defaults once the
 * response arrives.
 */
package com.selsaria.lyzwz.splash;

import android.app.Application;
import android.text.TextUtils;

import com.selsaria.lyzwz.base.BaseVM;
import com.selsaria.lyzwz.base.Cons;
import com.selsaria.lyzwz.data.ProtocolBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class SplashVM extends BaseVM {

    public SplashVM(Application application) {
        super(application);

        // The defaults are written synchronously, before the request is started, so the server
        // values applied later in the main-thread callback replace them.
        initAgreement();
        initProtocol();
    }

    private void initAgreement() {
        String agreement = sp.getString("agreement", "");
        // Only the agreement key is checked: if it holds any id, all four keys are left untouched,
        // even when some of the others are missing.
        if (!TextUtils.isEmpty(agreement)) return;
        // Each key gets its own edit and apply; apply updates the in-memory values at once and
        // writes them to disk in the background.
        sp.edit().putString("privacy", "c36fd71e30e74622b684ae56fa57c854").apply();
        sp.edit().putString("agreement", "83915a749db0426a97acc77f0354fd6f").apply();
        sp.edit().putString("logoutNotice", "a31b1a2be3e5449a910b969347d446d5").apply();
        sp.edit().putString("vipAgreement", "5d0e8b7c41f24a6b9c3e2f7a18d6b940").apply();
    }

    private void initProtocol() {
        Map<String, String> map = new HashMap<>();
        // The request carries a single parameter, the app id constant from Cons.
        map.put("appexpId", Cons.APPEXPID);
        mainService.getProtocol(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ProtocolBean>() {
                    @Override
                    public void accept(ProtocolBean protocolBean) throws Exception {
                        // Any other status code leaves the stored ids exactly as they were.
                        if (protocolBean.getStatusCode() == Cons.SUCCESS_CODE) {
                            for (ProtocolBean.DataDTO data : protocolBean.getData()) {
                                // Titles must match exactly; entries with any other title are
                                // ignored, and if two entries share a title, the later one in the
                                // list wins.
                                switch (data.getTitle()) {
                                    case "隐私政策":
                                        sp.edit().putString("privacy", data.getId()).apply();
                                        break;
                                    case "用户协议":
                                        sp.edit().putString("agreement", data.getId()).apply();
                                        break;
                                    case "注销须知":
                                        sp.edit().putString("logoutNotice", data.getId()).apply();
                                        break;
                                    case "会员服务协议":
                                        sp.edit().putString("vipAgreement", data.getId()).apply();
                                        break;
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Failures are swallowed, so a network or parse error leaves the defaults or
                    // the earlier server ids in place, with no message shown.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }
}
