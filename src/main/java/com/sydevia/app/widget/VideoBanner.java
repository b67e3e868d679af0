/*
 * Setters only store values, and nothing is built until start, so a later change shows only after
 * start runs again. start turns the items into pre-built page views, one per pager position, makes
 * the dot row and a new adapter, shows pager page 1 and schedules auto play. The banner listens to
 * its own pager: it passes every pager event on to the outside listener, moves the gray dot, and
 * when idle on a wrap copy jumps to the real page. Auto play is a runnable that posts itself
 * again; start and detaching from the window remove it.
 */
package com.sydevia.app.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sydevia.app.R;
import com.youth.banner.listener.OnBannerClickListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Looping banner of video covers followed by photos. Pager pages 0 and count + 1 are copies of the
 * last and first item, so pager page p shows item p - 1; page changes report p and clicks the
 * 1-based item.
 * A page whose image is a key of the video map carries a play badge.
 */
public class VideoBanner extends FrameLayout implements ViewPager.OnPageChangeListener {

    /**
     * Milliseconds between auto-play steps, and before the first step after start.
     */
    private static final int TIME_AUTO_PLAY = 2000;

    private ViewPager viewPager;
    private LinearLayout indicatorLayout;

    /**
     * items holds the video covers first, then the photos; pages holds count + 2 views built from
     * it, one for each pager position.
     */
    private List<Object> items = new ArrayList<>();
    private Map<String, String> videoMap = new HashMap<>();
    private List<View> pages = new ArrayList<>();
    private List<ImageView> indicators = new ArrayList<>();

    private ImageLoaderInterface imageLoader;
    private OnBannerClickListener clickListener;
    private ViewPager.OnPageChangeListener pageChangeListener;

    private int bannerStyle = 1;
    private int indicatorGravity = Gravity.CENTER;
    private boolean autoPlay = true;
    /**
     * Pager position of the last selected page, used to turn its dot back to white; start resets
     * it to 1, because it shows pager page 1.
     */
    private int lastPosition = 1;

    public VideoBanner(Context context) {
        this(context, null);
    }

