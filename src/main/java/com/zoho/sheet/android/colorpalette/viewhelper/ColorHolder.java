package com.zoho.sheet.android.colorpalette.viewhelper;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.HashMap;
import java.util.Map;

/**
 * The recently used colours of each palette (by its tag), kept in memory while the palettes are
 * shown and written to the shared preferences "cp_recent_colors" so they outlast the screen.
 */
public class ColorHolder {
    private static final String PREFERENCES = "cp_recent_colors";
    private static final ColorHolder INSTANCE = new ColorHolder();

    private final Map<String, JSONArray> recentColors = new HashMap<>();

    public static ColorHolder getInstance() {
        return INSTANCE;
    }

    private static String key(String tag) {
        return tag == null ? "" : tag;
    }

    public JSONArray getRecentlyUsedColors(String tag) {
        JSONArray colors = recentColors.get(key(tag));
        if (colors == null) {
            colors = new JSONArray();
            recentColors.put(key(tag), colors);
        }
        return colors;
    }

    public void setRecentlyUsedColors(JSONArray colors, String tag) {
        recentColors.put(key(tag), colors == null ? new JSONArray() : colors);
    }

    /** Stores the tag's colours, when there are any in memory. */
    public void writeRecentlyUsedColors(Context context, String tag) {
        JSONArray colors = recentColors.get(key(tag));
        if (colors == null) {
            return;
        }
        preferences(context).edit().putString(key(tag), colors.toString()).apply();
    }

    /** Loads the tag's stored colours into memory. */
    public void readRecentlyUsedColors(Context context, String tag) {
        String stored = preferences(context).getString(key(tag), null);
        if (stored == null) {
            return;
        }
        try {
            recentColors.put(key(tag), new JSONArray(stored));
        } catch (JSONException e) {
            recentColors.put(key(tag), new JSONArray());
        }
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
