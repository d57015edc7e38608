/*
 * Logs in through the Login screen, reached by tapping the My tab's avatar, and checks the result
 * in BackendServer's codes and sessions and in TestSupport.storedUser(). Each test begins with
 * loginScreen(), which builds Main on the My tab, taps the avatar and builds the activity that tap
 * started. The WeChat tests do not use a WeChat app. Instead, fromWeChat() has the SDK's
 * MMessageActV2.send produce the intent WeChat would send, catches it in a ContextWrapper, and
 * builds WXEntryActivity from it.
 */
package com.selsaria.lyzwz.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.cdfeixiu.vconverter.wxapi.WXEntryActivity;
import com.selsaria.lyzwz.R;
import com.selsaria.lyzwz.TestSupport;
import com.selsaria.lyzwz.base.Cons;
import com.selsaria.lyzwz.main.MainActivity;
import com.selsaria.lyzwz.my.AccountScreens;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    /** My tab avatar → Login: phone, agreement asked, SMS code with its countdown, login, closed. */
    @Test
    public void phoneAndCodeLogIn() {
        LoginActivity login = loginScreen();
        String phone = "13800000001";
        login.binding.etPhone.setText(phone);
        login.binding.tvGetCode.performClick();
        // With the agreement unticked, get-code first shows the agreement dialog; tvYes agrees,
        // which ticks the checkbox.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvYes).performClick();
        // Runs the work the agreement posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(login.binding.checkbox.isChecked());
        // Waits until BackendServer holds a code for this phone.
        TestSupport.await("the code", 10000, () -> BackendServer.lastCode(phone) != null);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        // During the countdown the label shows seconds starting with 5, e.g. "59s".
        assertTrue(login.binding.tvGetCode.getText().toString().matches("5\\ds"));
        String code = BackendServer.lastCode(phone);
        // A second tap mid-countdown must not send a new code: after 300 ms the last code is the
        // same.
        login.binding.tvGetCode.performClick();
        TestSupport.idle(300);
        assertEquals(code, BackendServer.lastCode(phone));
        // Moving the main looper's clock 60 s ends the countdown and brings the label back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(login.getString(R.string.get_code), login.binding.tvGetCode.getText().toString());

        login.binding.etCode.setText(code);
        // The login button is found by its shown text.
        AccountScreens.withText(login.binding.getRoot(), "登录").performClick();
        // The screen finishing marks a successful login.
        TestSupport.await("login", 10000, login::isFinishing);
        assertEquals(phone, TestSupport.storedUser().getAccount());
        // Exactly one session for this phone on the backend.
        assertEquals(1, BackendServer.sessions(phone).size());
    }

    /** An empty phone number and a wrong code are refused with the app's messages; no one is logged in. */
    @Test
    public void emptyPhoneOrWrongCodeIsRefused() {
        LoginActivity login = loginScreen();
        // Ticked by hand, so no agreement dialog is expected in this test.
        login.binding.checkbox.performClick();
        login.binding.tvGetCode.performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // A code with the phone still empty: login gives the same phone message.
        login.binding.etCode.setText("123456");
        AccountScreens.withText(login.binding.getRoot(), "登录").performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        String phone = "13800000002";
        login.binding.etPhone.setText(phone);
        login.binding.tvGetCode.performClick();
        TestSupport.await("the code", 10000, () -> BackendServer.lastCode(phone) != null);
        // Always a wrong code: if the sent code is 123456 the test types 654321, otherwise 123456.
        login.binding.etCode.setText(BackendServer.lastCode(phone).equals("123456") ? "654321" : "123456");
        AccountScreens.withText(login.binding.getRoot(), "登录").performClick();
        TestSupport.await("the answer", 10000, () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A short extra wait, so a late success would already show before the checks.
        TestSupport.idle(300);
        assertFalse(login.isFinishing());
        assertNull(TestSupport.storedUser());
        assertTrue(BackendServer.sessions(phone).isEmpty());
    }

    /**
     * WeChat button without WeChat installed: the app's toast. WeChat's answer to the login
     * request reaches the entry activity, whose code logs the open Login screen in.
     */
    @Test
    public void weChatLogIn() {
        LoginActivity login = loginScreen();
        // The WeChat button also asks for the agreement first; with no WeChat installed, the app
        // shows its toast.
        login.binding.ivWx.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvYes).performClick();
        assertEquals("您的设备未安装微信客户端", ShadowToast.getTextOfLatestToast());

        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = SendAuth.Resp.ErrCode.ERR_OK;
        resp.code = "wxcode123";
        resp.state = login.getPackageName();
        // The entry activity is built from the intent WeChat would send and has already finished
        // after setup.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(resp)).setup().get();
        assertTrue(entry.isFinishing());
        TestSupport.await("WeChat login", 10000, login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // The stored account is "wx_" followed by the code from the response.
        assertEquals("wx_wxcode123", TestSupport.storedUser().getAccount());
    }

    /** A refused WeChat login sends nothing: Login stays open. */
    @Test
    public void refusedWeChatLoginSendsNoCode() {
        LoginActivity login = loginScreen();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = SendAuth.Resp.ErrCode.ERR_AUTH_DENIED;
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(resp)).setup().get();
        assertTrue(entry.isFinishing());
        // Half a second for any login to show before checking that none happened.
        TestSupport.idle(500);
        assertFalse(login.isFinishing());
        assertNull(TestSupport.storedUser());
    }

    private static LoginActivity loginScreen() {
        MainActivity main = AccountScreens.myTab();
        AccountScreens.my(main).binding.ivAvatar.performClick();
        return AccountScreens.opened(main, LoginActivity.class);
    }

    /** The intent WeChat starts the app's entry activity with, made by the SDK's own sender. */
    private static Intent fromWeChat(SendAuth.Resp resp) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // The token key goes into the same bundle as the response fields.
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.content = "weixin://sendresp?appid=" + Cons.WXAppid;
        args.bundle = bundle;
        args.launchMode = 0;
        Intent[] sent = new Intent[1];
        // The wrapper reports WeChat's package name and catches startActivity instead of launching
        // anything. The one-element array lets the anonymous class store the intent.
        MMessageActV2.send(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }

            @Override
            public void startActivity(Intent intent) {
                sent[0] = intent;
            }
        }, args);
        // Null if send started nothing.
        return sent[0];
    }
}
