/*
 * Tests the feedback screen, reached from the account tab's first row. A logged-in submit must add
 * exactly one message to the backend's list, carrying uid, remarks, tel and email, and must clear
 * the form. A missing phone or a missing login must send nothing. Because that message list is
 * shared across tests, counts are always compared with a value taken before the action.
 */
package com.selsaria.lyzwz.advise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selsaria.lyzwz.TestSupport;
import com.selsaria.lyzwz.data.UserInfoBean;
import com.selsaria.lyzwz.main.MainActivity;
import com.selsaria.lyzwz.my.AccountScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import standin.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class AdviseJobTest {

    /** Feedback text, phone and email reach the backend with the user's id; the form is cleared. */
    @Test
    public void feedbackIsPosted() {
        UserInfoBean.DataDTO user = TestSupport.login("13800000031");
        AdviseActivity advise = feedback();
        // Counting first keeps the check relative, since earlier tests may already have posted
        // feedback.
        int before = BackendServer.messages().size();
        advise.binding.etInfo.setText("识别结果偶尔缺字");
        advise.binding.etPhone.setText("13900000031");
        advise.binding.etEmail.setText("me@example.com");
        advise.binding.btnCommit.performClick();
        // The post runs asynchronously; the thank-you toast shows that the reply came back.
        TestSupport.await("the answer", 10000, () -> "感谢您的反馈".equals(ShadowToast.getTextOfLatestToast()));
        List<Map<String, String>> messages = BackendServer.messages();
        assertEquals(before + 1, messages.size());
        // The newest message is the last one in the list.
        Map<String, String> message = messages.get(messages.size() - 1);
        assertEquals(user.getId(), message.get("uid"));
        assertEquals("识别结果偶尔缺字", message.get("remarks"));
        assertEquals("13900000031", message.get("tel"));
        assertEquals("me@example.com", message.get("email"));
        TestSupport.await("the form cleared", 10000, () -> advise.binding.etInfo.getText().length() == 0);
        assertEquals("", advise.binding.etPhone.getText().toString());
    }

    /** Without a phone number, or logged out, nothing is sent. */
    @Test
    public void refusedWithoutPhoneOrLogin() {
        AdviseActivity advise = feedback();
        int before = BackendServer.messages().size();
        advise.binding.etInfo.setText("建议");
        // The phone check runs before the login check. With no phone the toast asks for one, and
        // only once a phone is set does the login message appear.
        advise.binding.btnCommit.performClick();
        assertEquals("请填写手机号", ShadowToast.getTextOfLatestToast());
        advise.binding.etPhone.setText("13900000032");
        advise.binding.btnCommit.performClick();
        assertEquals("您还未登录，请先登录", ShadowToast.getTextOfLatestToast());
        // Gives any background request 300 ms to reach the backend before confirming that none
        // did.
        TestSupport.idle(300);
        assertEquals(before, BackendServer.messages().size());
        assertTrue(advise.binding.etInfo.getText().length() > 0);
    }

    private static AdviseActivity feedback() {
        MainActivity main = AccountScreens.myTab();
        // Row 0 of the account list opens feedback.
        AccountScreens.row(main, 0);
        return AccountScreens.opened(main, AdviseActivity.class);
    }
}
