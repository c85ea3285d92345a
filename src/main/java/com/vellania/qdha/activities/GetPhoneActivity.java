package com.vellania.qdha.activities;

import android.content.Context;

/**
 * Not an Activity itself: the phone sign-up screen is GetPhoneFragment, and fragments need
 * MainActivity as their host, so this opens a MainActivity on it.
 */
public class GetPhoneActivity {

    public static void show(Context context) {
        context.startActivity(MainActivity.signIn(context, "phone"));
    }
}
