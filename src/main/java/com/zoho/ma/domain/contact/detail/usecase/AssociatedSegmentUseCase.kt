/*
 * Sends a contact's associated segments lookup straight to the contacts repository, passing
 * contact id, org id and token unchanged.
 */
package com.zoho.ma.domain.contact.detail.usecase

import com.zoho.ma.data.contacts.ContactsV3Repository

class AssociatedSegmentUseCase(private val contactDetailAssociationRepository : ContactsV3Repository) {
    suspend fun getAssociatedSegments(contactId: String, orgId: String, token: String) =
        contactDetailAssociationRepository.getAssociatedSegments(contactId, orgId, token)
}
