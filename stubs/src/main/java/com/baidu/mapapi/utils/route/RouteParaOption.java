/*
 * Stand-in for the Baidu map SDK's RouteParaOption (com.baidu.mapapi.utils.route): the start, end and bus strategy
 * of a route to plan in the Baidu Maps app.
 */
package com.baidu.mapapi.utils.route;

import com.baidu.mapapi.model.LatLng;

public class RouteParaOption {

    public enum EBusStrategyType {
        bus_recommend_way
    }

    /**
     * The real SDK would start the route here; the stand-in only accepts it.
     */
    public RouteParaOption startPoint(LatLng startPoint) {
        return this;
    }

    /**
     * The real SDK would end the route here; the stand-in only accepts it.
     */
    public RouteParaOption endPoint(LatLng endPoint) {
        return this;
    }

    /**
     * The real SDK would show this name at the end of the route; the stand-in only accepts it.
     */
    public RouteParaOption endName(String endName) {
        return this;
    }

    /**
     * The real SDK would plan a bus route by this strategy; the stand-in only accepts it.
     */
    public RouteParaOption busStrategyType(EBusStrategyType type) {
        return this;
    }
}
