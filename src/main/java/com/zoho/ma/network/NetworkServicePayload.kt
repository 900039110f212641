@file:JvmName("NetworkServicePayloadKt")

package com.zoho.ma.network

/**
 * Built once at class load; every caller shares this same instance.
 */
val networkServicePayload: NetworkServicePayloadV2 = NetworkServicePayloadV2("ma/android/020017", "campaignsmobile")
