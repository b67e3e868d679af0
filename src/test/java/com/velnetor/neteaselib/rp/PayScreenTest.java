/*
 * Tests the pay-type page reached after a group packet is filled in, with one path per test:
 * balance, no password yet, wrong passwords, the no-identity limit, card with SMS code, Alipay and
 * WeChat, and adding a card. user and card set the account first. pay then fills in and submits
 * the send page and waits for the group call and the pay page. Each payment is checked through the
 * last pay call the server recorded, where payType is 0 for balance, 1 card, 2 Alipay, 3 WeChat
 * and 4 add card.
 */
package com.velnetor.neteaselib.rp;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.switfpass.pay.MainApplication;
import com.switfpass.pay.activity.PayPlugin;
import com.switfpass.pay.bean.RequestMsg;
import com.velnetor.neteaselib.R;
import com.velnetor.neteaselib.base.view.passwordview.GridPasswordView;
import com.velnetor.neteaselib.rp.ui.AddCardActivity;
import com.velnetor.neteaselib.rp.ui.CertificationActivity;
import com.velnetor.neteaselib.rp.ui.CheckAuthActivity;
import com.velnetor.neteaselib.rp.ui.PayTypeActivity;
import com.velnetor.neteaselib.rp.ui.SendGroupEnvelopesActivity;
import com.velnetor.neteaselib.rp.ui.SettingPswdActivity;
import com.velnetor.neteaselib.rp.widget.LimitDialog;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubs.wallet.WalletServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The pay page, reached from a group red packet of one lucky packet; the server declines every
 * balance and card payment, and the Alipay and WeChat stand-ins never pay.
 */
public class PayScreenTest extends RpTestBase {

    /**
     * The send page below the pay page, kept so tests can check whether paying finished it and
     * what result it set.
     */
    private SendGroupEnvelopesActivity sendPage;

    /**
     * Clears the Alipay result status after each test, so a success set in one test does not carry
     * into the next.
     */
    @After
    public void unpaid() {
        PayTask.setResultStatusForTests(null);
    }

    /**
     * A null realName also leaves identityNo null, giving an account with no verified identity.
     */
    private WalletServer.Account user(String balance, String pwd, String realName) {
        WalletServer.Account account = server.account(USER);
        account.balance = balance;
        account.pwd = pwd;
        account.realName = realName;
        account.identityNo = realName == null ? null : "110101199001011234";
        return account;
    }

    /**
     * One card with all three ids C1. Its number ends in 2222, and its phone appears as
     * 138****1234 on the SMS tip.
     */
    private static void card(WalletServer.Account account) {
        WalletServer.Card card = new WalletServer.Card();
        card.id = card.accountId = card.cardId = "C1";
        card.bankName = "中国建设银行";
        card.cardNo = "6217000011112222";
        card.phone = "13800001234";
        account.cards.add(card);
    }

    /**
     * The hint appears once the page has its config, so typing waits for it. In the default mode
     * the amount is the whole total, so pay("2", "300") asks for 300.00.
     */
    private PayTypeActivity pay(String count, String amount) {
        sendPage = open(SendGroupEnvelopesActivity.class, intent(SendGroupEnvelopesActivity.class));
        await(() -> "新年快乐，万事如意！".equals(((EditText) sendPage.findViewById(R.id.et_message)).getHint().toString()));
        type(sendPage, R.id.et_count, count);
        type(sendPage, R.id.et_amount, amount);
        tap(sendPage, R.id.btn_putin);
        call("group");
        return next(PayTypeActivity.class);
    }

    private static void enter(PayTypeActivity page, String digits) {
        ((GridPasswordView) page.findViewById(R.id.gpv_pswd)).getEditText().setText(digits);
        idle();
    }

    /** The pay-type pop-up's rows, by their text. */
    private static List<String> popupRows() {
        // The latest pop-up comes from the application's shadow. Its rows are the children of its
        // own layout_paytype, read by tv_bank_name.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ViewGroup rows = (ViewGroup) popup.getContentView().findViewById(R.id.layout_paytype);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) texts.add(text(rows.getChildAt(i), R.id.tv_bank_name));
        return texts;
    }

