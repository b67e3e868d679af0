/*
 * Stand-in for youth banner 1.4.x (com.youth.banner.Banner): a looping image pager. Each page's view comes
 * from the image loader, which shows that page's image; dots mark the current page (banner style 0 shows
 * none); it plays on its own unless told not to and reports a tap with the page's position counted from 1.
 */
package com.youth.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sydevia.app.R;
import com.youth.banner.listener.OnBannerClickListener;
import com.youth.banner.loader.ImageLoaderInterface;
import com.youth.banner.view.BannerViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout implements ViewPager.OnPageChangeListener {

    private static final int NOT_INDICATOR = 0;
    private static final int LEFT = 5;
    private static final int CENTER = 6;
    private static final int RIGHT = 7;

    private int bannerStyle = 1;
    private int delayTime = 2000;
    private int scrollTime = 800;
    private boolean isAutoPlay = true;
    private int indicatorSize;
    private int indicatorMargin;
    private int indicatorSelectedResId = R.drawable.gray_radius;
    private int indicatorUnselectedResId = R.drawable.white_radius;
    private int gravity = Gravity.CENTER;

    private final List<Object> imageUrls = new ArrayList<>();
    private final List<View> imageViews = new ArrayList<>();
    private final List<ImageView> indicatorImages = new ArrayList<>();
    private int count;
    private int currentItem;
    private int lastPosition = 1;

    private BannerViewPager viewPager;
    private LinearLayout indicator;
    private ImageLoaderInterface imageLoader;
    private OnBannerClickListener listener;
    private final WeakHandler handler = new WeakHandler();

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        indicatorSize = context.getResources().getDisplayMetrics().widthPixels / 80;
        indicatorMargin = 5;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Banner);
            indicatorSize = a.getDimensionPixelSize(R.styleable.Banner_indicator_width, indicatorSize);
            indicatorMargin = a.getDimensionPixelSize(R.styleable.Banner_indicator_margin, indicatorMargin);
            indicatorSelectedResId = a.getResourceId(R.styleable.Banner_indicator_drawable_selected,
                    indicatorSelectedResId);
            indicatorUnselectedResId = a.getResourceId(R.styleable.Banner_indicator_drawable_unselected,
                    indicatorUnselectedResId);
            delayTime = a.getInt(R.styleable.Banner_delay_time, delayTime);
            scrollTime = a.getInt(R.styleable.Banner_scroll_time, scrollTime);
            isAutoPlay = a.getBoolean(R.styleable.Banner_is_auto_play, isAutoPlay);
            a.recycle();
        }
        viewPager = new BannerViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        indicator.setPadding(padding, padding, padding, padding);
        addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        initScroller();
    }

    private void initScroller() {
        try {
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            BannerScroller scroller = new BannerScroller(viewPager.getContext());
            scroller.setDuration(scrollTime);
            scrollerField.set(viewPager, scroller);
        } catch (Exception ignored) {
            // the pager keeps its own scroller and speed
        }
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        this.isAutoPlay = isAutoPlay;
        return this;
    }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    /**
     * Where the dots sit: 5 left, 6 centre, 7 right.
     */
    public Banner setIndicatorGravity(int type) {
        switch (type) {
            case LEFT:
                gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                break;
            case CENTER:
                gravity = Gravity.CENTER;
                break;
            case RIGHT:
                gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                break;
        }
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        this.imageUrls.clear();
        this.imageUrls.addAll(imageUrls);
        count = this.imageUrls.size();
        return this;
    }

    public Banner setOnBannerClickListener(OnBannerClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Builds the pages and dots from what was set and starts playing.
     */
    public Banner start() {
        indicator.setGravity(gravity);
        // Any style other than 0 shows dots in this stub, while in the library styles 2 and 3 show
        // a page number in place of the dots and styles 3 to 5 add titles.
        indicator.setVisibility(bannerStyle != NOT_INDICATOR && count > 1 ? VISIBLE : GONE);
        setImageList();
        currentItem = 1;
        lastPosition = 1;
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        viewPager.setAdapter(new BannerPagerAdapter());
        viewPager.setCurrentItem(1, false);
        viewPager.setScrollable(count > 1);
        if (isAutoPlay) {
            startAutoPlay();
        }
        return this;
    }

    private void setImageList() {
        imageViews.clear();
        indicatorImages.clear();
        indicator.removeAllViews();
        if (count == 0) {
            return;
        }
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(getContext());
            // Dots are square at indicator_width in this stub; the library also reads
            // indicator_height and uses it for the dot height.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(indicatorSize, indicatorSize);
            params.leftMargin = indicatorMargin;
            params.rightMargin = indicatorMargin;
            dot.setImageResource(i == 0 ? indicatorSelectedResId : indicatorUnselectedResId);
            indicatorImages.add(dot);
            indicator.addView(dot, params);
        }
        // pages 0 and count + 1 repeat the last and the first image, so that the pager loops
        for (int i = 0; i <= count + 1; i++) {
            View view = imageLoader == null ? null : imageLoader.createImageView(getContext());
            if (view == null) {
                view = new ImageView(getContext());
            }
            // Pages are always centre-cropped here, whereas the library takes the scale type from
            // the image_scale_type attribute and only falls back to centre-crop.
            if (view instanceof ImageView) {
                ((ImageView) view).setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            Object url = imageUrls.get(toRealPosition(i));
            imageViews.add(view);
            if (imageLoader != null) {
                imageLoader.displayImage(getContext(), url, view);
            }
        }
    }

    private int toRealPosition(int position) {
        int realPosition = (position - 1) % count;
        return realPosition < 0 ? realPosition + count : realPosition;
    }

    private void startAutoPlay() {
        handler.removeCallbacks(task);
        handler.postDelayed(task, delayTime);
    }

    private void stopAutoPlay() {
        handler.removeCallbacks(task);
    }

    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            if (count > 1 && isAutoPlay) {
                currentItem = currentItem % (count + 1) + 1;
                if (currentItem == 1) {
                    viewPager.setCurrentItem(currentItem, false);
                } else {
                    viewPager.setCurrentItem(currentItem);
                }
                handler.postDelayed(task, delayTime);
            }
        }
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isAutoPlay) {
            int action = ev.getAction();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL
                    || action == MotionEvent.ACTION_OUTSIDE) {
                startAutoPlay();
            } else if (action == MotionEvent.ACTION_DOWN) {
                stopAutoPlay();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        currentItem = viewPager.getCurrentItem();
        if (state == ViewPager.SCROLL_STATE_IDLE || state == ViewPager.SCROLL_STATE_DRAGGING) {
            if (currentItem == 0) {
                viewPager.setCurrentItem(count, false);
            } else if (currentItem == count + 1) {
                viewPager.setCurrentItem(1, false);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (count == 0) {
            return;
        }
        indicatorImages.get(toRealPosition(lastPosition)).setImageResource(indicatorUnselectedResId);
        indicatorImages.get(toRealPosition(position)).setImageResource(indicatorSelectedResId);
        lastPosition = position;
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View view = imageViews.get(position);
            container.addView(view);
            if (listener != null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.OnBannerClick(toRealPosition(position) + 1);
                    }
                });
            }
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
