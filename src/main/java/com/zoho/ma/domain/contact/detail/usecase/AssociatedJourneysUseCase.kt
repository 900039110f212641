/*
 * Sends a contact's associated journeys lookup straight to the contacts repository, passing
 * contact id, org id and token unchanged.
 */
package com.zoho.ma.domain.contact.detail.usecase

import com.zoho.ma.data.contacts.ContactsV3Repository

class AssociatedJourneysUseCase(private val contactDetailAssociationRepository : ContactsV3Repository) {
    suspend fun getAssociatedJourneys(contactId: String, orgId: String, token: String) =
        contactDetailAssociationRepository.getAssociatedJourneys(contactId, orgId, token)
}
