package com.zoho.apptics.core.exceptions;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bk.b0_2;

import fk.c_2;

import org.json.JSONObject;

public interface ExceptionManager {
  boolean isLastCrashTracked();

  /**
   * The tracked flag and the crash info are set separately; changing one does not change the
   * other.
   */
  void setLastCrashTracked(boolean status);

  void addNonFatal(@NonNull JSONObject nonFatal);

  @Nullable String getLastCrashInfo();

  void setLastCrashInfo(@NonNull String lastCrashInfo);

  Object isExceptionDataAvailable(c_2<? super Boolean> continuation);

  Object syncCrash(c_2<? super b0_2> continuation);

  Object syncNonFatal(c_2<? super b0_2> continuation);

  /**
   * crashStats must not be null. The three flags are passed as they are, alongside the payload.
   */
  Object recordCrash(@NonNull JSONObject crashStats, boolean addEventInurl,
      boolean crashDetail, boolean isAnr, c_2<? super b0_2> continuation);
}
