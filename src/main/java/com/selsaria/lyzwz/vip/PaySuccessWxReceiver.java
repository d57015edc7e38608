/*
 * Forwards every broadcast it receives to the one CallBack set through setCallBackListener;
 * VipActivity registers it for its in-app WeChat payment-success action.
 */
package com.selsaria.lyzwz.vip;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PaySuccessWxReceiver extends BroadcastReceiver {

    private CallBack callBack;

    @Override
    public void onReceive(Context context, Intent intent) {
        callBack.callBack();
    }

    public void setCallBackListener(CallBack callBack) {
        this.callBack = callBack;
    }

    interface CallBack {
        void callBack();
    }
}
