/*
 * Image carousel in a FrameLayout: a looping ViewPager, a row of dot indicators, an "entry"
 * caption and a tab group, kept on the same item. Callers chain setData, setImageLoader and the
 * other setters, then call start. start builds the tabs, dots and pages and begins autoplay;
 * setData must come first, because imageCount drives every later step. The pager holds imageCount
 * + 2 pages, with a copy of the last image at page 0 and of the first image at the end.
 * onPageScrollStateChanged jumps from those copies to the matching real page without animation,
 * which makes the loop seamless. A WeakHandler reposts loopRunnable every delayTime ms, and
 * touches pause and resume it.
 */
package com.sydevia.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydevia.app.R;
import com.youth.banner.BannerScroller;
import com.youth.banner.WeakHandler;
import com.youth.banner.listener.OnBannerClickListener;
import com.youth.banner.loader.ImageLoaderInterface;
import com.youth.banner.view.BannerViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class HomeTopBanner extends FrameLayout implements ViewPager.OnPageChangeListener {

    private Context context;

    /**
     * Raw list whose entries go unchanged to the image loader's displayImage. Real image i sits on
     * page i + 1.
     */
    private List imageUrls;
    /**
     * Indexed by real image position in setPageSelectState, so it needs at least imageCount
     * entries. It also feeds the tab labels in setupTabs.
     */
    private List<String> titles;
    private List<Integer> tabIcons;
    /**
     * Page views for the adapter, rebuilt by setImageList. After a build it holds imageCount + 2
     * views, so getCount is two more than the number of images.
     */
    public List<View> imageViews;

    private BannerViewPager viewPager;
    private HomeTopPagerAdapter pagerAdapter;
    private LinearLayout indicatorLayout;
    private TextView enterText;
    private LinearLayout tabLayout;

    private ImageLoaderInterface imageLoader;
    private BannerScroller scroller;
    private WeakHandler handler;
    private OnBannerClickListener clickListener;
    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * Styles 1 and 4 build the dots and add them to the row. Style 5 builds dot views and tracks
     * their state but never adds them to the row. Styles 2 and 3 build no dots and leave the row's
     * visibility alone.
     */
    private int indicatorStyle = 1;
    private static final int TIME_AUTO_PLAY = 2000;
    private static final int TIME_AUTO_SCROLL = 800;
    private int selectedIndicatorRes = R.drawable.gray_radius;
    private int unselectedIndicatorRes = R.drawable.white_radius;
    /**
     * Without attributes this stays at 5 raw pixels. With attributes it is read as a dimension in
     * pixels.
     */
    private int indicatorMargin = 5;
    /**
     * imageWidth and imageHeight size each dot. They are assigned only in initAttributes, so they
     * keep 0 when the view is created without attributes.
     */
    private int imageWidth;
    private int imageHeight;
    private int gravity = -1;// indicator gravity, -1 keeps the layout's own
    private int delayTime = TIME_AUTO_PLAY;
    private int scrollDuration = TIME_AUTO_SCROLL;
    /**
     * Scratch page index written by loopRunnable and onPageScrollStateChanged.
     */
    private int currentPosition;
    private int imageCount = 0;
    /**
     * Page index whose dot was last marked selected. It starts at page 1, the first real image.
     */
    private int lastPosition = 1;
    private int scaleTypeIndex = 1;// default: CENTER_CROP
    /**
     * Fallback dot size in pixels, a fraction of the screen width.
     */
    private int defaultSize;

    private boolean autoPlay = true;
    private boolean loop = true;
    public String logTag = "banner";

    private TabTypeGroup tabTypeGroup;
    private DisplayMetrics displayMetrics;

    public HomeTopBanner(Context context) {
        this(context, null);
    }

    public HomeTopBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The lists, handler and display metrics are created before initView, so any setter called
     * before setData still finds them.
     */
    public HomeTopBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        imageUrls = new ArrayList();
        titles = new ArrayList();
        tabIcons = new ArrayList();
        imageViews = new ArrayList();
        indicatorViews = new ArrayList();
        handler = new WeakHandler();
        displayMetrics = context.getResources().getDisplayMetrics();
        // For a 1080 px wide screen, 1080 / 80 gives a 13 px default dot size.
        defaultSize = displayMetrics.widthPixels / 80;

        initView(context, attrs);
    }

    /**
     * init views
     *
     * @param context 上下文
     * @param attrs   attributeset
     */
    private void initView(Context context, AttributeSet attrs) {
        // attachToRoot is true, so the inflated views become children of this FrameLayout and the
        // returned view is this.
        View view = LayoutInflater.from(context).inflate(R.layout.home_top_banner_view, this, true);
        viewPager = (BannerViewPager) view.findViewById(R.id.viewpager);
        enterText = (TextView) view.findViewById(R.id.enter_tv);
        tabLayout = (LinearLayout) view.findViewById(R.id.tab);
        indicatorLayout = (LinearLayout) view.findViewById(R.id.indicator);

        // Attributes must be read before initScroller, because the scroller is built with the
        // scrollDuration they may override.
        initAttributes(context, attrs);
        initScroller();
    }

    /**
     * init attributes
     *
     * @param context 上下文
     * @param attrs   attributeset
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        // With no attributes every field keeps its initializer value, including the 0 dot width
        // and height.
        if (attrs == null) return;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Banner);
        // getDimensionPixelSize converts the XML dimension to pixels and falls back to defaultSize
        // when the attribute is absent.
        imageWidth = a.getDimensionPixelSize(R.styleable.Banner_indicator_width, defaultSize);
        imageHeight = a.getDimensionPixelSize(R.styleable.Banner_indicator_height, defaultSize);
        indicatorMargin = a.getDimensionPixelSize(R.styleable.Banner_indicator_margin, 5);
        selectedIndicatorRes = a.getResourceId(R.styleable.Banner_indicator_drawable_selected, R.drawable.gray_radius);
        unselectedIndicatorRes = a.getResourceId(R.styleable.Banner_indicator_drawable_unselected, R.drawable.white_radius);
        scaleTypeIndex = a.getInt(R.styleable.Banner_image_scale_type, scaleTypeIndex);
        delayTime = a.getInt(R.styleable.Banner_delay_time, TIME_AUTO_PLAY);
        scrollDuration = a.getInt(R.styleable.Banner_scroll_time, TIME_AUTO_SCROLL);
        autoPlay = a.getBoolean(R.styleable.Banner_is_auto_play, true);
        // The TypedArray must be recycled once all values have been copied out.
        a.recycle();
    }

    /**
     * init scroller
     */
    private void initScroller() {
        try {
            // replace ViewPager's private scroller to control the scroll duration
            Field mField = ViewPager.class.getDeclaredField("mScroller");
            mField.setAccessible(true);
            scroller = new BannerScroller(viewPager.getContext());
            // The duration is set before the scroller is installed. Every animated page change
            // after that, whether from autoplay or a tab click, takes scrollDuration ms.
            scroller.setDuration(scrollDuration);
            mField.set(viewPager, scroller);
        } catch (Exception e) {
            Log.e(logTag, e.getMessage());
        }
    }

    /*
     * @description 设置指示器是否显示
     */
    private void updateIndicatorVisibility() {
        // Uses the imageCount set by setData: for styles 1 and 4 a single image hides the row. Any
        // other style value leaves the row as the layout defines it.
        switch (indicatorStyle) {
            case 1:
            case 4:
                indicatorLayout.setVisibility(imageCount > 1 ? VISIBLE : GONE);
                break;

            case 2:
            case 3:
                break;
        }

    }

    /**
     * clear images and indicators
     */
    private void clearIndicators() {
        // Emptying imageViews lets setImageList rebuild the pages from scratch, so calling start
        // again does not duplicate them.
        imageViews.clear();
        if (indicatorStyle == 1 || indicatorStyle == 4 || indicatorStyle == 5) {
            initIndicators();
        }
    }

    /**
     * init indicators
     */
    private void initIndicators() {
        // Builds one dot per real image and marks the first as selected. For imageCount 3, dots 0,
        // 1 and 2 are created and dot 0 gets selectedIndicatorRes.
        indicatorViews.clear();
        indicatorLayout.removeAllViews();
        for (int i = 0; i < imageCount; i++) {
            ImageView indicator = new ImageView(context);
            indicator.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageWidth, imageHeight);
            params.leftMargin = indicatorMargin;
            params.rightMargin = indicatorMargin;
            if (i == 0) indicator.setImageResource(selectedIndicatorRes);
            else indicator.setImageResource(unselectedIndicatorRes);
            indicatorViews.add(indicator);

            // Style 5 skips this branch: its dots live only in indicatorViews.
            if (indicatorStyle == 1
                    || indicatorStyle == 4)
                indicatorLayout.addView(indicator, params);
        }
    }

    /**
     * init viewPager
     */
    private void initViewPager() {
        // Page 1 is the first real image, and page 0 is the copy of the last.
        currentPosition = 1;
        // The adapter is created once and reused. Setting it again makes the pager re-read
        // getCount after imageViews was rebuilt.
        if (pagerAdapter == null) pagerAdapter = new HomeTopPagerAdapter();//重新设置Adapter
        viewPager.setAdapter(pagerAdapter);
        viewPager.setFocusable(true);

        // The listener is registered only after this jump, so onPageSelected does not fire for it.
        // start therefore calls setPageSelectState(1) itself.
        viewPager.setCurrentItem(1);
        // Removing before adding keeps exactly one registration of this listener when start is
        // called more than once.
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        if (gravity != -1)
            indicatorLayout.setGravity(gravity);

        //设置是否可滑动
        viewPager.setScrollable((loop && imageCount > 1));
    }

    /**
     * set images
     *
     * @param data 图片资源
     */
    private void setImageList(List<?> data) {
        // On null or empty data the method returns before touching the pages, the dots or the
        // pager.
        if (data == null || data.size() <= 0) {
            Log.e(logTag, "Please set the images data.");
            return;
        }
        clearIndicators();
        // pages 0 and imageCount + 1 repeat the last and first image so the banner can loop
        for (int i = 0; i <= imageCount + 1; i++) {
            View imageView = null;
            // A custom loader may supply its own page view. When it returns null, a plain
            // ImageView takes its place.
            if (imageLoader != null)
                imageView = imageLoader.createImageView(context);
            if (imageView == null)
                imageView = new ImageView(context);
            setScaleType(imageView);
            Object url;
            // For imageCount 3: i = 0 takes data[2], i = 1 to 3 take data[0] to data[2], and i = 4
            // takes data[0]. It indexes with imageCount from setData, not data.size().
            url = i == 0 ? data.get(imageCount - 1) : i == imageCount + 1 ? data.get(0) : data.get(i - 1);
            this.imageViews.add(imageView);
            // Without a loader the page views are still added, so the pager has its pages, but
            // they show no image.
            if (imageLoader != null)
                imageLoader.displayImage(context, url, imageView);
            else {
                Log.e(logTag, "Please set images loader.");
            }
        }
        initViewPager();
    }

    /**
     * 设置选中状态
     *
     * @param position 位置
     */
    private void setPageSelectState(int position) {
        // Only styles that build dots update them. This keeps the indicatorViews lookups to styles
        // where the list was filled.
        if (indicatorStyle == 1 || indicatorStyle == 4 || indicatorStyle == 5) {
            // (position - 1 + imageCount) % imageCount maps a page to its real image. For
            // imageCount 3, page 0 gives 2, page 1 gives 0 and page 4 gives 0. Adding imageCount
            // keeps page 0 from going negative.
            indicatorViews.get((lastPosition - 1 + imageCount) % imageCount).setImageResource(unselectedIndicatorRes);
            indicatorViews.get((position - 1 + imageCount) % imageCount).setImageResource(selectedIndicatorRes);
            lastPosition = position;
        }

        // The caption is the "entry" string followed by the title of the real image now shown.
        enterText.setVisibility(VISIBLE);
        enterText.setText(context.getString(R.string.entry) + titles.get((position - 1 + imageCount) % imageCount));
        // Needs tabTypeGroup, which setupTabs creates. start calls setupTabs before anything that
        // reaches here.
        tabTypeGroup.setTabTypeViewSelectState(tabTypeGroup.tabViews.get((position - 1 + imageCount) % imageCount));

    }

    /**
     * set tabs
     */
    private void setupTabs() {
        // Each call replaces the tab group, so tabs always match the current titles and icons.
        tabLayout.removeAllViews();
        tabTypeGroup = new TabTypeGroup(context);
        tabTypeGroup.setTabs(titles, tabIcons);
        tabTypeGroup.setOnTabClickListener(new TabTypeGroup.OnTabClickListener() {
            @Override
            public void onTabClick(int tabPosition) {
                // A tab index maps to a page one higher, because page 0 is the looping copy. Tab 0
                // opens page 1.
                viewPager.setCurrentItem(tabPosition + 1);
            }
        });
        tabLayout.addView(tabTypeGroup);
    }

    /**
     * set scale type of imageview
     *
     * @param imageView
     */
    private void setScaleType(View imageView) {
        // Only ImageView pages are scaled. A loader's view of another type keeps its own scaling,
        // and index values outside 0 to 7 leave the scale type unchanged.
        if (imageView instanceof ImageView) {
            ImageView view = ((ImageView) imageView);
            switch (scaleTypeIndex) {
                case 0:
                    view.setScaleType(ImageView.ScaleType.CENTER);
                    break;
                case 1:
                    view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    break;
                case 2:
                    view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    break;
                case 3:
                    view.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    break;
                case 4:
                    view.setScaleType(ImageView.ScaleType.FIT_END);
                    break;
                case 5:
                    view.setScaleType(ImageView.ScaleType.FIT_START);
                    break;
                case 6:
                    view.setScaleType(ImageView.ScaleType.FIT_XY);
                    break;
                case 7:
                    view.setScaleType(ImageView.ScaleType.MATRIX);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * set up tabs, indicators and images, then start
     */
    public HomeTopBanner start() {
        // The order matters: the tabs must exist before setPageSelectState, visibility uses
        // imageCount, and setImageList builds the pages and moves to page 1. The explicit
        // selection then marks page 1, because moving there fired no page-selected callback.
        setupTabs();
        updateIndicatorVisibility();
        setImageList(imageUrls);
        if (autoPlay) startAutoPlay();
        setPageSelectState(1);
        return HomeTopBanner.this;
    }

    /**
     * indicator gravity
     *
     * @param type 类型
     */
    public HomeTopBanner setTabGravity(int type) {
        // The value ends up as the indicator row's gravity in initViewPager, so it must be set
        // before start. Types other than 5, 6 and 7 leave the current gravity unchanged.
        switch (type) {
            case 5:
                this.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                break;
            case 6:
                this.gravity = Gravity.CENTER;
                break;
            case 7:
                this.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                break;

        }
        return this;
    }

    /**
     * set click listener
     *
     * @param listener 点击事件
     */
    public HomeTopBanner setOnBannerClickListener(OnBannerClickListener listener) {
        // The listener is attached when the adapter instantiates a page. Pages instantiated before
        // this call get no click handler.
        this.clickListener = listener;
        return this;
    }

    /**
     * image loader for custom
     * just extends ImageLoader
     *
     * @param imageLoader 图片加载
     */
    public HomeTopBanner setImageLoader(ImageLoaderInterface imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    /**
     * set data
     *
     * @param bannerUrls    轮播链接
     * @param bannerTiltles 轮播标题
     * @param tabIcons      标签图标
     */
    public HomeTopBanner setData(List<String> bannerUrls, List<String> bannerTiltles, List<Integer> tabIcons) {
        // The lists are kept by reference, not copied. imageCount comes from bannerUrls alone, so
        // bannerUrls must not be null, and titles must be at least as long.
        this.imageUrls = bannerUrls;
        this.titles = bannerTiltles;
        this.tabIcons = tabIcons;
        this.imageCount = bannerUrls.size();
        return this;
    }

    /**
     * 设置是否自动滚动
     *
     * @param autoPlay 自动
     */
    public HomeTopBanner setAutoPlay(boolean autoPlay) {
        // loopRunnable checks this flag on each tick. Setting it to false ends the chain at the
        // next tick, and touches then no longer restart it.
        this.autoPlay = autoPlay;
        return this;
    }

    /**
     * 设置指示器样式
     */
    public HomeTopBanner setIndicatorStyle(int indicatorStyle) {
        this.indicatorStyle = indicatorStyle;
        return this;
    }

    /**
     * start auto play
     */
    public void startAutoPlay() {
        // Removing first leaves at most one pending tick, however often this is called.
        handler.removeCallbacks(loopRunnable);
        handler.postDelayed(loopRunnable, delayTime);
    }

    /**
     * stop auto play
     */
    public void stopAutoPlay() {
        handler.removeCallbacks(loopRunnable);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While autoplay is on, a finger down pauses it and a release, cancel or outside touch
        // restarts the full delay. The event is always passed on to the children.
        if (autoPlay) {
            int action = ev.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    stopAutoPlay();
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_OUTSIDE:
                    startAutoPlay();
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private final Runnable loopRunnable = new Runnable() {
        @Override
        public void run() {
            // The next page is current % (imageCount + 1) + 1. For imageCount 3 it goes 1 to 2, 2
            // to 3 and 3 to 4, and from 4 it gives 4 % 4 + 1 = 1, reached without animation. The
            // runnable reposts itself only while this condition holds.
            if (imageCount > 1 && autoPlay) {
                currentPosition = viewPager.getCurrentItem() % (imageCount + 1) + 1;
                if (currentPosition == 1) {
                    viewPager.setCurrentItem(currentPosition, false);
                } else if (currentPosition == imageCount + 1) {
                    viewPager.setCurrentItem(currentPosition + 1);
                } else {
                    viewPager.setCurrentItem(currentPosition);
                }
                handler.postDelayed(loopRunnable, delayTime);
            }
        }
    };

    @Override
    public void onPageScrollStateChanged(int state) {
        // The external listener is notified before the wrap-around jump, so it sees the state for
        // the page before the jump.
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
        currentPosition = viewPager.getCurrentItem();
        // On idle or dragging, landing on page 0 jumps to page imageCount, the real last image.
        // Landing on imageCount + 1 jumps to page 1. Doing it on drag too lets the user keep
        // swiping past either end.
        switch (state) {
            case 0://idle
                if (currentPosition == 0) {
                    viewPager.setCurrentItem(imageCount, false);
                } else if (currentPosition == imageCount + 1) {
                    viewPager.setCurrentItem(1, false);
                }
                break;
            case 1://dragging
                if (currentPosition == imageCount + 1) {
                    viewPager.setCurrentItem(1, false);
                } else if (currentPosition == 0) {
                    viewPager.setCurrentItem(imageCount, false);
                }
                break;
            case 2://settling
                break;
        }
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
            pageChangeListener.onPageSelected(position);
        }
        // Forwards first, then updates the dots, caption and tab with the raw page index.
        // setPageSelectState maps that index back to the real image.
        setPageSelectState(position);
    }

    /**
     * Only one external listener is kept, and each call replaces it. It receives raw page indices,
     * including the two copy pages.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        pageChangeListener = onPageChangeListener;
    }

    /**
     * Serves the prebuilt views in imageViews instead of creating views. destroyItem therefore
     * only detaches a view and never discards it.
     */
    class HomeTopPagerAdapter extends PagerAdapter {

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
            container.addView(imageViews.get(position));
            View view = imageViews.get(position);
            if (clickListener != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position reported is the page index, 0 to imageCount + 1, not the
                        // real image index.
                        clickListener.OnBannerClick(position);
                    }
                });
            }
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // After clearIndicators empties imageViews, the pager may still destroy old positions.
            // The size check stops those calls from indexing past the list.
            if (imageViews.size() > position)
                container.removeView(imageViews.get(position));
        }
    }

    /**
     * One dot per real image, filled by initIndicators. It is created in the constructor, so it is
     * never null when used.
     */
    private List<ImageView> indicatorViews;
}
