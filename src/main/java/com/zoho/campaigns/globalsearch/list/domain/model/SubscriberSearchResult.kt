package com.zoho.campaigns.globalsearch.list.domain.model

/**
 * Represents a recipient search row in the global search results
 */
class SubscriberSearchResult(
    val searchContent: String,
    val mailingKeyValue: String,
    val firstName: String,
    val lastName: String,
    val companyName: String,
    val phoneNumber: String) : SearchResultsBase() {}
