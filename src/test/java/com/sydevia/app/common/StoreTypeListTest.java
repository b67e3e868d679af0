/*
 * Robolectric tests for the shared store list, where one activity shows every store type, chosen
 * by the storeType extra. The first test runs the same checks over a table of four types. For each
 * type it checks the rows loaded from that type's endpoint, the second page requested when the
 * last row comes up, the type's own field on a row, and the detail screen a tap starts. The second
 * test drives the Michelin list's tag filter and sorts, and it reads the request parameters the
 * backend last saw.
 */
package com.sydevia.app.common;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.sydevia.app.AppTestBase;
import com.sydevia.app.R;
import com.sydevia.app.hotel.LoveHotelActivity;
import com.sydevia.app.nightclub.NightClubActivity;
import com.sydevia.app.pub.PubActivity;
import com.sydevia.app.restaurant.MichelinActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class StoreTypeListTest extends AppTestBase {

    private StoreTypeListActivity open(int type, String title) {
        return open(StoreTypeListActivity.class, new Intent().putExtra("storeType", type).putExtra("storeTitle", title));
    }

    @Test
    public void eachTypeListsItsStoresWithItsOwnFieldAndOpensTheirDetail() {
        // Each row holds the storeType code, the view id showing the type's own field, that
        // field's expected text in the first row, the detail screen, the first store's id and the
        // endpoint the list calls.
        Object[][] types = {
                {4, R.id.restaurant_type, "寿司", MichelinActivity.class, "101", "home/getHomeMichelins"},
                {5, R.id.pub_type, "清吧", PubActivity.class, "104", "home/getHomeBars"},
                {6, R.id.night_club_type, "俱乐部", NightClubActivity.class, "107", "home/getHomeNightclubs"},
                {7, R.id.restricted, string(R.string.normal_str), LoveHotelActivity.class, "110", "home/getHomeLoverHotels"}};
        for (Object[] type : types) {
            StoreTypeListActivity screen = open((Integer) type[0], "店");
            RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerview);
            // the three stores of the type, then a second page that adds nothing
            await(() -> list.getAdapter().getItemCount() == 4);
            // Bringing up the last item asks for page 2, and the wait below confirms that request
            // was made.
            row(list, 3);
            await(() -> backend.lastParams((String) type[5]) != null && "2".equals(backend.lastParams((String) type[5]).get("page")));
            // Lets the empty second reply be handled, so the count below is checked after that
            // reply.
            idle();
            assertEquals(3 + 1, list.getAdapter().getItemCount());
            assertEquals(type[2], text(row(list, 0), (Integer) type[1]));
            tap(row(list, 0));
            @SuppressWarnings("unchecked")
            Activity detail = next((Class<? extends Activity>) type[3]);
            assertEquals(type[4], detail.getIntent().getStringExtra("id"));
        }
    }

    @Test
    public void filterPanelAndSortsReloadTheList() {
        StoreTypeListActivity screen = open(4, "米其林");
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerview);
        await(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("料理类型", text(screen, R.id.tag_title));
        tap(screen, R.id.search);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tag_search).getVisibility());
        ViewGroup tags = (ViewGroup) screen.findViewById(R.id.search_tag);
        assertEquals(3, tags.getChildCount());
        // The first tag sends filter 1 and closes the panel. It leaves one store plus the extra
        // item.
        tap(tags.getChildAt(0));
        assertEquals(View.GONE, screen.findViewById(R.id.tag_search).getVisibility());
        await(() -> "1".equals(backend.lastParams("home/getHomeMichelins").get("filter")));
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("鮨 銀座(Sushi Ginza)", text(row(list, 0), R.id.name));
        // the chosen tag tapped again: no filter
        tap(screen, R.id.search);
        tap(tags.getChildAt(0));
        await(() -> "0".equals(backend.lastParams("home/getHomeMichelins").get("filter")));
        await(() -> list.getAdapter().getItemCount() == 4);

        // A first tap on price sends order_type 4. A second tap reverses the order and puts 天ぷら
        // first.
        tap(screen, R.id.sort_price);
        await(() -> "4".equals(backend.lastParams("home/getHomeMichelins").get("order_type")));
        // price down: Le Ciel comes second only in this order, so the reply is in before the next tap
        await(() -> text(row(list, 1), R.id.name).startsWith("Le Ciel"));
        assertEquals(true, text(row(list, 0), R.id.name).startsWith("鮨 銀座"));
        tap(screen, R.id.sort_price);
        await(() -> text(row(list, 0), R.id.name).startsWith("天ぷら"));
        tap(screen, R.id.sort_distance);
        // Distance sorting is order_type 2.
        await(() -> "2".equals(backend.lastParams("home/getHomeMichelins").get("order_type")));

        // a reload that fails gives the sorts back
        backend.stop();
        // The list goes back to its first row before the pull, which reloads while the backend is
        // stopped.
        row(list, 0);
        pull(screen.findViewById(R.id.main_frame));
        // The sorts are off while the reload runs, and the failed reload turns price sorting back
        // on.
        await(() -> screen.findViewById(R.id.sort_price).isEnabled());
    }
}
