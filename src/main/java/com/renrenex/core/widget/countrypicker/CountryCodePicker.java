package com.renrenex.core.widget.countrypicker;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the country list for a result: the caller's onActivityResult gets REQUEST_CODE and, when
 * a country was picked, its CountryCode under EXTRA_COUNTRY_CODE (no data on back).
 */
public class CountryCodePicker {

    public static final int REQUEST_CODE = 604;
    public static final String EXTRA_COUNTRY_CODE = "extra_country_code";

    public void show(Activity activity) {
        activity.startActivityForResult(new Intent(activity, CountryCodePickerActivity.class), REQUEST_CODE);
    }
}
