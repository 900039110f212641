/*
 * Lets a subscriber list report a clicked item's email address to its host.
 */
package com.zoho.campaigns.subscribers.subscriber.list.viewpresenter

import com.zoho.campaigns.base.FragmentInteractionListener

interface SubscriberListInteractionListener : FragmentInteractionListener {

    fun onSubscriberItemClicked(emailAddress: String)

}
