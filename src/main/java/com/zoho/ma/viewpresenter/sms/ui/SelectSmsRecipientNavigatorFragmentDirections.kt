/*
 * Builds navigation actions for the SMS recipient selection screen. Each function passes its
 * arguments unchanged, in the same order, to the same-named function on NavGraphDirections and
 * returns the NavDirections it gets back; the caller hands that to a NavController. The class
 * holds no state, and nothing here checks or transforms an argument. Defaults declared here are
 * filled in before the call is forwarded, so a caller that omits such an argument always sends
 * this file's default, not one the graph-level function might declare.
 */
package com.zoho.ma.viewpresenter.sms.ui

import androidx.navigation.NavDirections
import com.zoho.ma.ActionStateBottomSheet
import com.zoho.ma.NavGraphDirections
import com.zoho.ma.data.folders.datamodel.FolderDetails
import com.zoho.ma.data.search.SearchModule
import com.zoho.ma.kmp.planner.PlannerVisitorType
import com.zoho.ma.viewpresenter.sms.CampaignDetailArgs

/**
 * The private constructor blocks instances, so everything is reached through the companion object,
 * as in SelectSmsRecipientNavigatorFragmentDirections.addContacts().
 */
class SelectSmsRecipientNavigatorFragmentDirections private constructor() {
    companion object {
        
    /**
     * Forwards the lead id, the filter flag and the position in that order.
     */
    fun actionContactDetailFragmentSelf(
        leadId: String,
        filter: Boolean,
        position: Int
      ): NavDirections = NavGraphDirections.actionContactDetailFragmentSelf(leadId, filter, position)
    fun actionNotesListFragment(): NavDirections = NavGraphDirections.actionNotesListFragment()
    fun addContacts(): NavDirections = NavGraphDirections.addContacts()
    fun changeSubscriptionTypeAction(leadId: String, subscriptionType: String): NavDirections = NavGraphDirections.changeSubscriptionTypeAction(leadId, subscriptionType)
    fun createSmsContentFragmentAction(): NavDirections = NavGraphDirections.createSmsContentFragmentAction()
    fun filterBottomSheetAction(): NavDirections = NavGraphDirections.filterBottomSheetAction()
    fun importContacts(): NavDirections = NavGraphDirections.importContacts()
    /**
     * title defaults to the four-character text "null", not a Kotlin null, so a caller that omits
     * it passes that literal text on.
     */
    fun notesBottomSheetDialog(
        relatedRecordId: Int,
        title: String? = "null"
      ): NavDirections = NavGraphDirections.notesBottomSheetDialog(relatedRecordId, title)
    fun otherRecipientSelectFragmentAction(currentRecipient: String): NavDirections =
        NavGraphDirections.otherRecipientSelectFragmentAction(currentRecipient)
    fun plannerBudgetFragmentAction(plannerId: String): NavDirections = NavGraphDirections.plannerBudgetFragmentAction(plannerId)
    /**
     * All six arguments are forwarded by position; visitorCount is an Int while campaignCount is a
     * Long, so the two are not interchangeable at a call site without a conversion.
     */
    fun plannerDetailFragmentAction(
        visitorCount: Int,
        campaignCount: Long,
        status: String,
        plannerId: String,
        plannerName: String,
        visitorType: PlannerVisitorType
      ): NavDirections = NavGraphDirections.plannerDetailFragmentAction(
            visitorCount, campaignCount, status, plannerId, plannerName, visitorType)
    /**
     * budget is an Int, and both dates are passed as strings without being parsed or compared
     * here.
     */
    fun plannerReportFragmentAction(
        visitorType: PlannerVisitorType,
        budget: Int,
        startDate: String,
        plannerId: String,
        dataCollectionStartDate: String
      ): NavDirections = NavGraphDirections.plannerReportFragmentAction(visitorType, budget, startDate, plannerId,
        dataCollectionStartDate)
    fun recipientListNavigation(): NavDirections = NavGraphDirections.recipientListNavigation()
    /**
     * totalCount travels as a String rather than a number, and cardType is the only Int; neither
     * is validated before forwarding.
     */
    fun recipientsStatistics(
        campaignId: String,
        cardType: Int,
        reportType: String,
        totalCount: String
      ): NavDirections = NavGraphDirections.recipientsStatistics(campaignId, cardType, reportType,
        totalCount)
    fun selectSmsRecipientsNavigatorFragmentAction(): NavDirections =
        NavGraphDirections.selectSmsRecipientsNavigatorFragmentAction()
    fun smsGatewayListAction(): NavDirections = NavGraphDirections.smsGatewayListAction()
    fun smsPreviewFragment(): NavDirections = NavGraphDirections.smsPreviewFragment()
    fun smsRecipientsFragmentAction(type: String): NavDirections = NavGraphDirections.smsRecipientsFragmentAction(type)
    /**
     * campaignType has a local default, so a call with no argument always sends that value on.
     */
    fun smsSenderFragmentAction(campaignType: String = ""): NavDirections = NavGraphDirections.smsSenderFragmentAction(campaignType)
    /**
     * args is nullable here, unlike whatsappDetailFragment, which requires a CampaignDetailArgs; a
     * null is passed straight through.
     */
    fun smscampaignDetailContainerFragmentAction(args: CampaignDetailArgs?): NavDirections =
        NavGraphDirections.smscampaignDetailContainerFragmentAction(args)
    /**
     * default is required, while field and currentFieldId both default to the text "null" in the
     * same way as notesBottomSheetDialog's title.
     */
    fun sortFieldAction(
        default: String,
        field: String? = "null",
        currentFieldId: String? = "null"
      ): NavDirections = NavGraphDirections.sortFieldAction(default, field, currentFieldId)
    /**
     * Same shape and same "null" text default as notesBottomSheetDialog, but forwards to the tags
     * action instead.
     */
    fun tagsBottomSheetDialog(
        relatedRecordId: Int,
        title: String? = "null"
      ): NavDirections = NavGraphDirections.tagsBottomSheetDialog(relatedRecordId, title)
    fun toActionStateBottomSheet(actionData: ActionStateBottomSheet.ActionModel): NavDirections =
        NavGraphDirections.toActionStateBottomSheet(actionData)
    /**
     * subject is the only nullable parameter here; the created date and the created time are sent
     * as two separate strings.
     */
    fun toEmailCampaignDetail(
        campaignId: String,
        campaignName: String,
        createdDate: String,
        createdTime: String,
        status: String,
        subject: String?
      ): NavDirections = NavGraphDirections.toEmailCampaignDetail(campaignId, campaignName, createdDate,
        createdTime, status, subject)
    fun toEmailContentPreview(previewUrl: String): NavDirections =
        NavGraphDirections.toEmailContentPreview(previewUrl)
    fun toEmailDetail(): NavDirections = NavGraphDirections.toEmailDetail()
    /**
     * details may be null, but moduleName may not.
     */
    fun toFilterFragment(moduleName: String, details: FolderDetails?): NavDirections =
        NavGraphDirections.toFilterFragment(moduleName, details)
    /**
     * selectedFolderId is required, and moduleName falls back to this file's default when omitted.
     */
    fun toFolderListFragment(selectedFolderId: String, moduleName: String = ""): NavDirections =
        NavGraphDirections.toFolderListFragment(selectedFolderId, moduleName)
    /**
     * duration is a Long, and status and startDate may be null; createdDateISO is still an
     * unparsed string.
     */
    fun toJourneyDetail(
        journeyId: String,
        journeyName: String,
        createdDateISO: String,
        duration: Long,
        status: String?,
        startDate: String?
      ): NavDirections = NavGraphDirections.toJourneyDetail(journeyId, journeyName, createdDateISO, duration,
        status, startDate)
    /**
     * The four list values are all required strings and are forwarded in the declared order.
     */
    fun toListDetail(
        listId: String,
        listName: String,
        listCreatedDate: String,
        listCreatedTime: String
      ): NavDirections = NavGraphDirections.toListDetail(listId, listName, listCreatedDate, listCreatedTime)
    fun toLocationStats(): NavDirections = NavGraphDirections.toLocationStats()
    fun toLoginFragment(): NavDirections = NavGraphDirections.toLoginFragment()
    fun toPrivacyAndSecurityFragment(): NavDirections = NavGraphDirections.toPrivacyAndSecurityFragment()
    fun toProductStatFragment(): NavDirections = NavGraphDirections.toProductStatFragment()
    fun toSearch(currentModule: SearchModule): NavDirections = NavGraphDirections.toSearch(currentModule)
    /**
     * Mirrors toListDetail with segment values: four required strings forwarded in order.
     */
    fun toSegmentDetail(
        segmentId: String,
        segmentName: String,
        segmentCreatedDate: String,
        segmentCreatedTime: String
      ): NavDirections = NavGraphDirections.toSegmentDetail(segmentId, segmentName, segmentCreatedDate,
        segmentCreatedTime)
    fun toSettings(): NavDirections = NavGraphDirections.toSettings()
    fun toSettingsDialog(): NavDirections = NavGraphDirections.toSettingsDialog()
    /**
     * reset defaults to false, so updateSmsNameDialogAction("x") forwards ("x", false).
     */
    fun updateSmsNameDialogAction(
        campName: String,
        reset: Boolean = false
      ): NavDirections = NavGraphDirections.updateSmsNameDialogAction(campName, reset)
    fun whatsAppContentFragmentAction(): NavDirections = NavGraphDirections.whatsAppContentFragmentAction()
    fun whatsappDetailFragment(args: CampaignDetailArgs): NavDirections =
        NavGraphDirections.whatsappDetailFragment(args)
    /**
     * url and type are both plain strings forwarded in that order, and nothing here checks them.
     */
    fun whatsappFullScreenContentAction(url: String, type: String): NavDirections =
        NavGraphDirections.whatsappFullScreenContentAction(url, type)
      }
}
