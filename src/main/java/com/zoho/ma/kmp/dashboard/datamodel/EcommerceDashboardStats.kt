/*
 * Pairs license breach details with a list of ecommerce stats that is empty by default.
 */
package com.zoho.ma.kmp.dashboard.datamodel

data class EcommerceDashboardStats(
    val licenseBreachDetails: DashboardLicenseBreachDetails,
    val ecommerceStats: List<DashboardEcommerceStat> = emptyList()
)
