/*
 * Checks the red packet history and detail pages against packets seeded on WalletServer. Before
 * each test, packets() adds twelve received packets from u2, each with a single 1.00 share taken
 * by the user, and two sent by the user. list finds a RedPacketHistoryFragment by its "index"
 * argument, 0 for received and 1 for sent, and returns its ListView, or null until that fragment
 * exists. The history test waits on that null before it reads the rows. detail starts
 * RpDetailActivity straight from a blank host page and waits until the list header has its
 * blessing text.
 */
package com.velnetor.neteaselib.wallet;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.velnetor.neteaselib.R;
import com.velnetor.neteaselib.wallet.deposit.RedPacketHistoryFragment;
import com.velnetor.neteaselib.wallet.ui.MyRpActivity;
import com.velnetor.neteaselib.wallet.ui.RpDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import stubs.wallet.WalletServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class RedPacketTest extends WalletTestBase {

    /**
     * Each grab is a string array of taker id, taker name, amount and time, in that order. The
     * sender name follows the sender id, so the user's own packets show the user's name.
     */
    private static WalletServer.Packet packet(String id, String sender, int type, int total, String money, String[]... grabs) {
        WalletServer.Packet packet = new WalletServer.Packet();
        packet.envelopeId = id;
        packet.senderId = sender;
        packet.senderName = sender.equals(USER) ? "小明" : "小红";
        packet.type = type;
        packet.isGroup = 1;
        packet.total = total;
        packet.totalMoney = money;
        for (String[] grab : grabs) packet.grabs.add(grab);
        return packet;
    }

    @Before
    public void packets() {
        for (int i = 1; i <= 12; i++) {
            // i % 2 gives type 1 to the six even values of i, which is the 6 the header's second
            // count expects. Each packet holds one 1.00 share, so the header total comes to 12.00.
            server.packets.add(packet("in" + i, "u2", i % 2, 1, "1.00", new String[]{USER, "小明", "1.00", "2026-01-" + (10 + i)}));
        }
        // out1 is fully taken: three shares of 0.50, 1.20 and 0.30 make up its 2.00, and 1.20 is
        // the largest. out2 has neither of its two shares taken.
        server.packets.add(packet("out1", USER, 1, 3, "2.00", new String[]{"u2", "小红", "0.50", "12:01"},
                new String[]{"u3", "小刚", "1.20", "12:02"}, new String[]{"u4", "小丽", "0.30", "12:03"}));
        server.packets.add(packet("out2", USER, 0, 2, "5.00"));
    }

    private ListView list(MyRpActivity activity, int index) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof RedPacketHistoryFragment && fragment.getArguments().getInt("index") == index) {
                return (ListView) fragment.getView().findViewById(R.id.listView);
            }
        }
        return null;
    }

    @Test
    public void receivedAndSentRedPacketsPageAndOpenTheirDetail() {
        tap(openWallet(), R.id.rl_my_rp);
        MyRpActivity myRp = next(MyRpActivity.class);
        // Waits for more than one row, because the list has a header and a footer around the
        // packet rows.
        await(() -> list(myRp, 0) != null && list(myRp, 0).getAdapter().getCount() > 1);
        ListView received = list(myRp, 0);
        View header = received.getChildAt(0);
        assertEquals("小明", text(header, R.id.tv_name));
        assertEquals("12.00", text(header, R.id.tv_money));
        assertEquals("12", text(header, R.id.tv_receiveRpNum));
        assertEquals("6", text(header, R.id.tv_receiveBestRpNum));
        // The first page holds 10 of the 12 packets, plus the header and footer rows.
        assertEquals(1 + 10 + 1, received.getAdapter().getCount());

        // Scrolling to the last row makes the list ask for the next page. Each loop advances the
        // main looper by 100 ms so the scroll can proceed, until all 12 rows have arrived and the
        // last call asked for page "2".
        received.smoothScrollToPosition(received.getAdapter().getCount() - 1);
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return received.getAdapter().getCount() == 1 + 12 + 1;
        });
        assertEquals("2", server.calls.get(server.calls.size() - 1).get("page"));

        tap(myRp, R.id.ll_out);
        await(() -> list(myRp, 1) != null && list(myRp, 1).getAdapter().getCount() > 1);
        ListView sent = list(myRp, 1);
        // The sent header counts both packets. Row 1 is out1 with its 3/3 taken status, and row 2
        // is out2, shown as expired.
        assertEquals("发出红包2个", text(sent.getChildAt(0), R.id.tv_sendRpNum));
        assertEquals("已领完3/3", text(sent.getChildAt(1), R.id.tv_status));
        assertEquals("已过期", text(sent.getChildAt(2), R.id.tv_status));
        // Clicking out1's row opens its detail, with the packet id passed as the "rpId" extra.
        sent.performItemClick(sent.getChildAt(1), 1, 1);
        assertEquals("out1", next(RpDetailActivity.class).getIntent().getStringExtra("rpId"));
    }

    private RpDetailActivity detail(String rpId) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RpDetailActivity.start2(host, 0, USER, "token-1", rpId, "", "");
        RpDetailActivity detail = next(RpDetailActivity.class);
        // The blessing text fills in only after the server replies, so it marks the detail as
        // loaded.
        await(() -> !text(detail.findViewById(R.id.listView), R.id.tv_bless).isEmpty());
        return detail;
    }

    @Test
    public void theSendersDetailCountsTheSharesAndMarksTheBestLuck() {
        RpDetailActivity detail = detail("out1");
        ListView list = (ListView) detail.findViewById(R.id.listView);
        assertEquals("小明的红包", text(list, R.id.tv_username));
        assertEquals("3个红包共2.00元，1分钟被抢光", text(list, R.id.tv_rp_num));
        // The list holds the header, one row for each of out1's three shares, and a footer.
        assertEquals(1 + 3 + 1, list.getAdapter().getCount());
        // Only the largest share gets the best-luck mark. Row 1 holds the 0.50 share, so its mark
        // is invisible; row 2 holds the 1.20 share, so its mark is visible.
        assertEquals(View.INVISIBLE, list.getChildAt(1).findViewById(R.id.tv_best).getVisibility());
        assertEquals("小刚", text(list.getChildAt(2), R.id.tv_name));
        assertEquals(View.VISIBLE, list.getChildAt(2).findViewById(R.id.tv_best).getVisibility());
    }

    @Test
    public void anotherUsersNormalPacketShowsOnlyOwnShare() {
        // g1 belongs to another user, has two shares of 4.00 in all, and the user took 2.00 of it.
        // Its detail shows only the user's own amount, an empty share count and the header row
        // alone.
        server.packets.add(packet("g1", "u2", 0, 2, "4.00", new String[]{USER, "小明", "2.00", "12:00"}));
        RpDetailActivity detail = detail("g1");
        ListView list = (ListView) detail.findViewById(R.id.listView);
        assertEquals("2.00元", text(list, R.id.tv_rec_amount));
        assertEquals("", text(list, R.id.tv_rp_num));
        assertEquals(1, list.getAdapter().getCount());
    }
}
