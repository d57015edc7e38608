/*
 * Opens the customer service screen from the My tab's row 1 and waits for the three contact rows
 * the server reply provides. The first row's button must start a chat intent carrying its number.
 * The third row's button must copy its email address to the clipboard and show a success toast.
 */
package com.selsaria.lyzwz.customer_service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.selsaria.lyzwz.R;
import com.selsaria.lyzwz.TestSupport;
import com.selsaria.lyzwz.main.MainActivity;
import com.selsaria.lyzwz.my.AccountScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CustomerServiceJobTest {

    /** The QQ and email rows as getapp gives them; QQ opens a chat, the email is copied. */
    @Test
    public void rowsFromGetappAndCopyEmail() {
        MainActivity main = AccountScreens.myTab();
        AccountScreens.row(main, 1);
        CustomerServiceActivity service = AccountScreens.opened(main, CustomerServiceActivity.class);
        // Rows arrive after a network reply, so the three laid-out children are awaited.
        TestSupport.await("getapp", 10000, () -> service.binding.rvItem.getChildCount() == 3);
        assertNotNull(AccountScreens.withText(service.binding.rvItem, "800000001"));
        assertNotNull(AccountScreens.withText(service.binding.rvItem, "800000002"));
        assertNotNull(AccountScreens.withText(service.binding.rvItem, "service@vconverter.example"));

        button(service, 0).performClick();
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800000001",
                shadowOf(service).getNextStartedActivity().getDataString());
        button(service, 2).performClick();
        ClipboardManager clipboard = (ClipboardManager) service.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("service@vconverter.example", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Indexes layout children, which match list positions only while all three rows are on screen.
     */
    private static View button(CustomerServiceActivity service, int row) {
        return service.binding.rvItem.getChildAt(row).findViewById(R.id.btnService);
    }
}
