/*
 * Robolectric tests for the detail screens of the store types. Each screen is opened with a store
 * "id" extra and filled from the backend the base class provides. The Michelin test follows one
 * screen through its header texts, its four detail rows, the folding notice and the address row
 * that starts the map. It then takes the banner to the photo gallery and back. The second test
 * checks the mark each type puts first in fit_layout, read through mark(), and the toast shown for
 * an id of another type. Waits go through await because the rows and the banner's adapter arrive
 * only with the backend's reply.
 */
package com.sydevia.app.base;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrenex.core.widget.RatingBar;
import com.sydevia.app.AppTestBase;
import com.sydevia.app.R;
import com.sydevia.app.hotel.LoveHotelActivity;
import com.sydevia.app.nightclub.NightClubActivity;
import com.sydevia.app.pub.PubActivity;
import com.sydevia.app.restaurant.MichelinActivity;
import com.sydevia.app.store.StoreMapActivity;
import com.sydevia.app.widget.ImageGalleryActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StoreTypeDetailTest extends AppTestBase {

    @Test
    public void michelinDetailShowsItsBannerRowsAndStars() {
        MichelinActivity screen = open(MichelinActivity.class, new Intent().putExtra("id", "101"));
        ViewGroup rows = (ViewGroup) screen.findViewById(R.id.detail_layout);
        // The rows are added only when the reply is in, so reading them earlier would find an
        // empty layout.
        await(() -> rows.getChildCount() == 4);
        assertEquals("鮨 銀座", text(screen, R.id.store_name));
        assertEquals("Sushi Ginza", text(screen, R.id.roma_name));
        assertEquals("米其林三星寿司。", text(screen, R.id.store_recommends));
        // For a Michelin store the first child of fit_layout is a star rating, the same slot the
        // other types fill with their mark.
        assertTrue(((ViewGroup) screen.findViewById(R.id.fit_layout)).getChildAt(0) instanceof RatingBar);
        assertEquals("03-1000-0101", text(rows.getChildAt(0), R.id.phone_value));
        // The last row, the notice, hides its divider with INVISIBLE, which still keeps the
        // divider's space.
        assertEquals(View.INVISIBLE, rows.getChildAt(3).findViewById(R.id.line).getVisibility());

        // the notice folds to one line and unfolds on "+"
        TextView notice = (TextView) rows.getChildAt(3).findViewById(R.id.value);
        assertEquals(1, notice.getMaxLines());
        // Tapping the sign unfolds the notice. The sign turns to "-" and the whole text shows, its
        // two lines joined by an empty line.
        tap(rows.getChildAt(3).findViewById(R.id.unfold_img));
        assertEquals("-", text(rows.getChildAt(3), R.id.unfold_img));
        assertEquals("请提前一天预约\n\n请着正装入店", notice.getText().toString());

        // The address row starts the map with the store's coordinates and name, and the longitude
        // is carried under the key lntitude.
        tap(rows.getChildAt(1).findViewById(R.id.address_value));
        StoreMapActivity map = next(StoreMapActivity.class);
        assertEquals(35.6717, map.getIntent().getDoubleExtra("latitude", 0), 1e-9);
        assertEquals(139.765, map.getIntent().getDoubleExtra("lntitude", 0), 1e-9);
        assertEquals("鮨 銀座", map.getIntent().getStringExtra("shop_name"));

        // the gallery opens on the tapped photo and the banner comes back on the one last seen
        ViewPager banner = (ViewPager) ((ViewGroup) screen.findViewById(R.id.top_banner)).getChildAt(0);
        // The banner's adapter is set only once the images have loaded.
        await(() -> banner.getAdapter() != null);
        // shown() picks the page lined up with the pager's scroll, which is the one on screen.
        tap(shown(banner));
        ImageGalleryActivity gallery = next(ImageGalleryActivity.class);
        assertEquals(2, ((List<?>) gallery.getIntent().getSerializableExtra("images")).size());
        ViewPager photos = (ViewPager) gallery.findViewById(R.id.pager);
        // The gallery starts on index 0 because the banner's first shown page was tapped.
        assertEquals(0, photos.getCurrentItem());
        photos.setCurrentItem(1);
        // Back from the gallery sets result code 1, with an intent that the detail screen reads on
        // re-entering.
        gallery.onBackPressed();
        assertEquals(1, shadowOf(gallery).getResultCode());
        screen.onActivityReenter(1, shadowOf(gallery).getResultIntent());
        // Gallery page 1 brings the banner to item 2, so banner items sit one above the gallery's
        // indexes.
        assertEquals(2, banner.getCurrentItem());
    }

    @Test
    public void eachTypeShowsItsOwnMark() {
        PubActivity pub = open(PubActivity.class, new Intent().putExtra("id", "104"));
        await(() -> mark(pub) != null);
        assertEquals("清吧", ((TextView) mark(pub)).getText().toString());
        NightClubActivity club = open(NightClubActivity.class, new Intent().putExtra("id", "107"));
        await(() -> mark(club) != null);
        assertEquals("俱乐部", ((TextView) mark(club)).getText().toString());
        LoveHotelActivity adults = open(LoveHotelActivity.class, new Intent().putExtra("id", "111"));
        await(() -> mark(adults) != null);
        assertTrue(mark(adults) instanceof ImageView);
        // a hotel for all has no mark; a store of another type is not found
        LoveHotelActivity hotel = open(LoveHotelActivity.class, new Intent().putExtra("id", "110"));
        // The all-ages hotel has five rows and no mark, so the wait is on the rows instead of on
        // the mark.
        await(() -> ((ViewGroup) hotel.findViewById(R.id.detail_layout)).getChildCount() == 5);
        assertEquals(null, mark(hotel));
        // A pub's id opened in the hotel screen gives the not-found toast.
        open(LoveHotelActivity.class, new Intent().putExtra("id", "104"));
        awaitToast("没有这家店");
    }

    private static View mark(Activity screen) {
        ViewGroup fit = (ViewGroup) screen.findViewById(R.id.fit_layout);
        // Returns null when the screen has no fit_layout, or when fit_layout has no children.
        return fit == null ? null : fit.getChildAt(0);
    }

    private static View shown(ViewPager pager) {
        // Pages sit side by side, so the shown one has its left edge at scrollX. If no page is
        // there, the test fails.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i);
        }
        throw new AssertionError("no page shown");
    }
}
