package com.sydevia.app.im.event;

import com.netease.nim.uikit.OnlineStateContentProvider;

/**
 * The app's online-state texts for the IM UIKit; it keeps the UIKit's defaults.
 */
public class DemoOnlineStateContentProvider implements OnlineStateContentProvider {
}
