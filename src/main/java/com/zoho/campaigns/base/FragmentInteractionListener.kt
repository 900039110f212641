/*
 * Callbacks a host gives its fragments. The two touch-flag methods have empty default bodies, so
 * implementers may skip them.
 */
package com.zoho.campaigns.base

interface FragmentInteractionListener {
    fun onNavigationIconClicked()
    fun onAddedToBackStack()

    fun removeFlagNotTouchable() {}

    fun setFlagNotTouchable() {}
}
