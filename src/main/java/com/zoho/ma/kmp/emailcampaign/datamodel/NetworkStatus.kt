/*
 * Carries a numeric status code and its message as a ZMASuccess subtype.
 */
package com.zoho.ma.kmp.emailcampaign.datamodel

import com.zoho.ma.kmp.base.ZMASuccess

data class NetworkStatus(
    val statusCode: Int,
    val statusMessage: String
) : ZMASuccess()
