/*
 * Opens the main screen, switches to the store tab and waits for the card container to hold five
 * cards. It then checks how the cards are laid out and that tapping a card opens the matching
 * store screen. A wide card sits alone on the first row, and two square cards share the row below
 * it.
 */
package com.sydevia.app.home;

import android.content.Intent;
import android.view.ViewGroup;

import com.sydevia.app.AppTestBase;
import com.sydevia.app.R;
import com.sydevia.app.common.StoreTypeListActivity;
import com.sydevia.app.home.factory.RectangleStoreHomeCard;
import com.sydevia.app.home.factory.SquareStoreHomeCard;
import com.sydevia.app.store.StoreSoaplandActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StoreTabTest extends AppTestBase {

    @Test
    public void storeCardsOpenTheirLists() {
        MainActivity main = open(MainActivity.class, new Intent());
        tap(main, R.id.tab_store);
        ViewGroup cards = (ViewGroup) main.findViewById(R.id.auto_fit_view_group);
        await(() -> cards.getChildCount() == 5);
        // a wide card fills a row, two square ones share the next
        assertTrue(cards.getChildAt(0) instanceof RectangleStoreHomeCard);
        assertTrue(cards.getChildAt(1) instanceof SquareStoreHomeCard);
        assertEquals("泡泡浴", text(cards.getChildAt(0), R.id.name));
        // Equal tops, with the right edge of card 1 meeting the left edge of card 2, mean the two
        // square cards share one row with no gap between them.
        assertEquals(cards.getChildAt(1).getTop(), cards.getChildAt(2).getTop());
        assertEquals(cards.getChildAt(1).getRight(), cards.getChildAt(2).getLeft());
        // The second row starts at or below the bottom of the wide card, so the wide card has its
        // row to itself.
        assertTrue(cards.getChildAt(1).getTop() >= cards.getChildAt(0).getBottom());

        tap(cards.getChildAt(0));
        next(StoreSoaplandActivity.class);
        tap(cards.getChildAt(1));
        StoreTypeListActivity michelin = next(StoreTypeListActivity.class);
        // The square card at index 1 opens the type list with store type 4. The default of 0 makes
        // a missing extra fail this check.
        assertEquals(4, michelin.getIntent().getIntExtra("storeType", 0));
        assertEquals("米其林" + string(R.string.list), text(michelin, R.id.mTitleText));
    }
}
