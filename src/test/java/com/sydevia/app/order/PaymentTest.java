/*
 * Drives the payment screen of a freshly booked order through its four pay channels and checks
 * what the screen shows and what the backend records. The helper payment() logs in, books an order
 * and opens the screen for it, keeping the order id in a field that the tests compare with the
 * backend's recorded parameters. The web channels end on a pay page that the shadow WebView does
 * not load itself, so browse() fetches the page over HTTP and replays its finish and redirect
 * through the page's WebViewClient. Three of the tests end by checking that the order's status on
 * the backend is still 0 after the declined attempts.
 */
package com.sydevia.app.order;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebViewClient;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.sydevia.app.R;
import com.vondear.rxtools.view.dialog.RxDialogSureCancel;
import com.vondear.rxtools.view.dialog.RxDialogWheelYearMonthDay;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import im.delight.android.webview.AdvancedWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

public class PaymentTest extends OrderTestBase {

    /**
     * Set by payment() and by the last test, so it holds only the order booked in the current
     * test; the assertions parse it back to an int for backend.orderStatus.
     */
    private String orderId;

    /**
     * Each call logs in and calls book(13) again, overwriting orderId; the 13 shows up as the
     * 13:00-14:00 service time asserted in the first test.
     */
    private SelectPaymentActivity payment() {
        loginActiveUser();
        orderId = book(13);
        SelectPaymentActivity payment = open(SelectPaymentActivity.class, intent(SelectPaymentActivity.class, "id", orderId));
        // Both conditions are needed: the cost shows that the order loaded, and exactly 4 channel
        // rows let tapChannel index 0 to 3 without running past the layout.
        await(() -> text(payment, R.id.pay_cost).length() > 0
                && ((LinearLayout) payment.findViewById(R.id.pay_type_layout)).getChildCount() == 4);
        return payment;
    }

    /**
     * Indexes follow the row order asserted in the first test; rows 1 and 3 lead to the web pay
     * page and row 2 to the card form.
     */
    private static void tapChannel(SelectPaymentActivity payment, int index) {
        tap(((LinearLayout) payment.findViewById(R.id.pay_type_layout)).getChildAt(index));
    }

