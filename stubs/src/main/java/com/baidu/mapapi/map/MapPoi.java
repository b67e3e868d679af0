/*
 * Stand-in for the Baidu map SDK's MapPoi (com.baidu.mapapi.map): a named place of the base map. The plain map view
 * shows no base map, so no place is ever tapped.
 */
package com.baidu.mapapi.map;

public final class MapPoi {
}
