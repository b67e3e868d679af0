/*
 * Stand-in for the NetEase NIM UIKit's VideoAction (com.netease.nim.uikit.session.actions): the video button of the
 * chat input panel. The chat screens are not rebuilt; the app only tells actions apart by type.
 */
package com.netease.nim.uikit.session.actions;

public class VideoAction extends BaseAction {
}
