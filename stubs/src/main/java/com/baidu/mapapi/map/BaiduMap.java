/*
 * Stand-in for the Baidu map SDK's BaiduMap (com.baidu.mapapi.map): the map engine is not rebuilt. This keeps a
 * map's status, overlays and markers and its click listeners. A tap on the plain map view stands for a tap on the
 * centre of the map: a marker placed exactly there gets it first, then the map itself.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduMap {

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final List<Overlay> overlays = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private MapStatus status = new MapStatus.Builder().build();
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;

    BaiduMap() {
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlays.add(overlay);
        return overlay;
    }

    /**
     * Stand-in only: the overlays added so far, in order.
     */
    public List<Overlay> getOverlays() {
        return Collections.unmodifiableList(overlays);
    }

    /**
     * The real SDK would show or hide the "my location" point; the stand-in only accepts the call.
     */
    public void setMyLocationEnabled(boolean enabled) {
    }

    /**
     * The real SDK would move the "my location" point to this fix; the stand-in only accepts the call.
     */
    public void setMyLocationData(MyLocationData data) {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void animateMapStatus(MapStatusUpdate update) {
        status = update.applyTo(status);
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    void onTapCentre() {
        LatLng centre = status.target;
        if (markerClickListener != null && centre != null) {
            for (Overlay overlay : new ArrayList<>(overlays)) {
                if (overlay instanceof Marker) {
                    LatLng position = ((Marker) overlay).getPosition();
                    if (position != null && position.latitude == centre.latitude
                            && position.longitude == centre.longitude
                            && markerClickListener.onMarkerClick((Marker) overlay)) {
                        return;
                    }
                }
            }
        }
        if (mapClickListener != null) {
            mapClickListener.onMapClick(centre);
        }
    }
}
