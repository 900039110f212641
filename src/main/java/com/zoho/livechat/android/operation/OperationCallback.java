package com.zoho.livechat.android.operation;

import java.util.Hashtable;

/** Told of what the chat does (e.g. "sdk_open" when its screen opens), with the details. */
public interface OperationCallback {
    void handle(String operation, Hashtable data);
}
