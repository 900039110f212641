/*
 * Only progressBarVisibility is mutable, so it alone can change after creation.
 */
package com.zoho.campaigns.domain.globalsearch.model

data class ShowMoreSearchResults(val type: Int, var progressBarVisibility: Boolean, val showMoreVisibility: Boolean, val headerVisibility: Boolean) : BaseSearchResults()
