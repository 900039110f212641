package com.zoho.ma.viewpresenter.main

import com.zoho.ma.ActionStateBottomSheet
import com.zoho.ma.NavGraphDirections
import com.zoho.ma.data.folders.datamodel.FolderDetails
import com.zoho.ma.data.search.SearchModule
import com.zoho.ma.kmp.planner.PlannerVisitorType
import com.zoho.ma.viewpresenter.sms.CampaignDetailArgs

import t5.a0_2

/**
 * Holds no state and cannot be instantiated. Every function only forwards its arguments, in the
 * same order, to the NavGraphDirections function of the same name.
 */
class ShowMoreActionsBottomSheetFragmentDirections private constructor() {
  public companion object {
    public fun actionContactDetailFragmentSelf(
      leadId: String,
      back: Boolean,
      stageCount: Int,
    ): a0_2 = NavGraphDirections.actionContactDetailFragmentSelf(leadId, back, stageCount)

    public fun actionNotesListFragment(): a0_2 = NavGraphDirections.actionNotesListFragment()

    public fun addContacts(): a0_2 = NavGraphDirections.addContacts()

    public fun changeSubscriptionTypeAction(leadId: String, subscriptionType: String): a0_2 =
        NavGraphDirections.changeSubscriptionTypeAction(leadId, subscriptionType)

    public fun createSmsContentFragmentAction(): a0_2 = NavGraphDirections.createSmsContentFragmentAction()

    public fun filterBottomSheetAction(): a0_2 = NavGraphDirections.filterBottomSheetAction()

    public fun importContacts(): a0_2 = NavGraphDirections.importContacts()

    /**
     * The default for noteId is the four-character text "null", not a null reference, so a call
     * that omits it passes that string on.
     */
    public fun notesBottomSheetDialog(requestType: Int, noteId: String? = "null"): a0_2 =
        NavGraphDirections.notesBottomSheetDialog(requestType, noteId)

    public fun otherRecipientSelectFragmentAction(currentRecipient: String): a0_2 =
        NavGraphDirections.otherRecipientSelectFragmentAction(currentRecipient)

    public fun plannerBudgetFragmentAction(plannerId: String): a0_2 =
        NavGraphDirections.plannerBudgetFragmentAction(plannerId)

    /**
     * visitorType comes last here but first in plannerReportFragmentAction. Each order follows its
     * own graph function, not a common pattern.
     */
    public fun plannerDetailFragmentAction(
      stage: Int,
      plannerCreatedDate: Long,
      status: String,
      plannerId: String,
      plannerName: String,
      visitorType: PlannerVisitorType,
    ): a0_2 = NavGraphDirections.plannerDetailFragmentAction(stage, plannerCreatedDate, status,
        plannerId, plannerName, visitorType)

    /**
     * Arguments are positional and the three strings share one type. Swapping startDate, plannerId
     * or dataCollectionStartDate still compiles, so keep the order used by the NavGraphDirections
     * call.
     */
    public fun plannerReportFragmentAction(
      visitorType: PlannerVisitorType,
      stage: Int,
      startDate: String,
      plannerId: String,
      dataCollectionStartDate: String,
    ): a0_2 = NavGraphDirections.plannerReportFragmentAction(visitorType, stage, startDate, plannerId,
        dataCollectionStartDate)

    public fun recipientListNavigation(): a0_2 = NavGraphDirections.recipientListNavigation()

    /**
     * totalCount is passed as a String, not a number, while rippleScale is an Int.
     */
    public fun recipientsStatistics(
      campaignId: String,
      rippleScale: Int,
      reportType: String,
      totalCount: String,
    ): a0_2 = NavGraphDirections.recipientsStatistics(campaignId, rippleScale, reportType,
        totalCount)

    public fun selectSmsRecipientsNavigatorFragmentAction(): a0_2 =
        NavGraphDirections.selectSmsRecipientsNavigatorFragmentAction()

    public fun smsGatewayListAction(): a0_2 = NavGraphDirections.smsGatewayListAction()

    public fun smsPreviewFragment(): a0_2 = NavGraphDirections.smsPreviewFragment()

    public fun smsRecipientsFragmentAction(type: String): a0_2 =
        NavGraphDirections.smsRecipientsFragmentAction(type)

    public fun smsSenderFragmentAction(campaignType: String = ""): a0_2 =
        NavGraphDirections.smsSenderFragmentAction(campaignType)

    /**
     * args may be null here, while whatsappDetailFragment requires a non-null CampaignDetailArgs.
     */
    public fun smscampaignDetailContainerFragmentAction(args: CampaignDetailArgs?): a0_2 =
        NavGraphDirections.smscampaignDetailContainerFragmentAction(args)

    /**
     * sortOrder and selectedField also default to the text "null" rather than a null reference.
     * Only default has no fallback and must always be given.
     */
    public fun sortFieldAction(
      default: String,
      sortOrder: String? = "null",
      selectedField: String? = "null",
    ): a0_2 = NavGraphDirections.sortFieldAction(default, sortOrder, selectedField)

    /**
     * tagId likewise defaults to the text "null", not to a null reference.
     */
    public fun tagsBottomSheetDialog(index: Int, tagId: String? = "null"): a0_2 =
        NavGraphDirections.tagsBottomSheetDialog(index, tagId)

    public fun toActionStateBottomSheet(actionData: ActionStateBottomSheet.ActionModel): a0_2 =
        NavGraphDirections.toActionStateBottomSheet(actionData)

    /**
     * Only campaignType may be null. The other five values must always be supplied.
     */
    public fun toEmailCampaignDetail(
      campaignId: String,
      campaignName: String,
      createdDate: String,
      createdTime: String,
      status: String,
      campaignType: String?,
    ): a0_2 = NavGraphDirections.toEmailCampaignDetail(campaignId, campaignName, createdDate,
        createdTime, status, campaignType)

    public fun toEmailContentPreview(previewUrl: String): a0_2 =
        NavGraphDirections.toEmailContentPreview(previewUrl)

    public fun toEmailDetail(): a0_2 = NavGraphDirections.toEmailDetail()

    public fun toFilterFragment(moduleName: String, details: FolderDetails?): a0_2 =
        NavGraphDirections.toFilterFragment(moduleName, details)

    public fun toFolderListFragment(selectedFolderId: String, moduleName: String = ""): a0_2 =
        NavGraphDirections.toFolderListFragment(selectedFolderId, moduleName)

    /**
     * journeyCreated is a Long while createdDateISO is a String. Both describe creation and travel
     * separately.
     */
    public fun toJourneyDetail(
      journeyId: String,
      journeyName: String,
      createdDateISO: String,
      journeyCreated: Long,
      journeyType: String?,
      currentUser: String?,
    ): a0_2 = NavGraphDirections.toJourneyDetail(journeyId, journeyName, createdDateISO,
        journeyCreated, journeyType, currentUser)

    public fun toListDetail(
      listId: String,
      listName: String,
      listCreatedDate: String,
      listCreatedTime: String,
    ): a0_2 = NavGraphDirections.toListDetail(listId, listName, listCreatedDate, listCreatedTime)

    public fun toLocationStats(): a0_2 = NavGraphDirections.toLocationStats()

    public fun toLoginFragment(): a0_2 = NavGraphDirections.toLoginFragment()

    public fun toPrivacyAndSecurityFragment(): a0_2 = NavGraphDirections.toPrivacyAndSecurityFragment()

    public fun toProductStatFragment(): a0_2 = NavGraphDirections.toProductStatFragment()

    public fun toSearch(currentModule: SearchModule): a0_2 = NavGraphDirections.toSearch(currentModule)

    public fun toSegmentDetail(
      segmentId: String,
      segmentName: String,
      segmentCreatedDate: String,
      segmentCreatedTime: String,
    ): a0_2 = NavGraphDirections.toSegmentDetail(segmentId, segmentName, segmentCreatedDate,
        segmentCreatedTime)

    public fun toSettings(): a0_2 = NavGraphDirections.toSettings()

    public fun toSettingsDialog(): a0_2 = NavGraphDirections.toSettingsDialog()

    /**
     * Omitting create passes false.
     */
    public fun updateSmsNameDialogAction(campName: String, create: Boolean = false): a0_2 =
        NavGraphDirections.updateSmsNameDialogAction(campName, create)

    public fun whatsAppContentFragmentAction(): a0_2 = NavGraphDirections.whatsAppContentFragmentAction()

    public fun whatsappDetailFragment(args: CampaignDetailArgs): a0_2 =
        NavGraphDirections.whatsappDetailFragment(args)

    public fun whatsappFullScreenContentAction(url: String, type: String): a0_2 =
        NavGraphDirections.whatsappFullScreenContentAction(url, type)
  }
}
