/*
 * Defines the callbacks the host app supplies to the feedback module, covering appearance,
 * diagnostic data, the log file, request URLs and addresses, authenticated connections and result
 * notifications.
 */
package com.zoho.vtouch.feedback;

import android.content.Context;
import android.graphics.Typeface;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.ArrayList;

import org.json.JSONObject;

public interface FeedbackListener{
	public boolean showAttachImageAndFileOption();
	public HttpURLConnection getAuthenticatedConnection(String url);
	public void onSuccessFeedbackStatus();
	public void onFailureFeedbackStatus(Context context,String from, ArrayList<FeedBackFragment.Attachment> attachment);
	public Typeface getTypeface();
	public int getThemeId();
	public JSONObject getDiagnosticDetails();
	public File getLogFile();
	/**
	 * Receives the already URL-encoded feedback JSON; the loader appends referer= directly after
	 * the returned value, so it must end with its own separator.
	 */
	public String getBaseUrl(String encodedMessageString);
	public String getReferrer();
	public String getFromAddress();
	public String getToAddress();
	public Boolean isScreenshotEnabled();
	public Boolean isCopyTextEnabled();
	
}
