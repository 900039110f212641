/*
 * Fetches a visitor's chat transcript over HTTP on its own thread and passes the parsed messages
 * on to be synced into one chat. The constructor stores the query inputs. run builds the URL from
 * them, reads the body only on a 200 reply, parses it with HttpDataWraper and hands the list with
 * chid to syncMessages. Errors are printed, not thrown, so callers get no result signal.
 */
package com.zoho.livechat.android.utils;

import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.config.LDChatConfig;
import com.zoho.livechat.android.constants.UrlUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class GetVisitorTranscriptUtil extends Thread {
	private boolean conversation;
	private String zldt,visitorid,chid;
	private long fromtime;
	public GetVisitorTranscriptUtil(String chid,String visitorid,String zldt,long fromtime,boolean conversation) {
		this.chid=chid;
		this.visitorid=visitorid;
		this.zldt=zldt;
		this.fromtime=fromtime;
		this.conversation=conversation;
	}
	@Override
	public void run() {	
		InputStream in= null;
		try {
			String uid=DeviceConfig.getPreferences().getString("annonid", null);
			String sURL =UrlUtil.getServiceUrl()+"/"+LiveChatUtil.getScreenName()+"/getvisitortranscript.ls?tzoffset=330&uid="+uid;
			// The conversation flag picks a mobile-type request or a conversation request, and the
			// conversation request also sends a JSON Accept header below.
			if(!conversation)
				sURL+="&type=mobile";
			else
				sURL+="&conversation=true";
			if(visitorid!=null)
				sURL+="&visitorid="+visitorid;
			if(zldt!=null)
				sURL+="&uvid="+zldt;
			// A fromtime of zero leaves ftime off, so no start time is sent.
			if(fromtime!=0) {
				sURL+="&ftime="+fromtime;
			}
			URL url = new URL(sURL);
			HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
			urlConnection.setConnectTimeout(30000);
			urlConnection.setReadTimeout(30000);
			urlConnection.setInstanceFollowRedirects(true);
			if(conversation)
				urlConnection.setRequestProperty("Accept","application/json");
			// Any other status skips parsing and sync without notice.
			if(urlConnection.getResponseCode()==200){
				in= urlConnection.getInputStream();
				BufferedReader reader = new BufferedReader(new InputStreamReader(in));
				String line = null;
				String response="";
				// Lines are joined with no separator, so the body's newlines are dropped.
				while ((line = reader.readLine()) != null) {
					response += line;
				}  
				// If the parsed object is not an ArrayList, the cast fails and the catch below
				// only prints it.
				ArrayList messages=(ArrayList)HttpDataWraper.getObject(response);
				LDChatConfig.getPexUtil().syncMessages(chid,messages,true);
			}
		}catch(Exception io){
			io.printStackTrace();
		}finally{
			try {
				if(in != null){
					in.close();
					in = null;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
