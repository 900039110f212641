/*
 * Gives the campaign list screen one function per navigation action it can trigger, and each
 * returns a NavDirections for a NavController to navigate with. Every function passes its
 * arguments unchanged and in the same order to the function of the same name on
 * NavGraphDirections, which decides the destination and how the arguments are packed. The
 * functions keep no state between calls, so they can be called in any order. The only behaviour
 * added here is the default values some parameters declare, which apply when a caller leaves them
 * out.
 */
package com.zoho.ma.viewpresenter.campaignV3.detail

import androidx.navigation.NavDirections
import com.zoho.ma.ActionStateBottomSheet
import com.zoho.ma.NavGraphDirections
import com.zoho.ma.data.folders.datamodel.FolderDetails
import com.zoho.ma.data.search.SearchModule
import com.zoho.ma.kmp.planner.PlannerVisitorType
import com.zoho.ma.viewpresenter.sms.CampaignDetailArgs

/**
 * The private constructor stops callers from creating an instance, so the companion functions are
 * the only way in.
 */
public class CampaignListFragmentDirections private constructor() {
  public companion object {
    /**
     * Arguments are forwarded by position, so leadId, flag and position must stay in the order the
     * NavGraphDirections function expects.
     */
    public fun actionContactDetailFragmentSelf(
      leadId: String,
      flag: Boolean,
      position: Int,
    ): NavDirections = NavGraphDirections.actionContactDetailFragmentSelf(leadId,
        flag, position)

    public fun actionNotesListFragment(): NavDirections =
        NavGraphDirections.actionNotesListFragment()

    public fun addContacts(): NavDirections = NavGraphDirections.addContacts()

    public fun changeSubscriptionTypeAction(leadId: String, subscriptionType: String): NavDirections =
        NavGraphDirections.changeSubscriptionTypeAction(leadId, subscriptionType)

    public fun createSmsContentFragmentAction(): NavDirections =
        NavGraphDirections.createSmsContentFragmentAction()

    public fun filterBottomSheetAction(): NavDirections = NavGraphDirections.filterBottomSheetAction()

    public fun importContacts(): NavDirections = NavGraphDirections.importContacts()

    /**
     * If leadId is left out, the default is the four-character string "null", not a Kotlin null,
     * so the destination gets that text unless the caller passes an ID or an explicit null.
     */
    public fun notesBottomSheetDialog(moduleType: Int, leadId: String? = "null"): NavDirections =
        NavGraphDirections.notesBottomSheetDialog(moduleType, leadId)

    public fun otherRecipientSelectFragmentAction(currentRecipient: String): NavDirections =
        NavGraphDirections.otherRecipientSelectFragmentAction(currentRecipient)

    public fun plannerBudgetFragmentAction(plannerId: String): NavDirections =
        NavGraphDirections.plannerBudgetFragmentAction(plannerId)

    /**
     * Here start is a Long, while the report action below takes startDate as a String and puts
     * visitorType first, so arguments cannot simply be moved from one planner call to the other.
     */
    public fun plannerDetailFragmentAction(
      index: Int,
      start: Long,
      status: String,
      plannerId: String,
      plannerName: String,
      visitorType: PlannerVisitorType,
    ): NavDirections = NavGraphDirections.plannerDetailFragmentAction(index, start, status,
        plannerId, plannerName, visitorType)

    public fun plannerReportFragmentAction(
      visitorType: PlannerVisitorType,
      index: Int,
      startDate: String,
      plannerId: String,
      dataCollectionStartDate: String,
    ): NavDirections = NavGraphDirections.plannerReportFragmentAction(visitorType, index, startDate,
        plannerId, dataCollectionStartDate)

    public fun recipientListNavigation(): NavDirections =
        NavGraphDirections.recipientListNavigation()

    /**
     * count is an Int but totalCount is a String, and neither is converted before it is forwarded.
     */
    public fun recipientsStatistics(
      campaignId: String,
      count: Int,
      reportType: String,
      totalCount: String,
    ): NavDirections = NavGraphDirections.recipientsStatistics(campaignId, count, reportType,
        totalCount)

    public fun selectSmsRecipientsNavigatorFragmentAction(): NavDirections =
        NavGraphDirections.selectSmsRecipientsNavigatorFragmentAction()

    public fun smsGatewayListAction(): NavDirections = NavGraphDirections.smsGatewayListAction()

    public fun smsPreviewFragment(): NavDirections = NavGraphDirections.smsPreviewFragment()

    public fun smsRecipientsFragmentAction(type: String): NavDirections =
        NavGraphDirections.smsRecipientsFragmentAction(type)

    /**
     * Leaving out campaignType forwards an empty string, not null.
     */
    public fun smsSenderFragmentAction(campaignType: String = ""): NavDirections =
        NavGraphDirections.smsSenderFragmentAction(campaignType)

    /**
     * args may be null here, unlike whatsappDetailFragment, which needs a non-null
     * CampaignDetailArgs.
     */
    public fun smscampaignDetailContainerFragmentAction(args: CampaignDetailArgs?): NavDirections =
        NavGraphDirections.smscampaignDetailContainerFragmentAction(args)

    /**
     * Only default is required, and id and name each default to the string "null"; for example,
     * sortFieldAction("x") forwards ("x", "null", "null").
     */
    public fun sortFieldAction(
      default: String,
      id: String? = "null",
      name: String? = "null",
    ): NavDirections = NavGraphDirections.sortFieldAction(default, id, name)

    /**
     * Leaving out leadId works as in notesBottomSheetDialog and forwards the text "null".
     */
    public fun tagsBottomSheetDialog(moduleType: Int, leadId: String? = "null"): NavDirections =
        NavGraphDirections.tagsBottomSheetDialog(moduleType, leadId)

    public fun toActionStateBottomSheet(actionData: ActionStateBottomSheet.ActionModel): NavDirections =
        NavGraphDirections.toActionStateBottomSheet(actionData)

    /**
     * type is the only nullable parameter here, and the other five strings must be non-null.
     */
    public fun toEmailCampaignDetail(
      campaignId: String,
      campaignName: String,
      createdDate: String,
      createdTime: String,
      status: String,
      type: String?,
    ): NavDirections = NavGraphDirections.toEmailCampaignDetail(campaignId, campaignName,
        createdDate, createdTime, status, type)

    public fun toEmailContentPreview(previewUrl: String): NavDirections =
        NavGraphDirections.toEmailContentPreview(previewUrl)

    public fun toEmailDetail(): NavDirections = NavGraphDirections.toEmailDetail()

    public fun toFilterFragment(moduleName: String, details: FolderDetails?): NavDirections =
        NavGraphDirections.toFilterFragment(moduleName, details)

    /**
     * When only selectedFolderId is given, moduleName is forwarded as an empty string.
     */
    public fun toFolderListFragment(selectedFolderId: String, moduleName: String = ""): NavDirections =
        NavGraphDirections.toFolderListFragment(selectedFolderId, moduleName)

    /**
     * journeyStatus is a Long, and createdPersonName and createdDateTime may be null, but
     * createdDateISO may not.
     */
    public fun toJourneyDetail(
      journeyId: String,
      journeyName: String,
      createdDateISO: String,
      journeyStatus: Long,
      createdPersonName: String?,
      createdDateTime: String?,
    ): NavDirections = NavGraphDirections.toJourneyDetail(journeyId, journeyName,
        createdDateISO, journeyStatus, createdPersonName, createdDateTime)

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
     * When only campName is given, module is false, so the call forwards (campName, false).
     */
    public fun updateSmsNameDialogAction(campName: String, module: Boolean = false): NavDirections =
        NavGraphDirections.updateSmsNameDialogAction(campName, module)

    public fun whatsAppContentFragmentAction(): NavDirections =
        NavGraphDirections.whatsAppContentFragmentAction()

    public fun whatsappDetailFragment(args: CampaignDetailArgs): NavDirections =
        NavGraphDirections.whatsappDetailFragment(args)

    public fun whatsappFullScreenContentAction(url: String, type: String): NavDirections =
        NavGraphDirections.whatsappFullScreenContentAction(url, type)
  }
}
