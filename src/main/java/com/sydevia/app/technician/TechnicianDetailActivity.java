/*
 * Detail screen for one technician, opened with its id under "id" and an optional message id under
 * "MessageId". initView marks the message read, builds the base-info, recommendation and comment
 * lists empty, and then loads the detail. The detail callback fills the banner, tags, text fields
 * and adapters, and keeps the result for booking. Booking fetches free times, shows a calendar
 * picker, and sends the chosen day and hour, the whole detail and a banner-derived image index to
 * PayOrderActivity. The heart icon's view tag holds the favorite state, which clicks toggle at
 * once.
 */
package com.sydevia.app.technician;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sydevia.app.AnalyticsManage;
import com.sydevia.app.FozokuConstants;
import com.sydevia.app.R;
import com.sydevia.app.base.SydeviaBaseActivity;
import com.sydevia.app.home.adapter.ColorfulTagAdapter;
import com.sydevia.app.order.PayOrderActivity;
import com.sydevia.app.push.FozukuPushIntentService;
import com.sydevia.app.rest.RestApi;
import com.sydevia.app.rest.dto.DTOAvaliableBookingTime;
import com.sydevia.app.rest.dto.DTOTagLabels;
import com.sydevia.app.rest.dto.DTOTechnicianComments;
import com.sydevia.app.rest.dto.DTOTechnicianDetailInfo;
import com.sydevia.app.rest.dto.DTOTechnicianItem;
import com.sydevia.app.rest.dto.DTOVideoItem;
import com.sydevia.app.store.StoreDetailActivity;
import com.sydevia.app.store.adapter.StoreTechnicianListAdapter;
import com.sydevia.app.technician.adapter.BaseInfoListAdapter;
import com.sydevia.app.technician.adapter.TechnicianCommentsItemAdapter;
import com.sydevia.app.widget.CommentsComponent;
import com.sydevia.app.widget.FozokuBookingCallendarPicker;
import com.sydevia.app.widget.ImageGalleryActivity;
import com.sydevia.app.widget.RatesViewer;
import com.sydevia.app.widget.VideoBanner;
import com.sydevia.app.widget.image.TechnicianBannerProgressImageLoader;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.renrenex.core.base.TitleBarLayout;
import com.renrenex.core.network.RequestCallback;
import com.renrenex.core.utils.Navigator;
import com.renrenex.core.utils.QuickClickInterceptor;
import com.renrenex.core.utils.TextUtil;
import com.renrenex.core.utils.ToastUtil;
import com.renrenex.core.utils.Trace;
import com.youth.banner.listener.OnBannerClickListener;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TechnicianDetailActivity extends SydeviaBaseActivity {

    @BindView(R.id.banner)
    VideoBanner mBanner;

    @BindView(R.id.group_checkbox)
    TagFlowLayout mTags;

    @BindView(R.id.base_info)
    RecyclerView mBaseInfoRecyclerView;

    @BindView(R.id.service_time)
    TextView mServiceTime;

    @BindView(R.id.total_amount)
    TextView mTotalAmount;

    @BindView(R.id.total_amount_bottom)
    TextView mTotalAmountBottom;

    @BindView(R.id.name)
    TextView mName;

    @BindView(R.id.transfer_rate_tv)
    TextView mTransferRateTextView;

    @BindView(R.id.booking_btn)
    protected TextView mBookingBtn;

    @BindView(R.id.luomayin)
    TextView mLuomayin;

    @BindView(R.id.description)
    TextView mDescription;

    @BindView(R.id.talk_desc)
    TextView mTalkDesc;

    @BindView(R.id.shop_name)
    TextView mShopName;

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    @BindView(R.id.collection)
    ImageView mCollectionView;

    @BindView(R.id.comment_layout)
    LinearLayout mCommentsView;

    /**
     * Taken from the launching bundle and used for the detail, booking-times and favorite
     * requests.
     */
    private String technicianId;
    /**
     * Unset until the detail loads; onShopClick does nothing while it is empty.
     */
    private String shopId;
    private String messageId;
    /**
     * Rows shown by the base-info list; null until the detail response arrives.
     */
    private List<String[]> baseInfo;
    private BaseInfoListAdapter baseInfoAdapter;
    /**
     * The latest detail response, sent whole to the payment screen when a booking time is chosen.
     */
    private DTOTechnicianDetailInfo detailInfo;
    private StoreTechnicianListAdapter recommendAdapter;
    private List<DTOTechnicianItem> recommendList = Lists.newArrayList();
    private List<DTOTechnicianComments> commentsList = Lists.newArrayList();
    private TechnicianCommentsItemAdapter commentsAdapter;
    /**
     * The current banner page minus one, set by the page listener because banner pages start at 1;
     * getBannerIndex reads it.
     */
    private int bannerPosition = 0;
    /**
     * The number of video covers at the front of the banner, recorded by collectVideoImages.
     */
    private int videoCount = 0;
    /**
     * Created only after a successful detail load; rate clicks are ignored before that.
     */
    private RatesViewer ratesViewer;

    /**
     * Returns the cover image paths in video order and also records their count for
     * getBannerIndex. setupBanner places these covers before the photos.
     */
    private List<String> collectVideoImages(DTOTechnicianDetailInfo data) {
        List<String> images = Lists.newArrayList();
        for (DTOVideoItem item : data.getVideoList()) {
            images.add(item.getImg_path());
        }
        videoCount = images.size();
        return images;
    }

    /**
     * delOrAdd is "1" to add and "2" to remove. Success needs no action because the caller has
     * already switched the icon; a failure switches it back.
     */
    private void updateFavorite(String technician, final String delOrAdd) {
        RestApi.getContext().favorite("2", technician, delOrAdd, new RequestCallback<Object>() {
            @Override
            public void onError(int errorCode, String message) {
                ToastUtil.showToast(TechnicianDetailActivity.this, message);
                // Reverting restores the state from before the click: a failed removal ("2")
                // brings back the filled heart, and a failed add brings back the empty one. The
                // view tag is reset to match.
                updateCollectionIcon("2".equals(delOrAdd));
            }

            @Override
            public void onSuccess(Object format, Object o) {}
        });
    }

    /**
     * Only the label names are shown as tags.
     */
    private void showTags(List<DTOTagLabels> labels) {
        List<String> rst = Lists.newArrayList();
        for (DTOTagLabels item : labels) {
            rst.add(item.getLabel_name());
        }
        ColorfulTagAdapter adapter = new ColorfulTagAdapter(mTags, this, rst);
        mTags.setAdapter(adapter);
    }

    /**
     * Banner pages list the video covers first, then the compressed photos. datas keeps that same
     * order, so a clicked page can be matched back to its cover. The full-size images are used
     * only when the gallery opens.
     */
    private void setupBanner(final Map<String, String> videoMap,
                             final List<String> videoImages,
                             final List<String> compressedImages,
                             final List<String> images,
                             String level,
                             String serialNum) {
        final List<String> datas = Lists.newArrayList();
        datas.addAll(videoImages);
        datas.addAll(compressedImages);
        TechnicianBannerProgressImageLoader loader = new TechnicianBannerProgressImageLoader(level, serialNum);

        // The height is 0.699 of the width; for example, 1000 px wide gives 699 px. Sizing waits
        // for a layout pass, because mBanner.getWidth() is 0 before then.
        mBanner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so the resize, which causes another layout
                // pass, runs only once.
                mBanner.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mBanner.setLayoutParams(new LinearLayout.LayoutParams(mBanner.getWidth(), (int) ((double) mBanner.getWidth() * 0.699)));
            }
        });
        mBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                Trace.d("currentPosition>>" + position);
                // Pages are numbered from 1, so page 1 stores 0. Example: page 3 stores 2.
                bannerPosition = position -1;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mBanner.setBannerStyle(1).setImages(videoImages, compressedImages).setVideoMap(videoMap).setIndicatorGravity(6).
                isAutoPlay(false).setImageLoader(loader).setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                Iterator<String> iter = videoMap.keySet().iterator();
                // With no videos, every page is a photo, and the gallery opens at the clicked
                // position with a shared-element transition on the banner.
                if (videoMap.size() == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("images", (Serializable) images);
                    bundle.putInt("index", position);
                    openActivityWithTransition(ImageGalleryActivity.class,
                            mBanner, "transition", 0, bundle);
                } else {
                    boolean isVideo = false;
                    // Map keys are the host-prefixed cover paths built in buildVideoMap, so the
                    // clicked entry of datas gets the same prefix before comparing. A match plays
                    // that video, with its target path as the URL.
                    while (iter.hasNext()) {
                        String key = iter.next();
                        // banner positions start at 1
                        if ((FozokuConstants.getImageHost() + datas.get(position - 1)).equals(key)) {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", videoMap.get(key));
                            bundle.putString("cover_image", key);
                            openActivityInstance(VideoPlayActivity.class, bundle);
                            isVideo = true;
                            break;
                        }
                    }
                    // A photo page in a banner that also has videos opens the gallery without a
                    // start index or a transition.
                    if (!isVideo) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("images", (Serializable) images);
                        openActivityInstance(ImageGalleryActivity.class, bundle);
                    }
                }
            }
        }).start();
    }

    /**
     * Keys are cover URLs (the image host plus the path), and values are the video target paths.
     * If two videos share a cover path, only the later one is kept.
     */
    private Map<String, String> buildVideoMap(DTOTechnicianDetailInfo data) {
        Map<String, String> videoMap = Maps.newHashMap();
        for (DTOVideoItem item : data.getVideoList()) {
            videoMap.put(FozokuConstants.getImageHost() + item.getImg_path(), item.getTarget_path());
        }
        return videoMap;
    }

    /**
     * The view tag is 1 for a favorite and 0 otherwise, and it is the state onCollectionEvent
     * reads. It stays null until the first call, which happens in the detail callback.
     */
    private void updateCollectionIcon(boolean isFavorite) {
        if (!isFavorite) {
            mCollectionView.setImageResource(R.mipmap._0012_unhearth);
            mCollectionView.setTag(0);
        } else {
            mCollectionView.setImageResource(R.mipmap._0011_hearth);
            mCollectionView.setTag(1);
        }
    }

    /**
     * Fetches the available times each time it runs and shows a new picker dialog; a failed
     * request only shows a toast.
     */
    private void showBookingPicker() {
        RestApi.getContext().getTechnicianBookingTimes(technicianId, new RequestCallback<DTOAvaliableBookingTime>() {
            @Override
            public void onError(int errorCode, String message) {
                ToastUtil.showToast(TechnicianDetailActivity.this, message);
            }

            @Override
            public void onSuccess(Object format, DTOAvaliableBookingTime avaliableBookingTime) {
               FozokuBookingCallendarPicker fragment = FozokuBookingCallendarPicker.newInstance(avaliableBookingTime);
               fragment.setBookingPickerListener(new FozokuBookingCallendarPicker.BookingPickerListener() {
                   @Override
                   public void onBookingSelected(String serverDay, int serverHour) {
                        AnalyticsManage.onEvent(TechnicianDetailActivity.this, "technician_detail_subscribe");
                        Bundle bundle = new Bundle();
                        bundle.putString("serverDay", serverDay);
                        bundle.putInt("serverHour", serverHour);
                        bundle.putString("imageIndex", getBannerIndex());
                        bundle.putSerializable("technicianDetail", detailInfo);
                        openActivityInstance(PayOrderActivity.class, bundle);
                   }
               });
               fragment.show(getSupportFragmentManager(), "timePicker");
            }
        });
    }

    /**
     * Converts the banner page into an index within the photo list, because videos come first.
     * Example with 2 videos: bannerPosition 0 or 1 (a video cover) gives "0", and 3 gives "1", the
     * second photo. Without videos, the position is used as it is.
     */
    private String getBannerIndex() {
        String index;
        if (videoCount > 0) {
            if (bannerPosition <= videoCount - 1) {
                index = "0";
            } else {
                index = bannerPosition - videoCount + "";
            }
        } else {
            index = bannerPosition + "";
        }
        return index;
    }

    /**
     * Runs only when the screen was opened with a message id. The server's reply is taken as a
     * number and becomes the new push count.
     */
    private void markMessageRead() {
        if (TextUtil.allNotEmpty(messageId)) {
            RestApi.getContext().readSystemMessage(messageId, new RequestCallback<Object>() {
                @Override
                public void onError(int errorCode, String message) {
                    ToastUtil.showToast(TechnicianDetailActivity.this, message);
                }

                @Override
                public void onSuccess(Object format, Object o) {
                    // The reply is cast to double and then to int; a reply of any other type
                    // throws ClassCastException.
                    double value = (double) o;
                    FozukuPushIntentService.setPushCount((int) value);
                }
            });
        }
    }

    /**
     * Must run after mTotalAmount holds the price, because the category is read from that text;
     * loadDetail calls it last for this reason.
     */
    private void initRatesViewer() {
        ratesViewer = new RatesViewer();
        ratesViewer.setCategory(mTotalAmount.getText().toString());
    }

    private void loadDetail() {
        RestApi.getContext().getTechnicianInfo(technicianId, new RequestCallback<DTOTechnicianDetailInfo>() {
            @Override
            public void onError(int errorCode, String message) {
                ToastUtil.showToast(TechnicianDetailActivity.this, message);
            }

            @Override
            public void onSuccess(Object format, DTOTechnicianDetailInfo technicianDetailInfo) {
                // Stored first so the booking flow can pass the same detail on.
                detailInfo = technicianDetailInfo;
                setupBanner(buildVideoMap(technicianDetailInfo),
                        collectVideoImages(technicianDetailInfo),
                        technicianDetailInfo.getCompress_img(),
                        technicianDetailInfo.getImg(),
                        technicianDetailInfo.getShop_level(),
                        technicianDetailInfo.getSerial_num() + "");
                showTags(technicianDetailInfo.getLabels());
                mTransferRateTextView.setText(Html.fromHtml("<u>" + getString(R.string.rates_transfer) + "</u>"));
                baseInfo = technicianDetailInfo.getBase_info();
                baseInfoAdapter.setNewData(baseInfo);
                mServiceTime.setText(technicianDetailInfo.getServer_min() + getString(R.string.min_text));
                mTotalAmount.setText(technicianDetailInfo.getPrice());
                mTotalAmountBottom.setText(getString(R.string.total_price) + technicianDetailInfo.getPrice());
                mName.setText(technicianDetailInfo.getName());

                // Reads the third entry of the second base-info row, so the base info needs at
                // least two rows, with at least three entries in the second, or this throws.
                mLuomayin.setText(technicianDetailInfo.getBase_info().get(1)[2]);
                mDescription.setText(technicianDetailInfo.getDescription());
                mTalkDesc.setText(technicianDetailInfo.getTalk_desc());
                mShopName.setText(Html.fromHtml(getString(R.string.belows_shop) + "<u>" + technicianDetailInfo.getShop_name() + "</u>"));

                // Once shopId is set here, onShopClick can open the shop.
                shopId = technicianDetailInfo.getShop_id() + "";
                // Sets both the heart image and the tag, which enables favorite clicks.
                updateCollectionIcon(technicianDetailInfo.isIs_favorite());

                //update recomend list
                recommendList = technicianDetailInfo.getRecommend();
                // The field is replaced too, so the click listener in initRecommendList indexes
                // the same list the adapter shows.
                recommendAdapter.setNewData(recommendList);

                //update comments
                commentsList = technicianDetailInfo.getComments();
                commentsAdapter.setNewData(commentsList);

                // canBook is true in this class. A subclass returning false hides the button but
                // keeps its layout space, because INVISIBLE is used rather than GONE.
                if (canBook()) {
                    mBookingBtn.setVisibility(View.VISIBLE);
                } else {
                    mBookingBtn.setVisibility(View.INVISIBLE);
                }
                initRatesViewer();
            }
        });
    }

    private void initBaseInfoList() {
        mBaseInfoRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        baseInfoAdapter = new BaseInfoListAdapter(baseInfo);
        mBaseInfoRecyclerView.setAdapter(baseInfoAdapter);
    }

    private void initRecommendList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mRecyclerView.setLayoutManager(layoutManager);
        // Tapping a recommendation opens another detail screen for that technician on top of this
        // one, passing its id under "id".
        recommendAdapter = new StoreTechnicianListAdapter(recommendList);
        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("id", "" + recommendList.get(position).getId());
                Navigator.getInstance().startActivity(TechnicianDetailActivity.this, TechnicianDetailActivity.class, bundle);
            }
        });
        mRecyclerView.setAdapter(recommendAdapter);
    }

    private void initComments() {
        // The comment component is created in code and added to the comment layout; its adapter is
        // kept in a field so loadDetail can swap in the loaded comments.
        CommentsComponent commentsComponent = new CommentsComponent(this);
        commentsAdapter = new TechnicianCommentsItemAdapter(commentsList);
        commentsComponent.setCommentsAdapter(commentsAdapter);
        mCommentsView.addView(commentsComponent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_technician_detail_layout;
    }

    @Override
    protected void onInitData(Bundle bundle) {
        super.onInitData(bundle);
        // "id" is set by the search screen and by the recommendation list. "MessageId" is present
        // only when markMessageRead should report a read.
        technicianId = bundle.getString("id");
        messageId = bundle.getString("MessageId");
    }

    @Override
    protected void initTitleBarLayout(TitleBarLayout mTitleBarLayout) {
        initTitleBar("", getString(R.string.detail_text), 0);
    }

    @Override
    protected void initView() {
        // The three adapters must exist before loadDetail, because its callback calls setNewData
        // on each of them.
        markMessageRead();
        initBaseInfoList();
        initRecommendList();
        initComments();
        loadDetail();
    }

    /**
     * Hook for subclasses. Here it is always true, so the booking button becomes visible after
     * each load.
     */
    protected boolean canBook() {
        return true;
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
        // After returning from the gallery transition with result code 1, the banner jumps without
        // animation to the returned index plus one, because banner pages start at 1.
        if (resultCode == 1) {
            int index = data.getIntExtra("index", 0);
            mBanner.setCurrentItem(index + 1, false);
        }
    }

    @OnClick
    void onBookingClick(final TextView view) {
        // The button goes through disableClick before each booking-times request is made.
        QuickClickInterceptor.disableClick(view);
        showBookingPicker();
    }

    @OnClick
    void onCollectionEvent(ImageView view) {
        QuickClickInterceptor.disableClick(mCollectionView);
        // A null tag means the detail has not loaded yet, so the click is ignored.
        if (mCollectionView.getTag() == null) {
            return;
        }
        // The request is sent, and the icon and tag flip at once without waiting for the reply;
        // updateFavorite flips them back if the request fails.
        if ((int) mCollectionView.getTag() == 0) {
            updateFavorite(technicianId + "", "1");
            view.setImageResource(R.mipmap._0011_hearth);
            mCollectionView.setTag(1);
        } else {
            updateFavorite(technicianId + "", "2");
            view.setImageResource(R.mipmap._0012_unhearth);
            view.setTag(0);
        }
    }

    @OnClick
    void onRatesClick() {
        if (ratesViewer == null) {
            return;
        }
        ratesViewer.show(getSupportFragmentManager(), "Rates");
    }

    @OnClick
    void onShopClick() {
        Bundle bundle = new Bundle();
        bundle.putString("id", shopId);
        // The bundle is built first, but nothing opens while the detail has not supplied a shop
        // id.
        if (!TextUtil.allNotEmpty(shopId)) {
            return;
        }
        openActivityInstance(StoreDetailActivity.class, bundle);
    }
}
