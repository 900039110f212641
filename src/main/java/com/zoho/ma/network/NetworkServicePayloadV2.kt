/*
 * Immutable pair of an app build id and a service name.
 */
package com.zoho.ma.network

data class NetworkServicePayloadV2(

    val xAppBuildId: String,

    val zohoService: String
)