    /** What the WebView does with the pay page: loads it with the screen's headers, follows its script, finishes. */
    private static void browse(PayResultActivity page) throws IOException {
        AdvancedWebView view = page.findViewById(R.id.container_webview);
        ShadowWebView shadow = shadowOf(view);
        // Replays the URL and headers the activity last passed to the WebView on a real
        // connection, so the pay page receives the same headers the screen sent.
        HttpURLConnection connection = (HttpURLConnection) new URL(shadow.getLastLoadedUrl()).openConnection();
        shadow.getLastAdditionalHttpHeaders().forEach(connection::setRequestProperty);
        String html;
        // try-with-resources closes the stream even if reading fails, and the whole body is
        // decoded as UTF-8 before the script is searched.
        try (InputStream in = connection.getInputStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        WebViewClient client = shadow.getWebViewClient();
        // The first finish is reported for the page as loaded, before its script runs.
        client.onPageFinished(view, shadow.getLastLoadedUrl());
        // Only the first location.href assignment in double quotes is followed; a page without one
        // skips straight to the second finish below.
        Matcher script = Pattern.compile("location\\.href = \"([^\"]+)\"").matcher(html);
        // A false return means the client left the URL to the WebView, which loads nothing here,
        // so the method stops without a second finish or idling.
        if (script.find() && !client.shouldOverrideUrlLoading(view, script.group(1))) return;
        // Uses whatever URL the shadow last recorded, which changes if the client loaded a new URL
        // while handling the redirect.
        client.onPageFinished(view, shadow.getLastLoadedUrl());
        // Lets work posted by the client, such as the toast and the finish, run before the
        // caller's assertions.
        idle();
    }

    @Test
    public void paymentShowsTheChannelsAndTheOrderUntilItsTimeRunsOut() {
        SelectPaymentActivity payment = payment();
        String[] channels = {string(R.string.alipay), string(R.string.alipay_international),
                string(R.string.visa_pay), string(R.string.union_pay)};
        LinearLayout group = payment.findViewById(R.id.pay_type_layout);
        for (int i = 0; i < channels.length; i++) assertEquals(channels[i], text(group.getChildAt(i), R.id.type_title));
        // The cost is shown with a thousands separator and a yen suffix: 3,000円.
        assertEquals("3,000円", text(payment, R.id.pay_cost));
        assertEquals(DAY + " 13:00-14:00", text(payment, R.id.service_time));
        // Accepts 14:mm or 15:mm, so the window is fifteen minutes of which part may already have
        // passed; the failure message is the shown text.
        assertTrue(text(payment, R.id.countdown_time), text(payment, R.id.countdown_time).matches("1[45]:[0-9]{2}"));

        // the countdown as a shown window has it (Robolectric leaves app windows hidden, where a Chronometer stands still)
        payment.findViewById(R.id.countdown_time).dispatchWindowVisibilityChanged(View.VISIBLE);
        // Fifteen minutes of main-looper time are enough to run the countdown out from either
        // starting value.
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(15));
        awaitToast(string(R.string.pay_over_time_text));
        assertEquals(string(R.string.out_time_order_cancel_hint), text(payment, R.id.countdown_hint));
        // After the timeout a channel tap shows the timeout dialog instead of paying, and
        // confirming it finishes the screen without starting any other activity.
        tapChannel(payment, 0);
        Dialog timedOut = ShadowDialog.getLatestDialog();
        assertEquals(string(R.string.order_pay_out_time_hint), text(timedOut.getWindow().getDecorView(), R.id.global_dialog_content));
        tap(timedOut.findViewById(R.id.global_dialog_confirm));
        assertTrue(payment.isFinishing());
        assertNull(shadowOf(payment).getNextStartedActivity());
    }

    @Test
    public void alipayAnswersUnpaid() {
        SelectPaymentActivity payment = payment();
        tapChannel(payment, 0);
        awaitToast(string(R.string.pay_failed));
        // The Alipay path asks pay/getAliResponse with the order id, and its answer leaves the
        // order at status 0 and the screen open with a pay_failed toast.
        assertEquals(orderId, backend.lastParams("pay/getAliResponse").get("order_id"));
        assertEquals(0, backend.orderStatus(Integer.parseInt(orderId)));
        assertTrue(!payment.isFinishing());
    }

    @Test
    public void theWebPayPagesDecline() throws IOException {
        SelectPaymentActivity payment = payment();
        // Each pair is {row index, expected type parameter}; for rows 1 and 3 the type sent to
        // pay/mdkPay equals the row index, and the same screen serves both rounds because a
        // decline finishes only the pay page.
        for (int[] channel : new int[][]{{1, 1}, {3, 3}}) {
            tapChannel(payment, channel[0]);
            PayResultActivity page = next(PayResultActivity.class);
            browse(page);
            awaitToast("支付失敗，請重試");
            assertTrue(page.isFinishing());
            Map<String, String> sent = backend.lastParams("pay/mdkPay");
            assertEquals(channel[1] + "", sent.get("type"));
            assertEquals(orderId, sent.get("order_id"));
            // The LANG header is read from the recorded request headers of pay/mdkPay, not from
            // the pay page.
            assertEquals("zh_cn", backend.lastHeaders("pay/mdkPay").getFirst("LANG"));
        }
        assertEquals(0, backend.orderStatus(Integer.parseInt(orderId)));
    }

