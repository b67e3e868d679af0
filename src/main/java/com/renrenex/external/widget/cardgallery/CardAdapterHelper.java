package com.renrenex.external.widget.cardgallery;

import android.view.View;
import android.view.ViewGroup;

/**
 * Sizes the cards of a horizontal gallery: each card is the gallery's width less room on both
 * sides, where the neighbouring cards show; the first and last card get that room as margin.
 */
public class CardAdapterHelper {

    /**
     * dp between a card and its neighbour, and dp of a neighbour that shows.
     */
    private static final int PAGE_PADDING = 15;
    private static final int SHOW_NEIGHBOUR_WIDTH = 15;

    private static int dpToPx(View view, int dp) {
        return Math.round(dp * view.getResources().getDisplayMetrics().density);
    }

    public void onCreateViewHolder(ViewGroup parent, View itemView) {
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        params.width = parent.getWidth() - 2 * dpToPx(parent, PAGE_PADDING + SHOW_NEIGHBOUR_WIDTH);
        itemView.setLayoutParams(params);
    }

    public void onBindViewHolder(View itemView, int position, int itemCount) {
        int padding = dpToPx(itemView, PAGE_PADDING);
        itemView.setPadding(padding, 0, padding, 0);
        int edge = padding + dpToPx(itemView, SHOW_NEIGHBOUR_WIDTH);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        params.leftMargin = position == 0 ? edge : 0;
        params.rightMargin = position == itemCount - 1 ? edge : 0;
        itemView.setLayoutParams(params);
    }
}
