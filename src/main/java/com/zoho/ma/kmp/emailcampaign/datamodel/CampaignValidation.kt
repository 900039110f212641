/*
 * Groups validation errors and alerts into one success result.
 */
package com.zoho.ma.kmp.emailcampaign.datamodel

import com.zoho.ma.kmp.base.ZMASuccess

data class CampaignValidation(
    val errors: List<ValidationItem>,
    val alerts: List<ValidationItem>
) : ZMASuccess() {
    /**
     * Alerts alone leave this false.
     */
    val hasErrors: Boolean
        get() = errors.isNotEmpty()
}
