// Part of the servers' stand-in (see LocalServer.kt): the analytics library's requests
// (com.zoho.apptics.core.network.AppticsHttpService's paths, answered in AppticsResponse's shape
// {"result":"success","data":{...}} or {"result":"failure","error_code":...}): the app's bearer
// token, the device's registration, its update and consent, the anonymous device's update, the
// user's registration, engagements (events), exceptions (crashes, ANRs and non-fatals), the remote
// log lines and the module updates. The library reaches it through its "apptics_base_url" setting
// (system property apptics.base_url).
// Records: "devices" (one per install: uuid, the tokens handed out, deviceid, anonymousid, the
// registration's facts "fact_*", the anonymous device's facts "anonfact_*", devicestatus),
// "analyticsUsers" (one per user id (mam): the devices it registered from, status, app version,
// properties), "events" (event, group, device), "crashes" (type fatal, anr or nonfatal, the
// exception's details with its stack trace "message", device, user), "logs" (each log line's
// fields, device, user).
// These requests carry the library's own bearer token, not the sign-in token: the routes are open
// to the sign-in check and check the bearer token against the tokens handed out here instead.
package localserver

import java.io.ByteArrayInputStream
import java.util.Base64
import java.util.UUID
import java.util.zip.GZIPInputStream
import org.json.JSONArray
import org.json.JSONObject

object AnalyticsRoutes {

    /** Portal (zso) and project segments of the library's paths. */
    private const val IDS = "([^/]+)/([^/]+)"

    private fun success(data: JSONObject = JSONObject()) = Reply.json(JSONObject().put("result", "success").put("data", data))

    private fun failure(code: String, status: Int) =
        Refusal(Reply.json(JSONObject().put("result", "failure").put("error_code", code), status))

    private fun base64Url(text: String): String =
        Base64.getUrlEncoder().withoutPadding().encodeToString(text.toByteArray(Charsets.UTF_8))

    /** A token in the JWT form that the library's refresh reads (its payload carries "sessionToken"). */
    private fun newToken(kind: String): String {
        val header = base64Url(JSONObject().put("alg", "none").put("typ", "JWT").toString())
        val session = Base64.getEncoder().encodeToString(UUID.randomUUID().toString().toByteArray())
        val payload = base64Url(JSONObject().put("sessionToken", session).put("kind", kind).toString())
        return "$header.$payload.${UUID.randomUUID().toString().replace("-", "")}"
    }

    /** A JSON body sent as Base64 (URL-safe, as the library's getJwtEncodedPayloadString makes it). */
    private fun Call.encodedJson(): JSONObject {
        if (body.isBlank()) throw Refusal.missing("body")
        return try {
            JSONObject(String(Base64.getUrlDecoder().decode(body.trim()), Charsets.UTF_8))
        } catch (e: Exception) {
            throw failure("INVALID_DATA", 400)
        }
    }

    /** A JSON body sent gzipped and Base64-encoded (Content-Encoding application/gzip). */
    private fun Call.gzippedJson(): JSONObject {
        if (body.isBlank()) throw Refusal.missing("body")
        return try {
            val bytes = Base64.getDecoder().decode(body.trim())
            JSONObject(GZIPInputStream(ByteArrayInputStream(bytes)).use { it.readBytes() }.toString(Charsets.UTF_8))
        } catch (e: Exception) {
            throw failure("INVALID_DATA", 400)
        }
    }

    private fun Call.header(name: String): String = headers[name]?.takeIf { it.isNotEmpty() } ?: throw Refusal.missing(name)

    private fun Call.query(name: String): String = query[name]?.takeIf { it.isNotEmpty() } ?: throw Refusal.missing(name)

    /** The install whose token the request carries; a request without a token handed out here is refused. */
    private fun Call.device(records: Records): JSONObject {
        header("mapid"); header("apid")
        val bearer = headers["authorization"]?.removePrefix("Bearer ")?.trim().orEmpty()
        if (bearer.isEmpty()) throw failure("INVALID_TOKEN", 401)
        return records.list("devices").firstOrNull { device ->
            listOf("token", "devicetoken", "anontoken").any { device.optString(it) == bearer }
        } ?: throw failure("INVALID_TOKEN", 401)
    }

    /** The registered install that the query names (deviceid or anondeviceid) and the token is for. */
    private fun Call.registered(records: Records): JSONObject {
        val device = device(records)
        val deviceId = query["deviceid"]
        val anonId = query["anondeviceid"]
        if (deviceId.isNullOrEmpty() && anonId.isNullOrEmpty()) throw Refusal.missing("deviceid")
        if ((deviceId != null && device.optString("deviceid") != deviceId) ||
            (anonId != null && device.optString("anonymousid") != anonId)) throw failure("INVALID_DATA", 400)
        return device
    }

