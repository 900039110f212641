/*
 * Sends the user's feedback and attachments in the background as one multipart request. The
 * feedback and, when allowed, the listener's diagnostic details are packed into a JSON object.
 * That object is URL-encoded and placed in the query string together with referer, time, from and
 * an optional to address. Each attachment is streamed into FeedbackMultipartUtil, and the loader
 * returns a success or error string for display, or null.
 */
package com.zoho.vtouch.feedback;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.loader.content.AsyncTaskLoader;

import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackAsyncLoader extends AsyncTaskLoader {
	@SuppressLint("StaticFieldLeak")
	private Context mContext;
	private String mFeedback;
	private ArrayList<FeedBackFragment.Attachment> mAttachmentList = null;
	private JSONObject content;
	private int listSize = 0;
	/**
	 * Defaults to true when no args bundle is given; when a bundle is given, a missing key reads
	 * as false.
	 */
	private Boolean isUserPermitToSendDiagnosisDetails = true;

	public FeedbackAsyncLoader(Context pContext, Bundle args,
							   String pFeedback, ArrayList<FeedBackFragment.Attachment> attachmentList) {
		super(pContext);
		mContext = pContext;
		mFeedback = pFeedback;
		content = new JSONObject();
		mAttachmentList = attachmentList;
		// The attachment list must be non-null, since size() here throws otherwise.
		listSize = mAttachmentList.size();

		if (args != null) {
			isUserPermitToSendDiagnosisDetails = args.getBoolean(
					"isUserPermitToSendDiagnosisDetails");
		}
	}

	public JSONObject getFeedbackContent(String pFeedback) {

        JSONObject jsonObject = new JSONObject();
        JSONObject messageObject = new JSONObject();

        try {
            // With diagnostics, data holds the diagnostic object plus a message entry, and keys
            // lists all of its keys, message included; otherwise data holds only the message and
            // keys is empty.
            if(isUserPermitToSendDiagnosisDetails && FeedbackUtil.listener.getDiagnosticDetails() != null) {

                JSONObject diagnosticData =  FeedbackUtil.listener.getDiagnosticDetails();

                diagnosticData.put("message", pFeedback);
                JSONArray keys = new JSONArray();

                Iterator<?> iterator = diagnosticData.keys();

                while (iterator.hasNext()) {
                    keys.put((String)iterator.next());
                }

                jsonObject.put("data", diagnosticData);
                jsonObject.put("keys", keys);

                return jsonObject;
            }

            JSONArray keys = new JSONArray();
            messageObject.put("message",pFeedback);
            jsonObject.put("data",messageObject);
            jsonObject.put("keys",keys);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

	@Override
	public Object loadInBackground() {
		try {
			StringBuilder urlBuilder = new StringBuilder(356);
			String messageString = "message=";
			// Get the properties required to build the url
			content = getFeedbackContent(mFeedback);

			// The encoded JSON is passed to getBaseUrl and is also appended as the message
			// parameter.
			String encodedMessageString = URLEncoder.encode(content.toString(),FeedbackConstants.UTF);
			String baseURL = FeedbackUtil.listener.getBaseUrl(encodedMessageString);
			String refererString = "referer=";
			String componentString = FeedbackUtil.listener.getReferrer();
			String timeString = "time=";
			Long time = System.currentTimeMillis();
			String fromString = "from=";
			String fromAddress = URLEncoder.encode(FeedbackUtil.listener.getFromAddress(),FeedbackConstants.UTF);
			String toString = "to=";
			String toAddress = FeedbackUtil.listener.getToAddress();
			String appendingString;
			appendingString = "&";
			// Append the values to an url and pass it to multipartUtility
			urlBuilder.append(baseURL)
					.append(refererString).append(componentString).append(appendingString)
					.append(messageString).append(encodedMessageString).append(appendingString)
					.append(timeString).append(time).append(appendingString)
					.append(fromString).append(fromAddress);
			// The to parameter is added only for a non-null address, and unlike from it is not
			// URL-encoded.
			if (toAddress != null) {
				urlBuilder.append(appendingString)
						.append(toString).append(FeedbackUtil.listener.getToAddress());
			}
			FeedbackMultipartUtil multipartUtility = new FeedbackMultipartUtil(urlBuilder.toString(), FeedbackConstants.UTF);

			if (!mAttachmentList.isEmpty()) {
				listSize = mAttachmentList.size() - 1;
				// Walks the list from the end: for three attachments the indices are 2, 1 and 0,
				// and the loop stops when listSize reaches -1.
				while (listSize != -1) {
					Uri uri = mAttachmentList.get(listSize).uri;
					InputStream inputStream;
					inputStream = mContext.getContentResolver().openInputStream(uri);
					// Every file goes under the same form field name, content.
					multipartUtility.addFilePart("content", mAttachmentList.get(listSize).name, inputStream);
					listSize = listSize - 1;
				}
			}
			multipartUtility.finish();
			// finish throws IOException for any other status; that lands in the catch below and
			// yields the error message.
			if (multipartUtility.getStatusCode() == 200) {
			    FeedbackUtil.listener.onSuccessFeedbackStatus();
			    return mContext.getResources().getString(R.string.feedback_send_success);
		    }
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, including an unreadable attachment URI, reports the generic error
			// string.
			return mContext.getResources().getString(R.string.feedback_error_while_sending_feedback);
		}
		return null;
	}
}
