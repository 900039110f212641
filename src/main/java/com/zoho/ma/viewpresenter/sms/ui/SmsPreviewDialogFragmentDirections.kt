/*
 * Provides one factory function for each navigation action reachable from the SMS preview dialog.
 * Each function hands its arguments, unchanged and in the same order, to the matching
 * NavGraphDirections function and returns the NavDirections it builds. No state is held, and the
 * functions may be called in any order. A NavDirections pairs an action id with an argument bundle
 * for the androidx navigation library, so these functions only describe a destination and never
 * navigate by themselves.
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
 * The private constructor leaves the companion functions as the only way to use this class.
 */
class SmsPreviewDialogFragmentDirections private constructor() {
  companion object {
    /**
     * Targets the contact detail screen itself, so a caller can reopen it for another leadId, with
     * forceRefresh and emailSourceId passed through untouched.
     */
    public fun actionContactDetailFragmentSelf(
      leadId: String,
      forceRefresh: Boolean,
      emailSourceId: Int,
    ): NavDirections = NavGraphDirections.actionContactDetailFragmentSelf(leadId,forceRefresh,emailSourceId)

    public fun actionNotesListFragment(): NavDirections = NavGraphDirections.actionNotesListFragment()

    public fun addContacts(): NavDirections = NavGraphDirections.addContacts()

    public fun changeSubscriptionTypeAction(leadId: String, subscriptionType: String): NavDirections =
        NavGraphDirections.changeSubscriptionTypeAction(leadId,subscriptionType)

    public fun createSmsContentFragmentAction(): NavDirections =
        NavGraphDirections.createSmsContentFragmentAction()

    public fun filterBottomSheetAction(): NavDirections = NavGraphDirections.filterBottomSheetAction()

    public fun importContacts(): NavDirections = NavGraphDirections.importContacts()

    /**
     * When the caller omits module, the default declared here is what gets forwarded, not any
     * default NavGraphDirections may declare. The parameter name data is written in backticks to
     * match the other declaration.
     */
    public fun notesBottomSheetDialog(`data`: Int, module: String? = "null"): NavDirections =
        NavGraphDirections.notesBottomSheetDialog(data,module)

    public fun otherRecipientSelectFragmentAction(currentRecipient: String): NavDirections =
        NavGraphDirections.otherRecipientSelectFragmentAction(currentRecipient)

    public fun plannerBudgetFragmentAction(plannerId: String): NavDirections =
        NavGraphDirections.plannerBudgetFragmentAction(plannerId)

    /**
     * Arguments are passed by position, so adding or reordering parameters here must match
     * NavGraphDirections exactly. Several values share a type (String or Int), and a mismatch
     * would still compile while sending values to the wrong arguments.
     */
    public fun plannerDetailFragmentAction(
      plannerPosition: Int,
      budgetValue: Long,
      status: String,
      plannerId: String,
      plannerName: String,
      visitorType: PlannerVisitorType,
    ): NavDirections =
        NavGraphDirections.plannerDetailFragmentAction(plannerPosition,budgetValue,status,plannerId,plannerName,visitorType)

    /**
     * visitorType comes first here but last in plannerDetailFragmentAction, so keep each order as
     * declared when editing either one.
     */
    public fun plannerReportFragmentAction(
      visitorType: PlannerVisitorType,
      position: Int,
      startDate: String,
      plannerId: String,
      dataCollectionStartDate: String,
    ): NavDirections =
        NavGraphDirections.plannerReportFragmentAction(visitorType,position,startDate,plannerId,dataCollectionStartDate)

    public fun recipientListNavigation(): NavDirections = NavGraphDirections.recipientListNavigation()

    public fun recipientsStatistics(
      campaignId: String,
      recipientsCount: Int,
      reportType: String,
      totalCount: String,
    ): NavDirections =
        NavGraphDirections.recipientsStatistics(campaignId,recipientsCount,reportType,totalCount)

    public fun selectSmsRecipientsNavigatorFragmentAction(): NavDirections =
        NavGraphDirections.selectSmsRecipientsNavigatorFragmentAction()

    public fun smsGatewayListAction(): NavDirections = NavGraphDirections.smsGatewayListAction()

    public fun smsPreviewFragment(): NavDirections = NavGraphDirections.smsPreviewFragment()

    public fun smsRecipientsFragmentAction(type: String): NavDirections =
        NavGraphDirections.smsRecipientsFragmentAction(type)

    /**
     * The empty-string default is the same value SmsSenderFragmentArgs uses when the campaignType
     * key is absent.
     */
    public fun smsSenderFragmentAction(campaignType: String = ""): NavDirections =
        NavGraphDirections.smsSenderFragmentAction(campaignType)

    /**
     * This function accepts a null CampaignDetailArgs, while whatsappDetailFragment requires a
     * non-null one.
     */
    public fun smscampaignDetailContainerFragmentAction(args: CampaignDetailArgs?):
        NavDirections = NavGraphDirections.smscampaignDetailContainerFragmentAction(args)

    /**
     * default is a soft keyword and needs backticks to be used as a parameter name. filterId and
     * criteria fall back to the defaults declared here when omitted.
     */
    public fun sortFieldAction(`default`: String, filterId: String? = "null", criteria: String? =
        "null"): NavDirections = NavGraphDirections.sortFieldAction(default,filterId,criteria)

    public fun tagsBottomSheetDialog(`data`: Int, module: String? = "null"): NavDirections =
        NavGraphDirections.tagsBottomSheetDialog(data,module)

    public fun toActionStateBottomSheet(actionData: ActionStateBottomSheet.ActionModel): NavDirections =
        NavGraphDirections.toActionStateBottomSheet(actionData)

    /**
     * campaignSource is the only nullable argument, so a campaign without a source can pass null
     * and everything else must be present.
     */
    public fun toEmailCampaignDetail(
      campaignId: String,
      campaignName: String,
      createdDate: String,
      createdTime: String,
      status: String,
      campaignSource: String?,
    ): NavDirections =
        NavGraphDirections.toEmailCampaignDetail(campaignId,campaignName,createdDate,createdTime,status,campaignSource)

    public fun toEmailContentPreview(previewUrl: String): NavDirections =
        NavGraphDirections.toEmailContentPreview(previewUrl)

    public fun toEmailDetail(): NavDirections = NavGraphDirections.toEmailDetail()

    public fun toFilterFragment(moduleName: String, details: FolderDetails?): NavDirections =
        NavGraphDirections.toFilterFragment(moduleName,details)

    /**
     * moduleName may be omitted, in which case an empty string is forwarded with selectedFolderId.
     */
    public fun toFolderListFragment(selectedFolderId: String, moduleName: String = ""): NavDirections =
        NavGraphDirections.toFolderListFragment(selectedFolderId,moduleName)

    public fun toJourneyDetail(
      journeyId: String,
      journeyName: String,
      createdDateISO: String,
      journeyVersion: Long,
      journeyStatus: String?,
      journeyType: String?,
    ): NavDirections =
        NavGraphDirections.toJourneyDetail(journeyId,journeyName,createdDateISO,journeyVersion,journeyStatus,journeyType)

    public fun toListDetail(
      listId: String,
      listName: String,
      listCreatedDate: String,
      listCreatedTime: String,
    ): NavDirections = NavGraphDirections.toListDetail(listId,listName,listCreatedDate,listCreatedTime)

    public fun toLocationStats(): NavDirections = NavGraphDirections.toLocationStats()

    public fun toLoginFragment(): NavDirections = NavGraphDirections.toLoginFragment()

    public fun toPrivacyAndSecurityFragment(): NavDirections = NavGraphDirections.toPrivacyAndSecurityFragment()

    public fun toProductStatFragment(): NavDirections = NavGraphDirections.toProductStatFragment()

    public fun toSearch(currentModule: SearchModule): NavDirections =
        NavGraphDirections.toSearch(currentModule)

    public fun toSegmentDetail(
      segmentId: String,
      segmentName: String,
      segmentCreatedDate: String,
      segmentCreatedTime: String,
    ): NavDirections = NavGraphDirections.toSegmentDetail(segmentId,segmentName,segmentCreatedDate,segmentCreatedTime)

    public fun toSettings(): NavDirections = NavGraphDirections.toSettings()

    public fun toSettingsDialog(): NavDirections = NavGraphDirections.toSettingsDialog()

    /**
     * data defaults to false, so callers that only rename the campaign pass just campName.
     */
    public fun updateSmsNameDialogAction(campName: String, `data`: Boolean = false): NavDirections =
        NavGraphDirections.updateSmsNameDialogAction(campName,data)

    public fun whatsAppContentFragmentAction(): NavDirections =
        NavGraphDirections.whatsAppContentFragmentAction()

    public fun whatsappDetailFragment(args: CampaignDetailArgs): NavDirections =
        NavGraphDirections.whatsappDetailFragment(args)

    public fun whatsappFullScreenContentAction(url: String, type: String): NavDirections =
        NavGraphDirections.whatsappFullScreenContentAction(url,type)
  }
}
