/*
 * Builds one AppticsRequest per server endpoint the SDK calls, and each method returns the result
 * of AppticsRequest.Builder.build(). Every method follows the same steps: pick a relative URL,
 * usually with the portal (or zso) and project ids in the path, then set headers and query
 * parameters, and finally attach a string body, a multipart part or nothing. Optional ids are put
 * into the maps only when non-null, so a null argument leaves the key out instead of sending an
 * empty value. The object holds no state of its own and its methods do not call one another. The
 * one outside value it reads is Apptics.debugDeviceName, checked at call time for debug-group
 * exception and engagement requests.
 */
package com.zoho.apptics.core.network

import com.zoho.apptics.common.Apptics

import java.net.URLEncoder
import java.util.HashMap

/**
 *  Apptics endpoints
 *
 */
internal object AppticsHttpService {


    /**
     * Request for push notification channel stats, posted under the portal and project path with
     * the caller's already encoded string as body. encoding is nullable, so an explicit null still
     * gets "application/gzip" through the elvis fallback in the header map.
     */
    fun sendPushNotificationStats(
        encoding: String? = "application/gzip",
        authToken: String,
        mapId: String,
        apId: String,
        requestBody: String,
        deviceId: String? = null,
        anonDeviceId: String? = null,
        portalId: String,
        projectID: String,
        frameworkId: String,
        appVersionId: String
    ) = AppticsRequest.Builder(
        url = "/sdk/v1/$portalId/$projectID/channel/add",
    ).apply {
        // Authorization, mapid and apid are always sent, and Content-Encoding is always present.
        // Passing encoding = null gives the same header as leaving the default.
        headers(
            hashMapOf(
                "Authorization" to authToken,
                "mapid" to mapId,
                "apid" to apId,
                "Content-Encoding" to (encoding ?: "application/gzip")
            )
        )
        // Only deviceid and anondeviceid are optional here. When both are null, the query carries
        // just appversionid and frameworkid.
        queryParams(
            HashMap<String, String>().apply {
                // run is used only as a null check: put runs when deviceId is non-null, and the
                // lambda's receiver is not used.
                deviceId?.run { put("deviceid", deviceId) }
                anonDeviceId?.run { put("anondeviceid", anonDeviceId) }
                put("appversionid", appVersionId)
                put("frameworkid", frameworkId)
            }
        )
        // The body string is passed as given. Nothing in this method compresses it to match the
        // Content-Encoding header, so the caller must supply content that fits that header.
        body(requestBody)
    }.build()

    /**
     * Exception upload whose path both changes with debugGroup and ends with exceptionType as
     * given. For example, zsoId "p1", projectId "a2", exceptionType "crash" and debugGroup true
     * give "/hsdk/v1/p1/a2/debug/exception/crash", and debugGroup false drops the "/debug"
     * segment. This is the only endpoint here under the "/hsdk" prefix.
     */
    fun sendExceptions(
        debugGroup: Boolean = false,
        exceptionType: String,
        authToken: String,
        mapid: String,
        apid: String,
        encoding: String = "application/gzip",
        packageName: String,
        deviceId: String? = null,
        anonymousId: String? = null,
        appticsOrgId: String? = null,
        appticsUserId: String? = null,
        exceptionPayload: String,
        zsoId: String,
        projectId: String,
        appticsFrameworkId: String,
        appticsAppVersionId: String,
        retryCount: Int? = null,
        firstAttemptTimestamp: Long? = null,
        lastAttemptTimestamp: Long? = null
    ) = AppticsRequest.Builder(
        url = if (debugGroup) "/hsdk/v1/$zsoId/$projectId/debug/exception/${exceptionType}" else {
            "/hsdk/v1/$zsoId/$projectId/exception/${exceptionType}"
        }
    ).apply {
        // Unlike the push stats request, encoding is non-null here, so the Content-Encoding header
        // holds whatever string the caller passes.
        headers(
            hashMapOf(
                "Authorization" to authToken,
                "mapid" to mapid,
                "apid" to apid,
                "Content-Encoding" to encoding
            )
        )
        // identifier (the package name), appversionid and frameworkid are always sent. The device,
        // anonymous, org and user ids and the three retry fields are each added only when
        // non-null.
        queryParams(
            HashMap<String, String>().apply {
                // The package name goes out under the key "identifier", not under a package key.
                put("identifier", packageName)
                deviceId?.run { put("deviceid", deviceId) }
                anonymousId?.run { put("anondeviceid", anonymousId) }
                // appticsOrgId travels under the key "customergroupid", the same key the other
                // methods use for org or customer group ids.
                appticsOrgId?.run { put("customergroupid", appticsOrgId) }
                appticsUserId?.run { put("userid", appticsUserId) }
                put("appversionid", appticsAppVersionId)
                put("frameworkid", appticsFrameworkId)
                // The retry count and first timestamp are stringified with toString(). For
                // example, retryCount 2 becomes attempt=2, and a Long millisecond value is sent in
                // plain decimal form.
                retryCount?.run { put("attempt", retryCount.toString()) }
                firstAttemptTimestamp?.run { put("firstattempttime", firstAttemptTimestamp.toString()) }
                // lastAttemptTimestamp travels under the short key "lst", while firstAttemptTimestamp keeps
                // its full name. All three retry fields are left out when null, so a first try
                // sends none of them.
                lastAttemptTimestamp?.run { put("lst", lastAttemptTimestamp.toString()) }
                // devicename is added only when both conditions hold: the request goes to the
                // debug path and Apptics.debugDeviceName is non-null at this moment. A non-debug
                // request never carries it, even if a name is set.
                if (debugGroup) {
                    Apptics.debugDeviceName?.let { deviceName ->
                        put("devicename", deviceName)
                    }
                }
            }
        )
        // The exception payload becomes the request body as given.
        body(exceptionPayload)
    }.build()

