/*
 * Stand-in for the NetEase NIM UIKit's BaseAction (com.netease.nim.uikit.session.actions): a button of the chat input
 * panel. The chat screens are not rebuilt; the app only tells actions apart by type.
 */
package com.netease.nim.uikit.session.actions;

import java.io.Serializable;

public abstract class BaseAction implements Serializable {
}
