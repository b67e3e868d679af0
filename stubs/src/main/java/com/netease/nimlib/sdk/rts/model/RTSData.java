/*
 * Stand-in for the NetEase IM SDK's RTSData (com.netease.nimlib.sdk.rts.model): an incoming real-time (whiteboard)
 * session. Sessions are not rebuilt: none arrives in-process.
 */
package com.netease.nimlib.sdk.rts.model;

import java.io.Serializable;

public class RTSData implements Serializable {
}
