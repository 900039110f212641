package com.zoho.ma.base;

import bk.b0_2;

import com.zoho.ma.domain.base.OnCompleteListener;
import com.zoho.ma.event.InactiveUserEvent;
import com.zoho.ma.event.SessionExpiredEvent;
import com.zoho.ma.kmp.base.InActiveUserError;
import com.zoho.ma.kmp.base.InvalidAccessTokenError;
import com.zoho.ma.kmp.base.OnCompleteHandler;
import com.zoho.ma.kmp.base.ZMAError;
import com.zoho.ma.util.LogHelper;
import com.zoho.ma.util.LogType;

import f7.a_2;
import f7.c_2;

import km.d_2;

public abstract class GlobalOnCompleteHandler<T> implements OnCompleteListener<T>, OnCompleteHandler<T> {
    public static final int $stable = 0;

    // Posts a session-expired or inactive-user event when the result is a matching failure.
    public static <T> Object onComplete$suspendImpl(GlobalOnCompleteHandler<T> handler, c_2 apiResult,
            fk.c_2<? super b0_2> continuation) {
        // Results of any other type skip both checks and just return.
        if (apiResult instanceof a_2) {
            // The payload is cast without a check, so a payload that is not a ZMAError throws
            // ClassCastException here.
            ZMAError error = (ZMAError) ((a_2) apiResult).a;
            if (error instanceof InvalidAccessTokenError) {
                LogHelper.INSTANCE.write(LogType.ERROR, "handling session expiration - showing dialog");
                handler.handleSessionExpired();
            } else if (error instanceof InActiveUserError) {
                LogHelper.INSTANCE.write(LogType.ERROR, "handling inactive user - showing dialog");
                handler.handleInactiveUser();
            }
        }
        return b0_2.a;
    }

    /**
     * Each call posts a fresh event, so repeated failures post repeated events.
     */
    private final void handleSessionExpired() {
        d_2.b().e(new SessionExpiredEvent());
    }

    private final void handleInactiveUser() {
        d_2.b().e(new InactiveUserEvent());
    }

    @Override
    public Object onComplete(c_2 apiResult, fk.c_2<? super b0_2> continuation) {
        return onComplete$suspendImpl(this, apiResult, continuation);
    }

    @Override
    public void onResult(T data) {
    }
}
