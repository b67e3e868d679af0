/*
 * Stand-in for the Baidu map SDK's MapView (com.baidu.mapapi.map): a plain View, filled with a pale land colour,
 * holding one BaiduMap that keeps what is set on it. A tap on the view goes to the map (see BaiduMap).
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {

    private final BaiduMap map = new BaiduMap();

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) {
            setBackgroundColor(Color.rgb(236, 232, 220));
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                map.onTapCentre();
            }
        });
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * The real SDK would show or hide its zoom buttons; the plain view has none, so the stand-in only accepts the call.
     */
    public void showZoomControls(boolean show) {
    }

    /**
     * The real SDK would pause drawing the map; the stand-in only accepts the call.
     */
    public void onPause() {
    }

    /**
     * The real SDK would resume drawing the map; the stand-in only accepts the call.
     */
    public void onResume() {
    }

    /**
     * The real SDK would release the map; the stand-in only accepts the call.
     */
    public void onDestroy() {
    }
}
