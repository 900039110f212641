package com.zoho.akNavigationbar.listeners

import com.zoho.akNavigationbar.AKNavigationBarItem
import com.zoho.akNavigationbar.AKNavigationBarMoreOption

/**
 * Taps on the navigation bar: a module item, and the more option (tap, long press, double tap).
 */
interface AKNavigationInteractionListener {
    fun onMenuItemClicked(selectedItem: AKNavigationBarItem)
    fun onMoreOptionClicked(moreOption: AKNavigationBarMoreOption)
    fun onMoreOptionLongPressed(moreOption: AKNavigationBarMoreOption)
    fun onMoreOptionDoubleTapped(moreOption: AKNavigationBarMoreOption)
}
