/*
 * Sends one contact's detail lookup to the repository's getContactDetail, passing contact id, org
 * id and token unchanged.
 */
package com.zoho.ma.domain.contact.detail.usecase

import com.zoho.ma.data.contacts.ContactsV3Repository

class GetContactDetailUseCase(private val contactsV3Repository: ContactsV3Repository) {
    suspend fun getContacts(contactId: String, orgId: String, token: String) =
        contactsV3Repository.getContactDetail(contactId, orgId, token)


}
