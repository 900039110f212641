/*
 * Gives the dashboard screen its own set of navigation entry points. Each function forwards its
 * arguments unchanged, in the same order, to the function of the same name on NavGraphDirections
 * and returns the NavDirections that call yields. Nothing is stored and the calls need no order;
 * the result is the kind of value NavController.navigate accepts. Defaults declared here are
 * applied before forwarding, so any defaults on the shared side never come into play for these
 * calls.
 */
package com.zoho.ma.viewpresenter.dashboard

import androidx.navigation.NavDirections
import com.zoho.ma.ActionStateBottomSheet
import com.zoho.ma.NavGraphDirections
import com.zoho.ma.data.folders.datamodel.FolderDetails
import com.zoho.ma.data.search.SearchModule
import com.zoho.ma.kmp.planner.PlannerVisitorType
import com.zoho.ma.viewpresenter.sms.CampaignDetailArgs

/**
 * The private constructor blocks instances, so the functions are reached only through the
 * companion, as in DashboardFragmentDirections.addContacts().
 */
public class DashboardFragmentDirections private constructor() {
  public companion object {
    /**
     * All three arguments are required and forwarded as given; there are no defaults to fall back
     * on.
     */
    public fun actionContactDetailFragmentSelf(
      leadId: String,
      isFromDetail: Boolean,
      rvPos: Int,
    ): NavDirections = NavGraphDirections.actionContactDetailFragmentSelf(leadId, isFromDetail,
        rvPos)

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

    /**
     * Omitting title passes the four-character text "null", not a Kotlin null, so the destination
     * receives a non-null string; pass null explicitly to send no title.
     */
    public fun notesBottomSheetDialog(recordId: Int, title: String? = "null"): NavDirections =
        NavGraphDirections.notesBottomSheetDialog(recordId, title)

    public
        fun otherRecipientSelectFragmentAction(currentRecipient: String): NavDirections =
        NavGraphDirections.otherRecipientSelectFragmentAction(currentRecipient)

    public fun plannerBudgetFragmentAction(plannerId: String): NavDirections =
        NavGraphDirections.plannerBudgetFragmentAction(plannerId)

    /**
     * Values pass through positionally, so this order must match
     * NavGraphDirections.plannerDetailFragmentAction exactly. Note that dataCollectionEndDate is
     * an Int, comes first and differs in type from the Long dataCollectionStartDate.
     */
    public fun plannerDetailFragmentAction(
      dataCollectionEndDate: Int,
      dataCollectionStartDate: Long,
      status: String,
      plannerId: String,
      plannerName: String,
      visitorType: PlannerVisitorType,
    ): NavDirections =
        NavGraphDirections.plannerDetailFragmentAction(dataCollectionEndDate,
        dataCollectionStartDate, status, plannerId, plannerName, visitorType)

    /**
     * Unlike plannerDetailFragmentAction, visitorType comes first and both data collection dates
     * are Strings. The order must still match the forwarded call exactly.
     */
    public fun plannerReportFragmentAction(
      visitorType: PlannerVisitorType,
      dataCollectionEndDate: Int,
      startDate: String,
      plannerId: String,
      dataCollectionStartDate: String,
    ): NavDirections =
        NavGraphDirections.plannerReportFragmentAction(visitorType, dataCollectionEndDate,
        startDate, plannerId, dataCollectionStartDate)

    public fun recipientListNavigation(): NavDirections =
        NavGraphDirections.recipientListNavigation()

    public fun recipientsStatistics(
      campaignId: String,
      pastFlag: Int,
      reportType: String,
      totalCount: String,
    ): NavDirections =
        NavGraphDirections.recipientsStatistics(campaignId, pastFlag, reportType, totalCount)

    public fun selectSmsRecipientsNavigatorFragmentAction(): NavDirections =
        NavGraphDirections.selectSmsRecipientsNavigatorFragmentAction()

    public fun smsGatewayListAction(): NavDirections = NavGraphDirections.smsGatewayListAction()

    public fun smsPreviewFragment(): NavDirections = NavGraphDirections.smsPreviewFragment()

    public
        fun smsRecipientsFragmentAction(type: String): NavDirections =
        NavGraphDirections.smsRecipientsFragmentAction(type)

    public
        /**
         * With no argument, campaignType is the empty string, and that is what gets forwarded.
         */
        fun smsSenderFragmentAction(campaignType: String = ""): NavDirections =
        NavGraphDirections.smsSenderFragmentAction(campaignType)

    /**
     * args is nullable here, whereas whatsappDetailFragment requires a non-null
     * CampaignDetailArgs.
     */
    public fun smscampaignDetailContainerFragmentAction(args: CampaignDetailArgs?):
        NavDirections = NavGraphDirections.smscampaignDetailContainerFragmentAction(args)

    /**
     * Only default must be given. sortOrder and sortBy fall back to the text "null" when omitted,
     * so sortFieldAction("name") forwards ("name", "null", "null").
     */
    public fun sortFieldAction(
      default: String,
      sortOrder: String? = "null",
      sortBy: String? = "null",
    ): NavDirections = NavGraphDirections.sortFieldAction(default, sortOrder, sortBy)

    /**
     * title has the same "null" text default as notesBottomSheetDialog.
     */
    public fun tagsBottomSheetDialog(recordId: Int, title: String? = "null"): NavDirections =
        NavGraphDirections.tagsBottomSheetDialog(recordId, title)

    public fun toActionStateBottomSheet(actionData: ActionStateBottomSheet.ActionModel): NavDirections =
        NavGraphDirections.toActionStateBottomSheet(actionData)

    /**
     * campaignsubject is the only nullable argument, so a missing subject may be sent as null
     * while the other five must be non-null strings.
     */
    public fun toEmailCampaignDetail(
      campaignId: String,
      campaignName: String,
      createdDate: String,
      createdTime: String,
      status: String,
      campaignsubject: String?,
    ): NavDirections =
        NavGraphDirections.toEmailCampaignDetail(campaignId, campaignName, createdDate, createdTime,
        status, campaignsubject)

    public fun toEmailContentPreview(previewUrl: String): NavDirections =
        NavGraphDirections.toEmailContentPreview(previewUrl)

    public fun toEmailDetail(): NavDirections = NavGraphDirections.toEmailDetail()

    public fun toFilterFragment(moduleName: String, folders: FolderDetails?): NavDirections =
        NavGraphDirections.toFilterFragment(moduleName, folders)

    /**
     * moduleName defaults to an empty string, so toFolderListFragment("42") forwards ("42", "").
     */
    public fun toFolderListFragment(selectedFolderId: String, moduleName: String = ""):
        NavDirections = NavGraphDirections.toFolderListFragment(selectedFolderId,
        moduleName)

    /**
     * Unlike the list and segment routes, the time here is a Long, and category and subject may be
     * null.
     */
    public fun toJourneyDetail(
      journeyId: String,
      journeyName: String,
      createdDateISO: String,
      time: Long,
      category: String?,
      subject: String?,
    ): NavDirections =
        NavGraphDirections.toJourneyDetail(journeyId, journeyName, createdDateISO, time, category,
        subject)

    public fun toListDetail(
      listId: String,
      listName: String,
      listCreatedDate: String,
      listCreatedTime: String,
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
      segmentCreatedTime: String,
    ): NavDirections = NavGraphDirections.toSegmentDetail(segmentId, segmentName,
        segmentCreatedDate, segmentCreatedTime)

    public fun toSettings(): NavDirections = NavGraphDirections.toSettings()

    public fun toSettingsDialog(): NavDirections = NavGraphDirections.toSettingsDialog()

    /**
     * isSendNow defaults to false, so callers that omit it forward false.
     */
    public fun updateSmsNameDialogAction(campName: String, isSendNow: Boolean = false):
        NavDirections = NavGraphDirections.updateSmsNameDialogAction(campName, isSendNow)

    public fun whatsAppContentFragmentAction(): NavDirections =
        NavGraphDirections.whatsAppContentFragmentAction()

    public fun whatsappDetailFragment(args: CampaignDetailArgs): NavDirections =
        NavGraphDirections.whatsappDetailFragment(args)

    public fun whatsappFullScreenContentAction(url: String, type: String): NavDirections =
        NavGraphDirections.whatsappFullScreenContentAction(url, type)
  }
}
