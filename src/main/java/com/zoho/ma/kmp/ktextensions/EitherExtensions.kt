package com.zoho.ma.kmp.ktextensions

import com.zoho.ma.kmp.base.OnCompleteHandler
import com.zoho.ma.kmp.base.ZMAError
import com.zoho.ma.kmp.base.ZMAResponse
import com.zoho.ma.kmp.base.ZMASuccess
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.ApiResultSuccess

/**
 * The handler is called exactly once. On failure, an absent failure supplier, or one that returns
 * null, keeps the original error.
 */
suspend fun <T , R > ApiResult<T, ZMAError>.transformResult(
    handler: OnCompleteHandler<R>,
    failure: (()->ZMAError?)? = null,
    transform: (T)->R) {
    when(this) {
        is ApiResultSuccess -> {
            handler.onComplete(ApiResultSuccess(transform(value)))
        }
        is ApiFailure -> {
            handler.onComplete(ApiFailure(
                failure?.let { it()
                } ?: run {
                    value
                })
            )
        }
    }
}

/**
 * Unlike the handler variant, a failure is returned as the error itself, with no mapping.
 */
suspend inline fun <T , reified R :ZMASuccess> ApiResult<T, ZMAError>.transformResult(
                transform: (T)->R):ZMAResponse {
  return when(this) {
        is ApiResultSuccess -> {
            transform(value)
        }
      is ApiFailure -> {
          return value
      }
    }
}

/**
 * Hands a success, mapped by [transform], to the handler; a failure is left for [failureHandler].
 * Returns the result unchanged so the failure handling can follow in the same chain.
 */
suspend fun <T, R> ApiResult<T, ZMAError>.successHandler(
    handler: OnCompleteHandler<R>,
    transform: (T) -> R
): ApiResult<T, ZMAError> {
    if (this is ApiResultSuccess) {
        handler.onComplete(ApiResultSuccess(transform(value)))
    }
    return this
}

/**
 * Hands a failure to the handler as the result that [transform] makes of its error (so a
 * repository can turn a server code into its own error); a success is left to [successHandler].
 */
suspend fun <T, R> ApiResult<T, ZMAError>.failureHandler(
    handler: OnCompleteHandler<R>,
    transform: (ZMAError) -> ApiResult<R, ZMAError>
) {
    if (this is ApiFailure) {
        handler.onComplete(transform(value))
    }
}
