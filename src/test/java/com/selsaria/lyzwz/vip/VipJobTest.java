/*
 * Exercises VipActivity's purchase flow against BackendServer. It covers the goods list and its
 * default selection, the agreement checkbox that must be checked before paying, one WeChat and one
 * Alipay order left unpaid, and a logged-out user sent to LoginActivity. The last case sends a
 * forged pay response through the WeChat SDK's message channel and checks that WXPayEntryActivity
 * closes without marking the user. It then sends the paySuccessWx broadcast and checks that
 * VipActivity finishes and the stored user becomes VIP. Helpers reach views by their position in
 * the layout and read orders filtered by user id.
 */
package com.selsaria.lyzwz.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.cdfeixiu.vconverter.wxapi.WXPayEntryActivity;
import com.selsaria.lyzwz.MyApplication;
import com.selsaria.lyzwz.TestSupport;
import com.selsaria.lyzwz.base.Cons;
import com.selsaria.lyzwz.data.GoodsListBean;
import com.selsaria.lyzwz.data.UserInfoBean;
import com.selsaria.lyzwz.login.LoginActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.BackendServer;

/** VipActivity: goods, the agreement box, a WeChat and an Alipay order, the way back from WeChat. */
@RunWith(RobolectricTestRunner.class)
public class VipJobTest {

    /**
     * Runs before every case, so VipActivity is always built with the servers and the WeChat API
     * ready.
     */
    @Before
    public void appStarted() {
        TestSupport.servers();
        // what SplashActivity does before Main: the WeChat API the pay button uses
        ((MyApplication) RuntimeEnvironment.getApplication()).initAboutOther();
    }

    @Test
    public void eachPaymentWayCreatesItsOrderAndTheUserStaysUnpaid() {
        UserInfoBean.DataDTO user = TestSupport.login("13700000401");
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        // Waits until three goods rows are laid out; the first is selected by default and its id 1
        // becomes goodsId.
        TestSupport.await("goods", 15000, () -> vip.binding.rvItemVip.getChildCount() == 3);
        VipAdapter goods = (VipAdapter) vip.binding.rvItemVip.getAdapter();
        assertEquals("[true, false, false]", selected(goods.getData()));
        assertEquals("1", vip.viewModel.goodsId.getValue());
        // Each row is read as its first text, a space, then its second text; the asserted plan row
        // must be among them.
        assertTrue(texts(vip.binding.rvItemVip).contains("月度会员 ¥19.9"));
        assertEquals(user.getNickname(), vip.binding.tvName.getText().toString());

        // This first click unchecks the agreement box, which starts checked as the failed payment
        // shows, so paying only toasts and creates no order.
        vip.binding.checkbox.performClick();
        payButton(vip).performClick();
        assertEquals("请先阅读并同意用户协议及隐私政策", ShadowToast.getTextOfLatestToast());
        assertTrue(orders(user).isEmpty());

        // Checked again, the pay button creates the WeChat order on the backend, and the toast
        // then reports that WeChat is not installed.
        vip.binding.checkbox.performClick();
        payButton(vip).performClick();
        TestSupport.await("WeChat order", 15000, () -> orders(user).size() == 1);
        TestSupport.await("WeChat answer", 5000, () -> "未安装微信".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("{channel=wx, goodsId=1, state=UNPAID}", orders(user).get(0));

        // Selecting row 1 moves the select flag, so the Alipay order carries goodsId 2.
        vip.binding.rvItemVip.getChildAt(1).performClick();
        assertEquals("[false, true, false]", selected(goods.getData()));
        vip.binding.llAliPay.performClick();
        payButton(vip).performClick();
        TestSupport.await("Alipay order", 15000, () -> orders(user).size() == 2);
        assertEquals("{channel=alipay, goodsId=2, state=UNPAID}", orders(user).get(1));
        // PayTask.payV2 answers without the Alipay app: "支付失败" for any status but 9000, or it
        // opens its H5 cashier (H5PayActivity, which Robolectric doesn't run) and waits there
        TestSupport.await("Alipay answer", 60000, () -> "支付失败".equals(ShadowToast.getTextOfLatestToast())
                || String.valueOf(shadowOf(vip).peekNextStartedActivity()).contains("H5PayActivity"));

        // No order was paid, so the screen stays open and isVip is 0 both in freshly fetched
        // member info and in the stored user.
        assertFalse(vip.isFinishing());
        MutableLiveData<UserInfoBean.DataDTO> info = vip.viewModel.getUserInfo(vip); // as onResume reads it
        TestSupport.await("memberInfo", 15000, () -> info.getValue() != null);
        assertEquals(0, info.getValue().getIsVip());
        assertEquals("开通会有尊享专属特权", levelText(vip));
        assertEquals(0, TestSupport.storedUser().getIsVip());
    }

    @Test
    public void loggedOutPayingOpensLogin() {
        // Without login the name row shows the login prompt; both the pay button and the clUser
        // card open LoginActivity.
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        assertEquals("请登录/注册", vip.binding.tvName.getText().toString());
        payButton(vip).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(vip).getNextStartedActivity().getComponent().getClassName());
        vip.binding.clUser.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(vip).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void onlyWeChatsPayResultMarksTheUserVip() {
        Context app = RuntimeEnvironment.getApplication();
        TestSupport.login("13700000402");
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();

        // a "paid" answer sent to WXPayEntryActivity by anyone but WeChat is refused by the SDK
        PayResp paid = new PayResp();
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        // Addresses WXPayEntryActivity directly through the SDK, with a content string naming the
        // app's WXAppid, as any app could.
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=" + Cons.WXAppid;
        args.bundle = new Bundle();
        paid.toBundle(args.bundle);
        // send reports success once it has started the intent, which Robolectric records on the
        // application.
        assertTrue(MMessageActV2.send(app, args));
        Intent forged = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The entry activity built from that intent finishes at once.
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, forged).setup().get().isFinishing());
        // Idling the main looper runs anything it posted; VipActivity must still be open and the
        // stored user not VIP.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(vip.isFinishing());
        assertEquals(0, TestSupport.storedUser().getIsVip());

