/*
 * Offers two delete calls that take the same contact id, zsoid and portal id and differ only in
 * which repository method receives them.
 */
package com.zoho.ma.domain.contact.usecase

import com.zoho.ma.data.contacts.ContactsV3Repository

class DeleteContactUseCase(private val contactsV3Repository: ContactsV3Repository) {
    suspend fun deleteContact(contactId: String, zsoid: String, portalId: String) =
        contactsV3Repository.deleteContact(contactId, zsoid, portalId)

    suspend fun deleteContactPermanently(contactId: String, zsoid: String, portalId: String) =
        contactsV3Repository.deleteContactPermanently(contactId, zsoid, portalId)
}
