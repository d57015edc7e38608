/*
 * Backs the login screen with LiveData fields read by the layout and with click handlers for two
 * login paths. The phone path requests a verification code and runs a 60-second countdown on the
 * button label. It then verifies the entered code with checkCode and calls login with the account.
 * The WeChat path sends an SDK auth request, and the returned code comes back through loginWx.
 * Both paths need the agreement flag cbXy and ask through a dialog when it is false. A successful
 * login stores the user data as JSON under Cons.USER_INFO and sets loginSuccess, which the
 * activity watches to close.
 */
package com.selsaria.lyzwz.login;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.selsaria.lyzwz.MyApplication;
import com.selsaria.lyzwz.R;
import com.selsaria.lyzwz.base.BaseVM;
import com.selsaria.lyzwz.base.Cons;
import com.selsaria.lyzwz.data.BaseResponse;
import com.selsaria.lyzwz.data.LoginBean;
import com.selsaria.lyzwz.utils.DialogUtil;
import com.selsaria.lyzwz.utils.ToastUtil;
import com.selsaria.lyzwz.utils.Utils;
import com.selsaria.lyzwz.webview.WebViewActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class LoginVM extends BaseVM {


    public MutableLiveData<String> phone = new MutableLiveData<>();
    public MutableLiveData<String> code = new MutableLiveData<>();
    /**
     * Holds the button label: the get_code string while idle, or a seconds text such as "42s"
     * during the countdown. goGetCode compares it with get_code to decide whether a new request
     * may start.
     */
    public MutableLiveData<String> getCode = new MutableLiveData<>();

    /**
     * Tracks agreement acceptance. It starts false and is set true when the user confirms the
     * dialog in any of the handlers.
     */
    public MutableLiveData<Boolean> cbXy = new MutableLiveData<>();
    public MutableLiveData<Boolean> loginSuccess = new MutableLiveData<>();
    public MutableLiveData<Boolean> finishSuccess = new MutableLiveData<>();
    /**
     * Only the latest timer is kept. onCleared cancels it so that ticks stop writing to getCode
     * once the view model is gone.
     */
    private CountTimer countTimer;
    private Application mApplication;
    private String umChannel;


    public LoginVM(@NonNull Application application) {
        super(application);
        mApplication = application;
        // Seeding these values matters. goGetCode needs getCode to equal get_code for the first
        // request, login unboxes cbXy directly, and the activity observers ignore the initial
        // false.
        getCode.setValue(mApplication.getResources().getString(R.string.get_code));
        cbXy.setValue(false);
        loginSuccess.setValue(false);
        finishSuccess.setValue(false);
        // This value is read once through Utils.getAppMetaData. It is appended to the "ANDROID_"
        // prefix of pmentType in both login requests.
        umChannel = Utils.getAppMetaData(mApplication, "UMENG_CHANNEL");
    }


    @Override
    protected void onCleared() {
        super.onCleared();
        if (countTimer != null) {
            countTimer.cancel();
        }
    }

    public void getCode(View view) {
        // An 11-character phone is required before anything else. A 10- or 12-character entry
        // stops here with a toast.
        if (phone.getValue() == null || phone.getValue().length() != 11) {
            ToastUtil.showLong(mApplication, "请输入手机号");
            return;
        }
        if (Boolean.FALSE.equals(cbXy.getValue())) {
            // The view's context is cast to Activity, so this handler must be bound inside an
            // activity layout. Confirming the dialog sets the agreement flag and continues the
            // same request.
            DialogUtil.initDialog((Activity) view.getContext(), new DialogUtil.LoginDialog() {
                @Override
                public void loginDialog() {
                    cbXy.setValue(true);
                    goGetCode(view);
                }
            });
        } else {
            goGetCode(view);
        }

    }

    private void goGetCode(View view) {
        // only while no countdown is running
        if (Objects.equals(getCode.getValue(), mApplication.getResources().getString(R.string.get_code))) {
            // The timer runs 60000 ms in total with 1000 ms ticks. Its ticks change getCode, which
            // blocks repeated requests until onFinish restores the label.
            countTimer = new CountTimer(60000, 1000);
            countTimer.start();
            ToastUtil.showLong(mApplication, "获取验证码");
            if (phone.getValue() == null || phone.getValue().length() != 11) {
                ToastUtil.showLong(mApplication, "请输入手机号");
                return;
            }
            Map<String, String> map = new HashMap<>();
            map.put("appexpId", Cons.APPEXPID);
            // Type "3" is sent with both sendCode and checkCode in this flow.
            map.put("type", "3");
            map.put("account", phone.getValue());
            mainService.sendCode(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<BaseResponse>() {
                        @Override
                        public void accept(@NonNull BaseResponse response) throws Exception {
                            if (response.getStatusCode() == Cons.SUCCESS_CODE) {
                                ToastUtil.showLong(mApplication, response.getMessage());
                            } else {
                                ToastUtil.showLong(mApplication, response.getMessage());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {

                        }
                    });
        }
    }

    class CountTimer extends CountDownTimer {
        private StringBuffer sb = new StringBuffer();

        public CountTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The remaining time is rounded to the nearest second, then one is subtracted. 59990
            // ms left rounds to 60 and shows "59s"; 1200 ms rounds to 1 and shows "0s".
            int i = (int) (Math.round(millisUntilFinished / 1000d) - 1);
            sb = new StringBuffer();
            sb.append(String.valueOf(i));
            sb.append("s");
            getCode.setValue(sb.toString());
        }

        @Override
        public void onFinish() {
            // Restoring the get_code label is what lets goGetCode start another request.
            getCode.setValue(mApplication.getResources().getString(R.string.get_code));
        }
    }

    /**
     * 用户协议
     *
     * @param view
     */
    public void xieyi(View view) {
        Intent intent = new Intent(view.getContext(), WebViewActivity.class);
        // Passes the id stored under "agreement" to WebViewActivity, or an empty string when none
        // is stored.
        intent.putExtra("id", sp.getString("agreement", ""));
        intent.putExtra("title", "用户协议");
        view.getContext().startActivity(intent);
    }

    /**
     * 隐私政策
     *
     * @param view
     */
    public void yinsi(View view) {
        Intent intent = new Intent(view.getContext(), WebViewActivity.class);
        // Works like xieyi but passes the id stored under "privacy".
        intent.putExtra("id", sp.getString("privacy", ""));
        intent.putExtra("title", "隐私政策");
        view.getContext().startActivity(intent);
    }

    /**
     * 登录按钮
     *
     * @param view
     */
    public void login(View view) {
        // A null or empty phone or code stops here with a toast, before the agreement check runs.
        if (TextUtils.isEmpty(phone.getValue())) {
            ToastUtil.showLong(mApplication, "请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(code.getValue())) {
            ToastUtil.showLong(mApplication, "请填写验证码");
            return;
        }
        // cbXy is unboxed directly, which relies on the constructor having set it.
        if (!cbXy.getValue()) {
            DialogUtil.initDialog((Activity) view.getContext(), new DialogUtil.LoginDialog() {
                @Override
                public void loginDialog() {
                    cbXy.setValue(true);
                    onLogin(view);

                }
            });
        } else {
            onLogin(view);
        }
    }

    private void onLogin(View view) {
        Map<String, String> map = new HashMap<>();
        map.put("appexpId", Cons.APPEXPID);
        map.put("type", "3");
        map.put("account", phone.getValue());
        map.put("code", code.getValue());
        if ((phone.getValue() == null || phone.getValue().length() != 11) && code.getValue() == null) {
            return;
        }
        // The server checks the code first, and its message is toasted either way. Only a success
        // status goes on to the actual login call.
        mainService.checkCode(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(@NonNull BaseResponse response) throws Exception {
                        ToastUtil.showLong(mApplication, response.getMessage());
                        if (response.getStatusCode() == Cons.SUCCESS_CODE) {
                            login(view.getContext());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {

                    }
                });
    }

    private void login(Context context) {
        Map<String, String> map = new HashMap<>();
        map.put("appexpId", Cons.APPEXPID);
        // The device id and device name are sent with the request. The account is the phone number
        // whose code was just verified.
        map.put("facilityId", Utils.getUniqueID(context));
        map.put("facilityName", Utils.getDeviceName());
        map.put("account", phone.getValue());
        map.put("pmentType", "ANDROID_" + umChannel);
        mainService.login(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LoginBean>() {
                    @Override
                    public void accept(@NonNull LoginBean response) throws Exception {
                        if (response.getStatusCode() == Cons.SUCCESS_CODE) {
                            // On success the response data is stored as JSON under Cons.USER_INFO.
                            // A non-success status or an error writes an empty string there
                            // instead, clearing any earlier value.
                            sp.edit().putString(Cons.USER_INFO, new Gson().toJson(response.getData())).apply();
                            // Setting true makes LoginActivity finish.
                            loginSuccess.setValue(true);
                        } else {
                            sp.edit().putString(Cons.USER_INFO, "").apply();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        sp.edit().putString(Cons.USER_INFO, "").apply();
                    }
                });
    }

    /**
     * Called with the code that the receiver got. It sends that code in place of an account and
     * otherwise uses the same fields as the phone login.
     */
    public void loginWx(Context context, String data) {
        Map<String, String> map = new HashMap<>();
        map.put("appexpId", Cons.APPEXPID);
        map.put("facilityId", Utils.getUniqueID(context));
        map.put("facilityName", Utils.getDeviceName());
        map.put("code", data);
        map.put("pmentType", "ANDROID_" + umChannel);
        mainService.login(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LoginBean>() {
                    @Override
                    public void accept(@NonNull LoginBean response) throws Exception {
                        if (response.getStatusCode() == Cons.SUCCESS_CODE) {
                            sp.edit().putString(Cons.USER_INFO, new Gson().toJson(response.getData())).apply();
                            loginSuccess.setValue(true);
                            ToastUtil.showLong(context, "登录成功");
                        } else {
                            sp.edit().putString(Cons.USER_INFO, "").apply();
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        ToastUtil.showLong(context, "登录失败，请稍后再试");
                        sp.edit().putString(Cons.USER_INFO, "").apply();
                        loginSuccess.setValue(true);
                    }
                });
    }

    /**
     * 微信登录
     *
     * @param view
     */
    public void LoginWx(View view) {
        // Both branches send the same WeChat request, and the dialog branch first records
        // acceptance. Nothing is sent when the WeChat client is not installed.
        if (Boolean.FALSE.equals(cbXy.getValue())) {
            DialogUtil.initDialog((Activity) view.getContext(), new DialogUtil.LoginDialog() {
                @Override
                public void loginDialog() {
                    cbXy.setValue(true);
                    if (!MyApplication.mWXAPI.isWXAppInstalled()) {
                        ToastUtil.showLong(view.getContext(), "您的设备未安装微信客户端");
                        return;
                    }
                    final SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    // The auth request's state is set to the app's package name.
                    req.state = view.getContext().getPackageName();
                    MyApplication.mWXAPI.sendReq(req);
                }
            });
        } else {
            if (!MyApplication.mWXAPI.isWXAppInstalled()) {
                ToastUtil.showLong(view.getContext(), "您的设备未安装微信客户端");
                return;
            }
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = view.getContext().getPackageName();
            MyApplication.mWXAPI.sendReq(req);
        }

    }

    /**
     * 返回
     *
     * @param view
     */
    public void ivBackClick(View view) {
        // Both back handlers only set finishSuccess to true, and LoginActivity finishes when it
        // sees that value.
        finishSuccess.setValue(true);
    }

    public void tvBackClick(View view) {
        finishSuccess.setValue(true);


    }
}
