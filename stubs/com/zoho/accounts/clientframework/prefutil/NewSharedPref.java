// Stand-in for the sign-in client's preference store (com.zoho.accounts.clientframework.prefutil.NewSharedPref):
// the client's stored token data, in the shared preferences "iam_client_store".
package com.zoho.accounts.clientframework.prefutil;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

public class NewSharedPref {
    private final SharedPreferences preferences;

    public NewSharedPref(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("iam_client_store", Context.MODE_PRIVATE);
    }

    public String getFromStoredPref(String key) {
        return getFromStoredPref(key, null);
    }

    public String getFromStoredPref(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    /** A null value removes the key. */
    public void setIntoStoredPref(String key, String value) {
        if (value == null) {
            preferences.edit().remove(key).apply();
        } else {
            preferences.edit().putString(key, value).apply();
        }
    }

    /** Moves the listed keys that only the old store holds into this one, and clears them there. */
    public void migrateIfNeeded(OldSharedPref oldSharedPref, List<String> keys) {
        for (String key : keys) {
            String old = oldSharedPref.get(key);
            if (old != null && getFromStoredPref(key, null) == null) {
                setIntoStoredPref(key, old);
            }
            oldSharedPref.remove(key);
        }
    }
}
