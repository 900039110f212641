/*
 * Builds navigation directions for the SMS campaigns list screen by forwarding each call to the
 * graph-wide actions in NavGraphDirections, so this screen can reach the shared destinations
 * without defining its own actions. The class holds no state. Callers use only the companion
 * functions and hand the returned NavDirections to a NavController. Each function keeps the shared
 * function's name and passes its arguments unchanged and in the same order, so any change to a
 * global action's parameters must be copied here by hand or this file stops compiling.
 */
package com.zoho.ma.viewpresenter.sms.ui

import androidx.navigation.NavDirections
import com.zoho.ma.ActionStateBottomSheet
import com.zoho.ma.NavGraphDirections
import com.zoho.ma.data.folders.datamodel.FolderDetails
import com.zoho.ma.data.search.SearchModule
import com.zoho.ma.kmp.planner.PlannerVisitorType
import com.zoho.ma.viewpresenter.sms.CampaignDetailArgs

/**
 * The private constructor blocks instances, so members are reached as
 * SmsCampaignsListFragmentDirections.addContacts() and so on.
 */
class SmsCampaignsListFragmentDirections private constructor() {
  companion object {
    /**
     * Nothing is computed locally: the result is exactly what the shared factory of the same name
     * returns, including its action id and argument bundle.
     */
    fun actionNotesListFragment(): NavDirections =
        NavGraphDirections.actionNotesListFragment()

    /**
     * Arguments pass through by position; booleanToEnd and tabPosition differ in type, so the
     * compiler catches those two if they are swapped.
     */
    fun actionContactDetailFragmentSelf(
      leadId: String,
      booleanToEnd: Boolean,
      tabPosition: Int,
    ): NavDirections = NavGraphDirections.actionContactDetailFragmentSelf(leadId, booleanToEnd,
        tabPosition)

    fun changeSubscriptionTypeAction(leadId: String, subscriptionType: String):
        NavDirections = NavGraphDirections.changeSubscriptionTypeAction(leadId,
        subscriptionType)

    fun addContacts(): NavDirections = NavGraphDirections.addContacts()

    fun importContacts(): NavDirections = NavGraphDirections.importContacts()

    /**
     * recordTitle defaults to the four-character string "null", not a null reference. So
     * notesBottomSheetDialog(5) forwards (5, "null"), while passing null explicitly forwards a
     * real null.
     */
    fun notesBottomSheetDialog(
      totalCount: Int,
      recordTitle: String? = "null",
    ): NavDirections = NavGraphDirections.notesBottomSheetDialog(totalCount, recordTitle)

    fun otherRecipientSelectFragmentAction(currentRecipient: String): NavDirections =
        NavGraphDirections.otherRecipientSelectFragmentAction(currentRecipient)

    /**
     * Same default rule as the notes sheet: omitting recordTitle sends the text "null" on to the
     * shared factory.
     */
    fun tagsBottomSheetDialog(totalCount: Int, recordTitle: String? = "null"): NavDirections =
        NavGraphDirections.tagsBottomSheetDialog(totalCount, recordTitle)

    /**
     * Omitting saveAndProceed forwards false, so updateSmsNameDialogAction("Promo") is the same as
     * calling the shared function with ("Promo", false).
     */
    fun updateSmsNameDialogAction(campName: String, saveAndProceed: Boolean = false):
        NavDirections = NavGraphDirections.updateSmsNameDialogAction(campName, saveAndProceed)

    fun whatsappDetailFragment(args: CampaignDetailArgs): NavDirections =
        NavGraphDirections.whatsappDetailFragment(args)

    fun smsSenderFragmentAction(campaignType: String = ""): NavDirections =
        NavGraphDirections.smsSenderFragmentAction(campaignType)

    fun smsGatewayListAction(): NavDirections = NavGraphDirections.smsGatewayListAction()

    fun smsPreviewFragment(): NavDirections = NavGraphDirections.smsPreviewFragment()

    fun createSmsContentFragmentAction(): NavDirections = NavGraphDirections.createSmsContentFragmentAction()

    /**
     * args is nullable and handed on as given; this wrapper adds no null check, so any handling of
     * a missing CampaignDetailArgs is left to the shared action.
     */
    fun smscampaignDetailContainerFragmentAction(args: CampaignDetailArgs?): NavDirections =
        NavGraphDirections.smscampaignDetailContainerFragmentAction(args)

    fun filterBottomSheetAction(): NavDirections =
        NavGraphDirections.filterBottomSheetAction()

    /**
     * Both optional sort arguments default to the string "null". With named arguments,
     * sortFieldAction("name", sortField = "date") forwards fieldOrder as "null" and sortField as
     * "date".
     */
    fun sortFieldAction(
      default: String,
      fieldOrder: String? = "null",
      sortField: String? = "null",
    ): NavDirections = NavGraphDirections.sortFieldAction(default, fieldOrder, sortField)

    fun smsRecipientsFragmentAction(type: String): NavDirections =
        NavGraphDirections.smsRecipientsFragmentAction(type)

    fun selectSmsRecipientsNavigatorFragmentAction(): NavDirections =
        NavGraphDirections.selectSmsRecipientsNavigatorFragmentAction()

    fun recipientListNavigation(): NavDirections = NavGraphDirections.recipientListNavigation()

    fun whatsAppContentFragmentAction(): NavDirections = NavGraphDirections.whatsAppContentFragmentAction()

    /**
     * url and type are both Strings, so swapping them compiles and is passed on unnoticed.
     */
    fun whatsappFullScreenContentAction(url: String, type: String): NavDirections =
        NavGraphDirections.whatsappFullScreenContentAction(url, type)

    /**
     * Six values pass in declaration order. status, plannerId and plannerName are all String, so
     * mixing those three up compiles and is not detected here.
     */
    fun plannerDetailFragmentAction(
      duration: Int,
      timeInMillis: Long,
      status: String,
      plannerId: String,
      plannerName: String,
      visitorType: PlannerVisitorType,
    ): NavDirections = NavGraphDirections.plannerDetailFragmentAction(duration, timeInMillis,
        status, plannerId, plannerName, visitorType)

    fun plannerBudgetFragmentAction(plannerId: String): NavDirections =
        NavGraphDirections.plannerBudgetFragmentAction(plannerId)

    /**
     * startDate and dataCollectionStartDate are plain Strings with no format check in this
     * wrapper.
     */
    fun plannerReportFragmentAction(
      visitorType: PlannerVisitorType,
      targetPosition: Int,
      startDate: String,
      plannerId: String,
      dataCollectionStartDate: String,
    ): NavDirections = NavGraphDirections.plannerReportFragmentAction(visitorType, targetPosition,
        startDate, plannerId, dataCollectionStartDate)

    /**
     * totalCount is a String while position is an Int; both go through untouched, with no parsing
     * or range check.
     */
    fun recipientsStatistics(
      campaignId: String,
      position: Int,
      reportType: String,
      totalCount: String,
    ): NavDirections = NavGraphDirections.recipientsStatistics(campaignId, position, reportType,
        totalCount)

    fun toProductStatFragment(): NavDirections = NavGraphDirections.toProductStatFragment()

    fun toSearch(currentModule: SearchModule): NavDirections = NavGraphDirections.toSearch(currentModule)

    /**
     * status and type may be null and reach the shared factory as null; updatedTime is a Long
     * forwarded as is.
     */
    fun toJourneyDetail(
      journeyId: String,
      journeyName: String,
      createdDateISO: String,
      updatedTime: Long,
      status: String?,
      type: String?,
    ): NavDirections = NavGraphDirections.toJourneyDetail(journeyId, journeyName, createdDateISO,
        updatedTime, status, type)

    fun toLoginFragment(): NavDirections = NavGraphDirections.toLoginFragment()

    fun toSegmentDetail(
      segmentId: String,
      segmentName: String,
      segmentCreatedDate: String,
      segmentCreatedTime: String,
    ): NavDirections = NavGraphDirections.toSegmentDetail(segmentId, segmentName,
        segmentCreatedDate, segmentCreatedTime)

    fun toListDetail(
      listId: String,
      listName: String,
      listCreatedDate: String,
      listCreatedTime: String,
    ): NavDirections = NavGraphDirections.toListDetail(listId, listName, listCreatedDate,
        listCreatedTime)

    fun toPrivacyAndSecurityFragment(): NavDirections = NavGraphDirections.toPrivacyAndSecurityFragment()

    fun toActionStateBottomSheet(actionData: ActionStateBottomSheet.ActionModel):
        NavDirections = NavGraphDirections.toActionStateBottomSheet(actionData)

    fun toFolderListFragment(selectedFolderId: String, moduleName: String = ""): NavDirections =
        NavGraphDirections.toFolderListFragment(selectedFolderId, moduleName)

    fun toEmailCampaignDetail(
      campaignId: String,
      campaignName: String,
      createdDate: String,
      createdTime: String,
      status: String,
      blueprintsource: String?,
    ): NavDirections = NavGraphDirections.toEmailCampaignDetail(campaignId, campaignName,
        createdDate, createdTime, status, blueprintsource)

    fun toSettings(): NavDirections = NavGraphDirections.toSettings()

    /**
     * details may be null, and the wrapper forwards it without substituting a default.
     */
    fun toFilterFragment(moduleName: String, details: FolderDetails?): NavDirections =
        NavGraphDirections.toFilterFragment(moduleName, details)

    fun toLocationStats(): NavDirections = NavGraphDirections.toLocationStats()

    fun toEmailDetail(): NavDirections = NavGraphDirections.toEmailDetail()

    fun toEmailContentPreview(previewUrl: String): NavDirections =
        NavGraphDirections.toEmailContentPreview(previewUrl)

    fun toSettingsDialog(): NavDirections = NavGraphDirections.toSettingsDialog()
  }
}
