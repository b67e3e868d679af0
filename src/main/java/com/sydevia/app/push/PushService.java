package com.sydevia.app.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The app's push service, handed to PushManager.initialize: the push SDK runs its connection in
 * this service's process. It offers no binding of its own.
 */
public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
