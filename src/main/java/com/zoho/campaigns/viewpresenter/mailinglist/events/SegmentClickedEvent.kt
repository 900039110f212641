package com.zoho.campaigns.viewpresenter.mailinglist.events

import com.zoho.campaigns.domain.mailinglist.model.Segment

/**
 * Carries a tapped segment plus a mutable campaign-recipient flag that defaults to false.
 */
class SegmentClickedEvent(val segment: Segment, var isCampaignRecipient: Boolean = false)
