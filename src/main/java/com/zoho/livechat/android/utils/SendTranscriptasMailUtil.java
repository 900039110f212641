/*
 * Posts the chat id, visitor id and email as a URL-encoded form to the service's sendtranscript.ls
 * endpoint, with the app and access keys as headers. It then reports the outcome through a local
 * broadcast. The work happens in run, so callers start the thread rather than calling run.
 */
package com.zoho.livechat.android.utils;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.livechat.android.constants.UrlUtil;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/** Asks the chat server, on its own thread, to mail the chat's transcript to the address. */
public class SendTranscriptasMailUtil extends Thread {
    private final String chid;
    private final String visitorId;
    private final String email;

    public SendTranscriptasMailUtil(String chid, String visitorId, String email) {
        this.chid = chid;
        this.visitorId = visitorId;
        this.email = email;
    }

    @Override
    public void run() {
        boolean sent = false;
        try {
            URL url = new URL(UrlUtil.getServiceUrl() + "/" + LiveChatUtil.getScreenName() + "/sendtranscript.ls");
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            // Connecting and reading each wait up to 30 seconds before failing into the catch.
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.addRequestProperty("x-appkey", String.valueOf(LiveChatUtil.getAppkey()));
            connection.addRequestProperty("x-accesskey", String.valueOf(LiveChatUtil.getAccesskey()));
            String body = "chid=" + URLEncoder.encode(String.valueOf(chid), "UTF-8")
                    + "&visitorid=" + URLEncoder.encode(String.valueOf(visitorId), "UTF-8")
                    + "&email=" + URLEncoder.encode(String.valueOf(email), "UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes("UTF-8"));
            }
            // Only status 200 counts as sent; other codes, timeouts and encoding or I/O errors
            // leave it false.
            sent = connection.getResponseCode() == HttpURLConnection.HTTP_OK;
            connection.disconnect();
        } catch (Exception e) {
            sent = false;
        }
        // The broadcast goes out whether or not the request succeeded, so listeners refresh the
        // chat and can read sentmail for the outcome.
        Intent intent = new Intent("receivelivechat");
        intent.putExtra("message", "refreshchat");
        intent.putExtra("chid", chid);
        intent.putExtra("sentmail", sent);
        LocalBroadcastManager.getInstance(ZohoLiveChat.getApplicationManager().getApplication()).sendBroadcast(intent);
    }
}
