/*
 * Function object that, when invoked, makes the fragment's communication layout visible.
 */
package com.zoho.campaigns.viewpresenter.contacts

import com.zoho.campaigns.ktextensions.visible

class ShowCommunicationLayoutAction(private val fragment: AddContactFragment) : () -> Unit {
    override fun invoke() {
        fragment.binding.communicationLayout.visible()
    }
}
