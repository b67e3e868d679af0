/*
 * Opens the detail screen of shop 1 and checks its header, its technician list with paging and a
 * comment sort, the map hint, the photo banner and a technician tap, then opens shop 7, which has
 * no technicians. The list rows are fetched through row() and the taps go through the shared test
 * helpers.
 */
package com.sydevia.app.store;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.sydevia.app.AppTestBase;
import com.sydevia.app.R;
import com.sydevia.app.technician.TechnicianDetailActivity;
import com.sydevia.app.widget.ImageGalleryActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class StoreDetailTest extends AppTestBase {

    @Test
    public void shopHeaderTechniciansAndTheMapHint() {
        StoreDetailActivity screen = open(StoreDetailActivity.class, new Intent().putExtra("id", "1"));
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerview);
        // One header row, five technicians and one more row; the header's technician count of 7
        // tells that more are to come.
        await(() -> list.getAdapter().getItemCount() == 1 + 5 + 1);
        assertEquals("桜の湯(Sakura no Yu)", text(screen, R.id.shop_name));
        assertEquals(string(R.string.open_time_str) + "12:00-24:00", text(screen, R.id.work_time));
        assertEquals("新宿站步行5分钟，安静的高级店。", text(screen, R.id.content));
        assertEquals(string(R.string.technician_count_str) + "7", text(screen, R.id.technician_count));
        assertEquals("さくら", text(row(list, 1), R.id.name));

        // Reaching the last row loads the remaining two technicians, giving 1 + 7 + 1.
        row(list, 6);
        await(() -> list.getAdapter().getItemCount() == 1 + 7 + 1);
        row(list, 0);
        // The comment sort sends order_type 2 to home/getShopInfo, and ゆい becomes the first
        // technician.
        tap(screen, R.id.sort_comment);
        await(() -> "2".equals(backend.lastParams("home/getShopInfo").get("order_type")));
        await(() -> text(row(list, 1), R.id.name).equals("ゆい"));

        // the map is for customers who booked: its hint leads to the technicians
        row(list, 0);
        // The map is not shown; a dialog with show_detail_after_bill appears, and confirming it
        // scrolls the list to the technicians.
        tap(screen, R.id.map);
        Dialog hint = ShadowDialog.getLatestDialog();
        assertEquals(string(R.string.show_detail_after_bill), text(hint.getWindow().getDecorView(), R.id.global_dialog_content));
        tap(hint.findViewById(R.id.global_dialog_confirm));
        // Fifty milliseconds of looper time let the scroll settle, so position 1 is the first
        // visible one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals(1, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());

        // The third row is kept before scrolling back to the top, and is tapped at the end to open
        // technician "1".
        View third = row(list, 2);
        row(list, 0);
        // the banner leaves out the first photo
        ViewPager banner = (ViewPager) ((ViewGroup) screen.findViewById(R.id.mBanner)).getChildAt(0);
        // Taps the banner child whose left edge matches the pager's scroll position, that is the
        // page being shown; the gallery then gets 2 images.
        tap(banner.getChildAt(0).getLeft() == banner.getScrollX() ? banner.getChildAt(0) : banner.getChildAt(1));
        assertEquals(2, ((List<?>) next(ImageGalleryActivity.class).getIntent().getSerializableExtra("images")).size());

        tap(third);
        assertEquals("1", next(TechnicianDetailActivity.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void aShopWithoutTechniciansShowsItsHeaderAlone() {
        // Waits until the name view both exists and is shown, since no technician rows come in to
        // wait for; an empty description shows shop_description_empty_str.
        StoreDetailActivity screen = open(StoreDetailActivity.class, new Intent().putExtra("id", "7"));
        await(() -> screen.findViewById(R.id.shop_name) != null && screen.findViewById(R.id.shop_name).isShown());
        assertEquals("那覇の湯(Naha no Yu)", text(screen, R.id.shop_name));
        assertEquals(string(R.string.shop_description_empty_str), text(screen, R.id.content));
    }
}
