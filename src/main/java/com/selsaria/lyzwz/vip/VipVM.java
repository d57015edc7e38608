/*
 * Holds the membership page's state and makes its server calls. init fills the header fields from
 * stored user JSON, and getUserInfo refreshes them; getGoodsList loads plans into a new LiveData.
 * btnPayClick needs a stored user and a true agreement flag, then signs a request and creates an
 * order of the type in payType for the plan in goodsId. A WeChat order goes to the WeChat SDK and
 * no result returns here. An Alipay order runs on a worker thread and returns through mHandler,
 * which marks the stored user VIP and sets backSuccess on success.
 */
package com.selsaria.lyzwz.vip;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.BindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.selsaria.lyzwz.MyApplication;
import com.selsaria.lyzwz.base.BaseVM;
import com.selsaria.lyzwz.base.Cons;
import com.selsaria.lyzwz.data.GoodsListBean;
import com.selsaria.lyzwz.data.OrderBean;
import com.selsaria.lyzwz.data.PayResult;
import com.selsaria.lyzwz.data.UserInfoBean;
import com.selsaria.lyzwz.data.WxOrderBean;
import com.selsaria.lyzwz.login.LoginActivity;
import com.selsaria.lyzwz.utils.MD5;
import com.selsaria.lyzwz.utils.ToastUtil;
import com.selsaria.lyzwz.utils.Utils;
import com.selsaria.lyzwz.webview.WebViewActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VipVM extends BaseVM {

    /**
     * The what value that tags Alipay results posted to mHandler; messages with any other value
     * are ignored.
     */
    private static final int SDK_PAY_FLAG = 1;

    public MutableLiveData<String> avatarId = new MutableLiveData<>();

    public MutableLiveData<String> userName = new MutableLiveData<>();

    public MutableLiveData<String> userLevel = new MutableLiveData<>();

    /**
     * Must be non-null when btnPayClick unboxes it; init sets it to true.
     */
    public MutableLiveData<Boolean> cbXy = new MutableLiveData<>();

    /**
     * VipActivity finishes as soon as this becomes true.
     */
    public MutableLiveData<Boolean> backSuccess = new MutableLiveData<>();

    /**
     * Id of the plan to buy. VipActivity sets it from the first loaded plan and from grid taps,
     * and btnPayClick reads it.
     */
    public MutableLiveData<String> goodsId = new MutableLiveData<>();

    /**
     * "1" selects the Alipay branch in btnPayClick and "2" the WeChat branch; any other value
     * creates no order. It starts at "2".
     */
    public MutableLiveData<String> payType = new MutableLiveData<>();

    public VipVM(@NonNull Application application) {
        super(application);
        init();
    }

    private void init() {
        userName.setValue("请登录/注册");
        userLevel.setValue("开通会有尊享专属特权");
        backSuccess.setValue(false);
        cbXy.setValue(true);
        payType.setValue("2");

        // An empty or missing stored string means logged out; otherwise the JSON is parsed only to
        // read the avatar.
        String userInfo = sp.getString(Cons.USER_INFO, "");
        if (TextUtils.isEmpty(userInfo)) {
            avatarId.setValue("");
        } else {
            UserInfoBean.DataDTO userInfoBean = new Gson().fromJson(userInfo, UserInfoBean.DataDTO.class);
            avatarId.setValue(userInfoBean.getAvatar());
        }
    }

    /**
     * Data binding calls this for an avatarId attribute given an int drawable resource, and sets
     * it as the view's background, not its image.
     */
    @BindingAdapter("avatarId")
    public static void setAvatarId(ImageFilterView imageView, int resId) {
        imageView.setBackgroundResource(resId);
    }

    public void ivBack(View view) {
        // Only raises the flag; VipActivity's observer does the finish.
        backSuccess.setValue(true);
    }

    /**
     * Returns a new LiveData on each call, set only after a successful response. With no stored
     * user it stays empty and the header goes back to the logged-out texts.
     */
    public MutableLiveData<UserInfoBean.DataDTO> getUserInfo(Context context) {
        String userInfo = sp.getString(Cons.USER_INFO, "");
        MutableLiveData<UserInfoBean.DataDTO> userInfoBean = new MutableLiveData<>();
        if (!TextUtils.isEmpty(userInfo)) {
            UserInfoBean.DataDTO data = new Gson().fromJson(userInfo, UserInfoBean.DataDTO.class);
            Map<String, String> map = new HashMap<>();
            map.put("appexpId", Cons.APPEXPID);
            map.put("uid", data.getId());
            String uniqueID = Utils.getUniqueID(context);
            map.put("facilityId", uniqueID);
            // The signature is the MD5 of the shared key followed by the endpoint path only. No
            // request values go into it, so the same string is sent on every call.
            String sign = MD5.getMessageDigest(Cons.SIGN_KEY + "app/member/memberInfo");
            map.put("sign", sign);
            mainService.getUserInfo(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<UserInfoBean>() {
                        @Override
                        public void accept(UserInfoBean userInfoDTOBean) throws Exception {
                            if (userInfoDTOBean.getStatusCode() == Cons.SUCCESS_CODE) {
                                userInfoBean.setValue(userInfoDTOBean.getData());
                                userName.setValue(userInfoDTOBean.getData().getNickname());
                                // isVip 1 shows "有效期至" plus the end time, and 2 shows the
                                // permanent-member text; any other value leaves userLevel
                                // unchanged.
                                if (userInfoDTOBean.getData().getIsVip() == 1) {
                                    userLevel.setValue("有效期至 " + userInfoDTOBean.getData().getVipEndTime());
                                } else if (userInfoDTOBean.getData().getIsVip() == 2) {
                                    userLevel.setValue("永久会员");
                                }
                            } else {
                                ToastUtil.showLong(context, userInfoDTOBean.getMessage());
                                // A non-success status clears the stored user to "", so later
                                // calls here and in btnPayClick treat the user as logged out.
                                sp.edit().putString(Cons.USER_INFO, "").apply();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        // A request error leaves the returned LiveData and the header fields
                        // unchanged.
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                        }
                    });
        } else {
            avatarId.setValue("");
            userName.setValue("请登录/注册");
            userLevel.setValue("开通会有尊享专属特权");
        }
        return userInfoBean;
    }

    /**
     * Each call starts a new request and returns a new LiveData, set only when the status code
     * equals the success code; VipActivity observes it once from initData.
     */
    public MutableLiveData<List<GoodsListBean.DataDTO>> getGoodsList() {
        MutableLiveData<List<GoodsListBean.DataDTO>> dataList = new MutableLiveData<>();
        Map<String, String> map = new HashMap<>();
        map.put("appexpId", Cons.APPEXPID);
        mainService.goodList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GoodsListBean>() {
                    @Override
                    public void accept(GoodsListBean goodsListDTOBean) throws Exception {
                        if (goodsListDTOBean.getStatusCode() == Cons.SUCCESS_CODE) {
                            dataList.setValue(goodsListDTOBean.getData());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
        return dataList;
    }

    public void btnPayClick(View view) {
        String userInfo = sp.getString(Cons.USER_INFO, "");
        // Checks run in order: with no stored user, LoginActivity opens; with the agreement flag
        // false, a toast shows; only after both is an order request built.
        if (TextUtils.isEmpty(userInfo)) {
            view.getContext().startActivity(new Intent(view.getContext(), LoginActivity.class));
            return;
        }

        if (!cbXy.getValue()) {
            ToastUtil.showLong(view.getContext(), "请先阅读并同意用户协议及隐私政策");
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("appexpId", Cons.APPEXPID);
        UserInfoBean.DataDTO userInfoBean = new Gson().fromJson(userInfo, UserInfoBean.DataDTO.class);
        // uid comes from the locally stored JSON, not from the getUserInfo refresh.
        map.put("uid", userInfoBean.getId());
        map.put("goodsId", goodsId.getValue());

        if (payType.getValue().equals("1")) {
            // Only the Alipay request carries orderType "0", and each payment type signs its own
            // endpoint path.
            map.put("orderType", "0");
            String sign = MD5.getMessageDigest(Cons.SIGN_KEY + "app/mall/alipayGeneratOrder");
            map.put("sign", sign);
            mainService.createOrder(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<OrderBean>() {
                        @Override
                        public void accept(OrderBean orderBean) throws Exception {
                            if (orderBean.getStatusCode() == Cons.SUCCESS_CODE) {
                                startAliPay(orderBean, view);
                            } else {
                                ToastUtil.showLong(view.getContext(), orderBean.getMessage());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                        }
                    });
        } else if (payType.getValue().equals("2")) {
            String sign = MD5.getMessageDigest(Cons.SIGN_KEY + "app/mall/generatOrder");
            map.put("sign", sign);
            mainService.createOrderWx(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<WxOrderBean>() {
                        @Override
                        public void accept(WxOrderBean wxOrderBean) throws Exception {
                            if (wxOrderBean.getStatusCode() == Cons.SUCCESS_CODE) {
                                startWxPay(wxOrderBean, view);
                            } else {
                                ToastUtil.showLong(view.getContext(), wxOrderBean.getMessage());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                        }
                    });
        }
    }

    /**
     * Needs the WeChat app installed; otherwise only a toast shows. The request copies the
     * server's signed order fields plus the fixed package value "Sign=WXPay". This class gets no
     * result back; VipActivity listens for the Cons.paySuccessWx broadcast instead.
     */
    private void startWxPay(WxOrderBean wxOrderBean, View view) {
        if (!MyApplication.mWXAPI.isWXAppInstalled()) {
            ToastUtil.showLong(view.getContext(), "未安装微信");
        } else {
            PayReq request = new PayReq();
            request.appId = Cons.WXAppid;
            request.partnerId = wxOrderBean.getData().getPartnerid();
            request.prepayId= wxOrderBean.getData().getPrepayid();
            request.nonceStr= wxOrderBean.getData().getNoncestr();
            request.timeStamp= wxOrderBean.getData().getTimestamp();
            request.sign = wxOrderBean.getData().getSign();
            request.packageValue = "Sign=WXPay";
            MyApplication.mWXAPI.sendReq(request);
        }
    }

    private void startAliPay(OrderBean orderBean, View view) {
        // The server's prepared order string, passed to payV2 unchanged.
        String orderInfo = orderBean.getData();
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // The view's Context must be an Activity for this cast. payV2 is a blocking call,
                // which is why this code runs on its own thread.
                PayTask alipay = new PayTask((Activity) view.getContext());
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Hands the result map to mHandler, so it is processed on the handler's thread,
                // where LiveData.setValue may be called.
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Built with the no-argument constructor, so it uses the looper of the thread that creates
     * this view model; setValue on backSuccess needs that thread to be the main thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Only the result status "9000" counts as success; every other status shows
                    // the failure toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.showLong(mApp, "支付成功");
                        // Same stored-user update as VipActivity's WeChat callback: parse, set
                        // isVip to 1 and save with apply. The server's data replaces it on the
                        // next getUserInfo.
                        SharedPreferences sp = mApp.getSharedPreferences(Cons.USER_INFO, 0);
                        String userInfo = sp.getString(Cons.USER_INFO, "");
                        UserInfoBean.DataDTO userInfoBean = new Gson().fromJson(userInfo, UserInfoBean.DataDTO.class);
                        userInfoBean.setIsVip(1);
                        sp.edit().putString(Cons.USER_INFO, new Gson().toJson(userInfoBean)).apply();

                        // Triggers VipActivity's observer, which finishes the page.
                        backSuccess.setValue(true);
                    } else {
                        ToastUtil.showLong(mApp, "支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Opens the user agreement; the clickable span in VipActivity's footer text calls this.
     */
    public void xy(View view) {
        openArticle(view, "agreement", "用户协议");
    }

    /**
     * Same as xy, for the membership service agreement.
     */
    public void vipXy(View view) {
        openArticle(view, "vipAgreement", "会员服务协议");
    }

    /** The article whose id is stored under key, in WebViewActivity, as VipActivity's footer link opens it. */
    private void openArticle(View view, String key, String title) {
        Intent intent = new Intent(view.getContext(), WebViewActivity.class);
        // Falls back to an empty string when nothing was saved under key.
        intent.putExtra("id", sp.getString(key, ""));
        intent.putExtra("title", title);
        view.getContext().startActivity(intent);
    }
}
