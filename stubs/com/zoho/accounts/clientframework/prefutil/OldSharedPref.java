// Stand-in for the sign-in client's former preference store (com.zoho.accounts.clientframework.prefutil.OldSharedPref):
// the shared preferences "iam_client_prefs" that NewSharedPref migrates from.
package com.zoho.accounts.clientframework.prefutil;

import android.content.Context;
import android.content.SharedPreferences;

public class OldSharedPref {
    private final SharedPreferences preferences;

    public OldSharedPref(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("iam_client_prefs", Context.MODE_PRIVATE);
    }

    public String get(String key) {
        return preferences.getString(key, null);
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
