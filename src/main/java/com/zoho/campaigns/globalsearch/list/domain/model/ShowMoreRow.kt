/*
 * Counterpart of ShowMoreResult whose search text may be null, so it can sit among
 * SearchResultsBase rows.
 */
package com.zoho.campaigns.globalsearch.list.domain.model

data class ShowMoreRow(val searchContent: String?, val type: Int) : SearchResultsBase() {}
