package com.zoho.salesiqembed.android;

import com.zoho.livechat.android.operation.OperationCallback;
import com.zoho.salesiqembed.android.tracking.UTSUtil;

import java.util.Hashtable;

/** Hands the chat's operations to the visitor tracking: opening the chat counts as an action. */
public class UTSOperationCallback implements OperationCallback {
    @Override
    public void handle(String operation, Hashtable data) {
        UTSUtil.sendCustomAction(operation);
    }
}
