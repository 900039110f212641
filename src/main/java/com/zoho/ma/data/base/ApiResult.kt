package com.zoho.ma.data.base

/**
 * The outcome of a request: either [ApiResultSuccess] carrying the payload or [ApiFailure]
 * carrying the error. S is the payload's type, F the error's (Error for the data layer, ZMAError
 * for the kmp repositories).
 */
sealed class ApiResult<out S, out F>

/**
 * A finished request with its payload.
 */
data class ApiResultSuccess<out S>(val value: S) : ApiResult<S, Nothing>()

/**
 * A failed request with its error.
 */
data class ApiFailure<out F>(val value: F) : ApiResult<Nothing, F>()
