/*
 * Suspend callback that receives a thread and the throwable it raised.
 */
package com.zoho.apptics.core.exceptions;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface AppticsCrashCallback {
    Object onAppCrash(Thread thread, Throwable throwable,Continuation<? super Unit> continuation);
}
