package com.sydevia.app.widget;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.renrenex.core.network.RequestCallback;
import com.renrenex.core.widget.ProgressImageView;
import com.sydevia.app.AppTestBase;
import com.sydevia.app.R;
import com.sydevia.app.comments.UserCommentsActivity;
import com.sydevia.app.home.AdWebViewActivity;
import com.sydevia.app.rest.RestApi;
import com.sydevia.app.rest.dto.DTOCreateOrder;
import com.sydevia.app.technician.TechnicianDetailTest;
import com.sydevia.app.technician.VideoPlayActivity;

import org.junit.Test;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import cn.jzvd.JZVideoPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MediaAndMessagesTest extends AppTestBase {

    @Test
    public void videoPlaysFromTheVideoHostAndBackLeaves() {
        VideoPlayActivity screen = open(VideoPlayActivity.class, new Intent().putExtra("url", "video/1.mp4")
                .putExtra("cover_image", backend.url() + "img/video.png"));
        JZVideoPlayer player = (JZVideoPlayer) screen.findViewById(R.id.video_player);
        assertEquals(backend.url() + "video/1.mp4", player.getCurrentUrl());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void galleryOpensOnTheGivenPhotoAndReturnsTheOneShown() {
        ImageGalleryActivity gallery = open(ImageGalleryActivity.class, new Intent()
                .putExtra("images", new ArrayList<>(Arrays.asList("img/tech.png", "img/shop.png", "img/store.png")))
                .putExtra("index", 2));
        ViewPager pager = (ViewPager) gallery.findViewById(R.id.pager);
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // a tap on the photo closes the gallery
        ImageView photo = ((ProgressImageView) TechnicianDetailTest.shown(pager)).getImageView();
        await(() -> photo.getDrawable() != null);
        long t = SystemClock.uptimeMillis();
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, 50, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(1, shadowOf(gallery).getResultCode());
        assertEquals(2, shadowOf(gallery).getResultIntent().getIntExtra("index", -1));
    }

    @Test
    public void systemMessageIsShownAndMarkedRead() {
        loginActiveUser();
        TitleContentDetailActivity screen = open(TitleContentDetailActivity.class, new Intent()
                .putExtra("title", "新店上线").putExtra("content", "福原御殿现已开放预约。").putExtra("MessageId", "2"));
        assertEquals("新店上线", text(screen, R.id.title));
        assertEquals("福原御殿现已开放预约。", text(screen, R.id.content));
        await(() -> backend.lastParams("user/readSysMessage") != null);
        assertEquals("2", backend.lastParams("user/readSysMessage").get("message_id"));
        tap(screen, R.id.close);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void adPageLoadsTheAddressInTheAppLanguage() {
        AdWebViewActivity screen = open(AdWebViewActivity.class, new Intent().putExtra("title", "月の庭")
                .putExtra("url", backend.url() + "ad/1"));
        assertEquals("月の庭", text(screen, R.id.mTitleText));
        String loaded = shadowOf((WebView) screen.findViewById(R.id.container_webview)).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(backend.url() + "ad/1?lang="));
        assertTrue(loaded, loaded.length() > (backend.url() + "ad/1?lang=").length());
    }

    @Test
    public void commentOnAFinishedOrder() {
        loginActiveUser();
        int order = bookedAndArrivedOrder();
        UserCommentsActivity screen = open(UserCommentsActivity.class, new Intent().putExtra("id", "" + order));
        int[] bars = {R.id.ratingbar, R.id.ratingbar_photo, R.id.shop_status, R.id.playtype};
        int[] stars = {5, 4, 3, 5};
        for (int i = 0; i < 4; i++) tap(((ViewGroup) screen.findViewById(bars[i])).getChildAt(stars[i] - 1));
        type(screen.findViewById(R.id.comment), "很满意");
        // not finished yet: the server says no and the screen stays
        tap(screen, R.id.submit);
        await(() -> lastToastOrNull() != null);
        assertTrue(!screen.isFinishing());
        call(cb -> RestApi.getContext().finishOrder("" + order, cb));
        tap(screen, R.id.submit);
        awaitToast(string(R.string.comment_success));
        assertTrue(screen.isFinishing());
        assertEquals("[5,4,3,5]", backend.lastParams("user/comment").get("scores"));
        assertEquals("很满意", backend.lastParams("user/comment").get("content"));
    }

    /** An order for tomorrow, paid, confirmed and arrived at, as the order screens and the shop leave it. */
    private int bookedAndArrivedOrder() {
        DTOCreateOrder created = call(cb -> RestApi.getContext().createOrder("1", "0",
                LocalDate.now().plusDays(1).toString(), "13", cb));
        int id = backend.lastOrderId();
        backend.markOrderPaid(id);
        backend.confirmOrder(id);
        backend.arriveOrder(id);
        return id;
    }

    private <T> T call(java.util.function.Consumer<RequestCallback<T>> request) {
        AtomicBoolean done = new AtomicBoolean();
        Object[] result = new Object[1];
        request.accept(new RequestCallback<T>() {
            @Override
            public void onSuccess(Object tag, T value) {
                result[0] = value;
                done.set(true);
            }

            @Override
            public void onError(int code, String message) {
                throw new AssertionError(code + " " + message);
            }
        });
        await(done::get);
        @SuppressWarnings("unchecked") T value = (T) result[0];
        return value;
    }
}
