/*
 * Compares a response code with the not-login and license-inactive ErrorStatus codes, so
 * GsonRequest can pick which error it returns.
 */
package com.renrenex.core.network;

import com.renrenex.core.network.error.ErrorStatus;

public class StatusErrorParser {

    public static boolean isNotLoginStatus(int code){
        return code == ErrorStatus.ERROR_STATUS_NOT_LOGIN.getStatusCode();
    }

    public static boolean isLicenseInactiveStatus(int code){
        return code == ErrorStatus.ERROR_STATUS_LICENSE_INACTIVE.getStatusCode();
    }
}
