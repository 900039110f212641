/*
 * Bundles navigation visibility flags per device type, plus an optional FAB-only flag.
 */
package com.zoho.ma.viewpresenter

data class NavVisibilityItem(
    val isVisible: Boolean = false,
    val isHideNavForTablet: Boolean = false,
    val isHideNavForMobile: Boolean = false,
    val hideFabAlone: Boolean? = null
)
