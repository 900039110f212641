/*
 * Gives the workspace-selection screen its navigation actions: each companion function builds a
 * NavDirections by calling the NavGraphDirections function of the same name, passing its arguments
 * through unchanged and in the same order. No state is kept, so calls can be made in any order and
 * any number of times. Callers hand the returned NavDirections to navigation. Argument defaults
 * are set here and passed on as they are.
 */
package com.zoho.ma.viewpresenter.org.workspace

import androidx.navigation.NavDirections
import com.zoho.ma.ActionStateBottomSheet
import com.zoho.ma.NavGraphDirections
import com.zoho.ma.data.folders.datamodel.FolderDetails
import com.zoho.ma.data.search.SearchModule
import com.zoho.ma.kmp.planner.PlannerVisitorType
import com.zoho.ma.viewpresenter.sms.CampaignDetailArgs

/**
 * The private constructor means the class cannot be instantiated, so every action is reached
 * through the companion object.
 */
public class SelectWorkspaceFragmentDirections private constructor() {
  /**
   * Every function here is a one-line forwarder, so any argument type or default set here must
   * match the NavGraphDirections signature it calls.
   */
  public companion object {
    /**
     * The leadId, isEdit and position arguments are passed on in that order; for example, ("42",
     * true, 3) reaches NavGraphDirections as ("42", true, 3).
     */
    public fun actionContactDetailFragmentSelf(
      leadId: String,
      isEdit: Boolean,
      position: Int,
    ): NavDirections = NavGraphDirections.actionContactDetailFragmentSelf(leadId, isEdit, position)

    public fun actionNotesListFragment(): NavDirections = NavGraphDirections.actionNotesListFragment()

    public fun addContacts(): NavDirections = NavGraphDirections.addContacts()

    public fun changeSubscriptionTypeAction(leadId: String, subscriptionType: String): NavDirections =
        NavGraphDirections.changeSubscriptionTypeAction(leadId, subscriptionType)

    public fun createSmsContentFragmentAction(): NavDirections =
        NavGraphDirections.createSmsContentFragmentAction()

    public fun filterBottomSheetAction(): NavDirections = NavGraphDirections.filterBottomSheetAction()

    public fun importContacts(): NavDirections = NavGraphDirections.importContacts()

    /**
     * The default for address is the four-character string "null", not a Kotlin null, so a call
     * with only an id forwards that text.
     */
    public fun notesBottomSheetDialog(id: Int, address: String? = "null"): NavDirections =
        NavGraphDirections.notesBottomSheetDialog(id, address)

    public fun otherRecipientSelectFragmentAction(currentRecipient: String): NavDirections =
        NavGraphDirections.otherRecipientSelectFragmentAction(currentRecipient)

    public fun plannerBudgetFragmentAction(plannerId: String): NavDirections =
        NavGraphDirections.plannerBudgetFragmentAction(plannerId)

    /**
     * The six arguments keep their order when forwarded; plannerStartEpoch is a Long while the
     * count is an Int, so swapping those two would not compile.
     */
    public fun plannerDetailFragmentAction(
      linkedLeadOrLeadCount: Int,
      plannerStartEpoch: Long,
      status: String,
      plannerId: String,
      plannerName: String,
      visitorType: PlannerVisitorType,
    ): NavDirections = NavGraphDirections.plannerDetailFragmentAction(linkedLeadOrLeadCount,
        plannerStartEpoch, status, plannerId, plannerName, visitorType)

    /**
     * Both startDate and dataCollectionStartDate are plain Strings, so swapping them at a call
     * site would compile and be forwarded unnoticed.
     */
    public fun plannerReportFragmentAction(
      visitorType: PlannerVisitorType,
      tripId: Int,
      startDate: String,
      plannerId: String,
      dataCollectionStartDate: String,
    ): NavDirections = NavGraphDirections.plannerReportFragmentAction(visitorType, tripId, startDate,
        plannerId, dataCollectionStartDate)

    public fun recipientListNavigation(): NavDirections =
        NavGraphDirections.recipientListNavigation()

    /**
     * Here totalCount is a String while position is an Int, and both are forwarded unchanged.
     */
    public fun recipientsStatistics(
      campaignId: String,
      position: Int,
      reportType: String,
      totalCount: String,
    ): NavDirections = NavGraphDirections.recipientsStatistics(campaignId, position, reportType, totalCount)

    public fun selectSmsRecipientsNavigatorFragmentAction(): NavDirections =
        NavGraphDirections.selectSmsRecipientsNavigatorFragmentAction()

    public fun smsGatewayListAction(): NavDirections = NavGraphDirections.smsGatewayListAction()

    public fun smsPreviewFragment(): NavDirections = NavGraphDirections.smsPreviewFragment()

    public fun smsRecipientsFragmentAction(type: String): NavDirections =
        NavGraphDirections.smsRecipientsFragmentAction(type)

    /**
     * When campaignType is omitted, the empty-string default is forwarded as it is.
     */
    public fun smsSenderFragmentAction(campaignType: String = ""): NavDirections =
        NavGraphDirections.smsSenderFragmentAction(campaignType)

    /**
     * This parameter accepts a null CampaignDetailArgs, unlike whatsappDetailFragment below, which
     * requires a non-null one.
     */
    public fun smscampaignDetailContainerFragmentAction(args: CampaignDetailArgs?):
        NavDirections = NavGraphDirections.smscampaignDetailContainerFragmentAction(args)

    /**
     * As with the bottom-sheet actions, both orderBy and viewType default to the literal string
     * "null"; only default must be given.
     */
    public fun sortFieldAction(
      default: String,
      orderBy: String? = "null",
      viewType: String? = "null",
    ): NavDirections = NavGraphDirections.sortFieldAction(default, orderBy, viewType)

    public fun tagsBottomSheetDialog(id: Int, address: String? = "null"): NavDirections =
        NavGraphDirections.tagsBottomSheetDialog(id, address)

    /**
     * The moduleName default is forwarded unchanged when only selectedFolderId is given.
     */
    public fun toFolderListFragment(selectedFolderId: String, moduleName: String = ""): NavDirections
        = NavGraphDirections.toFolderListFragment(selectedFolderId, moduleName)

    public fun toActionStateBottomSheet(actionData: ActionStateBottomSheet.ActionModel): NavDirections =
        NavGraphDirections.toActionStateBottomSheet(actionData)

    public fun toEmailCampaignDetail(
      campaignId: String,
      campaignName: String,
      createdDate: String,
      createdTime: String,
      status: String,
      campaignDetailSubject: String?,
    ): NavDirections = NavGraphDirections.toEmailCampaignDetail(campaignId, campaignName,
        createdDate, createdTime, status, campaignDetailSubject)

    public fun toEmailContentPreview(previewUrl: String): NavDirections =
        NavGraphDirections.toEmailContentPreview(previewUrl)

    public fun toEmailDetail(): NavDirections = NavGraphDirections.toEmailDetail()

    /**
     * A null FolderDetails is accepted and passed on as null.
     */
    public fun toFilterFragment(moduleName: String, details: FolderDetails?):
        NavDirections = NavGraphDirections.toFilterFragment(moduleName, details)

    /**
     * The parameters testBool and testInt are both nullable Strings despite their names, and they
     * are forwarded as received.
     */
    public fun toJourneyDetail(
      journeyId: String,
      journeyName: String,
      createdDateISO: String,
      campaignDetailCreatedTime: Long,
      testBool: String?,
      testInt: String?,
    ): NavDirections = NavGraphDirections.toJourneyDetail(journeyId, journeyName, createdDateISO,
        campaignDetailCreatedTime, testBool, testInt)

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
     * If isSetTempName is omitted, false is forwarded.
     */
    public fun updateSmsNameDialogAction(campName: String, isSetTempName: Boolean = false):
        NavDirections = NavGraphDirections.updateSmsNameDialogAction(campName, isSetTempName)

    public fun whatsAppContentFragmentAction(): NavDirections =
        NavGraphDirections.whatsAppContentFragmentAction()

    public fun whatsappDetailFragment(args: CampaignDetailArgs): NavDirections =
        NavGraphDirections.whatsappDetailFragment(args)

    /**
     * The url and type arguments are both Strings and are forwarded in that order.
     */
    public fun whatsappFullScreenContentAction(url: String, type: String): NavDirections =
        NavGraphDirections.whatsappFullScreenContentAction(url, type)
  }
}
