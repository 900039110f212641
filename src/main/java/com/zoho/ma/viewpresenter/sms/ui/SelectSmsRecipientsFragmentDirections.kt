/*
 * Gives the recipient-selection screen a set of navigation actions, each returning a NavDirections
 * built by passing its arguments unchanged and in the same order to the matching
 * NavGraphDirections function. No state is kept and the methods do not depend on each other, so
 * they may be called in any order and as often as needed. Every action resolves to a graph-level
 * destination, so all route logic stays in NavGraphDirections. The result is the kind of value the
 * Navigation library's NavController.navigate accepts.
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
 * The private constructor means no instance can be made, so the companion functions are the only
 * way in.
 */
class SelectSmsRecipientsFragmentDirections private constructor() {
  /**
   * Every function here is a one-line forward, so a change to a NavGraphDirections signature has
   * to be mirrored here or this file will no longer compile.
   */
  public companion object {
    public fun actionNotesListFragment(): NavDirections =
        NavGraphDirections.actionNotesListFragment()

    /**
     * The four strings go through in this order: id, name, created date, created time; they are
     * all the same type, so a swap would compile and go unnoticed.
     */
    public fun toSegmentDetail(
      segmentId: String,
      segmentName: String,
      segmentCreatedDate: String,
      segmentCreatedTime: String,
    ): NavDirections = NavGraphDirections.toSegmentDetail(segmentId, segmentName, segmentCreatedDate,
        segmentCreatedTime)

    public fun toListDetail(
      listId: String,
      listName: String,
      listCreatedDate: String,
      listCreatedTime: String,
    ): NavDirections = NavGraphDirections.toListDetail(listId, listName, listCreatedDate,
        listCreatedTime)

    /**
     * The two dates are plain strings and are not parsed here, so any format problem only shows up
     * at the destination.
     */
    public fun plannerReportFragmentAction(
      visitorType: PlannerVisitorType,
      days: Int,
      startDate: String,
      plannerId: String,
      dataCollectionStartDate: String,
    ): NavDirections = NavGraphDirections.plannerReportFragmentAction(visitorType, days, startDate,
        plannerId, dataCollectionStartDate)

    /**
     * The ActionModel object is passed through as it is, with no copy or check.
     */
    public fun toActionStateBottomSheet(actionData: ActionStateBottomSheet.ActionModel): NavDirections =
        NavGraphDirections.toActionStateBottomSheet(actionData)

    /**
     * The argument order here, position, timestamp, status, id, name, visitor type, differs from
     * the planner report action above, so keep each call matched to its own signature.
     */
    public fun plannerDetailFragmentAction(
      position: Int,
      timestamp: Long,
      status: String,
      plannerId: String,
      plannerName: String,
      visitorType: PlannerVisitorType,
    ): NavDirections = NavGraphDirections.plannerDetailFragmentAction(position, timestamp, status,
        plannerId, plannerName, visitorType)

    /**
     * The default for fromModule is the four-letter text "null", not a null reference, and that
     * text is what gets forwarded when the caller leaves the argument out.
     */
    public fun notesBottomSheetDialog(id: Int, fromModule: String? = "null"): NavDirections =
        NavGraphDirections.notesBottomSheetDialog(id, fromModule)

    public fun tagsBottomSheetDialog(id: Int, fromModule: String? = "null"): NavDirections =
        NavGraphDirections.tagsBottomSheetDialog(id, fromModule)

    public fun createSmsContentFragmentAction(): NavDirections =
        NavGraphDirections.createSmsContentFragmentAction()

    public fun plannerBudgetFragmentAction(plannerId: String): NavDirections =
        NavGraphDirections.plannerBudgetFragmentAction(plannerId)

    public fun otherRecipientSelectFragmentAction(currentRecipient: String): NavDirections =
        NavGraphDirections.otherRecipientSelectFragmentAction(currentRecipient)

    public fun whatsAppContentFragmentAction(): NavDirections =
        NavGraphDirections.whatsAppContentFragmentAction()

    /**
     * Leaving out isDraft passes false from this default, not from whatever default
     * NavGraphDirections declares.
     */
    public fun updateSmsNameDialogAction(campName: String, isDraft: Boolean = false): NavDirections =
        NavGraphDirections.updateSmsNameDialogAction(campName, isDraft)

    public fun smsPreviewFragment(): NavDirections = NavGraphDirections.smsPreviewFragment()

    public fun recipientListNavigation(): NavDirections = NavGraphDirections.recipientListNavigation()

    /**
     * Leaving out moduleName forwards an empty string, chosen by this default.
     */
    public fun toFolderListFragment(selectedFolderId: String, moduleName: String = ""): NavDirections =
        NavGraphDirections.toFolderListFragment(selectedFolderId, moduleName)

    public fun whatsappFullScreenContentAction(url: String, type: String): NavDirections =
        NavGraphDirections.whatsappFullScreenContentAction(url, type)

    /**
     * Leaving out campaignType forwards an empty string, the same as passing "" explicitly.
     */
    public fun smsSenderFragmentAction(campaignType: String = ""): NavDirections =
        NavGraphDirections.smsSenderFragmentAction(campaignType)

    public fun selectSmsRecipientsNavigatorFragmentAction(): NavDirections =
        NavGraphDirections.selectSmsRecipientsNavigatorFragmentAction()

    public fun filterBottomSheetAction(): NavDirections = NavGraphDirections.filterBottomSheetAction()

    public fun toEmailDetail(): NavDirections = NavGraphDirections.toEmailDetail()

    public fun importContacts(): NavDirections = NavGraphDirections.importContacts()

    /**
     * details may be null and is forwarded as null, while moduleName is required.
     */
    public fun toFilterFragment(moduleName: String, details: FolderDetails?): NavDirections =
        NavGraphDirections.toFilterFragment(moduleName, details)

    public fun recipientsStatistics(
      campaignId: String,
      count: Int,
      reportType: String,
      totalCount: String,
    ): NavDirections = NavGraphDirections.recipientsStatistics(campaignId, count, reportType,
        totalCount)

    /**
     * Only subject may be null; the other five strings are required and go through in declaration
     * order.
     */
    public fun toEmailCampaignDetail(
      campaignId: String,
      campaignName: String,
      createdDate: String,
      createdTime: String,
      status: String,
      subject: String?,
    ): NavDirections = NavGraphDirections.toEmailCampaignDetail(campaignId, campaignName,
        createdDate, createdTime, status, subject)

    public fun toSearch(currentModule: SearchModule): NavDirections = NavGraphDirections.toSearch(currentModule)

    public fun whatsappDetailFragment(args: CampaignDetailArgs): NavDirections =
        NavGraphDirections.whatsappDetailFragment(args)

    public fun smsRecipientsFragmentAction(type: String): NavDirections =
        NavGraphDirections.smsRecipientsFragmentAction(type)

    /**
     * createdDateISO is a string but createdTimestamp is a Long, so the creation moment is passed
     * in two forms side by side.
     */
    public fun toJourneyDetail(
      journeyId: String,
      journeyName: String,
      createdDateISO: String,
      createdTimestamp: Long,
      description: String?,
      status: String?,
    ): NavDirections = NavGraphDirections.toJourneyDetail(journeyId, journeyName, createdDateISO,
        createdTimestamp, description, status)

    public fun toPrivacyAndSecurityFragment(): NavDirections =
        NavGraphDirections.toPrivacyAndSecurityFragment()

    public fun toProductStatFragment(): NavDirections = NavGraphDirections.toProductStatFragment()

    /**
     * default has no fallback, while fieldName and sortDirection both fall back to the text "null"
     * when left out, for example sortFieldAction("x") forwards ("x", "null", "null").
     */
    public fun sortFieldAction(
      default: String,
      fieldName: String? = "null",
      sortDirection: String? = "null",
    ): NavDirections = NavGraphDirections.sortFieldAction(default, fieldName, sortDirection)

    public fun smsGatewayListAction(): NavDirections = NavGraphDirections.smsGatewayListAction()

    public fun toEmailContentPreview(previewUrl: String): NavDirections =
        NavGraphDirections.toEmailContentPreview(previewUrl)

    public fun addContacts(): NavDirections = NavGraphDirections.addContacts()

    /**
     * currentModule is an Int here, while the search action takes a SearchModule, so the two are
     * not interchangeable.
     */
    public fun actionContactDetailFragmentSelf(
      leadId: String,
      currentOwner: Boolean,
      currentModule: Int,
    ): NavDirections = NavGraphDirections.actionContactDetailFragmentSelf(leadId, currentOwner,
        currentModule)

    public fun toLoginFragment(): NavDirections = NavGraphDirections.toLoginFragment()

    public fun toSettingsDialog(): NavDirections = NavGraphDirections.toSettingsDialog()

    public fun toLocationStats(): NavDirections = NavGraphDirections.toLocationStats()

    /**
     * args may be null, unlike whatsappDetailFragment, which needs a non-null CampaignDetailArgs.
     */
    public fun smscampaignDetailContainerFragmentAction(args: CampaignDetailArgs?): NavDirections =
        NavGraphDirections.smscampaignDetailContainerFragmentAction(args)

    public fun changeSubscriptionTypeAction(leadId: String, subscriptionType: String): NavDirections =
        NavGraphDirections.changeSubscriptionTypeAction(leadId, subscriptionType)

    /**
     * Takes no arguments, so the destination gets none from this screen.
     */
    public fun toSettings(): NavDirections = NavGraphDirections.toSettings()
  }
}
