/*
 * Distinguishes the two parent screens: home search and show-more.
 */
package com.zoho.campaigns.globalsearch

enum class ParentFragmentType {
    HOME_SEARCH,
    SHOW_MORE
}
