package com.zoho.livechat.android.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.TypedValue;

import com.zoho.livechat.android.ZohoLiveChat;

/**
 * The device as the chat sees it: its preferences (the chat's keys and session), screen size,
 * fonts, network, the user agent sent to the server, and which chat screen is showing.
 */
public final class DeviceConfig {
    private static final String PREFERENCES = "siq_session";
    private static final String LOG_NAME = "LiveChat";

    private static boolean uiLive;
    private static boolean chatUiLive;
    private static String liveChatId;
    private static Typeface regularFont;
    private static Typeface mediumFont;

    private DeviceConfig() {
    }

    private static Context context() {
        return ZohoLiveChat.getApplicationManager().getApplication();
    }

    /** Loads the fonts once the chat has started. */
    public static void initialize() {
        regularFont = Typeface.create("sans-serif", Typeface.NORMAL);
        mediumFont = Typeface.create("sans-serif-medium", Typeface.NORMAL);
    }

    public static SharedPreferences getPreferences() {
        return context().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static String getLogName() {
        return LOG_NAME;
    }

    public static int dpToPx(int dp) {
        return dpToPx((float) dp);
    }

    public static int dpToPx(float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics()));
    }

    public static int getDeviceWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getDeviceHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static Typeface getRegularFont() {
        if (regularFont == null) {
            initialize();
        }
        return regularFont;
    }

    public static Typeface getMediumFont() {
        if (mediumFont == null) {
            initialize();
        }
        return mediumFont;
    }

    public static boolean isConnectedToInternet() {
        ConnectivityManager manager = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String getOs() {
        return "Android";
    }

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getProduct() {
        return Build.MODEL;
    }

    /** Sent to the server with each request: the app, the OS and the device. */
    public static String getUserAgentDetails() {
        return context().getPackageName() + "/" + getOs() + " " + getOSVersion() + " (" + getManufacturer() + " " + getProduct() + ")";
    }

    /** Whether a chat screen is showing. */
    public static void setUILive(boolean live) {
        uiLive = live;
    }

    public static boolean isUILive() {
        return uiLive;
    }

    /** Whether the conversation of this chat is on screen (its messages need no notification). */
    public static void setChatUILive(boolean live, String chid) {
        chatUiLive = live;
        liveChatId = live ? chid : null;
    }

    public static boolean isChatUILive(String chid) {
        return chatUiLive && chid != null && chid.equals(liveChatId);
    }
}
