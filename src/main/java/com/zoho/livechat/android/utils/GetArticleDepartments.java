/*
 * Fetches the article department list for the current screen name on a background thread, replaces
 * the locally stored departments with it, and tells listeners through a local broadcast. It does
 * nothing when no screen name is set. HttpDataWraper parses the body into a Hashtable. When its
 * "object" field is "list", the ArticleDepts table is cleared and each entry of "data" is written
 * through CursorUtility. Any exception, including one from a response of an unexpected shape, is
 * printed and ends the thread without a broadcast.
 */
package com.zoho.livechat.android.utils;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;

import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.constants.UrlUtil;
import com.zoho.livechat.android.models.SalesIQArticleDepartments;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.provider.ZohoLDContract;
import com.zoho.wms.common.HttpDataWraper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class GetArticleDepartments extends Thread {

	@SuppressWarnings("unchecked")
	@Override
	public void run() {
		if (LiveChatUtil.getScreenName() != null) {
			InputStream inputSt = null;
			try {
				URL urlobj = new URL(UrlUtil.getArticleDeptsUrl(LiveChatUtil.getScreenName()));
				HttpURLConnection conn = (HttpURLConnection) urlobj.openConnection();
				conn.setConnectTimeout(30 * 1000);
				conn.setReadTimeout(30 * 1000);
				SharedPreferences preferences = DeviceConfig.getPreferences();
				String appkey = preferences.getString("salesiq_appkey", null);
				String accesskey = preferences.getString("salesiq_accesskey", null);
				conn.addRequestProperty("x-appkey", appkey);
				conn.addRequestProperty("x-accesskey", accesskey);
				Application app = ZohoLiveChat.getApplicationManager().getApplication();
				String packagename = app.getPackageName();
				conn.addRequestProperty("x-bundleid", packagename);
				conn.setInstanceFollowRedirects(true);
				int responseCode = conn.getResponseCode();
				String responseString = "";
				if (responseCode == HttpURLConnection.HTTP_OK) {
					inputSt = conn.getInputStream();
					BufferedReader buffReader = new BufferedReader(new InputStreamReader(inputSt));
					String line = null;
					while ((line = buffReader.readLine()) != null) {
						responseString += line;
					}
					Hashtable<String, Object> response = (Hashtable<String, Object>) HttpDataWraper.getObject(responseString);
					// Only a "list" response replaces the stored departments; any other object
					// type leaves the table untouched.
					if ("list".equalsIgnoreCase(LiveChatUtil.getString(response.get("object")))) {
						ContentResolver cr = ZohoLiveChat.getApplicationManager().getApplication().getContentResolver();
						// A delete with a null selection clears every stored department first, so
						// departments missing from the new list do not linger.
						CursorUtility.INSTANCE.delete(cr, ZohoLDContract.ArticleDepts.contenturi, null, null);
						ArrayList<Hashtable<String, Object>> depts = (ArrayList<Hashtable<String, Object>>) response.get("data");
						// A missing "data" entry makes the loop run zero times, which leaves the
						// table empty after the delete.
						for (int i = 0; depts != null && i < depts.size(); i++) {
							Hashtable<String, Object> deptObj = depts.get(i);
							CursorUtility.INSTANCE.syncArticleDepartments(cr, new SalesIQArticleDepartments(deptObj));
						}
					}
					// The status flag and the "depts" broadcast follow any 200 response, whether
					// or not the list was applied.
					SalesIQCache.setArticlesDeptStatus(true);
					Intent intent = new Intent("receivearticles");
					intent.putExtra("message", "depts");
					LocalBroadcastManager.getInstance(ZohoLiveChat.getApplicationManager().getApplication()).sendBroadcast(intent);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (inputSt != null) {
					try {
						inputSt.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
	
}
