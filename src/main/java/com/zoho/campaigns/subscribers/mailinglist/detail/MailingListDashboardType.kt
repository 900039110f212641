/*
 * Enumerates the five kinds of section a mailing list dashboard can show.
 */
package com.zoho.campaigns.subscribers.mailinglist.detail

enum class MailingListDashboardType {
    LIST_OVERVIEW,
    RELATED_CAMPAIGNS,
    LOCAL_SUBSCRIBER,
    USER_AGENT_STATISTICS,
    USER_AGENT_INFO
}
