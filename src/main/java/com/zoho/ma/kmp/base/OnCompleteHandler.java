package com.zoho.ma.kmp.base;

import core.UnitResult;

import result.ApiResult;

import async.SuspendCallback;

/**
 * Receives the finished ApiResult and signals completion through the continuation, which takes
 * UnitResult.
 */
public interface OnCompleteHandler<T extends Object> {
    Object onComplete(ApiResult result, SuspendCallback<? super UnitResult> continuation);
}
