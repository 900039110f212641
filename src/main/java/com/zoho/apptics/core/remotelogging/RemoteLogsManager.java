/*
 * Remote log handling that can be switched on or off, with suspending calls that add one log
 * string and sync logs.
 */
package com.zoho.apptics.core.remotelogging;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface RemoteLogsManager {

    Object addLog(String log, Continuation<? super Unit> continuation);

    boolean isEnabled();

    void setEnabled(boolean value);

    Object syncLogs(Continuation<? super Unit> continuation);
}
