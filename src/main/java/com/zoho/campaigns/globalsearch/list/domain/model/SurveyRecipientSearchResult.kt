/*
 * Data model for a survey recipient, with name, email address and an integer click count.
 */
package com.zoho.campaigns.globalsearch.list.domain.model

data class SurveyRecipientSearchResult(
    val firstName: String,
    val lastName: String,
    val emailAddress: String,
    val clickCount: Int
): LocalSearchResultsBase()
