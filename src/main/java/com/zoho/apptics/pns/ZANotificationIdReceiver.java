package com.zoho.apptics.pns;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface ZANotificationIdReceiver {
    void addStat(long rowId, long timeStampInSeconds,PNStatus status);

    void onNotificationId(String pushId);

    void onTokenFetchFailed();

    void registerWithServer();

    /**
     * This is the only suspending method, so it must be called from a coroutine.
     */
    Object syncStats(Continuation<? super Unit> continuation);
}
