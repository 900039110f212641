/*
 * Create response typed as a ZMASuccess; campaignDetail is nullable, so callers must handle its
 * absence.
 */
package com.zoho.ma.kmp.whatsapp.datamodel

import com.zoho.ma.kmp.base.ZMASuccess

data class CreateWhatsappDataModel(
    val statusCode: Int,
    val statusMessage: String,
    val campaignDetail : CreateWhatsappData?
) : ZMASuccess()
