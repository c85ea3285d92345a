package com.vellania.qdha.activities;

import android.content.Context;

/**
 * Registration as an activity of its own: a MainActivity (the host that fragments need) showing
 * RegisterFragment with the verified phone, country code and code.
 */
public class RegisterActivity extends MainActivity {

    public static void show(Context context, String phone, String countryCode, String code) {
        context.startActivity(MainActivity.signIn(context, "register").setClass(context, RegisterActivity.class)
                .putExtra("phone", phone).putExtra("countryCode", countryCode).putExtra("code", code));
    }
}
