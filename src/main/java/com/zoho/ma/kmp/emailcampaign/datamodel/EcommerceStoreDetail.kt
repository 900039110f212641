/*
 * Describes one ecommerce store: its integration ID, service and store names, URL, and integer
 * sync and account statuses.
 */
package com.zoho.ma.kmp.emailcampaign.datamodel

data class EcommerceStoreDetail(
    val integrationId: String,
    val serviceName: String,
    val storeName: String,
    val syncStatus: Int,
    val accountStatus: Int,
    val storeUrl: String,
)