    @Test
    public void aCreditCardIsCheckedSavedAndRemovedButPaymentIsDeclined() throws IOException {
        SelectPaymentActivity payment = payment();
        tapChannel(payment, 2);
        CreditCardPayActivity card = next(CreditCardPayActivity.class);
        await(() -> card.findViewById(R.id.add_card_layout).getVisibility() == View.VISIBLE);
        assertEquals(string(R.string.need_pay) + "3,000円", text(card, R.id.total_amount));
        // With no saved card the add-card form shows and the switch to a new card stays hidden.
        assertEquals(View.GONE, card.findViewById(R.id.use_new_card).getVisibility());

        // An empty form is refused with please_complete_card_info before any request is made.
        tap(card, R.id.pay_btn);
        awaitToast(string(R.string.please_complete_card_info));
        tap(card, R.id.validity_period);
        RxDialogWheelYearMonthDay picker = (RxDialogWheelYearMonthDay) ShadowDialog.getLatestDialog();
        // The expected text is the picker's month, a slash and the year modulo 100, with no zero
        // padding.
        String expiry = picker.getSelectorMonth() + "/" + (picker.getSelectorYear() % 100);
        tap(picker.getSureView());
        assertEquals(expiry, text(card, R.id.validity_period));
        // Fifteen digits draw card_number_length_hint; the sixteen-digit number below is accepted.
        type(card.findViewById(R.id.card_number), "411111111111111");
        type(card.findViewById(R.id.card_type), "123");
        tap(card, R.id.pay_btn);
        awaitToast(string(R.string.card_number_length_hint));
        type(card.findViewById(R.id.card_number), "4111111111111111");
        card.findViewById(R.id.save_switch).performClick(); // a switch has no click listener: it toggles
        tap(card, R.id.pay_btn);
        PayResultActivity page = next(PayResultActivity.class);
        browse(page);
        awaitToast("支付失敗，請重試");
        // A decline finishes both the pay page and the card form, leaving the payment screen for
        // the next round.
        assertTrue(page.isFinishing() && card.isFinishing());
        Map<String, String> sent = backend.lastParams("pay/mdkPay");
        assertEquals("2", sent.get("type"));
        assertEquals("4111111111111111", sent.get("card_number"));
        assertEquals(expiry, sent.get("card_expire"));
        // is_save is "1" because the switch was toggled before paying.
        assertEquals("1", sent.get("is_save"));

        // Second round: the saved card is listed masked to its last four digits, and paying with
        // it sends card_id 1 instead of the card number.
        tapChannel(payment, 2);
        CreditCardPayActivity saved = next(CreditCardPayActivity.class);
        RecyclerView list = saved.findViewById(R.id.card_list);
        await(() -> list.getChildCount() == 1);
        assertEquals("**** **** **** 1111", text(list.getChildAt(0), R.id.card_number));
        tap(saved, R.id.pay_btn);
        browse(next(PayResultActivity.class));
        awaitToast("支付失敗，請重試");
        assertEquals("1", backend.lastParams("pay/mdkPay").get("card_id"));

        // Unbinding needs the confirm dialog; after pay/removeCreditCard with card_id 1 the empty
        // list gives way to the add-card form again.
        tap(list.getChildAt(0).findViewById(R.id.unbind));
        RxDialogSureCancel unbind = (RxDialogSureCancel) ShadowDialog.getLatestDialog();
        tap(unbind.getSureView());
        await(() -> saved.findViewById(R.id.add_card_layout).getVisibility() == View.VISIBLE);
        assertEquals("1", backend.lastParams("pay/removeCreditCard").get("card_id"));
        assertEquals(0, backend.orderStatus(Integer.parseInt(orderId)));
    }

    @Test
    public void anOrderTheServerCallsPaidLeavesPaymentForItsDetail() {
        loginActiveUser();
        orderId = book(13);
        // The order is marked paid before the screen opens, so the screen forwards to
        // OrderDetailActivity with the same id and finishes itself.
        backend.markOrderPaid(Integer.parseInt(orderId));
        SelectPaymentActivity payment = open(SelectPaymentActivity.class, intent(SelectPaymentActivity.class, "id", orderId));
        assertEquals(orderId, next(OrderDetailActivity.class).getIntent().getStringExtra("id"));
        assertTrue(payment.isFinishing());
    }
}
