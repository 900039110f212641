package com.zoho.salesiqembed.android.tracking;

import android.app.Activity;
import android.content.SharedPreferences;

import com.zoho.livechat.android.config.DeviceConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The visitor tracking: who the visitor is (name, email, phone, kept where the chat reads them),
 * the page they are on, and the custom actions the app reports.
 */
public final class UTSUtil {
    private static String pageTitle;
    private static final List<String> actions = new ArrayList<>();

    private UTSUtil() {
    }

    public static boolean isTrackingEnabled() {
        return DeviceConfig.getPreferences().getBoolean("tracking_enabled", true);
    }

    /** Starts tracking the visitor on the screen. */
    public static void connectToUTS(Activity activity) {
        UTSAdapter.connect();
        if (activity != null) {
            updatePageTitle(activity.getClass().getSimpleName());
        }
    }

    public static void updatePageTitle(String title) {
        pageTitle = title;
    }

    public static String getPageTitle() {
        return pageTitle;
    }

    private static void put(String key, String value) {
        SharedPreferences.Editor editor = DeviceConfig.getPreferences().edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static void updateName(String name) {
        put("livechatname", name);
    }

    public static void updateEmail(String email) {
        put("livechatemail", email);
    }

    public static void updatePhone(String phone) {
        put("livechatphone", phone);
    }

    public static synchronized void sendCustomAction(String action) {
        if (action != null) {
            actions.add(action);
        }
    }

    public static synchronized List<String> getCustomActions() {
        return new ArrayList<>(actions);
    }
}
