/*
 * Fixes the server choice: the getters always return MOBILE_PROXY and PRE_CAMPAIGNS, so the other
 * enum values are never selected here.
 */
package com.zoho.campaigns.data.remote

object ServerUtil {

    val server: Server
        get() = Server.MOBILE_PROXY

    val serverType: ServerType
        get() = ServerType.PRE_CAMPAIGNS

    enum class ServerType { LOCAL, PRE_CAMPAIGNS, PRE, PRODUCTION }

    enum class Server { MOBILE_PROXY, CAMPAIGNS }

}
