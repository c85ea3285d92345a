/*
 * The account is kept as one Gson JSON string under a single key in a private preferences file.
 * Storing null or clearing removes that key, and reading turns a missing or unparsable entry into
 * null, the guest state.
 */
package com.vellania.qdha.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.vellania.qdha.models.items.UserItem;

/**
 * Keeps the signed-in account (customer or delegate, with its token) across launches.
 */
public class PrefManager {

    private static final String PREFS_NAME = "qdha_prefs";
    private static final String KEY_CUSTOMER = "customer";

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public PrefManager(Context context) {
        // The application context lets the manager outlive the activity that made it.
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void storeCustomer(UserItem userItem) {
        if (userItem == null) {
            clearCustomer();
            return;
        }
        // apply() writes to disk in the background, but reads in this process see the new value at
        // once.
        preferences.edit().putString(KEY_CUSTOMER, gson.toJson(userItem)).apply();
    }

    /**
     * @return the signed-in account, or null for a guest
     */
    public UserItem getCustomerItem() {
        String json = preferences.getString(KEY_CUSTOMER, null);
        if (json == null) {
            return null;
        }
        try {
            return gson.fromJson(json, UserItem.class);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public void clearCustomer() {
        preferences.edit().remove(KEY_CUSTOMER).apply();
    }
}
