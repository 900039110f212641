/*
 * Row model wrapping one Segment, always without a divider.
 */
package com.zoho.campaigns.subscribers.mailinglist.detail.viewpresenter.viewmodel

import com.zoho.campaigns.subscribers.mailinglist.detail.domain.model.Segment

/**
 * Data-class equality compares the wrapped segment using its equals.
 */
data class SegmentItemViewModel(val segment : Segment) : MailingListDetailBaseViewModel(false)
