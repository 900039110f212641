/*
 * Supplies navigation directions for the login screen. Each companion function returns a
 * NavDirections object that a NavController can navigate with. Only the login-to-initial-download
 * action is built here, as an ActionOnlyNavDirections that holds just its action id. Every other
 * function forwards its parameters unchanged to the matching NavGraphDirections function, so the
 * login screen reaches graph-wide actions with the same call shape as other screens. No state is
 * kept, and nothing here checks the values passed.
 */
package com.zoho.ma

import com.zoho.ma.data.folders.datamodel.FolderDetails
import com.zoho.ma.data.search.SearchModule
import com.zoho.ma.kmp.planner.PlannerVisitorType
import com.zoho.ma.viewpresenter.sms.CampaignDetailArgs
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * The private constructor leaves the companion object as the only entry point, so instances are
 * never made.
 */
class LoginFragmentDirections private constructor() {
  companion object {
    /**
     * Wraps only the action id, so the destination receives an empty argument bundle; to add
     * arguments to this action, ActionOnlyNavDirections must be replaced with a type that carries
     * them.
     */
    fun actionLoginFragmentToInitialDownloadFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_loginFragment_to_initialDownloadFragment)

    /**
     * From here down each function is a pass-through whose result depends wholly on
     * NavGraphDirections, so a parameter rename or default change there has to be copied here by
     * hand.
     */
    public fun addContacts(): NavDirections = NavGraphDirections.addContacts()

    public fun changeSubscriptionTypeAction(leadId: String, subscriptionType: String): NavDirections =
        NavGraphDirections.changeSubscriptionTypeAction(leadId, subscriptionType)

    /**
     * relatedModule defaults to the four-letter text "null", not a Kotlin null, so a caller that
     * omits it forwards that string.
     */
    public fun notesBottomSheetDialog(zugs: Int, relatedModule: String? = "null"): NavDirections =
        NavGraphDirections.notesBottomSheetDialog(zugs, relatedModule)

    /**
     * args is nullable here, so a null CampaignDetailArgs is forwarded as is;
     * whatsappDetailFragment below requires a non-null one.
     */
    public fun smscampaignDetailContainerFragmentAction(args: CampaignDetailArgs?):
        NavDirections =
        NavGraphDirections.smscampaignDetailContainerFragmentAction(args)

    public fun actionNotesListFragment(): NavDirections =
        NavGraphDirections.actionNotesListFragment()

    /**
     * Only default is required; selectedField and sortOrder default to the text "null" when
     * omitted and are forwarded in that order.
     */
    public fun sortFieldAction(
      default: String,
      selectedField: String? = "null",
      sortOrder: String? = "null",
    ): NavDirections = NavGraphDirections.sortFieldAction(default, selectedField, sortOrder)

    public fun updateSmsNameDialogAction(campName: String, createAsCopy: Boolean = false): NavDirections =
        NavGraphDirections.updateSmsNameDialogAction(campName, createAsCopy)

    public fun filterBottomSheetAction(): NavDirections =
        NavGraphDirections.filterBottomSheetAction()

    public fun selectSmsRecipientsNavigatorFragmentAction(): NavDirections =
        NavGraphDirections.selectSmsRecipientsNavigatorFragmentAction()

    public fun createSmsContentFragmentAction(): NavDirections =
        NavGraphDirections.createSmsContentFragmentAction()

    public fun smsGatewayListAction(): NavDirections = NavGraphDirections.smsGatewayListAction()

    public fun importContacts(): NavDirections = NavGraphDirections.importContacts()

    public fun plannerBudgetFragmentAction(plannerId: String): NavDirections =
        NavGraphDirections.plannerBudgetFragmentAction(plannerId)

    public fun recipientListNavigation(): NavDirections =
        NavGraphDirections.recipientListNavigation()

    /**
     * All four values are forwarded by position; totalCount travels as a String while selectedTab
     * is an Int, so callers format the count themselves.
     */
    public fun recipientsStatistics(
      campaignId: String,
      selectedTab: Int,
      reportType: String,
      totalCount: String,
    ): NavDirections = NavGraphDirections.recipientsStatistics(campaignId, selectedTab, reportType, totalCount)

