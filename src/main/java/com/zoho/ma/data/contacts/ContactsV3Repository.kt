/*
 * Forwards each contact call to one of seven injected API classes, passing the arguments unchanged
 * and returning that API's result with its inferred type. It holds no state besides those APIs, so
 * orgId and workspaceId must be supplied on every call. No method adds retries, caching or error
 * mapping, so callers see whatever ApiResult the API returns.
 */
package com.zoho.ma.data.contacts

import com.zoho.ma.data.contactdetail.AssociatedCampaignsApi
import com.zoho.ma.data.contactdetail.ContactDetailV3Api
import com.zoho.ma.data.contactdetail.leadstagetimeline.LeadStageTimelineAPI
import com.zoho.ma.data.contactdetail.notes.NotesApi
import com.zoho.ma.data.contacts.reponsemodel.DeleteContactApi
import com.zoho.ma.data.subscription.ChangeContactSubscriptionTypeApi
import org.json.JSONObject

class ContactsV3Repository(
    private val contactsV3Api: ContactsV3Api,
    private val contactDetailV3Api: ContactDetailV3Api,
    private val notesApi: NotesApi,
    private val associatedCampaignsApi: AssociatedCampaignsApi,
    private val changeSubscriptionTypeApi: ChangeContactSubscriptionTypeApi,
    private val deleteContactApi: DeleteContactApi,
    private val leadStageTimelineAPI: LeadStageTimelineAPI
) {
    /**
     * The request body is built by the caller and sent as is by getAllLeads, so any filtering or
     * paging fields must already be in it.
     */
    suspend fun getContacts(orgId: String, workspaceId: String, requestBody: JSONObject) = contactsV3Api.getAllLeads(orgId, workspaceId, requestBody)

    /**
     * This and the following methods up to getAssociatedJourneys all delegate to
     * contactDetailV3Api with a non-null leadId in the same order it is received.
     */
    suspend fun getContactDetail(orgId: String, workspaceId: String, leadId: String) = contactDetailV3Api.getContactDetail(orgId, workspaceId, leadId)

    suspend fun getContactDetailProperties(orgId: String, workspaceId: String, leadId: String) = contactDetailV3Api.getContactDetailLeadProperties(orgId, workspaceId, leadId)

    suspend fun getAccountProperties(orgId: String, workspaceId: String, leadId: String) = contactDetailV3Api.getAccountProperties(orgId, workspaceId, leadId)

    suspend fun getAssociatedTags(orgId: String, workspaceId: String, leadId: String) = contactDetailV3Api.getAssociatedTags(orgId, workspaceId, leadId)

    suspend fun getLeadStats(orgId: String, workspaceId: String, leadId: String) = contactDetailV3Api.getLeadStats(orgId, workspaceId, leadId)

    suspend fun getDeals(orgId: String, workspaceId: String, leadId: String) = contactDetailV3Api.getDeals(orgId, workspaceId, leadId)

    suspend fun getAssociatedSegments(orgId: String, workspaceId: String, leadId: String) = contactDetailV3Api.getAssociatedSegments(orgId, workspaceId, leadId)

    suspend fun getAssociatedPlanners(orgId: String, workspaceId: String, leadId: String) = contactDetailV3Api.getAssociatedPlanners(orgId, workspaceId, leadId)

    suspend fun getAssociatedList(orgId: String, workspaceId: String, leadId: String) = contactDetailV3Api.getAssociatedList(orgId, workspaceId, leadId)

    suspend fun getAssociatedJourneys(orgId: String, workspaceId: String, leadId: String) = contactDetailV3Api.getAssociatedJourneys(orgId, workspaceId, leadId)

    /**
     * Notes and the three campaign lookups name the id contactId but pass it in the same position
     * as leadId elsewhere.
     */
    suspend fun getNotes(orgId: String, workspaceId: String, contactId: String) = notesApi.getNotes(orgId, workspaceId, contactId)

    /**
     * Email, SMS and WhatsApp campaigns come from separate methods on associatedCampaignsApi, so a
     * screen showing all three makes three calls.
     */
    suspend fun getAssociatedEmailCampaigns(orgId: String, workspaceId: String, contactId: String) = associatedCampaignsApi.getEmailCampaigns(
        orgId, workspaceId, contactId
    )

    suspend fun getAssociatedSmsCampaigns(orgId: String, workspaceId: String, contactId: String) = associatedCampaignsApi.getSmsCampaigns(
        orgId, workspaceId, contactId
    )

    suspend fun getAssociatedWhatsappCampaigns(orgId: String, workspaceId: String, contactId: String) = associatedCampaignsApi.getWhatsappCampaigns(
        orgId, workspaceId, contactId
    )

    /**
     * subscriptionType is passed through as a plain Int; this method does no range check, so any
     * checks are left to changeSubscriptionTypeApi.
     */
    suspend fun changeSubscriptionType(
        orgId: String,
        workspaceId: String,
        contactId: String,
        subscriptionType: Int
    ) = changeSubscriptionTypeApi.changeSubscriptionType(
        orgId, workspaceId, contactId, subscriptionType
    )

    /**
     * leadId is nullable here and reaches DeleteContactApi unchanged, where it is wrapped in a
     * one-element lead_ids array for the bulk delete endpoint.
     */
    suspend fun deleteContact(orgId: String, workspaceId: String, leadId: String?) =
        deleteContactApi.deleteContact(orgId, workspaceId, leadId)


    /**
     * Goes to a different endpoint from deleteContact, with the id in the URL path instead of the
     * body, and decodes into a different response type.
     */
    suspend fun deleteContactPermanently(orgId: String, workspaceId: String, leadId: String?) =
        deleteContactApi.deleteContactPermanently(orgId, workspaceId, leadId)

    /**
     * Only the id naming differs from the detail methods; arguments pass straight to
     * leadStageTimelineAPI.
     */
    suspend fun getLeadStageTimeLine(orgId: String, workspaceId: String, leadId: String) =
        leadStageTimelineAPI.getLeadStageTimeLine(orgId, workspaceId, leadId)


}
