/*
 * Holds a clone response: status code and message with the cloned campaign, which is never null.
 */
package com.zoho.ma.kmp.whatsapp.datamodel

data class CloneWhatsappCampaignDataModel(
    val statusCode : Long,
    val statusMessage : String,
    val whatsappCampaign : CloneWhatsappCampaign

)
