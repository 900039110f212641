/*
 * Holds a store's identity, name and URL as strings, with sync and account status as integers.
 */
package com.zoho.ma.kmp.dashboard.datamodel

data class EcommerceStore(
    val integrationId: String,
    val serviceName: String,
    val storeName: String,
    val syncStatus: Int,
    val accountStatus: Int,
    val storeUrl: String
)
