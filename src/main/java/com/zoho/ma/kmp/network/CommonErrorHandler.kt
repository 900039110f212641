/*
 * Turns a server status code into a typed ZMAError. parseError matches the code against six
 * private constants, and each match gives its own error type with no side effect. Any other code
 * is first reported as a non-fatal ServerException through the given contract, then returned as a
 * ServerError holding the code, message and raw response. The object holds no state.
 */
package com.zoho.ma.kmp.network

import com.zoho.ma.kmp.base.InActiveUserError
import com.zoho.ma.kmp.base.InvalidAccessTokenError
import com.zoho.ma.kmp.base.LeadDeleteLimitExceeded
import com.zoho.ma.kmp.base.LeadSubscriptionTypeConversionLimitExceeded
import com.zoho.ma.kmp.base.NoModulePermissionError
import com.zoho.ma.kmp.base.RecordDeletedError
import com.zoho.ma.kmp.base.ServerError
import com.zoho.ma.kmp.base.ZMAError
import com.zoho.ma.kmp.common.AppticsNonFatalContract
import com.zoho.ma.kmp.common.ServerException

object CommonErrorHandler {
    fun parseError(
        baseResponse: NetworkStatusResponse,
        response: String,
        appticsNonFatalContract: AppticsNonFatalContract
    ): ZMAError {
        return when(baseResponse.statusCode){
            UNAUTHORIZED_REQUEST -> {
                InvalidAccessTokenError()
            }
            // Received when retrieving a record that has been deleted.
            RECORD_DELETED_ERROR -> RecordDeletedError()
            LEAD_DELETE_LIMIT_EXCEED -> LeadDeleteLimitExceeded()
            SUBSCRIPTION_TYPE_CONVERSION_LIMIT_REACHED -> LeadSubscriptionTypeConversionLimitExceeded()
            // When user is deactivated
            INACTIVE_USER -> InActiveUserError()
            // For When user doesn't have appropriate permission
            PERMISSION_ERROR -> NoModulePermissionError()
            else -> {
                // Only unmatched codes reach here, so known error codes are never reported as
                // non-fatal exceptions.
                appticsNonFatalContract.updateException(
                    ServerException(
                        baseResponse.statusCode.toString(),
                        baseResponse.statusMessage
                    )
                )
                return ServerError(
                    baseResponse.statusCode,
                    baseResponse.statusMessage.orEmpty(),
                    response
                )
            }
        }
    }

    /**
     * These values are compared against baseResponse.statusCode, and if two were equal the when
     * would take the first matching branch.
     */
    private const val UNAUTHORIZED_REQUEST = 412
    private const val RECORD_DELETED_ERROR = 1002
    private const val PERMISSION_ERROR = 1003
    private const val LEAD_DELETE_LIMIT_EXCEED = 1011
    private const val SUBSCRIPTION_TYPE_CONVERSION_LIMIT_REACHED = 1027
    private const val INACTIVE_USER = 15000
}
