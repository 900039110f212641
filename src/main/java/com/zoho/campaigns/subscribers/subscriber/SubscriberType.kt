/*
 * Subscriber categories; SubscriberTypeMapper turns each one into a string value.
 */
package com.zoho.campaigns.subscribers.subscriber

enum class SubscriberType {
    SUBSCRIBED,
    UN_SUBSCRIBED,
    BOUNCED,
    DELIVERED,
    UN_SENT,
    UNIQUE_OPENED,
    UNIQUE_CLICKED,
    UN_OPENED,
    OPT_OUT,
    COMPLAINTS,
    HARD_BOUNCE,
    SOFT_BOUNCE,
    AUTO_REPLY,
    SURVEY_PARTICIPANT
}
