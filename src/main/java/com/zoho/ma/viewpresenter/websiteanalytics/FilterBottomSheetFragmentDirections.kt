/*
 * Exposes the navigation graph's global actions under this bottom sheet's name. Each function
 * passes its arguments, in the same order, to the like-named NavGraphDirections function and
 * returns the NavDirections it builds. Nothing is stored or computed here. Calling a function only
 * builds the directions object, which must then be handed to a NavController to move. Default
 * values declared below fill in omitted arguments before they are forwarded.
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
 * The private constructor blocks instances, so every action is reached through the companion, as
 * in FilterBottomSheetFragmentDirections.filterBottomSheetAction().
 */
class FilterBottomSheetFragmentDirections private constructor() {
  companion object {
    /**
     * leadId is a String here and in changeSubscriptionTypeAction, but an Int in
     * notesBottomSheetDialog and tagsBottomSheetDialog, so an ID may need converting between these
     * actions.
     */
    fun actionContactDetailFragmentSelf(
      leadId: String,
      flag: Boolean,
      tabPosition: Int,
    ): NavDirections = NavGraphDirections.actionContactDetailFragmentSelf(leadId, flag, tabPosition)

    fun actionNotesListFragment(): NavDirections = NavGraphDirections.actionNotesListFragment()

    fun addContacts(): NavDirections = NavGraphDirections.addContacts()

    fun changeSubscriptionTypeAction(leadId: String, subscriptionType: String): NavDirections =
        NavGraphDirections.changeSubscriptionTypeAction(leadId, subscriptionType)

    fun createSmsContentFragmentAction(): NavDirections = NavGraphDirections.createSmsContentFragmentAction()

    fun filterBottomSheetAction(): NavDirections = NavGraphDirections.filterBottomSheetAction()

    fun importContacts(): NavDirections = NavGraphDirections.importContacts()

    /**
     * The default for leadName is the four-character text "null", not a null reference, so an
     * omitted name arrives as that literal string; the order and currentSortField defaults of
     * sortFieldAction behave the same way.
     */
    fun notesBottomSheetDialog(
      leadId: Int,
      leadName: String? = "null",
    ): NavDirections = NavGraphDirections.notesBottomSheetDialog(leadId, leadName)

    fun otherRecipientSelectFragmentAction(currentRecipient: String): NavDirections =
        NavGraphDirections.otherRecipientSelectFragmentAction(currentRecipient)

    fun plannerBudgetFragmentAction(plannerId: String): NavDirections =
        NavGraphDirections.plannerBudgetFragmentAction(plannerId)

    /**
     * This action takes visitorType last, while plannerReportFragmentAction takes it first, so
     * named arguments keep callers of the two from mixing up the order.
     */
    fun plannerDetailFragmentAction(
      currencyPrecision: Int,
      currencyCode: Long,
      status: String,
      plannerId: String,
      plannerName: String,
      visitorType: PlannerVisitorType,
    ): NavDirections = NavGraphDirections.plannerDetailFragmentAction(currencyPrecision, currencyCode,
        status, plannerId, plannerName, visitorType)

    fun plannerReportFragmentAction(
      visitorType: PlannerVisitorType,
      currencyPrecision: Int,
      startDate: String,
      plannerId: String,
      dataCollectionStartDate: String,
    ): NavDirections = NavGraphDirections.plannerReportFragmentAction(visitorType, currencyPrecision,
        startDate, plannerId, dataCollectionStartDate)

    fun recipientListNavigation(): NavDirections = NavGraphDirections.recipientListNavigation()

    /**
     * totalCount is a String, not a number, so the caller must turn a count into text before this
     * call.
     */
    fun recipientsStatistics(
      campaignId: String,
      position: Int,
      reportType: String,
      totalCount: String,
    ): NavDirections = NavGraphDirections.recipientsStatistics(campaignId, position, reportType, totalCount)

    fun selectSmsRecipientsNavigatorFragmentAction(): NavDirections =
        NavGraphDirections.selectSmsRecipientsNavigatorFragmentAction()

    fun smsGatewayListAction(): NavDirections = NavGraphDirections.smsGatewayListAction()

    fun smsPreviewFragment(): NavDirections = NavGraphDirections.smsPreviewFragment()

    fun smsRecipientsFragmentAction(type: String): NavDirections =
        NavGraphDirections.smsRecipientsFragmentAction(type)

    /**
     * campaignType can be omitted, and then its declared default is what gets forwarded.
     */
    fun smsSenderFragmentAction(campaignType: String = ""): NavDirections =
        NavGraphDirections.smsSenderFragmentAction(campaignType)

    /**
     * args may be null here, whereas whatsappDetailFragment requires a non-null
     * CampaignDetailArgs.
     */
    fun smscampaignDetailContainerFragmentAction(args: CampaignDetailArgs?): NavDirections =
        NavGraphDirections.smscampaignDetailContainerFragmentAction(args)

    fun sortFieldAction(
      default: String,
      order: String? = "null",
      currentSortField: String? = "null",
    ): NavDirections = NavGraphDirections.sortFieldAction(default, order, currentSortField)

    fun tagsBottomSheetDialog(
      leadId: Int,
      leadName: String? = "null",
    ): NavDirections = NavGraphDirections.tagsBottomSheetDialog(leadId, leadName)

    fun toActionStateBottomSheet(actionData: ActionStateBottomSheet.ActionModel): NavDirections =
        NavGraphDirections.toActionStateBottomSheet(actionData)

    /**
     * campaignsDetails is the only nullable argument; the other five Strings must be supplied.
     */
    fun toEmailCampaignDetail(
      campaignId: String,
      campaignName: String,
      createdDate: String,
      createdTime: String,
      status: String,
      campaignsDetails: String?,
    ): NavDirections = NavGraphDirections.toEmailCampaignDetail(campaignId, campaignName, createdDate,
        createdTime, status, campaignsDetails)

    fun toEmailContentPreview(previewUrl: String): NavDirections =
        NavGraphDirections.toEmailContentPreview(previewUrl)

    fun toEmailDetail(): NavDirections = NavGraphDirections.toEmailDetail()

    /**
     * details is nullable, so callers may pass null instead of a FolderDetails.
     */
    fun toFilterFragment(moduleName: String, details: FolderDetails?): NavDirections =
        NavGraphDirections.toFilterFragment(moduleName, details)

    /**
     * Only selectedFolderId is required; moduleName can be omitted and then takes its declared
     * default.
     */
    fun toFolderListFragment(selectedFolderId: String, moduleName: String = ""): NavDirections =
        NavGraphDirections.toFolderListFragment(selectedFolderId, moduleName)

    /**
     * campaignType and dateInfo are nullable; journeyId, journeyName, createdDateISO and time are
     * required.
     */
    fun toJourneyDetail(
      journeyId: String,
      journeyName: String,
      createdDateISO: String,
      time: Long,
      campaignType: String?,
      dateInfo: String?,
    ): NavDirections = NavGraphDirections.toJourneyDetail(journeyId, journeyName, createdDateISO, time,
        campaignType, dateInfo)

    fun toListDetail(
      listId: String,
      listName: String,
      listCreatedDate: String,
      listCreatedTime: String,
    ): NavDirections = NavGraphDirections.toListDetail(listId, listName, listCreatedDate, listCreatedTime)

    fun toLocationStats(): NavDirections = NavGraphDirections.toLocationStats()

    fun toLoginFragment(): NavDirections = NavGraphDirections.toLoginFragment()

    fun toPrivacyAndSecurityFragment(): NavDirections = NavGraphDirections.toPrivacyAndSecurityFragment()

    fun toProductStatFragment(): NavDirections = NavGraphDirections.toProductStatFragment()

    fun toSearch(currentModule: SearchModule): NavDirections = NavGraphDirections.toSearch(currentModule)

    fun toSegmentDetail(
      segmentId: String,
      segmentName: String,
      segmentCreatedDate: String,
      segmentCreatedTime: String,
    ): NavDirections = NavGraphDirections.toSegmentDetail(segmentId, segmentName, segmentCreatedDate,
        segmentCreatedTime)

    fun toSettings(): NavDirections = NavGraphDirections.toSettings()

    fun toSettingsDialog(): NavDirections = NavGraphDirections.toSettingsDialog()

    /**
     * isMandatory defaults to false when only campName is given.
     */
    fun updateSmsNameDialogAction(campName: String, isMandatory: Boolean = false): NavDirections =
        NavGraphDirections.updateSmsNameDialogAction(campName, isMandatory)

    fun whatsAppContentFragmentAction(): NavDirections = NavGraphDirections.whatsAppContentFragmentAction()

    fun whatsappDetailFragment(args: CampaignDetailArgs): NavDirections =
        NavGraphDirections.whatsappDetailFragment(args)

    /**
     * url and type are passed through with no validation in this function.
     */
    fun whatsappFullScreenContentAction(
      url: String,
      type: String,
    ): NavDirections = NavGraphDirections.whatsappFullScreenContentAction(url, type)
  }
}
