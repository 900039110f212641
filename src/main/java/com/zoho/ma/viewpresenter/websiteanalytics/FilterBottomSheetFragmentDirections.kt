package com.zoho.ma.viewpresenter.websiteanalytics

import com.zoho.ma.ActionStateBottomSheet
import com.zoho.ma.NavGraphDirections
import com.zoho.ma.data.folders.datamodel.FolderDetails
import com.zoho.ma.data.search.SearchModule
import com.zoho.ma.kmp.planner.PlannerVisitorType
import com.zoho.ma.viewpresenter.sms.CampaignDetailArgs
import t5.a0_2

/**
 * The constructor is private, so only the companion functions are used.
 */
class FilterBottomSheetFragmentDirections private constructor() {
  companion object {
    /**
     * Each function passes its arguments unchanged and in the same order to the NavGraphDirections
     * function of the same name.
     */
    fun actionContactDetailFragmentSelf(
      leadId: String,
      flag: Boolean,
      tabPosition: Int,
    ): a0_2 = NavGraphDirections.actionContactDetailFragmentSelf(leadId, flag, tabPosition)

    fun actionNotesListFragment(): a0_2 = NavGraphDirections.actionNotesListFragment()

    fun addContacts(): a0_2 = NavGraphDirections.addContacts()

    fun changeSubscriptionTypeAction(leadId: String, subscriptionType: String): a0_2 =
        NavGraphDirections.changeSubscriptionTypeAction(leadId, subscriptionType)

    fun createSmsContentFragmentAction(): a0_2 = NavGraphDirections.createSmsContentFragmentAction()

    fun filterBottomSheetAction(): a0_2 = NavGraphDirections.filterBottomSheetAction()

    fun importContacts(): a0_2 = NavGraphDirections.importContacts()

    /**
     * leadName defaults to the four-letter text "null", not a Kotlin null, so omitting it passes
     * that string on.
     */
    fun notesBottomSheetDialog(
      leadId: Int,
      leadName: String? = "null",
    ): a0_2 = NavGraphDirections.notesBottomSheetDialog(leadId, leadName)

    fun otherRecipientSelectFragmentAction(currentRecipient: String): a0_2 =
        NavGraphDirections.otherRecipientSelectFragmentAction(currentRecipient)

    fun plannerBudgetFragmentAction(plannerId: String): a0_2 =
        NavGraphDirections.plannerBudgetFragmentAction(plannerId)

    /**
     * visitorType comes last here but first in plannerReportFragmentAction; positional callers
     * must follow each signature. currencyCode is a Long while currencyPrecision is an Int.
     */
    fun plannerDetailFragmentAction(
      currencyPrecision: Int,
      currencyCode: Long,
      status: String,
      plannerId: String,
      plannerName: String,
      visitorType: PlannerVisitorType,
    ): a0_2 = NavGraphDirections.plannerDetailFragmentAction(currencyPrecision, currencyCode,
        status, plannerId, plannerName, visitorType)

    fun plannerReportFragmentAction(
      visitorType: PlannerVisitorType,
      currencyPrecision: Int,
      startDate: String,
      plannerId: String,
      dataCollectionStartDate: String,
    ): a0_2 = NavGraphDirections.plannerReportFragmentAction(visitorType, currencyPrecision,
        startDate, plannerId, dataCollectionStartDate)

    fun recipientListNavigation(): a0_2 = NavGraphDirections.recipientListNavigation()

    fun recipientsStatistics(
      campaignId: String,
      position: Int,
      reportType: String,
      totalCount: String,
    ): a0_2 = NavGraphDirections.recipientsStatistics(campaignId, position, reportType, totalCount)

    fun selectSmsRecipientsNavigatorFragmentAction(): a0_2 =
        NavGraphDirections.selectSmsRecipientsNavigatorFragmentAction()

    fun smsGatewayListAction(): a0_2 = NavGraphDirections.smsGatewayListAction()

    fun smsPreviewFragment(): a0_2 = NavGraphDirections.smsPreviewFragment()

    fun smsRecipientsFragmentAction(type: String): a0_2 =
        NavGraphDirections.smsRecipientsFragmentAction(type)

    /**
     * Omitting campaignType passes an empty string.
     */
    fun smsSenderFragmentAction(campaignType: String = ""): a0_2 =
        NavGraphDirections.smsSenderFragmentAction(campaignType)

    /**
     * Accepts null args, unlike whatsappDetailFragment, which requires a value.
     */
    fun smscampaignDetailContainerFragmentAction(args: CampaignDetailArgs?): a0_2 =
        NavGraphDirections.smscampaignDetailContainerFragmentAction(args)

    /**
     * order and currentSortField default to the text "null", not a Kotlin null; default has no
     * default value and must always be given.
     */
    fun sortFieldAction(
      default: String,
      order: String? = "null",
      currentSortField: String? = "null",
    ): a0_2 = NavGraphDirections.sortFieldAction(default, order, currentSortField)

    fun tagsBottomSheetDialog(
      leadId: Int,
      leadName: String? = "null",
    ): a0_2 = NavGraphDirections.tagsBottomSheetDialog(leadId, leadName)

    fun toActionStateBottomSheet(actionData: ActionStateBottomSheet.ActionModel): a0_2 =
        NavGraphDirections.toActionStateBottomSheet(actionData)

    fun toEmailCampaignDetail(
      campaignId: String,
      campaignName: String,
      createdDate: String,
      createdTime: String,
      status: String,
      campaignsDetails: String?,
    ): a0_2 = NavGraphDirections.toEmailCampaignDetail(campaignId, campaignName, createdDate,
        createdTime, status, campaignsDetails)

    fun toEmailContentPreview(previewUrl: String): a0_2 =
        NavGraphDirections.toEmailContentPreview(previewUrl)

    fun toEmailDetail(): a0_2 = NavGraphDirections.toEmailDetail()

    fun toFilterFragment(moduleName: String, details: FolderDetails?): a0_2 =
        NavGraphDirections.toFilterFragment(moduleName, details)

    /**
     * moduleName defaults to an empty string when omitted.
     */
    fun toFolderListFragment(selectedFolderId: String, moduleName: String = ""): a0_2 =
        NavGraphDirections.toFolderListFragment(selectedFolderId, moduleName)

    fun toJourneyDetail(
      journeyId: String,
      journeyName: String,
      createdDateISO: String,
      time: Long,
      campaignType: String?,
      dateInfo: String?,
    ): a0_2 = NavGraphDirections.toJourneyDetail(journeyId, journeyName, createdDateISO, time,
        campaignType, dateInfo)

    fun toListDetail(
      listId: String,
      listName: String,
      listCreatedDate: String,
      listCreatedTime: String,
    ): a0_2 = NavGraphDirections.toListDetail(listId, listName, listCreatedDate, listCreatedTime)

    fun toLocationStats(): a0_2 = NavGraphDirections.toLocationStats()

    fun toLoginFragment(): a0_2 = NavGraphDirections.toLoginFragment()

    fun toPrivacyAndSecurityFragment(): a0_2 = NavGraphDirections.toPrivacyAndSecurityFragment()

    fun toProductStatFragment(): a0_2 = NavGraphDirections.toProductStatFragment()

    fun toSearch(currentModule: SearchModule): a0_2 = NavGraphDirections.toSearch(currentModule)

    fun toSegmentDetail(
      segmentId: String,
      segmentName: String,
      segmentCreatedDate: String,
      segmentCreatedTime: String,
    ): a0_2 = NavGraphDirections.toSegmentDetail(segmentId, segmentName, segmentCreatedDate,
        segmentCreatedTime)

    fun toSettings(): a0_2 = NavGraphDirections.toSettings()

    fun toSettingsDialog(): a0_2 = NavGraphDirections.toSettingsDialog()

    /**
     * isMandatory defaults to false when omitted.
     */
    fun updateSmsNameDialogAction(campName: String, isMandatory: Boolean = false): a0_2 =
        NavGraphDirections.updateSmsNameDialogAction(campName, isMandatory)

    fun whatsAppContentFragmentAction(): a0_2 = NavGraphDirections.whatsAppContentFragmentAction()

    fun whatsappDetailFragment(args: CampaignDetailArgs): a0_2 =
        NavGraphDirections.whatsappDetailFragment(args)

    fun whatsappFullScreenContentAction(
      url: String,
      type: String,
    ): a0_2 = NavGraphDirections.whatsappFullScreenContentAction(url, type)
  }
}
