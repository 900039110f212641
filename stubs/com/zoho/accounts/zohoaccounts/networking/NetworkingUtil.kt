// Stand-in for the sign-in service's HTTP client (com.zoho.accounts.zohoaccounts.networking.NetworkingUtil):
// plain HttpURLConnection requests whose JSON answers come back as IAMNetworkResponse.
package com.zoho.accounts.zohoaccounts.networking

import android.content.Context
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import org.json.JSONObject

/**
 * Sends every request through one private request method over HttpURLConnection, with 15-second
 * timeouts on connect and read; the post overloads differ only in body and Content-Type. A 2xx
 * status gives success, other statuses or exceptions give failure, and an unparseable body becomes
 * an empty JSON object; getInstance ignores its context.
 */
class NetworkingUtil private constructor() {

    /** A form post of the parameters. */
    fun post(url: String, params: Map<String, String?>, headers: Map<String, String>?): IAMNetworkResponse =
        request("POST", url, form(params).toByteArray(), "application/x-www-form-urlencoded", headers)

    /** A JSON body post. */
    fun post(url: String, body: String, headers: Map<String, String>?): IAMNetworkResponse =
        request("POST", url, body.toByteArray(), "application/json", headers)

    /** A post of raw bytes (a photo). */
    fun post(url: String, body: ByteArray, headers: Map<String, String>?): IAMNetworkResponse =
        request("POST", url, body, "application/octet-stream", headers)

    /** A post with no body. */
    fun post(url: String, headers: Map<String, String>?): IAMNetworkResponse = request("POST", url, null, null, headers)

    fun get(url: String, headers: Map<String, String>?): IAMNetworkResponse = request("GET", url, null, null, headers)

    private fun form(params: Map<String, String?>) =
        params.entries.joinToString("&") { URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value ?: "", "UTF-8") }

    private fun request(method: String, url: String, body: ByteArray?, type: String?, headers: Map<String, String>?): IAMNetworkResponse {
        var connection: HttpURLConnection? = null
        return try {
            connection = URL(url).openConnection() as HttpURLConnection
            connection.requestMethod = method
            connection.connectTimeout = TIMEOUT
            connection.readTimeout = TIMEOUT
            headers?.forEach { (k, v) -> connection.setRequestProperty(k, v) }
            if (body != null) {
                connection.doOutput = true
                type?.let { connection.setRequestProperty("Content-Type", it) }
                connection.outputStream.use { it.write(body) }
            }
            val code = connection.responseCode
            val stream = if (code in 200..299) connection.inputStream else connection.errorStream
            val text = stream?.bufferedReader()?.use { it.readText() }.orEmpty()
            val json = try { JSONObject(text) } catch (e: Exception) { JSONObject() }
            if (code in 200..299) IAMNetworkResponse(true, json, null, null)
            else IAMNetworkResponse(false, json, IAMErrorCodes.iam_network_response_error, IOException("HTTP $code"))
        } catch (e: Exception) {
            IAMNetworkResponse(false, null, IAMErrorCodes.NETWORK_ERROR, e)
        } finally {
            connection?.disconnect()
        }
    }

    companion object {
        private const val TIMEOUT = 15_000
        private val instance = NetworkingUtil()

        @JvmStatic
        fun getInstance(context: Context?): NetworkingUtil? = instance
    }
}
