/*
 * Lists the nine kinds of rows that the subscriber detail list can show.
 */
package com.zoho.campaigns.subscribers.subscriber.detail.viewpresenter

enum class SubscriberDetailViewType {
    HEADER,
    MAP,
    LEAD_SOURCE_AND_SCORE,
    SOCIAL,
    SECTION_HEADER,
    INFERENCE,
    CUSTOM_FIELD,
    CUSTOM_FIELD_SECTION_HEADER,
    MODIFIED_TIME
}
