/*
 * Supplies NavDirections factories for navigations that start from the initial download screen.
 * Every factory but one forwards its arguments unchanged to the matching NavGraphDirections
 * function, so those targets and argument rules live in the shared graph directions.
 * actionInitialDownloadFragmentToDashboardFragmentV2 instead wraps a single action ID with no
 * arguments. Callers pass the returned NavDirections to a NavController, which reads the action ID
 * and argument bundle from it. Nothing is kept between calls.
 */
package com.zoho.ma.viewpresenter

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zoho.ma.NavGraphDirections
import com.zoho.ma.R
import com.zoho.ma.ActionStateBottomSheet
import com.zoho.ma.data.folders.datamodel.FolderDetails
import com.zoho.ma.data.search.SearchModule
import com.zoho.ma.kmp.planner.PlannerVisitorType
import com.zoho.ma.viewpresenter.sms.CampaignDetailArgs

/**
 * The private constructor leaves only the companion functions, so this type is never instantiated.
 */
public class InitialDownloadFragmentDirections private constructor() {
  public companion object {
    /**
     * Like the other no-argument factories below, it returns whatever NavGraphDirections builds,
     * with no bundle added here.
     */
    public fun actionNotesListFragment(): NavDirections =
        NavGraphDirections.actionNotesListFragment()

    public fun plannerReportFragmentAction(
      visitorType: PlannerVisitorType,
      status: Int,
      startDate: String,
      plannerId: String,
      dataCollectionStartDate: String,
    ): NavDirections = NavGraphDirections.plannerReportFragmentAction(visitorType, status,
        startDate, plannerId, dataCollectionStartDate)

    /**
     * Leaving out recId passes the four-character text "null", not a Kotlin null; callers that
     * mean no record must pass null themselves.
     */
    public fun notesBottomSheetDialog(
      moduleId: Int,
      recId: String? = "null",
    ): NavDirections = NavGraphDirections.notesBottomSheetDialog(moduleId, recId)

    /**
     * Same default as notesBottomSheetDialog: recId falls back to the text "null".
     */
    public fun tagsBottomSheetDialog(
      moduleId: Int,
      recId: String? = "null",
    ): NavDirections = NavGraphDirections.tagsBottomSheetDialog(moduleId, recId)

    public fun toSettingsDialog(): NavDirections = NavGraphDirections.toSettingsDialog()

    /**
     * Only default is required; customViewId and sortOrder both fall back to the text "null" when
     * omitted, so a call with only default still sends three string arguments.
     */
    public fun sortFieldAction(
      default: String,
      customViewId: String? = "null",
      sortOrder: String? = "null",
    ): NavDirections = NavGraphDirections.sortFieldAction(default, customViewId, sortOrder)

    /**
     * The only factory built here: ActionOnlyNavDirections carries the action ID and an empty
     * argument bundle, so the dashboard screen receives no arguments from this path.
     */
    public fun actionInitialDownloadFragmentToDashboardFragmentV2(): NavDirections =
        ActionOnlyNavDirections(R.id.action_initialDownloadFragment_to_dashboardFragmentV2)

    public fun createSmsContentFragmentAction(): NavDirections =
        NavGraphDirections.createSmsContentFragmentAction()

    public fun otherRecipientSelectFragmentAction(currentRecipient: String): NavDirections =
        NavGraphDirections.otherRecipientSelectFragmentAction(currentRecipient)

    public fun smsPreviewFragment(): NavDirections = NavGraphDirections.smsPreviewFragment()

    public fun selectSmsRecipientsNavigatorFragmentAction(): NavDirections =
        NavGraphDirections.selectSmsRecipientsNavigatorFragmentAction()

    public fun recipientsStatistics(
      campaignId: String,
      position: Int,
      reportType: String,
      totalCount: String,
    ): NavDirections = NavGraphDirections.recipientsStatistics(campaignId, position, reportType,
        totalCount)

    public fun whatsAppContentFragmentAction(): NavDirections =
        NavGraphDirections.whatsAppContentFragmentAction()

    public fun smsRecipientsFragmentAction(type: String): NavDirections =
        NavGraphDirections.smsRecipientsFragmentAction(type)

    /**
     * A call with only campName passes false for isSent.
     */
    public fun updateSmsNameDialogAction(campName: String, isSent: Boolean = false): NavDirections =
        NavGraphDirections.updateSmsNameDialogAction(campName, isSent)

    public fun recipientListNavigation(): NavDirections = NavGraphDirections.recipientListNavigation()

    public fun filterBottomSheetAction(): NavDirections = NavGraphDirections.filterBottomSheetAction()

    public fun whatsappFullScreenContentAction(url: String, type: String): NavDirections =
        NavGraphDirections.whatsappFullScreenContentAction(url, type)

    /**
     * args must be non-null here, while smscampaignDetailContainerFragmentAction accepts a null
     * CampaignDetailArgs.
     */
    public fun whatsappDetailFragment(args: CampaignDetailArgs): NavDirections =
        NavGraphDirections.whatsappDetailFragment(args)

    /**
     * Arguments are forwarded positionally in declared order, so swapping status and plannerId,
     * both Strings, would compile but send the wrong values.
     */
    public fun plannerDetailFragmentAction(
      reportStartDate: Int,
      reportEndDate: Long,
      status: String,
      plannerId: String,
      plannerName: String,
      visitorType: PlannerVisitorType,
    ): NavDirections = NavGraphDirections.plannerDetailFragmentAction(reportStartDate, reportEndDate,
        status, plannerId, plannerName, visitorType)

    public fun actionContactDetailFragmentSelf(
      leadId: String,
      isFromModuleList: Boolean,
      moduleName: Int,
    ): NavDirections = NavGraphDirections.actionContactDetailFragmentSelf(leadId,
        isFromModuleList, moduleName)

    /**
     * details may be null; moduleName may not.
     */
    public fun toFilterFragment(moduleName: String, details: FolderDetails?): NavDirections =
        NavGraphDirections.toFilterFragment(moduleName, details)

    public fun importContacts(): NavDirections = NavGraphDirections.importContacts()

    /**
     * Omitting campaignType sends an empty string rather than null.
     */
    public fun smsSenderFragmentAction(campaignType: String = ""): NavDirections =
        NavGraphDirections.smsSenderFragmentAction(campaignType)

    public fun toListDetail(
      listId: String,
      listName: String,
      listCreatedDate: String,
      listCreatedTime: String,
    ): NavDirections = NavGraphDirections.toListDetail(listId, listName, listCreatedDate,
        listCreatedTime)

    /**
     * activityState is the only nullable argument; MainActivity.handleIntent passes null for it,
     * along with an empty created date and time.
     */
    public fun toEmailCampaignDetail(
      campaignId: String,
      campaignName: String,
      createdDate: String,
      createdTime: String,
      status: String,
      activityState: String?,
    ): NavDirections = NavGraphDirections.toEmailCampaignDetail(campaignId, campaignName,
        createdDate, createdTime, status, activityState)

    /**
     * module and activityState may be null; exited is a Long and is forwarded as is.
     */
    public fun toJourneyDetail(
      journeyId: String,
      journeyName: String,
      createdDateISO: String,
      exited: Long,
      module: String?,
      activityState: String?,
    ): NavDirections = NavGraphDirections.toJourneyDetail(journeyId, journeyName, createdDateISO,
        exited, module, activityState)

    public fun smsGatewayListAction(): NavDirections = NavGraphDirections.smsGatewayListAction()

    public fun smscampaignDetailContainerFragmentAction(args: CampaignDetailArgs?): NavDirections =
        NavGraphDirections.smscampaignDetailContainerFragmentAction(args)

    public fun plannerBudgetFragmentAction(plannerId: String): NavDirections =
        NavGraphDirections.plannerBudgetFragmentAction(plannerId)

    public fun addContacts(): NavDirections = NavGraphDirections.addContacts()

    public fun toActionStateBottomSheet(actionData: ActionStateBottomSheet.ActionModel): NavDirections =
        NavGraphDirections.toActionStateBottomSheet(actionData)

    public fun toEmailContentPreview(previewUrl: String): NavDirections =
        NavGraphDirections.toEmailContentPreview(previewUrl)

    public fun toSegmentDetail(
      segmentId: String,
      segmentName: String,
      segmentCreatedDate: String,
      segmentCreatedTime: String,
    ): NavDirections = NavGraphDirections.toSegmentDetail(segmentId, segmentName,
        segmentCreatedDate, segmentCreatedTime)

    public fun toLoginFragment(): NavDirections = NavGraphDirections.toLoginFragment()

    public fun toLocationStats(): NavDirections = NavGraphDirections.toLocationStats()

    public fun toPrivacyAndSecurityFragment(): NavDirections =
        NavGraphDirections.toPrivacyAndSecurityFragment()

    /**
     * moduleName defaults to an empty string while selectedFolderId is required.
     */
    public fun toFolderListFragment(selectedFolderId: String, moduleName: String = ""): NavDirections =
        NavGraphDirections.toFolderListFragment(selectedFolderId, moduleName)

    public fun toEmailDetail(): NavDirections = NavGraphDirections.toEmailDetail()

    public fun toProductStatFragment(): NavDirections = NavGraphDirections.toProductStatFragment()

    /**
     * The SearchModule value is forwarded unchanged.
     */
    public fun toSearch(currentModule: SearchModule): NavDirections =
        NavGraphDirections.toSearch(currentModule)

    public fun changeSubscriptionTypeAction(leadId: String, subscriptionType: String): NavDirections =
        NavGraphDirections.changeSubscriptionTypeAction(leadId, subscriptionType)

    public fun toSettings(): NavDirections = NavGraphDirections.toSettings()
  }
}
