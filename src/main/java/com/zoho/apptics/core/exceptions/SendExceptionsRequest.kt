/*
 * Sends one batch of crash or non-fatal stats to the server and returns the server's response. The
 * withTimeOut flag picks one of two auth-protocol entry points. Each entry point supplies a lambda
 * with the network client, the raw token, the grouping entity and a nullable stats entity. Both
 * lambdas build the same request from these values and the retry info of the processed rows. Each
 * then makes the call and writes the attempt time back for processedRows before returning the
 * response.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.currentTime
import com.zoho.apptics.core.exceptions.ExceptionManagerImpl.ExceptionType
import com.zoho.apptics.core.network.AppticsHttpService
import com.zoho.apptics.core.network.AppticsResponse
import com.zoho.apptics.core.projectId
import com.zoho.apptics.core.zsoId
import org.json.JSONArray

internal suspend fun ExceptionManagerImpl.sendExceptionsRequest(
    withTimeOut: Boolean,
    deviceRowId: Int,
    userRowId: Int,
    exceptionType: ExceptionType,
    processedRows: ArrayList<Int>,
    crashStatsArray: JSONArray
): AppticsResponse {
    // The two branches differ in only two ways: which auth method resolves the token and entities,
    // and the timeout flag passed to callWith.
    return if (withTimeOut) {
        DebugLogger.debug("AppticsCrashTracker - Called \"makeRequestWithAuthUsingPreFetchedValues\" method.")
        appticsAuthProtocol.makeRequestWithAuthUsingPreFetchedValues(
            deviceRowId,
            userRowId
        ) { network, authToken, groupingEntity, statsEntity ->

            val retryInfo = getRetryInfo(exceptionType, processedRows)
            // This is read before the network call, so the stored timestamp marks when this
            // attempt began rather than when the response arrived.
            val timeStamp = currentTime
            val debug = AppticsModule.isDebugViewEnabled
            // This shadows the lambda's raw token with the header form, for example "abc" becomes
            // "Bearer abc".
            val authToken = "Bearer $authToken"
            val type = exceptionType.value
            val mapId = groupingEntity.appticsMapId
            val apId = groupingEntity.appticsApid
            val pkgName = context.packageName
            // The device id and the anonymous id are mutually exclusive. With a stats entity the
            // device id is sent and the anonymous id is null; without one, only the anonymous id
            // is sent.
            val deviceId = if (statsEntity != null) groupingEntity.deviceId else null
            val anoId = if (statsEntity == null) groupingEntity.anonymousId else null
            // A blank org id is sent as null rather than as an empty value, and it is always null
            // when there is no stats entity.
            val orgId =
                if (statsEntity != null && !statsEntity.appticsOrgId.isBlank()) statsEntity.appticsOrgId else null
            val appticsUserId = statsEntity?.appticsUserId
            // The crash array is combined with the grouping entity into a single payload string.
            val exceptionStatsString = buildExceptionPayloadString(crashStatsArray, groupingEntity)
            val zsoId = zsoId
            val projectId = projectId
            val appticsFrameworkId = groupingEntity.appticsFrameworkId
            val appticsAppVersionId = groupingEntity.appticsAppVersionId

            // The parameter after the ap id is left at its default value.
            val requestObj = AppticsHttpService.sendExceptions(
                debug,
                type,
                authToken,
                mapId,
                apId,
                packageName = pkgName,
                deviceId = deviceId,
                anonymousId = anoId,
                appticsOrgId = orgId,
                appticsUserId = appticsUserId,
                exceptionPayload = exceptionStatsString,
                zsoId = zsoId,
                projectId = projectId,
                appticsFrameworkId = appticsFrameworkId,
                appticsAppVersionId = appticsAppVersionId,
                retryCount = retryInfo?.retryCount,
                firstAttemptTimestamp = retryInfo?.firstAttemptTimestamp,
                lastAttemptTimestamp = retryInfo?.lastAttemptTimestamp
            )

            // The timeout flag is passed as true here, while the other branch leaves it at its
            // default.
            val networkResponse = network.callWith(true, requestObj)
            // This runs after callWith returns and does not check the response, so the rows are
            // stamped even for a failed response. An exception thrown by callWith skips this step.
            updatePreviousTimestampToDatabase(
                processedRows,
                timeStamp,
                exceptionType
            )

            // The response passes back through the auth-protocol call and becomes this function's
            // result.
            return@makeRequestWithAuthUsingPreFetchedValues networkResponse
        }
    } else {
        DebugLogger.debug("AppticsCrashTracker - Called \"makeNetworkRequestWithAuth\" method.")
        appticsAuthProtocol.makeNetworkRequestWithAuth(
            deviceRowId,
            userRowId
        ) { network, authToken, groupingEntity, statsEntity ->

            val retryInfo = getRetryInfo(exceptionType, processedRows)
            // As in the other branch, the time is captured before the call so the recorded time is
            // the attempt start.
            val timeStamp = currentTime
            val debug = AppticsModule.isDebugViewEnabled
            val authToken = "Bearer $authToken"
            val type = exceptionType.value
            val mapId = groupingEntity.appticsMapId
            val apId = groupingEntity.appticsApid
            val pkgName = context.packageName
            val deviceId = if (statsEntity != null) groupingEntity.deviceId else null
            val anoId = if (statsEntity == null) groupingEntity.anonymousId else null
            val orgId =
                if (statsEntity != null && !statsEntity.appticsOrgId.isBlank()) statsEntity.appticsOrgId else null
            val appticsUserId = statsEntity?.appticsUserId
            val exceptionStatsString = buildExceptionPayloadString(crashStatsArray, groupingEntity)
            val zsoId = zsoId
            val projectId = projectId
            val appticsFrameworkId = groupingEntity.appticsFrameworkId
            val appticsAppVersionId = groupingEntity.appticsAppVersionId

            // The parameter after the ap id is left at its default value.
            val requestObj = AppticsHttpService.sendExceptions(
                debug,
                type,
                authToken,
                mapId,
                apId,
                packageName = pkgName,
                deviceId = deviceId,
                anonymousId = anoId,
                appticsOrgId = orgId,
                appticsUserId = appticsUserId,
                exceptionPayload = exceptionStatsString,
                zsoId = zsoId,
                projectId = projectId,
                appticsFrameworkId = appticsFrameworkId,
                appticsAppVersionId = appticsAppVersionId,
                retryCount = retryInfo?.retryCount,
                firstAttemptTimestamp = retryInfo?.firstAttemptTimestamp,
                lastAttemptTimestamp = retryInfo?.lastAttemptTimestamp
            )

            // The timeout flag is left at its default value.
            val networkResponse = network.callWith(request = requestObj)
            // Again, the timestamp is written whatever the response says, once callWith has
            // returned.
            updatePreviousTimestampToDatabase(
                processedRows,
                timeStamp,
                exceptionType
            )

            return@makeNetworkRequestWithAuth networkResponse
        }
    }
}
