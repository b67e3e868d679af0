/*
 * Tests the technician detail screen: its fields and lists, the favourite toggle, booking an hour
 * through the time picker into payment, the summary variant that cannot book, the video and photo
 * banner, the currency rates dialog and the recommended list. shown() picks the pager page nearest
 * the scroll position, because the tests tap the visible banner or day page without frames being
 * drawn. Logged-in tests call loginActiveUser before opening the screen.
 */
package com.sydevia.app.technician;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.sydevia.app.AppTestBase;
import com.sydevia.app.R;
import com.sydevia.app.order.PayOrderActivity;
import com.sydevia.app.rest.dto.DTOTechnicianDetailInfo;
import com.sydevia.app.store.StoreDetailActivity;
import com.sydevia.app.widget.ImageGalleryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TechnicianDetailTest extends AppTestBase {

    @Test
    public void detailFavouriteAndBookingAnHour() {
        loginActiveUser();
        TechnicianDetailActivity screen = open(TechnicianDetailActivity.class, new Intent().putExtra("id", "1"));
        // The lists are counted after the name appears: 5 info rows, 4 recommended, 2 comments and
        // 2 service options.
        await(() -> text(screen, R.id.name).equals("さくら"));
        assertEquals("Sakura", text(screen, R.id.luomayin));
        assertEquals("90" + string(R.string.min_text), text(screen, R.id.service_time));
        assertEquals(string(R.string.total_price) + "33,000円", text(screen, R.id.total_amount_bottom));
        assertEquals(2, ((ViewGroup) screen.findViewById(R.id.group_checkbox)).getChildCount());
        RecyclerView info = (RecyclerView) screen.findViewById(R.id.base_info);
        assertEquals(5, info.getAdapter().getItemCount());
        assertEquals(4, ((RecyclerView) screen.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.comments_recycler_view)).getAdapter().getItemCount());

        // The first tap sends op_type 1 and the second sends op_type 2.
        tap(screen, R.id.collection);
        await(() -> backend.lastParams("user/favorite") != null);
        assertEquals("1", backend.lastParams("user/favorite").get("op_type"));
        tap(screen, R.id.collection);
        await(() -> "2".equals(backend.lastParams("user/favorite").get("op_type")));

        // the booking: OK with no hour chosen only says so; tomorrow at noon goes to payment
        tap(screen, R.id.booking_btn);
        await(() -> screen.getSupportFragmentManager().findFragmentByTag("timePicker") != null);
        View picker = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("timePicker")).getDialog()
                .getWindow().getDecorView();
        // With no hour picked, OK shows select_order_time and leaves the picker open.
        tap(picker.findViewById(R.id.tv_ok));
        awaitToast(string(R.string.select_order_time));
        // The sliding tab's first child holds the three day tabs; tab 1 is tomorrow, as the
        // serverDay check below shows.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) picker.findViewById(R.id.sliding_tab)).getChildAt(0);
        assertEquals(3, tabs.getChildCount());
        tap(tabs.getChildAt(1));
        ViewPager days = (ViewPager) picker.findViewById(R.id.observable_viewpager);
        // A second of looper time lets the pager settle on the chosen day before its page is
        // looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView hours = (RecyclerView) shown(days).findViewById(R.id.mServiceTimeRecyclerView);
        // Twelve hours are offered, and the first one passes 12 as serverHour.
        assertEquals(12, hours.getAdapter().getItemCount());
        tap(hours.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(true, hours.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.time).isSelected());
        tap(picker.findViewById(R.id.tv_ok));
        Intent pay = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PayOrderActivity.class.getName(), pay.getComponent().getClassName());
        // LocalDate.toString gives the ISO form yyyy-MM-dd that the extra is compared with.
        assertEquals(LocalDate.now().plusDays(1).toString(), pay.getStringExtra("serverDay"));
        assertEquals(12, pay.getIntExtra("serverHour", 0));
        assertEquals("1", ((DTOTechnicianDetailInfo) pay.getSerializableExtra("technicianDetail")).getId() + "");
    }

    @Test
    public void summaryHasNoBookingAndLeadsToTheShop() {
        // Technician "9" opens in the summary screen, where booking is INVISIBLE and the shop name
        // leads to shop "3".
        TechnicianDetailSummaryActivity screen = open(TechnicianDetailSummaryActivity.class, new Intent().putExtra("id", "9"));
        await(() -> text(screen, R.id.name).equals("れいな"));
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.booking_btn).getVisibility());
        tap(screen, R.id.shop_name);
        assertEquals("3", next(StoreDetailActivity.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void videoAndPhotosRatesAndRecommendedTechnicians() {
        loginActiveUser();
        // the reply comes in before the screen is first laid out, as against the local stand-in
        ActivityController<TechnicianDetailActivity> controller = Robolectric.buildActivity(TechnicianDetailActivity.class,
                new Intent().putExtra("id", "1")).create().start().resume();
        // The controller goes into opened, the same list the shared helpers use for the screens
        // they open.
        opened.add(controller);
        TechnicianDetailActivity screen = controller.get();
        await(() -> text(screen, R.id.name).equals("さくら"));
        // visible() comes only after the name has loaded, so the first layout happens with the
        // data already bound.
        controller.visible();
        idle();
        RecyclerView comments = (RecyclerView) screen.findViewById(R.id.comments_recycler_view);
        assertEquals("小林", text(comments.findViewHolderForAdapterPosition(0).itemView, R.id.name));

        // the video's cover comes first, then the three photos, on a banner 0.699 as high as it is wide
        View frame = screen.findViewById(R.id.banner);
        assertTrue(frame.getWidth() > 0);
        // The height is the width times 0.699, truncated: a width of 1000 gives 699.
        assertEquals((int) (frame.getWidth() * 0.699), frame.getHeight());
        ViewPager banner = (ViewPager) ((ViewGroup) frame).getChildAt(0);
        // The cover and three photos make 4 items, and the adapter reports 2 pages more than that.
        assertEquals(4 + 2, banner.getAdapter().getCount());
        tap(shown(banner));
        VideoPlayActivity video = next(VideoPlayActivity.class);
        assertEquals("video/1.mp4", video.getIntent().getStringExtra("url"));
        // Page 3 is a photo and opens the gallery; its result handed to onActivityReenter moves
        // the banner to item 1.
        banner.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        tap(shown(banner));
        ImageGalleryActivity gallery = next(ImageGalleryActivity.class);
        gallery.onBackPressed();
        screen.onActivityReenter(1, shadowOf(gallery).getResultIntent());
        assertEquals(1, banner.getCurrentItem());

        // the price in the other currencies
        tap(screen, R.id.transfer_rate_tv);
        View rates = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("Rates")).getDialog()
                .getWindow().getDecorView();
        RecyclerView rows = (RecyclerView) rates.findViewById(R.id.rates);
        // Four currencies; the first row turns JPY 33,000 into a CNY amount that starts with 1584.
        assertEquals(4, rows.getAdapter().getItemCount());
        assertEquals("JPY 33,000", text(rows.findViewHolderForAdapterPosition(0).itemView, R.id.from_text));
        assertTrue(text(rows.findViewHolderForAdapterPosition(0).itemView, R.id.to_text).startsWith("CNY 1584"));
        tap(rates.findViewById(R.id.close));

        RecyclerView recommended = (RecyclerView) screen.findViewById(R.id.recyclerview);
        // a heart tapped in the list stays when the row is drawn again, and a second tap takes it back
        tap(recommended.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.collection));
        await(() -> backend.lastParams("user/favorite") != null);
        // The recommended technician's id is sent as op_id "2".
        assertEquals("2", backend.lastParams("user/favorite").get("op_id"));
        assertEquals("1", backend.lastParams("user/favorite").get("op_type"));
        // Rebinding the rows proves the heart is kept: the tap on the redrawn row sends op_type 2,
        // not a second 1.
        recommended.getAdapter().notifyDataSetChanged();
        tap(row(recommended, 0).findViewById(R.id.collection));
        await(() -> "2".equals(backend.lastParams("user/favorite").get("op_type")));
        tap(recommended.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("2", next(TechnicianDetailActivity.class).getIntent().getStringExtra("id"));
    }

    /** The page the pager shows once a scroll under way has ended (frames are not drawn here). */
    public static View shown(ViewPager pager) {
        // Advances any scroll under way, so getScrollX reflects where the pager comes to rest.
        pager.computeScroll();
        int left = pager.getScrollX();
        View page = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            // Keeps the child whose left edge is closest to the scroll position; ties keep the
            // earlier child, and an empty pager gives null.
            if (page == null || Math.abs(child.getLeft() - left) < Math.abs(page.getLeft() - left)) page = child;
        }
        return page;
    }
}
