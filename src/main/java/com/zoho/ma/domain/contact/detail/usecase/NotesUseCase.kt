/*
 * Sends a contact's notes lookup straight to the contacts repository, passing contact id, org id
 * and token unchanged.
 */
package com.zoho.ma.domain.contact.detail.usecase

import com.zoho.ma.data.contacts.ContactsV3Repository

class NotesUseCase(private val contactsV3Repository: ContactsV3Repository) {
    suspend fun getNotes(contactId: String, orgId: String, token: String) =
        contactsV3Repository.getNotes(contactId, orgId, token)


}
