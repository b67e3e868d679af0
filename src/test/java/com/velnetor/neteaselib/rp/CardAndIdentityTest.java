/*
 * Exercises the payment module's card and real-name screens against the server RpTestBase
 * provides, which records each call in server.calls. checkedCard builds the card result passed as
 * "resultObj" to the two card steps, differing only in isAuthentication. The tests check the tip
 * and masked texts, the validation toasts, the protocol page, the bank list's empty state and
 * refresh, and the certification flow with its leave confirmation.
 */
package com.velnetor.neteaselib.rp;

import android.support.v4.app.DialogFragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.velnetor.neteaselib.R;
import com.velnetor.neteaselib.rp.http.model.SubmitCardResModel;
import com.velnetor.neteaselib.rp.ui.AddCardActivity;
import com.velnetor.neteaselib.rp.ui.AddCardFirsstActivity;
import com.velnetor.neteaselib.rp.ui.AddCardSecondActivity;
import com.velnetor.neteaselib.rp.ui.BankCardListActivity;
import com.velnetor.neteaselib.rp.ui.CertificationActivity;
import com.velnetor.neteaselib.rp.ui.EnBrowserActivity;
import com.velnetor.neteaselib.rp.url.RpUrls;

import org.junit.Test;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Bank cards and the real name. The card-number and phone patterns the first commit leaves blank
 * reject every number, so adding a card stops at those checks and never reaches the server.
 */
public class CardAndIdentityTest extends RpTestBase {

    /**
     * Only isAuthentication varies: "1" is passed to AddCardSecondActivity and "0" to
     * AddCardFirsstActivity below.
     */
    private static SubmitCardResModel checkedCard(String isAuthentication) {
        SubmitCardResModel card = new SubmitCardResModel();
        card.isAuthentication = isAuthentication;
        card.bankName = "中国建设银行";
        card.bankCardNo = "6217000011112222";
        card.realName = "小明";
        card.identityNo = "110101199001011234";
        card.bankNo = "B1";
        return card;
    }

    @Test
    public void addingACardShowsTheStepByAuthenticationAndStopsAtTheBlankPatterns() {
        AddCardActivity addCard = open(AddCardActivity.class, intent(AddCardActivity.class).putExtra("realname", "小明"));
        // The realname extra fills the tip text.
        assertEquals("请用小明名下银行储蓄卡", text(addCard, R.id.tv_tips));
        type(addCard, R.id.ftv_cardno, "6217000011112222");
        tap(addCard, R.id.btn_next_step1);
        awaitToast(string(R.string.card_num_error));
        // The supported-banks link opens the bank list.
        tap(addCard, R.id.tv_support_banks);
        next(BankCardListActivity.class);

        AddCardSecondActivity second = open(AddCardSecondActivity.class,
                intent(AddCardSecondActivity.class).putExtra("resultObj", checkedCard("1")));
        // The 18-character identity is masked to its first and last four characters with ten stars
        // between; the card shows the bank name and its last four digits, "2222".
        assertEquals("1101**********1234", text(second, R.id.tv_identityno));
        assertEquals("中国建设银行(2222)", text(second, R.id.tv_cardname));
        type(second, R.id.ftv_phone, "13800001234");
        tap(second, R.id.btn_next_step2);
        awaitToast(string(R.string.phone_tip));

        AddCardFirsstActivity first = open(AddCardFirsstActivity.class,
                intent(AddCardFirsstActivity.class).putExtra("resultObj", checkedCard("0")));
        // This step puts full-width parentheses around the last four digits, unlike the second
        // step.
        assertEquals("中国建设银行（2222）", text(first, R.id.tv_bankname));
        // Four digits fail the identity check and show the idcard tip.
        type(first, R.id.ftv_identityno, "1101");
        tap(first, R.id.btn_next);
        awaitToast(string(R.string.idcard_tip));
        // Every recorded call is banklist, from the bank list opened above, so none of the steps
        // submitted anything.
        for (Map<String, String> call : server.calls) {
            assertTrue(call.get("call"), call.get("call").equals("banklist"));
        }
    }

