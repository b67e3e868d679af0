/*
 * Exercises the shop list opened with storeType 1: its first page, paging to the end, a
 * pull-to-refresh that sends a location, the sort buttons, opening a shop and a reload that fails.
 * The pull shows its request was sent through the backend's recorded parameters and its reply
 * through the re-enabled sort buttons. The failing reload stops the backend, so it has to come
 * last.
 */
package com.sydevia.app.store;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sydevia.app.AppTestBase;
import com.sydevia.app.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class SoaplandListTest extends AppTestBase {

    @Test
    public void pagesSortsRefreshesAndOpensAShop() {
        StoreSoaplandActivity screen = open(StoreSoaplandActivity.class, new Intent()
                .putExtra("storeType", 1).putExtra("storeTitle", "泡泡浴"));
        assertEquals("泡泡浴" + string(R.string.list), text(screen, R.id.mTitleText));
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerview);
        // The first page holds 6 shops; an open shop hides its status view as INVISIBLE, while row
        // 3 shows shop_resting.
        await(() -> list.getAdapter().getItemCount() == 6);
        assertEquals("桜の湯(Sakura no Yu)", text(row(list, 0), R.id.name));
        assertEquals(View.INVISIBLE, row(list, 0).findViewById(R.id.status_view).getVisibility());
        assertEquals(string(R.string.shop_resting), text(row(list, 3), R.id.status_view));
        assertEquals(View.VISIBLE, row(list, 3).findViewById(R.id.status_view).getVisibility());
        // the rest of the shops arrives when the list is scrolled to its end; a page past the last adds nothing
        list.scrollToPosition(5);
        await(() -> list.getAdapter().getItemCount() == 8);
        list.scrollToPosition(7);
        // Waiting for the request for page 3 and idling lets its reply arrive, and the count
        // staying at 8 shows that an empty page adds no rows.
        await(() -> "3".equals(backend.lastParams("home/getHomeShops").get("page")));
        idle();
        assertEquals(8, list.getAdapter().getItemCount());

        // pulling the list down asks for a fix and reloads from there
        row(list, 0);
        pull(screen.findViewById(R.id.main_frame));
        // The reload sends lat 35.6812 and starts again from page 1.
        await(() -> "35.6812".equals(backend.lastParams("home/getHomeShops").get("lat")));
        assertEquals("1", backend.lastParams("home/getHomeShops").get("page"));
        // its reply gives the sorts back
        await(() -> screen.findViewById(R.id.sort_price).isEnabled());

        // The price sort sends order_type 5, and a second tap reverses the order, moving a
        // different shop to the top.
        tap(screen, R.id.sort_price);
        await(() -> "5".equals(backend.lastParams("home/getHomeShops").get("order_type")));
        await(() -> text(row(list, 0), R.id.name).startsWith("吉原本店"));
        tap(screen, R.id.sort_price);
        await(() -> text(row(list, 0), R.id.name).startsWith("川崎の泉"));
        tap(screen, R.id.sort_distance);
        await(() -> text(row(list, 0), R.id.name).startsWith("吉原本店"));
        tap(screen, R.id.sort_technician);
        await(() -> text(row(list, 1), R.id.name).startsWith("月の庭"));

        tap(row(list, 1));
        StoreDetailActivity detail = next(StoreDetailActivity.class);
        // After the technician sort, row 1 opens the shop with id "2".
        assertEquals("2", detail.getIntent().getStringExtra("id"));

        // a reload that fails gives the sorts back
        backend.stop();
        row(list, 0);
        pull(screen.findViewById(R.id.main_frame));
        await(() -> screen.findViewById(R.id.sort_price).isEnabled());
    }
}
