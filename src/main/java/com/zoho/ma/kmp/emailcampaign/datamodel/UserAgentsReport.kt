/*
 * Carries one user-agent report row: its name, display label, percentage share as text, and count.
 */
package com.zoho.ma.kmp.emailcampaign.datamodel

data class UserAgentsReport(
    val displayName: String,
    val percentage: String,
    val name: String,
    val count: Int
)
