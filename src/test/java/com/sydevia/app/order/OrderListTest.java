/*
 * Opens the order tab of the main screen and reads the list on the pager's current page. The first
 * test builds six orders in different states on the backend and checks each row's buttons. It then
 * covers the second page load, where each button leads, and the deletion of the cancelled order.
 * The second test switches status tabs, checks the order_type filter sent, and reloads by pulling.
 */
package com.sydevia.app.order;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.NimUIKit;
import com.sydevia.app.R;
import com.sydevia.app.comments.UserCommentsActivity;
import com.sydevia.app.home.MainActivity;
import com.sydevia.app.order.adapter.OrderNavigatorAdapter;
import com.sydevia.app.rest.RestApi;
import com.sydevia.app.store.StoreMapActivity;
import com.vondear.rxtools.view.dialog.RxDialogSureCancel;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

public class OrderListTest extends OrderTestBase {

    @Before
    public void noChatYet() {
        // Resets the last chat session, so getLastP2PSessionAccount reports only the session a tap
        // in this test opens.
        NimUIKit.startP2PSession(null, null);
    }

    private MainActivity orders() {
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        tap(main, R.id.tab_order);
        return main;
    }

    private static RecyclerView list(MainActivity main) {
        ViewPager pager = main.findViewById(R.id.observable_viewpager);
        // The list belongs to the fragment of the pager's current page, so it must be looked up
        // again after a tab switch.
        return ((OrderNavigatorAdapter) pager.getAdapter()).getItemAt(pager.getCurrentItem()).getView().findViewById(R.id.recyclerview);
    }

    /** The orders in the list, shown or scrolled off. */
    private static int rows(RecyclerView list) {
        // Counts the adapter's data, not child views, so rows scrolled off still count. It is 0
        // before an adapter is set.
        return list.getAdapter() == null ? 0 : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    private static void tab(MainActivity main, int index) {
        // The strip's first child holds one view per tab, and index picks one of them.
        tap(((ViewGroup) ((ViewGroup) main.findViewById(R.id.sliding_tab)).getChildAt(0)).getChildAt(index));
    }

    @Test
    public void theOrderListShowsEachOrderWithTheButtonsOfItsStatus() {
        loginActiveUser();
        int[] ids = new int[6];
        // Orders at 13 to 17: order 0 paid; order 1 also confirmed; orders 2 and 3 also arrived;
        // order 4 never paid. Order 3 is finished and order 4 cancelled below, and ids[5] is an
        // unpaid order at 18.
        for (int i = 0; i < 5; i++) {
            ids[i] = Integer.parseInt(book(13 + i));
            if (i < 4) backend.markOrderPaid(ids[i]);
            if (i > 0 && i < 4) backend.confirmOrder(ids[i]);
            if (i > 1 && i < 4) backend.arriveOrder(ids[i]);
        }
        reply(cb -> RestApi.getContext().finishOrder(ids[3] + "", cb));
        reply(cb -> RestApi.getContext().cancelOrder(ids[4] + "", cb));
        ids[5] = Integer.parseInt(book(18));
        // newest first: 0 unpaid, 20 cancelled, 4 completed, 3 arrived, 2 confirmed | next page: 1 paid

        MainActivity main = orders();
        RecyclerView list = list(main);
        await(() -> rows(list) == 5);
        // The first request is for page 1, and it brings five orders.
        assertEquals("1", backend.lastParams("user/getOrderInfos").get("page"));
        assertEquals(string(R.string.immediately_pay), text(row(list, 0), R.id.pay_btn));
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.delete_btn).getVisibility());
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.comment).getVisibility());
        assertEquals(string(R.string.look_tickets), text(row(list, 3), R.id.pay_btn));
        assertEquals(View.VISIBLE, row(list, 4).findViewById(R.id.road_card).getVisibility());
        // The result is unused; the wait below expects the sixth order, the paid one, to arrive
        // with page 2.
        row(list, 5);
        await(() -> rows(list) == 6);
        assertEquals("2", backend.lastParams("user/getOrderInfos").get("page"));
        assertEquals(string(R.string.contact_customer_service), text(row(list, 5), R.id.pay_btn));

        tap(row(list, 0).findViewById(R.id.pay_btn));
        // Row 0 is the newest order, ids[5], which is still unpaid.
        assertEquals(ids[5] + "", next(SelectPaymentActivity.class).getIntent().getStringExtra("id"));
        tap(row(list, 2).findViewById(R.id.comment));
        assertEquals(ids[3] + "", next(UserCommentsActivity.class).getIntent().getStringExtra("id"));
        tap(row(list, 3).findViewById(R.id.pay_btn));
        assertEquals(ids[2] + "", next(OrderTicketActivity.class).getIntent().getStringExtra("id"));
        tap(row(list, 4).findViewById(R.id.pay_btn));
        assertEquals("桜の湯", next(StoreMapActivity.class).getIntent().getStringExtra("shop_name"));
        tap(row(list, 5).findViewById(R.id.pay_btn));
        // The button on the paid order's row opens chat with the service account.
        assertEquals("service1", NimUIKit.getLastP2PSessionAccount());
        tap(row(list, 5));
        // Tapping the row itself opens the detail of ids[0].
        assertEquals(ids[0] + "", next(OrderDetailActivity.class).getIntent().getStringExtra("id"));

        tap(row(list, 1).findViewById(R.id.delete_btn));
        // Confirming deletes the cancelled ids[4] in row 1, and the list drops back to five
        // orders.
        tap(((RxDialogSureCancel) ShadowDialog.getLatestDialog()).getSureView());
        awaitToast(string(R.string.delete_success));
        await(() -> rows(list) == 5);
        assertEquals(ids[4] + "", backend.lastParams("user/deleteOrder").get("order_id"));
    }

    @Test
    public void theTabsFilterByStatusAndAPullReloads() {
        loginActiveUser();
        int paid = Integer.parseInt(book(13));
        backend.markOrderPaid(paid);
        MainActivity main = orders();
        // The strip holds six status tabs.
        assertEquals(6, ((ViewGroup) ((ViewGroup) main.findViewById(R.id.sliding_tab)).getChildAt(0)).getChildCount());
        tab(main, 1);
        RecyclerView unconfirmed = list(main);
        await(() -> rows(unconfirmed) == 1);
        // Tab 1 sends order_type 1 and shows only the paid order.
        assertEquals("1", backend.lastParams("user/getOrderInfos").get("order_type"));
        book(14);
        // The order booked at 14 appears only after pulling the list's parent to reload.
        pull((View) unconfirmed.getParent());
        await(() -> rows(unconfirmed) == 2);

        tab(main, 4);
        RecyclerView refunding = list(main);
        // Tab 4 has no orders, so its only row is the placeholder with the console text.
        await(() -> refunding.findViewById(R.id.console) != null);
        assertEquals(string(R.string.no_order), text(refunding, R.id.console));
        assertEquals("4", backend.lastParams("user/getOrderInfos").get("order_type"));
    }
}
