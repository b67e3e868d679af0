/*
 * Header view for the shop detail list: shop name, hours, price, description, technician count, an
 * image banner, a static map centred on the shop, and two sort buttons. The activity creates it
 * and calls setShopInfo once. That call fills the texts and sets up the banner and map. It calls
 * setShopInfo only after setting the sort listener, which the sort buttons call. Tapping the map
 * opens a dialog whose confirm posts an EventBus event, and the activity answers by scrolling its
 * list to the technicians. The map's pause, resume and destroy must be driven from outside through
 * pauseMap, resumeMap and destroyMap.
 */
package com.sydevia.app.store;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Display;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.sydevia.app.R;
import com.sydevia.app.notifyevent.StoreMapNavigatorTechnicianListEvent;
import com.sydevia.app.rest.dto.DTOShopDetailInfo;
import com.sydevia.app.widget.SydeviaBanner;
import com.sydevia.app.widget.ImageGalleryActivity;
import com.renrenex.core.base.BaseActivity;
import com.renrenex.core.base.BaseFrameLayout;
import com.renrenex.core.utils.CollectionUtil;
import com.renrenex.core.utils.QuickClickInterceptor;
import com.renrenex.core.utils.TextUtil;
import com.renrenex.core.widget.BannerProgressImageLoader;
import com.renrenex.core.widget.globaldialog.GlobalDialog;
import com.renrenex.core.widget.globaldialog.OnDialogClickListener;
import com.vondear.rxtools.RxBarTool;
import com.youth.banner.listener.OnBannerClickListener;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.List;

public class StoreDetailHeaderView extends BaseFrameLayout {

    @BindView(R.id.mBanner)
    public SydeviaBanner mBanner;

    @BindView(R.id.map)
    TextureMapView mMapView;

    /**
     * Set by the activity before the header is shown; the sort click handlers call it without a
     * null check.
     */
    private StoreHeaderInterface sortListener;

    public StoreDetailHeaderView(Context context) {
        super(context);
    }

    public StoreDetailHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StoreDetailHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @BindView(R.id.shop_name)
    TextView mShopName;

    @BindView(R.id.work_time)
    TextView mWorkTime;


    @BindView(R.id.price)
    TextView mPriceView;

    @BindView(R.id.position)
    TextView mLocationView;

    @BindView(R.id.technician_count)
    TextView mTechnicianCount;

    @BindView(R.id.sort_comment)
    TextView mSortCommentView;

    @BindView(R.id.sort_normal)
    TextView mSortNormalView;

    @BindView(R.id.content)
    TextView mContentView;

    @Override
    protected void initView(Context context) {

    }

    /**
     * Adds a translucent filled circle with a fixed radius of 1800 around the shop's position.
     */
    private void drawRadiusCircle(BaiduMap baiduMap, LatLng latLng) {
        OverlayOptions options = new CircleOptions()
                .fillColor(getResources().getColor(R.color.azure_blue_light_alpha))
                .center(latLng)
                .stroke(new Stroke(1, getResources().getColor(R.color.azure_blue_alpha)))
                .radius(1800);
        baiduMap.addOverlay(options);
    }

