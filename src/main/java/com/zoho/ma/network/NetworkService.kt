/*
 * Sends authenticated HTTP requests through a Ktor client and turns each JSON response body into a
 * typed result. Every request method first asks the TokenProvider for an access token and stops
 * with a failure if none comes back. Otherwise addDefaultHeaders puts the token, a User-Agent and
 * the caller's headers on the request, and the body is read as text and decoded with
 * kotlinx.serialization using the caller's deserializer. The older methods return ApiResult with
 * AppError. The V2 methods and the six-argument put wrap the value in Success and map failures to
 * typed Error values, using getEndPoint and logParserError to log decoding failures and letting
 * CommonErrorHandler build an error from the raw body.
 */
package com.zoho.ma.network

import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.ApiResultSuccess
import com.zoho.ma.AppticsNonFatalProvider
import com.zoho.ma.BaseApplication
import com.zoho.ma.base.AppError
import com.zoho.ma.data.RequestType
import com.zoho.ma.data.base.CommonErrorHandler
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.GeneralError
import com.zoho.ma.data.base.JobCancellationError
import com.zoho.ma.data.base.JsonDecodingError
import com.zoho.ma.data.base.NoNetworkError
import com.zoho.ma.data.base.Success
import com.zoho.ma.data.base.TimeoutError
import com.zoho.ma.util.LogHelper
import com.zoho.ma.util.LogType
import com.zoho.ma.util.UserAgentUtil
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.network.sockets.SocketTimeoutException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.request
import io.ktor.http.ContentType
import io.ktor.http.contentType
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

/**
 * Every property is a constructor val, so the class keeps no per-call state of its own; calls
 * share only the injected client, parser and providers.
 */
