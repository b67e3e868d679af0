/*
 * Application base that keeps itself in a static instance, builds its ApplicationConfig on first
 * use and manages one receiver for invalid-token broadcasts. onCreate must run before getInstance
 * returns anything other than null.
 */
package com.renrenex.core.base;

import android.app.Application;
import android.content.IntentFilter;

import com.renrenex.core.file.ImageLoaderManager;
import com.renrenex.core.network.HttpInvalidTokenReceiver;

public abstract class BaseApplication extends Application {

    private static BaseApplication instance;

    private ApplicationConfig config;

    private HttpInvalidTokenReceiver invalidTokenReceiver;

    public static BaseApplication getInstance() {
        return instance;
    }

    protected abstract ApplicationConfig createConfig();

    public final void registerInvalidTokenListener(HttpInvalidTokenReceiver.OnInvalidTokenListener listener) {
        // Unregistering the previous receiver first keeps at most one registered, so a broadcast
        // reaches only the latest listener.
        if (this.invalidTokenReceiver != null) {
            this.unregisterReceiver(invalidTokenReceiver);
        }
        IntentFilter filter = new IntentFilter("android.http.invalidToken");
        this.invalidTokenReceiver = new HttpInvalidTokenReceiver();
        this.invalidTokenReceiver.setOnInvalidTokenListener(listener);
        this.registerReceiver(this.invalidTokenReceiver, filter);
    }

    public void unregisterInvalidTokenReceiver() {
        if (this.invalidTokenReceiver != null) {
            this.unregisterReceiver(invalidTokenReceiver);
        }
        // The app exits through ScreenManager even when no receiver was registered.
        ScreenManager.exitApp();
    }

    public final ApplicationConfig getConfig() {
        // createConfig is called only on the first getConfig; later calls reuse the same object.
        if (config == null) {
            config = createConfig();
        }

        return config;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is set before ImageLoaderManager.initImageLoader runs.
        instance = this;
        ImageLoaderManager.initImageLoader();
    }

}
