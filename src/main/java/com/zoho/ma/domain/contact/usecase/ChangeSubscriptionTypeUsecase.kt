/*
 * Passes the ids, the contactIds string and the integer subscription type to the repository's
 * changeSubscriptionType as given, without validating or converting them.
 */
package com.zoho.ma.domain.contact.usecase

import com.zoho.ma.data.contacts.ContactsV3Repository

class ChangeSubscriptionTypeUsecase(private val contactsV3Repository: ContactsV3Repository) {
    suspend fun changeSubscriptionType(
        zsoid: String,
        portalId: String,
        contactIds: String,
        subscriptionType: Int
    ) = contactsV3Repository.changeSubscriptionType(zsoid, portalId, contactIds, subscriptionType)
}
