package com.velnetor.neteaselib.wallet;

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
        assertEquals(USER, server.calls.get(0).get("userId"));
        assertEquals(1, SPManager.getInstance().getInt(home, "isHasPwd", -1));
        tap(home, R.id.ll_recharge);
        next(RechargeActivity.class);
        tap(home, R.id.ll_withdraw);
        next(GetDepositActivity.class);
    }
}
