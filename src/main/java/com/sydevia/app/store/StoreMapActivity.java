/*
 * Shows a store's position on a Baidu map and hands route planning off to an external map app.
 * onInitData reads the store coordinates and name from the bundle. initView then starts a location
 * client. Its first fix records the device position, centres the map on the store at zoom 18 and
 * adds a marker drawn from a MarkNavigationView. Tapping the marker opens a chooser dialog, and
 * both the chooser and the nav_external button lead to startRouteNavigation, which uses the last
 * recorded device position as its start point. The location callback and the navigation paths
 * share the current latitude and longitude fields, which stay 0 until a fix arrives.
 */
package com.sydevia.app.store;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.mapapi.utils.route.BaiduMapRoutePlan;
import com.baidu.mapapi.utils.route.RouteParaOption;
import com.sydevia.app.R;
import com.sydevia.app.base.SydeviaBaseActivity;
import com.sydevia.app.widget.MarkNavigationView;
import com.google.common.collect.Lists;
import com.renrenex.core.base.TitleBarLayout;
import com.renrenex.core.location.MapsManager;
import com.renrenex.core.utils.Trace;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;

import java.util.List;

public class StoreMapActivity extends SydeviaBaseActivity {

    LocationClient locationClient;

    BaiduMap baiduMap;

    @BindView(R.id.mapview)
    MapView mMapView;

    private MyLocationData myLocationData;

    /**
     * Distance threshold in metres. At or below it, startRouteNavigation asks for a walking route;
     * above it, a driving route.
     */
    private int nearbyRadiusMeters = 1000;

    private int initialMode = 0;
    private int defaultMode = 2;

    private double storeLatitude;
    private double storeLongitude;
    private String shopName;

    /**
     * Set false for two seconds after a marker tap, so repeated taps inside that window open only
     * one chooser.
     */
    private boolean markerClickEnabled = true;

    /**
     * True until the first location callback that passes the null checks, so the camera move and
     * the marker add run only once.
     */
    boolean firstLocationFix = true;

    /**
     * Passed as the direction of each MyLocationData built here. Nothing in this class assigns it,
     * so it stays 0.
     */
    private int deviceDirection = 0;
    /**
     * Device position from the latest fix. Both values stay 0 until a fix arrives, so a route
     * started before then uses (0, 0) as its start point.
     */
    private double currentLatitude = 0;
    private double currentLongitude = 0;

    /**
     * The distance is truncated to whole metres before the comparison. For example, 1000.9 m
     * becomes 1000 and still counts as inside the default 1000 m radius.
     */
    private boolean isWithinRadius(LatLng current, LatLng shop) {
        return (int) DistanceUtil.getDistance(current, shop) <= nearbyRadiusMeters;
    }

