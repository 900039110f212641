/*
 * Immutable value type that bundles a list-level Subscriber with detail-page strings, two
 * string-to-string maps, two lists of Field entries and coordinates kept as strings. Its companion
 * object holds fixed string constants for other code to refer to.
 */
package com.zoho.campaigns.subscribers.subscriber.detail.domain.model

import com.zoho.campaigns.subscribers.subscriber.detail.Field
import com.zoho.campaigns.subscribers.subscriber.list.domain.model.Subscriber

/**
 * As a data class, equality, hashCode and copy cover all fourteen constructor properties, maps and
 * lists included.
 */
data class SubscriberDetail(
    val subscriber : Subscriber,
    val subscriberImageUrl : String,
    val title: String,
    val mobileNumber: String,
    val jobTitle: String,
    val lastModifiedTime: String,
    val leadSource: String,
    val leadScore: String,
    val socialHandles: Map<String, String>,
    val inference: Map<String, String>,
    val customFields: List<Field>,
    val accountCustomFields: List<Field>,
    val latitude: String,
    val longitude: String,
) {
    /**
     * These are plain vals, not const, so each read goes through a getter, and Java callers reach
     * them through SubscriberDetail.Companion.
     */
    companion object {
        val WEBSITE = "website"
        val TWITTER_HANDLE = "twitter_handle"
        val FACEBOOK_HANDLE = "facebook_handle"
        val LINKEDIN_HANDLE = "linkedin_handle"
        val NUM_OF_LISTS_CONTACT_IS_ADDED = "numofcontactadded"
        val NUM_OF_LISTS_CONTACT_IS_SUBSCRIBED = "numofcontactsubscribed"
        val NUM_OF_LISTS_CONTACT_IS_REFERRED = "numofcontactreffered"
        val LAST_RECEIVED_NAME = "lastrecievedname"
        val LAST_RECEIVED_PERIOD = "lastrecievedperiod"
        val LAST_RECEIVED_TIME = "lastrecievedtime"
        val CONTACT_LAST_USED_BROWSER = "contactlastusedbrowser"
        val CONTACT_LAST_USED_DEVICE = "contactlastuseddevice"
        val CONTACT_LAST_USED_OS = "contactlastusedos"

        /**
         * Unlike the lowercase names above, these values are capitalized words.
         */
        val CHROME = "Chrome"
        val OPERA = "Opera"
        val FIREFOX = "Firefox"
        val SAFARI = "Safari"
        val COMPUTER = "Computer"
        val MOBILE = "Mobile"
        val TABLET = "Tablet"

        val NO_INFERENCE = "no_inference"
        val SUBSCRIBER_INFERENCE = "subscriber_inference"
        val FIELDS = "fields"

    }
}
