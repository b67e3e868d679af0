package com.sydevia.app.im.session;

import com.netease.nim.uikit.LocationProvider;

/**
 * The app's location source for IM location messages; it keeps the UIKit's defaults.
 */
public class NimDemoLocationProvider implements LocationProvider {
}
