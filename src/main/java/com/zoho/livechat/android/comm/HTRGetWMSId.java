/*
 * Fetches visitor identifiers on a background thread and saves them in the shared preferences that
 * LiveChatAdapter.connect later reads. request stores the base URI and name, then starts the
 * thread. run sends a GET request with app, access and bundle headers, and on a 200 reply decodes
 * the body with HttpDataWraper. It saves each non-null value among annonid, insid, pnskey and
 * _zldp, then requests PXRGetEmbedProps. Failures are only printed.
 */
package com.zoho.livechat.android.comm;

import android.content.SharedPreferences;

import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Hashtable;

public class HTRGetWMSId extends Thread {

	private String uri = "";
	private String name = "";

	public HTRGetWMSId() {
	}

	/**
	 * Call this at most once per instance: start() throws IllegalThreadStateException if called
	 * again, so each lookup needs a new HTRGetWMSId.
	 */
	public void request(String uri, String name) {
		this.uri = uri;
		this.name = name;
		start();
	}
	@SuppressWarnings("unchecked")
	public void run() {
		InputStream content = null;
		HttpURLConnection con = null;
		try {
			BufferedReader reader;
			// The name is URL-encoded as UTF-8, and the result overwrites the uri field; for
			// example base u and name a b give u?name=a+b&os=2.
			uri = uri+ "?name=" + URLEncoder.encode(name, "UTF-8") + "&os=2";
			URL url = new URL(uri);
			con = (HttpURLConnection) url.openConnection();
			con.setRequestProperty("User-Agent", "LiveDesk/1.1("+ DeviceConfig.getProduct().trim() + ";"+ DeviceConfig.getOSVersion().trim() + ")");
			// Connecting and reading each time out after 30 seconds; a timeout throws, the
			// exception is caught below, and no preference is written.
			con.setConnectTimeout(30000);
			con.setReadTimeout(30000);
			con.addRequestProperty("x-appkey", LiveChatUtil.getAppkey());
			con.addRequestProperty("x-accesskey", LiveChatUtil.getAccesskey());
			con.addRequestProperty("x-bundleid", ZohoLiveChat.getApplicationManager().getApplication().getPackageName());
			con.setInstanceFollowRedirects(true);
			int responsecode = con.getResponseCode();
			String response = "";
			// Any status other than 200 ends the call without reading the body, storing values or
			// requesting embed properties.
			if (responsecode == 200) {
				content = con.getInputStream();
				reader = new BufferedReader(new InputStreamReader(content));
				String line = "";
				while ((line = reader.readLine()) != null) {
					// Lines are joined without their line breaks before decoding.
					response += line;
				}
				Hashtable<String, Object> inputdata = (Hashtable<String, Object>) HttpDataWraper.getObject(response);
				// The local insid holds the annonid value and wmsid holds the insid value; each is
				// stored below under the key it came from.
				String insid = inputdata.get("annonid") != null ? inputdata.get("annonid").toString() : null;
				String wmsid = (String) inputdata.get("insid");
				SharedPreferences sharedpreferences = null;
				// Each value is committed on its own, so a key missing from the reply leaves any
				// earlier stored value in place.
				if (wmsid != null) {
					sharedpreferences = DeviceConfig.getPreferences();
					SharedPreferences.Editor editor = sharedpreferences.edit();
					editor.putString("insid", wmsid);
					editor.commit();
				}
				String pnskey = (String) inputdata.get("pnskey");
				if (pnskey != null) {
					sharedpreferences = DeviceConfig.getPreferences();
					SharedPreferences.Editor editor = sharedpreferences.edit();
					editor.putString("pnskey", pnskey);
					editor.commit();
				}
				String cuzldp = inputdata.get("_zldp") != null ? inputdata.get("_zldp").toString() : null;
				if (insid != null) {
					sharedpreferences = DeviceConfig.getPreferences();
					SharedPreferences.Editor editor = sharedpreferences.edit();
					editor.putString("annonid", insid);
					editor.commit();
				}
				if (cuzldp != null) {
					sharedpreferences = DeviceConfig.getPreferences();
					SharedPreferences.Editor editor = sharedpreferences.edit();
					// The _zldp value is stored under zldp, without the underscore.
					editor.putString("zldp", cuzldp);
					editor.commit();
				}
				// This runs after every 200 reply, even when none of the keys above was present.
				new PXRGetEmbedProps().request();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			try {
				if (content != null) {
					content.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (con != null) {
				con.disconnect();
			}
		}
	}
}
