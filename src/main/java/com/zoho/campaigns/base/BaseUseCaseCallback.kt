/*
 * Use-case callbacks inherit a default error handler that only logs the AppError through
 * LogHelper.
 */
package com.zoho.campaigns.base

import com.zoho.campaigns.util.LogHelper

/**
 * @suppress
 */
abstract class BaseUseCaseCallback<T : UseCase.ResponseValue?> : UseCase.UseCaseCallBack<T> {
    override fun onError(appError: AppError) {
        LogHelper.writeAppError(appError)
    }
}
