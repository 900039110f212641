/*
 * Row model pairing a subscriber type with its count in one list.
 */
package com.zoho.campaigns.subscribers.mailinglist.detail.viewpresenter.viewmodel

import com.zoho.campaigns.subscribers.subscriber.SubscriberType

/**
 * hasDivider is redeclared as a val, so it joins equals, hashCode and copy.
 */
data class SubscriberInfoItemViewModel(val subscriberType : SubscriberType, val mailingListKey:String, val count : Int, val hasDivider : Boolean) : MailingListDetailBaseViewModel(hasDivider)
