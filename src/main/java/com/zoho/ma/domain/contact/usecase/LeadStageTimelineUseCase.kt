package com.zoho.ma.domain.contact.usecase

import com.zoho.ma.data.contacts.ContactsV3Repository

class LeadStageTimelineUseCase(private val contactsV3Repository: ContactsV3Repository) {
    /**
     * Forwards the arguments unchanged; no validation at this layer.
     */
    suspend fun getLeadStageTimeLine(contactId: String, orgId: String, token: String) =
        contactsV3Repository.getLeadStageTimeLine(contactId, orgId, token)

}