@Suppress("TooGenericExceptionCaught")
class NetworkService(
    private val httpClient: HttpClient,
    private val jsonParser: Json,
    private val networkServicePayload: NetworkServicePayloadV2,
    private val tokenProvider: TokenProvider,
    private val appticsNonFatalProvider: AppticsNonFatalProvider
) {

    /**
     * Called once at the start of every request method, before anything is sent, and a failure
     * ends the call without a request. The returned string becomes the Authorization value
     * verbatim, so any scheme prefix must already be part of it.
     */
    interface TokenProvider {
        suspend fun getAccessToken(): ApiResult<String, AppError>
    }

    companion object {
        /**
         * addDefaultHeaders sets this header and USER_AGENT on every request.
         */
        const val HEADER_AUTHORIZATION = "Authorization"
        const val USER_AGENT = "User-Agent"
        const val HEADER_X_CAMPAIGNS_WORKSPACE = "X-CAMPAIGNS-WORKSPACE"
    }

    /**
     * Sends a GET with the token and query parameters and decodes the body as T. A token failure
     * returns that same AppError, while a request or decoding failure becomes an AppError carrying
     * the exception message, or an empty message when the exception has none. The HTTP status is
     * never checked, so an error response yields success only if its body happens to decode as T.
     */
    suspend fun <T> get(
        url: String,
        deserializer: DeserializationStrategy<T>,
        headers: Map<String, String> = emptyMap(),
        params: Map<String, Any?> = emptyMap()
    ): ApiResult<T, AppError> {
        val accessToken = when (val result = tokenProvider.getAccessToken()) {
            is ApiFailure -> return ApiFailure(result.value)
            is ApiResultSuccess -> result.value
        }

        return try {
            val response = httpClient.get(url) {
                addDefaultHeaders(accessToken, headers)

                // A key mapped to null produces no query parameter at all, rather than an empty
                // one.
                params.forEach { (key, value) ->
                    if (value != null) {
                        parameter(key, value)
                    }
                }
            }

            // The inner try keeps decoding failures, which have a response to log against, apart
            // from transport failures caught by the outer try.
            try {
                // The body is buffered as text whatever the status code, then decoded in one step.
                val strContent = response.body<String>()
                val obj = jsonParser.decodeFromString(deserializer, strContent)

                ApiResultSuccess(
                    obj
                )

            } catch (jsonDecodeError: Exception) {
                // Only a SerializationException is logged and reported here; other decoding
                // exceptions still produce the failure below.
                logParserError(
                    getEndPoint(response), jsonDecodeError
                )
                ApiFailure(
                    AppError(
                        errorMessage = jsonDecodeError.message ?: ""
                    )
                )
            }

        } catch (e: Exception) {
            ApiFailure(
                AppError(
                    errorMessage = e.message ?: ""
                )
            )
        }
    }

    /**
     * Sends a POST with an optional raw string body. A token failure passes through unchanged, but
     * any other failure, transport or decoding, collapses to a default AppError with no message,
     * unlike get.
     */
    suspend fun <T> post(
        url: String,
        headers: Map<String, String>,
        deserializer: DeserializationStrategy<T>,
        body: String? = null
    ): ApiResult<T, AppError> {
        val accessToken = when (val result = tokenProvider.getAccessToken()) {
            is ApiFailure -> return ApiFailure(result.value)
            is ApiResultSuccess -> result.value
        }

        return try {
            val response = httpClient.post(url) {
                addDefaultHeaders(accessToken, headers)
                // With a null body setBody is never called, so the request goes without content.
                if (body != null) {
                    setBody(body)
                }
            }

            try {
                val strContent = response.body<String>()
                val obj = jsonParser.decodeFromString(deserializer, strContent)
                ApiResultSuccess(obj)

            } catch (jsonDecodeError: Exception) {
                logParserError(
                    getEndPoint(response), jsonDecodeError
                )
                ApiFailure(AppError())
            }
        } catch (e: Exception) {
            ApiFailure(AppError())
        }
    }

    /**
     * Returns the V2 result shape but has its own failure mapping. A token failure becomes
     * GeneralError, and a decoding failure is turned into an Error by CommonErrorHandler from the
     * raw body. Every exception from the request itself, including timeouts and a missing network,
     * becomes JsonDecodingError.
     */
    suspend fun <T> put(
        url: String,
        deserializer: DeserializationStrategy<T>,
        headers: Map<String, String> = emptyMap(),
        params: Map<String, Any?> = emptyMap(),
        body: String?,
        contentType: String?
    ): ApiResult<Success<T>, Error> {
        val accessToken = when (val result = tokenProvider.getAccessToken()) {
            is ApiFailure -> return ApiFailure(GeneralError())
            is ApiResultSuccess -> result.value
        }

        return try {
            val response = httpClient.put(url) {
                addDefaultHeaders(accessToken, headers)
                params.forEach { (key, value) ->
                    if (value != null) {
                        parameter(key, value)
                    }
                }
                if (body != null) {
                    // The content type is applied only when a body is present. ContentType.parse
                    // throws on a malformed string, and that exception reaches the outer catch as
                    // JsonDecodingError.
                    if (contentType != null) this.contentType(ContentType.parse(contentType))
                    setBody(body)
                }
            }
            try {
                val strContent = response.body<String>()
                val obj = jsonParser.decodeFromString(deserializer, strContent)
                ApiResultSuccess(Success(obj, RequestType.NETWORK_ONLY))
            } catch (jsonDecodeError: Exception) {
                val endPoint = getEndPoint(response)
                logParserError(endPoint, jsonDecodeError)
                // The body is read a second time so that CommonErrorHandler gets the raw text
                // along with the shortened endpoint and the non-fatal provider, and it decides
                // which Error to return. If this read or that parsing throws, the outer catch
                // handles it.
                val errorRes = CommonErrorHandler.parseError(
                    endPoint, response.body<String>(),
                    appticsNonFatalProvider
                )
                ApiFailure(errorRes)
            }
        } catch (e: Exception) {
            ApiFailure(JsonDecodingError())
        }
    }

    /**
     * Follows the same pattern as post, using PUT. A token failure passes through, and every other
     * failure becomes a default AppError. No query parameters or content type are set.
     */
    suspend fun <T> put(
        url: String,
        deserializer: DeserializationStrategy<T>,
        body: String? = null,
        headers: Map<String, String> = emptyMap()
    ): ApiResult<T, AppError> {
        val accessToken = when (val result = tokenProvider.getAccessToken()) {
            is ApiFailure -> return ApiFailure(result.value)
            is ApiResultSuccess -> result.value
        }

        return try {
            val response = httpClient.put(url) {
                addDefaultHeaders(accessToken, headers)
                if (body != null) {
                    setBody(body)
                }
            }

            try {
                val strContent = response.body<String>()
                val obj = jsonParser.decodeFromString(deserializer, strContent)
                ApiResultSuccess(obj)

            } catch (jsonDecodeError: Exception) {
                logParserError(
                    getEndPoint(response), jsonDecodeError
                )
                ApiFailure(AppError())
            }
        } catch (e: Exception) {
            ApiFailure(AppError())
        }
    }

    // Version 2 requests wrap results in Success and map failures to typed errors
    @Suppress("LongMethod", "LongParameterList")
    suspend fun <T> getV2(
        url: String,
        deserializer: DeserializationStrategy<T>,
        headers: Map<String, String> = emptyMap(),
        params: Map<String, Any?> = emptyMap()
    ): ApiResult<Success<T>, Error> {
        // Any token failure is reduced to GeneralError, and the provider's own AppError is
        // dropped.
        val accessToken = when (val result = tokenProvider.getAccessToken()) {
            is ApiFailure -> return ApiFailure(GeneralError())
            is ApiResultSuccess -> result.value
        }

        return try {
            val response = httpClient.get(url) {
                addDefaultHeaders(accessToken, headers)
                params.forEach { (key, value) ->
                    if (value != null) {
                        parameter(key, value)
                    }
                }
            }
            try {
                val strContent = response.body<String>()
                val obj = jsonParser.decodeFromString(deserializer, strContent)
                // Every V2 success is tagged RequestType.NETWORK_ONLY.
                ApiResultSuccess(Success(obj, RequestType.NETWORK_ONLY))
            } catch (jsonDecodeError: Exception) {
                val endPoint = getEndPoint(response)
                logParserError(endPoint, jsonDecodeError)
                val errorRes = CommonErrorHandler.parseError(
                    endPoint, response.body<String>(),
                    appticsNonFatalProvider
                )
                ApiFailure(errorRes)
            }
        } catch (e: Exception) {
            // The three Ktor timeout types give TimeoutError, and a failed host lookup gives
            // NoNetworkError. Cancellation gives JobCancellationError, so a cancelled coroutine
            // gets a result back here instead of the exception propagating. Anything else,
            // including an exception thrown inside the inner catch by CommonErrorHandler or by the
            // second body read, is GeneralError.
            when (e) {
                is HttpRequestTimeoutException, is ConnectTimeoutException, is SocketTimeoutException -> ApiFailure(
                    TimeoutError()
                )

                is UnknownHostException -> ApiFailure(NoNetworkError())
                is CancellationException -> ApiFailure(JobCancellationError())
                else -> ApiFailure(GeneralError())
            }
        }
    }

    /**
     * Uses the same flow and error mapping as getV2, for a POST with an optional raw body and no
     * query parameters.
     */
    suspend fun <T> postV2(
        url: String,
        deserializer: DeserializationStrategy<T>,
        body: String? = null,
        headers: Map<String, String> = emptyMap()
    ): ApiResult<Success<T>, Error> {
        val accessToken = when (val result = tokenProvider.getAccessToken()) {
            is ApiFailure -> return ApiFailure(GeneralError())
            is ApiResultSuccess -> result.value
        }

        return try {
            val response = httpClient.post(url) {
                addDefaultHeaders(accessToken, headers)
                if (body != null) {
                    setBody(body)
                }
            }
            try {
                val strContent = response.body<String>()
                val obj = jsonParser.decodeFromString(deserializer, strContent)
                ApiResultSuccess(Success(obj, RequestType.NETWORK_ONLY))
            } catch (jsonDecodeError: Exception) {
                val endPoint = getEndPoint(response)
                logParserError(endPoint, jsonDecodeError)
                val errorRes = CommonErrorHandler.parseError(
                    endPoint, response.body<String>(),
                    appticsNonFatalProvider
                )
                ApiFailure(errorRes)
            }
        } catch (e: Exception) {
            when (e) {
                is HttpRequestTimeoutException, is ConnectTimeoutException, is SocketTimeoutException -> ApiFailure(
                    TimeoutError()
                )

                is UnknownHostException -> ApiFailure(NoNetworkError())
                is CancellationException -> ApiFailure(JobCancellationError())
                else -> ApiFailure(GeneralError())
            }
        }
    }

    /**
     * The request here sits outside any try, so a timeout, lookup failure or cancellation during
     * the call propagates as an exception to the caller. Only reading or decoding the body is
     * caught, which returns a default AppError without calling logParserError.
     */
    suspend fun <T> delete(
        url: String,
        headers: Map<String, String>,
        deserializer: DeserializationStrategy<T>,
        body: String? = null
    ): ApiResult<T, AppError> {
        val accessToken = when (val result = tokenProvider.getAccessToken()) {
            is ApiFailure -> return ApiFailure(result.value)
            is ApiResultSuccess -> result.value
        }

        val response = httpClient.delete(url) {
            addDefaultHeaders(accessToken, headers)
            if (body != null) {
                setBody(body)
            }
        }

        return try {
            val strContent = response.body<String>()
            val obj = jsonParser.decodeFromString(deserializer, strContent)
            ApiResultSuccess(obj)
        } catch (e: Exception) {
            ApiFailure(AppError())
        }
    }

    /**
     * Uses the same error mapping as getV2, for a DELETE with an optional raw body and no query
     * parameters.
     */
    suspend fun <T> deleteV2(
        url: String,
        deserializer: DeserializationStrategy<T>,
        body: String? = null,
        headers: Map<String, String> = emptyMap()
    ): ApiResult<Success<T>, Error> {
        val accessToken = when (val result = tokenProvider.getAccessToken()) {
            is ApiFailure -> return ApiFailure(GeneralError())
            is ApiResultSuccess -> result.value
        }
        return try {
            // The request is sent with the DELETE method
            val response = httpClient.delete(url) {
                addDefaultHeaders(accessToken, headers)
                if (body != null) {
                    setBody(body)
                }
            }
            try {
                val strContent = response.body<String>()
                val obj = jsonParser.decodeFromString(deserializer, strContent)
                ApiResultSuccess(Success(obj, RequestType.NETWORK_ONLY))
            } catch (jsonDecodeError: Exception) {
                val endPoint = getEndPoint(response)
                logParserError(endPoint, jsonDecodeError)
                val errorRes = CommonErrorHandler.parseError(
                    endPoint, response.body<String>(),
                    appticsNonFatalProvider
                )
                ApiFailure(errorRes)
            }
        } catch (e: Exception) {
            when (e) {
                is HttpRequestTimeoutException, is ConnectTimeoutException, is SocketTimeoutException -> ApiFailure(
                    TimeoutError()
                )

                is UnknownHostException -> ApiFailure(NoNetworkError())
                is CancellationException -> ApiFailure(JobCancellationError())
                else -> ApiFailure(GeneralError())
            }
        }
    }

    /**
     * Combines query parameters, handled as in getV2, with an optional JSON body, and maps errors
     * exactly as getV2 does.
     */
    suspend fun <T> putV2(
        url: String,
        deserializer: DeserializationStrategy<T>,
        body: String? = null,
        headers: Map<String, String> = emptyMap(),
        params: Map<String, Any?> = emptyMap()
    ): ApiResult<Success<T>, Error> {
        val accessToken = when (val result = tokenProvider.getAccessToken()) {
            is ApiFailure -> return ApiFailure(GeneralError())
            is ApiResultSuccess -> result.value
        }

        return try {
            val response = httpClient.put(url) {
                addDefaultHeaders(accessToken, headers)
                params.forEach { (key, value) ->
                    if (value != null) {
                        parameter(key, value)
                    }
                }
                if (body != null) {
                    // Only this method sets a JSON content type, and only when there is a body.
                    // The other methods, except the six-argument put, send the body string without
                    // an explicit type.
                    contentType(ContentType.Application.Json)
                    setBody(body)
                }
            }
            try {
                val strContent = response.body<String>()
                val obj = jsonParser.decodeFromString(deserializer, strContent)
                ApiResultSuccess(Success(obj, RequestType.NETWORK_ONLY))
            } catch (jsonDecodeError: Exception) {
                val endPoint = getEndPoint(response)
                logParserError(endPoint, jsonDecodeError)
                val errorRes = CommonErrorHandler.parseError(
                    endPoint, response.body<String>(),
                    appticsNonFatalProvider
                )
                ApiFailure(errorRes)
            }
        } catch (e: Exception) {
            when (e) {
                is HttpRequestTimeoutException, is ConnectTimeoutException, is SocketTimeoutException -> ApiFailure(
                    TimeoutError()
                )

                is UnknownHostException -> ApiFailure(NoNetworkError())
                is CancellationException -> ApiFailure(JobCancellationError())
                else -> ApiFailure(GeneralError())
            }
        }
    }

    /**
     * The defaults are added first and the caller's headers after. Because header appends instead
     * of replacing, a caller entry named Authorization or User-Agent adds a second value. Entries
     * with an empty value are skipped.
     */
    private fun HttpRequestBuilder.addDefaultHeaders(
        accessToken: String,
        headers: Map<String, String>
    ) {
        // The User-Agent string is computed again for each request from the application instance.
        header(USER_AGENT, UserAgentUtil.getUserAgent(BaseApplication.baseApplication))
        header(HEADER_AUTHORIZATION, accessToken)
        headers.forEach { (headerKey, headerValue) ->
            if (!headerValue.isNullOrEmpty()) header(headerKey, headerValue)
        }
    }

    /**
     * Keeps at most the last five pieces of the encoded path, to keep log text short. For
     * /api/v1/org/123/campaigns/45/stats, the split gives an empty first item and seven names, and
     * the result is org/123/campaigns/45/stats. A short path such as /a/b keeps its leading slash
     * because the empty first item survives. A trailing slash leaves an empty last item, so one
     * fewer named segment is kept.
     */
    fun getEndPoint(response: HttpResponse): String {
        return response.request.url.encodedPath.split("/").takeLast(5).joinToString("/")
    }

    /**
     * Only a SerializationException is written to LogHelper as an error and then passed to the
     * non-fatal provider. Any other exception, such as a failure while reading the body, is
     * neither logged nor reported.
     */
    fun logParserError(
        endPoint: String, exception: Exception
    ) {
        if (exception is SerializationException) {
            LogHelper.write(
                LogType.ERROR,
                "Parse Failed ($endPoint) \u2014 JSON parsing failed with an error: ${exception.message}"
            )
            appticsNonFatalProvider.updateException(exception)
        }
    }
}
