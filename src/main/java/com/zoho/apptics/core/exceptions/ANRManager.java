/*
 * Contract for recording an ANR as a JSONObject plus a long value, and for syncing ANRs as a
 * suspend call.
 */
package com.zoho.apptics.core.exceptions;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.json.JSONException;
import org.json.JSONObject;

public interface ANRManager {

    void recordANR(JSONObject jsonObject, long l);

    public Object syncANR(Continuation<? super Unit> continuation) throws JSONException;

}
