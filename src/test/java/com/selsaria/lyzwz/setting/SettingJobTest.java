/*
 * Drives the settings screen under Robolectric as a user would, reaching it from the main
 * activity's account tab through the AccountScreens helpers in settings(). Each test taps through
 * the app's own confirm dialogs, picked up with ShadowDialog.getLatestDialog, then polls with
 * TestSupport.await for background work to finish. It then checks the toast, the stored user and
 * the backend state. The logout and cancel tests log in a user of their own with TestSupport.login
 * before opening the screen, while the cache test runs with nobody logged in.
 */
package com.selsaria.lyzwz.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selsaria.lyzwz.R;
import com.selsaria.lyzwz.TestSupport;
import com.selsaria.lyzwz.data.UserInfoBean;
import com.selsaria.lyzwz.main.MainActivity;
import com.selsaria.lyzwz.my.AccountScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import standin.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SettingJobTest {

    /** The cache size shown, and clearing it after the confirm dialog. */
    @Test
    public void cacheSizeAndClearing() throws IOException {
        Context app = RuntimeEnvironment.getApplication();
        // The file sits in a glide folder under the app cache directory, so the size the screen
        // shows counts it and clearing removes it.
        File cached = new File(app.getCacheDir(), "glide/picture.bin");
        cached.getParentFile().mkdirs();
        // megabytes: Glide may add its few-byte cache journal meanwhile
        Files.write(cached.toPath(), new byte[3 * 1024 * 1024]);
        SettingActivity setting = settings();
        // With no user logged in, neither the logout button nor the account-cancel row is visible.
        assertEquals(View.GONE, setting.binding.btnOut.getVisibility());
        assertEquals(View.GONE, setting.binding.logOff.getVisibility());
        View size = AccountScreens.withText(setting.binding.getRoot(), "3.00MB");
        assertNotNull(size);
        ((View) size.getParent()).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定要清除缓存吗？", ((TextView) confirm.findViewById(R.id.tvTitle)).getText().toString());
        confirm.findViewById(R.id.btnSave).performClick();
        // Clearing is awaited for up to 10 seconds, until the label shows a plain byte count such
        // as "0B" instead of an MB value.
        TestSupport.await("the size after clearing", 10000, () -> ((TextView) size).getText().toString().matches("\\d+B"));
        assertFalse(cached.exists());
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());
    }

    /** Log out: confirmed, the backend ends the session, the app forgets the user, the screen closes. */
    @Test
    public void logOut() {
        // Each test uses a phone number of its own, so one test's sessions and accounts do not mix
        // with another's.
        UserInfoBean.DataDTO user = TestSupport.login("13800000021");
        SettingActivity setting = settings();
        assertEquals(user.getNickname(), setting.binding.tvNickName.getText().toString());
        setting.binding.btnOut.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSave).performClick();
        TestSupport.await("logout", 10000, setting::isFinishing);
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertNull(TestSupport.storedUser());
        // Once logout has gone through, the backend keeps no session for the account.
        assertTrue(BackendServer.sessions(user.getAccount()).isEmpty());
    }

    /** Cancel the account: its notice dialog confirmed, the backend drops the user, logged out. */
    @Test
    public void cancelAccount() {
        UserInfoBean.DataDTO user = TestSupport.login("13800000022");
        SettingActivity setting = settings();
        setting.binding.logOff.performClick();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("账号注销", ((TextView) notice.findViewById(R.id.tvTitle)).getText().toString());
        // In this notice dialog, tv_sub both confirms the notice and starts the cancellation.
        notice.findViewById(R.id.tv_sub).performClick();
        TestSupport.await("cancel", 10000, setting::isFinishing);
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        assertNull(TestSupport.storedUser());
        UserInfoBean.DataDTO again = TestSupport.login(user.getAccount());
        // Logging in again with the same phone number gives a different user id, which shows the
        // old account was removed and not just logged out.
        assertFalse(user.getId().equals(again.getId()));
    }

    /**
     * Opens the My tab, taps its row at index 3 and returns the SettingActivity that the tap
     * started.
     */
    private static SettingActivity settings() {
        MainActivity main = AccountScreens.myTab();
        AccountScreens.row(main, 3);
        return AccountScreens.opened(main, SettingActivity.class);
    }
}
