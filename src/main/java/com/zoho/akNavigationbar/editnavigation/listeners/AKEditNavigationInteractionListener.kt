package com.zoho.akNavigationbar.editnavigation.listeners

import com.zoho.akNavigationbar.AKNavigationBarItem
import java.util.ArrayList

/**
 * Only editNavigationBackInvoked has an empty default, so implementers must provide the other two
 * callbacks.
 */
interface AKEditNavigationInteractionListener {

    /**
     * Triggered when back is pressed from Edit Navigation page
     */
    fun editNavigationBackInvoked(){}

    /**
     * Triggered when going back from Edit Navigation page is confirmed
     */
    fun onEditNavigationBackConfirmed()

    /**
     * Triggered when "Save" is clicked.
     * @param items Currently selected navBar items
     */
    fun onSaveClicked(items: ArrayList<AKNavigationBarItem>)
}
