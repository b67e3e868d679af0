/*
 * Broadcast receiver that turns the invalid-token broadcast, which GsonRequest sends for token and
 * license errors, into a listener call with the error's status and message. It is registered for
 * the "android.http.invalidToken" action and given an OnInvalidTokenListener; while no listener is
 * set, broadcasts are ignored. The error arrives in the "data" extra.
 */
package com.renrenex.core.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.volley.VolleyError;
import com.renrenex.core.network.error.CashierStatusTokenError;
import com.renrenex.core.network.error.LicenseError;

public class HttpInvalidTokenReceiver extends BroadcastReceiver{
    OnInvalidTokenListener listener;

    public void setOnInvalidTokenListener(OnInvalidTokenListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The extra is read before the listener and action checks, and the action comparison
        // ignores case.
        VolleyError tokenError = (VolleyError)intent.getSerializableExtra("data");
        if(listener != null && "android.http.invalidToken".equalsIgnoreCase(intent.getAction())){
            int status;
            String msg;
            if(tokenError instanceof CashierStatusTokenError){
                CashierStatusTokenError error = (CashierStatusTokenError)tokenError;
                status = error.getStatus();
                msg = error.getMsg();
            }else{
                LicenseError error = (LicenseError)tokenError;
                status = error.getStatus();
                msg = error.getMsg();
            }
            listener.onInvalidToken(status, msg);
        }
    }

    public interface OnInvalidTokenListener{
        /**
         * The status arrives as an int from the errors and is widened to long here.
         */
        public void onInvalidToken(long status, String msg);
    }
}
