/*
 * Searches articles on a background thread. run() sends a GET request to the search URL built from
 * the query, stores the returned articles in the local content provider through CursorUtility, and
 * then sends a local broadcast so that screens can reload. The query is fixed at construction, and
 * callers start() the thread.
 */
package com.zoho.livechat.android.utils;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.constants.UrlUtil;
import com.zoho.livechat.android.models.SalesIQArticle;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.wms.common.HttpDataWraper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;

public class SearchArticlesUtil extends Thread {
    private String query;

    public SearchArticlesUtil(String query) {
        this.query = query;
    }

    public void run() {
        // Without a screen name or a non-empty query, nothing is requested and no broadcast is
        // sent.
        if (LiveChatUtil.getScreenName() == null || TextUtils.isEmpty(query)) {
            return;
        }

        InputStream in = null;
        try {
            HttpURLConnection connection = (HttpURLConnection) (new URL(UrlUtil.getSearchArticlesUrl(query)).openConnection());
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            SharedPreferences preferences = DeviceConfig.getPreferences();
            String appkey = preferences.getString("salesiq_appkey",null);
            String accesskey = preferences.getString("salesiq_accesskey",null);
            connection.addRequestProperty("x-appkey",appkey);
            connection.addRequestProperty("x-accesskey",accesskey);
            connection.addRequestProperty("x-bundleid",ZohoLiveChat.getApplicationManager().getApplication().getPackageName());
            connection.setInstanceFollowRedirects(true);

            int status = connection.getResponseCode();
            StringBuilder builder = new StringBuilder();
            String line;

            if (status == HttpURLConnection.HTTP_OK) {
                in = connection.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(in));

                // readLine drops line breaks, so a multi-line reply is joined into one string
                // before parsing.
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }

                String data = builder.toString();
                // A null parse result skips the loop. A result of any type other than a list
                // throws at the cast, which is caught below and skips the broadcast.
                ArrayList<Hashtable> articles = (ArrayList<Hashtable>) HttpDataWraper.getObject(data);

                for (int i = 0; articles != null && i < articles.size(); i++) {
                    Hashtable article = articles.get(i);
                    // Entries with a "res_count" key are not saved as articles. Every other entry
                    // is synced one at a time, so a failure partway through leaves the earlier
                    // entries stored.
                    if(!article.containsKey("res_count")){
                        SalesIQArticle articleModel = new SalesIQArticle(article);
                        CursorUtility.INSTANCE.syncArticles(ZohoLiveChat.getApplicationManager().getApplication().getContentResolver(), articleModel);
                    }
                }
            }

            // Sent after any completed response, including a non-200 one where nothing was stored.
            // Listeners should therefore re-query rather than assume there are new results, and
            // the query is included so they can match it.
            Intent liveIntent = new Intent("receivearticles");
            liveIntent.putExtra("message", "search_articles");
            liveIntent.putExtra("search_query", query);
            LocalBroadcastManager.getInstance(ZohoLiveChat.getApplicationManager().getApplication()).sendBroadcast(liveIntent);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing the stream here also covers the reader wrapped around it.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
