/*
 * Empty open parent type shared by ShowMoreRow and SubscriberSearchResult.
 */
package com.zoho.campaigns.globalsearch.list.domain.model

open class SearchResultsBase() {

}
