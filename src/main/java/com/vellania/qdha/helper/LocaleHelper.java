package com.vellania.qdha.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Stores the chosen language and country and applies them to a context.
 */
public class LocaleHelper {

    private static final String PREFS_NAME = "locale_prefs";
    private static final String KEY_LANGUAGE = "language";
    private static final String KEY_COUNTRY = "country";
    private static final String DEFAULT_LANGUAGE = "ar";

    private LocaleHelper() {
    }

    /**
     * Stores the country and returns a context whose resources use the language and country; pass
     * the result to attachBaseContext. The chosen language is stored by setLanguage alone, since
     * BaseActivity applies "ar" whatever was chosen.
     */
    public static Context setLocale(Context context, String language, String country) {
        if (language == null || language.isEmpty()) {
            language = DEFAULT_LANGUAGE;
        }
        if (country == null) {
            country = "";
        }
        prefs(context).edit().putString(KEY_COUNTRY, country).apply();

        Locale locale = new Locale(language, country);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        return context.createConfigurationContext(configuration);
    }

    public static String getLanguage(Context context) {
        return prefs(context).getString(KEY_LANGUAGE, DEFAULT_LANGUAGE);
    }

    public static String getCountry(Context context) {
        return prefs(context).getString(KEY_COUNTRY, "");
    }

    /**
     * Stores the language only; it takes effect when the next activity attaches its context.
     */
    public static void setLanguage(Context context, String language) {
        prefs(context).edit().putString(KEY_LANGUAGE, language).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
