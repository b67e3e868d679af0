/*
 * Maps numeric language indices and string codes to Locale values and pushes the chosen locale
 * into Android resources. getLanguageCodeByIndex turns an index into a code, which is checked
 * against localeMap. getLocale then resolves the code to a Locale. applyLocale writes that Locale
 * into the Resources configuration in place, while wrapContextWithLocale returns a separately
 * configured Context on API 24 and above. Unknown indices and codes fall back to "zh_tw" or
 * Locale.TRADITIONAL_CHINESE.
 */
package com.sydevia.app.usercenter;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.util.HashMap;
import java.util.Locale;

public class LanguageManage {

    /**
     * Its keys are the only codes isSupportedLanguage accepts. The key "jp" maps to Locale.JAPAN,
     * whose language is "ja", so lookups must use the key rather than Locale.getLanguage().
     */
    private static HashMap<String, Locale> localeMap = new HashMap<String, Locale>(5) {
        {
            put("zh_cn", Locale.SIMPLIFIED_CHINESE);
            put("zh_tw", Locale.TRADITIONAL_CHINESE);
            put("zh_hk", new Locale("zh", "HK"));
            put("en", Locale.ENGLISH);
            put("jp", Locale.JAPAN);
            put("kg", new Locale("kg"));
        }
    };

    public static String getLanguageCode(int type) {
        return getSupportedLanguageCode(type, true);
    }

    /**
     * Example: type 5 with supportKongzi false gives "zh_tw". Type 9 yields "" from
     * getLanguageCodeByIndex, which is not a key, so "zh_tw" is returned there too.
     */
    public static String getSupportedLanguageCode(int type, boolean supportKongzi) {
        String lang = getLanguageCodeByIndex(type);
        if (!supportKongzi && lang.equals("kg")) {
            return "zh_tw";
        }
        return isSupportedLanguage(lang) ? lang : "zh_tw";
    }

    /**
     * An unknown code keeps the device default only if its language matches the language of some
     * mapped locale. With code "fr", a default of en_US returns en_US itself, while a default of
     * fr_FR returns TRADITIONAL_CHINESE.
     */
    public static Locale getLocale(String language) {
        if (isSupportedLanguage(language)) {
            return localeMap.get(language);
        }
        Locale currentLocale = Locale.getDefault();
        for (String key : localeMap.keySet()) {
            Locale locale = localeMap.get(key);
            if (TextUtils.equals(locale.getLanguage(), currentLocale.getLanguage())) {
                return currentLocale;
            }
        }
        return Locale.TRADITIONAL_CHINESE;
    }

    public static void applyLocale(Context context, String languageCode) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        Locale targetLocale = getLocale(languageCode);
        // setLocale exists from API 17; older versions only expose the public locale field.
        if (Build.VERSION.SDK_INT >= 17) {
            configuration.setLocale(targetLocale);
        } else {
            configuration.locale = targetLocale;
        }
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        resources.updateConfiguration(configuration, displayMetrics);
    }

    public static Context wrapContextWithLocale(Context context, String languageCode) {
        // Below API 24 the same context comes back unchanged.
        if (Build.VERSION.SDK_INT >= 24) {
            return createLocaleContext(context, languageCode);
        }
        return context;
    }

    /**
     * Indices 2 and 3 both give "zh_tw". Any index outside 0 to 5 leaves the empty string, which
     * isSupportedLanguage rejects.
     */
    private static String getLanguageCodeByIndex(int type) {
        String lang = "";
        switch (type) {
            case 0:
                lang = "zh_cn";
                break;
            case 1:
                lang = "en";
                break;
            case 2:
            case 3:
                lang = "zh_tw";
                break;
            case 4:
                lang = "jp";
                break;
            case 5:
                lang = "kg";
                break;
        }
        return lang;
    }

    private static boolean isSupportedLanguage(String language) {
        return localeMap.containsKey(language);
    }

    @TargetApi(Build.VERSION_CODES.N)
    private static Context createLocaleContext(Context context, String languageCode) {
        Resources resources = context.getResources();
        Locale targetLocale = getLocale(languageCode);
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(targetLocale);
        // Setting the LocaleList as well leaves it holding just the target locale, so on API 24
        // and above the list and the primary locale agree.
        configuration.setLocales(new LocaleList(targetLocale));
        return context.createConfigurationContext(configuration);
    }

}
