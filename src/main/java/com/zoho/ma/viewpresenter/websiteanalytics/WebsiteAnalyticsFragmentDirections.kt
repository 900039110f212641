package com.zoho.ma.viewpresenter.websiteanalytics

import com.zoho.ma.ActionStateBottomSheet
import com.zoho.ma.NavGraphDirections
import com.zoho.ma.data.folders.datamodel.FolderDetails
import com.zoho.ma.data.search.SearchModule
import com.zoho.ma.kmp.planner.PlannerVisitorType
import com.zoho.ma.viewpresenter.sms.CampaignDetailArgs
import t5.a0_2

/**
 * Holds no state and cannot be instantiated. Every action forwards unchanged to
 * NavGraphDirections, so this fragment offers only the graph-wide actions and none of its own.
 */
public class WebsiteAnalyticsFragmentDirections private constructor() {
  public companion object {
    public fun actionNotesListFragment(): a0_2 = NavGraphDirections.actionNotesListFragment()

    public fun addContacts(): a0_2 = NavGraphDirections.addContacts()

    public fun changeSubscriptionTypeAction(leadId: String, subscriptionType: String): a0_2 =
        NavGraphDirections.changeSubscriptionTypeAction(leadId, subscriptionType)

    public fun createSmsContentFragmentAction(): a0_2 =
        NavGraphDirections.createSmsContentFragmentAction()

    public fun filterBottomSheetAction(): a0_2 = NavGraphDirections.filterBottomSheetAction()

    public fun importContacts(): a0_2 = NavGraphDirections.importContacts()

    /**
     * Omitting notes passes the four-character string "null", not a Kotlin null, so a receiver
     * must compare against that text.
     */
    public fun notesBottomSheetDialog(previousFragmentID: Int, notes: String? = "null"): a0_2 =
        NavGraphDirections.notesBottomSheetDialog(previousFragmentID, notes)

    public fun otherRecipientSelectFragmentAction(currentRecipient: String): a0_2 =
        NavGraphDirections.otherRecipientSelectFragmentAction(currentRecipient)

    public fun plannerBudgetFragmentAction(plannerId: String): a0_2 =
        NavGraphDirections.plannerBudgetFragmentAction(plannerId)

    /**
     * Arguments are forwarded by position. status, plannerId and plannerName are all Strings, so
     * mixing up their order still compiles.
     */
    public fun plannerDetailFragmentAction(
      position: Int,
      monthInMillis: Long,
      status: String,
      plannerId: String,
      plannerName: String,
      visitorType: PlannerVisitorType,
    ): a0_2 = NavGraphDirections.plannerDetailFragmentAction(position, monthInMillis, status,
        plannerId, plannerName, visitorType)

    /**
     * startDate and dataCollectionStartDate are both Strings, so swapping them still compiles.
     */
    public fun plannerReportFragmentAction(
      visitorType: PlannerVisitorType,
      selectedPosition: Int,
      startDate: String,
      plannerId: String,
      dataCollectionStartDate: String,
    ): a0_2 = NavGraphDirections.plannerReportFragmentAction(visitorType, selectedPosition,
        startDate, plannerId, dataCollectionStartDate)

    public fun recipientListNavigation(): a0_2 = NavGraphDirections.recipientListNavigation()

    public fun recipientsStatistics(
      campaignId: String,
      type: Int,
      reportType: String,
      totalCount: String,
    ): a0_2 = NavGraphDirections.recipientsStatistics(campaignId, type, reportType,
        totalCount)

    public fun selectSmsRecipientsNavigatorFragmentAction(): a0_2 =
        NavGraphDirections.selectSmsRecipientsNavigatorFragmentAction()

    public fun smsGatewayListAction(): a0_2 = NavGraphDirections.smsGatewayListAction()

    public fun smsPreviewFragment(): a0_2 = NavGraphDirections.smsPreviewFragment()

    public fun smsRecipientsFragmentAction(type: String): a0_2 =
        NavGraphDirections.smsRecipientsFragmentAction(type)

    /**
     * Omitting campaignType passes an empty string, because the parameter cannot be null.
     */
    public fun smsSenderFragmentAction(campaignType: String = ""): a0_2 =
        NavGraphDirections.smsSenderFragmentAction(campaignType)

    /**
     * smsModel may be null here, whereas whatsappDetailFragment requires non-null
     * CampaignDetailArgs.
     */
    public fun smscampaignDetailContainerFragmentAction(smsModel: CampaignDetailArgs?): a0_2 =
        NavGraphDirections.smscampaignDetailContainerFragmentAction(smsModel)

    /**
     * As with notes, omitting selectedTags passes the string "null", not null.
     */
    public fun tagsBottomSheetDialog(previousFragmentID: Int, selectedTags: String? = "null"): a0_2 =
        NavGraphDirections.tagsBottomSheetDialog(previousFragmentID, selectedTags)

    public fun toActionStateBottomSheet(actionData: ActionStateBottomSheet.ActionModel): a0_2 =
        NavGraphDirections.toActionStateBottomSheet(actionData)

    public fun toEmailCampaignDetail(
      campaignId: String,
      campaignName: String,
      createdDate: String,
      createdTime: String,
      status: String,
      originalOpenRate: String?,
    ): a0_2 = NavGraphDirections.toEmailCampaignDetail(campaignId, campaignName, createdDate,
        createdTime, status, originalOpenRate)

    public fun toEmailContentPreview(previewUrl: String): a0_2 =
        NavGraphDirections.toEmailContentPreview(previewUrl)

    public fun toEmailDetail(): a0_2 = NavGraphDirections.toEmailDetail()

    public fun toFilterFragment(moduleName: String, folderDetails: FolderDetails?): a0_2 =
        NavGraphDirections.toFilterFragment(moduleName, folderDetails)

    /**
     * moduleName defaults to an empty string, while selectedFolderId has no default and must
     * always be given.
     */
    public fun toFolderListFragment(selectedFolderId: String, moduleName: String = ""): a0_2 =
        NavGraphDirections.toFolderListFragment(selectedFolderId, moduleName)

    /**
     * status and source may be null; the other arguments may not.
     */
    public fun toJourneyDetail(
      journeyId: String,
      journeyName: String,
      createdDateISO: String,
      version: Long,
      status: String?,
      source: String?,
    ): a0_2 = NavGraphDirections.toJourneyDetail(journeyId, journeyName, createdDateISO, version,
        status, source)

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
     * isDuplicate is false when omitted.
     */
    public fun updateSmsNameDialogAction(campName: String, isDuplicate: Boolean = false):
        a0_2 = NavGraphDirections.updateSmsNameDialogAction(campName, isDuplicate)

    public fun whatsAppContentFragmentAction(): a0_2 = NavGraphDirections.whatsAppContentFragmentAction()

    public fun whatsappDetailFragment(args: CampaignDetailArgs): a0_2 =
        NavGraphDirections.whatsappDetailFragment(args)

    public fun whatsappFullScreenContentAction(url: String, type: String): a0_2 =
        NavGraphDirections.whatsappFullScreenContentAction(url, type)

    /**
     * Both optional sources default to the string "null", not null; only default must be given.
     */
    public fun sortFieldAction(
      default: String,
      source: String? = "null",
      dataSource: String? = "null",
    ): a0_2 = NavGraphDirections.sortFieldAction(default, source, dataSource)

    public fun actionContactDetailFragmentSelf(
      leadId: String,
      isFromFavorite: Boolean,
      originalPos: Int,
    ): a0_2 = NavGraphDirections.actionContactDetailFragmentSelf(leadId, isFromFavorite,
        originalPos)
  }
}
