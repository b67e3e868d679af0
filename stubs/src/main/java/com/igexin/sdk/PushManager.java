/*
 * Stand-in for the Getui push SDK's PushManager (com.igexin.sdk). The Getui push server is not here: initialize
 * registers this installation under a client id made on the device, and registerPushIntentService names the app's
 * service that receives pushes. The client id is handed to that service once both are done. A push arrives only
 * when a test or the host starts that service with a message (see GTIntentService).
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private String clientId;
    private Class<? extends GTIntentService> intentService;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<? extends Service> userPushService) {
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
        }
        sendClientId(context);
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> service) {
        intentService = service;
        sendClientId(context);
    }

    /**
     * @return the client id, null before initialize.
     */
    public String getClientid(Context context) {
        return clientId;
    }

    private void sendClientId(Context context) {
        if (clientId != null && intentService != null) {
            context.startService(new Intent(context, intentService).putExtra(GTIntentService.EXTRA_CLIENT_ID, clientId));
        }
    }
}