    /**
     * React Native exception upload. It uses a fixed path with no portal or project segment and
     * sends neither appversionid nor frameworkid, unlike most other methods here.
     */
    fun sendJsExceptions(
        authToken: String,
        mapid: String,
        apid: String,
        encoding: String = "application/gzip",
        isFatal: Boolean,
        identifier: String,
        deviceId: String? = null, anonDeviceId: String? = null, customerGroupId: String? = null,
        userId: String? = null,
        requestBody: String
    ) = AppticsRequest.Builder(
        url = "/sdk/api/apptics/v1/reactnative/add"
    ).apply {
        // Same four headers as sendExceptions, with Content-Encoding taken from the non-null
        // encoding argument.
        headers(
            hashMapOf(
                "Authorization" to authToken,
                "mapid" to mapid,
                "apid" to apid,
                "Content-Encoding" to encoding
            )
        )
        queryParams(
            HashMap<String, String>().apply {
                // isFatal is sent as the text "true" or "false". identifier is always sent, and
                // the four ids after it are optional.
                put("isfatal", isFatal.toString())
                put("identifier", identifier)
                deviceId?.run { put("deviceid", deviceId) }
                anonDeviceId?.run { put("anondeviceid", anonDeviceId) }
                customerGroupId?.run { put("customergroupid", customerGroupId) }
                userId?.run { put("userid", userId) }
            }
        )
        // requestBody is attached as given.
        body(requestBody)
    }.build()


    /**
     * Registers the device for push. No body is attached, and the notification id goes in a header
     * rather than in the query.
     */
    fun registerForNotification(
        authToken: String, mapId: String,
        apId: String, notificationId: String,
        deviceId: String? = null,
        anonDeviceId: String? = null,
        portalId: String,
        projectID: String,
        frameworkId: String,
        appVersionId: String
    ) = AppticsRequest.Builder(
        url = "/sdk/v1/$portalId/$projectID/pushnotification/device"
    ).apply {
        // The header map has no Content-Encoding entry, since this request has no body.
        headers(
            hashMapOf(
                "mapid" to mapId,
                "apid" to apId,
                "notificationid" to notificationId,
                "Authorization" to authToken
            )
        )
        // Starts from a map that already holds status=register. The optional ids and the two
        // version ids are then added to that same map.
        queryParams(
            hashMapOf(
                "status" to "register"
            ).apply {
                // deviceid is added only when deviceId is non-null. The same null check follows
                // for anondeviceid.
                deviceId?.run {
                    put("deviceid", deviceId)
                }
                anonDeviceId?.run {
                    put("anondeviceid", anonDeviceId)
                }
                put("frameworkid", frameworkId)
                put("appversionid", appVersionId)
            }
        )
    }.build()

