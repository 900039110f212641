/*
 * Performs plain HttpsURLConnection requests outside Retrofit. Builder collects a URL and headers,
 * then opens a connection with a 60-second connect timeout. The shared handler then either reads
 * the response as text or saves it to a file. Callers call setUrl and any addHeader calls, then
 * openConnection, and pass the returned connection to sendStringRequest or sendImageRequest. Each
 * of these reports through its callback interface and disconnects the connection when done.
 */
package com.zoho.campaigns.data.remote

import com.zoho.campaigns.util.DebugUtil

import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.net.URL
import java.nio.charset.Charset
import java.util.HashMap

import javax.net.ssl.HttpsURLConnection

/**
 * Constructed only through newInstance, so all callers share one handler and its charset.
 */
class NetworkRequestHandler private constructor() {

    private val CHARSET_UTF: Charset = Charset.forName("UTF-8")

    /**
     * Receives either the whole decoded body or the exception that stopped the request or the
     * read.
     */
    interface StringRequestCallback{

        fun onResponseReceived(responseString: String)

        fun onFailed(exception: Exception)
    }

    /**
     * Only signals completion, because the body goes straight to the file path given to
     * sendImageRequest.
     */
    interface ImageRequestCallback{

        fun onResponseReceived()

        fun onFailed(exception: Exception)

    }

    class Builder{

        private var method: String = "POST"

        /**
         * Being lateinit, openConnection throws UninitializedPropertyAccessException if setUrl was
         * not called first.
         */
        private lateinit var urlString : String

        private val headerMap = HashMap<String, String>()

        fun setUrl(url : String) : Builder {
            this.urlString = url
            return this
        }

        fun addHeader(key: String, value: String): Builder {
            headerMap[key] = value
            return this
        }

        /**
         * The HTTP method comes from the argument. A second addHeader with the same key replaces
         * the earlier value before any header is applied.
         */
        fun openConnection(request: String) : HttpsURLConnection {
            val connection = URL(urlString).openConnection() as HttpsURLConnection
            connection.requestMethod = request
            // Bounds only the connect phase to 60 s; no read timeout is set here, so reading waits
            // according to the connection's default.
            connection.connectTimeout = 60000
            for (headers in headerMap.entries){
                DebugUtil.logD("URL-HEADER : $urlString ==> $headers")
                connection.setRequestProperty(headers.key, headerMap[headers.key])
            }
            return connection
        }

        fun setMethod(method: String) : Builder{
            this.method = method
            return this
        }
    }

    companion object {
        private var instance : NetworkRequestHandler? = null

        /**
         * Lazily creates the shared handler on the first call and returns that same object
         * afterwards.
         */
        fun newInstance() : NetworkRequestHandler{
            if(instance == null){
                instance = NetworkRequestHandler()
            }
            return instance!!
        }
    }

    fun sendStringRequest(connection : HttpsURLConnection,
                          stringRequestCallback : StringRequestCallback) {
        // Reading connection.inputStream performs the request, and an I/O error or an error HTTP
        // status throws here. That is reported through onFailed, and the method returns before any
        // reading.
        val inputStream  = try {
            connection.inputStream
        } catch (e: Exception) {
            e.printStackTrace()
            stringRequestCallback.onFailed(e);return
        }

        try {
            val responseString = StringBuilder()
            var inputStreamReader: InputStreamReader? = null
            var bufferedReader: BufferedReader? = null
            try {
                inputStreamReader = InputStreamReader(inputStream, CHARSET_UTF)
                bufferedReader = BufferedReader(inputStreamReader)
                var line: String?
                while (bufferedReader.readLine().also { line = it } != null) {
                    responseString.append(line)
                }
                stringRequestCallback.onResponseReceived( responseString.toString())
            } catch (e: Exception) {
                e.printStackTrace()
                stringRequestCallback.onFailed(e)
            } finally {
                try {
                    bufferedReader?.close()
                    inputStreamReader?.close()
                    // Disconnect runs once the readers are closed, whether the read succeeded or
                    // failed.
                    connection.disconnect()
                } catch (e: IOException) {
                    e.printStackTrace()
                    stringRequestCallback.onFailed(e)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            stringRequestCallback.onFailed(e)
        } finally {
            try {
                // Closes the raw stream as the last step, which also covers the case where
                // creating the reader failed.
                inputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
                stringRequestCallback.onFailed(e)
            }
        }
    }

    fun sendImageRequest(filePath : String,connection : HttpsURLConnection,
                         imageRequestCallback: ImageRequestCallback){

        var fileOutputStream : FileOutputStream? = null

        try {

            connection.doOutput = true
            connection.doInput = true
            val inputStream = connection.inputStream

            val byteArrayOutputStream = ByteArrayOutputStream()
            // The whole body is buffered in memory before the file is opened, so a failed download
            // never creates or truncates the file at filePath.
            inputStream.use { it.copyTo(byteArrayOutputStream) }
            // FileOutputStream replaces any existing content at filePath.
            fileOutputStream = FileOutputStream(File(filePath))
            byteArrayOutputStream.writeTo(fileOutputStream)
            byteArrayOutputStream.close()
            imageRequestCallback.onResponseReceived()

        }
        catch (e : Exception){
            imageRequestCallback.onFailed(e)
        }
        finally {
            try {
                fileOutputStream?.close()
            }
            catch ( e : Exception){
                imageRequestCallback.onFailed(e)
            }
            // Runs after the file is closed on every path, including failures.
            connection.disconnect()
        }

    }

}
