/*
 * Produces a device identifier that stays the same across calls and app sessions. The first lookup
 * reads a UUID saved through SPManager. If none is saved, it derives one from ANDROID_ID, else
 * from the telephony device id, else generates a random one, and saves the result so later lookups
 * return it. Each instance caches its UUID.
 */
package com.velnetor.neteaselib.base.utils;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

/**
 * 获取设备id类
 *
 */
public class DeviceIdUtil {
    private Context context;
    private UUID uuid;
    private final String uuidKey = "device_uuid";
    private final String idKey = "device_id";

    public DeviceIdUtil(Context context) {
        this.context = context;
    }

    private void loadOrCreateUuid() {
        if(null == uuid) {
            // The class-wide lock means only one thread at a time reads or writes the saved value
            // during a first lookup, even across instances.
            synchronized (DeviceIdUtil.class) {
                if(null == uuid) {
                    String deviceId = SPManager.getInstance().getString(context, idKey, null);
                    if(StringUtil.isMeaningful(deviceId)){

                        // A saved value that is not in UUID form makes fromString throw
                        // IllegalArgumentException.
                        uuid = UUID.fromString(deviceId);
                    }else {
                        String androidId = Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
                        try {
                            if(!"".equals(androidId)) {
                                // nameUUIDFromBytes gives a name-based UUID, so the same
                                // ANDROID_ID always maps to the same id.
                                uuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
                            } else {
                                final String deviceId_2 = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                                uuid = deviceId_2 != null ? UUID.nameUUIDFromBytes(deviceId_2.getBytes("utf8")) : UUID.randomUUID();
                            }
                        } catch (UnsupportedEncodingException e) {
                            throw new RuntimeException(e);
                        }
                        SPManager.getInstance().putString(context, idKey, uuid.toString());
                    }
                }
            }
        }
    }

    public String getDeviceId(){
        if (uuid == null) {
            loadOrCreateUuid();
        }
        if(uuid == null) {
            return "";
        }

        return uuid.toString();
    }
}
