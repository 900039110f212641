/*
 * Downloads a visitor's past conversations on a background thread, stores each one through
 * CursorUtility.syncConversation, then broadcasts "sync_conv" on the "receivelivechat" action. The
 * request asks for 50 entries for the given avuid, adds cvuid when it is set, and carries the
 * stored app key, access key and package name headers. The parsed body is expected to be a list
 * whose first element holds the conversations under "objString". Nothing runs when avuid is null,
 * and any exception is printed and ends the thread.
 */
package com.zoho.livechat.android.utils;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.constants.UrlUtil;
import com.zoho.livechat.android.models.SalesIQChat;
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

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class GetConversationsUtil extends Thread {

	private String avuid;
	/**
	 * Optional second identifier; when it is null, the cvuid parameter is left out of the URL.
	 */
	private String cvuid;
	
	public GetConversationsUtil(String avuid, String cvuid) {
		this.avuid=avuid;
		this.cvuid=cvuid;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void run() {
		if (avuid != null) {
			InputStream inputStream = null;
			try  {
				// The avuid and cvuid are appended to the query exactly as passed in.
				String url = UrlUtil.getServiceUrl()+"/"+LiveChatUtil.getScreenName()+"/conversation.ls?avuid="+avuid+"&limit=50";
				if (cvuid != null) {
					url += "&cvuid="+cvuid;
				}
				URL urlobj = new URL(url);
		        HttpURLConnection conn = (HttpURLConnection) urlobj.openConnection();
		        conn.setConnectTimeout(30 * 1000);
				conn.setReadTimeout(30 * 1000);
				SharedPreferences preferences = DeviceConfig.getPreferences();
				String appkey = preferences.getString("salesiq_appkey", null);
				String accesskey = preferences.getString("salesiq_accesskey", null);
				conn.addRequestProperty("x-appkey", appkey);
				conn.addRequestProperty("x-accesskey",accesskey);
				Application app = ZohoLiveChat.getApplicationManager().getApplication();
				String packagename = app.getPackageName();
				conn.addRequestProperty("x-bundleid", packagename);
				conn.setInstanceFollowRedirects(true);
		        int responseCode = conn.getResponseCode();
		        String responseString = "";
		        if(responseCode == HttpURLConnection.HTTP_OK){
		        	inputStream = conn.getInputStream();
		        	BufferedReader buffReader = new BufferedReader(new InputStreamReader(inputStream));
		        	String line = null;
					while ((line = buffReader.readLine()) != null) {
						responseString += line;
					}
					ArrayList<Hashtable<String, Object>> dataArray = (ArrayList<Hashtable<String, Object>>)HttpDataWraper.getObject(responseString);
					// Only the first element of the top-level list is read. An empty list throws
					// here and the catch prints it, so no broadcast is sent.
					ArrayList<Hashtable<String, Object>> objStringArray = (ArrayList<Hashtable<String, Object>>)dataArray.get(0).get("objString");
					for(int i=0;i<objStringArray.size();i++) {
						Hashtable<String, Object> chatObj = objStringArray.get(i);
						SalesIQChat conv = null;
						// Entries lacking any of chid, visitorid or endtime are skipped. The rest
						// become SalesIQChat objects built with the fixed value 6 as the last
						// argument.
						if(chatObj.containsKey("chid") && chatObj.containsKey("visitorid") && chatObj.containsKey("endtime")) {
							String id = LiveChatUtil.getString(chatObj.get("chid"));
							String avuidsrc = LiveChatUtil.getString(chatObj.get("visitorid"));
							long endtime = LiveChatUtil.getLong(chatObj.get("endtime"));
							conv = new SalesIQChat(id, avuidsrc, endtime, 6);
						}
						if(conv!=null) {
							String question = LiveChatUtil.getString(chatObj.get("question"));
							// Optional text fields are set only when non-empty, so an empty string
							// in the response never reaches the model setter.
							if(!TextUtils.isEmpty(question)) {
								conv.setQuestion(question);
							}
    						String lastMsgInfo = LiveChatUtil.getString(chatObj.get("lastmsg"));
    						if(!TextUtils.isEmpty(lastMsgInfo)) {
    							conv.setLastmsginfo(lastMsgInfo);
    						}
							String imgkey = LiveChatUtil.getString(chatObj.get("attender_imgkey"));
							if(!TextUtils.isEmpty(imgkey)) {
								conv.setAttenderImgkey(imgkey);
							}
        					String attender = LiveChatUtil.getString(chatObj.get("attender"));
        					if(!TextUtils.isEmpty(attender)) {
        						conv.setAttenderName(attender);
        					}
        					String deptname = LiveChatUtil.getString(chatObj.get("departmentname"));
        					if(!TextUtils.isEmpty(deptname)) {
        						conv.setDeptname(deptname);
        					}
        					String deptid = LiveChatUtil.getString(chatObj.get("departmentid"));
        					if(!TextUtils.isEmpty(deptid)) {
        						conv.setDeptid(deptid);
        					}
        					boolean isbotattender;
							// Unlike the text fields, the bot flag is set on every kept entry with
							// no emptiness check.
							isbotattender = LiveChatUtil.getBoolean(chatObj.get("isbotattender"));
	        				conv.setIsBotAttender(isbotattender);
	        				Application application = ZohoLiveChat.getApplicationManager().getApplication();
	        				ContentResolver cr = application.getContentResolver();
	        				CursorUtility.INSTANCE.syncConversation(cr, conv);
						}
					}
					// Sent after any 200 response that parses, even when no entry was stored.
					Intent intent = new Intent("receivelivechat");
					intent.putExtra("message", "sync_conv");
					LocalBroadcastManager.getInstance(ZohoLiveChat.getApplicationManager().getApplication()).sendBroadcast(intent);
		        }
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if(inputStream != null) {
					try {
						inputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
	
}
