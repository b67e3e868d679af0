/*
 * Constant keys and values for location data: string keys, a default zoom level, and two halves of
 * a static map request.
 */
package com.sydevia.app.im.location.activity;

public interface LocationExtras {
	String CALLBACK = "callback";
	String IMG_URL = "img_url";
	String ADDRESS = "address";
	String LATITUDE = "latitude";
	String LONGITUDE = "longitude";
	String ZOOM_LEVEL = "zoom_level";
	
	/**
	 * The first half ends inside the markers parameter, so marker text goes between the two
	 * halves.
	 */
	String STATIC_MAP_URL_1   = "http://maps.google.cn/maps/api/staticmap?size=200x100&zoom=13&markers=color:red|label:YourPosition|";
	String STATIC_MAP_URL_2  = "&maptype=roadmap&sensor=false&format=jpg";
	int DEFAULT_ZOOM_LEVEL   = 15;
}
