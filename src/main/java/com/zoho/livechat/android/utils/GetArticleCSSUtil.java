/*
 * Downloads the article stylesheet for the given version on a background thread and caches it in
 * the shared preferences under "article_css". The request carries the stored app key, access key
 * and the app's package name as headers. Any failure is printed and leaves the cached value
 * unchanged.
 */
package com.zoho.livechat.android.utils;

import android.app.Application;
import android.content.SharedPreferences;

import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.constants.UrlUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class GetArticleCSSUtil extends Thread {

	/**
	 * Version string passed to UrlUtil.getArticlesCSSUrl to build the request URL; the constructor
	 * sets it once.
	 */
	private String version;
	
	public GetArticleCSSUtil(String version) {
		this.version=version;
	}
	
	@Override
	public void run() {
		InputStream inputSt = null;
		try  {
			URL urlobj = new URL(UrlUtil.getArticlesCSSUrl(version));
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
	        
	        // Any status other than 200 skips storing, so the previously cached stylesheet stays
	        // in place.
	        if(responseCode == HttpURLConnection.HTTP_OK){
	        	inputSt = conn.getInputStream();
	        	BufferedReader buffReader = new BufferedReader(new InputStreamReader(inputSt));
	        	String line = null;
				while ((line = buffReader.readLine()) != null) {
					// Lines are joined with no separator, so line breaks in the body are dropped
					// before storing.
					responseString += line;
				}
	        	// A blank body is not written, so an earlier stylesheet is kept; commit writes the
	        	// preference synchronously on this worker thread.
	        	if(responseString.trim().length() > 0) {
	        		SharedPreferences.Editor edit = preferences.edit();
	    			edit.putString("article_css", responseString.trim());
	    			edit.commit();
	        	}
	        }
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if(inputSt != null) {
				try {
					inputSt.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
}
