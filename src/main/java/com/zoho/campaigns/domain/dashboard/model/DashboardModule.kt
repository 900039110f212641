/*
 * Dashboard sections, each carrying a lowercase string value alongside its constant.
 */
package com.zoho.campaigns.domain.dashboard.model

enum class DashboardModule(val value: String) {
    CAMPAIGNS("campaigns"),
    CONTACTS("contacts")
}
