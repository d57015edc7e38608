/*
 * Holds the feedback form's state as LiveData: the text counter, the message, phone and email
 * fields, and two flags the activity observes. addMsg checks the required fields and the stored
 * login, builds a signed request map, and posts it through mainService on an IO thread with
 * results handled on the main thread. On success it clears the form and sets the addMsg flag,
 * which the activity uses to reset its photo grid.
 */
package com.selsaria.lyzwz.advise;

import android.app.Application;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.selsaria.lyzwz.base.BaseVM;
import com.selsaria.lyzwz.base.Cons;
import com.selsaria.lyzwz.data.BaseResponse;
import com.selsaria.lyzwz.data.UserInfoBean;
import com.selsaria.lyzwz.utils.MD5;
import com.selsaria.lyzwz.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class AdviseVM extends BaseVM {
    public MutableLiveData<Boolean> backSuccess = new MutableLiveData<>();
    public MutableLiveData<String> etTextCount = new MutableLiveData<>();
    public MutableLiveData<String> etInfo = new MutableLiveData<>();
    public MutableLiveData<String> etPhone = new MutableLiveData<>();
    public MutableLiveData<String> etEmail = new MutableLiveData<>();
    public MutableLiveData<Boolean> addMsg = new MutableLiveData<>();

    public AdviseVM(@NonNull Application application) {
        super(application);
        init();
    }

    private void init() {
        // The counter starts at "0/200" to match the empty message field.
        etTextCount.setValue("0/200");
        etInfo.setValue("");
        etPhone.setValue("");
        etEmail.setValue("");

        // Starts false so the activity's observer does not clear the photos when it first
        // attaches.
        addMsg.setValue(false);
    }

    //返回键
    public void ivBack(View v) {
        backSuccess.setValue(true);
    }

    /**
     * Checks run in order: message, then phone, then login. The first failure shows a toast and
     * stops. Email is optional and may be sent as "".
     */
    public void addMsg(View view) {
        if (TextUtils.isEmpty(etInfo.getValue())) {
            ToastUtil.showLong(view.getContext(), "请填写投诉或建议");
            return;
        }
        if (TextUtils.isEmpty(etPhone.getValue())) {
            ToastUtil.showLong(view.getContext(), "请填写手机号");
            return;
        }
        // A non-empty JSON string under USER_INFO counts as being logged in.
        String userInfoStr = sp.getString(Cons.USER_INFO, "");
        if (TextUtils.isEmpty(userInfoStr)) {
            ToastUtil.showLong(view.getContext(), "您还未登录，请先登录");
            return;
        }

        Map<String, String> bodyMap = new HashMap<>();
        bodyMap.put("appexpId", Cons.APPEXPID);
        // Parsed straight into UserInfoBean.DataDTO; its getId value becomes the "uid" field.
        UserInfoBean.DataDTO userInfoBean = new Gson().fromJson(userInfoStr, UserInfoBean.DataDTO.class);
        bodyMap.put("uid", userInfoBean.getId());
        bodyMap.put("remarks", etInfo.getValue());
        bodyMap.put("tel", etPhone.getValue());
        bodyMap.put("email", etEmail.getValue());
        String requestUrl = Cons.SIGN_KEY + "app/article/addMessage";
        // The signature is the MD5 of SIGN_KEY plus the endpoint path only, so it is the same for
        // every request and does not cover the body values.
        bodyMap.put("sign", MD5.getMessageDigest(requestUrl));
        mainService.addMessage(bodyMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse baseResponse) throws Exception {
                        // Any status other than Cons.SUCCESS_CODE keeps the form as it is and
                        // shows the server's message.
                        if (baseResponse.getStatusCode() == Cons.SUCCESS_CODE) {
                            ToastUtil.showLong(view.getContext(), "感谢您的反馈");
                            // The counter is reset explicitly along with the fields below.
                            etTextCount.setValue("0/200");
                            etInfo.setValue("");
                            etPhone.setValue("");
                            etEmail.setValue("");
                            // Setting this to true signals AdviseActivity to reset its image list
                            // to the sentinel alone.
                            addMsg.setValue(true);
                        } else {
                            ToastUtil.showLong(view.getContext(), baseResponse.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Network errors keep the form as it is and tell the user.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtil.showLong(view.getContext(), "提交失败，请稍后再试");
                    }
                });
    }
}
