/*
 * Checks the gates that send a user from a feature screen to LoginActivity or VipActivity, with
 * UrlToWordActivity and MainActivity as hosts and BackendServer as the account backend. A
 * logged-out user goes to login, and a logged-in non-VIP user goes to VipActivity. That holds
 * until BackendServer marks the account VIP and main's My tab stores the new state; after that, a
 * pause and resume hides the remind bar and the main screen's VIP entry. Helpers find the promo
 * dialog, read the next started activity, and wait for the stored user to turn VIP.
 */
package com.selsaria.lyzwz.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.selsaria.lyzwz.R;
import com.selsaria.lyzwz.TestSupport;
import com.selsaria.lyzwz.audio_to_word.SpeechMedia;
import com.selsaria.lyzwz.data.UserInfoBean;
import com.selsaria.lyzwz.login.LoginActivity;
import com.selsaria.lyzwz.main.MainActivity;
import com.selsaria.lyzwz.url_to_word.UrlToWordActivity;
import com.selsaria.lyzwz.utils.DialogUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.BackendServer;

/** The screens that send a non-VIP user to VipActivity, and what they do once the user is VIP. */
@RunWith(RobolectricTestRunner.class)
public class VipGatesTest {

    /**
     * Each case calls TestSupport.servers() before any screen is built.
     */
    @Before
    public void servers() {
        TestSupport.servers();
    }

    @Test
    public void loggedOutTheRemindBarAndTheTrialOverDialogOpenLogin() {
        // No login here, so host.isLogin passed below is the logged-out state and both gates lead
        // to LoginActivity.
        UrlToWordActivity host = Robolectric.buildActivity(UrlToWordActivity.class).setup().get();
        View remind = host.findViewById(R.id.remindVip);
        assertEquals(View.VISIBLE, remind.getVisibility());
        remind.findViewById(R.id.btnVip).performClick();
        assertEquals(LoginActivity.class.getName(), next(host));

        // as the record / audio / video / translation screens call it when their trial is over
        DialogUtil.showTestOver(host, host.isLogin);
        Dialog over = ShadowDialog.getLatestDialog();
        over.findViewById(R.id.btnGo).performClick();
        assertEquals(LoginActivity.class.getName(), next(host));
        // Either dialog button dismisses it; only btnGo starts an activity, as the null after
        // btnCancel checks.
        assertFalse(over.isShowing());
        DialogUtil.showTestOver(host, host.isLogin);
        Dialog again = ShadowDialog.getLatestDialog();
        again.findViewById(R.id.btnCancel).performClick();
        assertFalse(again.isShowing());
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void theRemindBarLeadsToVipUntilTheUserIsVip() {
        UserInfoBean.DataDTO user = TestSupport.login("13700000411");
        ActivityController<UrlToWordActivity> url = Robolectric.buildActivity(UrlToWordActivity.class).setup();
        View remind = url.get().findViewById(R.id.remindVip);
        assertEquals(View.VISIBLE, remind.getVisibility());
        // The non-VIP host hides etInfo and shows the remind bar in its place.
        assertEquals(View.GONE, url.get().findViewById(R.id.etInfo).getVisibility());
        remind.findViewById(R.id.btnVip).performClick();
        assertEquals(VipActivity.class.getName(), next(url.get()));

        // markVip with level 1 changes the account on BackendServer only; the screens learn of it
        // through their own fetches below.
        BackendServer.markVip(user.getAccount(), 1);
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        // The level line must read as a validity date in yyyy-mm-dd form once VipActivity has
        // fetched the member data.
        TestSupport.await("the VIP level in VipActivity", 15000,
                () -> VipJobTest.levelText(vip).matches("有效期至 \\d{4}-\\d{2}-\\d{2}"));
        // VipVM shows it; the My tab (MyVM) stores it where the other screens read it
        readOnMyTab(Robolectric.buildActivity(MainActivity.class).setup().get());

        // After a pause and resume, the host is expected to have re-read the stored user, hiding
        // the bar and showing etInfo.
        url.pause().resume();
        assertEquals(View.GONE, remind.getVisibility());
        assertEquals(View.VISIBLE, url.get().findViewById(R.id.etInfo).getVisibility());
    }

    @Test
    public void mainShowsTheVipPromoFromTheSecondLaunchUntilTheUserIsVip() {
        UserInfoBean.DataDTO user = TestSupport.login("13700000412");
        // The first launch of main shows no promo dialog.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(promo());

        // The second launch does; tapping its iv_loading view closes it and opens VipActivity.
        ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class).setup();
        Dialog promo = promo();
        assertNotNull(promo);
        promo.findViewById(R.id.iv_loading).performClick();
        assertFalse(promo.isShowing());
        assertEquals(VipActivity.class.getName(), next(second.get()));
        // ivToVip stays visible while the user is not VIP and also opens VipActivity.
        View toVip = second.get().binding.ivToVip;
        assertEquals(View.VISIBLE, toVip.getVisibility());
        toVip.performClick();
        assertEquals(VipActivity.class.getName(), next(second.get()));

        BackendServer.markVip(user.getAccount(), 1);
        readOnMyTab(second.get());
        second.pause().resume();
        assertEquals(View.GONE, toVip.getVisibility());
        // Once VIP is stored, resume hides both ivToVip and ivClose.
        assertEquals(View.GONE, second.get().binding.ivClose.getVisibility());

        // Clears the recorded dialogs so promo() sees only what the next launch shows; for a VIP
        // user that is none.
        ShadowDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(promo());
    }

    /**
     * Opens main's tab at index 2 and waits up to 15 s for the stored user to have isVip 1.
     */
    private static void readOnMyTab(MainActivity main) {
        SpeechMedia.clickTab(main, 2);
        TestSupport.await("memberInfo stored by the My tab", 15000, () -> TestSupport.storedUser().getIsVip() == 1);
    }

    /**
     * Returns the first recorded dialog that is still showing and holds an iv_loading view, or
     * null; the showing check skips dialogs already dismissed.
     */
    private static Dialog promo() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.iv_loading) != null) {
                return dialog;
            }
        }
        return null;
    }

    /**
     * Pops the next started intent and returns its class name, or null when nothing was started,
     * so tests can assert that nothing opened.
     */
    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
