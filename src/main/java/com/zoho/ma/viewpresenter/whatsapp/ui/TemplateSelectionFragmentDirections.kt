/*
 * Builds NavDirections for a fixed set of navigation actions through companion functions. Each
 * function hands all its arguments, unchanged and in the same order, to the function of the same
 * name on NavGraphDirections and returns that result. The class keeps no state and adds no checks,
 * so destination choice and argument packing come only from NavGraphDirections. Defaults declared
 * here take effect only when a caller leaves out an argument, and in that case the default value
 * is what NavGraphDirections receives.
 */
package com.zoho.ma.viewpresenter.whatsapp.ui

import com.zoho.ma.ActionStateBottomSheet
import com.zoho.ma.NavGraphDirections
import com.zoho.ma.data.folders.datamodel.FolderDetails
import com.zoho.ma.data.search.SearchModule
import com.zoho.ma.kmp.planner.PlannerVisitorType
import com.zoho.ma.viewpresenter.sms.CampaignDetailArgs
import androidx.navigation.NavDirections

/**
 * The private constructor means instances cannot be created, so the companion functions are the
 * only way to use this class.
 */
class TemplateSelectionFragmentDirections private constructor() {
  companion object {
    fun actionContactDetailFragmentSelf(
      leadId: String,
      isFromMoreTab: Boolean,
      moduleType: Int,
    ): NavDirections = NavGraphDirections.actionContactDetailFragmentSelf(leadId,
        isFromMoreTab, moduleType)

    fun actionNotesListFragment(): NavDirections = NavGraphDirections.actionNotesListFragment()

    fun addContacts(): NavDirections = NavGraphDirections.addContacts()

    fun changeSubscriptionTypeAction(leadId: String, subscriptionType: String): NavDirections =
        NavGraphDirections.changeSubscriptionTypeAction(leadId, subscriptionType)

    fun createSmsContentFragmentAction(): NavDirections =
        NavGraphDirections.createSmsContentFragmentAction()

    fun filterBottomSheetAction(): NavDirections = NavGraphDirections.filterBottomSheetAction()

    fun importContacts(): NavDirections = NavGraphDirections.importContacts()

    /**
     * The default for notes is the four-letter text "null", not a Kotlin null, so a caller that
     * leaves notes out passes that string onward.
     */
    fun notesBottomSheetDialog(fieldIndex: Int, notes: String? = "null"): NavDirections =
        NavGraphDirections.notesBottomSheetDialog(fieldIndex, notes)

    fun otherRecipientSelectFragmentAction(currentRecipient: String): NavDirections =
        NavGraphDirections.otherRecipientSelectFragmentAction(currentRecipient)

    fun plannerBudgetFragmentAction(plannerId: String): NavDirections =
        NavGraphDirections.plannerBudgetFragmentAction(plannerId)

    /**
     * The parameter order here (dataType, startDateTime, status, plannerId, plannerName,
     * visitorType) is not the order used by plannerReportFragmentAction. Swapping status,
     * plannerId or plannerName still compiles because all three are String, so named arguments
     * help keep them apart.
     */
    fun plannerDetailFragmentAction(
      dataType: Int,
      startDateTime: Long,
      status: String,
      plannerId: String,
      plannerName: String,
      visitorType: PlannerVisitorType,
    ): NavDirections = NavGraphDirections.plannerDetailFragmentAction(dataType, startDateTime,
        status, plannerId, plannerName, visitorType)

    /**
     * visitorType comes first here, while plannerDetailFragmentAction takes it last. startDate,
     * plannerId and dataCollectionStartDate are all String, so passing them in the wrong order
     * compiles without error.
     */
    fun plannerReportFragmentAction(
      visitorType: PlannerVisitorType,
      dataType: Int,
      startDate: String,
      plannerId: String,
      dataCollectionStartDate: String,
    ): NavDirections = NavGraphDirections.plannerReportFragmentAction(visitorType, dataType, startDate,
        plannerId, dataCollectionStartDate)

    fun recipientListNavigation(): NavDirections = NavGraphDirections.recipientListNavigation()

    /**
     * topCount is an Int but totalCount is a String, and both are passed on as they are without
     * conversion.
     */
    fun recipientsStatistics(
      campaignId: String,
      topCount: Int,
      reportType: String,
      totalCount: String,
    ): NavDirections = NavGraphDirections.recipientsStatistics(campaignId, topCount,
        reportType, totalCount)

    fun selectSmsRecipientsNavigatorFragmentAction(): NavDirections =
        NavGraphDirections.selectSmsRecipientsNavigatorFragmentAction()

    fun smsGatewayListAction(): NavDirections = NavGraphDirections.smsGatewayListAction()

    fun smsPreviewFragment(): NavDirections = NavGraphDirections.smsPreviewFragment()

    fun smsRecipientsFragmentAction(type: String): NavDirections =
        NavGraphDirections.smsRecipientsFragmentAction(type)

    /**
     * If campaignType is left out, the empty string "" is passed on.
     */
    fun smsSenderFragmentAction(campaignType: String = ""): NavDirections =
        NavGraphDirections.smsSenderFragmentAction(campaignType)

    /**
     * args may be null here, while whatsappDetailFragment takes a non-null CampaignDetailArgs, so
     * callers of that action must provide a value.
     */
    fun smscampaignDetailContainerFragmentAction(args: CampaignDetailArgs?): NavDirections =
        NavGraphDirections.smscampaignDetailContainerFragmentAction(args)

    /**
     * default has no default value and must always be given. fieldName and parentId fall back to
     * the text "null" rather than a null reference.
     */
    fun sortFieldAction(
      default: String,
      fieldName: String? = "null",
      parentId: String? = "null",
    ): NavDirections = NavGraphDirections.sortFieldAction(default, fieldName, parentId)

    /**
     * Like notesBottomSheetDialog, leaving out tagsValue sends the string "null" along with
     * fieldIndex.
     */
    fun tagsBottomSheetDialog(fieldIndex: Int, tagsValue: String? = "null"): NavDirections =
        NavGraphDirections.tagsBottomSheetDialog(fieldIndex, tagsValue)

    fun toActionStateBottomSheet(actionData: ActionStateBottomSheet.ActionModel): NavDirections =
        NavGraphDirections.toActionStateBottomSheet(actionData)

    /**
     * Only renewalDate accepts null. The other five parameters are non-null Strings placed next to
     * each other, so their order must match what the destination expects.
     */
    fun toEmailCampaignDetail(
      campaignId: String,
      campaignName: String,
      createdDate: String,
      createdTime: String,
      status: String,
      renewalDate: String?,
    ): NavDirections = NavGraphDirections.toEmailCampaignDetail(campaignId, campaignName, createdDate,
        createdTime, status, renewalDate)

    fun toEmailContentPreview(previewUrl: String): NavDirections =
        NavGraphDirections.toEmailContentPreview(previewUrl)

    fun toEmailDetail(): NavDirections = NavGraphDirections.toEmailDetail()

    fun toFilterFragment(moduleName: String, details: FolderDetails?): NavDirections =
        NavGraphDirections.toFilterFragment(moduleName, details)

    /**
     * If moduleName is omitted it becomes "", while selectedFolderId must always be given.
     */
    fun toFolderListFragment(
      selectedFolderId: String,
      moduleName: String = "",
    ): NavDirections = NavGraphDirections.toFolderListFragment(selectedFolderId,
        moduleName)

    /**
     * journeyStartDate is a Long, but journeyStartTime and journeyRenewalDate are nullable
     * Strings. The first three parameters are non-null Strings, so their order matters.
     */
    fun toJourneyDetail(
      journeyId: String,
      journeyName: String,
      createdDateISO: String,
      journeyStartDate: Long,
      journeyStartTime: String?,
      journeyRenewalDate: String?,
    ): NavDirections = NavGraphDirections.toJourneyDetail(journeyId, journeyName, createdDateISO,
        journeyStartDate, journeyStartTime, journeyRenewalDate)

    fun toListDetail(
      listId: String,
      listName: String,
      listCreatedDate: String,
      listCreatedTime: String,
    ): NavDirections = NavGraphDirections.toListDetail(listId, listName, listCreatedDate,
        listCreatedTime)

    fun toLocationStats(): NavDirections = NavGraphDirections.toLocationStats()

    fun toLoginFragment(): NavDirections = NavGraphDirections.toLoginFragment()

    fun toPrivacyAndSecurityFragment(): NavDirections =
        NavGraphDirections.toPrivacyAndSecurityFragment()

    fun toProductStatFragment(): NavDirections = NavGraphDirections.toProductStatFragment()

    fun toSearch(currentModule: SearchModule): NavDirections = NavGraphDirections.toSearch(currentModule)

    fun toSegmentDetail(
      segmentId: String,
      segmentName: String,
      segmentCreatedDate: String,
      segmentCreatedTime: String,
    ): NavDirections = NavGraphDirections.toSegmentDetail(segmentId, segmentName,
        segmentCreatedDate, segmentCreatedTime)

    fun toSettings(): NavDirections = NavGraphDirections.toSettings()

    fun toSettingsDialog(): NavDirections = NavGraphDirections.toSettingsDialog()

    /**
     * isDraftType defaults to false, so a caller that gives only campName builds the non-draft
     * form of this action.
     */
    fun updateSmsNameDialogAction(campName: String, isDraftType: Boolean = false): NavDirections =
        NavGraphDirections.updateSmsNameDialogAction(campName, isDraftType)

    fun whatsAppContentFragmentAction(): NavDirections =
        NavGraphDirections.whatsAppContentFragmentAction()

    fun whatsappDetailFragment(args: CampaignDetailArgs): NavDirections =
        NavGraphDirections.whatsappDetailFragment(args)

    /**
     * url and type are both Strings and are passed in this order, so swapping them still compiles.
     */
    fun whatsappFullScreenContentAction(url: String, type: String): NavDirections =
        NavGraphDirections.whatsappFullScreenContentAction(url, type)
  }
}
