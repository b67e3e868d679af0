/*
 * Stand-in for RxTools 1.7.x (com.vondear.rxtools.RxNetTool): whether the internet can be reached. Instead of
 * pinging an outside host it asks the system whether the active network has been validated as reaching the
 * internet. Needs RxTool.init first.
 */
package com.vondear.rxtools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;

public class RxNetTool {

    public static boolean ping() {
        Context context = RxTool.getContext();
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = manager == null ? null : manager.getActiveNetwork();
        NetworkCapabilities capabilities = network == null ? null : manager.getNetworkCapabilities(network);
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
    }
}
