package com.zoho.ma.kmp.common

import androidhttp.AndroidHTTPClient
import app.network.ConfigHolder
import app.network.NoRedirectConfigurer
import http.HttpClient
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Returns the same module instance on every call, so all callers share its definitions.
 */
fun getAndroidModules(): Module = baseModule

val baseModule = module {
    // single makes one HttpClient shared across the whole Koin container. Its config gets
    // NoRedirectConfigurer before the client is built.
    single<HttpClient> {
        val config = ConfigHolder()
        config.configBlock = NoRedirectConfigurer
        AndroidHTTPClient(config)
    }
}
