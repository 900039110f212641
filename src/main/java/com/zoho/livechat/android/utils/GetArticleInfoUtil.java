/*
 * Fetches one article by id for the current screen name on a background thread, stores it through
 * CursorUtility.syncArticles and broadcasts "receivearticles" with the article id. It runs only
 * when both the screen name and the id are non-null. The request sets only a JSON Content-Type
 * header. Any exception is printed and ends the thread without a broadcast.
 */
package com.zoho.livechat.android.utils;

import android.content.Intent;

import com.zoho.livechat.android.ZohoLiveChat;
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
import java.util.Hashtable;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class GetArticleInfoUtil extends Thread {

	/**
	 * Id of the article to fetch; it is used both in the request URL and in the broadcast extra.
	 */
	private String articleId;

	public GetArticleInfoUtil(String article_id) {
		this.articleId = article_id;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void run() {
		if (LiveChatUtil.getScreenName() != null && articleId != null) {
			InputStream inputSt = null;
			try {
				URL urlobj = new URL(UrlUtil.getArticlesInfoUrl(LiveChatUtil.getScreenName(), articleId));
				HttpURLConnection conn = (HttpURLConnection) urlobj.openConnection();
				conn.setConnectTimeout(30 * 1000);
				conn.setReadTimeout(30 * 1000);
				conn.setRequestProperty("Content-Type", "application/json");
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
					// The "data" field is read as a single article object; a value of another type
					// makes the cast throw, and the catch prints it with no broadcast sent.
					Hashtable<String, Object> articleObj = (Hashtable<String, Object>) response.get("data");
					CursorUtility.INSTANCE.syncArticles(ZohoLiveChat.getApplicationManager().getApplication().getContentResolver(), new SalesIQArticle(articleObj));
					Intent articleintent = new Intent("receivearticles");
					articleintent.putExtra("message", "articles");
					articleintent.putExtra("article_id", articleId);
					// Receivers can match the "article_id" extra to tell which article was
					// refreshed.
					LocalBroadcastManager.getInstance(ZohoLiveChat.getApplicationManager().getApplication()).sendBroadcast(articleintent);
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