    /**
     * Push unregistration. It uses a fixed path without portal or project, and it sets no
     * Authorization header, no version or framework ids and no body.
     */
    fun unRegisterForNotification(
        mapId: String, apId: String,
        notificationId: String,
        deviceId: String? = null,
        anonDeviceId: String? = null
    ) =
        AppticsRequest.Builder(
            url = "/sdk/api/apptics/v1/pushnotification/device"
        ).apply {
            // Only mapid, apid and notificationid are sent as headers for this request.
            headers(
               hashMapOf(
                    "mapid" to mapId,
                    "apid" to apId,
                    "notificationid" to notificationId
                )
            )
            // status=unregister is always set. The two device ids follow only when non-null, so
            // with both null the query is just the status.
            queryParams(
                HashMap<String, String>().apply {
                    put("status", "unregister")
                    deviceId?.run { put("deviceid", deviceId) }
                    anonDeviceId?.run { put("anondeviceid", anonDeviceId) }
                }
            )
        }.build()

    /**
     * Update for an anonymous device. anonDeviceId is non-null here and is always sent, unlike the
     * optional anonymous id in the other methods.
     */
    fun updateAnonymousDevice(
        authToken: String,
        mapid: String,
        apid: String,
        anonDeviceId: String,
        requestBody: String,
        portalId: String,
        projectID: String,
        frameworkId: String,
        appVersionId: String
    ) = AppticsRequest.Builder(
        url = "/sdk/v1/$portalId/$projectID/anondevice/update"
    ).apply {
        // No Content-Encoding header is set, even though a body is attached.
        headers(
            hashMapOf(
                "Authorization" to authToken,
                "mapid" to mapid,
                "apid" to apid
            )
        )
        // All three keys are required, so this query always has exactly appversionid, frameworkid
        // and anondeviceid.
        queryParams(
            HashMap<String, String>().apply {
                put("appversionid", appVersionId)
                put("frameworkid", frameworkId)
                put("anondeviceid", anonDeviceId)
            }
        )
        // requestBody is attached as given.
        body(requestBody)
    }.build()


    /**
     * Registers or updates the device. The uuid goes in a header, and isDevelopmentApp (default
     * true) is sent as isanonrequired.
     */
    fun registerOrUpdateDevice(
        authToken: String,
        mapid: String,
        apid: String,
        uuid: String,
        isDevelopmentApp: Boolean = true,
        deviceStatus: String,
        deviceId: String? = null,
        requestBody: String, portalId: String, projectID: String, frameworkId: String, appVersionId: String
    ) = AppticsRequest.Builder(
        url = "/sdk/v1/$portalId/$projectID/device/add"
    ).apply {
        // isanonrequired becomes "true" or "false" from isDevelopmentApp. devicestatus is always
        // sent, and deviceid only when non-null, so a first registration can leave it out.
        queryParams(
            HashMap<String, String>().apply {
                put("appversionid", appVersionId)
                put("frameworkid", frameworkId)
                put("isanonrequired", isDevelopmentApp.toString())
                put("devicestatus", deviceStatus)
                deviceId?.run {
                    put("deviceid", deviceId)
                }
            }
        )
        // This is the only device call that sends uuid as a header alongside Authorization, mapid
        // and apid.
        headers(
            hashMapOf(
                "Authorization" to authToken,
                "mapid" to mapid,
                "apid" to apid,
                "uuid" to uuid
            )
        )
        // requestBody is attached as given.
        body(requestBody)
    }.build()

    /**
     * Consent or status change for a known device. deviceId and deviceStatus are both required,
     * and no body is attached.
     */
    fun updateDeviceStatus(
        authToken: String,
        mapid: String,
        apid: String,
        deviceId: String,
        deviceStatus: String,
        portalId: String,
        projectID: String,
        frameworkId: String,
        appVersionId: String
    ) = AppticsRequest.Builder(
        url = "/sdk/v1/$portalId/$projectID/device/updateconsent"
    ).apply {
        // The query holds exactly four keys, all from non-null arguments.
        queryParams(
            HashMap<String, String>().apply {
                put("appversionid", appVersionId)
                put("frameworkid", frameworkId)
                put("deviceid", deviceId)
                put("devicestatus", deviceStatus)
            }
        )
        // These headers match those of updateAnonymousDevice: Authorization, mapid and apid only.
        headers(
            hashMapOf(
                "Authorization" to authToken,
                "mapid" to mapid,
                "apid" to apid
            )
        )
    }.build()