    /** The registered user that the query's userid names ("" for a request without one); an unknown one is refused. */
    private fun Call.user(records: Records): String {
        val userId = query["userid"] ?: return ""
        return records.find("analyticsUsers", userId)?.getString("id") ?: throw failure("INVALID_DATA", 400)
    }

    fun install(server: LocalServer): LocalServer {
        val records = server.records
        var nextNumber = 1L
        return server
            // The app's bearer token (FreshTokenGenerator, TokenRefresher): the install is named by its uuid header.
            .route("POST", "/sdk/v1/$IDS/app/bearertoken", open = true) { call ->
                call.header("mapid"); call.header("apid")
                val uuid = call.header("uuid")
                call.query("appversionid"); call.query("frameworkid")
                val payload = call.encodedJson()
                val token = newToken("app")
                val refreshFor = payload.optString("deviceid")
                val device = (if (refreshFor.isNotEmpty()) records.list("devices").firstOrNull { it.optString("deviceid") == refreshFor } else null)
                    ?: records.list("devices").firstOrNull { it.optString("uuid") == uuid }
                    ?: records.add("devices", JSONObject().put("uuid", uuid))
                synchronized(records) {
                    device.put("token", token)
                    if (payload.optString("anondeviceid").isNotEmpty()) device.put("anontoken", newToken("anonymous"))
                }
                val data = JSONObject().put("token", token)
                if (device.has("anontoken")) data.put("anon_token", device.getString("anontoken"))
                success(data)
            }
            // Device registration (AppticsDeviceManagerImpl.registerOrUpdateDevice).
            .route("POST", "/sdk/v1/$IDS/device/add", open = true) { call ->
                val device = call.device(records)
                call.header("uuid")
                call.query("appversionid"); call.query("frameworkid")
                val status = call.query("devicestatus")
                val facts = call.encodedJson()
                if (facts.optString("uuid").isEmpty()) throw Refusal.missing("uuid")
                val given = call.query["deviceid"]
                if (given != null && given != device.optString("deviceid")) throw failure("INVALID_DATA", 400)
                synchronized(records) {
                    for (key in facts.keys()) if (key != "id") device.put("fact_$key", facts.get(key))
                    device.put("devicestatus", status)
                    if (!device.has("deviceid")) {
                        device.put("deviceid", device.getString("id"))
                        device.put("anonymousid", "anon-" + device.getString("id"))
                        device.put("devicetypeid", nextNumber++).put("timezoneid", nextNumber++)
                            .put("modelid", nextNumber++).put("osversionid", nextNumber++)
                    }
                    // A registration gets fresh tokens; an update of a registered device (deviceid given) keeps
                    // them, as the library keeps the tokens it holds on an update.
                    if (given == null || !device.has("devicetoken")) {
                        device.put("devicetoken", newToken("device"))
                        device.put("anontoken", newToken("anonymous"))
                        device.put("anontime", System.currentTimeMillis())
                    }
                }
                success(JSONObject()
                    .put("deviceid", device.getString("deviceid"))
                    .put("anonymousid", device.getString("anonymousid"))
                    .put("token", device.getString("devicetoken"))
                    .put("anon_token", device.getString("anontoken"))
                    .put("time", device.getLong("anontime"))
                    .put("devicetypeid", device.getLong("devicetypeid"))
                    .put("timezoneid", device.getLong("timezoneid"))
                    .put("modelid", device.getLong("modelid"))
                    .put("osversionid", device.getLong("osversionid"))
                    .put("flagtime", 0))
            }
            // The device's tracking consent (AppticsDeviceTrackingStateImpl.syncDeviceTrackingState).
            .route("POST", "/sdk/v1/$IDS/device/updateconsent", open = true) { call ->
                val device = call.registered(records)
                call.query("appversionid"); call.query("frameworkid")
                records.update("devices", device.getString("id"), JSONObject().put("devicestatus", call.query("devicestatus")))
                success()
            }
            // Engagements (AppticsEngagementManagerImpl.sendEngagement): the events are stored.
            .route("POST", "/sdk/v1_1/$IDS/engagement/add", open = true) { call ->
                val device = call.registered(records)
                call.query("appversionid"); call.query("frameworkid")
                val payload = call.gzippedJson()
                if (!payload.has("meta")) throw Refusal.missing("meta")
                val events = payload.optJSONArray("events") ?: JSONArray()
                for (i in 0 until events.length()) {
                    val event = events.getJSONObject(i)
                    if (event.optString("event").isEmpty() || event.optString("group").isEmpty()) throw failure("INVALID_DATA", 400)
                }
                for (i in 0 until events.length()) {
                    records.add("events", JSONObject(events.getJSONObject(i).toString()).put("device", device.getString("deviceid")))
                }
                success()
            }
            // Exceptions (ExceptionManagerImpl.sendExceptions, ANRManagerImpl.sendANR): crashes ("fatal"), ANRs
            // ("anr") and non-fatals, each stored as a crash of its type with its stack trace ("message").
            .route("POST", "/hsdk/v1/$IDS/exception/(fatal|anr|nonfatal)", open = true) { call ->
                val device = call.registered(records)
                call.query("identifier"); call.query("appversionid"); call.query("frameworkid")
                val payload = call.gzippedJson()
                if (!payload.has("meta")) throw Refusal.missing("meta")
                val details = payload.optJSONArray("exceptiondetails")
                if (details == null || details.length() == 0) throw Refusal.missing("exceptiondetails")
                for (i in 0 until details.length()) {
                    if (details.getJSONObject(i).optString("message").isEmpty()) throw failure("INVALID_DATA", 400)
                }
                for (i in 0 until details.length()) {
                    records.add("crashes", JSONObject(details.getJSONObject(i).toString())
                        .put("type", call.groups[2]).put("device", device.getString("deviceid"))
                        .put("user", call.user(records)))
                }
                success()
            }
            // The user's registration (AppticsUserManagerImpl.syncUser): one record a user id ("mam"), answered
            // with its id, which the library then sends as "userid".
            .route("POST", "/sdk/v1/$IDS/user/register", open = true) { call ->
                val device = call.registered(records)
                call.query("appversionid"); call.query("frameworkid")
                val payload = call.encodedJson()
                val mam = payload.optString("mam").ifEmpty { throw Refusal.missing("mam") }
                val user = synchronized(records) {
                    val user = records.list("analyticsUsers").firstOrNull { it.optString("mam") == mam }
                        ?: records.add("analyticsUsers", JSONObject().put("mam", mam).put("devices", JSONArray()))
                    val devices = user.getJSONArray("devices")
                    if ((0 until devices.length()).none { devices.getString(it) == device.getString("deviceid") }) devices.put(device.getString("deviceid"))
                    for (key in payload.keys()) if (key != "mam") user.put(key, payload.get(key))
                    user
                }
                success(JSONObject().put("userid", user.getString("id")))
            }
            // The remote log lines (RemoteLogsManagerImpl.sendLogs): each line is stored.
            .route("POST", "/sdk/v1/$IDS/log/add", open = true) { call ->
                val device = call.registered(records)
                call.query("appversionid"); call.query("frameworkid")
                val payload = call.gzippedJson()
                if (!payload.has("meta")) throw Refusal.missing("meta")
                val logs = payload.optJSONArray("logs")
                if (logs == null || logs.length() == 0) throw Refusal.missing("logs")
                val user = call.user(records)
                for (i in 0 until logs.length()) {
                    records.add("logs", JSONObject(logs.getJSONObject(i).toString()).put("device", device.getString("deviceid")).put("user", user))
                }
                success()
            }
            // The anonymous device's update (AppticsDeviceManagerImpl.updateAnonymousDevice), with the anonymous
            // token: the facts are kept as the anonymous device's.
            .route("POST", "/sdk/v1/$IDS/anondevice/update", open = true) { call ->
                val device = call.registered(records)
                if (call.query["anondeviceid"].isNullOrEmpty()) throw Refusal.missing("anondeviceid")
                call.query("appversionid"); call.query("frameworkid")
                val facts = call.encodedJson()
                if (facts.optString("uuid").isEmpty()) throw Refusal.missing("uuid")
                synchronized(records) {
                    for (key in facts.keys()) device.put("anonfact_$key", facts.get(key))
                }
                success()
            }
            // Module updates (AppticsModuleUpdatesImpl): the device's time zone and the tracking flags.
            .route("POST", "/sdk/v1/$IDS/getupdates", open = true) { call ->
                val device = call.registered(records)
                call.query("appversionid"); call.query("frameworkid")
                call.encodedJson()
                success(JSONObject()
                    .put("timezone", device.optString("fact_timezone").ifEmpty { "UTC" })
                    .put("versionarchivestatus", false)
                    .put("errortracking", true)
                    .put("engagementtracking", true))
            }
    }
}
