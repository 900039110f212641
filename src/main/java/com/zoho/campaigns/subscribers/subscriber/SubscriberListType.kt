/*
 * Identifies which kind of source a subscriber list comes from.
 */
package com.zoho.campaigns.subscribers.subscriber

enum class SubscriberListType {
    MAILING_LIST_SUBSCRIBERS,
    SEGMENT,
    REPORT_STAT_SUBSCRIBERS
}
