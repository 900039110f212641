package com.zoho.campaigns.base

/**
 * The screen that asks for folders or users.
 */
enum class FromModule {
    DASHBOARD_FRAGMENT, FILTER_FRAGMENT, USER_FRAGMENT, INITIAL_DOWNLOAD_FRAGMENT
}
