/*
 * Sealed response type in which Success holds typed data and Error an optional AppError; both
 * start with from set to NETWORK_ONLY.
 */
package com.zoho.ma.domain.response

import com.zoho.ma.base.AppError
import com.zoho.ma.data.RequestType

sealed class ResponseV2(
    var from: RequestType = RequestType.NETWORK_ONLY
) {
    data class Success<T>(val successData: T): ResponseV2()

    data class Error(val appError: AppError?=null) : ResponseV2()
}