    /**
     * Feedback attachment upload. The file part goes through multipart rather than a string body,
     * and feedId ties it to a feedback entry sent earlier.
     */
    fun addAttachment(
        authToken: String,
        mapid: String,
        apid: String,
        feedId: Long,
        portalId: String,
        projectID: String,
        attachment: AppticsRequest.AppticsMultiPartFormData, frameworkId: String, appVersionId: String
    ) = AppticsRequest.Builder(
        url = "/sdk/v1/$portalId/$projectID/feedback/addattachment"
    ).apply {
        headers(
            hashMapOf(
                "Authorization" to authToken,
                "mapid" to mapid,
                "apid" to apid
            )
        )
        // feedId is turned into text by string templating, so feedId 42 is sent as feedid=42.
        queryParams(
            hashMapOf(
                "appversionid" to appVersionId,
                "frameworkid" to frameworkId,
                "feedid" to "$feedId"
            )
        )
        // The multipart form data replaces body(). Neither this method nor any other here calls
        // both multipart and body on the same builder.
        multipart(attachment)
    }.build()

    /**
     * Feedback submission. The body parameter does not become the request body; it is URL-encoded
     * into the feedinfo query parameter, and no body() call is made.
     */
    fun addFeedback(
        authToken: String,
        mapid: String,
        apid: String,
        guestMam: String? = null,
        encoding: String = "application/gzip",
        deviceId: String? = null,
        anonymousId: String? = null,
        orgId: String? = null,
        userId: String? = null,
        body: String,
        zsoId: String,
        projectId: String,
        frameworkId: String,
        appVersionId: String
    ) = AppticsRequest.Builder(
        url = "/sdk/v1/$zsoId/$projectId/feedback/add"
    ).apply {
        // guestmam is the only optional header in this object. It is sent only when guestMam is
        // non-null, while Content-Encoding is always set.
        headers(
            HashMap<String, String>().apply {
                put("Authorization", authToken)
                put("mapid", mapid)
                put("apid", apid)
                guestMam?.run { put("guestmam", guestMam) }
                put("Content-Encoding", encoding)
            }
        )
        queryParams(
            HashMap<String, String>().apply {
                put("appversionid", appVersionId)
                put("frameworkid", frameworkId)
                // URLEncoder.encode with a single argument uses the platform default charset and
                // form encoding, so spaces turn into "+". For example, "a b&c" becomes "a+b%26c"
                // before it is placed in the map.
                put("feedinfo", URLEncoder.encode(body))
                deviceId?.run { put("deviceid", deviceId) }
                anonymousId?.run { put("anondeviceid", anonymousId) }
                // orgId goes out as customergroupid and userId as userid, each only when non-null.
                orgId?.run { put("customergroupid", orgId) }
                userId?.run { put("userid", userId) }
            }
        )
    }.build()

    /**
     * Batched log upload. debugGroup chooses between ".../debug/log/add" and ".../log/add" under
     * the same portal and project. This method does not read debugDeviceName.
     */
    fun sendBatchedLogs(
        debugGroup: Boolean = false,
        authToken: String,
        mapid: String, apid: String,
        encoding: String? = "application/gzip",
        deviceId: String? = null,
        anonDeviceId: String? = null,
        customerGroupId: String? = null,
        userId: String? = null,
        requestBody: String,
        portalId: String,
        projectID: String,
        frameworkId: String,
        appVersionId: String
    ) = AppticsRequest.Builder(
        url = if (debugGroup) "/sdk/v1/$portalId/$projectID/debug/log/add" else "/sdk/v1/$portalId/$projectID/log/add"
    ).apply {
        // As in sendPushNotificationStats, a null encoding falls back to "application/gzip".
        headers(
            hashMapOf(
                "Authorization" to authToken,
                "mapid" to mapid,
                "apid" to apid,
                "Content-Encoding" to (encoding ?: "application/gzip")
            )
        )
        // The four ids come first, each only when non-null, followed by the two version ids that
        // are always present.
        queryParams(
            HashMap<String, String>().apply {
                deviceId?.run { put("deviceid", deviceId) }
                anonDeviceId?.run { put("anondeviceid", anonDeviceId) }
                customerGroupId?.run { put("customergroupid", customerGroupId) }
                userId?.run { put("userid", userId) }
                put("appversionid", appVersionId)
                put("frameworkid", frameworkId)
            }
        )
        // requestBody is attached as given.
        body(requestBody)
    }.build()

