/*
 * Declares the crash and non-fatal operations: a flag and an info string for the last crash,
 * queuing non-fatals, recording a crash JSON, checking stored data, and syncing. Methods taking a
 * Continuation are Kotlin suspend functions seen from Java.
 */
package com.zoho.apptics.core.exceptions;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import org.json.JSONObject;

public interface ExceptionManager {
  boolean isLastCrashTracked();

  void setLastCrashTracked(boolean status);

  void addNonFatal(@NonNull JSONObject nonFatal);

  @Nullable String getLastCrashInfo();

  void setLastCrashInfo(@NonNull String lastCrashInfo);

  Object isExceptionDataAvailable(Continuation<? super Boolean> continuation);

  Object syncCrash(Continuation<? super Unit> continuation);

  Object syncNonFatal(Continuation<? super Unit> continuation);

  Object recordCrash(@NonNull JSONObject crashStats, boolean addEventInurl,
      boolean crashDetail, boolean isAnr, Continuation<? super Unit> continuation);
}
