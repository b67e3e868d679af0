/*
 * Drives the system-message list, the older user-message list and push handling against the test
 * backend. A helper lays the list out at a fixed size so its children can be read. Another drags
 * the frame down and steps the main looper by hand until a condition set by the caller holds. The
 * system-message test deletes messages on the server between refreshes, so each reload shows fewer
 * rows, ending in one empty placeholder. The push test sends the screen to the background so
 * pushes become notifications, then brings it back so pushes become confirm dialogs. Last, it
 * opens the saved intents of the notifications and checks the read call and the unread count.
 */
package com.sydevia.app.news;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sydevia.app.AppTestBase;
import com.sydevia.app.FozokuConstants;
import com.sydevia.app.R;
import com.sydevia.app.order.OrderDetailActivity;
import com.sydevia.app.rest.RestApi;
import com.sydevia.app.settings.SettingsActivity;
import com.sydevia.app.widget.TitleContentDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The system messages and the user messages, and the push messages that lead to them.
 */
public class MessagesTest extends AppTestBase {

    /**
     * Application context used to build the intents and to reach the notification manager.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private static RecyclerView list(android.app.Activity screen) {
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.mine_news_recyclerview);
        // Measuring and laying out at a fixed 480 by 1600 on every call makes the recycler view
        // attach children for its current data. getChildCount and getChildAt then reflect the
        // latest load.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list;
    }

    /**
     * A finger pulls the list down and lets go. The header scrolls by the looper's clock, reposting itself until it
     * is done, so the clock moves on in small steps, one task each, until the list shows the reload (the condition)
     * and the header is back.
     */
    private static void pullToRefresh(android.app.Activity screen, BooleanSupplier reloaded) throws InterruptedException {
        View frame = screen.findViewById(R.id.main_frame);
        // All events share one down time and event time t; only the coordinates differ.
        long t = SystemClock.uptimeMillis();
        // Down at y=10, then nine moves from 60 to 460 in 50-pixel steps, then up at 460: a
        // 450-pixel downward drag.
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 60; y <= 460; y += 50) {
            frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 460, 0));
        long deadline = System.currentTimeMillis() + 10_000;
        // after counts down only on passes where the condition already holds. The loop therefore
        // runs until the reload shows, then 300 more looper tasks so the header can scroll back.
        // The 10-second wall-clock deadline fails the test if that never happens.
        for (int after = 300; after > 0; after -= reloaded.getAsBoolean() ? 1 : 0) {
            assertTrue("no reload", System.currentTimeMillis() < deadline);
            // Each pass moves the fake clock 10 ms and runs a single queued task, so the header's
            // self-reposting scroll advances one step at a time.
            ShadowSystemClock.advanceBy(Duration.ofMillis(10));
            shadowOf(Looper.getMainLooper()).runOneTask();
            // While the reload has not shown, a 1 ms sleep gives other threads time to deliver
            // their results.
            if (!reloaded.getAsBoolean()) Thread.sleep(1);
        }
    }

    private void deleteOnServer(String id) {
        // Deletes the message through the app's own API call, so the next reload gets one message
        // fewer.
        reply(cb -> RestApi.getContext().deleteSystemMessage(id, cb));
    }

    @Test
    public void systemMessagesListOpenMarkReadRefreshAndShowEmpty() throws InterruptedException {
        loginActiveUser();
        SystemMessageActivity messages = open(SystemMessageActivity.class, new Intent(app, SystemMessageActivity.class));
        // Three messages at the start. The first row shows the order_status mark, which is gone
        // once the message is read and the list reloaded.
        await(() -> list(messages).getChildCount() == 3);
        View first = list(messages).getChildAt(0);
        assertEquals("欢迎", text(first, R.id.title));
        assertEquals(View.VISIBLE, first.findViewById(R.id.order_status).getVisibility());

        tap(first);
        TitleContentDetailActivity detail = next(TitleContentDetailActivity.class);
        assertEquals("欢迎", text(detail, R.id.title));
        assertEquals("欢迎使用本应用，祝您旅途愉快。", text(detail, R.id.content));
        // The read call for message 1 is made after the detail opens, so the test waits for the
        // backend to see it.
        await(() -> backend.lastParams("user/readSysMessage") != null);
        assertEquals("1", backend.lastParams("user/readSysMessage").get("message_id"));

        deleteOnServer("2");
        // With message 2 deleted, two rows remain. The refresh also reloads message 1, which is
        // now read.
        pullToRefresh(messages, () -> list(messages).getChildCount() == 2);
        assertEquals(View.GONE, list(messages).getChildAt(0).findViewById(R.id.order_status).getVisibility());

        deleteOnServer("1");
        deleteOnServer("3");
        // A single message would also give one row, so the wait also needs the console view that
        // only the empty placeholder row has.
        pullToRefresh(messages, () -> list(messages).getChildCount() == 1 && list(messages).getChildAt(0).findViewById(R.id.console) != null);
        assertEquals(string(R.string.empty_content), text(list(messages).getChildAt(0), R.id.console));
    }

    @Test
    public void theDeprecatedUserMessageScreenStillLoadsItsList() {
        loginActiveUser();
        MineNewsActivity news = open(MineNewsActivity.class, new Intent(app, MineNewsActivity.class));
        await(() -> backend.lastParams("user/getMessages") != null);
        // This screen asks for page "0" first.
        assertEquals("0", backend.lastParams("user/getMessages").get("page"));
        await(() -> list(news).getChildCount() == 1);
        assertEquals(string(R.string.empty_content), text(list(news).getChildAt(0), R.id.console));
    }

    @Test
    public void aPushOpensTheOrderInTheForegroundAndAsANotificationInTheBackground() {
        loginActiveUser();
        // setup creates, starts and resumes the screen, so it can be sent to the background and
        // back.
        ActivityController<SettingsActivity> screen = Robolectric.buildActivity(SettingsActivity.class).setup();

        // the user has left the app before its first push: system messages (type 0) become notifications that open
        // the screen of their kind
        screen.pause().stop();
        push("{\"title\":\"欢迎\",\"content\":\"欢迎使用本应用\",\"num\":4,\"message_id\":\"1\",\"type\":0,\"message_type\":1}");
        push("{\"title\":\"推荐\",\"num\":4,\"message_id\":\"3\",\"type\":0,\"message_type\":4,\"message_attachment\":\""
                + backend.url() + "home/serviceRule\"}");
        NotificationManager manager = (NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE);
        // The notification id is the hash code of the message id string, so message 1 is found
        // under "1".hashCode().
        Notification text = shadowOf(manager).getNotification("1".hashCode());
        assertEquals("欢迎", shadowOf(text).getContentTitle().toString());

        // in the foreground an order push asks whether to open the order
        screen.start().resume();
        push("{\"title\":\"订单\",\"content\":\"商家已确认\",\"num\":5,\"message_id\":\"7\",\"type\":1,\"order_id\":\"12\"}");
        // The num field of the push becomes the global unread count.
        assertEquals(5, FozokuConstants.pushCount);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("商家已确认", text(dialog.getWindow().getDecorView(), R.id.global_dialog_content));
        tap(dialog.findViewById(R.id.global_dialog_confirm));
        Intent order = shadowOf(app).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("12", order.getStringExtra("id"));
        assertEquals("7", order.getStringExtra("MessageId"));
        // and a system message asks too, then opens the screen of its kind
        push("{\"title\":\"欢迎\",\"content\":\"再次欢迎\",\"num\":5,\"message_id\":\"9\",\"type\":0,\"message_type\":1}");
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("再次欢迎", text(dialog.getWindow().getDecorView(), R.id.global_dialog_content));
        tap(dialog.findViewById(R.id.global_dialog_confirm));
        assertEquals(TitleContentDetailActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // The notification of message 1, looked up earlier, still holds its pending intent.
        // Opening the saved intent shows the message and marks it read.
        Intent opened = shadowOf(text.contentIntent).getSavedIntent();
        assertEquals(TitleContentDetailActivity.class.getName(), opened.getComponent().getClassName());
        open(TitleContentDetailActivity.class, opened);
        await(() -> backend.lastParams("user/readSysMessage") != null);
        assertEquals("1", backend.lastParams("user/readSysMessage").get("message_id"));
        // the unread count the server answers (2 system messages left) replaces the pushed one
        await(() -> FozokuConstants.pushCount == 2);

        // Message 3 has message_type 4 and an attachment link, so its notification opens the web
        // view of recommendations.
        Intent recommended = shadowOf(shadowOf(manager).getNotification("3".hashCode()).contentIntent).getSavedIntent();
        assertEquals(SystemRecommendsWebViewActivity.class.getName(), recommended.getComponent().getClassName());
        SystemRecommendsWebViewActivity page = open(SystemRecommendsWebViewActivity.class, recommended);
        // The page loads the attachment URL with lang=zh_cn appended as a query.
        assertEquals(backend.url() + "home/serviceRule?lang=zh_cn",
                shadowOf((android.webkit.WebView) page.findViewById(R.id.container_webview)).getLastLoadedUrl());
        // Opening it marks message 3 read as well, and the count the server answers drops to 1.
        await(() -> "3".equals(backend.lastParams("user/readSysMessage").get("message_id")));
        await(() -> FozokuConstants.pushCount == 1);
    }
}
