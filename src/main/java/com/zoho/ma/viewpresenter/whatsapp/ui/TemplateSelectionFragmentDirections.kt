package com.zoho.ma.viewpresenter.whatsapp.ui

import com.zoho.ma.ActionStateBottomSheet
import com.zoho.ma.NavGraphDirections
import com.zoho.ma.data.folders.datamodel.FolderDetails
import com.zoho.ma.data.search.SearchModule
import com.zoho.ma.kmp.planner.PlannerVisitorType
import com.zoho.ma.viewpresenter.sms.CampaignDetailArgs
import t5.a0_2

/**
 * The constructor is private, so this class is never instantiated and is used only through its
 * companion functions.
 */
class TemplateSelectionFragmentDirections private constructor() {
  /**
   * Every function passes its arguments unchanged and in the same order to the matching
   * NavGraphDirections function, so changing a parameter list there means changing it here too.
   */
  companion object {
    fun actionContactDetailFragmentSelf(
      leadId: String,
      isFromMoreTab: Boolean,
      moduleType: Int,
    ): a0_2 = NavGraphDirections.actionContactDetailFragmentSelf(leadId,
        isFromMoreTab, moduleType)

    fun actionNotesListFragment(): a0_2 = NavGraphDirections.actionNotesListFragment()

    fun addContacts(): a0_2 = NavGraphDirections.addContacts()

    fun changeSubscriptionTypeAction(leadId: String, subscriptionType: String): a0_2 =
        NavGraphDirections.changeSubscriptionTypeAction(leadId, subscriptionType)

    fun createSmsContentFragmentAction(): a0_2 =
        NavGraphDirections.createSmsContentFragmentAction()

    fun filterBottomSheetAction(): a0_2 = NavGraphDirections.filterBottomSheetAction()

    fun importContacts(): a0_2 = NavGraphDirections.importContacts()

    /**
     * The default is the four-character text "null", not a null reference, so a null check on the
     * received notes will not catch an omitted argument.
     */
    fun notesBottomSheetDialog(fieldIndex: Int, notes: String? = "null"): a0_2 =
        NavGraphDirections.notesBottomSheetDialog(fieldIndex, notes)

    fun otherRecipientSelectFragmentAction(currentRecipient: String): a0_2 =
        NavGraphDirections.otherRecipientSelectFragmentAction(currentRecipient)

    fun plannerBudgetFragmentAction(plannerId: String): a0_2 =
        NavGraphDirections.plannerBudgetFragmentAction(plannerId)

    fun plannerDetailFragmentAction(
      dataType: Int,
      startDateTime: Long,
      status: String,
      plannerId: String,
      plannerName: String,
      visitorType: PlannerVisitorType,
    ): a0_2 = NavGraphDirections.plannerDetailFragmentAction(dataType, startDateTime,
        status, plannerId, plannerName, visitorType)

    /**
     * The visitor type comes first here but last in plannerDetailFragmentAction, so callers
     * switching between the two must reorder their arguments.
     */
    fun plannerReportFragmentAction(
      visitorType: PlannerVisitorType,
      dataType: Int,
      startDate: String,
      plannerId: String,
      dataCollectionStartDate: String,
    ): a0_2 = NavGraphDirections.plannerReportFragmentAction(visitorType, dataType, startDate,
        plannerId, dataCollectionStartDate)

    fun recipientListNavigation(): a0_2 = NavGraphDirections.recipientListNavigation()

    fun recipientsStatistics(
      campaignId: String,
      topCount: Int,
      reportType: String,
      totalCount: String,
    ): a0_2 = NavGraphDirections.recipientsStatistics(campaignId, topCount,
        reportType, totalCount)

    fun selectSmsRecipientsNavigatorFragmentAction(): a0_2 =
        NavGraphDirections.selectSmsRecipientsNavigatorFragmentAction()

    fun smsGatewayListAction(): a0_2 = NavGraphDirections.smsGatewayListAction()

    fun smsPreviewFragment(): a0_2 = NavGraphDirections.smsPreviewFragment()

    fun smsRecipientsFragmentAction(type: String): a0_2 =
        NavGraphDirections.smsRecipientsFragmentAction(type)

    /**
     * Leaving out campaignType passes an empty string rather than null.
     */
    fun smsSenderFragmentAction(campaignType: String = ""): a0_2 =
        NavGraphDirections.smsSenderFragmentAction(campaignType)

    /**
     * This accepts null args, while whatsappDetailFragment requires a non-null CampaignDetailArgs.
     */
    fun smscampaignDetailContainerFragmentAction(args: CampaignDetailArgs?): a0_2 =
        NavGraphDirections.smscampaignDetailContainerFragmentAction(args)

    /**
     * Both defaults are the text "null", not null references; only `default` must always be
     * supplied.
     */
    fun sortFieldAction(
      default: String,
      fieldName: String? = "null",
      parentId: String? = "null",
    ): a0_2 = NavGraphDirections.sortFieldAction(default, fieldName, parentId)

    /**
     * As with notesBottomSheetDialog, leaving out tagsValue passes the text "null".
     */
    fun tagsBottomSheetDialog(fieldIndex: Int, tagsValue: String? = "null"): a0_2 =
        NavGraphDirections.tagsBottomSheetDialog(fieldIndex, tagsValue)

    fun toActionStateBottomSheet(actionData: ActionStateBottomSheet.ActionModel): a0_2 =
        NavGraphDirections.toActionStateBottomSheet(actionData)

    fun toEmailCampaignDetail(
      campaignId: String,
      campaignName: String,
      createdDate: String,
      createdTime: String,
      status: String,
      renewalDate: String?,
    ): a0_2 = NavGraphDirections.toEmailCampaignDetail(campaignId, campaignName, createdDate,
        createdTime, status, renewalDate)

    fun toEmailContentPreview(previewUrl: String): a0_2 =
        NavGraphDirections.toEmailContentPreview(previewUrl)

    fun toEmailDetail(): a0_2 = NavGraphDirections.toEmailDetail()

    fun toFilterFragment(moduleName: String, details: FolderDetails?): a0_2 =
        NavGraphDirections.toFilterFragment(moduleName, details)

    /**
     * moduleName defaults to an empty string, so only selectedFolderId is required.
     */
    fun toFolderListFragment(
      selectedFolderId: String,
      moduleName: String = "",
    ): a0_2 = NavGraphDirections.toFolderListFragment(selectedFolderId,
        moduleName)

    /**
     * journeyStartDate is a Long, while the start time and renewal date are nullable strings and
     * may be passed as null.
     */
    fun toJourneyDetail(
      journeyId: String,
      journeyName: String,
      createdDateISO: String,
      journeyStartDate: Long,
      journeyStartTime: String?,
      journeyRenewalDate: String?,
    ): a0_2 = NavGraphDirections.toJourneyDetail(journeyId, journeyName, createdDateISO,
        journeyStartDate, journeyStartTime, journeyRenewalDate)

    fun toListDetail(
      listId: String,
      listName: String,
      listCreatedDate: String,
      listCreatedTime: String,
    ): a0_2 = NavGraphDirections.toListDetail(listId, listName, listCreatedDate,
        listCreatedTime)

    fun toLocationStats(): a0_2 = NavGraphDirections.toLocationStats()

    fun toLoginFragment(): a0_2 = NavGraphDirections.toLoginFragment()

    fun toPrivacyAndSecurityFragment(): a0_2 =
        NavGraphDirections.toPrivacyAndSecurityFragment()

    fun toProductStatFragment(): a0_2 = NavGraphDirections.toProductStatFragment()

    fun toSearch(currentModule: SearchModule): a0_2 = NavGraphDirections.toSearch(currentModule)

    fun toSegmentDetail(
      segmentId: String,
      segmentName: String,
      segmentCreatedDate: String,
      segmentCreatedTime: String,
    ): a0_2 = NavGraphDirections.toSegmentDetail(segmentId, segmentName,
        segmentCreatedDate, segmentCreatedTime)

    fun toSettings(): a0_2 = NavGraphDirections.toSettings()

    fun toSettingsDialog(): a0_2 = NavGraphDirections.toSettingsDialog()

    /**
     * Leaving out isDraftType treats the campaign as not a draft.
     */
    fun updateSmsNameDialogAction(campName: String, isDraftType: Boolean = false): a0_2 =
        NavGraphDirections.updateSmsNameDialogAction(campName, isDraftType)

    fun whatsAppContentFragmentAction(): a0_2 =
        NavGraphDirections.whatsAppContentFragmentAction()

    fun whatsappDetailFragment(args: CampaignDetailArgs): a0_2 =
        NavGraphDirections.whatsappDetailFragment(args)

    fun whatsappFullScreenContentAction(url: String, type: String): a0_2 =
        NavGraphDirections.whatsappFullScreenContentAction(url, type)
  }
}
