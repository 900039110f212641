/*
 * Search text and an integer type, compared by value as a data class.
 */
package com.zoho.campaigns.globalsearch.list.domain.model

data class ShowMoreResult (val searchContent : String, val type: Int)
