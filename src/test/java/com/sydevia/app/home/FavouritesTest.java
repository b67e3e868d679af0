/*
 * Robolectric tests for the favourites list, reached from the main screen's tab and from the
 * drawer's CollectionActivity. Each test logs in and likes technicians through the REST client
 * first, so the list the screen loads holds them newest first. Rows are read only after awaiting
 * the item count, which counts the rows plus one extra item.
 */
package com.sydevia.app.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sydevia.app.AppTestBase;
import com.sydevia.app.R;
import com.sydevia.app.rest.RestApi;
import com.sydevia.app.technician.TechnicianDetailActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class FavouritesTest extends AppTestBase {

    /** The technicians liked on their pages, one after the other: the last one comes first in the list. */
    private void like(int... ids) {
        for (int id : ids) {
            // reply waits for each call's answer, so the likes land in the order given.
            reply(cb -> RestApi.getContext().favorite("2", "" + id, "1", cb));
        }
    }

    @Test
    public void favouritesTabPagesAndAHeartRemovesOne() {
        loginActiveUser();
        like(1, 2, 3, 4, 5, 6);
        MainActivity main = open(MainActivity.class, new Intent());
        tap(main, R.id.tab_collection);
        View tab = main.getSupportFragmentManager().findFragmentByTag("CollectionFragment").getView();
        assertEquals(string(R.string.title_collection), text(tab, R.id.title));
        RecyclerView list = (RecyclerView) tab.findViewById(R.id.recyclerview);
        // Six technicians are liked, so the first page shows five, and bringing up row 5 loads the
        // sixth.
        await(() -> list.getAdapter().getItemCount() == 5 + 1);
        assertEquals("みお", text(row(list, 0), R.id.name));
        row(list, 5);
        await(() -> list.getAdapter().getItemCount() == 6 + 1);

        // The heart on the first row sends op_type 2 and drops that technician. The one liked
        // before it, id 5, comes to the top.
        tap(row(list, 0).findViewById(R.id.collection));
        await(() -> "2".equals(backend.lastParams("user/favorite").get("op_type")));
        await(() -> list.getAdapter().getItemCount() == 5 + 1 && text(row(list, 0), R.id.name).equals("りん"));
        tap(row(list, 0));
        assertEquals("5", next(TechnicianDetailActivity.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void favouritesFromTheDrawerReloadWhenPulled() {
        loginActiveUser();
        like(9, 11);
        MainActivity main = open(MainActivity.class, new Intent());
        tap(main, R.id.drawer_collection);
        CollectionActivity screen = next(CollectionActivity.class);
        assertEquals(string(R.string.collection_text), text(screen, R.id.mTitleText));
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerview);
        await(() -> list.getAdapter().getItemCount() == 2 + 1);
        assertEquals("ゆき", text(row(list, 0), R.id.name));
        // Technician 12 is liked after the list has loaded, so it shows only once the pull reloads
        // the list, and it appears at the top.
        like(12);
        row(list, 0);
        pull(screen.findViewById(R.id.main_frame));
        await(() -> list.getAdapter().getItemCount() == 3 + 1);
        assertEquals("あやか", text(row(list, 0), R.id.name));
    }
}
