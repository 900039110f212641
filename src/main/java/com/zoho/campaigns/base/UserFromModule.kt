/*
 * Three flow origins: launch sync, filter sync or initial download.
 */
package com.zoho.campaigns.base

enum class UserFromModule {
    LAUNCH_SYNC, FILTER_SYNC, INITIAL_DOWNLOAD
}
