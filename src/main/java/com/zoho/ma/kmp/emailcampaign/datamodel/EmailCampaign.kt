/*
 * Holds one email campaign's summary; counts are strings, and only status can be reassigned after
 * construction.
 */
package com.zoho.ma.kmp.emailcampaign.datamodel

data class EmailCampaign(
    val id : String,
    val name : String,
    val advanceType : Int,
    val opensCount : String,
    val campaignType : String,
    val clicksCount : String,
    val createdBY : String,
    val createdDateIso: String,
    val updatedDateIso : String?,
    var status : String
)