    public VideoBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        // One eightieth of the screen width, for example 12 px on a 960 px wide screen; start uses
        // the same ratio for the size of the dots.
        int padding = getResources().getDisplayMetrics().widthPixels / 80;
        indicatorLayout.setPadding(padding, padding, padding, padding);
        addView(indicatorLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /**
     * 1 shows a dot per item; any other style shows none.
     */
    public VideoBanner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    /**
     * The video covers come first, then the photos.
     */
    public VideoBanner setImages(List<?> videoImages, List<?> images) {
        // setData takes the photos first and the videos second, so the arguments swap here; both
        // ways the covers end up before the photos.
        return setData(images, videoImages);
    }

    public VideoBanner setData(List<?> data, List<?> video) {
        // A new list each time, so items from an earlier call are dropped.
        items = new ArrayList<>();
        items.addAll(video);
        items.addAll(data);
        return this;
    }

    /**
     * Cover image to video; a page showing one of these covers gets the play badge.
     */
    public VideoBanner setVideoMap(Map<String, String> videoMap) {
        this.videoMap = videoMap;
        return this;
    }

    /**
     * 5 left, 6 centre, 7 right, as in the youth banner.
     */
    public VideoBanner setIndicatorGravity(int type) {
        // Any value other than 5, 6 or 7 leaves the gravity as it was.
        switch (type) {
            case 5:
                indicatorGravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                break;
            case 6:
                indicatorGravity = Gravity.CENTER;
                break;
            case 7:
                indicatorGravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                break;
        }
        return this;
    }

    public VideoBanner isAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public VideoBanner setImageLoader(ImageLoaderInterface imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public VideoBanner setOnBannerClickListener(OnBannerClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    /**
     * item is a pager position: 1 is the first item, and 0 and count + 1 are the wrap copies.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        viewPager.setCurrentItem(item, smoothScroll);
    }

    /**
     * Builds the pages and the dots from what was set, and shows the first item.
     */
    public VideoBanner start() {
        int count = items.size();
        pages.clear();
        if (count > 0) {
            // With count 3, positions 0 to 4 get item 3, items 1, 2, 3, then item 1; each position
            // gets its own view. With count 0 no pages are built and the adapter is empty.
            for (int i = 0; i <= count + 1; i++) {
                Object item = i == 0 ? items.get(count - 1) : i == count + 1 ? items.get(0) : items.get(i - 1);
                pages.add(createPage(item));
            }
        }
        indicators.clear();
        indicatorLayout.removeAllViews();
        indicatorLayout.setGravity(indicatorGravity);
        // The dots need at least two items; the gray dot marks the current item, so only the first
        // one starts gray.
        if (bannerStyle == 1 && count > 1) {
            int size = getResources().getDisplayMetrics().widthPixels / 80;
            for (int i = 0; i < count; i++) {
                ImageView dot = new ImageView(getContext());
                dot.setImageResource(i == 0 ? R.drawable.gray_radius : R.drawable.white_radius);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                params.leftMargin = size / 2;
                params.rightMargin = size / 2;
                indicators.add(dot);
                indicatorLayout.addView(dot, params);
            }
        }
        lastPosition = 1;
        // Taking the listener off before adding it keeps one registration across repeated start
        // calls, and keeps the reset to page 1 from reaching onPageSelected.
        viewPager.removeOnPageChangeListener(this);
        viewPager.setAdapter(new VideoPagerAdapter());
        viewPager.setCurrentItem(1, false);
        viewPager.addOnPageChangeListener(this);
        // A step still pending from an earlier start is dropped first, so two steps never run in
        // one interval.
        removeCallbacks(autoPlayRunnable);
        if (autoPlay && count > 1) {
            postDelayed(autoPlayRunnable, TIME_AUTO_PLAY);
        }
        return this;
    }

    private View createPage(Object item) {
        // The loader's own view is used when it gives one, else a plain ImageView; without a
        // loader the page stays blank. The badge check uses String.valueOf(item), so the map keys
        // must equal the items' string form.
        View image = imageLoader != null ? imageLoader.createImageView(getContext()) : null;
        if (image == null) {
            image = new ImageView(getContext());
        }
        if (imageLoader != null) {
            imageLoader.displayImage(getContext(), item, image);
        }
        if (!videoMap.containsKey(String.valueOf(item))) {
            return image;
        }
        FrameLayout page = new FrameLayout(getContext());
        page.addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ImageView play = new ImageView(getContext());
        play.setImageResource(android.R.drawable.ic_media_play);
        page.addView(play, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return page;
    }

    private final Runnable autoPlayRunnable = new Runnable() {
        @Override
        public void run() {
            // Each step moves on one page; reaching count + 1 lets onPageScrollStateChanged jump
            // back to 1, so the loop goes on until the runnable is removed.
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            postDelayed(this, TIME_AUTO_PLAY);
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        // Auto play stays off after detaching until start runs again.
        removeCallbacks(autoPlayRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (pageChangeListener != null) {
            // The outside listener gets raw pager positions, including 0 and count + 1.
            pageChangeListener.onPageSelected(position);
        }
        int count = items.size();
        // Dots exist only when count is above 1, so the modulo never divides by zero. Pager
        // position p maps to dot (p - 1 + count) % count: with count 3, p 0 gives dot 2, p 4 gives
        // dot 0 and p 2 gives dot 1.
        if (!indicators.isEmpty()) {
            indicators.get((lastPosition - 1 + count) % count).setImageResource(R.drawable.white_radius);
            indicators.get((position - 1 + count) % count).setImageResource(R.drawable.gray_radius);
        }
        lastPosition = position;
    }

    /**
     * Once a wrap copy has come to rest, the real page takes its place without animation.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
        int count = items.size();
        if (state == ViewPager.SCROLL_STATE_IDLE && count > 0) {
            int current = viewPager.getCurrentItem();
            // With count 3, coming to rest on 0 moves to 3, and on 4 moves to 1; the jump fires
            // onPageSelected again, and the dot stays on the same item.
            if (current == 0) {
                viewPager.setCurrentItem(count, false);
            } else if (current == count + 1) {
                viewPager.setCurrentItem(1, false);
            }
        }
    }

    private class VideoPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // The pages were built in start, so this only attaches them; destroyItem detaches
            // them, and they can be added again later.
            View page = pages.get(position);
            container.addView(page);
            page.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        int count = items.size();
                        // The click reports the 1-based item: with count 3, pager position 0 gives
                        // 3, position 4 gives 1 and position 2 gives 2.
                        clickListener.OnBannerClick((position - 1 + count) % count + 1);
                    }
                }
            });
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
