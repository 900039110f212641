/*
 * Gives the WhatsApp campaign list screen named entry points for navigation. Every function in the
 * companion builds its NavDirections by calling the NavGraphDirections function of the same name,
 * passing its arguments through in the same order. The destinations and argument keys are
 * therefore decided on the graph side, not here. No state is kept, and the returned direction is
 * handed by the caller to a navigation controller to change screens.
 */
package com.zoho.ma.viewpresenter.whatsapp.ui

import androidx.navigation.NavDirections
import com.zoho.ma.ActionStateBottomSheet
import com.zoho.ma.NavGraphDirections
import com.zoho.ma.data.folders.datamodel.FolderDetails
import com.zoho.ma.data.search.SearchModule
import com.zoho.ma.kmp.planner.PlannerVisitorType
import com.zoho.ma.viewpresenter.sms.CampaignDetailArgs

/**
 * The private constructor blocks instances, so the functions are reached through the companion, as
 * WhatsappCampaignListFragmentDirections.someAction(...).
 */
class WhatsappCampaignListFragmentDirections private constructor() {
  public companion object {
    /**
     * When moduleName is omitted, the four-letter string "null" is forwarded rather than a Kotlin
     * null; a caller wanting a real null must pass it explicitly.
     */
    public fun notesBottomSheetDialog(moduleType: Int, moduleName: String? = "null"): NavDirections
        = NavGraphDirections.notesBottomSheetDialog(moduleType, moduleName)

    /**
     * campaignType is forwarded as is, and omitting it passes an empty string.
     */
    public fun smsSenderFragmentAction(campaignType: String = ""): NavDirections =
        NavGraphDirections.smsSenderFragmentAction(campaignType)

    /**
     * The default argument has no fallback and must be given, while the two selection arguments
     * fall back to the string "null" when omitted.
     */
    public fun sortFieldAction(
      default: String,
      selectedField: String? = "null",
      selectedSortOrder: String? = "null"
    ): NavDirections = NavGraphDirections.sortFieldAction(default, selectedField,
        selectedSortOrder)

    /**
     * moduleId may be passed as a real null, but its omitted default is the text "null".
     */
    public fun tagsBottomSheetDialog(moduleType: Int, moduleId: String? = "null"): NavDirections =
        NavGraphDirections.tagsBottomSheetDialog(moduleType, moduleId)

    /**
     * selectedFolderId is required, and moduleName falls back to an empty string.
     */
    public fun toFolderListFragment(selectedFolderId: String, moduleName: String = ""): NavDirections =
        NavGraphDirections.toFolderListFragment(selectedFolderId, moduleName)

    /**
     * isUpdated is false unless the caller sets it.
     */
    public fun updateSmsNameDialogAction(campName: String, isUpdated: Boolean = false):
        NavDirections = NavGraphDirections.updateSmsNameDialogAction(campName, isUpdated)

    /**
     * All three arguments are required and forwarded without checks.
     */
    public fun actionContactDetailFragmentSelf(
      leadId: String,
      fromSearch: Boolean,
      moduleType: Int
    ): NavDirections = NavGraphDirections.actionContactDetailFragmentSelf(leadId, fromSearch,
        moduleType)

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

    public fun otherRecipientSelectFragmentAction(currentRecipient: String): NavDirections =
        NavGraphDirections.otherRecipientSelectFragmentAction(currentRecipient)

    public fun plannerBudgetFragmentAction(plannerId: String): NavDirections =
        NavGraphDirections.plannerBudgetFragmentAction(plannerId)

    /**
     * All six arguments are required, and status, plannerId and plannerName share the String type.
     * Swapping them at a call site still compiles but sends the wrong values.
     */
    public fun plannerDetailFragmentAction(
      id: Int,
      fromTime: Long,
      status: String,
      plannerId: String,
      plannerName: String,
      visitorType: PlannerVisitorType
    ): NavDirections = NavGraphDirections.plannerDetailFragmentAction(id, fromTime, status, plannerId,
        plannerName, visitorType)

    /**
     * startDate, plannerId and dataCollectionStartDate are all Strings, so their order at call
     * sites is not checked by the compiler.
     */
    public fun plannerReportFragmentAction(
      visitorType: PlannerVisitorType,
      calendarMillis: Int,
      startDate: String,
      plannerId: String,
      dataCollectionStartDate: String
    ): NavDirections = NavGraphDirections.plannerReportFragmentAction(visitorType, calendarMillis,
        startDate, plannerId, dataCollectionStartDate)

    public fun recipientListNavigation(): NavDirections =
        NavGraphDirections.recipientListNavigation()

    /**
     * totalRecipients is an Int while totalCount is a String, and both are passed through
     * unconverted.
     */
    public fun recipientsStatistics(
      campaignId: String,
      totalRecipients: Int,
      reportType: String,
      totalCount: String
    ): NavDirections = NavGraphDirections.recipientsStatistics(campaignId, totalRecipients,
        reportType, totalCount)

    public fun selectSmsRecipientsNavigatorFragmentAction(): NavDirections =
        NavGraphDirections.selectSmsRecipientsNavigatorFragmentAction()

    public fun smsGatewayListAction(): NavDirections = NavGraphDirections.smsGatewayListAction()

    public fun smsPreviewFragment(): NavDirections = NavGraphDirections.smsPreviewFragment()

    public fun smsRecipientsFragmentAction(type: String): NavDirections =
        NavGraphDirections.smsRecipientsFragmentAction(type)

    /**
     * campaignData is nullable here, whereas whatsappDetailFragment below requires a non-null
     * CampaignDetailArgs.
     */
    public fun smscampaignDetailContainerFragmentAction(campaignData: CampaignDetailArgs?):
        NavDirections = NavGraphDirections.smscampaignDetailContainerFragmentAction(campaignData)

    public fun toActionStateBottomSheet(actionData: ActionStateBottomSheet.ActionModel): NavDirections =
        NavGraphDirections.toActionStateBottomSheet(actionData)

    /**
     * Only emailCampaignTotalRecipients may be null, and the five Strings before it are required.
     */
    public fun toEmailCampaignDetail(
      campaignId: String,
      campaignName: String,
      createdDate: String,
      createdTime: String,
      status: String,
      emailCampaignTotalRecipients: String?
    ): NavDirections = NavGraphDirections.toEmailCampaignDetail(campaignId, campaignName,
        createdDate, createdTime, status,
        emailCampaignTotalRecipients)

    public fun toEmailContentPreview(previewUrl: String): NavDirections =
        NavGraphDirections.toEmailContentPreview(previewUrl)

    public fun toEmailDetail(): NavDirections = NavGraphDirections.toEmailDetail()

    /**
     * folderDetails may be null, but moduleName must always be given.
     */
    public fun toFilterFragment(moduleName: String, folderDetails: FolderDetails?): NavDirections =
        NavGraphDirections.toFilterFragment(moduleName, folderDetails)

    /**
     * journeyScheduledTime is a Long, and the modified date and status are the two values allowed
     * to be null.
     */
    public fun toJourneyDetail(
      journeyId: String,
      journeyName: String,
      createdDateISO: String,
      journeyScheduledTime: Long,
      journeyModifiedDate: String?,
      journeyStatus: String?
    ): NavDirections = NavGraphDirections.toJourneyDetail(journeyId, journeyName,
        createdDateISO, journeyScheduledTime, journeyModifiedDate, journeyStatus)

    /**
     * The four arguments are required Strings, so swapping the date and the time at a call site is
     * not caught by the compiler.
     */
    public fun toListDetail(
      listId: String,
      listName: String,
      listCreatedDate: String,
      listCreatedTime: String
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
      segmentCreatedTime: String
    ): NavDirections = NavGraphDirections.toSegmentDetail(segmentId, segmentName,
        segmentCreatedDate, segmentCreatedTime)

    public fun toSettings(): NavDirections = NavGraphDirections.toSettings()

    public fun toSettingsDialog(): NavDirections = NavGraphDirections.toSettingsDialog()

    public fun whatsAppContentFragmentAction(): NavDirections =
        NavGraphDirections.whatsAppContentFragmentAction()

    public fun whatsappDetailFragment(args: CampaignDetailArgs): NavDirections =
        NavGraphDirections.whatsappDetailFragment(args)

    /**
     * Both url and type are required Strings, forwarded in this order.
     */
    public fun whatsappFullScreenContentAction(url: String, type: String):
        NavDirections = NavGraphDirections.whatsappFullScreenContentAction(url, type)
  }
}
