/*
 * Gives the privacy and security screen its navigation directions by passing each call straight to
 * the same-named function on NavGraphDirections, so the screen can use the graph's shared actions.
 * Each method builds a NavDirections value from its arguments and returns it without keeping any
 * state, and the caller hands that value to a navigation controller. Calls have no required order,
 * because nothing is shared between them. Default values declared here are filled in before the
 * call is forwarded, so a caller that leaves out an argument sends these defaults to
 * NavGraphDirections.
 */
package com.zoho.ma.viewpresenter.settings

import androidx.navigation.NavDirections
import com.zoho.ma.ActionStateBottomSheet
import com.zoho.ma.NavGraphDirections
import com.zoho.ma.data.folders.datamodel.FolderDetails
import com.zoho.ma.data.search.SearchModule
import com.zoho.ma.kmp.planner.PlannerVisitorType
import com.zoho.ma.viewpresenter.sms.CampaignDetailArgs

/**
 * The private constructor stops anyone from creating an instance, so callers reach every method
 * through the companion object, much like static calls.
 */
class PrivacyAndSecurityFragmentDirections private constructor() {
  companion object {
    /**
     * The three arguments are passed on in the same order and without changes, and
     * NavGraphDirections builds the result.
     */
    public fun actionContactDetailFragmentSelf(
      leadId: String,
      openKeyboard: Boolean,
      pagerPos: Int,
    ): NavDirections = NavGraphDirections.actionContactDetailFragmentSelf(leadId, openKeyboard, pagerPos)

    public fun actionNotesListFragment(): NavDirections = NavGraphDirections.actionNotesListFragment()

    public fun addContacts(): NavDirections = NavGraphDirections.addContacts()

    public fun changeSubscriptionTypeAction(
      leadId: String,
      subscriptionType: String,
    ): NavDirections = NavGraphDirections.changeSubscriptionTypeAction(leadId,
        subscriptionType)

    public fun createSmsContentFragmentAction(): NavDirections =
        NavGraphDirections.createSmsContentFragmentAction()

    public fun filterBottomSheetAction(): NavDirections =
        NavGraphDirections.filterBottomSheetAction()

    public fun importContacts(): NavDirections = NavGraphDirections.importContacts()

    /**
     * The default for name is the four-character text "null", not a Kotlin null. A caller that
     * leaves out name sends that text, while a caller that passes null on purpose sends a real
     * null.
     */
    public fun notesBottomSheetDialog(recordId: Int, name: String? = "null"): NavDirections =
        NavGraphDirections.notesBottomSheetDialog(recordId, name)

    public fun otherRecipientSelectFragmentAction(currentRecipient: String): NavDirections =
        NavGraphDirections.otherRecipientSelectFragmentAction(currentRecipient)

    public fun plannerBudgetFragmentAction(plannerId: String): NavDirections =
        NavGraphDirections.plannerBudgetFragmentAction(plannerId)

    /**
     * planDate is a Long and planId is an Int, and both are passed through as they are, with no
     * conversion here.
     */
    public fun plannerDetailFragmentAction(
      planId: Int,
      planDate: Long,
      status: String,
      plannerId: String,
      plannerName: String,
      visitorType: PlannerVisitorType,
    ): NavDirections = NavGraphDirections.plannerDetailFragmentAction(planId, planDate, status,
        plannerId, plannerName, visitorType)

    /**
     * startDateForComparison is an Int while startDate and dataCollectionStartDate are Strings, so
     * callers must supply each date in the form given here.
     */
    public fun plannerReportFragmentAction(
      visitorType: PlannerVisitorType,
      startDateForComparison: Int,
      startDate: String,
      plannerId: String,
      dataCollectionStartDate: String,
    ): NavDirections = NavGraphDirections.plannerReportFragmentAction(visitorType,
        startDateForComparison, startDate, plannerId, dataCollectionStartDate)

    public fun recipientListNavigation(): NavDirections =
        NavGraphDirections.recipientListNavigation()

    /**
     * totalReceivers is an Int but totalCount is a String, so the two counts reach the destination
     * in different forms.
     */
    public fun recipientsStatistics(
      campaignId: String,
      totalReceivers: Int,
      reportType: String,
      totalCount: String,
    ): NavDirections =
        NavGraphDirections.recipientsStatistics(campaignId, totalReceivers, reportType, totalCount)

    public fun selectSmsRecipientsNavigatorFragmentAction(): NavDirections =
        NavGraphDirections.selectSmsRecipientsNavigatorFragmentAction()

    public fun smsGatewayListAction(): NavDirections = NavGraphDirections.smsGatewayListAction()

    public fun smsPreviewFragment(): NavDirections = NavGraphDirections.smsPreviewFragment()

    public fun smsRecipientsFragmentAction(type: String): NavDirections =
        NavGraphDirections.smsRecipientsFragmentAction(type)

    /**
     * Leaving out campaignType forwards an empty string, and the callee decides how to handle it.
     */
    public fun smsSenderFragmentAction(campaignType: String = ""): NavDirections =
        NavGraphDirections.smsSenderFragmentAction(campaignType)

    /**
     * args may be null here, while whatsappDetailFragment below takes a non-null
     * CampaignDetailArgs, so a missing argument object can travel only through this action.
     */
    public fun smscampaignDetailContainerFragmentAction(args: CampaignDetailArgs?): NavDirections =
        NavGraphDirections.smscampaignDetailContainerFragmentAction(args)

    /**
     * The backticks let the word default be used as a parameter name. It has no default value,
     * while sortDirection and sortOrder fall back to the text "null" rather than a real null.
     */
    public fun sortFieldAction(
      `default`: String,
      sortDirection: String? = "null",
      sortOrder: String? = "null",
    ): NavDirections = NavGraphDirections.sortFieldAction(`default`, sortDirection, sortOrder)

    /**
     * Like notesBottomSheetDialog, leaving out name sends the text "null", and passing null on
     * purpose sends a real null.
     */
    public fun tagsBottomSheetDialog(recordId: Int, name: String? = "null"): NavDirections =
        NavGraphDirections.tagsBottomSheetDialog(recordId, name)

    public
        /**
         * The ActionModel is handed to NavGraphDirections as it is, and this method does no
         * checking of its own.
         */
        fun toActionStateBottomSheet(actionData: ActionStateBottomSheet.ActionModel): NavDirections =
        NavGraphDirections.toActionStateBottomSheet(actionData)

    /**
     * Of the six values, only time may be null, so a caller must always supply the creation date,
     * creation time and status.
     */
    public fun toEmailCampaignDetail(
      campaignId: String,
      campaignName: String,
      createdDate: String,
      createdTime: String,
      status: String,
      time: String?,
    ): NavDirections = NavGraphDirections.toEmailCampaignDetail(campaignId, campaignName,
        createdDate, createdTime, status, time)

    public fun toEmailContentPreview(previewUrl: String): NavDirections =
        NavGraphDirections.toEmailContentPreview(previewUrl)

    public fun toEmailDetail(): NavDirections = NavGraphDirections.toEmailDetail()

    /**
     * details may be null, and moduleName is passed on together with it, in that order.
     */
    public fun toFilterFragment(moduleName: String, details: FolderDetails?): NavDirections =
        NavGraphDirections.toFilterFragment(moduleName, details)

    /**
     * Leaving out moduleName forwards an empty string, and selectedFolderId is always required.
     */
    public fun toFolderListFragment(selectedFolderId: String, moduleName: String = ""):
        NavDirections = NavGraphDirections.toFolderListFragment(selectedFolderId, moduleName)

    /**
     * upDatedTime is a Long while createdDateISO is a String. status and mainStatus may both be
     * null.
     */
    public fun toJourneyDetail(
      journeyId: String,
      journeyName: String,
      createdDateISO: String,
      upDatedTime: Long,
      status: String?,
      mainStatus: String?,
    ): NavDirections = NavGraphDirections.toJourneyDetail(journeyId, journeyName, createdDateISO,
        upDatedTime, status, mainStatus)

    public fun toListDetail(
      listId: String,
      listName: String,
      listCreatedDate: String,
      listCreatedTime: String,
    ): NavDirections = NavGraphDirections.toListDetail(listId, listName, listCreatedDate, listCreatedTime)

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
    ): NavDirections = NavGraphDirections.toSegmentDetail(segmentId, segmentName, segmentCreatedDate,
        segmentCreatedTime)

    public fun toSettings(): NavDirections = NavGraphDirections.toSettings()

    public fun toSettingsDialog(): NavDirections = NavGraphDirections.toSettingsDialog()

    /**
     * Leaving out status forwards false.
     */
    public fun updateSmsNameDialogAction(campName: String, status: Boolean = false): NavDirections =
        NavGraphDirections.updateSmsNameDialogAction(campName, status)

    public fun whatsAppContentFragmentAction(): NavDirections =
        NavGraphDirections.whatsAppContentFragmentAction()

    /**
     * This action needs a non-null CampaignDetailArgs, unlike
     * smscampaignDetailContainerFragmentAction.
     */
    public fun whatsappDetailFragment(args: CampaignDetailArgs): NavDirections =
        NavGraphDirections.whatsappDetailFragment(args)

    /**
     * url and type are both required and are passed on in this order.
     */
    public fun whatsappFullScreenContentAction(url: String, type: String): NavDirections =
        NavGraphDirections.whatsappFullScreenContentAction(url, type)
  }
}
