/*
 * Pairs one recipient type string with its list of RecipientDetail entries.
 */
package com.zoho.ma.kmp.emailcampaign.datamodel

data class RecipientModel(
    val recipientType: String,
    val recipientDetail: List<RecipientDetail>
){
}
