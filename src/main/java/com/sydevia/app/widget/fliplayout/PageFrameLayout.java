/*
 * setUpViews clears the frame, then adds a ViewPager whose adapter inflates a page from its layout
 * id whenever the pager asks, and adds a dot row at the bottom centre. A page-change listener
 * calls markDot, which gives the dot of the selected page dotOnRes and every other dot dotOffRes.
 * dots is set only in setUpViews, and markDot is called only from there and from that listener.
 */
package com.sydevia.app.widget.fliplayout;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Welcome pager: one swipeable page per layout, with a row of dots at the bottom that marks the
 * page shown.
 */
public class PageFrameLayout extends FrameLayout {

    /**
     * One dot per layout id, at the same index as its page; null until setUpViews runs.
     */
    private ImageView[] dots;
    private int dotOnRes;
    private int dotOffRes;

    public PageFrameLayout(Context context) {
        super(context);
    }

    public PageFrameLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces any earlier pages with one page per layout id; the first page is shown.
     */
    public void setUpViews(final int[] layoutIds, int dotOnRes, int dotOffRes) {
        this.dotOnRes = dotOnRes;
        this.dotOffRes = dotOffRes;
        // Removes the pager and dots of an earlier call, so repeated calls do not stack them.
        removeAllViews();

        ViewPager pager = new ViewPager(getContext());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return layoutIds.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Inflated without attaching and then added by hand, because the adapter must
                // return the page; a page the pager destroyed is inflated again when needed.
                View page = LayoutInflater.from(container.getContext()).inflate(layoutIds[position], container, false);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout dotRow = new LinearLayout(getContext());
        dots = new ImageView[layoutIds.length];
        // 4 dp, for example 8 px at density 2.
        int margin = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, margin, margin, margin);
            dotRow.addView(dots[i], params);
        }
        addView(dotRow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));

        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markDot(position);
            }
        });
        // The pager starts on page 0 and no selection event comes for that first page, so its dot
        // is marked here.
        markDot(0);
    }

    /**
     * An empty layout array gives no dots, and this loop does nothing.
     */
    private void markDot(int position) {
        for (int i = 0; i < dots.length; i++) {
            dots[i].setImageResource(i == position ? dotOnRes : dotOffRes);
        }
    }
}
