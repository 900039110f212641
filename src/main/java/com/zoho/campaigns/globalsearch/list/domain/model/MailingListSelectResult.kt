/*
 * Describes a selectable mailing list with numeric subscriber, unsubscribed and bounced counts and
 * a nullable segment list. It extends LocalSearchResultsBase, not SearchResultsBase.
 */
package com.zoho.campaigns.globalsearch.list.domain.model

import com.zoho.campaigns.subscribers.mailinglist.detail.domain.model.Segment

data class MailingListSelectResult(val key:String,
                                   val name:String,
                                   val subscriberCount:Int,
                                   val unSubscriberCount:Int,
                                   val bouncedCount:Int,
                                   val segmentList: List<Segment>?) : LocalSearchResultsBase()
