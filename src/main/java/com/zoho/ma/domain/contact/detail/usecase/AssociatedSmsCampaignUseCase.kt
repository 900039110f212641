/*
 * Sends a contact's associated SMS campaign lookup straight to the contacts repository, passing
 * contact id, org id and token unchanged.
 */
package com.zoho.ma.domain.contact.detail.usecase

import com.zoho.ma.data.contacts.ContactsV3Repository

class AssociatedSmsCampaignUseCase(private val contactDetailAssociationRepository : ContactsV3Repository) {
    suspend fun getAssociatedSmsCampaigns(contactId: String, orgId: String, token: String) =
        contactDetailAssociationRepository.getAssociatedSmsCampaigns(contactId, orgId, token)
}
