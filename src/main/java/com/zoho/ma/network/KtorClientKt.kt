/*
 * Builds one shared Ktor HttpClient on the OkHttp engine, set up once inside its builder lambda.
 * configureHttpClient hands each plugin's config to a private helper that changes it in place:
 * OkHttp retries failed connections, logging is configured, three fixed headers are added to each
 * request, and all timeouts are set to five minutes. The logger and level are set only when
 * IS_DEBUG is true; otherwise Logging keeps its defaults.
 */
package com.zoho.ma.network

import com.zoho.ma.BaseApplication
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.engine.okhttp.OkHttpConfig
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.logging.LoggingConfig
import io.ktor.client.plugins.logging.SIMPLE
import io.ktor.http.HeadersBuilder
import okhttp3.OkHttpClient

// region Network Dependencies

const val SOCKET_TIMEOUT = "http.socket.timeout"

// region header constants
const val CONTENT_LANGUAGE = "Content-Language"
const val APP_BUILD_ID = "X-App-BuildID"
const val ZOHO_SERVICE = "X-ZOHO-SERVICE"
// endregion header constants

internal fun configureRetry(builder: OkHttpClient.Builder) {
    // Lets OkHttp retry a request on its own after a connection failure, before Ktor sees an
    // error.
    builder.retryOnConnectionFailure(true)
}

/**
 * Every caller shares this one client, so a change to any helper below affects all requests.
 */
val httpClient: HttpClient = HttpClient(OkHttp) {
    configureHttpClient(config = this)
}

private fun configureEngine(configBlock: OkHttpConfig) {

    // Chain the engine configurations
    configBlock.config {
        // Here this is the OkHttpClient.Builder that the engine builds its client from.
        configureRetry(builder = this)
    }
}

private fun configureLogging(config: LoggingConfig) {

    // The flag is read once, when the client is built, so later changes to it have no effect.
    if (BaseApplication.IS_DEBUG) {

        config.logger = Logger.SIMPLE

        // HEADERS logs request and response lines with their headers, but not bodies.
        config.level = LogLevel.HEADERS
    }
}

private fun configureTimeouts(config: HttpTimeoutConfig) {

    // Five minutes
    val timeout = 5 * 60 * 1000L

    // 5 * 60 * 1000 = 300000 ms, the limit for the whole call.
    config.requestTimeoutMillis = timeout

    config.connectTimeoutMillis = timeout

    config.socketTimeoutMillis = timeout

}

private fun configureHeaders(config: DefaultRequest.DefaultRequestBuilder) {

    fun configureHeaderValues(headers: HeadersBuilder) {

        val buildId = "ma/android/020017"

        headers.apply {

            append(CONTENT_LANGUAGE, "en-US")

            append(APP_BUILD_ID, buildId)

            append(ZOHO_SERVICE, "campaignsmobile")
        }
    }

    configureHeaderValues(headers = config.headers)

}

// endregion Network Dependencies

private fun configureHttpClient(config: HttpClientConfig<OkHttpConfig>) {

    with(config) {

        engine {

            configureEngine(configBlock = this)
        }

        install(Logging) {

            configureLogging(
                 config = this
            )

        }

        install(DefaultRequest) {

            configureHeaders(config = this)
        }

        install(HttpTimeout) {

            configureTimeouts(config = this)
        }
    }
}
