/*
 * Contract for the logger module: add and sync logs as suspending calls taking a Continuation,
 * toggle logging, and read session and print settings.
 */
package com.zoho.apptics.logger;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface AppticsLoggerModule {

    public Object addLog(String log, Continuation<? super Unit> continuation);

    public boolean isLoggerEnabled();

    public void setLoggerStatus(boolean enable);

    public Object syncLogs(Continuation<? super Unit> continuation);

    public boolean shouldPrintLog();

    public long getSessionId();
}
