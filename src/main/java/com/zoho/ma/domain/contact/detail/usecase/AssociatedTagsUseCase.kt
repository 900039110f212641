/*
 * Sends a contact's associated tags lookup straight to the contacts repository, passing contact
 * id, org id and token unchanged.
 */
package com.zoho.ma.domain.contact.detail.usecase

import com.zoho.ma.data.contacts.ContactsV3Repository

class AssociatedTagsUseCase(private val contactDetailAssociationRepository : ContactsV3Repository) {
    suspend fun getAssociatedTags(contactId: String, orgId: String, token: String) =
        contactDetailAssociationRepository.getAssociatedTags(contactId, orgId, token)
}
