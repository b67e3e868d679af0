/*
 * Stand-in for the NetEase NIM UIKit's LocationProvider (com.netease.nim.uikit): the app's source of positions for
 * location messages. The chat screens that would ask it are not rebuilt, so it has no members here.
 */
package com.netease.nim.uikit;

public interface LocationProvider {
}
