/*
 * Asks the chat server for the details of the app's keys and stores the answer in DeviceConfig's
 * preferences, where LiveChatUtil's getters read them. It runs on its own thread. A non-200 reply,
 * an answer that is not a map, or any exception leaves the stored values as they were.
 */
package com.zoho.livechat.android.utils;

import android.content.SharedPreferences;

import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.constants.UrlUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Hashtable;

/**
 * Fetches, on its own thread, what the chat server says about the app's keys: the portal's
 * screen name and which parts of the chat are on (chat, articles, embed); kept in the
 * preferences that LiveChatUtil reads.
 */
public class GetAppkeyDetailUtil extends Thread {

    @SuppressWarnings("unchecked")
    @Override
    public void run() {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(UrlUtil.getServiceUrl() + "/appkeydetails.ls");
            connection = (HttpURLConnection) url.openConnection();
            // Thirty seconds each to connect and to read, so a stalled server ends the thread
            // rather than holding it.
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            connection.addRequestProperty("x-appkey", String.valueOf(LiveChatUtil.getAppkey()));
            connection.addRequestProperty("x-accesskey", String.valueOf(LiveChatUtil.getAccesskey()));
            connection.addRequestProperty("x-bundleid", ZohoLiveChat.getApplicationManager().getApplication().getPackageName());
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return;
            }
            StringBuilder response = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    response.append(line);
                }
            }
            // Only a parsed map is used; any other shape of answer stores nothing.
            Object parsed = HttpDataWraper.getObject(response.toString());
            if (!(parsed instanceof Hashtable)) {
                return;
            }
            Hashtable<String, Object> data = (Hashtable<String, Object>) parsed;
            SharedPreferences.Editor editor = DeviceConfig.getPreferences().edit();
            if (data.get("screenname") != null) {
                editor.putString("screenname", LiveChatUtil.getString(data.get("screenname")));
            }
            // Only flags present in the answer are written, so absent ones keep their stored value
            // or LiveChatUtil's default.
            for (String flag : new String[]{"enableconversation", "enablearticles", "embedallowed", "embedstatus", "hideembed"}) {
                if (data.containsKey(flag)) {
                    editor.putBoolean(flag, LiveChatUtil.getBoolean(data.get(flag)));
                }
            }
            // All keys go out in one apply, so readers see the answer's values written together.
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every path, including the early returns.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
