/*
 * Exposes the navigation actions available from the portal-selection screen, each built by handing
 * its arguments unchanged, in the same order, to the same-named function of NavGraphDirections and
 * returning the NavDirections that function produces. No state is kept, so the functions can be
 * called in any order and as often as needed. Because every function only forwards, a signature
 * change in NavGraphDirections breaks the matching call here, and both sides must be kept in step.
 */
package com.zoho.ma.viewpresenter.setting

import androidx.navigation.NavDirections
import com.zoho.ma.ActionStateBottomSheet
import com.zoho.ma.NavGraphDirections
import com.zoho.ma.data.folders.datamodel.FolderDetails
import com.zoho.ma.data.search.SearchModule
import com.zoho.ma.kmp.planner.PlannerVisitorType
import com.zoho.ma.viewpresenter.sms.CampaignDetailArgs

/**
 * The private constructor leaves the companion object as the only way to reach these functions,
 * and no instance of the class is created.
 */
public class SelectPortalFragmentDirections private constructor() {
  public companion object {
    /**
     * Arguments are forwarded by position, so their order here must match NavGraphDirections;
     * leadId and contactId differ in type, so swapping those two would fail to compile.
     */
    public fun actionContactDetailFragmentSelf(
      leadId: String,
      navigateWithFilter: Boolean,
      contactId: Int,
    ): NavDirections = NavGraphDirections.actionContactDetailFragmentSelf(
        leadId,
        navigateWithFilter,
        contactId
    )

    public fun actionNotesListFragment(): NavDirections =
        NavGraphDirections.actionNotesListFragment()

    public fun addContacts(): NavDirections = NavGraphDirections.addContacts()

    public fun changeSubscriptionTypeAction(
      leadId: String,
      subscriptionType: String,
    ): NavDirections = NavGraphDirections.changeSubscriptionTypeAction(leadId, subscriptionType)

    public fun createSmsContentFragmentAction(): NavDirections =
        NavGraphDirections.createSmsContentFragmentAction()

    public fun filterBottomSheetAction(): NavDirections =
        NavGraphDirections.filterBottomSheetAction()

    public fun importContacts(): NavDirections = NavGraphDirections.importContacts()

    /**
     * When id is omitted, the default is the four-character text "null", not a null reference, so
     * the destination receives that string; an explicit null is also accepted by the type.
     */
    public fun notesBottomSheetDialog(leadId: Int, id: String? = "null"): NavDirections =
        NavGraphDirections.notesBottomSheetDialog(leadId, id)

    public fun otherRecipientSelectFragmentAction(currentRecipient: String): NavDirections =
        NavGraphDirections.otherRecipientSelectFragmentAction(currentRecipient)

    public fun plannerBudgetFragmentAction(plannerId: String): NavDirections =
        NavGraphDirections.plannerBudgetFragmentAction(plannerId)

    /**
     * status, plannerId and plannerName are all Strings passed by position, so reordering them
     * here or in NavGraphDirections would still compile but deliver each value under the wrong
     * argument.
     */
    public fun plannerDetailFragmentAction(
      plannerNumber: Int,
      kilolitterPerLiter: Long,
      status: String,
      plannerId: String,
      plannerName: String,
      visitorType: PlannerVisitorType,
    ): NavDirections = NavGraphDirections.plannerDetailFragmentAction(
        plannerNumber,
        kilolitterPerLiter,
        status,
        plannerId,
        plannerName,
        visitorType
    )

    /**
     * Three of the five arguments are Strings passed by position, so startDate, plannerId and
     * dataCollectionStartDate must stay in the order NavGraphDirections declares.
     */
    public fun plannerReportFragmentAction(
      visitorType: PlannerVisitorType,
      back: Int,
      startDate: String,
      plannerId: String,
      dataCollectionStartDate: String,
    ): NavDirections = NavGraphDirections.plannerReportFragmentAction(
        visitorType,
        back,
        startDate,
        plannerId,
        dataCollectionStartDate
    )

    public fun recipientListNavigation(): NavDirections =
        NavGraphDirections.recipientListNavigation()

    public fun recipientsStatistics(
      campaignId: String,
      type: Int,
      reportType: String,
      totalCount: String,
    ): NavDirections = NavGraphDirections.recipientsStatistics(campaignId, type, reportType, totalCount)

    public fun selectSmsRecipientsNavigatorFragmentAction(): NavDirections =
        NavGraphDirections.selectSmsRecipientsNavigatorFragmentAction()

    public fun smsGatewayListAction(): NavDirections = NavGraphDirections.smsGatewayListAction()

    public fun smsPreviewFragment(): NavDirections = NavGraphDirections.smsPreviewFragment()

    public fun smsRecipientsFragmentAction(type: String): NavDirections =
        NavGraphDirections.smsRecipientsFragmentAction(type)

    public fun smsSenderFragmentAction(campaignType: String = ""): NavDirections =
        NavGraphDirections.smsSenderFragmentAction(campaignType)

    /**
     * args may be null here, unlike whatsappDetailFragment, which requires a non-null
     * CampaignDetailArgs.
     */
    public fun smscampaignDetailContainerFragmentAction(
      args: CampaignDetailArgs?,
    ): NavDirections =
        NavGraphDirections.smscampaignDetailContainerFragmentAction(args)

    /**
     * Only default is required; orderBy and orderWay fall back to the text "null" rather than a
     * null reference, in the same way as the id of notesBottomSheetDialog.
     */
    public fun sortFieldAction(
      default: String,
      orderBy: String? = "null",
      orderWay: String? = "null",
    ): NavDirections = NavGraphDirections.sortFieldAction(default, orderBy, orderWay)

    /**
     * This has the same parameter shape and "null" text default as notesBottomSheetDialog, so both
     * dialogs are opened from the same two values.
     */
    public fun tagsBottomSheetDialog(leadId: Int, id: String? = "null"): NavDirections =
        NavGraphDirections.tagsBottomSheetDialog(leadId, id)

    public fun toActionStateBottomSheet(actionData: ActionStateBottomSheet.ActionModel): NavDirections =
        NavGraphDirections.toActionStateBottomSheet(actionData)

    /**
     * accId is the only nullable parameter, so the five campaign fields must always be supplied.
     */
    public fun toEmailCampaignDetail(
      campaignId: String,
      campaignName: String,
      createdDate: String,
      createdTime: String,
      status: String,
      accId: String?,
    ): NavDirections = NavGraphDirections.toEmailCampaignDetail(campaignId, campaignName,
        createdDate, createdTime, status, accId)

    public fun toEmailContentPreview(previewUrl: String): NavDirections =
        NavGraphDirections.toEmailContentPreview(previewUrl)

    public fun toEmailDetail(): NavDirections = NavGraphDirections.toEmailDetail()

    public fun toFilterFragment(moduleName: String, details: FolderDetails?): NavDirections =
        NavGraphDirections.toFilterFragment(moduleName, details)

    /**
     * moduleName has a default, so callers need to supply only the selected folder id.
     */
    public fun toFolderListFragment(
      selectedFolderId: String,
      moduleName: String = "",
    ): NavDirections = NavGraphDirections.toFolderListFragment(selectedFolderId, moduleName)

    /**
     * The creation moment arrives twice, as the text createdDateISO and as the Long
     * journeyCreateTime, while journeyStatus and accId may be null.
     */
    public fun toJourneyDetail(
      journeyId: String,
      journeyName: String,
      createdDateISO: String,
      journeyCreateTime: Long,
      journeyStatus: String?,
      accId: String?,
    ): NavDirections = NavGraphDirections.toJourneyDetail(journeyId, journeyName,
        createdDateISO, journeyCreateTime, journeyStatus, accId)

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
     * editMode defaults to false, so a caller that supplies only the name passes false.
     */
    public fun updateSmsNameDialogAction(
      campName: String,
      editMode: Boolean = false,
    ): NavDirections = NavGraphDirections.updateSmsNameDialogAction(campName, editMode)

    public fun whatsAppContentFragmentAction(): NavDirections =
        NavGraphDirections.whatsAppContentFragmentAction()

    public fun whatsappDetailFragment(args: CampaignDetailArgs): NavDirections =
        NavGraphDirections.whatsappDetailFragment(args)

    public fun whatsappFullScreenContentAction(
      url: String,
      type: String,
    ): NavDirections = NavGraphDirections.whatsappFullScreenContentAction(url, type)
  }
}
