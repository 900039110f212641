/*
 * Exposes the navigation actions reachable from the sort field list screen as factory calls. The
 * private constructor leaves the companion object as the only entry point. Each function forwards
 * its arguments unchanged and in the same order to the same-named function on NavGraphDirections
 * and returns the NavDirections it produces. A call here and the matching call on
 * NavGraphDirections therefore give the same result. A signature change on NavGraphDirections has
 * to be mirrored here, defaults included.
 */
package com.zoho.ma.viewpresenter.sort

import androidx.navigation.NavDirections

import com.zoho.ma.ActionStateBottomSheet
import com.zoho.ma.NavGraphDirections
import com.zoho.ma.data.folders.datamodel.FolderDetails
import com.zoho.ma.data.search.SearchModule
import com.zoho.ma.kmp.planner.PlannerVisitorType
import com.zoho.ma.viewpresenter.sms.CampaignDetailArgs

class SortFieldListFragmentV2Directions private constructor() {
  companion object {
    fun actionNotesListFragment(): NavDirections =
        NavGraphDirections.actionNotesListFragment()

    fun filterBottomSheetAction(): NavDirections =
        NavGraphDirections.filterBottomSheetAction()

    fun smsPreviewFragment(): NavDirections =
        NavGraphDirections.smsPreviewFragment()

    fun recipientListNavigation(): NavDirections =
        NavGraphDirections.recipientListNavigation()

    fun selectSmsRecipientsNavigatorFragmentAction(): NavDirections =
        NavGraphDirections.selectSmsRecipientsNavigatorFragmentAction()

    fun createSmsContentFragmentAction(): NavDirections =
        NavGraphDirections.createSmsContentFragmentAction()

    fun importContacts(): NavDirections =
        NavGraphDirections.importContacts()

    fun addContacts(): NavDirections =
        NavGraphDirections.addContacts()

    /**
     * Journey detail needs its id, its name, an ISO creation date string and a Long timestamp.
     * Only status and note may be null.
     */
    fun toJourneyDetail(
      journeyId: String,
      journeyName: String,
      createdDateISO: String,
      timestamp: Long,
      status: String?,
      note: String?
    ): NavDirections = NavGraphDirections.toJourneyDetail(
        journeyId,
        journeyName,
        createdDateISO,
        timestamp,
        status,
        note
    )

    /**
     * totalCount travels as a String even though index is an Int, so callers must format the count
     * themselves.
     */
    fun recipientsStatistics(
      campaignId: String,
      index: Int,
      reportType: String,
      totalCount: String
    ): NavDirections =
        NavGraphDirections.recipientsStatistics(campaignId, index, reportType, totalCount)

    /**
     * Takes the same three arguments as SortFieldListFragmentV2Args, with the same "null" string
     * defaults. Calling sortFieldAction("x") leaves sortBy and sortOrder as the string "null", not
     * a Kotlin null.
     */
    fun sortFieldAction(
      default: String,
      sortBy: String? = "null",
      sortOrder: String? = "null"
    ): NavDirections = NavGraphDirections.sortFieldAction(default, sortBy, sortOrder)

    fun whatsAppContentFragmentAction(): NavDirections =
        NavGraphDirections.whatsAppContentFragmentAction()

    fun changeSubscriptionTypeAction(leadId: String, subscriptionType: String): NavDirections =
        NavGraphDirections.changeSubscriptionTypeAction(leadId, subscriptionType)

    fun smsGatewayListAction(): NavDirections =
        NavGraphDirections.smsGatewayListAction()

    fun plannerBudgetFragmentAction(plannerId: String): NavDirections =
        NavGraphDirections.plannerBudgetFragmentAction(plannerId)

    /**
     * Here index comes first and visitorType comes last. plannerReportFragmentAction reverses
     * this, so positional calls must not be copied between the two.
     */
    fun plannerDetailFragmentAction(
      index: Int,
      time: Long,
      status: String,
      plannerId: String,
      plannerName: String,
      visitorType: PlannerVisitorType
    ): NavDirections = NavGraphDirections.plannerDetailFragmentAction(index, time, status, plannerId,
        plannerName, visitorType)

    /**
     * Here visitorType leads and index is second. The two date values are plain Strings, passed on
     * without parsing.
     */
    fun plannerReportFragmentAction(
      visitorType: PlannerVisitorType,
      index: Int,
      startDate: String,
      plannerId: String,
      dataCollectionStartDate: String
    ): NavDirections = NavGraphDirections.plannerReportFragmentAction(visitorType, index, startDate,
        plannerId, dataCollectionStartDate)

    fun actionContactDetailFragmentSelf(leadId: String, flag: Boolean, position: Int): NavDirections =
        NavGraphDirections.actionContactDetailFragmentSelf(leadId, flag, position)

    /**
     * Omitting campaignType passes an empty string on unchanged.
     */
    fun smsSenderFragmentAction(campaignType: String = ""): NavDirections =
        NavGraphDirections.smsSenderFragmentAction(campaignType)

    /**
     * details may be null, but moduleName may not.
     */
    fun toFilterFragment(moduleName: String, details: FolderDetails?): NavDirections =
        NavGraphDirections.toFilterFragment(moduleName, details)

    /**
     * Unlike whatsappDetailFragment, this action accepts a null CampaignDetailArgs.
     */
    fun smscampaignDetailContainerFragmentAction(args: CampaignDetailArgs?): NavDirections =
        NavGraphDirections.smscampaignDetailContainerFragmentAction(args)

    /**
     * Omitting name passes the string "null", not a null reference. notesBottomSheetDialog has the
     * same default.
     */
    fun tagsBottomSheetDialog(id: Int, name: String? = "null"): NavDirections =
        NavGraphDirections.tagsBottomSheetDialog(id, name)

    fun toListDetail(
      listId: String,
      listName: String,
      listCreatedDate: String,
      listCreatedTime: String
    ): NavDirections = NavGraphDirections.toListDetail(listId, listName, listCreatedDate, listCreatedTime)

    fun toActionStateBottomSheet(actionData: ActionStateBottomSheet.ActionModel): NavDirections =
        NavGraphDirections.toActionStateBottomSheet(actionData)

    fun toSettings(): NavDirections = NavGraphDirections.toSettings()

    fun toSegmentDetail(
      segmentId: String,
      segmentName: String,
      segmentCreatedDate: String,
      segmentCreatedTime: String
    ): NavDirections = NavGraphDirections.toSegmentDetail(segmentId, segmentName, segmentCreatedDate,
        segmentCreatedTime)

    fun smsRecipientsFragmentAction(type: String): NavDirections =
        NavGraphDirections.smsRecipientsFragmentAction(type)

    fun toEmailDetail(): NavDirections = NavGraphDirections.toEmailDetail()

    /**
     * When only campName is given, flag is false.
     */
    fun updateSmsNameDialogAction(campName: String, flag: Boolean = false): NavDirections =
        NavGraphDirections.updateSmsNameDialogAction(campName, flag)

    fun toProductStatFragment(): NavDirections = NavGraphDirections.toProductStatFragment()

    fun toPrivacyAndSecurityFragment(): NavDirections =
        NavGraphDirections.toPrivacyAndSecurityFragment()

    fun notesBottomSheetDialog(id: Int, name: String? = "null"): NavDirections =
        NavGraphDirections.notesBottomSheetDialog(id, name)

    fun toLocationStats(): NavDirections = NavGraphDirections.toLocationStats()

    fun otherRecipientSelectFragmentAction(currentRecipient: String): NavDirections =
        NavGraphDirections.otherRecipientSelectFragmentAction(currentRecipient)

    fun whatsappFullScreenContentAction(url: String, type: String): NavDirections =
        NavGraphDirections.whatsappFullScreenContentAction(url, type)

    fun whatsappDetailFragment(args: CampaignDetailArgs): NavDirections =
        NavGraphDirections.whatsappDetailFragment(args)

    fun toSearch(currentModule: SearchModule): NavDirections = NavGraphDirections.toSearch(currentModule)

    fun toEmailCampaignDetail(
      campaignId: String,
      campaignName: String,
      createdDate: String,
      createdTime: String,
      status: String,
      extra: String?
    ): NavDirections = NavGraphDirections.toEmailCampaignDetail(campaignId, campaignName, createdDate,
        createdTime, status, extra)

    fun toSettingsDialog(): NavDirections = NavGraphDirections.toSettingsDialog()

    fun toEmailContentPreview(previewUrl: String): NavDirections =
        NavGraphDirections.toEmailContentPreview(previewUrl)

    /**
     * selectedFolderId must always be supplied. moduleName defaults to an empty string.
     */
    fun toFolderListFragment(selectedFolderId: String, moduleName: String = ""): NavDirections =
        NavGraphDirections.toFolderListFragment(selectedFolderId, moduleName)

    fun toLoginFragment(): NavDirections = NavGraphDirections.toLoginFragment()
  }
}
