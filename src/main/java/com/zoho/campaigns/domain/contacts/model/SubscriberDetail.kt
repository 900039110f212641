/*
 * Holds everything shown about one subscriber in a single value object, wrapping a Subscriber and
 * adding contact, activity-count, consent, location and custom-field data. Counts, coordinates and
 * timestamps are all kept as strings. A shared set of string constants lives in its companion
 * object.
 */
package com.zoho.campaigns.domain.contacts.model

import com.zoho.campaigns.domain.contacts.Field

/**
 * Being a data class, equality, hashing and copy() cover every constructor property; copy() is
 * shallow, so a copy shares the same mutable map instances as the original, and a change to one
 * map shows in both.
 */
data class SubscriberDetail(
    val subscriber: Subscriber,
    val subscriberImageUrl: String,
    val title: String,
    val mobileNumber: String,
    val jobTitle: String,
    val createdTime: String,
    val lastModifiedTime: String,
    val leadSource: String,
    val leadScore: String,
    val socialHandles: MutableMap<String, String>,
    val inference: MutableMap<String, String>,
    val customFields: List<Field>,
    val accountCustomFields: List<Field>,
    val latitude: String,
    val longitude: String,
    val clickCount: String,
    val openCount: String,
    val totalCount: String,
    val note: String,
    val consentStatus: String,
    var subscriberInferenceMap: MutableMap<String, String>,
    val addressMap: MutableMap<String, String>,
    val secondaryEmail: String
) {
    /**
     * These are plain val rather than const val, so each is read as a property through the
     * companion instead of being inlined at each use site.
     */
    companion object {
        val WEBSITE = "website"
        val TWITTER_HANDLE = "twitter_handle"
        val FACEBOOK_HANDLE = "facebook_handle"
        val LINKEDIN_HANDLE = "linkedin_handle"

        val NUM_OF_LISTS_CONTACT_IS_ADDED = "num_of_lists_contact_is_added"
        val NUM_OF_LISTS_CONTACT_IS_SUBSCRIBED = "num_of_lists_contact_is_subscribed"
        val NUM_OF_LISTS_CONTACT_IS_REFERRED = "num_of_lists_contact_is_referred"

        /**
         * The text of these values is used exactly as written, so any code matching these keys
         * must use identical spelling.
         */
        val LAST_RECEIVED_NAME = "last_recievedname"
        val LAST_RECEIVED_PERIOD = "last_recievedperiod"
        val LAST_RECEIVED_TIME = "last_recievedtime"

        val CONTACT_LAST_USED_BROWSER = "contact_last_used_browser"
        val CONTACT_LAST_USED_DEVICE = "contact_last_used_device"
        val CONTACT_LAST_USED_OS = "contact_last_used_os"

        /**
         * These values are capitalized words, unlike the snake_case key strings above.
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
