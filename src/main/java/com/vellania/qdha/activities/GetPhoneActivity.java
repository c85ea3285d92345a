package com.vellania.qdha.activities;

import android.content.Context;

/**
 * The phone sign-up screen as an activity of its own: a MainActivity (the host that fragments
 * need) showing GetPhoneFragment.
 */
public class GetPhoneActivity extends MainActivity {

    public static void show(Context context) {
        context.startActivity(MainActivity.signIn(context, "phone").setClass(context, GetPhoneActivity.class));
    }
}
