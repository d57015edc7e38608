/*
 * Reads the "code" string extra from a received broadcast and passes it to the listener set by
 * LoginActivity. The code is null when the extra is absent.
 */
package com.selsaria.lyzwz.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class LoginSuccessWxReceiver extends BroadcastReceiver {
    private CallBack callBack;

    @Override
    public void onReceive(Context context, Intent intent) {
        String code = intent.getStringExtra("code");
        callBack.callBack(code);
    }

    public void setCallBackListener(CallBack callBack) {
        this.callBack = callBack;
    }


    interface CallBack {
        void callBack(String code);

    }
}
