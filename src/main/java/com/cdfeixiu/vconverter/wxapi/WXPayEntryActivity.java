/*
 * Handles WeChat's callbacks for this app. onCreate and onNewIntent pass the launching intent to
 * the shared MyApplication.mWXAPI, which calls onReq or onResp on this same object. onResp
 * broadcasts Cons.paySuccessWx, with no extras, only when the answer is a pay command with ERR_OK.
 */
package com.cdfeixiu.vconverter.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.selsaria.lyzwz.MyApplication;
import com.selsaria.lyzwz.base.Cons;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat returns here after a payment. Only a successful payment is announced to VipActivity,
 * through the in-app broadcast Cons.paySuccessWx; every answer closes this screen.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shared API may still be null if WeChat started the process directly, so it is
        // created here before handleIntent needs it.
        if (MyApplication.mWXAPI == null) {
            MyApplication.mWXAPI = WXAPIFactory.createWXAPI(getApplicationContext(), Cons.WXAppid, true);
        }
        if (!MyApplication.mWXAPI.handleIntent(getIntent(), this)) {
            // handleIntent returns false when the intent is not a WeChat callback, and no answer
            // will follow to close the screen.
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest callback; mWXAPI was already set by
        // onCreate.
        setIntent(intent);
        MyApplication.mWXAPI.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            Intent intent = new Intent(Cons.paySuccessWx);
            intent.setPackage(getPackageName());
            sendBroadcast(intent);
        }
        finish();
    }
}
