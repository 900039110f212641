package com.zoho.campaigns.base

/**
 * The list a search, filter or screen works on.
 */
enum class Module {
    ALL, CAMPAIGN_LIST, MAILING_LIST, MAILING_LIST_FILTER, SUBSCRIBER_LIST
}
