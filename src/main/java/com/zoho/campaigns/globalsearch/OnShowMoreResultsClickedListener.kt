/*
 * Argument-free callback for a show-more-results action.
 */
package com.zoho.campaigns.globalsearch

interface OnShowMoreResultsClickedListener {
    fun onShowMoreResultClicked()
}
