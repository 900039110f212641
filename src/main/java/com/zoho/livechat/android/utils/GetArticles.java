/*
 * Loads the articles of one department for the current screen name on a background thread, either
 * as a first load or as an incremental update. For an update, the department's stored last sync
 * time and client CRC are appended to the URL, and the request is skipped when either is missing.
 * Returned articles are upserted through CursorUtility and the new sync time and CRC are saved. On
 * updates, articles the server no longer lists are deleted. A "receivearticles" broadcast with the
 * department id ends each list response.
 */
package com.zoho.livechat.android.utils;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;

import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.constants.UrlUtil;
import com.zoho.livechat.android.models.SalesIQArticle;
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

public class GetArticles extends Thread {

	private String deptId;
	private int limit;
	private long from_time;
	/**
	 * True selects the incremental path: it adds the sync parameters, prunes articles the server
	 * no longer lists and marks sync status rather than update status.
	 */
	private boolean isupdate;

	public GetArticles(String deptId, int limit, long from_time, boolean isupdate) {
		this.deptId = deptId;
		this.limit = limit;
		this.from_time = from_time;
		this.isupdate = isupdate;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void run() {
		if (LiveChatUtil.getScreenName() != null) {
			InputStream inputSt = null;
			try {
				SharedPreferences preferences = DeviceConfig.getPreferences();
				String articlesUrl = UrlUtil.getArticlesUrl(LiveChatUtil.getScreenName(), deptId, limit, from_time);
				if (isupdate) {
					String lastsynctime = LiveChatUtil.getArticlesLastSyncTime(deptId);
					String clientcrc = LiveChatUtil.getArticlesClientCrc(deptId);
					if (clientcrc == null || lastsynctime == null) {
						// Returning here skips the request entirely; the finally block runs with
						// no stream to close.
						return;
					}
					articlesUrl += "&lastsynctime=" + lastsynctime;
					articlesUrl += "&clientcrc=" + clientcrc;
				}
				URL urlobj = new URL(articlesUrl);
				HttpURLConnection conn = (HttpURLConnection) urlobj.openConnection();
				conn.setConnectTimeout(30 * 1000);
				conn.setReadTimeout(30 * 1000);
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
					Hashtable<String, Object> dataObj = (Hashtable<String, Object>) HttpDataWraper.getObject(responseString);
					// Responses whose "object" is not "list" store nothing, save no CRC and send
					// no broadcast.
					if ("list".equalsIgnoreCase(LiveChatUtil.getString(dataObj.get("object")))) {
						ArrayList<Hashtable<String, Object>> articles = (ArrayList<Hashtable<String, Object>>) dataObj.get("data");
						for (int i = 0; articles != null && i < articles.size(); i++) {
							Hashtable<String, Object> articleObj = articles.get(i);
							CursorUtility.INSTANCE.syncArticles(ZohoLiveChat.getApplicationManager().getApplication().getContentResolver(), new SalesIQArticle(articleObj));
						}
						String sync_time = LiveChatUtil.getString(dataObj.get("sync_time"));
						String crc_value = LiveChatUtil.getString(dataObj.get("crc_value"));
						// Saved after the upserts so that the next update request sends the sync
						// time and CRC from this response.
						CursorUtility.INSTANCE.syncArticlesClientCrc(deptId, sync_time, crc_value);
						if (isupdate) {
							if (dataObj.containsKey("available_ids")) {
								ArrayList<String> available_ids = (ArrayList<String>) dataObj.get("available_ids");
								// Example: available_ids [a, b] gives "(DEPT_ID =? OR DEPT_ID =? )
								// AND ARTICLE_ID !=? AND ARTICLE_ID !=?" with arguments [deptId,
								// "0", a, b]. This deletes articles of this department or of
								// department "0" whose ids are not in the list.
								String where = "(DEPT_ID =? OR DEPT_ID =? )";
								for (int i = 0; i < available_ids.size(); i++) {
									where += " AND ARTICLE_ID !=?";
								}
								// An empty id list deletes nothing. The placeholder count matches
								// the arguments only after the department id and "0" are inserted
								// at the front.
								if (available_ids.size() > 0) {
									available_ids.add(0, deptId);
									available_ids.add(1, "0"); // No I18N
									CursorUtility.INSTANCE.delete(ZohoLiveChat.getApplicationManager().getApplication().getContentResolver(), ZohoLDContract.Articles.contenturi, where, available_ids.toArray(new String[available_ids.size()]));
								}
							}
							// Update runs call setArticlesSyncStatus and first loads call
							// setArticlesUpdateStatus, each keyed by the department id.
							SalesIQCache.setArticlesSyncStatus(deptId);
						} else {
							SalesIQCache.setArticlesUpdateStatus(deptId);
						}
						Intent articleintent = new Intent("receivearticles");
						articleintent.putExtra("message", "articles");
						articleintent.putExtra("dept_id", deptId);
						LocalBroadcastManager.getInstance(ZohoLiveChat.getApplicationManager().getApplication()).sendBroadcast(articleintent);
					}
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
