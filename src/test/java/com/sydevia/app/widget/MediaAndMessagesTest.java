/*
 * Opens media screens with hand-built intents and checks what they show or return. The video
 * player resolves a relative path against the backend URL, the gallery opens from an index extra
 * and returns the shown photo on a tap, and the ad page loads its address with a language query.
 * The gallery test builds a down/up touch by hand and advances the main looper so the tap is
 * handled.
 */
package com.sydevia.app.widget;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.webkit.WebView;

import com.renrenex.core.widget.ProgressImageView;
import com.sydevia.app.AppTestBase;
import com.sydevia.app.R;
import com.sydevia.app.home.AdWebViewActivity;
import com.sydevia.app.technician.TechnicianDetailTest;
import com.sydevia.app.technician.VideoPlayActivity;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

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
        // The relative "video/1.mp4" is played from the backend URL.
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
        // An index extra of 2 opens pager item 1; after switching to item 2, the result below
        // carries index 2.
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(2, false);
        // A short idle lets the pager settle before its shown view is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // a tap on the photo closes the gallery
        ImageView photo = ((ProgressImageView) TechnicianDetailTest.shown(pager)).getImageView();
        // The photo loads asynchronously; the tap is sent only once a drawable is present.
        await(() -> photo.getDrawable() != null);
        long t = SystemClock.uptimeMillis();
        // Down and up 50 ms apart at (50, 50) make one tap; the 500 ms idle then lets the tap be
        // handled and the result set.
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, 50, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(1, shadowOf(gallery).getResultCode());
        assertEquals(2, shadowOf(gallery).getResultIntent().getIntExtra("index", -1));
    }

    @Test
    public void adPageLoadsTheAddressInTheAppLanguage() {
        AdWebViewActivity screen = open(AdWebViewActivity.class, new Intent().putExtra("title", "月の庭")
                .putExtra("url", backend.url() + "ad/1"));
        assertEquals("月の庭", text(screen, R.id.mTitleText));
        String loaded = shadowOf((WebView) screen.findViewById(R.id.container_webview)).getLastLoadedUrl();
        // Only the prefix is fixed, plus some language value after it, since that value follows
        // the app language.
        assertTrue(loaded, loaded.startsWith(backend.url() + "ad/1?lang="));
        assertTrue(loaded, loaded.length() > (backend.url() + "ad/1?lang=").length());
    }
}
