package com.vellania.qdha.activities;

import android.content.Context;

/**
 * Not an Activity itself: registration is RegisterFragment, and fragments need MainActivity as
 * their host, so this opens a MainActivity on it with the verified phone, country code and code.
 */
public class RegisterActivity {

    public static void show(Context context, String phone, String countryCode, String code) {
        context.startActivity(MainActivity.signIn(context, "register").putExtra("phone", phone)
                .putExtra("countryCode", countryCode).putExtra("code", code));
    }
}
