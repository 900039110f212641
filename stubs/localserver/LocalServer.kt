// Stand-in for the servers that the programs and their libraries call (their REST APIs, the
// feedback and analytics endpoints, the help centre and the chat connection), which can't be had
// here. A small HTTP server on this machine's loopback address: it keeps the account's records
// (Records, seeded from stubs/localserver/records.json), answers each request of the routes that
// the programs' clients make from what it holds, and refuses a request without the sign-in
// stand-in's token, an unknown record or a missing required field (the older program's refusals, in
// the body of an answer that succeeded, as its parsers read them). The programs reach it through
// the sign-in stand-in's "server" setting (LocalServer.start sets it), not through any fixed address.
package localserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.Executors
import org.json.JSONObject

/** One request as a route sees it. */
class Call(
    val method: String,
    val path: String,
    val query: Map<String, String>,
    val headers: Map<String, String>,
    val body: String,
    val groups: List<String>
) {
    /** The query's parameter, else the form body's, else the JSON body's. */
    fun param(name: String): String? = query[name] ?: form[name] ?: json?.opt(name)?.toString()

    fun required(name: String): String = param(name)?.takeIf { it.isNotEmpty() } ?: throw Refusal.missing(name)

    val json: JSONObject? by lazy { body.trim().takeIf { it.startsWith("{") }?.let { JSONObject(it) } }

    val form: Map<String, String> by lazy {
        if (body.trim().startsWith("{")) emptyMap() else parseQuery(body)
    }
}

/** A reply: the status and the body ([bytes]: a binary body, such as an image, else the text's). */
class Reply(val status: Int, val body: String, val contentType: String = "application/json", val bytes: ByteArray = body.toByteArray()) {
    companion object {
        fun json(value: Any, status: Int = 200) = Reply(status, value.toString())
    }
}

/** Thrown by a route to refuse a request, as the real server would. */
class Refusal(val reply: Reply) : RuntimeException(reply.body) {
    companion object {
        fun missing(field: String) = Refusal(Reply.json(JSONObject().put("code", "2101").put("message", "$field is required"), 400))
        fun unknown(what: String) = Refusal(Reply.json(JSONObject().put("code", "2102").put("message", "no such $what"), 404))
    }
}