    /**
     * Draws a view that has already been measured and laid out into an ARGB_8888 bitmap of its
     * current size. Bitmap.createBitmap throws if the width or height is 0, so layout must happen
     * first.
     */
    public static Bitmap viewToBitmap(View addViewContent) {
        Bitmap bitmap = Bitmap.createBitmap(addViewContent.getWidth(),
                addViewContent.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        addViewContent.draw(canvas);
        return bitmap;
    }

    /**
     * Always returns true, so the client is stopped after the first accepted location callback and
     * the device position is not refreshed after that.
     */
    private boolean shouldStopLocating() {
        return true;
    }

    /**
     * 添加店铺图标
     */
    private void addShopMarker() {
        // Places the marker at the store coordinates, using the rendered name view as its icon.
        LatLng shopLatLng = new LatLng(storeLatitude, storeLongitude);
        Bitmap bitmap = createMarkerIcon();
        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
        MarkerOptions options =
                new MarkerOptions().position(shopLatLng)
                        .icon(descriptor);
        baiduMap.addOverlay(options);
        // The listener is set on the whole map, so it fires for any marker. Returning true reports
        // each click as consumed.
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                if (markerClickEnabled) {
                    markerClickEnabled = false;
                    showMapChooser();
                    // Re-enables marker taps after 2000 ms, using a Handler created on the thread
                    // that delivers the marker click.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            markerClickEnabled = true;
                        }
                    }, 2000);
                }
                return true;
            }
        });
    }

    /**
     * Measuring with UNSPECIFIED specs lets the view take its natural size. It is then laid out at
     * that size and drawn. Without the measure and layout steps, its width and height would be 0
     * and the bitmap could not be created.
     */
    private Bitmap createMarkerIcon() {
        final MarkNavigationView navView = new MarkNavigationView(this);
        navView.setStoreName(this, shopName);
        navView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                , View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        navView.layout(0, 0, navView.getMeasuredWidth(), navView.getMeasuredHeight());
        return viewToBitmap(navView);
    }

    /**
     * Builds the option list so that the first label always appears exactly once; the contains
     * checks stop it being added twice. The second label is appended only when the Google Maps
     * package is installed. For example, with neither app installed the list is [first]; with both
     * installed it is [first, second].
     */
    private void showMapChooser() {
        final List<String> list = Lists.newArrayList();
        if (MapsManager.isAppInstalled(this, "com.baidu.BaiduMap")) {
            list.add("\u767e\u5ea6\u5730\u56fe(\u63a8\u8350)");
        }

        if (MapsManager.isAppInstalled(this, "com.google.android.apps.maps")) {
            if (!list.contains("\u767e\u5ea6\u5730\u56fe(\u63a8\u8350)")) {
                list.add("\u767e\u5ea6\u5730\u56fe(\u63a8\u8350)");
            }
            list.add("\u8c37\u6b4c\u5730\u56fe");
        } else {
            if (!list.contains("\u767e\u5ea6\u5730\u56fe(\u63a8\u8350)")) {
                list.add("\u767e\u5ea6\u5730\u56fe(\u63a8\u8350)");
            }
        }

        new CircleDialog.Builder(this)
                .configDialog(new ConfigDialog() {
                    @Override
                    public void onConfig(DialogParams paamms) {
                        paamms.animStyle = R.style.popWindow_anim_style;
                    }
                }).setTitle(getString(R.string.select_map))
                .setTitleColor(Color.RED)
                .setItems(list, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Chooses the action by the tapped label text. The first label goes to
                        // startRouteNavigation in Baidu; the second passes the current and store
                        // positions to MapsManager for Google Maps.
                        String valueName = list.get(position);
                        switch (valueName) {
                            case "\u767e\u5ea6\u5730\u56fe(\u63a8\u8350)": {
                                startRouteNavigation();
                                break;
                            }
                            case "\u8c37\u6b4c\u5730\u56fe":
                                MapsManager.openGoogleMapNavigation(StoreMapActivity.this, new LatLng(currentLatitude, currentLongitude),
                                        new LatLng(storeLatitude, storeLongitude));
                                break;
                            case "\u9ad8\u5fb7\u5730\u56fe": {
                                MapsManager.openGaodeMapNavigation(StoreMapActivity.this, new LatLng(currentLatitude, currentLongitude),
                                        new LatLng(storeLatitude, storeLongitude));
                                break;
                            }
                        }
                    }
                })
                .setNegative(getString(R.string.cancel_button), (View.OnClickListener) null)
                .configNegative(new ConfigButton() {
                    @Override
                    public void onConfig(ButtonParams button) {
                        button.textColor = Color.RED;
                    }
                }).show();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_map_layout;
    }

    @Override
    protected void onInitData(Bundle bundle) {
        super.onInitData(bundle);
        // Reads from the keys "latitude", "lntitude" and "shop_name". Bundle.getDouble returns 0.0
        // when a key is missing, which would put the store at (0, 0).
        storeLatitude = bundle.getDouble("latitude");
        storeLongitude = bundle.getDouble("lntitude");
        shopName = bundle.getString("shop_name");
    }

    @Override
    protected void initTitleBarLayout(TitleBarLayout titleBarLayout) {
        initTitleBar("", getString(R.string.shop_map), 0);
    }

    @Override
    protected void initView() {
        // Turns on the my-location layer before any fix arrives, so the later setMyLocationData
        // calls have a layer to draw on.
        baiduMap = mMapView.getMap();
        // 设置定位数据
        baiduMap.setMyLocationEnabled(true);

        // 定位初始化
        locationClient = new LocationClient(this);

        locationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                //map view 销毁后不在处理新接收的位置
                if (location == null || mMapView == null) {
                    return;
                }
                currentLatitude = location.getLatitude();
                currentLongitude = location.getLongitude();

                Trace.d("lat>>>" + currentLatitude);
                Trace.d("lon>>>" + currentLongitude);
                // Uses the fix's radius as the accuracy circle and the stored direction as the
                // heading.
                myLocationData = new MyLocationData.Builder()
                        .accuracy(location.getRadius())
                        .direction(deviceDirection)
                        .latitude(currentLatitude)
                        .longitude(currentLongitude).build();
                baiduMap.setMyLocationData(myLocationData);
                // The camera targets the store rather than the device. The marker is added here,
                // on the first fix only, so it is created exactly once.
                if (firstLocationFix) {
                    firstLocationFix = false;
                    LatLng ll = new LatLng(storeLatitude, storeLongitude);
                    MapStatus.Builder builder = new MapStatus.Builder();
                    builder.target(ll).zoom(18.0f);
                    baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                    addShopMarker();
                }
                if (shouldStopLocating()) {
                    locationClient.stop();
                }
            }
        });

        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // Asks for a fix every 1000 ms, although the callback stops the client after its first
        // accepted fix.
        option.setScanSpan(1000);
        locationClient.setLocOption(option);
        locationClient.start();
    }

    /**
     * 在百度地图中打开路线规划
     */
    public void startRouteNavigation() {

        LatLng startLatLng = new LatLng(currentLatitude, currentLongitude);

        LatLng endLatLng = new LatLng(storeLatitude, storeLongitude);

        RouteParaOption paraOption = new RouteParaOption()
                .startPoint(startLatLng).endPoint(endLatLng).endName(shopName)
                .busStrategyType(RouteParaOption.EBusStrategyType.bus_recommend_way);

        // Any exception from the route-plan hand-off is printed and otherwise ignored, so the user
        // simply stays on this screen.
        try {
            boolean isInnerRadius = isWithinRadius(startLatLng, endLatLng);
            if (isInnerRadius) {
                BaiduMapRoutePlan.openBaiduMapWalkingRoute(paraOption,
                        StoreMapActivity.this);
            } else {
                BaiduMapRoutePlan.openBaiduMapDrivingRoute(paraOption,
                        StoreMapActivity.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Location updates stop before the map is destroyed. Setting mMapView to null afterwards
        // makes any late callback return early through its null check.
        locationClient.stop();
        baiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroy();
    }

    /**
     * Bound to the nav_external view by the generated binding class, which debounces the clicks.
     */
    @OnClick(R.id.nav_external)
    void onLaunchExternalMapApp() {
        startRouteNavigation();
    }

}