    @Test
    public void theProtocolOpensInTheBrowserPage() throws Exception {
        AddCardSecondActivity second = open(AddCardSecondActivity.class,
                intent(AddCardSecondActivity.class).putExtra("resultObj", checkedCard("1")));
        tap(second, R.id.tv_protocol);
        EnBrowserActivity browser = next(EnBrowserActivity.class);
        assertEquals(View.VISIBLE, browser.findViewById(R.id.actionbar).getVisibility());
        assertEquals("星云支付用户协议", text(browser, R.id.tv_content));
        assertEquals(RpUrls.protocolUrl, shadowOf((WebView) browser.findViewById(R.id.webView)).getLastLoadedUrl());
        // The protocol address is also fetched over HTTP and must answer 200.
        assertEquals(200, ((HttpURLConnection) new URL(RpUrls.protocolUrl).openConnection()).getResponseCode());
    }

    @Test
    public void supportedBanksListOrOfferARefresh() {
        // With no banks the page shows its refresh control and no rows.
        server.rp.banks.clear();
        BankCardListActivity page = open(BankCardListActivity.class, intent(BankCardListActivity.class));
        await(() -> page.findViewById(R.id.refresh).getVisibility() == View.VISIBLE);
        ListView list = (ListView) page.findViewById(R.id.recyclerview);
        assertEquals(0, list.getAdapter().getCount());

        // After a bank is added, refresh reloads the list, hides the control and shows one row.
        server.rp.banks.add("中国银行");
        tap(page, R.id.refresh);
        await(() -> list.getAdapter().getCount() == 1);
        assertEquals(View.GONE, page.findViewById(R.id.refresh).getVisibility());
        assertEquals("中国银行", text(list.getChildAt(0), R.id.tv_bank_name));
    }

    @Test
    public void certificationChecksTheIdThenGoesOnToAddACard() {
        CertificationActivity page = open(CertificationActivity.class, intent(CertificationActivity.class));
        type(page, R.id.ftv_realname, "小明");
        // Fourteen digits fail the ID check with its toast.
        type(page, R.id.ftv_identityno, "11010119900101");
        tap(page, R.id.btn_next);
        awaitToast("请输入正确身份证号");

        type(page, R.id.ftv_identityno, "110101199001011234");
        tap(page, R.id.btn_next);
        // The 18-digit number goes out as certify's identityNo; the page then finishes into adding
        // a card with the real name, which the server stores on the account.
        assertEquals("110101199001011234", call("certify").get("identityNo"));
        AddCardActivity addCard = next(AddCardActivity.class);
        assertEquals("请用小明名下银行储蓄卡", text(addCard, R.id.tv_tips));
        assertTrue(page.isFinishing());
        assertEquals("小明", server.account(USER).realName);
    }

    @Test
    public void leavingCertificationAsksFirst() {
        CertificationActivity page = open(CertificationActivity.class, intent(CertificationActivity.class));
        // Back shows a "tips" dialog instead of leaving; idle lets the fragment transaction run
        // before the lookup.
        page.onBackPressed();
        idle();
        DialogFragment dialog =
                (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("tips");
        assertEquals("您确定放弃实名认证吗？", text(dialog.getDialog().getWindow().getDecorView(), R.id.tv_message));
        // The left button dismisses the dialog and keeps the page; the right button, in the second
        // round, finishes the page.
        tap(dialog.getDialog().findViewById(R.id.btn_left));
        assertNull(page.getSupportFragmentManager().findFragmentByTag("tips"));
        page.onBackPressed();
        idle();
        dialog = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("tips");
        tap(dialog.getDialog().findViewById(R.id.btn_right));
        assertTrue(page.isFinishing());
    }
}
