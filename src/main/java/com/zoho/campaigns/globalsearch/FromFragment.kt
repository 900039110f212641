/*
 * Enumerates the three screens a local search can start from.
 */
package com.zoho.campaigns.globalsearch

enum class FromFragment {
    SUBSCRIBER_LIST,
    RELATED_CAMPAIGNS,
    SURVEY_RECIPIENTS
}