    /**
     * Update check request. Its deviceId is required, so deviceid is always in the query, and
     * customergroupid is added only when customerGroupId is non-null.
     */
    fun getUpdates(
        authToken: String,
        mapid: String,
        apid: String,
        deviceId: String,
        requestBody: String,
        portalId: String,
        projectID: String,
        frameworkId: String,
        appVersionId: String,
        customerGroupId: String? = null
    ): AppticsRequest {
        // Written with an explicit return type and block body, but it follows the same builder
        // steps as the expression-bodied methods.
        return AppticsRequest.Builder(url = "/sdk/v1/$portalId/$projectID/getupdates").apply {
            headers(
                HashMap<String, String>().apply {
                    put("Authorization", authToken)
                    put("mapid", mapid)
                    put("apid", apid)
                }
            )
            queryParams(
                HashMap<String, String>().apply {
                    put("deviceid", deviceId)
                    put("appversionid", appVersionId)
                    put("frameworkid", frameworkId)
                    // let is used here instead of run, with the same effect: the key is added only
                    // for a non-null value.
                    customerGroupId?.let { put("customergroupid", it) }
                }
            )
            body(requestBody)
        }.build()
    }


    /**
     * Registration request for a user
     *
     */
    fun registerUser(
        authToken: String,
        mapid: String,
        apid: String,
        mam: String,
        deviceId: String,
        userId: String? = null,
        requestBody: String,
        frameworkId: String,
        appVersionId: String
    ): AppticsRequest {
        // Uses the fixed user path with no portal or project, and is the only request here that
        // sends a mam header.
        return AppticsRequest.Builder(url = "/sdk/api/apptics/v1/user/registerstatus").apply {
            queryParams(
                HashMap<String, String>().apply {
                    // deviceid is always sent, and userid only when userId is non-null.
                    put("appversionid", appVersionId)
                    put("frameworkid", frameworkId)
                    put("deviceid", deviceId)
                    userId?.run { put("userid", userId) }
                }
            )
            headers(
                HashMap<String, String>().apply {
                    put("Authorization", authToken)
                    put("mapid", mapid)
                    put("apid", apid)
                    // mam is required, unlike guestmam in addFeedback, which is optional.
                    put("mam", mam)
                }
            )
            // requestBody is attached as given.
            body(requestBody)

        }.build()
    }

    /**
     * Registration request for a user under a portal and project
     */
    fun registerUserWithOrgId(
        authToken: String,
        mapid: String,
        apid: String,
        deviceId: String,
        userId: String? = null,
        payload: String, zsoId:String,appId:String,frameworkId:String,appVersionId:String
    ): AppticsRequest {
        // appId is placed in the project slot of the path, so zsoId "p1" and appId "a2" give
        // "/sdk/v1/p1/a2/user/register".
        return AppticsRequest.Builder(url = "/sdk/v1/$zsoId/$appId/user/register").apply {
            queryParams(
                HashMap<String, String>().apply {
                    put("appversionid", appVersionId)
                    put("frameworkid", frameworkId)
                    put("deviceid", deviceId)
                    userId?.run { put("userid", userId) }
                }
            )
            // There is no mam header here, which is the difference from registerUser besides the
            // path.
            headers(
                HashMap<String, String>().apply {
                    put("Authorization", authToken)
                    put("mapid", mapid)
                    put("apid", apid)
                }
            )
            // payload is attached as the body.
            body(payload)

        }.build()
    }


    /**
     * Request a bearer token from the device
     */
    fun getBearerToken(
        mapid: String, apid: String, uuid: String, requestBody: String,
        zsoId:String,projectId:String,frameworkId:String,appVersionId:String
    ): AppticsRequest {
        // Bearer token request. It sends no Authorization header, only mapid, apid and uuid, so it
        // can be built before any token exists.
        return AppticsRequest.Builder(
            url = "/sdk/v1/$zsoId/$projectId/app/bearertoken"
        ).apply {
            // Only appversionid and frameworkid are sent, with no device or user ids.
            queryParams(
                HashMap<String, String>().apply {
                    put("appversionid", appVersionId)
                    put("frameworkid", frameworkId)
                }
            )
            headers(
                HashMap<String, String>().apply {
                    put("mapid", mapid)
                    put("apid", apid)
                    put("uuid", uuid)
                }
            )
            // requestBody is attached as given.
            body(requestBody)
        }.build()
    }


