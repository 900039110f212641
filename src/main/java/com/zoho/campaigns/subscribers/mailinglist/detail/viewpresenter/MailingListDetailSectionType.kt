/*
 * Names the three sections whose headers the adapter labels with their strings.
 */
package com.zoho.campaigns.subscribers.mailinglist.detail.viewpresenter

enum class MailingListDetailSectionType {
    SUBSCRIBER_INFO,
    SEGMENTS,
    DASHBOARD
}
