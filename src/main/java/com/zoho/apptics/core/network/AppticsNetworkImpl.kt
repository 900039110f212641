/*
 * Sends one POST request through HttpURLConnection on the IO dispatcher, after logging the URL,
 * headers, body and multipart name. The payload is either UTF-8 text or a single file part with a
 * fixed boundary. On status 200 the reply text comes from the input stream, and on any other
 * status from the error stream. Connection, DNS, TLS and timeout exceptions become
 * unknownHostResponse, and other exceptions become apiFailureResponse; the finally block
 * disconnects the connection whichever way the call ends.
 */
package com.zoho.apptics.core.network

import android.content.Context
import com.zoho.apptics.DebugLogger
import java.io.BufferedWriter
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AppticsNetworkImpl(private val context: Context) : AppticsNetwork {

    /**
     * withContext(Dispatchers.IO) keeps the blocking socket calls off the caller's thread, and the
     * value of the try or catch block is what the function returns.
     */
    override suspend fun callWith(withAggressiveTimeout: Boolean, appticsRequest: AppticsRequest): AppticsResponse = withContext(Dispatchers.IO) {
        var httpURLConnection: HttpURLConnection? = null
        try {
            DebugLogger.debug(appticsRequest.url.toString())
            DebugLogger.debug("------ HEADERS ------")
            appticsRequest.headers?.forEach { DebugLogger.debug("${it.key} - ${it.value}") }
            appticsRequest.body?.let {
                DebugLogger.debug("------ BODY ------")
                DebugLogger.debug(it)
            }
            appticsRequest.multipart?.let { multipart ->
                DebugLogger.debug("${multipart.name} - ${multipart.contentType}")
            }

            httpURLConnection = appticsRequest.url.openConnection() as HttpURLConnection

            httpURLConnection.requestMethod = "POST"

            // Aggressive mode allows 500 ms each for connect and read, and normal mode allows 10
            // 000 ms each; an expired timeout throws SocketTimeoutException, which the catch block
            // handles.
            if (withAggressiveTimeout) {
                httpURLConnection.readTimeout = 500
                httpURLConnection.connectTimeout = 500
            } else {
                httpURLConnection.readTimeout = 10 * 1000
                httpURLConnection.connectTimeout = 10 * 1000
            }
            // Request properties are set before any output stream is opened, because
            // HttpURLConnection rejects header changes once it has connected.
            appticsRequest.headers?.forEach { header ->
                httpURLConnection.setRequestProperty(header.key, header.value)
            }

            // doOutput has to be true before outputStream is requested, and use closes the writer
            // so the buffered text is flushed out.
            appticsRequest.body?.let { body ->
                httpURLConnection.doOutput = true
                // Sent body to the Server
                BufferedWriter(OutputStreamWriter(httpURLConnection.outputStream, Charsets.UTF_8)).use { it -> it.write(body) }
            }

            appticsRequest.multipart?.let { multipart ->
                httpURLConnection.doOutput = true
                // The boundary declared here has to match the "--******" delimiters written into
                // the stream below.
                httpURLConnection.setRequestProperty(
                    "Content-Type",
                    "multipart/form-data; boundary=******"
                )
                // The part is written in this order: opening delimiter, Content-Disposition line,
                // blank line, raw file bytes, CRLF, then the closing delimiter ending in "--".
                httpURLConnection.outputStream.use { stream ->
                    stream.write("--******".toByteArray(Charsets.UTF_8))
                    stream.write("\r\n".toByteArray(Charsets.UTF_8))
                    stream.write(
                        ("Content-Disposition: form-data; name=\"${multipart.name}\";" +
                                "filename=\"${multipart.fileName}\"" + "\r\n").toByteArray(
                            Charsets.UTF_8
                        )
                    )
                    stream.write("\r\n".toByteArray(Charsets.UTF_8))
                    // The whole file is read into memory before it is written.
                    stream.write(multipart.file.inputStream().use { it.readBytes() })
                    stream.write("\r\n".toByteArray(Charsets.UTF_8))
                    stream.write("--******--\r\n".toByteArray(Charsets.UTF_8))
                }
            }

            httpURLConnection.connect()

            val responseCode = httpURLConnection.responseCode
            // Only exactly 200 reads inputStream, so any other status, including other 2xx codes,
            // reads errorStream.
            val response = if (responseCode == 200) {
                String(httpURLConnection.inputStream.readBytes(), Charsets.UTF_8)
            } else {
                String(httpURLConnection.errorStream.readBytes(), Charsets.UTF_8)
            }

            DebugLogger.debug("response code - $responseCode")
            DebugLogger.debug(response)

            AppticsResponse(response)
        } catch (e: Exception) {
            DebugLogger.error("AppticsNetwork", e)
            // These four exception types mean the server was not reached or did not answer in
            // time, so they return the unknown-host response instead of the API-failure one.
            if (e is SSLHandshakeException || e is UnknownHostException || e is SocketTimeoutException || e is ConnectException) {
                return@withContext AppticsResponse.unknownHostResponse()
            }
            DebugLogger.debug(null, e)
            return@withContext AppticsResponse.apiFailureResponse()
        } finally {
            // This runs after a return from try or catch as well; the connection is still null if
            // openConnection itself threw.
            httpURLConnection?.disconnect()
        }
    }
}
