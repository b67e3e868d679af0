/*
 * Tests the single and group packet pages: what the amount field shows, what the single or group
 * call sends, and that the pay page follows with the total. Pages open from the base class's
 * intent plus a TargetId, and wait for the message hint from the server's config before typing.
 * The last test walks the amount and count limits through the button's enabled state and the
 * pop-up message.
 */
package com.velnetor.neteaselib.rp;

import android.app.Activity;
import android.widget.EditText;

import com.velnetor.neteaselib.R;
import com.velnetor.neteaselib.rp.ui.PayTypeActivity;
import com.velnetor.neteaselib.rp.ui.SendGroupEnvelopesActivity;
import com.velnetor.neteaselib.rp.ui.SendSingleEnvelopesActivity;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SendRedPacketTest extends RpTestBase {

    private <T extends Activity> T openWithConfig(Class<T> cls) {
        T page = open(cls, intent(cls).putExtra("TargetId", "friend-9"));
        await(() -> "新年快乐，万事如意！".equals(((EditText) page.findViewById(R.id.et_message)).getHint().toString()));
        return page;
    }

    @Test
    public void singlePacketGoesToPay() {
        server.account(USER).balance = "50.00";
        SendSingleEnvelopesActivity page = openWithConfig(SendSingleEnvelopesActivity.class);

        type(page, R.id.et_amount, "5");
        assertEquals("5.00", text(page, R.id.tv_amount));
        tap(page, R.id.btn_putin);

        // With the message left empty, the summary sent is the hint text, and the amount goes out
        // with two decimals.
        Map<String, String> sent = call("single");
        assertEquals("5.00", sent.get("amount"));
        assertEquals("新年快乐，万事如意！", sent.get("summary"));
        assertEquals("friend-9", sent.get("targetId"));
        PayTypeActivity pay = next(PayTypeActivity.class);
        assertEquals("5.00", text(pay, R.id.tv_redenvelope_amount));
        assertEquals("星云红包", text(pay, R.id.tv_redenvelope_name));

        // the next packet sends the saved name too
        SendSingleEnvelopesActivity again = openWithConfig(SendSingleEnvelopesActivity.class);
        type(again, R.id.et_amount, "6");
        // Clearing the recorded calls makes call wait for this new single call instead of
        // returning the earlier one.
        server.calls.clear();
        tap(again, R.id.btn_putin);
        assertEquals("星云红包", call("single").get("envelopeName"));
    }

    @Test
    public void groupPacketIsLuckyOrNormalThenGoesToPay() {
        SendGroupEnvelopesActivity page = openWithConfig(SendGroupEnvelopesActivity.class);

        type(page, R.id.et_count, "3");
        type(page, R.id.et_amount, "6");
        assertEquals("6.00", text(page, R.id.tv_amount));
        // In the default mode the amount typed is the total, 6.00. In normal mode it is per
        // packet, so the total is 3 × 6.00 = 18.00, and the call sends type 0 with 6.00.
        tap(page, R.id.tv_change_type);
        assertEquals(string(R.string.normal_rp), text(page, R.id.tv_rp_type));
        assertEquals("18.00", text(page, R.id.tv_amount));
        tap(page, R.id.btn_putin);

        Map<String, String> sent = call("group");
        assertEquals("3", sent.get("number"));
        assertEquals("0", sent.get("type"));
        assertEquals("6.00", sent.get("amount"));
        PayTypeActivity pay = next(PayTypeActivity.class);
        assertEquals("18.00", text(pay, R.id.tv_redenvelope_amount));
    }

    @Test
    public void amountLimits() {
        SendSingleEnvelopesActivity single = openWithConfig(SendSingleEnvelopesActivity.class);
        type(single, R.id.et_amount, "200");
        assertTrue(single.findViewById(R.id.btn_putin).isEnabled());
        type(single, R.id.et_amount, "200.01");
        assertFalse(single.findViewById(R.id.btn_putin).isEnabled());
        // Each check goes back to 200 first, so a disabled button comes from the new value alone.
        type(single, R.id.et_amount, "200");
        type(single, R.id.et_amount, "0");
        assertFalse(single.findViewById(R.id.btn_putin).isEnabled());
        type(single, R.id.et_amount, "200");
        type(single, R.id.et_amount, "");
        assertFalse(single.findViewById(R.id.btn_putin).isEnabled());

        SendGroupEnvelopesActivity group = openWithConfig(SendGroupEnvelopesActivity.class);
        type(group, R.id.et_count, "101");
        type(group, R.id.et_amount, "10");
        assertEquals("一次最多可发100个红包", text(group, R.id.pop_message));
        type(group, R.id.et_count, "3");
        // 0.02 spread over three packets is about 0.0067 each, which is under 0.01.
        type(group, R.id.et_amount, "0.02");
        assertEquals("单个红包金额不可低于0.01元", text(group, R.id.pop_message));
        assertFalse(group.findViewById(R.id.btn_putin).isEnabled());
        // 601 over three packets is about 200.33 each, which is over 200.00. 600 gives exactly
        // 200.00, which is allowed.
        type(group, R.id.et_amount, "601");
        assertEquals("单个红包金额不可超过200.00元", text(group, R.id.pop_message));
        type(group, R.id.et_amount, "600");
        assertTrue(group.findViewById(R.id.btn_putin).isEnabled());
    }
}