    /**
     * Engagement upload on the "v1_1" path. Its parameters and query keys match
     * sendLegacyApiEngagements, and the two differ only in the "v1" or "v1_1" version segment of
     * the URL.
     */
    fun sendEngagements(
        debugGroup: Boolean = false, authToken: String,
        mapid: String, apid: String,
        encoding: String = "application/gzip",
        deviceId: String? = null, anonymousId: String? = null, orgId: String? = null,
        userId: String? = null,
        body: String,
        zsoId: String,
        projectId: String,
        frameworkId: String,
        appVersionId: String,
        retryCount: Int? = null,
        firstAttemptTimestamp: Long? = null,
        lastAttemptTimestamp: Long? = null
    ) = AppticsRequest.Builder(
        url = if (debugGroup) "/sdk/v1_1/$zsoId/$projectId/debug/engagement/add" else "/sdk/v1_1/$zsoId/$projectId/engagement/add"
    ).apply {
        // Content-Encoding comes from the non-null encoding argument.
        headers(
            hashMapOf(
                "Authorization" to authToken,
                "mapid" to mapid,
                "apid" to apid,
                "Content-Encoding" to encoding
            )
        )
        // The keys and null rules match sendExceptions except that there is no identifier key. The
        // retry fields use the keys attempt, firstattempttime and lst.
        queryParams(
            HashMap<String, String>().apply {
                deviceId?.run { put("deviceid", deviceId) }
                anonymousId?.run { put("anondeviceid", anonymousId) }
                orgId?.run { put("customergroupid", orgId) }
                put("appversionid", appVersionId)
                put("frameworkid", frameworkId)
                userId?.run { put("userid", userId) }
                retryCount?.run { put("attempt", retryCount.toString()) }
                firstAttemptTimestamp?.run { put("firstattempttime", firstAttemptTimestamp.toString()) }
                lastAttemptTimestamp?.run { put("lst", lastAttemptTimestamp.toString()) }
                // devicename is sent only on the debug path and only when Apptics.debugDeviceName
                // is non-null at build time.
                if (debugGroup) {
                    Apptics.debugDeviceName?.let { deviceName ->
                        put("devicename", deviceName)
                    }
                }
            }
        )
        // The this. qualifier points at the builder's body method, because the String parameter
        // has the same name.
        this.body(body)
    }.build()

    /**
     * Same request as sendEngagements, but sent to the "v1" engagement path. debugGroup still
     * switches between the "/debug/engagement/add" and "/engagement/add" paths.
     */
    fun sendLegacyApiEngagements(
        debugGroup: Boolean = false,
        authToken: String,
        mapid: String,
        apid: String,
        encoding: String = "application/gzip",
        deviceId: String? = null,
        anonymousId: String? = null,
        orgId: String? = null,
        userId: String? = null,
        body: String,
        zsoId: String,
        projectId: String,
        frameworkId: String,
        appVersionId: String,
        retryCount: Int? = null,
        firstAttemptTimestamp: Long? = null,
        lastAttemptTimestamp: Long? = null
    ) = AppticsRequest.Builder(
        url = if (debugGroup) "/sdk/v1/$zsoId/$projectId/debug/engagement/add" else "/sdk/v1/$zsoId/$projectId/engagement/add"
    ).apply {
        headers(
            hashMapOf(
                "Authorization" to authToken,
                "mapid" to mapid,
                "apid" to apid,
                "Content-Encoding" to encoding
            )
        )
        // The query is built exactly as in sendEngagements: the ids and retry fields only when
        // non-null, and the two version ids always.
        queryParams(
            HashMap<String, String>().apply {
                deviceId?.run { put("deviceid", deviceId) }
                anonymousId?.run { put("anondeviceid", anonymousId) }
                orgId?.run { put("customergroupid", orgId) }
                put("appversionid", appVersionId)
                put("frameworkid", frameworkId)
                userId?.run { put("userid", userId) }
                retryCount?.run { put("attempt", retryCount.toString()) }
                firstAttemptTimestamp?.run { put("firstattempttime", firstAttemptTimestamp.toString()) }
                lastAttemptTimestamp?.run { put("lst", lastAttemptTimestamp.toString()) }
                // The debug device name follows the same rule as in sendEngagements.
                if (debugGroup) {
                    Apptics.debugDeviceName?.let { deviceName ->
                        put("devicename", deviceName)
                    }
                }
            }
        )
        // this.body is qualified for the same reason as in sendEngagements, since the parameter is
        // named body.
        this.body(body)
    }.build()

}
