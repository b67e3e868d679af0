/*
 * Robolectric test of the home page's five modules, which MainActivity lays out in module_layout
 * after its reply. openHome waits for the modules and lets delayed work run. The test then taps
 * through each module by index: the top banner with its type tabs, the shop row, the recommended
 * technicians with their heart, the technician summary and the ad banner. opened() reads one
 * string extra from the screen each tap started.
 */
package com.sydevia.app.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.sydevia.app.AppTestBase;
import com.sydevia.app.R;
import com.sydevia.app.common.StoreTypeListActivity;
import com.sydevia.app.home.factory.AdRecommendsView;
import com.sydevia.app.home.factory.ShopRecommendsView;
import com.sydevia.app.home.factory.TechnicianDetailRecommendsView;
import com.sydevia.app.home.factory.TechnicianSummaryRecommendsView;
import com.sydevia.app.restaurant.MichelinActivity;
import com.sydevia.app.store.StoreDetailActivity;
import com.sydevia.app.technician.TechnicianDetailActivity;
import com.sydevia.app.technician.TechnicianDetailTest;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeModulesTest extends AppTestBase {

    /**
     * Set by openHome, and the test reaches each module by its index in this layout.
     */
    private ViewGroup modules;

    private MainActivity openHome() {
        MainActivity main = open(MainActivity.class, new Intent());
        modules = (ViewGroup) main.findViewById(R.id.module_layout);
        await(() -> modules.getChildCount() == 5);
        // Runs the main looper's tasks due in the next 100 ms of fake time, so work posted while
        // the modules were built has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return main;
    }

    private String opened(Class<? extends Activity> cls, String key) {
        return next(cls).getIntent().getStringExtra(key);
    }

    @Test
    public void eachModuleOpensWhatItShows() {
        loginActiveUser();
        MainActivity main = openHome();
        // the ad banner's page, then the top banner's tabs move it to their list
        ViewPager ads = (ViewPager) ((ViewGroup) modules.getChildAt(4).findViewById(R.id.banner)).getChildAt(0);
        // Taken before the tabs are tapped, so the ad tapped later is the first page the ad banner
        // showed.
        View firstAd = TechnicianDetailTest.shown(ads);
        RecyclerView cards = (RecyclerView) main.findViewById(R.id.card_gallery);
        assertEquals(5, cards.getAdapter().getItemCount());
        ViewGroup top = (ViewGroup) modules.getChildAt(0);
        ViewPager topPager = (ViewPager) top.findViewById(R.id.viewpager);
        // The entry label joins the entry string and the current type: 泡泡浴 at first, then 酒吧 after
        // the tab at index 2.
        assertEquals(string(R.string.entry) + "泡泡浴", text(top, R.id.enter_tv));
        ViewGroup tabs = (ViewGroup) ((ViewGroup) top.findViewById(R.id.tab)).getChildAt(0);
        tap(((ViewGroup) tabs.findViewById(R.id.root_view)).getChildAt(2));
        // A second of fake time lets the pager reach the chosen page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(string(R.string.entry) + "酒吧", text(top, R.id.enter_tv));
        tap(TechnicianDetailTest.shown(topPager));
        // Tab 2's page opens the list for type 5, the code the list tests use for bars.
        assertEquals(5, next(StoreTypeListActivity.class).getIntent().getIntExtra("storeType", 0));
        tap(firstAd);
        assertEquals("2", opened(StoreDetailActivity.class, "id"));

        assertTrue(modules.getChildAt(1) instanceof ShopRecommendsView);
        RecyclerView shops = (RecyclerView) modules.getChildAt(1).findViewById(R.id.recycler);
        assertEquals(3, shops.getAdapter().getItemCount());
        tap(shops.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("1", opened(StoreDetailActivity.class, "id"));
        // Row 1 is a Michelin store, so its detail screen is the Michelin one with id 101.
        tap(shops.findViewHolderForAdapterPosition(1).itemView);
        assertEquals("101", opened(MichelinActivity.class, "id"));

        assertTrue(modules.getChildAt(2) instanceof TechnicianDetailRecommendsView);
        RecyclerView recommended = (RecyclerView) modules.getChildAt(2).findViewById(R.id.recycler);
        View aoi = recommended.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("あおい", text(aoi, R.id.name));
        tap(aoi.findViewById(R.id.collection));
        await(() -> backend.lastParams("user/favorite") != null);
        // Adding the heart for あおい sends her id, 2, with op_type 1.
        assertEquals("2", backend.lastParams("user/favorite").get("op_id"));
        assertEquals("1", backend.lastParams("user/favorite").get("op_type"));
        // drawn again, the row keeps the heart, and a second tap takes it back
        recommended.getAdapter().notifyDataSetChanged();
        // The row is fetched again because a rebind may give row 0 a different view.
        aoi = row(recommended, 0);
        tap(aoi.findViewById(R.id.collection));
        await(() -> "2".equals(backend.lastParams("user/favorite").get("op_type")));
        tap(aoi);
        assertEquals("2", opened(TechnicianDetailActivity.class, "id"));

        assertTrue(modules.getChildAt(3) instanceof TechnicianSummaryRecommendsView);
        RecyclerView summary = (RecyclerView) modules.getChildAt(3).findViewById(R.id.recycler);
        // There are four summary rows, and the first, ゆい, opens technician 4.
        assertEquals(4, summary.getAdapter().getItemCount());
        assertEquals("ゆい", text(summary.findViewHolderForAdapterPosition(0).itemView, R.id.name));
        tap(summary.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("4", opened(TechnicianDetailActivity.class, "id"));

        assertTrue(modules.getChildAt(4) instanceof AdRecommendsView);
    }
}