        // what WXPayEntryActivity sends on WeChat's success: VipActivity marks the user and closes
        app.sendBroadcast(new Intent(Cons.paySuccessWx).setPackage(app.getPackageName()));
        // The broadcast is delivered on the main looper, so the looper is idled before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(vip.isFinishing());
        assertEquals(1, TestSupport.storedUser().getIsVip());
    }

    /**
     * Finds the pay button by position, as the second child of the root's second child; a layout
     * change moves it.
     */
    static Button payButton(VipActivity vip) {
        ViewGroup bottom = (ViewGroup) ((ViewGroup) vip.binding.getRoot()).getChildAt(1);
        return (Button) bottom.getChildAt(1);
    }

    /**
     * The level text is the TextView right after tvName in the same parent.
     */
    static String levelText(VipActivity vip) {
        return ((TextView) ((ViewGroup) vip.binding.tvName.getParent()).getChildAt(1)).getText().toString();
    }

    /**
     * Turns the goods' isSelect flags into a string such as [true, false, false].
     */
    private static String selected(List<GoodsListBean.DataDTO> goods) {
        List<Boolean> flags = new ArrayList<>();
        for (GoodsListBean.DataDTO item : goods) {
            flags.add(item.isSelect());
        }
        return flags.toString();
    }

    /**
     * Only rows currently laid out as children are read, and each yields its first two TextViews
     * joined by a space.
     */
    private static List<String> texts(ViewGroup list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            rows.add(((TextView) row.getChildAt(0)).getText() + " " + ((TextView) row.getChildAt(1)).getText());
        }
        return rows;
    }

    /**
     * Formats this user's orders from BackendServer in the backend's order as {channel=...,
     * goodsId=..., state=...}, skipping other accounts' orders.
     */
    private static List<String> orders(UserInfoBean.DataDTO user) {
        List<String> mine = new ArrayList<>();
        for (Map<String, String> order : BackendServer.orders()) {
            if (order.get("uid").equals(user.getId())) {
                mine.add("{channel=" + order.get("channel") + ", goodsId=" + order.get("goodsId") + ", state=" + order.get("state") + "}");
            }
        }
        return mine;
    }
}
