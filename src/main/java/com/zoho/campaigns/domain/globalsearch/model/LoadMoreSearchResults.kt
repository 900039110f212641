/*
 * A search result with no fields; as a plain class, it compares by identity only.
 */
package com.zoho.campaigns.domain.globalsearch.model

class LoadMoreSearchResults : BaseSearchResults()
