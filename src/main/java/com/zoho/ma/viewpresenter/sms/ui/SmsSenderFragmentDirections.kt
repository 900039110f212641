/*
 * Builds navigation actions for the SMS sender screen by forwarding each call, with its arguments
 * in the same order, to the matching function of NavGraphDirections and returning the
 * NavDirections it makes. The class holds no state and cannot be instantiated, so callers reach it
 * only through the companion functions. Defaults declared here are applied before forwarding, so a
 * caller that omits an argument sends these defaults rather than any declared in the graph.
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
 * The private constructor leaves the companion object as the only entry point; nothing in the
 * class creates an instance.
 */
public class SmsSenderFragmentDirections private constructor() {
  public companion object {
    /**
     * Omitting campaignType sends this function's own default to the graph action, so the call
     * needs no argument.
     */
    public fun smsSenderFragmentAction(campaignType: String = ""): NavDirections =
        NavGraphDirections.smsSenderFragmentAction(campaignType)

    /**
     * flag falls back to false when the caller passes only campName.
     */
    public fun updateSmsNameDialogAction(campName: String, flag: Boolean = false): NavDirections =
        NavGraphDirections.updateSmsNameDialogAction(campName, flag)

    public fun smsRecipientsFragmentAction(type: String): NavDirections =
        NavGraphDirections.smsRecipientsFragmentAction(type)

    /**
     * The default for note is the four-letter string "null", not a null reference, so an omitted
     * note reaches the destination as that text. A caller can still pass a real null, because the
     * type is nullable and the value is forwarded unchanged.
     */
    public fun notesBottomSheetDialog(position: Int, note: String? = "null"): NavDirections =
        NavGraphDirections.notesBottomSheetDialog(position, note)

    /**
     * This follows the same pattern as notesBottomSheetDialog: an omitted tag arrives as the
     * string "null", while position must always be given.
     */
    public fun tagsBottomSheetDialog(position: Int, tag: String? = "null"): NavDirections =
        NavGraphDirections.tagsBottomSheetDialog(position, tag)

    public fun actionContactDetailFragmentSelf(leadId: String, showCallBtn: Boolean,
        position: Int): NavDirections =
        NavGraphDirections.actionContactDetailFragmentSelf(leadId, showCallBtn, position)

    public fun actionNotesListFragment(): NavDirections =
        NavGraphDirections.actionNotesListFragment()

    public fun selectSmsRecipientsNavigatorFragmentAction(): NavDirections =
        NavGraphDirections.selectSmsRecipientsNavigatorFragmentAction()

    public fun whatsAppContentFragmentAction(): NavDirections =
        NavGraphDirections.whatsAppContentFragmentAction()

    /**
     * args is nullable here, unlike in whatsappDetailFragment below, so a null CampaignDetailArgs
     * is forwarded as is.
     */
    public fun smscampaignDetailContainerFragmentAction(args: CampaignDetailArgs?):
        NavDirections =
        NavGraphDirections.smscampaignDetailContainerFragmentAction(args)

    public fun whatsappDetailFragment(args: CampaignDetailArgs): NavDirections =
        NavGraphDirections.whatsappDetailFragment(args)

    /**
     * totalDelivered is an Int while totalCount is a String; nothing is converted here, so each
     * value must already have the type the graph action expects.
     */
    public fun recipientsStatistics(
        campaignId: String,
        totalDelivered: Int,
        reportType: String,
        totalCount: String,
    ): NavDirections = NavGraphDirections.recipientsStatistics(campaignId, totalDelivered,
        reportType, totalCount)

    public fun whatsappFullScreenContentAction(url: String, type: String):
        NavDirections = NavGraphDirections.whatsappFullScreenContentAction(url, type)

    public fun smsGatewayListAction(): NavDirections = NavGraphDirections.smsGatewayListAction()

    public fun toEmailDetail(): NavDirections = NavGraphDirections.toEmailDetail()

    public fun toPrivacyAndSecurityFragment(): NavDirections =
        NavGraphDirections.toPrivacyAndSecurityFragment()

    /**
     * The creation moment travels in two forms, as journeyCreatedTimestamp (a Long) and as
     * createdDateISO text. Only the last two strings may be null.
     */
    public fun toJourneyDetail(
        journeyId: String,
        journeyName: String,
        createdDateISO: String,
        journeyCreatedTimestamp: Long,
        journeyCreatedTime: String?,
        journeyStatus: String?,
    ): NavDirections = NavGraphDirections.toJourneyDetail(journeyId, journeyName,
        createdDateISO, journeyCreatedTimestamp, journeyCreatedTime, journeyStatus)

    public fun toActionStateBottomSheet(actionData: ActionStateBottomSheet.ActionModel): NavDirections =
        NavGraphDirections.toActionStateBottomSheet(actionData)

    public fun otherRecipientSelectFragmentAction(currentRecipient: String): NavDirections =
        NavGraphDirections.otherRecipientSelectFragmentAction(currentRecipient)

    public fun toFilterFragment(moduleName: String, details: FolderDetails?): NavDirections =
        NavGraphDirections.toFilterFragment(moduleName, details)

    public fun toLocationStats(): NavDirections = NavGraphDirections.toLocationStats()

    public fun toSettings(): NavDirections = NavGraphDirections.toSettings()

    /**
     * Only source may be null; the other five strings are required.
     */
    public fun toEmailCampaignDetail(
        campaignId: String,
        campaignName: String,
        createdDate: String,
        createdTime: String,
        status: String,
        source: String?,
    ): NavDirections = NavGraphDirections.toEmailCampaignDetail(campaignId, campaignName,
        createdDate, createdTime, status, source)

    public fun toSettingsDialog(): NavDirections = NavGraphDirections.toSettingsDialog()

    public fun createSmsContentFragmentAction(): NavDirections =
        NavGraphDirections.createSmsContentFragmentAction()

    public fun toLoginFragment(): NavDirections = NavGraphDirections.toLoginFragment()

    public fun addContacts(): NavDirections = NavGraphDirections.addContacts()

    public fun toListDetail(
        listId: String,
        listName: String,
        listCreatedDate: String,
        listCreatedTime: String,
    ): NavDirections = NavGraphDirections.toListDetail(listId, listName, listCreatedDate,
        listCreatedTime)

    public fun toProductStatFragment(): NavDirections = NavGraphDirections.toProductStatFragment()

    public fun toSearch(currentModule: SearchModule): NavDirections =
        NavGraphDirections.toSearch(currentModule)

    /**
     * moduleName may be omitted, while selectedFolderId must always be given.
     */
    public fun toFolderListFragment(selectedFolderId: String, moduleName: String = ""):
        NavDirections = NavGraphDirections.toFolderListFragment(selectedFolderId, moduleName)

    public fun importContacts(): NavDirections = NavGraphDirections.importContacts()

    public fun smsPreviewFragment(): NavDirections = NavGraphDirections.smsPreviewFragment()

    public fun toSegmentDetail(
        segmentId: String,
        segmentName: String,
        segmentCreatedDate: String,
        segmentCreatedTime: String,
    ): NavDirections = NavGraphDirections.toSegmentDetail(segmentId, segmentName, segmentCreatedDate,
        segmentCreatedTime)

    /**
     * Both optional sort values default to the string "null" rather than a null reference. The
     * parameter named default is an ordinary required String.
     */
    public fun sortFieldAction(
        default: String,
        nextAttribute: String? = "null",
        sortOrder: String? = "null",
    ): NavDirections = NavGraphDirections.sortFieldAction(default, nextAttribute, sortOrder)

    public fun recipientListNavigation(): NavDirections = NavGraphDirections.recipientListNavigation()

    public fun toEmailContentPreview(previewUrl: String): NavDirections =
        NavGraphDirections.toEmailContentPreview(previewUrl)

    public fun plannerBudgetFragmentAction(plannerId: String): NavDirections =
        NavGraphDirections.plannerBudgetFragmentAction(plannerId)

    /**
     * Order matters because the five values are forwarded by position. startDate and
     * dataCollectionStartDate are both plain Strings, so swapping them still compiles.
     */
    public fun plannerReportFragmentAction(
        visitorType: PlannerVisitorType,
        visitorNo: Int,
        startDate: String,
        plannerId: String,
        dataCollectionStartDate: String,
    ): NavDirections = NavGraphDirections.plannerReportFragmentAction(visitorType, visitorNo,
        startDate, plannerId, dataCollectionStartDate)

    public fun changeSubscriptionTypeAction(leadId: String, subscriptionType: String): NavDirections =
        NavGraphDirections.changeSubscriptionTypeAction(leadId, subscriptionType)

    /**
     * id (an Int) and plannerId (a String) are separate values. Both are forwarded in this order,
     * with timestamp as a Long.
     */
    public fun plannerDetailFragmentAction(
        id: Int,
        timestamp: Long,
        status: String,
        plannerId: String,
        plannerName: String,
        visitorType: PlannerVisitorType,
    ): NavDirections = NavGraphDirections.plannerDetailFragmentAction(id, timestamp, status,
        plannerId, plannerName, visitorType)

    public fun filterBottomSheetAction(): NavDirections = NavGraphDirections.filterBottomSheetAction()
  }
}
