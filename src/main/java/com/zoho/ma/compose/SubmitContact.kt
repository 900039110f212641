/*
 * Sends a single new contact to the view model, made from the entered fields and the ids of the
 * selected lists, topics and tags. A flag on the view model blocks resubmission until it is
 * cleared. The request is only issued inside the callback passed to checkNetwork.
 */
package com.zoho.ma.compose

import androidx.compose.runtime.MutableState
import com.zoho.ma.base.Globals
import com.zoho.ma.util.checkNetwork
import com.zoho.ma.viewpresenter.contactsv3.ImportContactsViewModel

internal fun submitContact(
    addContactViewModel: ImportContactsViewModel,
    isMarketingSelected: Boolean,
    fragment: AddContactsFragment,
    email: MutableState<String>,
    phoneNumber: MutableState<String>,
    firstName: MutableState<String>,
    lastName: MutableState<String>
) {
    // Submit only once until a response has been handled
    if (addContactViewModel.isResponseReceived) return
    // The flag is set before any work starts, so a second call made while the request is pending
    // returns at the guard above.
    addContactViewModel.isResponseReceived = true
    // Calling toList first copies the selection, so the loop walks a snapshot of it.
    val lists = arrayListOf<String>().apply {
        addContactViewModel.selectedLists.toList().forEach { list -> add(list.id) }
    }
    val topics = arrayListOf<String>().apply {
        // Comparing with true treats a null isGdprEnabled as disabled, so in that case topics
        // stays empty.
        if (addContactViewModel.isGdprEnabled == true && isMarketingSelected) {
            addContactViewModel.selectedTopics.toList().forEach { topic -> add(topic.id) }
        }
    }
    val tags = arrayListOf<String>().apply {
        addContactViewModel.selectedTags.toList().forEach { tag -> add(tag.tagID) }
    }
    // Consent type defaults to 1 unless topics were chosen and a lawful basis is selected
    val consentType = if (topics.isNotEmpty()) {
        // Example: with topics chosen and a lawful basis whose consentType is 2, the result is 2.
        // With no basis selected, it falls back to 1.
        addContactViewModel.selectedLawFillBasis.value?.consentType?.toInt() ?: 1
    } else 1
    fragment.checkNetwork(addContactViewModel.contactsAdded) {
        addContactViewModel.addContact(
            Globals.portalId,
            Globals.workspaceId,
            email.value,
            phoneNumber.value,
            firstName.value,
            lastName.value,
            consentType,
            addContactViewModel.selectedSubscription.value,
            lists,
            topics,
            tags,
            true
        )
    }
}
