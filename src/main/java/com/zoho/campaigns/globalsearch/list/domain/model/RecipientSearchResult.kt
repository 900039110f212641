/*
 * Holds one recipient from a local search. Only the email address is required, and name, phone and
 * company may be null.
 */
package com.zoho.campaigns.globalsearch.list.domain.model

data class RecipientSearchResult(val firstName:String?,
                                 val lastName:String?,
                                 val emailAddress:String,
                                 val phoneNumber:String?,
                                 val companyName:String?) : LocalSearchResultsBase()
