/*
 * Sends a contact's property lookup to the repository's getContactDetailProperties, passing
 * contact id, org id and token unchanged.
 */
package com.zoho.ma.domain.contact.detail.usecase

import com.zoho.ma.data.contacts.ContactsV3Repository

class ContactPropertiesUseCase(private val contactsV3Repository: ContactsV3Repository) {
    suspend fun getContactsProperties(contactId: String, orgId: String, token: String) =
        contactsV3Repository.getContactDetailProperties(contactId, orgId, token)


}
