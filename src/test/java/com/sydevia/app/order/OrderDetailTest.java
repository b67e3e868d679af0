/*
 * Opens the order detail screen for orders the backend has moved to a given status, then checks
 * the progress steps and where their buttons lead. detail waits until the progress list has an
 * adapter with the expected number of rows. Those counts go 1 unpaid, 3 confirmed, 4 arrived and 5
 * finished, with the newest step in row 0. paidOrder books 13:00 and advances the order on the
 * backend one step at a time. Other tests follow the ticket to the gallery, map, chat and road
 * card, and send a comment that is accepted only once.
 */
package com.sydevia.app.order;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Selection;
import android.text.Spannable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.NimUIKit;
import com.renrenex.core.widget.ForegroundImageView;
import com.sydevia.app.R;
import com.sydevia.app.comments.UserCommentsActivity;
import com.sydevia.app.rest.RestApi;
import com.sydevia.app.store.StoreMapActivity;
import com.sydevia.app.widget.ImageGalleryActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import im.delight.android.webview.AdvancedWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderDetailTest extends OrderTestBase {

    @Before
    public void noChatYet() {
        // Resets the last chat session, so getLastP2PSessionAccount reports only a session this
        // test's own tap opens.
        NimUIKit.startP2PSession(null, null);
    }

    private OrderDetailActivity detail(String id, int rows) {
        OrderDetailActivity detail = open(OrderDetailActivity.class, intent(OrderDetailActivity.class, "id", id));
        // The adapter is still null while the order loads, so it is checked before its item count.
        await(() -> progress(detail).getAdapter() != null && progress(detail).getAdapter().getItemCount() == rows);
        return detail;
    }

    private static RecyclerView progress(OrderDetailActivity detail) {
        return detail.findViewById(R.id.order_status_recycler_view);
    }

    private static String html(int id) {
        // The button labels are HTML string resources, so the expected text is the resource
        // rendered without markup.
        return Html.fromHtml(string(id)).toString();
    }

    /** The colour a star draws in its middle: 0 when it draws nothing. */
    private static int middle(View star) {
        // Draws the star into an ARGB_8888 bitmap of its own size and reads the centre pixel. A
        // fully transparent pixel reads as 0.
        Bitmap bitmap = Bitmap.createBitmap(star.getWidth(), star.getHeight(), Bitmap.Config.ARGB_8888);
        star.draw(new Canvas(bitmap));
        return bitmap.getPixel(star.getWidth() / 2, star.getHeight() / 2);
    }

    /** A paid order the shop has taken through these steps (1 paid, 2 confirmed, 3 arrived). */
    private int paidOrder(int status) {
        // Every order made here is for 13:00 on DAY; each status from 2 up adds one backend step
        // on top of payment.
        int id = Integer.parseInt(book(13));
        backend.markOrderPaid(id);
        if (status >= 2) backend.confirmOrder(id);
        if (status >= 3) backend.arriveOrder(id);
        return id;
    }

    @Test
    public void anUnpaidOrderShowsItsOneStepAndIsCancelledFromTheTitleBar() {
        loginActiveUser();
        String id = book(13);
        OrderDetailActivity detail = detail(id, 1);
        View step = progress(detail).getChildAt(0);
        assertEquals("订单已提交", text(step, R.id.order_status_title));
        assertEquals(html(R.string.go_to_pay), text(step, R.id.btn_action));
        // Both chat and ticket stay disabled while the order is unpaid.
        assertFalse(detail.findViewById(R.id.im).isEnabled() || detail.findViewById(R.id.ticket).isEnabled());
        tap(step.findViewById(R.id.btn_action));
        assertEquals(id, next(SelectPaymentActivity.class).getIntent().getStringExtra("id"));

        assertEquals(html(R.string.cancel_order), text(detail, R.id.mRightText));
        // Cancelling from the title bar reopens the detail for the same id and sets the backend
        // status to 20.
        tap(detail, R.id.mRightText);
        awaitToast(string(R.string.cancel_success));
        assertEquals(id, next(OrderDetailActivity.class).getIntent().getStringExtra("id"));
        assertEquals(20, backend.orderStatus(Integer.parseInt(id)));
    }

    @Test
    public void anArrivedOrderIsFinishedAndItsShopChattedWith() {
        loginActiveUser();
        int id = paidOrder(3);
        // Arrived gives four steps, with the arrived title in row 0. The title bar action is
        // hidden at this status.
        OrderDetailActivity detail = detail(id + "", 4);
        assertEquals(View.GONE, detail.findViewById(R.id.mRightText).getVisibility());
        assertEquals(string(R.string.order_status_customer_arrived), text(progress(detail).getChildAt(0), R.id.title));
        tap(detail, R.id.im);
        // The chat button opens a session with the shop's service account.
        assertEquals("service1", NimUIKit.getLastP2PSessionAccount());
        tap(detail, R.id.order_completed_layout);
        awaitToast(string(R.string.order_finished));
        next(OrderDetailActivity.class);
        // Completing moves the order to status 4.
        assertEquals(4, backend.orderStatus(id));
    }

    @Test
    public void aStepTheServerRefusesIsToasted() {
        loginActiveUser();
        int id = paidOrder(3);
        OrderDetailActivity detail = detail(id + "", 4);
        // Finishing the order through the API first makes the later completion tap fail on the
        // server, and the refusal shows as a toast.
        reply(cb -> RestApi.getContext().finishOrder(id + "", cb));
        tap(detail, R.id.order_completed_layout);
        awaitToast("訂單狀態錯誤");
    }

    @Test
    public void theTicketOfAPaidOrderLeadsToTheGalleryTheMapAndTheRoadCard() {
        loginActiveUser();
        int id = paidOrder(2);
        OrderDetailActivity detail = detail(id + "", 3);
        tap(detail, R.id.ticket);
        OrderTicketActivity ticket = next(OrderTicketActivity.class);
        await(() -> "桜の湯".equals(text(ticket, R.id.shop_name)));
        assertEquals("东京都新宿区歌舞伎町1-1-1", text(ticket, R.id.address));
        assertEquals(string(R.string.should_pay_str) + "30,000円", text(ticket, R.id.should_pay));
        // The trade id is the order id with "P" in front.
        assertEquals("P" + text(ticket, R.id.orderId), text(ticket, R.id.order_trade_id));
        assertNotNull(((ImageView) ticket.findViewById(R.id.barcode)).getDrawable());
        TextView address = ticket.findViewById(R.id.address);
        // Selects the first four characters of the address. A touch down anywhere on the screen
        // must clear the selection, leaving start equal to end.
        Selection.setSelection((Spannable) address.getText(), 0, 4);
        ticket.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(address.getSelectionStart(), address.getSelectionEnd());

        tap(ticket, R.id.shop_image);
        List<?> images = (List<?>) next(ImageGalleryActivity.class).getIntent().getSerializableExtra("images");
        // The shop's two images are passed to the gallery.
        assertEquals(2, images.size());
        tap(ticket, R.id.address);
        assertEquals("桜の湯", next(StoreMapActivity.class).getIntent().getStringExtra("shop_name"));
        tap(ticket, R.id.contact_service);
        assertEquals("service1", NimUIKit.getLastP2PSessionAccount());

        tap(ticket, R.id.road_card);
        RoadCardActivity card = next(RoadCardActivity.class);
        ForegroundImageView background = card.findViewById(R.id.card_bg);
        // The card's foreground arrives later, so the test waits for it before tapping.
        await(() -> background.getForeground() != null);
        assertEquals("东京都新宿区歌舞伎町1-1-1", text(card, R.id.address));
        // One tap hides the name and a second tap shows it again, while the foreground stays set.
        tap(background);
        assertEquals(View.INVISIBLE, card.findViewById(R.id.name).getVisibility());
        tap(background);
        assertEquals(View.VISIBLE, card.findViewById(R.id.name).getVisibility());
        assertNotNull(background.getForeground());
    }

    @Test
    public void anUnpaidOrderHasNoTicket() {
        loginActiveUser();
        // A ticket for an unpaid order is refused with a toast, and the screen finishes.
        OrderTicketActivity ticket = open(OrderTicketActivity.class, intent(OrderTicketActivity.class, "id", book(13)));
        awaitToast("訂單狀態錯誤");
        assertTrue(ticket.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theServiceRulesAndAOneTimeCommentOfACompletedOrder() {
        loginActiveUser();
        int id = paidOrder(3);
        // The order is finished through the API, so the detail shows five steps.
        reply(cb -> RestApi.getContext().finishOrder(id + "", cb));
        OrderDetailActivity detail = detail(id + "", 5);
        tap(detail, R.id.rule);
        OrderLetterActivity letter = next(OrderLetterActivity.class);
        assertEquals(backend.url() + "home/serviceRule?lang=zh_cn",
                shadowOf((AdvancedWebView) letter.findViewById(R.id.container_webview)).getLastLoadedUrl());

        // The action button on the newest step of a completed order opens the comment screen.
        tap(progress(detail).getChildAt(0).findViewById(R.id.btn_action));
        UserCommentsActivity comment = next(UserCommentsActivity.class);
        int[] bars = {R.id.ratingbar, R.id.ratingbar_photo, R.id.shop_status, R.id.playtype};
        View star = ((android.view.ViewGroup) comment.findViewById(R.id.ratingbar)).getChildAt(4);
        int empty = middle(star);
        // A nonzero colour shows the empty star draws something at its centre.
        assertNotEquals(0, empty);
        // Taps star index 4 on bars 0 and 2 and index 3 on bars 1 and 3, giving the scores
        // [5,4,5,4] checked below.
        for (int i = 0; i < bars.length; i++) tap(((android.view.ViewGroup) comment.findViewById(bars[i])).getChildAt(4 - i % 2));
        // The fifth star of the first bar, now selected, draws a different centre colour.
        assertNotEquals(empty, middle(star));
        type(comment.findViewById(R.id.comment), "很好");
        tap(comment, R.id.submit);
        awaitToast(string(R.string.comment_success));
        assertEquals("[5,4,5,4]", backend.lastParams("user/comment").get("scores"));
        assertEquals("很好", backend.lastParams("user/comment").get("content"));
        assertTrue(comment.isFinishing());

        // Sending the same comment again is refused. The reopened detail's action button then only
        // toasts that the order was already commented.
        tap(comment, R.id.submit);
        awaitToast("評價提交失敗，請重試");
        OrderDetailActivity again = detail(id + "", 5);
        tap(progress(again).getChildAt(0).findViewById(R.id.btn_action));
        awaitToast(string(R.string.order_commended));
    }
}
