package com.renrenex.core.widget;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.renrenex.core.CoreTestApplication;
import com.renrenex.core.R;
import com.renrenex.core.widget.countrypicker.CountryCode;
import com.renrenex.core.widget.countrypicker.CountryCodePicker;
import com.renrenex.core.widget.countrypicker.CountryCodePickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = CoreTestApplication.class)
public class CountryCodePickerTest {

    @Test
    public void pickingACountryReturnsItsDialCodeForRequest604() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        new CountryCodePicker().show(caller);
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(604, request.requestCode);

        ActivityController<CountryCodePickerActivity> controller =
                Robolectric.buildActivity(CountryCodePickerActivity.class, request.intent).setup();
        CountryCodePickerActivity picker = controller.get();
        ListView list = (ListView) picker.findViewById(R.id.country_list);
        int japan = -1;
        for (int i = 0; i < list.getCount(); i++) {
            if (((CountryCode) list.getItemAtPosition(i)).name.equals("日本")) {
                japan = i;
            }
        }
        shadowOf(list).performItemClick(japan);

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        CountryCode code = result.getParcelableExtra(CountryCodePicker.EXTRA_COUNTRY_CODE);
        assertEquals("81", code.dialCode);
        controller.destroy();
    }
}
