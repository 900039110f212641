/*
 * Holds one mailing list match from search, with its counts as strings. Only the campaign key and
 * the long time may be null.
 */
package com.zoho.campaigns.globalsearch.list.domain.model

class MailingListSearchResult (val searchContent:String,
                               val mailingListKey:String,
                               val campaignKey:String?,
                               val unsubCount:String,
                               val subCount:String,
                               val bounceCount:String,
                               val longTime:String?) : SearchResultsBase()
