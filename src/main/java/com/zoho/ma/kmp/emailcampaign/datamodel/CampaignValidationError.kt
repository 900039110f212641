/*
 * Wraps a CampaignValidation so that a failed validation is carried as a ZMAError.
 */
package com.zoho.ma.kmp.emailcampaign.datamodel

import com.zoho.ma.kmp.base.ZMAError

class CampaignValidationError(
    val validation: CampaignValidation
) : ZMAError()
