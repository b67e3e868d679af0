/*
 * Formats with Locale.US, so the decimal separator is a dot whatever the device's language.
 */
package com.renrenex.core.utils;

import java.util.Locale;

public class DoubleUtils {

    /**
     * Two decimals, e.g. 1234.5 gives "1234.50".
     */
    public static String format(double value) {
        return String.format(Locale.US, "%.2f", value);
    }
}
