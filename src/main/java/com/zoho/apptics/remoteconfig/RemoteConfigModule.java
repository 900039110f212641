package com.zoho.apptics.remoteconfig;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.Pair;

import kotlin.coroutines.Continuation;

import org.json.JSONObject;

/**
 * Both fetch methods are Kotlin suspend functions seen from Java, taking a Continuation and
 * returning Object.
 */
public interface RemoteConfigModule {
    Object coldFetchConfigs(Continuation<? super JSONObject> continuation);

    Context getContext();

    SharedPreferences getRCPref();

    Pair getSessionCache();

    Object hotFetchConfigs(Continuation<? super JSONObject> continuation);

    void setSessionCache(j sessionCache);
}