    /**
     * Same parameter shape and "null"-text default as notesBottomSheetDialog, forwarded to the
     * tags sheet action.
     */
    public fun tagsBottomSheetDialog(zugs: Int, relatedModule: String? = "null"): NavDirections =
        NavGraphDirections.tagsBottomSheetDialog(zugs, relatedModule)

    public fun smsRecipientsFragmentAction(type: String): NavDirections =
        NavGraphDirections.smsRecipientsFragmentAction(type)

    public fun otherRecipientSelectFragmentAction(currentRecipient: String): NavDirections =
        NavGraphDirections.otherRecipientSelectFragmentAction(currentRecipient)

    /**
     * isFromRecent and recentPosition are passed alongside leadId with no check that they agree
     * with each other.
     */
    public fun actionContactDetailFragmentSelf(
      leadId: String,
      isFromRecent: Boolean,
      recentPosition: Int,
    ): NavDirections = NavGraphDirections.actionContactDetailFragmentSelf(leadId, isFromRecent,
        recentPosition)

    public fun whatsAppContentFragmentAction(): NavDirections =
        NavGraphDirections.whatsAppContentFragmentAction()

    public fun smsSenderFragmentAction(campaignType: String = ""): NavDirections =
        NavGraphDirections.smsSenderFragmentAction(campaignType)

    /**
     * The six arguments go through in this exact order; status, plannerId and plannerName are all
     * Strings, so swapping two of them at a call site still compiles but sends the wrong values.
     */
    public fun plannerDetailFragmentAction(
      plannerIndex: Int,
      plannerDate: Long,
      status: String,
      plannerId: String,
      plannerName: String,
      visitorType: PlannerVisitorType,
    ): NavDirections = NavGraphDirections.plannerDetailFragmentAction(plannerIndex, plannerDate, status,
        plannerId, plannerName, visitorType)

    /**
     * startDate and dataCollectionStartDate are both Strings passed by position, so their order at
     * the call site matters in the same way.
     */
    public fun plannerReportFragmentAction(
      visitorType: PlannerVisitorType,
      selectedPosition: Int,
      startDate: String,
      plannerId: String,
      dataCollectionStartDate: String,
    ): NavDirections = NavGraphDirections.plannerReportFragmentAction(visitorType, selectedPosition,
        startDate, plannerId, dataCollectionStartDate)

    public fun smsPreviewFragment(): NavDirections = NavGraphDirections.smsPreviewFragment()

    public fun toActionStateBottomSheet(actionData: ActionStateBottomSheet.ActionModel): NavDirections =
        NavGraphDirections.toActionStateBottomSheet(actionData)

    public fun toEmailCampaignDetail(
      campaignId: String,
      campaignName: String,
      createdDate: String,
      createdTime: String,
      status: String,
      campaignType: String?,
    ): NavDirections = NavGraphDirections.toEmailCampaignDetail(campaignId, campaignName, createdDate,
        createdTime, status, campaignType)

    public fun toEmailContentPreview(previewUrl: String): NavDirections =
        NavGraphDirections.toEmailContentPreview(previewUrl)

    public fun toEmailDetail(): NavDirections = NavGraphDirections.toEmailDetail()

    public fun toFilterFragment(moduleName: String, details: FolderDetails?): NavDirections =
        NavGraphDirections.toFilterFragment(moduleName, details)

    public fun toFolderListFragment(selectedFolderId: String, moduleName: String = ""): NavDirections =
        NavGraphDirections.toFolderListFragment(selectedFolderId, moduleName)

    /**
     * Unlike toEmailCampaignDetail, the created time here is a Long and the date a separate
     * String; status and journeyType may be null.
     */
    public fun toJourneyDetail(
      journeyId: String,
      journeyName: String,
      createdDateISO: String,
      createdTime: Long,
      status: String?,
      journeyType: String?,
    ): NavDirections = NavGraphDirections.toJourneyDetail(journeyId, journeyName, createdDateISO,
        createdTime, status, journeyType)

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

    public fun whatsappDetailFragment(args: CampaignDetailArgs): NavDirections =
        NavGraphDirections.whatsappDetailFragment(args)

    public fun whatsappFullScreenContentAction(url: String, type: String): NavDirections =
        NavGraphDirections.whatsappFullScreenContentAction(url, type)
  }
}
