/*
 * Sends a contact's associated planners lookup straight to the contacts repository, passing
 * contact id, org id and token unchanged.
 */
package com.zoho.ma.domain.contact.detail.usecase

import com.zoho.ma.data.contacts.ContactsV3Repository

class AssociatedPlannersUseCase(private val contactDetailAssociationRepository : ContactsV3Repository) {
    suspend fun getAssociatedPlanners(contactId: String, orgId: String, token: String) =
        contactDetailAssociationRepository.getAssociatedPlanners(contactId, orgId, token)
}
