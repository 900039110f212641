/*
 * Collects the import choices held in the view model and starts the contact import through it.
 * Selected lists, and topics only for marketing, become ID lists, a consent string is added when
 * GDPR applies, and the call runs inside the fragment's network check.
 */
package com.zoho.ma.compose

import com.zoho.ma.base.Globals
import com.zoho.ma.kmp.contacts.datamodel.SubscriptionType
import com.zoho.ma.util.checkNetwork
import com.zoho.ma.viewpresenter.contactsv3.ImportContactsViewModel

class ImportContactsAction constructor(private val addContactViewModel: ImportContactsViewModel, private val fragment: ImportContactsFragment) {

    suspend operator fun invoke() {
        val listIds = arrayListOf<String>()
        addContactViewModel.selectedLists.toList().forEach { listData ->
            listIds.add(listData.id)
        }
        val selectedTopicIds = arrayListOf<String>()
        // Other subscription types send an empty topic list.
        if (addContactViewModel.selectedSubscription.value == SubscriptionType.MARKETING) {
            addContactViewModel.selectedTopics.toList().forEach { topic ->
                selectedTopicIds.add(topic.id)
            }
        }
        var consentType: String? = null
        // A null isGdprEnabled counts as off, so consentType stays null, and it is also null when
        // no lawful basis is chosen.
        if (addContactViewModel.selectedSubscription.value == SubscriptionType.MARKETING && addContactViewModel.isGdprEnabled == true) {
            consentType = addContactViewModel.selectedLawFillBasis.value?.let { lawfulBasis -> lawfulBasis.consentType.toString() }
        }
        fragment.checkNetwork(addContactViewModel.fileImported) {
            addContactViewModel.importContacts(Globals.portalId, Globals.workspaceId, consentType, addContactViewModel.selectedSubscription.value,
                listIds, selectedTopicIds, null, addContactViewModel.overrideSubscriptionType.value)
        }
    }
}
