package com.sydevia.app.im.avchat.receiver;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.sydevia.app.im.DemoCache;

/**
 * The phone's own (GSM) call state, read from the TelephonyManager, so that an IM call is refused
 * while the phone rings or is in a call. Without the phone-state permission it reads as idle.
 */
public class PhoneCallStateObserver {

    public enum PhoneCallStateEnum {
        IDLE,
        INCOMING_CALL,
        OFFHOOK
    }

    private static final PhoneCallStateObserver instance = new PhoneCallStateObserver();

    public static PhoneCallStateObserver getInstance() {
        return instance;
    }

    public PhoneCallStateEnum getPhoneCallState() {
        TelephonyManager telephony = (TelephonyManager) DemoCache.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        int state;
        try {
            state = telephony.getCallState();
        } catch (SecurityException e) {
            return PhoneCallStateEnum.IDLE;
        }
        if (state == TelephonyManager.CALL_STATE_RINGING) {
            return PhoneCallStateEnum.INCOMING_CALL;
        }
        return state == TelephonyManager.CALL_STATE_OFFHOOK ? PhoneCallStateEnum.OFFHOOK : PhoneCallStateEnum.IDLE;
    }
}
