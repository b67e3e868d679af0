/*
 * Stand-in for the NetEase NIM UIKit's OnlineStateContentProvider (com.netease.nim.uikit): the app's texts for a
 * contact's online state. The contact screens that would ask it are not rebuilt, so it has no members here.
 */
package com.netease.nim.uikit;

public interface OnlineStateContentProvider {
}
