/*
 * Pairs the More entry with an optional AKNBIconDetails custom icon.
 */
package com.zoho.akNavigationbar

import com.zoho.akNavigationbar.util.AKNBIconDetails

data class AKNavigationBarMoreOption(
    val moreItem: AKNavigationBarItem,
    val customIcon: AKNBIconDetails?
)
