/*
 * Supplies navigation directions for the SMS gateway list screen by delegating every function to
 * the shared NavGraphDirections actions of the same name. There is no state and no branching. A
 * caller picks a function, passes its arguments, and gives the resulting NavDirections to a
 * NavController. Parameter lists and default values match the campaigns list's directions class
 * one for one, so both screens build identical actions for the same inputs. Any change to a shared
 * action's signature has to be repeated here to keep the two in step.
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
 * Cannot be instantiated because of the private constructor; use
 * SmsGatewayListFragmentDirections.smsPreviewFragment() style calls.
 */
class SmsGatewayListFragmentDirections private constructor() {
  companion object {
    fun actionNotesListFragment(): NavDirections =
        NavGraphDirections.actionNotesListFragment()

    /**
     * leadId, booleanToEnd and tabPosition are forwarded positionally with no validation of the id
     * or the tab index.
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
     * The default for recordTitle is the literal text "null", so notesBottomSheetDialog(3) sends
     * (3, "null"), which is not the same as an explicit null argument.
     */
    fun notesBottomSheetDialog(
      totalCount: Int,
      recordTitle: String? = "null",
    ): NavDirections = NavGraphDirections.notesBottomSheetDialog(totalCount, recordTitle)

    fun otherRecipientSelectFragmentAction(currentRecipient: String): NavDirections =
        NavGraphDirections.otherRecipientSelectFragmentAction(currentRecipient)

    /**
     * Omitting recordTitle again yields the string "null" rather than a missing value.
     */
    fun tagsBottomSheetDialog(totalCount: Int, recordTitle: String? = "null"): NavDirections =
        NavGraphDirections.tagsBottomSheetDialog(totalCount, recordTitle)

    /**
     * saveAndProceed is false unless given; updateSmsNameDialogAction("Promo", true) forwards
     * ("Promo", true).
     */
    fun updateSmsNameDialogAction(campName: String, saveAndProceed: Boolean = false):
        NavDirections = NavGraphDirections.updateSmsNameDialogAction(campName, saveAndProceed)

    fun whatsappDetailFragment(args: CampaignDetailArgs): NavDirections =
        NavGraphDirections.whatsappDetailFragment(args)

    fun smsSenderFragmentAction(campaignType: String = ""): NavDirections =
        NavGraphDirections.smsSenderFragmentAction(campaignType)

    /**
     * Builds the same shared action that opens the gateway list, so this screen can target its own
     * list through the global graph.
     */
    fun smsGatewayListAction(): NavDirections = NavGraphDirections.smsGatewayListAction()

    fun smsPreviewFragment(): NavDirections = NavGraphDirections.smsPreviewFragment()

    fun createSmsContentFragmentAction(): NavDirections = NavGraphDirections.createSmsContentFragmentAction()

    /**
     * A null args value passes straight through; nothing here replaces it or rejects it.
     */
    fun smscampaignDetailContainerFragmentAction(args: CampaignDetailArgs?): NavDirections =
        NavGraphDirections.smscampaignDetailContainerFragmentAction(args)

    fun filterBottomSheetAction(): NavDirections =
        NavGraphDirections.filterBottomSheetAction()

    /**
     * fieldOrder and sortField both fall back to the string "null". Calling
     * sortFieldAction("name") forwards ("name", "null", "null").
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

    fun whatsappFullScreenContentAction(url: String, type: String): NavDirections =
        NavGraphDirections.whatsappFullScreenContentAction(url, type)

    /**
     * Arguments keep their declared order. The three String values status, plannerId and
     * plannerName can be swapped without a compile error.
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

    fun plannerReportFragmentAction(
      visitorType: PlannerVisitorType,
      targetPosition: Int,
      startDate: String,
      plannerId: String,
      dataCollectionStartDate: String,
    ): NavDirections = NavGraphDirections.plannerReportFragmentAction(visitorType, targetPosition,
        startDate, plannerId, dataCollectionStartDate)

    /**
     * position is an Int but totalCount is a String; neither is converted or bounded before
     * forwarding.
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
     * Nullable status and type are passed as null when absent, with no fallback values.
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
     * A null FolderDetails is passed on unchanged; moduleName is forwarded exactly as given.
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
