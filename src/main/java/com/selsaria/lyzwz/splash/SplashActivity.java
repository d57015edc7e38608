/*
 * Shows the launch screen and then either leaves or opens MainActivity. If DialogUtil supplies a
 * dialog that is not yet showing, the outcome is decided when that dialog closes: the
 * FLAG_USER_PRIVACY preference must be true to call MyApplication.INSTANCE.initAboutOther and open
 * MainActivity, otherwise the activity just finishes. If no such dialog is available, a
 * three-second CountDownTimer runs the same launch steps without the privacy check. The Back key
 * is consumed throughout, and onDestroy cancels the timer.
 */
package com.selsaria.lyzwz.splash;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.KeyEvent;

import com.selsaria.lyzwz.MyApplication;
import com.selsaria.lyzwz.R;
import com.selsaria.lyzwz.base.BaseActivity;
import com.selsaria.lyzwz.base.Cons;
import com.selsaria.lyzwz.databinding.ActivitySplashBinding;
import com.selsaria.lyzwz.main.MainActivity;
import com.selsaria.lyzwz.utils.DialogUtil;

public class SplashActivity extends BaseActivity<SplashVM, ActivitySplashBinding> {

    /**
     * Runs for 3000 ms with a tick every 1000 ms; onTick is empty, so only onFinish does any work.
     */
    private CountDown countDown = new CountDown(3000, 1000);
    private Dialog dialog;

    @Override
    public void initData() {
        super.initData();

        // The dialog is built only once, so a repeated initData call reuses the existing one.
        if (dialog == null)
            dialog = DialogUtil.initDialog(SplashActivity.this);
        // If DialogUtil returns null, or the dialog is already showing, the else branch starts the
        // timer instead.
        if (dialog != null && !dialog.isShowing()) {
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // The flag is read at dismiss time, so a value written while the dialog was
                    // open is the one that counts; if the key is missing it reads as false and the
                    // activity only finishes.
                    if (sp.getBoolean(Cons.FLAG_USER_PRIVACY, false)) {
                        MyApplication.INSTANCE.initAboutOther();
                        startActivity(new Intent(SplashActivity.this, MainActivity.class));
                        finish();
                    } else {
                        finish();
                    }
                }
            });
        } else {
            countDown.start();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true without calling super stops Back from closing the screen while the
            // dialog or the countdown is pending.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private class CountDown extends CountDownTimer {

        public CountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // These are the same launch steps as the dialog's accepted branch, but without the
            // privacy flag check.
            MyApplication.INSTANCE.initAboutOther();
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops a pending onFinish from opening MainActivity after this activity
        // has been destroyed.
        countDown.cancel();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_splash;
    }
}
