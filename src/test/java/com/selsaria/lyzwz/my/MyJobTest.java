/*
 * Checks the My tab as the backend's memberInfo answer shapes it: a logged-in user, a VIP, and a
 * user cancelled on the backend. It also checks MainActivity rebuilt from saved state, and
 * NetWorkApi's error for a connection closed without a reply. The user tests log in through
 * TestSupport before Main is built. They then wait on text, such as the level label or a toast,
 * that only appears after memberInfo has answered.
 */
package com.selsaria.lyzwz.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;

import com.selsaria.lyzwz.R;
import com.selsaria.lyzwz.TestSupport;
import com.selsaria.lyzwz.about_us.AboutUsActivity;
import com.selsaria.lyzwz.advise.AdviseActivity;
import com.selsaria.lyzwz.audio_to_word.SpeechMedia;
import com.selsaria.lyzwz.base.Cons;
import com.selsaria.lyzwz.base.NetWorkApi;
import com.selsaria.lyzwz.customer_service.CustomerServiceActivity;
import com.selsaria.lyzwz.data.UserInfoBean;
import com.selsaria.lyzwz.login.LoginActivity;
import com.selsaria.lyzwz.main.MainActivity;
import com.selsaria.lyzwz.setting.SettingActivity;
import com.selsaria.lyzwz.utils.MD5;
import com.selsaria.lyzwz.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import standin.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MyJobTest {

    /** Logged in: name, avatar placeholder and level from memberInfo; the rows open their screens. */
    @Test
    public void showsUserAndOpensRows() {
        // Logged in before Main exists, so the My tab loads this user.
        UserInfoBean.DataDTO user = TestSupport.login("13800000011");
        MainActivity main = AccountScreens.myTab();
        MyFragment my = AccountScreens.my(main);
        // The level label changes only once memberInfo has answered.
        TestSupport.await("memberInfo", 10000, () -> "普通用户".equals(text(my, R.id.tvLevel)));
        assertNotNull(AccountScreens.withText(my.binding.getRoot(), user.getNickname()));
        TestSupport.await("avatar", 10000, () -> my.binding.ivAvatar.getDrawable() != null);

        // Same order as AccountScreens.row: feedback, service, about, settings.
        Class<?>[] screens = {AdviseActivity.class, CustomerServiceActivity.class, AboutUsActivity.class, SettingActivity.class};
        for (int row = 0; row < screens.length; row++) {
            AccountScreens.row(main, row);
            assertEquals(screens[row].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // A logged-in user's avatar opens no screen.
        my.binding.ivAvatar.performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** A VIP's level and end date as memberInfo gives them. */
    @Test
    public void showsVipLevel() {
        UserInfoBean.DataDTO user = TestSupport.loginVip("13800000012");
        MyFragment my = AccountScreens.my(AccountScreens.myTab());
        TestSupport.await("memberInfo", 10000, () -> "超级会员".equals(text(my, R.id.tvLevel)));
        assertNotNull(AccountScreens.withText(my.binding.getRoot(), "有效期至 " + user.getVipEndTime()));
    }

    /** A user the backend no longer knows is logged out with the backend's message. */
    @Test
    public void cancelledUserIsLoggedOut() {
        UserInfoBean.DataDTO user = TestSupport.login("13800000013");
        // The form for the cancel endpoint. sign is the MD5 of SIGN_KEY followed by the endpoint's
        // path.
        Map<String, String> form = new HashMap<>();
        form.put("appexpId", Cons.APPEXPID);
        form.put("uid", user.getId());
        form.put("facilityId", Utils.getUniqueID(RuntimeEnvironment.getApplication()));
        form.put("sign", MD5.getMessageDigest(Cons.SIGN_KEY + "app/member/cancelled"));
        // blockingFirst waits for the reply, so the user is cancelled before Main opens.
        assertEquals(Cons.SUCCESS_CODE, NetWorkApi.getMainService().cancelled(form).blockingFirst().getStatusCode());

        MainActivity main = AccountScreens.myTab();
        // memberInfo's answer for the cancelled user logs them out with the backend's message as a
        // toast.
        TestSupport.await("memberInfo", 10000, () -> "用户不存在或已注销".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(TestSupport.storedUser());
        assertTrue(BackendServer.sessions(user.getAccount()).isEmpty());
        // Logged out, the avatar now leads to LoginActivity.
        AccountScreens.my(main).binding.ivAvatar.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Main rebuilt from its saved state (the app killed in the background) has the My tab again. */
    @Test
    public void myTabComesBackFromSavedState() {
        TestSupport.servers();
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        SpeechMedia.clickTab(first.get(), 2);
        Bundle saved = new Bundle();
        // The state is saved before teardown, as when the system kills a background activity.
        first.saveInstanceState(saved).pause().stop().destroy();
        // setup(saved) restores the fragments from that bundle.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup(saved).get();
        assertTrue(again.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MyFragment));
    }

    /** A reply cut short reaches the caller as the connection's own error. */
    @Test
    public void cutShortReplyFailsWithItsError() throws Exception {
        // Port 0 lets the system choose a free port.
        try (ServerSocket server = new ServerSocket(0)) {
            new Thread(() -> {
                try {
                    while (true) {
                        // Each connection is closed at once with no reply. The loop ends when
                        // try-with-resources closes the server and accept throws.
                        server.accept().close();
                    }
                } catch (IOException closed) {
                    // the test is over
                }
            }).start();
            // The test observer waits up to 30 s and expects an IOException.
            NetWorkApi.getOtherService().baiduTrans("http://127.0.0.1:" + server.getLocalPort() + "/", Collections.emptyMap())
                    .test().awaitDone(30, TimeUnit.SECONDS).assertError(IOException.class);
        }
    }

    private static String text(MyFragment my, int id) {
        // The current text of the view with that id in the My tab.
        return ((android.widget.TextView) my.binding.getRoot().findViewById(id)).getText().toString();
    }
}
