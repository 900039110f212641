/*
 * Asks a host to place recent-search or show-more screens into a given container id.
 */
package com.zoho.campaigns.globalsearch

interface ReplaceFragmentListener {
    fun addRecentSearches(container: Int, parentFragmentType: ParentFragmentType, module : String = "")
    fun  addShowMoreFragment(module: String, searchQuery : String, container: Int)
}
