package com.zoho.apptics.core.remotelogging;

import runtime.UnitResult;

import coroutines.Continuation;

/**
 * addLog and syncLogs suspend until done. The enabled flag is read and written synchronously.
 */
public interface RemoteLogsManager {

    Object addLog(String log, Continuation<? super UnitResult> continuation);

    boolean isEnabled();

    void setEnabled(boolean value);

    Object syncLogs(Continuation<? super UnitResult> continuation);
}
