/*
 * Gives each subclass an Arabic-locale context, with the country from LocaleHelper, before
 * SetFontActivity wraps it for fonts, and on creation reloads the manifest label as the title.
 */
package com.vellania.qdha.activities.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.vellania.qdha.helper.LocaleHelper;

public class BaseActivity extends SetFontActivity {
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.setLocale(newBase, "ar", LocaleHelper.getCountry(newBase)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetTitles();
    }

    protected void resetTitles() {
        try {
            ActivityInfo info = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
            // labelRes is 0 when the manifest sets no label resource, and then the existing title
            // stays.
            if (info.labelRes != 0) {
                setTitle(info.labelRes);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
