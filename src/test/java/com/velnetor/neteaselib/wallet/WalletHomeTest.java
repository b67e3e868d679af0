/*
 * Opens the wallet home for an account with a balance of "88.5" and a pay password. It checks that
 * the balance is shown with two decimals and that the name passed at start is displayed. It also
 * checks the title bar's offset, that the first request carries the user id, and the stored
 * password flag. Then the recharge and withdraw entries each open their page.
 */
package com.velnetor.neteaselib.wallet;

import android.content.res.Resources;

import com.velnetor.neteaselib.R;
import com.velnetor.neteaselib.base.utils.SPManager;
import com.velnetor.neteaselib.wallet.ui.GetDepositActivity;
import com.velnetor.neteaselib.wallet.ui.MyWalletActivity;
import com.velnetor.neteaselib.wallet.ui.RechargeActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class WalletHomeTest extends WalletTestBase {

    @Test
    public void homeShowsTheBalanceAndOpensTheWalletPages() {
        server.account(USER).balance = "88.5";
        server.account(USER).pwd = "123456";
        MyWalletActivity home = openWallet();

        assertEquals("88.50", text(home, R.id.tv_balance));
        assertEquals("小明", text(home, R.id.tv_username));
        // the title bar starts below the status bar
        int[] titleBar = new int[2];
        home.findViewById(R.id.titleBar).getLocationInWindow(titleBar);
        Resources res = home.getResources();
        // The title bar's y position in the window must equal the platform's status_bar_height
        // dimension.
        assertEquals(res.getDimensionPixelSize(res.getIdentifier("status_bar_height", "dimen", "android")), titleBar[1]);
        assertEquals(USER, server.calls.get(0).get("userId"));
        // -1 as the default tells a flag that was never stored apart from the stored 1.
        assertEquals(1, SPManager.getInstance().getInt(home, "isHasPwd", -1));
        tap(home, R.id.ll_recharge);
        next(RechargeActivity.class);
        tap(home, R.id.ll_withdraw);
        next(GetDepositActivity.class);
    }
}
