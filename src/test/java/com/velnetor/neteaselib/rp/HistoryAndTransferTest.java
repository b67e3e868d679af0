/*
 * Tests the red-packet history page and the transfer detail page against the server from the base
 * class. Helpers add packets and transfers to the server's lists before a page opens, and that
 * page then fetches them. The history test drags the received list with touch events to load a
 * second page, then switches to the sent tab. The transfer test accepts one transfer, returns
 * another and views one the user sent.
 */
package com.velnetor.neteaselib.rp;

import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.velnetor.neteaselib.R;
import com.velnetor.neteaselib.rp.ui.MyRpActivity;
import com.velnetor.neteaselib.rp.ui.TransDetailActivity;

import org.junit.Test;

import stubs.wallet.RpServer;
import stubs.wallet.WalletServer;

import static org.junit.Assert.assertEquals;

/**
 * My red packets, received and sent, and the detail of a transfer.
 */
public class HistoryAndTransferTest extends RpTestBase {

    /**
     * Adds a one-share packet whose envelope id is E plus the list size before the add (E0, E1 and
     * so on). With a grabber, the one grab row takes the whole amount, so the packet is fully
     * taken.
     */
    private void packet(String sender, String senderName, int type, String money, String grabber) {
        WalletServer.Packet p = new WalletServer.Packet();
        p.envelopeId = "E" + server.packets.size();
        p.senderId = sender;
        p.senderName = senderName;
        p.type = type;
        p.total = 1;
        p.totalMoney = money;
        if (grabber != null) p.grabs.add(new String[]{grabber, "小明", money, "2026-01-02 08:00"});
        server.packets.add(p);
    }

    /** Drags the list up by its height, as a finger would. */
    private static void scrollUp(ListView list) {
        // All events share down time t. The ten moves are 10 ms apart and each raises y by a tenth
        // of the height, from height-1 to -1, so the list is dragged through its full height.
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, list.getHeight() - 1, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x,
                    list.getHeight() - 1 - i * list.getHeight() / 10f, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, 0, 0));
        idle();
    }

    @Test
    public void myRedPacketsPageThroughReceivedAndShowSent() {
        // Twelve received packets of 1.50 give the 18.00 total and the count of 12. The packet the
        // user sends is type 1 and 8.00, is grabbed by f1, and appears only on the sent tab.
        for (int i = 0; i < 12; i++) packet("f" + i, "朋友" + i, i % 2, "1.50", USER);
        packet(USER, "小明", 1, "8.00", "f1");
        MyRpActivity page = start(MyRpActivity.class, host -> MyRpActivity.start(host, USER, "token-1"));

        await(() -> "18.00".equals(text(page, R.id.tv_money)));
        assertEquals("小明", text(page, R.id.tv_name));
        assertEquals("12", text(page, R.id.tv_receiveRpNum));
        ListView received = (ListView) page.findViewById(R.id.listView);
        // Only ten of the twelve rows come on the first page. After one drag, the second request
        // carries page 2 and the count becomes 1 + 12 + 1.
        assertEquals(1 + 10 + 1, received.getCount());
        scrollUp(received);
        await(() -> received.getCount() == 1 + 12 + 1);
        assertEquals("2", call("receiveHistory").get("page"));
        scrollUp(received);
        // With all twelve loaded, another drag leaves the end-of-list text in the last child.
        assertEquals(string(R.string.to_buttom), text(received.getChildAt(received.getChildCount() - 1), R.id.tv_title));

        tap(page, R.id.ll_out);
        // The sent list is the container's second child. Its position 0 is not a packet, so the
        // row is read from position 1.
        ListView sent = (ListView) ((ViewGroup) page.findViewById(R.id.fl_container)).getChildAt(1);
        await(() -> "发出红包1个".equals(text(sent, R.id.tv_sendRpNum)));
        View row = sent.getAdapter().getView(1, null, sent);
        assertEquals("拼手气红包", text(row, R.id.tv_rp_type));
        assertEquals("8.00元", text(row, R.id.tv_mount));
        assertEquals("已领完1/1", text(row, R.id.tv_status));
    }

    private RpServer.Transfer transfer(String orderNo, String from, String fromName, String to, String toName) {
        RpServer.Transfer t = new RpServer.Transfer();
        t.orderNo = orderNo;
        t.senderId = from;
        t.senderName = fromName;
        t.receiverId = to;
        t.receiverName = toName;
        // Every transfer carries 66.00, which detail waits for as the sign that the page has
        // loaded.
        t.amount = "66.00";
        server.rp.transfers.add(t);
        return t;
    }

    private TransDetailActivity detail(String orderNo) {
        TransDetailActivity page = open(TransDetailActivity.class,
                intent(TransDetailActivity.class).putExtra("transferOrder", orderNo));
        await(() -> "66.00".equals(text(page, R.id.tv_trans_money)));
        return page;
    }

    @Test
    public void aTransferIsReceivedOrReturnedAfterConfirming() {
        RpServer.Transfer received = transfer("T1", "f1", "张三", USER, "小明");
        TransDetailActivity page = detail("T1");
        // An unsettled transfer to the user shows the confirm panel. Confirming closes the page
        // and the server sets state 1.
        assertEquals("待确认收钱", text(page, R.id.tv_trans_state));
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_confirm_collect_money).getVisibility());
        tap(page, R.id.btn_trans_finish);
        await(page::isFinishing);
        assertEquals(1, received.state);

        RpServer.Transfer returned = transfer("T2", "f1", "张三", USER, "小明");
        TransDetailActivity second = detail("T2");
        // The return link is the first clickable span of this tip. It opens a dialog fragment
        // tagged with the activity name, and the dialog's right button returns the transfer,
        // giving state 2.
        TextView tip = (TextView) second.findViewById(R.id.tv_trans_reback_tip);
        ((Spanned) tip.getText()).getSpans(0, tip.length(), ClickableSpan.class)[0].onClick(tip);
        idle();
        View dialog = ((DialogFragment) second.getSupportFragmentManager()
                .findFragmentByTag("TransDetailActivity")).getDialog().getWindow().getDecorView();
        assertEquals("确定退还张三的转账吗？", text(dialog, R.id.tv_message));
        tap(dialog.findViewById(R.id.btn_right));
        await(second::isFinishing);
        assertEquals(2, returned.state);

        transfer("T3", USER, "小明", "f2", "李四");
        TransDetailActivity mine = detail("T3");
        // For a transfer the user sent, the state names the receiver and the confirm panel is
        // gone.
        assertEquals("待李四确认收钱", text(mine, R.id.tv_trans_state));
        assertEquals(View.GONE, mine.findViewById(R.id.ll_confirm_collect_money).getVisibility());
    }
}
