package com.zoho.campaigns.base

/**
 * Orders a list can be sorted by; stored by name in the preferences.
 */
enum class SortByType {
    RECENTLY_CREATED, LAST_MODIFIED, ALPHABETICAL_ORDER
}
