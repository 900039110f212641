/*
 * Builds navigation requests for the about screen, each returned as a NavDirections object that a
 * NavController can navigate with. Every function passes its arguments, unchanged and in the same
 * order, to the function of the same name on NavGraphDirections, so the action ids and argument
 * bundles are decided there. No state is held, and the functions may be called in any order.
 */
package com.zoho.ma.viewpresenter.setting

import com.zoho.ma.ActionStateBottomSheet
import com.zoho.ma.NavGraphDirections
import com.zoho.ma.data.folders.datamodel.FolderDetails
import com.zoho.ma.data.search.SearchModule
import com.zoho.ma.kmp.planner.PlannerVisitorType
import com.zoho.ma.viewpresenter.sms.CampaignDetailArgs
import androidx.navigation.NavDirections

/**
 * The private constructor blocks instances, so callers reach every function through the companion,
 * for example AboutFragmentDirections.toSettings().
 */
class AboutFragmentDirections private constructor() {
  public companion object {
    /**
     * When actionState is left out, the default is the four-character text "null", not a null
     * reference, and that text is what reaches NavGraphDirections; the String? type also lets
     * callers pass a real null.
     */
    public fun notesBottomSheetDialog(actionId: Int, actionState: String? = "null"): NavDirections =
        NavGraphDirections.notesBottomSheetDialog(actionId, actionState)

    /**
     * Leaving out campaignType forwards an empty string, so the destination receives "" rather
     * than no value.
     */
    public fun smsSenderFragmentAction(campaignType: String = ""): NavDirections =
        NavGraphDirections.smsSenderFragmentAction(campaignType)

    /**
     * Only default is required; sortField and appliedPinLockedSort fall back to the text "null",
     * so a call with one argument forwards (default, "null", "null").
     */
    public fun sortFieldAction(
      default: String,
      sortField: String? = "null",
      appliedPinLockedSort: String? = "null"
    ): NavDirections = NavGraphDirections.sortFieldAction(default, sortField, appliedPinLockedSort)

    /**
     * Unlike notesBottomSheetDialog, the Int comes first as actionState and the optional String
     * second as actionId; both are forwarded by position, so named arguments keep callers from
     * mixing them up.
     */
    public fun tagsBottomSheetDialog(actionState: Int, actionId: String? = "null"): NavDirections =
        NavGraphDirections.tagsBottomSheetDialog(actionState, actionId)

    /**
     * selectedFolderId is required; moduleName becomes an empty string when not given.
     */
    public fun toFolderListFragment(selectedFolderId: String, moduleName: String = ""): NavDirections =
        NavGraphDirections.toFolderListFragment(selectedFolderId, moduleName)

    /**
     * update defaults to false, so a call with only campName forwards (campName, false).
     */
    public fun updateSmsNameDialogAction(campName: String, update: Boolean = false): NavDirections =
        NavGraphDirections.updateSmsNameDialogAction(campName, update)

    /**
     * All three values are required and forwarded as given; isFromList and contactIndex have no
     * defaults.
     */
    public fun actionContactDetailFragmentSelf(
      leadId: String,
      isFromList: Boolean,
      contactIndex: Int
    ): NavDirections = NavGraphDirections.actionContactDetailFragmentSelf(leadId,
        isFromList, contactIndex)

    public fun actionNotesListFragment(): NavDirections =
        NavGraphDirections.actionNotesListFragment()

    public fun addContacts(): NavDirections = NavGraphDirections.addContacts()

    public fun changeSubscriptionTypeAction(leadId: String, subscriptionType: String): NavDirections =
        NavGraphDirections.changeSubscriptionTypeAction(leadId, subscriptionType)

    public fun createSmsContentFragmentAction(): NavDirections =
        NavGraphDirections.createSmsContentFragmentAction()

    public fun filterBottomSheetAction(): NavDirections =
        NavGraphDirections.filterBottomSheetAction()

    public fun importContacts(): NavDirections = NavGraphDirections.importContacts()

    public fun otherRecipientSelectFragmentAction(currentRecipient: String): NavDirections =
        NavGraphDirections.otherRecipientSelectFragmentAction(currentRecipient)

    public fun plannerBudgetFragmentAction(plannerId: String): NavDirections =
        NavGraphDirections.plannerBudgetFragmentAction(plannerId)

    /**
     * All six values are required; the Long timestamp and the visitorType enum are forwarded
     * unchanged along with the string identifiers.
     */
    public fun plannerDetailFragmentAction(
      actionId: Int,
      timestamp: Long,
      status: String,
      plannerId: String,
      plannerName: String,
      visitorType: PlannerVisitorType
    ): NavDirections = NavGraphDirections.plannerDetailFragmentAction(actionId, timestamp, status,
        plannerId, plannerName, visitorType)

    /**
     * The order differs from plannerDetailFragmentAction: visitorType comes first here, and the
     * dates are passed as strings rather than a Long.
     */
    public fun plannerReportFragmentAction(
      visitorType: PlannerVisitorType,
      reportIndex: Int,
      startDate: String,
      plannerId: String,
      dataCollectionStartDate: String
    ): NavDirections = NavGraphDirections.plannerReportFragmentAction(visitorType, reportIndex, startDate,
        plannerId, dataCollectionStartDate)

    public fun recipientListNavigation(): NavDirections =
        NavGraphDirections.recipientListNavigation()

    public fun recipientsStatistics(
      campaignId: String,
      position: Int,
      reportType: String,
      totalCount: String
    ): NavDirections = NavGraphDirections.recipientsStatistics(campaignId, position,
        reportType, totalCount)

    public fun selectSmsRecipientsNavigatorFragmentAction(): NavDirections =
        NavGraphDirections.selectSmsRecipientsNavigatorFragmentAction()

    public fun smsGatewayListAction(): NavDirections = NavGraphDirections.smsGatewayListAction()

    public fun smsPreviewFragment(): NavDirections = NavGraphDirections.smsPreviewFragment()

    public fun smsRecipientsFragmentAction(type: String): NavDirections =
        NavGraphDirections.smsRecipientsFragmentAction(type)

    /**
     * args is nullable here, so null may be forwarded, whereas whatsappDetailFragment requires a
     * non-null CampaignDetailArgs.
     */
    public fun smscampaignDetailContainerFragmentAction(args: CampaignDetailArgs?): NavDirections =
        NavGraphDirections.smscampaignDetailContainerFragmentAction(args)

    public fun toActionStateBottomSheet(actionData: ActionStateBottomSheet.ActionModel): NavDirections =
        NavGraphDirections.toActionStateBottomSheet(actionData)

    /**
     * Only scheduleId may be null; the created date and time are separate strings and are
     * forwarded as given.
     */
    public fun toEmailCampaignDetail(
      campaignId: String,
      campaignName: String,
      createdDate: String,
      createdTime: String,
      status: String,
      scheduleId: String?
    ): NavDirections = NavGraphDirections.toEmailCampaignDetail(campaignId, campaignName, createdDate,
        createdTime, status, scheduleId)

    public fun toEmailContentPreview(previewUrl: String): NavDirections =
        NavGraphDirections.toEmailContentPreview(previewUrl)

    public fun toEmailDetail(): NavDirections = NavGraphDirections.toEmailDetail()

    /**
     * details may be null, while moduleName is required.
     */
    public fun toFilterFragment(
      moduleName: String,
      details: FolderDetails?
    ): NavDirections = NavGraphDirections.toFilterFragment(moduleName, details)

    /**
     * Unlike toEmailCampaignDetail, createdTime is a Long here, and both status and scheduledTime
     * accept null.
     */
    public fun toJourneyDetail(
      journeyId: String,
      journeyName: String,
      createdDateISO: String,
      createdTime: Long,
      status: String?,
      scheduledTime: String?
    ): NavDirections = NavGraphDirections.toJourneyDetail(journeyId, journeyName, createdDateISO,
        createdTime, status, scheduledTime)

    public fun toListDetail(
      listId: String,
      listName: String,
      listCreatedDate: String,
      listCreatedTime: String
    ): NavDirections = NavGraphDirections.toListDetail(listId, listName, listCreatedDate,
        listCreatedTime)

    public fun toLocationStats(): NavDirections = NavGraphDirections.toLocationStats()

    public fun toLoginFragment(): NavDirections = NavGraphDirections.toLoginFragment()

    public fun toPrivacyAndSecurityFragment(): NavDirections =
        NavGraphDirections.toPrivacyAndSecurityFragment()

    public fun toProductStatFragment(): NavDirections = NavGraphDirections.toProductStatFragment()

    public fun toSearch(currentModule: SearchModule): NavDirections =
        NavGraphDirections.toSearch(currentModule)

    public fun toSegmentDetail(
      segmentId: String,
      segmentName: String,
      segmentCreatedDate: String,
      segmentCreatedTime: String
    ): NavDirections = NavGraphDirections.toSegmentDetail(segmentId, segmentName,
        segmentCreatedDate, segmentCreatedTime)

    public fun toSettings(): NavDirections = NavGraphDirections.toSettings()

    public fun toSettingsDialog(): NavDirections = NavGraphDirections.toSettingsDialog()

    public fun whatsAppContentFragmentAction(): NavDirections =
        NavGraphDirections.whatsAppContentFragmentAction()

    public fun whatsappDetailFragment(args: CampaignDetailArgs): NavDirections =
        NavGraphDirections.whatsappDetailFragment(args)

    /**
     * Both url and type are required strings with no defaults.
     */
    public fun whatsappFullScreenContentAction(url: String, type: String): NavDirections =
        NavGraphDirections.whatsappFullScreenContentAction(url, type)
  }
}
