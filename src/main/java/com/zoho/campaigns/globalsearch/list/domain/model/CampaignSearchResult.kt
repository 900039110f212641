/*
 * Holds one campaign match from search, with every field a non-null string except the mailing key
 * value. Extending SearchResultsBase lets it share lists with the mailing list results.
 */
package com.zoho.campaigns.globalsearch.list.domain.model

data class CampaignSearchResult(val searchContent:String,
                                val campaignKey:String,
                                val campaignStatus:String,
                                val campaignType:String,
                                val campaignPreview:String,
                                val campaignLongTime:String,
                                val campaignMailingKeyValue:String?,
                                val campaignDate:String,
                                val campaignTime:String) : SearchResultsBase()