class LocalServer(
    /** The access token that the sign-in stand-in hands out; a request without it is refused. */
    private val acceptedToken: String,
    seed: File = File("stubs/localserver/records.json")
) {
    val records = Records(seed)
    private class Route(val method: String, val pattern: Regex, val open: Boolean, val handler: (Call) -> Reply)
    private val routes = mutableListOf<Route>()
    private val server: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** The requests that reached the server, newest last ("METHOD path"); copied on each append, so a test may read it while requests come in. */
    val received: MutableList<String> = java.util.concurrent.CopyOnWriteArrayList()

    /** Requests ("METHOD path") that the server refuses as if it failed, for a test to set. */
    val refused: MutableSet<String> = java.util.Collections.synchronizedSet(mutableSetOf())

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}"

    /** Adds a route; the pattern is a regular expression over the path, its groups go to the call. */
    fun route(method: String, pattern: String, open: Boolean = false, handler: (Call) -> Reply): LocalServer {
        routes += Route(method, Regex(pattern), open, handler)
        return this
    }

    fun start(): LocalServer {
        server.executor = Executors.newCachedThreadPool()
        server.createContext("/") { exchange -> answer(exchange) }
        server.start()
        return this
    }

    fun stop() = server.stop(0)

    /** Answers a request ("METHOD path" with its query and headers) inside the stand-in, as its route answers it over HTTP with the token. */
    internal fun answerHere(method: String, path: String, query: Map<String, String>, headers: Map<String, String> = emptyMap()): Reply {
        val route = routes.firstOrNull { it.method == method && it.pattern.matches(path) } ?: throw Refusal.unknown("path $path")
        val groups = route.pattern.matchEntire(path)!!.groupValues.drop(1)
        return route.handler(Call(method, path, query, headers.mapKeys { it.key.lowercase() }, "", groups))
    }

    private fun answer(exchange: HttpExchange) {
        val reply = try {
            val uri = exchange.requestURI
            val path = uri.rawPath
            received += "${exchange.requestMethod} $path"
            val headers = exchange.requestHeaders.mapValues { it.value.firstOrNull() ?: "" }.mapKeys { it.key.lowercase() }
            val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            val candidates = routes.filter { it.pattern.matches(path) }
            val route = candidates.firstOrNull { it.method == exchange.requestMethod }
            when {
                candidates.isEmpty() -> Reply.json(JSONObject().put("code", "404").put("message", "no such path $path"), 404)
                route == null -> Reply.json(JSONObject().put("code", "405").put("message", "method not allowed"), 405)
                "${exchange.requestMethod} $path" in refused -> throw Refusal(Reply.json(JSONObject().put("code", "500").put("message", "internal error"), 500))
                !route.open && headers["authorization"]?.substringAfterLast(' ') != acceptedToken ->
                    Reply.json(JSONObject().put("code", "1120").put("message", "invalid access token"), 401)
                else -> {
                    val groups = route.pattern.matchEntire(path)!!.groupValues.drop(1).map { URLDecoder.decode(it, "UTF-8") }
                    route.handler(Call(exchange.requestMethod, path, parseQuery(uri.rawQuery ?: ""), headers, body, groups))
                }
            }
        } catch (refusal: Refusal) {
            // The older program's parsers (BaseParser) read a refusal's code and message from the body of an answer that succeeded.
            if (OLDER_PROGRAM_PATHS.matches(exchange.requestURI.rawPath)) Reply(200, refusal.reply.body) else refusal.reply
        } catch (e: Exception) {
            Reply.json(JSONObject().put("code", "500").put("message", e.toString()), 500)
        }
        val bytes = reply.bytes
        exchange.responseHeaders.add("Content-Type", reply.contentType)
        exchange.sendResponseHeaders(reply.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}

/** The older program's requests (its app base URL ends in /zc; the mobile proxy's has no prefix). */
private val OLDER_PROGRAM_PATHS = Regex("/zc/.*|/getuserdetails|/iap/.*")

internal fun parseQuery(text: String): Map<String, String> =
    text.split('&').filter { it.isNotEmpty() }.associate {
        val key = it.substringBefore('=')
        URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
    }

/** The forms of a success answer's status, as each program's response models read it (see [ok]). */
internal enum class OkForm {
    /** "status_code": 200 (a number) and "status_message": "success". */
    NUMBER,
    /** "status_code": "200" (text) and "status_message": "success". */
    TEXT,
    /** As [NUMBER], and "status": true. */
    NUMBER_AND_STATUS,
    /** The older program's "code": "200" alone. */
    CODE
}

/** A success answer's body, its status in the [form] that the route's program reads; a route puts its data into it. */
internal fun ok(form: OkForm = OkForm.NUMBER): JSONObject = when (form) {
    OkForm.NUMBER -> JSONObject().put("status_code", 200).put("status_message", "success")
    OkForm.TEXT -> JSONObject().put("status_code", "200").put("status_message", "success")
    OkForm.NUMBER_AND_STATUS -> JSONObject().put("status_code", 200).put("status_message", "success").put("status", true)
    OkForm.CODE -> JSONObject().put("code", "200")
}

/** A time as the current program's models read it: yyyy-MM-ddTHH:mm:ss in [zone], with its offset ("Z" in UTC) where [offset]. */
internal fun iso(millis: Long, zone: String = "UTC", offset: Boolean = false): String =
    SimpleDateFormat(if (offset) "yyyy-MM-dd'T'HH:mm:ssXXX" else "yyyy-MM-dd'T'HH:mm:ss", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone(zone) }.format(Date(millis))

/** Starts the stand-in with the programs' routes and points the sign-in stand-in's "server" setting at it. */
fun startLocalServer(context: android.content.Context): LocalServer {
    val token = com.zoho.accounts.zohoaccounts.SignInSettings.get(context, com.zoho.accounts.zohoaccounts.SignInSettings.TOKEN)!!
    val server = LocalServer(token)
    // One line for each group of routes.
    OlderProgramRoutes.install(server)
    OlderCampaignRoutes.install(server)
    OlderContentRoutes.install(server)
    OlderContactRoutes.install(server)
    OlderImportRoutes.install(server)
    HelpSearchRoutes.install(server)
    HelpCentreRoutes.install(server)
    AnalyticsRoutes.install(server)
    FeedbackRoutes.install(server)
    DeskRoutes.install(server)
    DeskTicketRoutes.install(server)
    MaRoutes.install(server)
    MaCampaignRoutes.install(server)
    MaCampaignActionRoutes.install(server)
    MaContactRoutes.install(server)
    MaListRoutes.install(server)
    MaDashboardRoutes.install(server)
    CreateRoutes.install(server)
    MaContactDetailRoutes.install(server)
    MaModuleRoutes.install(server)
    MaImportRoutes.install(server)
    MaChartRoutes.install(server)
    MaReportRoutes.install(server)
    MaListDetailRoutes.install(server)
    MaCreateRoutes.install(server)
    MaSendRoutes.install(server)
    MaMiscRoutes.install(server)
    MaSmsSendRoutes.install(server)
    PushRoutes.install(server)
    OlderDemoRoutes.install(server)
    OlderActionRoutes.install(server)
    MaEmailContactRoutes.install(server)
    MaSmsWhatsappRoutes.install(server)
    server.start()
    context.getSharedPreferences(com.zoho.accounts.zohoaccounts.SignInSettings.PREFERENCES, android.content.Context.MODE_PRIVATE)
        .edit().putString(com.zoho.accounts.zohoaccounts.SignInSettings.SERVER, server.baseUrl).commit()
    // The older program's own server setting (AppUrlService.buildAppBaseUrl), which it uses as is while no user is signed in (the demo).
    androidx.preference.PreferenceManager.getDefaultSharedPreferences(context).edit().putString("server_url", server.baseUrl).commit()
    // The help centre library builds its base URL from this setting (ZohoDeskPortalSDK.getDomain).
    System.setProperty("desk_domain", server.baseUrl + "/")
    return server
}
