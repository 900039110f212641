/*
 * Search bar callbacks; hideAMLSearchBar returns false unless an implementer overrides it.
 */
package com.zoho.akItemOrganizer.fragments.allmodulelist.interactions

interface BaseAMLSearchBarListener {

    fun onAMLSearchBarClicked()

    fun hideAMLSearchBar():Boolean{
        return false
    }

}
