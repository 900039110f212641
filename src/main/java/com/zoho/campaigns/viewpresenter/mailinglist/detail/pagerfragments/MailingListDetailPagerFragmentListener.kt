/*
 * Declares the callbacks a host implements so taps on cards and items in a mailing-list detail
 * pager reach it, each carrying a list key, subscriber type, segment, or user-agent stats with its
 * index.
 */
package com.zoho.campaigns.viewpresenter.mailinglist.detail.pagerfragments

import com.zoho.campaigns.domain.common.model.UserAgentStats
import com.zoho.campaigns.domain.contacts.SubscriberType
import com.zoho.campaigns.domain.mailinglist.model.Segment

interface MailingListDetailPagerFragmentListener {

    fun onSubscriberCardClicked(mailingListKey: String,subscriberType: SubscriberType)
    fun onRelatedCampaignsCardClicked(mailingListKey: String)
    fun onSegmentViewMoreClicked(mailingListKey: String)
    fun onSegmentClicked(segment: Segment)
    fun onUserAgentClicked(userAgentStats: UserAgentStats, index: Int)

}
