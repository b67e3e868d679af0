/*
 * Stand-in for the NetEase IM SDK's ServerAddresses (com.netease.nimlib.sdk): a private deployment's servers. The
 * in-process client talks to no server, so it only carries the value in SDKOptions.
 */
package com.netease.nimlib.sdk;

import java.io.Serializable;

public class ServerAddresses implements Serializable {
}
