// Part of the servers' stand-in (see LocalServer.kt): the push registration of this device, which both
// programs make once they hold the device's push token. The current program posts to CampaignAppACS
// (kmp.pushnotifications.PushNotificationsApi: acs=instId for an installation id, then acs=register or
// unregister), the older one to /zc/getinsid and the mobile proxy's push/register and push/deregister
// (MobileProxyUrlFactory); both send the installation id (insid), the token (nfid), the app (appid), the OS
// (oscode), the device (dinfo) and its OS version (sinfo). A "pushRegistrations" record, under its installation
// id, keeps them until deregistration drops it. Answers carry a numeric "code" (0, and 6700 or 6702 for a
// registration or deregistration), which both programs' parsers read.
package localserver

import org.json.JSONObject

object PushRoutes {

    private fun installationId(records: Records): Reply =
        Reply.json(JSONObject().put("code", 0).put("installId", records.add("pushInstallations", JSONObject()).getString("id")))

    private fun register(records: Records, call: Call): Reply {
        val installation = records.get("pushInstallations", call.required("insid")).getString("id")
        val registration = JSONObject().put("id", installation).put("nfid", call.required("nfid")).put("appid", call.required("appid"))
            .put("oscode", call.param("oscode") ?: "").put("dinfo", call.param("dinfo") ?: "").put("sinfo", call.param("sinfo") ?: "")
        records.find("pushRegistrations", installation)?.let { records.remove("pushRegistrations", installation) }
        records.add("pushRegistrations", registration)
        return Reply.json(JSONObject().put("code", 6700).put("message", "Device registered"))
    }

    private fun deregister(records: Records, call: Call): Reply {
        val registration = records.get("pushRegistrations", call.required("insid"))
        if (registration.getString("nfid") != call.required("nfid")) throw Refusal.unknown("registration")
        records.remove("pushRegistrations", registration.getString("id"))
        return Reply.json(JSONObject().put("code", 6702).put("message", "Device unregistered"))
    }

    fun install(server: LocalServer): LocalServer {
        val records = server.records
        return server
            .route("POST", "/api/v3/CampaignAppACS") { call ->
                when (call.required("acs")) {
                    "instId" -> installationId(records)
                    "register" -> register(records, call)
                    "unregister" -> deregister(records, call)
                    else -> throw Refusal.unknown("action")
                }
            }
            .route("POST", "/zc/getinsid") { _ -> installationId(records) }
            .route("POST", "/push/register") { call -> register(records, call) }
            .route("POST", "/push/deregister") { call -> deregister(records, call) }
    }
}
