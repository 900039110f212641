package com.zoho.apptics.core.jwt;

import runtime.UnitResult;

import coroutines.Continuation;

/**
 * Room data access for stored JWT rows. Every method suspends and delivers its result through the
 * continuation.
 */
public interface JwtDao {

    Object insert(AppticsJwtInfo info, Continuation<? super UnitResult> continuation);

    Object update(AppticsJwtInfo info, Continuation<? super UnitResult> continuation);

    Object clear(Continuation<? super UnitResult> continuation);

    Object getJwtInfo(String mappedDeviceId, Continuation<? super AppticsJwtInfo> continuation);
}
