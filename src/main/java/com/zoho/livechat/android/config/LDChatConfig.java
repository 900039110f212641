/*
 * Holds process-wide static state for the chat SDK: the connection helper, pending visitor and
 * proactive-join requests, an operation callback, a pending file attachment, an SDK-open flag and
 * host views registered per Activity class. Each setter pairs with a getter on one static field,
 * so the value set last is what every later getter sees. It also derives an elapsed time from a
 * stored preference, and marks stuck outgoing messages as failed in the chat message table before
 * sending a local broadcast asking for the chat list to refresh.
 */
package com.zoho.livechat.android.config;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.ViewGroup;

import com.zoho.livechat.android.VisitorChat;
import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.livechat.android.comm.JoinProActive;
import com.zoho.livechat.android.comm.PXRAddVisitor;
import com.zoho.livechat.android.models.SalesIQMessageAttachment;
import com.zoho.livechat.android.operation.OperationCallback;
import com.zoho.livechat.android.provider.ZohoLDContract;
import com.zoho.livechat.android.utils.LDPEXUtil;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.util.HashMap;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class LDChatConfig {
    /**
     * One instance shared by the whole process; connectToWMS either starts it or asks it to
     * reconnect.
     */
    private static LDPEXUtil pexutil = new LDPEXUtil();
    private static SalesIQMessageAttachment fileMetaData;

    private static PXRAddVisitor addVisitor;
    private static JoinProActive joinProActive;
    public static VisitorChat chatObject = new VisitorChat();
    public static Boolean isStartChat = false;
    private static boolean sdk_opened = false;

    /**
     * Does nothing unless both LiveChatUtil checks pass. When the helper reports it is not alive
     * it is started; otherwise the running helper is asked to connect. Any exception is printed
     * and swallowed, so callers get no failure signal.
     */
    public static void connectToWMS() {
        try {
            if (LiveChatUtil.isSupportedVersion() && LiveChatUtil.isEmbedAllowed()) {
                if (!pexutil.isAlive()) {
                    pexutil.start();
                } else {
                    pexutil.connectToWMS();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setAddVisitRequest(PXRAddVisitor visitor) {
        LDChatConfig.addVisitor = visitor;
    }

    public static void setJoinProActive(JoinProActive joinProActive) {
        LDChatConfig.joinProActive = joinProActive;
    }

    public static PXRAddVisitor getAddVisitRequest() {
        return addVisitor;
    }

    public static JoinProActive getJoinProActive() {
        return joinProActive;
    }

    /**
     * Keyed by the Activity's canonical class name, so two instances of the same Activity class
     * share one slot. A later addView replaces the earlier view, and removeView from either
     * instance clears it.
     */
    private static HashMap<String, ViewGroup> addviews = new HashMap<>();

    public static void addView(Activity activity, ViewGroup view) {
        addviews.put(activity.getClass().getCanonicalName(), view);
    }

    public static void removeView(Activity activity) {
        addviews.remove(activity.getClass().getCanonicalName());
    }

    public static ViewGroup getView(Activity activity) {
        return addviews.get(activity.getClass().getCanonicalName());
    }

    private static OperationCallback operationCallback;

    public static void setOperationCallback(OperationCallback operationCallback) {
        LDChatConfig.operationCallback = operationCallback;
    }

    public static OperationCallback getOperationCallback() {
        return LDChatConfig.operationCallback;
    }

    public static void setFileMetaData(SalesIQMessageAttachment data) {
        LDChatConfig.fileMetaData = data;
    }

    public static SalesIQMessageAttachment getFileMetaData() {
        return LDChatConfig.fileMetaData;
    }

    /**
     * Subtracts the value stored under "stime" from System.currentTimeMillis. With nothing stored,
     * the default "0" makes the result the raw current time; e.g. a stored "1000" at a current
     * time of 5000 gives 4000. A stored value that is not a number makes Long.valueOf throw
     * NumberFormatException.
     */
    public static Long getServerTime() {
        SharedPreferences pref = DeviceConfig.getPreferences();
        String stime = pref.getString("stime", String.valueOf(0));
        return (System.currentTimeMillis() - Long.valueOf(stime));
    }

    public static boolean isSdkOpened() {
        return sdk_opened;
    }

    public static void setSDKOpenStatus(boolean sdkOpenStatus) {
        LDChatConfig.sdk_opened = sdkOpenStatus;
    }

    public static LDPEXUtil getPexUtil() {
        return pexutil;
    }

    /**
     * Sets STATUS to FAILURE on every message whose STATUS is at or below the SENT value and whose
     * TYPE is 3, 4 or 7, then broadcasts "receivelivechat" with message "refreshchatlist". If the
     * update throws, the error is only logged and the broadcast is skipped.
     */
    public static void setUnsent() {
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("STATUS", ZohoLDContract.MSGSTATUS.FAILURE.value());
            Context appContext = ZohoLiveChat.getApplicationManager().getApplication();
            ContentResolver contentResolver = appContext.getContentResolver();
            contentResolver.update(ZohoLDContract.ChatMessage.contenturi, contentValues, "STATUS<=? and ( TYPE=? or TYPE=? or TYPE=?)", new String[]{String.valueOf(ZohoLDContract.MSGSTATUS.SENT.value()), String.valueOf(3), String.valueOf(4), String.valueOf(7)});
            Intent messagequeue = new android.content.Intent("receivelivechat");
            messagequeue.putExtra("message", "refreshchatlist");
            LocalBroadcastManager.getInstance(ZohoLiveChat.getApplicationManager().getApplication()).sendBroadcast(messagequeue);
        } catch (Exception e) {
            Log.e(DeviceConfig.getLogName(), e.toString());
        }
    }
}
