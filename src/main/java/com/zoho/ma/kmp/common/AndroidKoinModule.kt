package com.zoho.ma.kmp.common

import app.network.NoRedirectConfigurer
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.okhttp.OkHttpConfig
import io.ktor.client.engine.okhttp.OkHttpEngine
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Returns the same module instance on every call, so all callers share its definitions.
 */
val androidModules: Module get() = baseModule

val baseModule = module {
    // single makes one HttpClientEngine shared across the whole Koin container. Its config gets
    // NoRedirectConfigurer before the client is built.
    single<HttpClientEngine> {
        val config = OkHttpConfig()
        config.config(NoRedirectConfigurer)
        OkHttpEngine(config)
    }
}
