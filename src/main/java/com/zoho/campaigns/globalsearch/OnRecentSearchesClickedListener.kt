/*
 * Reports a tapped recent search with its text, parent screen type and module.
 */
package com.zoho.campaigns.globalsearch

interface OnRecentSearchesClickedListener {
    fun onRecentSearchClicked(searchString: String, parentFragmentType: ParentFragmentType, module : String)
}
