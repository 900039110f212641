/*
 * Provides navigation actions for the screen that warns about a missing SMS gateway. Each function
 * builds a NavDirections object by passing its arguments unchanged to the function of the same
 * name on NavGraphDirections. No state is kept and no call order is required: callers pick a
 * function, get a NavDirections back and start the navigation themselves. Because every function
 * only delegates, the destination, argument bundle and action id all come from NavGraphDirections.
 * Any default argument values declared here are applied before the call is passed on.
 */
package com.zoho.ma.viewpresenter.sms.ui

import androidx.annotation.CheckResult
import androidx.navigation.NavDirections
import com.zoho.ma.ActionStateBottomSheet
import com.zoho.ma.NavGraphDirections
import com.zoho.ma.data.folders.datamodel.FolderDetails
import com.zoho.ma.data.search.SearchModule
import com.zoho.ma.kmp.planner.PlannerVisitorType
import com.zoho.ma.viewpresenter.sms.CampaignDetailArgs

/**
 * The private constructor blocks instances, so every action is reached only through the companion
 * object, for example NoGatewayWarningFragmentDirections.toSettings().
 */
class NoGatewayWarningFragmentDirections private constructor() {
  companion object {
    @CheckResult
    public fun filterBottomSheetAction(): NavDirections = NavGraphDirections.filterBottomSheetAction()

    /**
     * When selectedSortField or sortOrder is left out, the four-character text "null" is passed
     * on, not a null reference, so sortFieldAction("name") passes ("name", "null", "null").
     */
    @CheckResult
    public fun sortFieldAction(
      default: String,
      selectedSortField: String? = "null",
      sortOrder: String? = "null",
    ): NavDirections = NavGraphDirections.sortFieldAction(default,
        selectedSortField, sortOrder)

    @CheckResult
    public fun toActionStateBottomSheet(actionData: ActionStateBottomSheet.ActionModel):
        NavDirections = NavGraphDirections.toActionStateBottomSheet(actionData)

    /**
     * details may be null and is passed on as is; moduleName has no default and must be supplied.
     */
    @CheckResult
    public fun toFilterFragment(moduleName: String, details: FolderDetails?): NavDirections =
        NavGraphDirections.toFilterFragment(moduleName, details)

    /**
     * Leaving out moduleName passes an empty string, so toFolderListFragment("12") passes ("12",
     * "").
     */
    @CheckResult
    public fun toFolderListFragment(selectedFolderId: String, moduleName: String = ""):
        NavDirections = NavGraphDirections.toFolderListFragment(selectedFolderId, moduleName)

    @CheckResult
    public fun toSearch(currentModule: SearchModule): NavDirections =
        NavGraphDirections.toSearch(currentModule)

    @CheckResult
    public fun toSettings(): NavDirections = NavGraphDirections.toSettings()

    @CheckResult
    public fun toLoginFragment(): NavDirections = NavGraphDirections.toLoginFragment()

    @CheckResult
    public fun toProductStatFragment(): NavDirections = NavGraphDirections.toProductStatFragment()

    @CheckResult
    public fun toPrivacyAndSecurityFragment(): NavDirections = NavGraphDirections.toPrivacyAndSecurityFragment()

    @CheckResult
    public fun toSettingsDialog(): NavDirections = NavGraphDirections.toSettingsDialog()

    @CheckResult
    public fun toEmailDetail(): NavDirections = NavGraphDirections.toEmailDetail()

    @CheckResult
    public fun toEmailContentPreview(previewUrl: String): NavDirections =
        NavGraphDirections.toEmailContentPreview(previewUrl)

    /**
     * The six values are passed on in this exact order, and campaignType is the only nullable one.
     * Swapping two String arguments at a call site would still compile but send the wrong values.
     */
    @CheckResult
    public fun toEmailCampaignDetail(
      campaignId: String,
      campaignName: String,
      createdDate: String,
      createdTime: String,
      status: String,
      campaignType: String?,
    ): NavDirections = NavGraphDirections.toEmailCampaignDetail(campaignId,
        campaignName, createdDate, createdTime, status, campaignType)

    @CheckResult
    public fun actionContactDetailFragmentSelf(
      leadId: String,
      isNotificationContact: Boolean,
      dialTactTaskId: Int,
    ): NavDirections = NavGraphDirections.actionContactDetailFragmentSelf(leadId,
        isNotificationContact, dialTactTaskId)

    @CheckResult
    public fun actionNotesListFragment(): NavDirections = NavGraphDirections.actionNotesListFragment()

    /**
     * As with sortFieldAction, an omitted module becomes the text "null", so
     * tagsBottomSheetDialog(5) passes (5, "null"); notesBottomSheetDialog below does the same.
     */
    @CheckResult
    public fun tagsBottomSheetDialog(id: Int, module: String? = "null"): NavDirections =
        NavGraphDirections.tagsBottomSheetDialog(id, module)

    @CheckResult
    public fun notesBottomSheetDialog(id: Int, module: String? = "null"): NavDirections =
        NavGraphDirections.notesBottomSheetDialog(id, module)

    @CheckResult
    public fun toListDetail(
      listId: String,
      listName: String,
      listCreatedDate: String,
      listCreatedTime: String,
    ): NavDirections = NavGraphDirections.toListDetail(listId, listName, listCreatedDate,
        listCreatedTime)

    @CheckResult
    public fun toSegmentDetail(
      segmentId: String,
      segmentName: String,
      segmentCreatedDate: String,
      segmentCreatedTime: String,
    ): NavDirections = NavGraphDirections.toSegmentDetail(segmentId, segmentName,
        segmentCreatedDate, segmentCreatedTime)

    /**
     * totalRecipients is a Long and createdDateISO a String, and neither is checked or converted
     * here. status and campaignName may be null.
     */
    @CheckResult
    public fun toJourneyDetail(
      journeyId: String,
      journeyName: String,
      createdDateISO: String,
      totalRecipients: Long,
      status: String?,
      campaignName: String?,
    ): NavDirections = NavGraphDirections.toJourneyDetail(journeyId, journeyName,
        createdDateISO, totalRecipients, status, campaignName)

    /**
     * isEdit defaults to false, so updateSmsNameDialogAction("Promo") passes ("Promo", false).
     */
    @CheckResult
    public fun updateSmsNameDialogAction(campName: String, isEdit: Boolean = false): NavDirections =
        NavGraphDirections.updateSmsNameDialogAction(campName, isEdit)

    /**
     * Calling this with no argument passes an empty campaignType.
     */
    @CheckResult
    public fun smsSenderFragmentAction(campaignType: String = ""): NavDirections =
        NavGraphDirections.smsSenderFragmentAction(campaignType)

    @CheckResult
    public fun smsRecipientsFragmentAction(type: String): NavDirections =
        NavGraphDirections.smsRecipientsFragmentAction(type)

    @CheckResult
    public fun createSmsContentFragmentAction(): NavDirections =
        NavGraphDirections.createSmsContentFragmentAction()

    /**
     * args may be null here, while whatsappDetailFragment further down requires a non-null
     * CampaignDetailArgs.
     */
    @CheckResult
    public fun smscampaignDetailContainerFragmentAction(args: CampaignDetailArgs?): NavDirections =
        NavGraphDirections.smscampaignDetailContainerFragmentAction(args)

    @CheckResult
    public fun otherRecipientSelectFragmentAction(currentRecipient: String): NavDirections =
        NavGraphDirections.otherRecipientSelectFragmentAction(currentRecipient)

    @CheckResult
    public fun changeSubscriptionTypeAction(leadId: String, subscriptionType: String): NavDirections =
        NavGraphDirections.changeSubscriptionTypeAction(leadId, subscriptionType)

    /**
     * targetType is an Int but totalCount is a String; all four values go through unchanged in
     * this order.
     */
    @CheckResult
    public fun recipientsStatistics(
      campaignId: String,
      targetType: Int,
      reportType: String,
      totalCount: String,
    ): NavDirections = NavGraphDirections.recipientsStatistics(campaignId, targetType, reportType,
        totalCount)

    @CheckResult
    public fun selectSmsRecipientsNavigatorFragmentAction(): NavDirections =
        NavGraphDirections.selectSmsRecipientsNavigatorFragmentAction()

    @CheckResult
    public fun recipientListNavigation(): NavDirections = NavGraphDirections.recipientListNavigation()

    @CheckResult
    public fun addContacts(): NavDirections = NavGraphDirections.addContacts()

    @CheckResult
    public fun importContacts(): NavDirections = NavGraphDirections.importContacts()

    @CheckResult
    public fun smsGatewayListAction(): NavDirections = NavGraphDirections.smsGatewayListAction()

    @CheckResult
    public fun smsPreviewFragment(): NavDirections = NavGraphDirections.smsPreviewFragment()

    @CheckResult
    public fun plannerReportFragmentAction(
      visitorType: PlannerVisitorType,
      pageIndex: Int,
      startDate: String,
      plannerId: String,
      dataCollectionStartDate: String,
    ): NavDirections = NavGraphDirections.plannerReportFragmentAction(visitorType,
        pageIndex, startDate, plannerId, dataCollectionStartDate)

    /**
     * Unlike plannerReportFragmentAction, pageIndex comes first here and visitorType last, and the
     * start is a Long fromDateLong rather than a String date. Argument lists therefore cannot be
     * copied between the two calls.
     */
    @CheckResult
    public fun plannerDetailFragmentAction(
      pageIndex: Int,
      fromDateLong: Long,
      status: String,
      plannerId: String,
      plannerName: String,
      visitorType: PlannerVisitorType,
    ): NavDirections = NavGraphDirections.plannerDetailFragmentAction(pageIndex, fromDateLong,
        status, plannerId, plannerName, visitorType)

    @CheckResult
    public fun plannerBudgetFragmentAction(plannerId: String): NavDirections =
        NavGraphDirections.plannerBudgetFragmentAction(plannerId)

    @CheckResult
    public fun toLocationStats(): NavDirections = NavGraphDirections.toLocationStats()

    @CheckResult
    public fun whatsappDetailFragment(args: CampaignDetailArgs): NavDirections =
        NavGraphDirections.whatsappDetailFragment(args)

    @CheckResult
    public fun whatsAppContentFragmentAction(): NavDirections =
        NavGraphDirections.whatsAppContentFragmentAction()

    /**
     * Both url and type are required Strings, passed on in this order with no checks.
     */
    @CheckResult
    public fun whatsappFullScreenContentAction(url: String, type: String): NavDirections =
        NavGraphDirections.whatsappFullScreenContentAction(url, type)
  }
}
