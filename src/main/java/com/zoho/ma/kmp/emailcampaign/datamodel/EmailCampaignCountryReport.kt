/*
 * Immutable open count for one country, given by name and code.
 */
package com.zoho.ma.kmp.emailcampaign.datamodel

data class EmailCampaignCountryReport(val country: String,val countryCode: String,val openCount: Int)
