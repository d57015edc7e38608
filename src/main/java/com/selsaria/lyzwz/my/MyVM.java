/*
 * Backs the profile header with five LiveData fields and decides where header taps lead, based on
 * whether a user JSON is stored in preferences under Cons.USER_INFO. getUserInfo, which the
 * fragment calls on resume, either resets the fields to the logged-out defaults or requests member
 * info from the server. It writes the reply into the fields and back into preferences. A
 * non-success reply clears the stored user, so the next call takes the logged-out path.
 */
package com.selsaria.lyzwz.my;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.BindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.selsaria.lyzwz.R;
import com.selsaria.lyzwz.base.BaseVM;
import com.selsaria.lyzwz.base.Cons;
import com.selsaria.lyzwz.data.UserInfoBean;
import com.selsaria.lyzwz.login.LoginActivity;
import com.selsaria.lyzwz.utils.MD5;
import com.selsaria.lyzwz.utils.ToastUtil;
import com.selsaria.lyzwz.utils.Utils;
import com.selsaria.lyzwz.vip.VipActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class MyVM extends BaseVM {

    /**
     * Avatar URL; an empty value makes setAvatarId fall back to the default avatar.
     */
    public MutableLiveData<String> avatarId;
    public MutableLiveData<String> userName;

    public MutableLiveData<String> userLevel;

    public MutableLiveData<String> endVip;

    /**
     * True for either VIP level the server returns (1 or 2).
     */
    public MutableLiveData<Boolean> isVip;


    public MyVM(@NonNull Application application) {
        super(application);
        avatarId = new MutableLiveData<>();
        userName = new MutableLiveData<>();
        userLevel = new MutableLiveData<>();
        endVip = new MutableLiveData<>();
        isVip = new MutableLiveData<>();

        // Defaults are set before any request, so the header shows the logged-out state until
        // getUserInfo fills it.
        init();
    }

    private void init() {
        avatarId.setValue("");
        userName.setValue("请登录/注册");
        userLevel.setValue("升级会员享受更多会员权益");
        endVip.setValue("");
        isVip.setValue(false);
    }

    /**
     * Binding adapter for the avatarId attribute: a non-empty URL is loaded with Glide, and
     * anything else, including null, shows the default avatar icon.
     */
    @BindingAdapter(value = "avatarId")
    public static void setAvatarId(ImageFilterView ivAvatar, String avatarId) {
        //如果有Url那么显示头像
        if (!TextUtils.isEmpty(avatarId)) {
            Glide.with(ivAvatar.getContext()).load(avatarId).into(ivAvatar);
        } else {
            Glide.with(ivAvatar.getContext()).load(R.mipmap.icon_default_avatar).into(ivAvatar);
        }
    }

    /**
     * 去到登录
     */
    public void avatarClick(View view) {
        // An empty stored user means logged out; for a logged-in user this tap does nothing.
        String user = sp.getString(Cons.USER_INFO, "");
        if (TextUtils.isEmpty(user)) {
            view.getContext().startActivity(new Intent(view.getContext(), LoginActivity.class));
        }
    }

    /**
     * 去到登录
     */
    public void userNameClick(View view) {
        String user = sp.getString(Cons.USER_INFO, "");
        if (TextUtils.isEmpty(user)) {
            view.getContext().startActivity(new Intent(view.getContext(), LoginActivity.class));
        }
    }

    /**
     * 去到升级会员
     */
    public void toVip(View view) {
        // Logged-out users go to login first, and logged-in users go to the VIP screen.
        String user = sp.getString(Cons.USER_INFO, "");
        if (TextUtils.isEmpty(user)) {
            view.getContext().startActivity(new Intent(view.getContext(), LoginActivity.class));
        } else {
            view.getContext().startActivity(new Intent(view.getContext(), VipActivity.class));
        }
    }


    /**
     * 获取用户信息
     */
    public MutableLiveData<UserInfoBean.DataDTO> getUserInfo(Context context) {
        //保存从SharePreference拿到的用户信息
        String user = sp.getString(Cons.USER_INFO, "");
        // A fresh LiveData on each call; it is still empty when returned and is set later, on the
        // main thread, only if the request succeeds.
        MutableLiveData<UserInfoBean.DataDTO> userInfo = new MutableLiveData<>();

        if (!TextUtils.isEmpty(user)) {
            Map<String, String> params = new HashMap<>();
            params.put("appexpId", Cons.APPEXPID);
            //这里是通过从SharePreference拿到的Id
            params.put("uid", new Gson().fromJson(user, UserInfoBean.DataDTO.class).getId());
            params.put("facilityId", Utils.getUniqueID(context));
            // The sign is the MD5 digest of the key from Cons joined with the request path, so it
            // is the same for every call to this endpoint.
            params.put("sign", MD5.getMessageDigest(Cons.SIGN_KEY + "app/member/memberInfo"));
            // The request runs on the IO scheduler and the reply is delivered on the main thread,
            // where setValue is allowed.
            mainService.getUserInfo(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<UserInfoBean>() {
                        @Override
                        public void accept(UserInfoBean userInfoBean) throws Exception {
                            if (userInfoBean.getStatusCode() == Cons.SUCCESS_CODE) {
                                userInfo.setValue(userInfoBean.getData());

                                userName.setValue(userInfoBean.getData().getNickname());
                                avatarId.setValue(userInfoBean.getData().getAvatar());

                                // A value of 1 shows the expiry date, 2 shows a permanent label,
                                // and any other value is treated as a regular user.
                                if (userInfoBean.getData().getIsVip() == 1){
                                    userLevel.setValue("超级会员");
                                    endVip.setValue("有效期至 " + userInfoBean.getData().getVipEndTime());
                                    isVip.setValue(true);
                                }else if (userInfoBean.getData().getIsVip() == 2) {
                                    userLevel.setValue("会员时限");
                                    endVip.setValue("永久会员");
                                    isVip.setValue(true);
                                }else {
                                    userLevel.setValue("普通用户");
                                    endVip.setValue("");
                                    isVip.setValue(false);
                                }

                                // Saves the fresh data so that later calls and the click handlers
                                // see the current user.
                                sp.edit().putString(Cons.USER_INFO, new Gson().toJson(userInfoBean.getData())).apply();
                            } else {
                                ToastUtil.showLong(context,userInfoBean.getMessage());
                                // Clearing the stored user logs out locally: the click handlers
                                // then open login, and the next getUserInfo takes the default
                                // branch.
                                sp.edit().putString(Cons.USER_INFO, "").apply();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                        }
                    });
        }else {
            Log.i("TAG__", "llllll");
            // With no stored user, the header resets to the same defaults as init.
            avatarId.setValue("");
            userName.setValue("请登录/注册");
            userLevel.setValue("升级会员享受更多会员权益");
            endVip.setValue("");
            isVip.setValue(false);
        }
        return userInfo;
    }
}
