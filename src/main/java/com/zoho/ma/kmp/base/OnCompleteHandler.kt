package com.zoho.ma.kmp.base

import com.zoho.ma.data.base.ApiResult

/**
 * Receives the finished ApiResult; the suspending call returns once the result is handled.
 */
interface OnCompleteHandler<T> {
    suspend fun onComplete(result: ApiResult<T, ZMAError>)
}
