/*
 * Captures this process's recent logcat output and sends it into a chat as a text-file attachment.
 * requestlogstring() returns the filtered log as a list of chunks. sendLog() joins those chunks,
 * writes them to a file through writeStringtoFile, stores the resulting message through
 * CursorUtility and hands the file to FileUploader for upload.
 */
package com.zoho.livechat.android.utils;

import android.content.ContentResolver;

import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.livechat.android.config.LDChatConfig;
import com.zoho.livechat.android.models.SalesIQMessage;
import com.zoho.livechat.android.models.SalesIQMessageAttachment;
import com.zoho.livechat.android.models.SalesIQMessageBuilder;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.provider.ZohoLDContract;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class RequestLogUtil {
	 public static ArrayList<String> requestlogstring(){

 		ArrayList<String> stringarray = new ArrayList<>();
 		Process process = null;
		BufferedReader bufferedReader = null;
 		String temp ="";
		StringBuilder log=new StringBuilder();
		try {
			// Dumps the last 4000 lines (-t) with timestamps (-v time) and exits (-d), so the read
			// loop ends at end of stream.
			process = Runtime.getRuntime().exec("logcat -d -v time -t 4000");
			int pid = android.os.Process.myPid();
			String filter = "";
			if (pid > 0) {
				// In time format the pid sits in parentheses before the colon, as in "D/Tag(
				// 1234): text", so the filter "1234):" keeps only lines from this process. If the
				// pid is not positive, the filter stays "" and every line passes.
				filter = Integer.toString(pid) + "):";
			}
			bufferedReader = new BufferedReader(new
					InputStreamReader(process.getInputStream()),8192);
			while ((temp = bufferedReader.readLine()) != null) {
					if (!temp.contains(filter)) continue;
					log.append(temp+"\n");
					// Lines are grouped into chunks of at least 500 characters; a chunk closes on
					// the first line that brings it to 500 or more.
					if(log.length()>=500) {
						stringarray.add(log.toString());
						log = new StringBuilder();
					}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (bufferedReader != null) bufferedReader.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (process != null) process.destroy();
		}
		// The remainder is always added, even when empty, so the list has at least one element
		// even after a failure.
		stringarray.add(log.toString());

 		return stringarray;
 	}

 	public static void sendLog(final String id , ArrayList<String> alogString){
		try {
			long ts = LDChatConfig.getServerTime();
			StringBuilder strLogBuilder = new StringBuilder();
			for (String str : alogString) {
				strLogBuilder.append(str);
			}
			if(strLogBuilder.length() > 0) {
				// ImageUtils derives the file name from the server time, and the same ts is reused
				// below as the message time and the message id.
				File logfile = RequestLogUtil.writeStringtoFile(strLogBuilder, ImageUtils.INSTANCE.getFileName("app_logs.txt", ts));
				// writeStringtoFile returns the file even when writing failed, so this length
				// check is what stops an empty attachment from being sent.
				if(logfile.length() > 0) {
					ContentResolver contentResolver = ZohoLiveChat.getApplicationManager().getApplication().getContentResolver();

					SalesIQMessageAttachment attachment = new SalesIQMessageAttachment("text/plain", null, null, logfile.length(), "app_logs.txt", logfile.getAbsolutePath(), ts);
					SalesIQMessageBuilder builder = new SalesIQMessageBuilder(id, 4, LiveChatUtil.getAnnonID(), ts, ts, ZohoLDContract.MSGSTATUS.SENDING.value())
							.setDname(LiveChatUtil.getVisitorName())
							.setMsgid(ts + "")
							.setAttachment(attachment);

					SalesIQMessage msg = builder.createMessage();
					CursorUtility.INSTANCE.syncMessage(contentResolver, msg);
					FileUploader.getInstance().uploadFile(logfile.getAbsolutePath(), msg, true);
				}
			}
		}catch (Exception e){e.printStackTrace();}
	}

	private static File writeStringtoFile(StringBuilder strLogString, String filePath){
 		final File destination = ImageUtils.INSTANCE.getFileFromDisk(filePath);
 		try{
			destination.createNewFile();
			// FileWriter opens in append mode, so an existing file at this path keeps its content
			// and the log is added after it.
			BufferedWriter writer = new BufferedWriter(new FileWriter(destination, true));
			writer.append(strLogString);
			writer.newLine();
			writer.close();
		}catch (Exception e){
			e.printStackTrace();
		}
		return destination;
	}
}
