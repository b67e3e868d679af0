/*
 * The current year from the device clock, in the default time zone.
 */
package com.renrenex.core.utils;

import java.util.Calendar;

public class TimeUtil {

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }
}