    /**
     * Null or empty lists are skipped. The first image is removed from the caller's list before
     * the rest go to the banner and the gallery. Sizing waits for the first layout pass, because
     * the banner's width is unknown before then. The listener removes itself so the setup runs
     * only once.
     */
    private void setupBanner(final List<String> imgs) {
        if (!CollectionUtil.isNotEmpty(imgs)) return;
        imgs.remove(0);
        mBanner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mBanner.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // getContext() must be an Activity here, and a BaseActivity in the click handler
                // below, or these casts throw.
                WindowManager windowManager = ((Activity) getContext()).getWindowManager();
                Display display = windowManager.getDefaultDisplay();
                int screenHeight = display.getHeight();
                // The height is a third of the screen height plus the status bar; for example
                // (1920 + 72) / 3 = 664 pixels.
                mBanner.setLayoutParams(new LinearLayout.LayoutParams(mBanner.getWidth(),
                        (screenHeight + RxBarTool.getStatusBarHeight(getContext())) / 3));
                mBanner.setImageLoader(new BannerProgressImageLoader())
                        .setBannerStyle(1)
                        .setImages(imgs)
                        .setIndicatorGravity(6)
                        .isAutoPlay(false)
                        .setOnBannerClickListener(new OnBannerClickListener() {
                            @Override
                            public void OnBannerClick(int position) {
                                Bundle bundle = new Bundle();
                                // The gallery gets the list without the removed first image, and
                                // the tapped position within it.
                                bundle.putSerializable("images", (Serializable) imgs);
                                bundle.putInt("index", position);
                                ((BaseActivity) getContext()).openActivityWithTransition
                                        (ImageGalleryActivity.class,
                                                mBanner,
                                                "transition", 0, bundle);

                            }
                        })
                        .start();
            }
        });
    }

    private void bindInfo(DTOShopDetailInfo shopInfo) {
        // Formats as "name(roman name)", and the hours line as the label followed by "open-close".
        mShopName.setText(shopInfo.getName() + "(" + shopInfo.getShop_rome_name() + ")");
        mWorkTime.setText(getContext().getString(R.string.open_time_str) + shopInfo.getOpen_hour() + "-" + shopInfo.getClose_hour());
        mPriceView.setText(shopInfo.getPrice());
        // Falls back to a fixed string when the description is empty.
        mContentView.setText(TextUtil.allNotEmpty(shopInfo.getShop_desc()) ? shopInfo.getShop_desc() : getContext().getString(R.string.shop_description_empty_str));
        mTechnicianCount.setText(getContext().getString(R.string.technician_count_str) + shopInfo.getCnt());

        setupBanner(shopInfo.getImg());
        setupMap(shopInfo);
    }

    /**
     * The binding class wires this to sort_comment. It asks for sort type 2 and moves the selected
     * state here from the normal button.
     */
    @OnClick
    void onSortComment(TextView textView) {
        QuickClickInterceptor.disableClick(textView);
        sortListener.onSortChanged(2);
        textView.setSelected(true);
        mSortNormalView.setSelected(false);

    }

    /**
     * The binding class wires this to sort_normal. It asks for sort type 1, the activity's
     * default, and moves the selected state here from the comment button.
     */
    @OnClick
    void onSortNormalClick(TextView textView) {
        QuickClickInterceptor.disableClick(textView);
        sortListener.onSortChanged(1);
        textView.setSelected(true);
        mSortCommentView.setSelected(false);
    }

    /**
     * Single-button dialog; only the confirm button posts the event that scrolls the activity's
     * list to the technicians.
     */
    private void showBillRequiredDialog() {
        new GlobalDialog.Builder().setContext(getContext())
                .setTitle(getContext().getString(R.string.hint))
                .setContent(getContext().getString(R.string.show_detail_after_bill))
                .setStyle(GlobalDialog.Style.SingleAlter)
                .setCancelable(true)
                .setConfirmText(getContext().getString(R.string.goto_deal))
                .setOnDialogClickListener(new OnDialogClickListener() {
                    @Override
                    public void onClick() {
                        EventBus.getDefault().post(new StoreMapNavigatorTechnicianListEvent());
                    }
                })
                .build().show();
    }

    /**
     * All zoom, scroll, rotate and overlook gestures are turned off, and the zoom controls hidden,
     * so the map is a fixed preview. The location marker, the camera at zoom 14 and the circle
     * overlay are all placed at the shop's coordinates.
     */
    private void setupMap(DTOShopDetailInfo shopInfo) {
        BaiduMap baiduMap = mMapView.getMap();
        mMapView.showZoomControls(false);
        baiduMap.setMyLocationEnabled(true);

        UiSettings settings = baiduMap.getUiSettings();
        settings.setZoomGesturesEnabled(false);
        settings.setScrollGesturesEnabled(false);
        settings.setRotateGesturesEnabled(false);
        settings.setOverlookingGesturesEnabled(false);

        MyLocationData locationData = new MyLocationData.Builder()
                .accuracy(100)
                .direction(90).latitude(shopInfo.getLat())
                .longitude(shopInfo.getLng()).build();
        baiduMap.setMyLocationData(locationData);

        LatLng latLng = new LatLng(shopInfo.getLat(), shopInfo.getLng());

        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(latLng, 14);
        baiduMap.animateMapStatus(mapStatusUpdate);
        drawRadiusCircle(baiduMap, latLng);

        // Any tap on the map opens the dialog; a tap on a point of interest returns false.
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                showBillRequiredDialog();
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });
    }

    public void setShopInfo(DTOShopDetailInfo shopInfo) {
        bindInfo(shopInfo);
    }

    /**
     * The activity calls these from onPause and onResume, and when the header is attached to or
     * detached from the window; destroyMap from onDestroy.
     */
    public void pauseMap() {
        mMapView.onPause();
    }

    public void resumeMap() {
        mMapView.onResume();
    }

    public void destroyMap() {
        // The location layer enabled in setupMap is turned off before the map view is destroyed.
        mMapView.getMap().setMyLocationEnabled(false);
        mMapView.onDestroy();
    }


    @Override
    protected int getInflatedLayout() {
        return R.layout.activity_store_detail_activity;
    }

    public int getMapVisiblity() {
        return mMapView.getVisibility();
    }

    public interface StoreHeaderInterface {
        void onSortChanged(int sort);
    }

    public void setmStoreHeaderInterface(StoreHeaderInterface storeVMTechnicianInterface) {
        this.sortListener = storeVMTechnicianInterface;
    }
}
