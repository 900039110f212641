/*
 * Sends a contact's associated email campaign lookup straight to the contacts repository, passing
 * contact id, org id and token unchanged.
 */
package com.zoho.ma.domain.contact.detail.usecase

import com.zoho.ma.data.contacts.ContactsV3Repository

class AssociatedEmailCampaignUseCase(private val contactDetailAssociationRepository : ContactsV3Repository) {
    suspend fun getAssociatedEmailCampaigns(contactId: String, orgId: String, token: String) =
        contactDetailAssociationRepository.getAssociatedEmailCampaigns(contactId, orgId, token)
}
