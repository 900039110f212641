/*
 * Gives the website analytics screen navigation directions by forwarding each call to the matching
 * NavGraphDirections function. This lets destinations of the shared graph be reached through this
 * screen's own directions type. Every function passes its arguments through in the same order and
 * returns the NavDirections it gets back, with no added logic. The only behaviour decided here is
 * the default values, which apply when a caller omits an argument.
 */
package com.zoho.ma.viewpresenter.websiteanalytics

import com.zoho.ma.ActionStateBottomSheet
import com.zoho.ma.NavGraphDirections
import com.zoho.ma.data.folders.datamodel.FolderDetails
import com.zoho.ma.data.search.SearchModule
import com.zoho.ma.kmp.planner.PlannerVisitorType
import com.zoho.ma.viewpresenter.sms.CampaignDetailArgs
import androidx.navigation.NavDirections

/**
 * The private constructor means the type is never instantiated; callers use the companion
 * functions, as in WebsiteAnalyticsFragmentDirections.toSettings().
 */
public class WebsiteAnalyticsFragmentDirections private constructor() {
  public companion object {
    /**
     * Functions without parameters, like this one, return the graph's direction unchanged and add
     * no arguments of their own.
     */
    public fun actionNotesListFragment(): NavDirections = NavGraphDirections.actionNotesListFragment()

    public fun addContacts(): NavDirections = NavGraphDirections.addContacts()

    /**
     * Both parameters are Strings passed positionally, so swapping leadId and subscriptionType at
     * a call site would still compile.
     */
    public fun changeSubscriptionTypeAction(leadId: String, subscriptionType: String): NavDirections =
        NavGraphDirections.changeSubscriptionTypeAction(leadId, subscriptionType)

    public fun createSmsContentFragmentAction(): NavDirections =
        NavGraphDirections.createSmsContentFragmentAction()

    public fun filterBottomSheetAction(): NavDirections = NavGraphDirections.filterBottomSheetAction()

    public fun importContacts(): NavDirections = NavGraphDirections.importContacts()

    /**
     * The default is the four-character string "null", not Kotlin null, so omitting notes sends
     * that text; pass null explicitly to send a real null.
     */
    public fun notesBottomSheetDialog(previousFragmentID: Int, notes: String? = "null"): NavDirections =
        NavGraphDirections.notesBottomSheetDialog(previousFragmentID, notes)

    public fun otherRecipientSelectFragmentAction(currentRecipient: String): NavDirections =
        NavGraphDirections.otherRecipientSelectFragmentAction(currentRecipient)

    public fun plannerBudgetFragmentAction(plannerId: String): NavDirections =
        NavGraphDirections.plannerBudgetFragmentAction(plannerId)

    /**
     * Four of these six parameters are Strings, so the compiler cannot catch callers that mix up
     * their order.
     */
    public fun plannerDetailFragmentAction(
      position: Int,
      monthInMillis: Long,
      status: String,
      plannerId: String,
      plannerName: String,
      visitorType: PlannerVisitorType,
    ): NavDirections = NavGraphDirections.plannerDetailFragmentAction(position, monthInMillis, status,
        plannerId, plannerName, visitorType)

    /**
     * visitorType comes first here but last in plannerDetailFragmentAction, so the two planner
     * actions differ in parameter order.
     */
    public fun plannerReportFragmentAction(
      visitorType: PlannerVisitorType,
      selectedPosition: Int,
      startDate: String,
      plannerId: String,
      dataCollectionStartDate: String,
    ): NavDirections = NavGraphDirections.plannerReportFragmentAction(visitorType, selectedPosition,
        startDate, plannerId, dataCollectionStartDate)

    public fun recipientListNavigation(): NavDirections = NavGraphDirections.recipientListNavigation()

    /**
     * totalCount is a String, not a number, and is forwarded exactly as given.
     */
    public fun recipientsStatistics(
      campaignId: String,
      type: Int,
      reportType: String,
      totalCount: String,
    ): NavDirections = NavGraphDirections.recipientsStatistics(campaignId, type, reportType,
        totalCount)

    public fun selectSmsRecipientsNavigatorFragmentAction(): NavDirections =
        NavGraphDirections.selectSmsRecipientsNavigatorFragmentAction()

    public fun smsGatewayListAction(): NavDirections = NavGraphDirections.smsGatewayListAction()

    public fun smsPreviewFragment(): NavDirections = NavGraphDirections.smsPreviewFragment()

    public fun smsRecipientsFragmentAction(type: String): NavDirections =
        NavGraphDirections.smsRecipientsFragmentAction(type)

    /**
     * Omitting campaignType sends an empty string rather than null.
     */
    public fun smsSenderFragmentAction(campaignType: String = ""): NavDirections =
        NavGraphDirections.smsSenderFragmentAction(campaignType)

    /**
     * smsModel may be null and is forwarded as is, so the receiving destination has to handle the
     * null case.
     */
    public fun smscampaignDetailContainerFragmentAction(smsModel: CampaignDetailArgs?): NavDirections =
        NavGraphDirections.smscampaignDetailContainerFragmentAction(smsModel)

    /**
     * Same default as notesBottomSheetDialog: omitted selectedTags become the literal string
     * "null".
     */
    public fun tagsBottomSheetDialog(previousFragmentID: Int, selectedTags: String? = "null"): NavDirections =
        NavGraphDirections.tagsBottomSheetDialog(previousFragmentID, selectedTags)

    public fun toActionStateBottomSheet(actionData: ActionStateBottomSheet.ActionModel): NavDirections =
        NavGraphDirections.toActionStateBottomSheet(actionData)

    /**
     * Only originalOpenRate is nullable; the other five strings are required.
     */
    public fun toEmailCampaignDetail(
      campaignId: String,
      campaignName: String,
      createdDate: String,
      createdTime: String,
      status: String,
      originalOpenRate: String?,
    ): NavDirections = NavGraphDirections.toEmailCampaignDetail(campaignId, campaignName, createdDate,
        createdTime, status, originalOpenRate)

    public fun toEmailContentPreview(previewUrl: String): NavDirections =
        NavGraphDirections.toEmailContentPreview(previewUrl)

    public fun toEmailDetail(): NavDirections = NavGraphDirections.toEmailDetail()

    /**
     * folderDetails may be null, while moduleName may not.
     */
    public fun toFilterFragment(moduleName: String, folderDetails: FolderDetails?): NavDirections =
        NavGraphDirections.toFilterFragment(moduleName, folderDetails)

    /**
     * moduleName defaults to an empty string, so a call with only selectedFolderId is valid.
     */
    public fun toFolderListFragment(selectedFolderId: String, moduleName: String = ""): NavDirections =
        NavGraphDirections.toFolderListFragment(selectedFolderId, moduleName)

    /**
     * version is a Long, and status and source are nullable; journeyId, journeyName and
     * createdDateISO are required.
     */
    public fun toJourneyDetail(
      journeyId: String,
      journeyName: String,
      createdDateISO: String,
      version: Long,
      status: String?,
      source: String?,
    ): NavDirections = NavGraphDirections.toJourneyDetail(journeyId, journeyName, createdDateISO, version,
        status, source)

    /**
     * All four list details are required Strings, forwarded in the order id, name, date, time.
     */
    public fun toListDetail(
      listId: String,
      listName: String,
      listCreatedDate: String,
      listCreatedTime: String,
    ): NavDirections = NavGraphDirections.toListDetail(listId, listName, listCreatedDate, listCreatedTime)

    public fun toLocationStats(): NavDirections = NavGraphDirections.toLocationStats()

    public fun toLoginFragment(): NavDirections = NavGraphDirections.toLoginFragment()

    public fun toPrivacyAndSecurityFragment(): NavDirections = NavGraphDirections.toPrivacyAndSecurityFragment()

    public fun toProductStatFragment(): NavDirections = NavGraphDirections.toProductStatFragment()

    public fun toSearch(currentModule: SearchModule): NavDirections = NavGraphDirections.toSearch(currentModule)

    /**
     * Same shape as toListDetail, for segments: id, name, created date, created time, all
     * required.
     */
    public fun toSegmentDetail(
      segmentId: String,
      segmentName: String,
      segmentCreatedDate: String,
      segmentCreatedTime: String,
    ): NavDirections = NavGraphDirections.toSegmentDetail(segmentId, segmentName, segmentCreatedDate,
        segmentCreatedTime)

    public fun toSettings(): NavDirections = NavGraphDirections.toSettings()

    public fun toSettingsDialog(): NavDirections = NavGraphDirections.toSettingsDialog()

    /**
     * isDuplicate defaults to false, so a call with only campName sends false.
     */
    public fun updateSmsNameDialogAction(campName: String, isDuplicate: Boolean = false):
        NavDirections = NavGraphDirections.updateSmsNameDialogAction(campName, isDuplicate)

    public fun whatsAppContentFragmentAction(): NavDirections = NavGraphDirections.whatsAppContentFragmentAction()

    /**
     * Unlike smscampaignDetailContainerFragmentAction, args here cannot be null.
     */
    public fun whatsappDetailFragment(args: CampaignDetailArgs): NavDirections =
        NavGraphDirections.whatsappDetailFragment(args)

    /**
     * url and type are both Strings, so the compiler does not check their order at the call site.
     */
    public fun whatsappFullScreenContentAction(url: String, type: String): NavDirections =
        NavGraphDirections.whatsappFullScreenContentAction(url, type)

    /**
     * default is required, while source and dataSource each default to the string "null" when
     * omitted.
     */
    public fun sortFieldAction(
      default: String,
      source: String? = "null",
      dataSource: String? = "null",
    ): NavDirections = NavGraphDirections.sortFieldAction(default, source, dataSource)

    /**
     * leadId, isFromFavorite and originalPos are passed positionally to the graph action of the
     * same name.
     */
    public fun actionContactDetailFragmentSelf(
      leadId: String,
      isFromFavorite: Boolean,
      originalPos: Int,
    ): NavDirections = NavGraphDirections.actionContactDetailFragmentSelf(leadId, isFromFavorite,
        originalPos)
  }
}
