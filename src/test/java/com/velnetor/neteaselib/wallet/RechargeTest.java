/*
 * Exercises the recharge flow through its real screens against WalletServer. openRecharge goes
 * from the wallet home to the recharge page and waits for its two load calls, so the recharge's
 * own requests start at index 2 of server.calls. The first test has no card: next is refused, and
 * the user binds a card over two add-card pages with an SMS code. The second test has one card:
 * next requests a code, and entering it in the "input_pwd" dialog ends in a declined recharge. The
 * third test has two cards: the limit tip follows the chosen card, and an over-limit amount stops
 * before any request.
 */
package com.velnetor.neteaselib.wallet;

import android.support.v4.app.DialogFragment;
import android.view.View;

import com.velnetor.neteaselib.R;
import com.velnetor.neteaselib.base.view.passwordview.GridPasswordView;
import com.velnetor.neteaselib.wallet.ui.AddCardFirstActivity;
import com.velnetor.neteaselib.wallet.ui.AddCardSecondActivity;
import com.velnetor.neteaselib.wallet.ui.RechargeActivity;

import org.junit.Test;

import stubs.wallet.WalletServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RechargeTest extends WalletTestBase {

    /**
     * Sets id, accountId and cardId to the same value, so a test can match any of them in recorded
     * calls by that one string, such as "c1". The display name carries the id in brackets, and
     * limit is a formatted amount string such as "500.00". WithdrawTest reuses this helper.
     */
    static WalletServer.Card card(String id, String limit) {
        WalletServer.Card card = new WalletServer.Card();
        card.id = card.accountId = card.cardId = id;
        card.bankName = "中国建设银行";
        card.name = "中国建设银行(" + id + ")";
        card.limit = limit;
        card.cardNo = "6217000010001234";
        card.phone = "13800000000";
        return card;
    }

    private RechargeActivity openRecharge() {
        tap(openWallet(), R.id.ll_recharge);
        RechargeActivity recharge = next(RechargeActivity.class);
        // Waits for either row because which one shows depends on whether the account already has
        // cards.
        await(() -> server.calls.size() == 2 && (recharge.findViewById(R.id.ll_add_card).isShown()
                || recharge.findViewById(R.id.ll_bankCard).isShown()));
        return recharge;
    }

    @Test
    public void withoutACardTheUserAddsOneAndItShowsOnTheRechargePage() {
        server.account(USER).pwd = "123456";
        RechargeActivity recharge = openRecharge();
        // With no bound card, next must only toast the no-card message.
        tap(recharge, R.id.btn_next);
        awaitToast(string(R.string.jrmf_w_no_card_bind));

        tap(recharge, R.id.ll_add_card);
        AddCardFirstActivity first = next(AddCardFirstActivity.class);
        type(first.findViewById(R.id.cet_card_no), "6222020200112233");
        tap(first, R.id.btn_next);
        AddCardSecondActivity second = next(AddCardSecondActivity.class);
        type(second.findViewById(R.id.cet_name), "张三");
        type(second.findViewById(R.id.cet_idCardNum), "110101199001011234");
        type(second.findViewById(R.id.cet_phone), "13900000000");
        tap(second, R.id.tv_send_code);
        awaitToast(string(R.string.jrmf_w_send_code_suc));
        // The code goes to the number typed on the second page, not to the phone given when the
        // wallet started.
        assertEquals("13900000000", server.outbox.get(0)[0]);
        // lastCode is the code the server just sent, so the bind request carries a valid one.
        type(second.findViewById(R.id.cet_code), server.lastCode());
        tap(second, R.id.btn_confirm);
        awaitToast(string(R.string.jrmf_w_bind_card_suc));

        assertEquals("张三", server.account(USER).realName);
        // Binding closes both add-card pages and returns to the recharge page, which then shows
        // the new card row.
        assertTrue(second.isFinishing() && first.isFinishing());
        await(() -> recharge.findViewById(R.id.ll_bankCard).isShown());
        // The card name ends with the last four digits of the typed number 6222020200112233,
        // giving "(2233)".
        assertTrue(text(recharge, R.id.tv_cardName).endsWith("(2233)"));
        assertEquals("该卡单笔充值限额 5000.00 元", text(recharge, R.id.tv_mount_tip));
    }

    @Test
    public void theCodeSentForARechargeIsTakenAndTheRechargeDeclined() {
        server.account(USER).cards.add(card("c1", "500.00"));
        RechargeActivity recharge = openRecharge();
        type(recharge.findViewById(R.id.cet_money), "100");
        tap(recharge, R.id.btn_next);
        awaitToast(string(R.string.jrmf_w_send_code_suc));
        // Index 2 is the first request after the two load calls, and it carries the typed amount
        // and the card's id.
        assertEquals("100", server.calls.get(2).get("amount"));
        assertEquals("c1", server.calls.get(2).get("cardId"));

        DialogFragment dialog = (DialogFragment) recharge.getSupportFragmentManager().findFragmentByTag("input_pwd");
        View view = dialog.getView();
        assertEquals(string(R.string.jrmf_w_input_code), text(view, R.id.tv_title));
        // The amount shows with a yen sign and without decimals, so "100" reads as ¥100.
        assertEquals("\u00a5100", text(view, R.id.tv_money));
        ((GridPasswordView) view.findViewById(R.id.gpv_pwd)).getEditText().setText(server.lastCode());
        awaitToast("充值未成功：本服务不处理资金");
        assertEquals(server.lastCode(), server.calls.get(3).get("code"));
        // The recharge page stays open after the decline.
        assertTrue(!recharge.isFinishing());
    }

    @Test
    public void theLimitIsTheChosenCardsOne() {
        // The limits are 500.00 and 50.00, so an amount of 100 passes the first card's limit and
        // exceeds only the second's.
        server.account(USER).cards.add(card("c1", "500.00"));
        server.account(USER).cards.add(card("c2", "50.00"));
        RechargeActivity recharge = openRecharge();
        type(recharge.findViewById(R.id.cet_money), "100");

        tap(recharge, R.id.ll_bankCard);
        // The card chooser opens as a dialog, and child 1 of its container is c2, the second card
        // added.
        View secondRow = ((android.view.ViewGroup) org.robolectric.shadows.ShadowDialog.getLatestDialog()
                .findViewById(R.id.ll_paytype_container)).getChildAt(1);
        tap(secondRow.findViewById(R.id.rl_pay_type));
        assertEquals("该卡单笔充值限额 50.00 元", text(recharge, R.id.tv_mount_tip));
        tap(recharge, R.id.btn_next);
        awaitToast("充值金额超限");
        // The call count is still 2, so the over-limit check runs on the page before any code
        // request.
        assertEquals(2, server.calls.size());
    }
}
