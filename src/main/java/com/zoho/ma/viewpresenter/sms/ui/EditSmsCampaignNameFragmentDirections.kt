/*
 * Lists the navigation targets reachable from the SMS campaign name editor, each as a companion
 * function. Each function forwards its arguments unchanged, and in the same order, to the matching
 * NavGraphDirections function and returns that NavDirections. No function here builds a route or
 * bundle itself, so argument handling and the target destination all come from NavGraphDirections.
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
 * The private constructor leaves the companion object as the only way to use this class.
 */
class EditSmsCampaignNameFragmentDirections private constructor() {
  companion object {
    /**
     * Only expectedStartTime and owner may be null, and epochStartTime is a Long unlike the String
     * dates beside it.
     */
    fun toJourneyDetail(
      journeyId: String,
      journeyName: String,
      createdDateISO: String,
      epochStartTime: Long,
      expectedStartTime: String?,
      owner: String?,
    ): NavDirections = NavGraphDirections.toJourneyDetail(
      journeyId,
      journeyName,
      createdDateISO,
      epochStartTime,
      expectedStartTime,
      owner
    )

    fun toSegmentDetail(
      segmentId: String,
      segmentName: String,
      segmentCreatedDate: String,
      segmentCreatedTime: String,
    ): NavDirections = NavGraphDirections.toSegmentDetail(segmentId, segmentName, segmentCreatedDate, segmentCreatedTime)

    fun addContacts(): NavDirections = NavGraphDirections.addContacts()

    fun importContacts(): NavDirections = NavGraphDirections.importContacts()

    /**
     * When existingTagsList is omitted, the default is the four-character string "null", not a
     * Kotlin null, so the receiver gets a non-null value. The same holds for title in
     * notesBottomSheetDialog and for field and criteriaType in sortFieldAction.
     */
    fun tagsBottomSheetDialog(leadId: Int, existingTagsList: String? = "null"): NavDirections =
        NavGraphDirections.tagsBottomSheetDialog(leadId, existingTagsList)

    fun notesBottomSheetDialog(leadId: Int, title: String? = "null"): NavDirections =
        NavGraphDirections.notesBottomSheetDialog(leadId, title)

    fun plannerDetailFragmentAction(
      leadId: Int,
      parentNotesId: Long,
      status: String,
      plannerId: String,
      plannerName: String,
      visitorType: PlannerVisitorType,
    ): NavDirections = NavGraphDirections.plannerDetailFragmentAction(
      leadId,
      parentNotesId,
      status,
      plannerId,
      plannerName,
      visitorType
    )

    /**
     * startDate, plannerId and dataCollectionStartDate are all Strings forwarded by position, so
     * passing them out of order still compiles but sends the wrong values; named arguments guard
     * against this.
     */
    fun plannerReportFragmentAction(
      visitorType: PlannerVisitorType,
      leadId: Int,
      startDate: String,
      plannerId: String,
      dataCollectionStartDate: String,
    ): NavDirections = NavGraphDirections.plannerReportFragmentAction(
      visitorType,
      leadId,
      startDate,
      plannerId,
      dataCollectionStartDate
    )

    fun plannerBudgetFragmentAction(plannerId: String): NavDirections =
        NavGraphDirections.plannerBudgetFragmentAction(plannerId)

    /**
     * Takes the same campName and isCreation values, with the same false default, that
     * EditSmsCampaignNameFragmentArgs holds.
     */
    fun updateSmsNameDialogAction(campName: String, isCreation: Boolean = false): NavDirections =
        NavGraphDirections.updateSmsNameDialogAction(campName,isCreation)

    fun createSmsContentFragmentAction(): NavDirections = NavGraphDirections.createSmsContentFragmentAction()

    fun selectSmsRecipientsNavigatorFragmentAction(): NavDirections = NavGraphDirections.selectSmsRecipientsNavigatorFragmentAction()

    fun otherRecipientSelectFragmentAction(currentRecipient: String): NavDirections = NavGraphDirections.otherRecipientSelectFragmentAction(currentRecipient)

    fun filterBottomSheetAction(): NavDirections = NavGraphDirections.filterBottomSheetAction()

    fun sortFieldAction(default: String, field: String? = "null", criteriaType: String? = "null"): NavDirections = NavGraphDirections.sortFieldAction(default, field, criteriaType)

    fun changeSubscriptionTypeAction(leadId: String, subscriptionType: String): NavDirections =
        NavGraphDirections.changeSubscriptionTypeAction(leadId,subscriptionType)

    fun actionNotesListFragment(): NavDirections =
        NavGraphDirections.actionNotesListFragment()

    /**
     * leadId is a String here, while tagsBottomSheetDialog and notesBottomSheetDialog take it as
     * an Int, so callers may need to convert between the two.
     */
    fun actionContactDetailFragmentSelf(
      leadId: String,
      isFromActivity: Boolean,
      position: Int,
    ): NavDirections = NavGraphDirections.actionContactDetailFragmentSelf(leadId,isFromActivity,position)

    /**
     * Of the six arguments, only sentTime may be null; status and the created date and time are
     * required Strings.
     */
    fun toEmailCampaignDetail(
      campaignId: String,
      campaignName: String,
      createdDate: String,
      createdTime: String,
      status: String,
      sentTime: String?,
    ): NavDirections =
        NavGraphDirections.toEmailCampaignDetail(campaignId,campaignName,createdDate,createdTime,status,sentTime)

    fun toEmailDetail(): NavDirections = NavGraphDirections.toEmailDetail()

    fun recipientListNavigation(): NavDirections = NavGraphDirections.recipientListNavigation()

    fun toListDetail(
      listId: String,
      listName: String,
      listCreatedDate: String,
      listCreatedTime: String,
    ): NavDirections = NavGraphDirections.toListDetail(listId,listName,listCreatedDate,listCreatedTime)

    /**
     * args must be non-null here, whereas smscampaignDetailContainerFragmentAction accepts a null
     * CampaignDetailArgs.
     */
    fun whatsappDetailFragment(args: CampaignDetailArgs): NavDirections = NavGraphDirections.whatsappDetailFragment(args)

    fun smsPreviewFragment(): NavDirections = NavGraphDirections.smsPreviewFragment()

    fun smsRecipientsFragmentAction(type: String): NavDirections = NavGraphDirections.smsRecipientsFragmentAction(type)

    /**
     * Omitting campaignType forwards an empty string rather than leaving the argument out.
     */
    fun smsSenderFragmentAction(campaignType: String = ""): NavDirections = NavGraphDirections.smsSenderFragmentAction(campaignType)

    fun smscampaignDetailContainerFragmentAction(args: CampaignDetailArgs?):
        NavDirections = NavGraphDirections.smscampaignDetailContainerFragmentAction(args)

    fun smsGatewayListAction(): NavDirections = NavGraphDirections.smsGatewayListAction()

    /**
     * totalCount is passed as a String although position is an Int; the four values go through
     * positionally in the order declared.
     */
    fun recipientsStatistics(campaignId: String, position: Int, reportType: String,
                             totalCount: String): NavDirections = NavGraphDirections.recipientsStatistics(campaignId,position,reportType,totalCount)

    fun whatsAppContentFragmentAction(): NavDirections = NavGraphDirections.whatsAppContentFragmentAction()

    fun whatsappFullScreenContentAction(
      url: String,
      type: String,
    ): NavDirections = NavGraphDirections.whatsappFullScreenContentAction(url,type)

    fun toPrivacyAndSecurityFragment(): NavDirections = NavGraphDirections.toPrivacyAndSecurityFragment()

    fun toLocationStats(): NavDirections = NavGraphDirections.toLocationStats()

    fun toLoginFragment(): NavDirections = NavGraphDirections.toLoginFragment()

    fun toActionStateBottomSheet(actionData: ActionStateBottomSheet.ActionModel): NavDirections = NavGraphDirections.toActionStateBottomSheet(actionData)

    /**
     * moduleName defaults to an empty string when omitted, as campaignType does in
     * smsSenderFragmentAction.
     */
    fun toFolderListFragment(selectedFolderId: String, moduleName: String = ""): NavDirections = NavGraphDirections.toFolderListFragment(selectedFolderId,moduleName)

    fun toProductStatFragment(): NavDirections = NavGraphDirections.toProductStatFragment()

    fun toSettingsDialog(): NavDirections = NavGraphDirections.toSettingsDialog()

    fun toSettings(): NavDirections = NavGraphDirections.toSettings()

    fun toSearch(currentModule: SearchModule): NavDirections = NavGraphDirections.toSearch(currentModule)

    /**
     * details may be null, but moduleName is required.
     */
    fun toFilterFragment(moduleName: String, details: FolderDetails?):
        NavDirections = NavGraphDirections.toFilterFragment(moduleName,details)

    /**
     * previewUrl is forwarded as given, with no check here.
     */
    fun toEmailContentPreview(previewUrl: String): NavDirections = NavGraphDirections.toEmailContentPreview(previewUrl)
  }
}
