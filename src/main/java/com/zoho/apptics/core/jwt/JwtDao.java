package com.zoho.apptics.core.jwt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

/**
 * Room data access for stored JWT rows. Every method suspends and delivers its result through the
 * continuation.
 */
public interface JwtDao {

    Object insert(AppticsJwtInfo info, Continuation<? super Unit> continuation);

    Object update(AppticsJwtInfo info, Continuation<? super Unit> continuation);

    Object clear(Continuation<? super Unit> continuation);

    Object getJwtInfo(String mappedDeviceId, Continuation<? super AppticsJwtInfo> continuation);
}
