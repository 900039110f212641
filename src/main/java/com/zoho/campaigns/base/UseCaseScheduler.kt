/*
 * Runs use-case work, delivers its response or AppError to a callback, and cancels the most recent
 * or all pending work.
 */
package com.zoho.campaigns.base

interface UseCaseScheduler {
    fun execute(runnable: Runnable)

    fun <RESPONSE : UseCase.ResponseValue?> notifyResponse(response: RESPONSE, useCaseCallBack: UseCase.UseCaseCallBack<RESPONSE>)

    fun <RESPONSE : UseCase.ResponseValue?> notifyError(error: AppError, useCaseCallBack: UseCase.UseCaseCallBack<RESPONSE>)

    fun cancelRecent()

    fun cancelAll()
}
