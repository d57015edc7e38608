/*
 * Backs the settings screen with observable values and click handlers: the version label, the
 * cache size, and a nickname and avatar read from the stored user-info JSON. Logout and account
 * cancellation each need that JSON and a confirmation dialog. They then send a signed request map
 * through mainService, running it on an IO thread and handling the reply on the main thread. On
 * success they blank the stored user info and set backSuccess to true, which the observing
 * activity treats as a signal to close; ivBack sets it directly.
 */
package com.selsaria.lyzwz.setting;

import android.app.Application;
import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.selsaria.lyzwz.MyApplication;
import com.selsaria.lyzwz.R;
import com.selsaria.lyzwz.base.BaseVM;
import com.selsaria.lyzwz.base.Cons;
import com.selsaria.lyzwz.data.BaseResponse;
import com.selsaria.lyzwz.data.UserInfoBean;
import com.selsaria.lyzwz.utils.CacheDataManager;
import com.selsaria.lyzwz.utils.DialogUtil;
import com.selsaria.lyzwz.utils.MD5;
import com.selsaria.lyzwz.utils.ToastUtil;
import com.selsaria.lyzwz.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class SettingVM extends BaseVM {

    /**
     * Set to true only to ask the screen to close; init sets it to false first.
     */
    public MutableLiveData<Boolean> backSuccess = new MutableLiveData<>();


    public SettingVM(Application application) {
        super(application);
        init();
    }

    public void ivBack(View view) {
        backSuccess.setValue(true);
    }

    public MutableLiveData<String> nickName = new MutableLiveData<>();
    public MutableLiveData<String> cache = new MutableLiveData<>();
    public MutableLiveData<String> version = new MutableLiveData<>();
    public MutableLiveData<String> avatarId = new MutableLiveData<>();

    private void init() {

        version.setValue("v" + MyApplication.INSTANCE.getVersion());

        // Starts at false so an observer attached later receives a value that does not trigger
        // finish.
        backSuccess.setValue(false);

        cache.setValue(CacheDataManager.getTotalCacheSize(mApp));
        // An empty string here means nobody is logged in; logout and cancellation both write an
        // empty string back on success.
        String userInfoJson = sp.getString(Cons.USER_INFO, "");
        if (!TextUtils.isEmpty(userInfoJson)) {
            // The stored JSON is parsed as UserInfoBean.DataDTO, the same type that logout and
            // cancellation later parse to get the uid.
            UserInfoBean.DataDTO data = new Gson().fromJson(userInfoJson, UserInfoBean.DataDTO.class);
            nickName.setValue(data.getNickname());
            avatarId.setValue(data.getAvatar());
        } else {
            // With no stored user, a login/register prompt stands in for the nickname, and an
            // empty avatar makes setAvatarId show the default icon.
            nickName.setValue("请登录/注册");
            avatarId.setValue("");
        }
    }

    /**
     * Kept so onCleared can dispose the logout request.
     */
    private Disposable logout;

    /**
     * TextUtils.isEmpty is true for both null and an empty string, so either value loads
     * R.mipmap.icon_default_avatar. Any other value is passed to Glide as the image source.
     */
    public static void setAvatarId(ImageFilterView imageFilterView, String resId) {
        if (!TextUtils.isEmpty(resId)) {
            Glide.with(imageFilterView.getContext()).load(resId).into(imageFilterView);
        } else {
            Glide.with(imageFilterView.getContext()).load(R.mipmap.icon_default_avatar).into(imageFilterView);
        }

    }

    public void btnLogout(View view) {
        String userInfoJson = sp.getString(Cons.USER_INFO, "");
        // Returns before any dialog opens, so the confirm callback is only built when user info
        // exists.
        if (TextUtils.isEmpty(userInfoJson)) {
            ToastUtil.show(view.getContext(), "您还未登录，请先登录");
            return;
        }
        DialogUtil.showCustomDialog(view.getContext(), view.getContext().getResources().getString(R.string.is_logout), new DialogUtil.CustomListener() {
            @Override
            public void customListener() {
                if (!TextUtils.isEmpty(userInfoJson)) {
                    Map<String, String> map = new HashMap<>();
                    // The request carries the app id, the user id parsed from the stored JSON, a
                    // device id from Utils.getUniqueID, and a sign value.
                    map.put("appexpId", Cons.APPEXPID);
                    map.put("uid", new Gson().fromJson(userInfoJson, UserInfoBean.DataDTO.class).getId());
                    map.put("facilityId", Utils.getUniqueID(view.getContext()));
                    // The sign is the MD5 digest of SIGN_KEY with the endpoint path appended.
                    // Because the path differs, logout and cancellation send different signs.
                    map.put("sign", MD5.getMessageDigest(Cons.SIGN_KEY + "app/member/logout"));
                    //退出
                    logout = mainService.logout(map)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<BaseResponse>() {
                                @Override
                                public void accept(BaseResponse baseResponse) throws Exception {
                                    if (baseResponse.getStatusCode() == Cons.SUCCESS_CODE) {
                                        // Clearing the stored JSON makes later isEmpty checks
                                        // treat the user as logged out.
                                        sp.edit().putString(Cons.USER_INFO, "").apply();
                                        ToastUtil.showLong(view.getContext(), "退出成功");
                                        // An empty avatar makes setAvatarId fall back to the
                                        // default icon before the screen closes.
                                        avatarId.setValue("");
                                        backSuccess.setValue(true);
                                    } else
                                        ToastUtil.showLong(view.getContext(), baseResponse.getMessage());
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    ToastUtil.showLong(view.getContext(), "退出失败，请稍后再试");
                                }
                            });
                } else {
                    ToastUtil.showLong(view.getContext(), "您还未登录");
                }

            }
        });
    }

    /**
     * Runs only after the user confirms in the dialog.
     */
    public void clearCache(View view) {
        DialogUtil.showCustomDialog(view.getContext(), "确定要清除缓存吗？", new DialogUtil.CustomListener() {
            @Override
            public void customListener() {
                CacheDataManager.clearAllCache(mApp);
                // The size is measured again after clearing, so the label shows whatever cache
                // remains rather than assuming zero.
                cache.setValue(CacheDataManager.getTotalCacheSize(mApp));
                ToastUtil.showLong(mApp, "清除缓存成功");
            }
        });
    }


    /**
     * Cancels the account by following the same pattern as btnLogout, but with initCancelDialog
     * for confirmation and the cancelled endpoint.
     */
    public void cancelled(View view) {
        String userInfoJson = sp.getString(Cons.USER_INFO, "");
        if (TextUtils.isEmpty(userInfoJson)) {
            ToastUtil.showLong(view.getContext(), "您还未登录，请先登录");
            return;
        }
        DialogUtil.initCancelDialog(view.getContext(), new DialogUtil.CustomListener() {
            @Override
            public void customListener() {
                Map<String, String> map = new HashMap<>();
                map.put("appexpId", Cons.APPEXPID);
                // The user id comes from the JSON read before the dialog opened, not from a fresh
                // read of the stored value.
                map.put("uid", new Gson().fromJson(userInfoJson, UserInfoBean.DataDTO.class).getId());
                map.put("facilityId", Utils.getUniqueID(view.getContext()));
                map.put("sign", MD5.getMessageDigest(Cons.SIGN_KEY + "app/member/cancelled"));

                // The Disposable from this subscription is not stored, so onCleared does not
                // dispose it.
                mainService.cancelled(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<BaseResponse>() {
                            @Override
                            public void accept(BaseResponse baseResponse) throws Exception {
                                if (baseResponse.getStatusCode() == Cons.SUCCESS_CODE) {
                                    ToastUtil.showLong(view.getContext(), "注销成功");
                                    // Blanking USER_INFO logs the user out locally once the server
                                    // reports success.
                                    sp.edit().putString(Cons.USER_INFO, "").apply();
                                    backSuccess.setValue(true);
                                } else
                                    ToastUtil.showLong(view.getContext(), baseResponse.getMessage());
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                ToastUtil.showLong(view.getContext(), "注销失败，请稍后再试");
                            }
                        });

            }
        });


    }


    @Override
    protected void onCleared() {
        super.onCleared();
        // logout stays null until a logout request has been sent, hence the null check before
        // disposing it.
        if (logout != null)
            logout.dispose();
    }
}
