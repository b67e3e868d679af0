/*
 * Books technician 1 through the pay-order screen against the test backend. The first test checks
 * the amounts and hour shown, and the nickname dialog that must be filled before submitting. It
 * also checks the parameters of the order created and the payment screen that follows. The second
 * test books through the API first, then checks both refusals: a new order while one is unpaid,
 * and an hour a paid order already holds.
 */
package com.sydevia.app.order;

import com.sydevia.app.R;
import com.sydevia.app.rest.RestApi;
import com.vondear.rxtools.view.dialog.RxDialogEditSureCancel;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class BookingTest extends OrderTestBase {

    @Test
    public void bookingATechnicianCreatesTheOrderAndOpensPayment() {
        loginActiveUser();
        PayOrderActivity pay = open(PayOrderActivity.class, payOrderIntent("1", DAY, 13));
        // The wait needs both the loaded total and the placeholder nickname before the other
        // fields are read.
        await(() -> "33,000円".equals(text(pay, R.id.total_amount_top)) && string(R.string.input_your_nickname).equals(text(pay, R.id.nickname)));
        assertEquals("3,000円", text(pay, R.id.booking_amount_top));
        assertEquals("30,000円", text(pay, R.id.should_pay));
        assertEquals(DAY + " 13:00", text(pay, R.id.time));

        tap(pay, R.id.letters);
        next(OrderLetterActivity.class);
        tap(pay, R.id.submit_btn);
        RxDialogEditSureCancel dialog = (RxDialogEditSureCancel) ShadowDialog.getLatestDialog();
        assertEquals("", dialog.getEditText().getText().toString());
        // An empty nickname is refused with a toast, and the same dialog takes the second try.
        type(dialog.getEditText(), "");
        tap(dialog.getSureView());
        awaitToast(string(R.string.warming_fill_appelation_str));
        type(dialog.getEditText(), "Taro");
        tap(dialog.getSureView());
        await(() -> "Taro".equals(text(pay, R.id.nickname)));
        // The nickname reaches the server as appellation through user/setProfile.
        assertEquals("Taro", backend.lastParams("user/setProfile").get("appellation"));

        tap(pay, R.id.submit_btn);
        SelectPaymentActivity payment = next(SelectPaymentActivity.class);
        Map<String, String> sent = backend.lastParams("pay/createOrder");
        assertEquals("1", sent.get("tech_id"));
        assertEquals(DAY, sent.get("day"));
        assertEquals("13", sent.get("start_hour"));
        // img_index 0 comes from the imageIndex extra that payOrderIntent puts in the bundle.
        assertEquals("0", sent.get("img_index"));
        assertEquals(backend.lastOrderId() + "", payment.getIntent().getStringExtra("id"));
        // The new order is stored with status 0.
        assertEquals(0, backend.orderStatus(backend.lastOrderId()));
    }

    @Test
    public void aTakenHourOrASecondUnpaidOrderIsRefused() {
        loginActiveUser();
        // With the appellation already set, the pay screen shows it as the nickname, and
        // submitting skips the dialog.
        reply(cb -> RestApi.getContext().setAppellation("Taro", cb));
        // This order at 13:00 stays unpaid until markOrderPaid below, so the order for 14:00 is
        // refused.
        int paid = Integer.parseInt(book(13));
        PayOrderActivity second = open(PayOrderActivity.class, payOrderIntent("1", DAY, 14));
        await(() -> "Taro".equals(text(second, R.id.nickname)));
        tap(second, R.id.submit_btn);
        awaitToast("有尚未付款的訂單，無法創建新的訂單");

        backend.markOrderPaid(paid);
        PayOrderActivity taken = open(PayOrderActivity.class, payOrderIntent("1", DAY, 13));
        await(() -> "Taro".equals(text(taken, R.id.nickname)));
        tap(taken, R.id.submit_btn);
        awaitToast("該技師此時間段已被預訂，請重新下單");
        // The refused attempt created no order: the last id is still the paid one, and the pay
        // screen stays open for another pick.
        assertEquals(paid, backend.lastOrderId());
        assertFalse(taken.isFinishing());
    }
}