    private static void pick(PayTypeActivity page, String row) {
        // The first tap opens the pop-up from the page's layout_paytype. The row is then found by
        // its text, and its bank_layout is tapped.
        tap(page, R.id.layout_paytype);
        ViewGroup rows = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.layout_paytype);
        tap(rows.getChildAt(popupRows().indexOf(row)).findViewById(R.id.bank_layout));
    }

    /** A view of the wrong-password dialog, null while none is shown. */
    private static TextView dialogView(PayTypeActivity page, int id) {
        // A missing fragment, a missing dialog and a hidden dialog all give null, so callers can
        // poll with await.
        DialogFragment dialog = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("pwd_error");
        Dialog shown = dialog == null ? null : dialog.getDialog();
        return shown == null || !shown.isShowing() ? null : (TextView) shown.findViewById(id);
    }

    /** The wrong-password dialog is up, its left button reading left. */
    private static boolean dialogOffers(PayTypeActivity page, String left) {
        TextView button = dialogView(page, R.id.btn_left);
        return button != null && left.equals(button.getText().toString());
    }

    @Test
    public void balanceIsTheDefaultAndPaysWithThePayPassword() {
        card(user("100.00", "123456", "小明"));
        PayTypeActivity page = pay("1", "5");

        // With balance, password and card all present, balance is the default and the password
        // grid shows.
        assertEquals("零钱（余额 ¥  100.00）", text(page, R.id.tv_paytype_name));
        assertEquals(View.VISIBLE, page.findViewById(R.id.gpv_pswd).getVisibility());
        tap(page, R.id.layout_paytype);
        // The balance row's text stops at its opening bracket, which is the name pick uses.
        assertEquals("[零钱（余额, 支付宝支付, 中国建设银行（2222）, 微信支付, 添加银行卡支付]", popupRows().toString());
        pick(page, "零钱（余额");
        enter(page, "123456");

        // Six digits send the pay call on their own, with payType 0 and the password. The server
        // declines, so both pages stay open.
        Map<String, String> paid = call("pay");
        assertEquals("0", paid.get("payType"));
        assertEquals("123456", paid.get("pwd"));
        awaitToast("支付未成功：本服务不处理资金");
        assertFalse(page.isFinishing());
        assertFalse(sendPage.isFinishing());
    }

    @Test
    public void balanceWithoutAPayPasswordGoesToSetOne() {
        user("100.00", null, "小明");
        PayTypeActivity page = pay("1", "5");

        // Without a password the grid is hidden, and paying opens the password setting page and
        // closes the pay page.
        assertEquals(View.GONE, page.findViewById(R.id.gpv_pswd).getVisibility());
        tap(page, R.id.btn_pay);
        SettingPswdActivity setting = next(SettingPswdActivity.class);
        assertEquals(View.VISIBLE, setting.findViewById(R.id.payment_password_lly).getVisibility());
        assertTrue(page.isFinishing());
    }

    @Test
    public void wrongPasswordRetriesThenLocksAndOffersAReset() {
        card(user("100.00", "123456", "小明"));
        PayTypeActivity page = pay("1", "5");

        // The first two wrong passwords offer retry on the left button, which returns to the page.
        // The third turns it into a confirm and adds the lock wording, and the right button then
        // opens the identity check and closes the pay page.
        enter(page, "111111");
        await(() -> dialogOffers(page, "重试"));
        tap(dialogView(page, R.id.btn_left));
        assertEquals(View.VISIBLE, page.findViewById(android.R.id.content).getVisibility());
        enter(page, "222222");
        await(() -> dialogOffers(page, "重试"));
        tap(dialogView(page, R.id.btn_left));
        enter(page, "333333");
        await(() -> dialogOffers(page, "确定"));
        assertTrue(dialogView(page, R.id.tv_message).getText().toString().contains("锁定"));

        tap(dialogView(page, R.id.btn_right));
        next(CheckAuthActivity.class);
        assertTrue(page.isFinishing());
    }

    @Test
    public void overTheNoCardLimitOffersCertification() {
        user("500.00", "123456", null);
        // No identity and a total of 300.00 exceed the 200.00 limit quoted by the dialog. Its
        // confirm button leads to certification.
        PayTypeActivity page = pay("2", "300");

        enter(page, "123456");
        await(() -> ShadowDialog.getLatestDialog() instanceof LimitDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog limit = ShadowDialog.getLatestDialog();
        assertTrue(text(limit.getWindow().getDecorView(), R.id.tv_text).contains("累计限额为200.00元"));
        tap(limit.findViewById(R.id.confirm));
        next(CertificationActivity.class);
    }

    @Test
    public void cardPaysWithTheSmsCode() {
        card(user("0.00", "123456", "小明"));
        PayTypeActivity page = pay("1", "5");

        // With no balance the card is the default. Paying first sends jdpaySign with the card
        // number for an SMS code. The code the server sent then becomes the pay call's pwd, with
        // payType 1.
        assertEquals("中国建设银行(2222)", text(page, R.id.tv_paytype_name));
        tap(page, R.id.btn_pay);
        assertEquals("6217000011112222", call("jdpaySign").get("bankCardNo"));
        awaitToast(string(R.string.verify_code_suss));
        assertEquals("请输入手机138****1234收到的短信验证码", text(page, R.id.tv_pswd_tips));
        enter(page, server.lastCode());

        Map<String, String> paid = call("pay");
        assertEquals("1", paid.get("payType"));
        assertEquals(server.lastCode(), paid.get("pwd"));
        awaitToast("支付未成功：本服务不处理资金");
    }

    @Test
    public void alipayAndWeChatAreNotPaidHereAndAlipayPaidSendsThePacket() {
        user("0.00", "123456", "小明");
        PayTypeActivity page = pay("1", "5");

        // With no balance and no card, Alipay is the default. While unpaid it shows the failure
        // toast and the send page stays.
        assertEquals(string(R.string.alipay), text(page, R.id.tv_paytype_name));
        tap(page, R.id.btn_pay);
        assertEquals("2", call("pay").get("payType"));
        awaitToast(string(R.string.pay_failure));
        assertFalse(sendPage.isFinishing());

        server.calls.clear();
        // Calls are cleared and the last WeChat request object is kept, so the await below detects
        // a new request by identity.
        RequestMsg before = PayPlugin.getLastRequest();
        pick(page, "微信支付");
        tap(page, R.id.btn_pay);
        assertEquals("3", call("pay").get("payType"));
        await(() -> PayPlugin.getLastRequest() != before);
        assertEquals(MainApplication.WX_APP_TYPE, PayPlugin.getLastRequest().getTradeType());
        assertFalse(page.isFinishing());

        // Once the Alipay status is set, paying completes. The send page finishes with RESULT_OK
        // and returns the envelope id of the last pay call.
        PayTask.setResultStatusForTests("9000");
        pick(page, "支付宝支付");
        tap(page, R.id.btn_pay);
        await(sendPage::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(sendPage).getResultCode());
        assertEquals(call("pay").get("envelopeId"), shadowOf(sendPage).getResultIntent().getStringExtra("envelopesID"));
    }

    @Test
    public void addingACardChecksThePasswordOrAsksForTheRealName() {
        user("0.00", "123456", "小明");
        PayTypeActivity page = pay("1", "5");
        pick(page, "添加银行卡支付");
        // With a password set, adding a card asks for it and sends payType 4. The add-card tip
        // then names the real name.
        assertEquals(View.VISIBLE, page.findViewById(R.id.gpv_pswd).getVisibility());
        enter(page, "123456");
        assertEquals("4", call("pay").get("payType"));
        AddCardActivity addCard = next(AddCardActivity.class);
        assertEquals("请用小明名下银行储蓄卡", text(addCard, R.id.tv_tips));

        // Without password or real name, picking add card goes straight to certification and
        // closes the pay page.
        user("0.00", null, null);
        PayTypeActivity anonymous = pay("1", "5");
        pick(anonymous, "添加银行卡支付");
        next(CertificationActivity.class);
        assertTrue(anonymous.isFinishing());
    }
}
