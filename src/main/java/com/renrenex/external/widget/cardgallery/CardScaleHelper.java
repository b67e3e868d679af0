/*
 * Attaches a LinearSnapHelper so that scrolling settles with one card centred. It also adds a
 * scroll listener that, on each scroll step, sets every attached card's height scale by that
 * card's distance from the list's centre.
 */
package com.renrenex.external.widget.cardgallery;

import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Makes a horizontal RecyclerView a card gallery: it stops with one card in the middle, and the
 * cards beside it are drawn smaller.
 */
public class CardScaleHelper {

    private static final float SIDE_SCALE = 0.9f;

    public void attachToRecyclerView(final RecyclerView recyclerView) {
        new LinearSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                scaleCards(rv);
            }
        });
    }

    private void scaleCards(RecyclerView recyclerView) {
        float center = recyclerView.getWidth() / 2f;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View card = recyclerView.getChildAt(i);
            // Cards not yet laid out have zero width; skipping them avoids dividing by zero below.
            if (card.getWidth() == 0) {
                continue;
            }
            // The distance from the centre is measured in card widths. A 300 px card whose centre
            // is 150 px off gives 0.5, so its scale is 1 - 0.1 * 0.5 = 0.95; a card one width or
            // more away stays at 0.9.
            float offset = Math.abs(card.getLeft() + card.getWidth() / 2f - center) / card.getWidth();
            float scale = 1f - (1f - SIDE_SCALE) * Math.min(1f, offset);
            // Only the height shrinks; the width and the spacing between cards stay as laid out.
            card.setScaleY(scale);
        }
    }
}
