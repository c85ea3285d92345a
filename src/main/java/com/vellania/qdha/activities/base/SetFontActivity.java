/*
 * Wraps the base context with Calligraphy so views inflated through it get its font handling, then
 * passes it on.
 */
package com.vellania.qdha.activities.base;

import android.content.Context;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class SetFontActivity extends LoadingDialogActivity {
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
