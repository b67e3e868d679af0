/*
 * Writes strings, numbers, booleans and objects through the GlobalPreference singleton. It then
 * sets the static instance to null by reflection, so getInstance must build a new one from storage
 * instead of returning the old one from memory. It checks that every value comes back, that an
 * object overwritten with null reads as null, and that absent keys give the defaults passed in, or
 * "" and false when none are.
 */
package com.renrenex.core.preferences;

import com.renrenex.core.CoreTestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = CoreTestApplication.class)
public class GlobalPreferenceTest {

    @Test
    public void valuesAndObjectsComeBackFromANewInstanceAndAbsentKeysGiveTheDefaults() throws Exception {
        GlobalPreference preference = GlobalPreference.getInstance();
        preference.put("countryNumber", "+81");
        preference.put("mLanguage", 2);
        preference.put("userLogin", true);
        preference.put("logininfo", new GpsLocation(35.68, 139.76));
        preference.putString2("session", "abc");
        preference.put("thirdInfo", new GpsLocation(1, 2));
        // Putting null over a stored object makes getObject return null afterwards.
        preference.put("thirdInfo", null);

        Field instance = GlobalPreference.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        GlobalPreference fresh = GlobalPreference.getInstance();

        assertEquals("+81", fresh.get("countryNumber", "+86"));
        assertEquals(2, (int) fresh.get("mLanguage", 0));
        assertTrue(fresh.get("userLogin", false));
        assertEquals("abc", fresh.getString("session"));
        GpsLocation stored = (GpsLocation) fresh.getObject("logininfo");
        assertEquals(139.76, stored.getLng(), 0);
        assertNull(fresh.getObject("thirdInfo"));

        assertEquals("+86", fresh.get("missing", "+86"));
        // The defaults are varargs: an empty array for an absent key gives "".
        assertEquals("", fresh.getString("missing", new String[0]));
        // A default of true is returned for the absent key; the next line shows that without a
        // default the answer is false.
        assertTrue(fresh.getBoolean("isFirstEnter", new Boolean[]{true}));
        assertFalse(fresh.getBoolean("isFirstEnter"));
    }
}
