/*
 * Checks the trade history's tabs against trades seeded on WalletServer. list finds the
 * TradeDetailFragment with the given "index" argument once its view exists. rows returns -1 until
 * that list and its adapter are built, so await can poll it safely. The test seeds three incoming
 * trades, two outgoing ones and one frozen incoming one. It then checks the all and in tabs, and
 * the frozen list that the title bar's right button opens.
 */
package com.velnetor.neteaselib.wallet;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.velnetor.neteaselib.R;
import com.velnetor.neteaselib.wallet.deposit.TradeDetailFragment;
import com.velnetor.neteaselib.wallet.ui.TradeHistoryActivity;

import org.junit.Test;

import stubs.wallet.WalletServer;

import static org.junit.Assert.assertEquals;

public class TradeHistoryTest extends WalletTestBase {

    /**
     * Set in the test before list or rows can be called, since both read its fragments.
     */
    private TradeHistoryActivity history;

    private ListView list(int index) {
        for (Fragment fragment : history.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TradeDetailFragment && fragment.getArguments().getInt("index") == index
                    && fragment.getView() != null) {
                return (ListView) fragment.getView().findViewById(R.id.listView);
            }
        }
        return null;
    }

    private int rows(int index) {
        ListView list = list(index);
        // -1 tells a list that is not yet built apart from an empty one, whose count can still be
        // 1 because of the extra row.
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }

    @Test
    public void threeTabsOfTradesAndTheFrozenOnesWhenFlagged() {
        WalletServer.Account account = server.account(USER);
        account.freezeExist = true;
        for (int i = 0; i < 3; i++) account.trades.add(new WalletServer.Trade("2026-02", "充值", "in", "10", false));
        for (int i = 0; i < 2; i++) account.trades.add(new WalletServer.Trade("2026-01", "提现", "out", "5", false));
        // The last argument marks this trade as frozen, and freezeExist shows the frozen button.
        account.trades.add(new WalletServer.Trade("2026-02", "红包", "in", "8", true));
        tap(openWallet(), R.id.rl_trade_history);
        history = next(TradeHistoryActivity.class);

        // Five unfrozen trades plus one extra row; the frozen trade is left out.
        await(() -> rows(0) == 5 + 1);
        ListView all = list(0);
        // The month label shows only on the first row of each month. Row 0 opens February, row 1
        // hides its label, and row 3 is the first January row. The amount gets a sign from the
        // trade's direction and two decimals.
        assertEquals("2026-02", text(all.getChildAt(0), R.id.tv_month));
        assertEquals("+10.00", text(all.getChildAt(0), R.id.tv_tradeMoney));
        assertEquals(View.GONE, all.getChildAt(1).findViewById(R.id.tv_month).getVisibility());
        assertEquals("-5.00", text(all.getChildAt(3), R.id.tv_tradeMoney));
        assertEquals(View.VISIBLE, all.getChildAt(3).findViewById(R.id.tv_month).getVisibility());

        tap(history, R.id.ll_in);
        await(() -> rows(1) == 3 + 1);
        View frozenIcon = history.findViewById(R.id.titleBar_tv_right);
        assertEquals(View.VISIBLE, frozenIcon.getVisibility());
        tap(frozenIcon);
        // The frozen list holds the single frozen trade plus the extra row. The title switches,
        // and the last request carried accountType "1".
        await(() -> rows(1) == 1 + 1);
        assertEquals(string(R.string.jrmf_w_detail_title_freeze), text(history, R.id.tv_title));
        assertEquals("+8.00", text(list(1).getChildAt(0), R.id.tv_tradeMoney));
        assertEquals("1", server.calls.get(server.calls.size() - 1).get("accountType"));
    }
}
