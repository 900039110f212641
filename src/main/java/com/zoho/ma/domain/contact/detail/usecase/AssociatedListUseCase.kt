/*
 * Sends a contact's associated list lookup straight to the contacts repository, passing contact
 * id, org id and token unchanged.
 */
package com.zoho.ma.domain.contact.detail.usecase

import com.zoho.ma.data.contacts.ContactsV3Repository

class AssociatedListUseCase(private val contactDetailAssociationRepository : ContactsV3Repository) {
    suspend fun getAssociatedList(contactId: String, orgId: String, token: String) =
        contactDetailAssociationRepository.getAssociatedList(contactId, orgId, token)
}
