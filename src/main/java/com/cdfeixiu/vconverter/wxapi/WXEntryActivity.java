package com.cdfeixiu.vconverter.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.selsaria.lyzwz.MyApplication;
import com.selsaria.lyzwz.base.Cons;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat returns here after a login (or share) request. A granted login hands its code to
 * LoginActivity through the in-app broadcast Cons.loginSuccessWx; every answer closes this screen.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The process may have been started by WeChat itself, without the splash screen that
        // normally creates the API.
        if (MyApplication.mWXAPI == null) {
            MyApplication.mWXAPI = WXAPIFactory.createWXAPI(getApplicationContext(), Cons.WXAppid, true);
        }
        // False means the intent carries no WeChat message and no callback will come, so the
        // screen closes at once.
        if (!MyApplication.mWXAPI.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the latest delivery from WeChat.
        setIntent(intent);
        // onNewIntent only follows onCreate, which already made sure the API exists.
        MyApplication.mWXAPI.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests from WeChat are not served; the screen only closes.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Denied, cancelled and share answers send nothing, so LoginActivity hears only about
        // granted logins.
        if (baseResp instanceof SendAuth.Resp && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            Intent intent = new Intent(Cons.loginSuccessWx);
            // The receiver is registered not exported, so the broadcast is kept inside this app.
            intent.setPackage(getPackageName());
            // The code travels under the extra key "code".
            intent.putExtra("code", ((SendAuth.Resp) baseResp).code);
            sendBroadcast(intent);
        }
        finish();
    }
}
