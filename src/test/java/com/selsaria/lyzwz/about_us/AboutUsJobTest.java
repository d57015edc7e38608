/*
 * Robolectric tests that follow the app's links to its legal texts from About us, the first-run
 * dialog, Login and the VIP screen. Each test taps a link that starts WebViewActivity. The article
 * helper then takes that intent, checks its id and title extras, builds the activity, reads the
 * address its WebView loaded and fetches that page from the backend over HTTP. The expected ids
 * are fixed constants. VIP_AGREEMENT must also be what the app stored in shared preferences after
 * its first start.
 */
package com.selsaria.lyzwz.about_us;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.selsaria.lyzwz.R;
import com.selsaria.lyzwz.TestSupport;
import com.selsaria.lyzwz.base.Cons;
import com.selsaria.lyzwz.login.LoginActivity;
import com.selsaria.lyzwz.main.MainActivity;
import com.selsaria.lyzwz.my.AccountScreens;
import com.selsaria.lyzwz.splash.SplashActivity;
import com.selsaria.lyzwz.vip.VipActivity;
import com.selsaria.lyzwz.webview.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AboutUsJobTest {
    /**
     * Article ids the intents must carry; the backend serves each page at an address ending in
     * ?id= plus the id.
     */
    private static final String PRIVACY = "c36fd71e30e74622b684ae56fa57c854";
    private static final String AGREEMENT = "83915a749db0426a97acc77f0354fd6f";
    /** The id the backend lists for 会员服务协议, which differs from the app's default. */
    private static final String VIP_AGREEMENT = "e2a94c0f7b3d4e18a6c5913f0d7b2e64";

    /** About us: the version, and its two rows open the privacy policy and the agreement. */
    @Test
    public void aboutUsOpensArticles() throws IOException {
        // myTab opens Main on its account tab, and row(main, 2) taps that list's third row; opened
        // then fails unless About us was started.
        MainActivity main = AccountScreens.myTab();
        AccountScreens.row(main, 2);
        AboutUsActivity about = AccountScreens.opened(main, AboutUsActivity.class);
        // The list fills asynchronously, so the clicks wait until V1.0.2 is shown. Children 1 and
        // 2 are picked by position, so reordering the rows changes which article opens.
        TestSupport.await("the version", 10000, () -> AccountScreens.withText(about.binding.rvItem, "V1.0.2") != null);
        about.binding.rvItem.getChildAt(1).performClick();
        assertTrue(article(about, PRIVACY, "隐私政策").contains("<h1>隐私政策</h1>"));
        about.binding.rvItem.getChildAt(2).performClick();
        assertTrue(article(about, AGREEMENT, "服务协议").contains("<h1>用户协议</h1>"));
    }

    /** The agreement and privacy links of the first-run dialog and of Login. */
    @Test
    public void agreementLinks() throws IOException {
        TestSupport.servers();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The first-run dialog's text carries clickable spans; the test expects the first to open
        // the agreement and the second the privacy policy.
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tvContent);
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        links[0].onClick(content);
        assertTrue(article(splash, AGREEMENT, "用户协议").contains("<h1>用户协议</h1>"));
        links[1].onClick(content);
        assertTrue(article(splash, PRIVACY, "隐私政策").contains("<h1>隐私政策</h1>"));

        // tv_sub closes the dialog so Splash goes on, and myTab(splash) then takes the Main it
        // started.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sub).performClick();
        MainActivity main = AccountScreens.myTab(splash);
        // Tapping the avatar while nobody is logged in is expected to open Login.
        AccountScreens.my(main).binding.ivAvatar.performClick();
        LoginActivity login = AccountScreens.opened(main, LoginActivity.class);
        login.binding.tvXy2.performClick();
        assertTrue(article(login, AGREEMENT, "用户协议").contains("<h1>用户协议</h1>"));
        login.binding.tvXy4.performClick();
        assertTrue(article(login, PRIVACY, "隐私政策").contains("<h1>隐私政策</h1>"));
    }

    /** A first start stores the ids the backend lists; the VIP screen's two links open theirs. */
    @Test
    public void vipScreenAgreementLinks() throws IOException {
        MainActivity main = AccountScreens.myTab();
        SharedPreferences sp = main.getSharedPreferences(Cons.USER_INFO, Context.MODE_PRIVATE);
        // The app fetches the ids in the background on its first start. Until vipAgreement holds
        // the backend's value, the VIP link would use the app's default id and the last assertion
        // would fail.
        TestSupport.await("the backend's ids", 10000, () -> VIP_AGREEMENT.equals(sp.getString("vipAgreement", "")));
        // The login happens only after the ids have landed, so the VIP screen reads both the user
        // and the fetched ids.
        TestSupport.login("13700000409");
        ArrayList<View> join = new ArrayList<>();
        // The 立即开通 button is found by its text or content description; get(0) throws if it is not
        // shown.
        AccountScreens.my(main).binding.getRoot().findViewsWithText(join, "立即开通", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        join.get(0).performClick();
        VipActivity vip = AccountScreens.opened(main, VipActivity.class);
        vip.binding.tvXy2.performClick();
        // The general agreement keeps its usual id, while the second link must use the id fetched
        // from the backend.
        assertTrue(article(vip, AGREEMENT, "用户协议").contains("<h1>用户协议</h1><p>欢迎使用本应用。"));
        vip.binding.tvXy4.performClick();
        assertTrue(article(vip, VIP_AGREEMENT, "会员服务协议").contains("<h1>会员服务协议</h1><p>会员服务为付费服务"));
    }

    /**
     * The WebViewActivity `from` started, with the article id and title it was given: its title
     * bar, the address its WebView loaded, and the page the backend serves there.
     */
    private static String article(Activity from, String id, String title) throws IOException {
        // Each call takes the next queued start from the shadow, so every article check needs its
        // own click before it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(id, intent.getStringExtra("id"));
        assertEquals(title, intent.getStringExtra("title"));
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals(title, web.binding.tvTitle.getText().toString());
        // Robolectric's WebView renders nothing and only records the address, so the page is
        // fetched here to compare its content.
        String url = shadowOf(web.binding.webView).getLastLoadedUrl();
        assertTrue(url, url.endsWith("?id=" + id));
        // The body is decoded as UTF-8 so the Chinese headings match.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
