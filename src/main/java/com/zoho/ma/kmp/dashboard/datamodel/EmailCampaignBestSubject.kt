/*
 * Wraps a list of best-subject details, empty when constructed without arguments.
 */
package com.zoho.ma.kmp.dashboard.datamodel

data class EmailCampaignBestSubject(
    val bestSubjects: List<EmailBestSubjectDetail> =  emptyList()
)
