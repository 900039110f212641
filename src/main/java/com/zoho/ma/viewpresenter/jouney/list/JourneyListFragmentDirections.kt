/*
 * Supplies the navigation actions reachable from the journey list screen. Each function passes its
 * arguments unchanged, in the same order, to the matching NavGraphDirections function and returns
 * the NavDirections it gets back. No state is kept between calls, so routes, argument keys and
 * bundle contents are decided entirely by NavGraphDirections. Default values declared here are
 * applied before forwarding, so they are what NavGraphDirections receives when a caller leaves an
 * argument out. The returned NavDirections is the type that androidx.navigation's
 * NavController.navigate accepts.
 */
package com.zoho.ma.viewpresenter.jouney.list

import androidx.navigation.NavDirections
import com.zoho.ma.ActionStateBottomSheet
import com.zoho.ma.NavGraphDirections
import com.zoho.ma.data.folders.datamodel.FolderDetails
import com.zoho.ma.data.search.SearchModule
import com.zoho.ma.kmp.planner.PlannerVisitorType
import com.zoho.ma.viewpresenter.sms.CampaignDetailArgs

/**
 * The private constructor means no instance can be made. Every member lives in the companion
 * object and is called on the class name, for example JourneyListFragmentDirections.toSettings().
 */
class JourneyListFragmentDirections private constructor() {
  public companion object {
    /**
     * RestrictTo with LIBRARY_GROUP limits each function here to callers inside the same library
     * group, and lint flags calls from outside it. This function forwards leadId, showConfetti and
     * totalContacts in that order.
     */
    @androidx.annotation.RestrictTo(androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP)
    public fun actionContactDetailFragmentSelf(
      leadId: String,
      showConfetti: Boolean,
      totalContacts: Int,
    ): NavDirections = NavGraphDirections.actionContactDetailFragmentSelf(leadId, showConfetti,
          totalContacts)

    @androidx.annotation.RestrictTo(androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP)
    public fun actionNotesListFragment(): NavDirections = NavGraphDirections.actionNotesListFragment()

    @androidx.annotation.RestrictTo(androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP)
    public fun addContacts(): NavDirections = NavGraphDirections.addContacts()

    /**
     * leadId and subscriptionType are both plain Strings, so swapping them at a call site still
     * compiles. The order must stay leadId first.
     */
    @androidx.annotation.RestrictTo(androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP)
    public fun changeSubscriptionTypeAction(leadId: String, subscriptionType: String): NavDirections =
        NavGraphDirections.changeSubscriptionTypeAction(leadId, subscriptionType)

    @androidx.annotation.RestrictTo(androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP)
    public fun createSmsContentFragmentAction(): NavDirections =
        NavGraphDirections.createSmsContentFragmentAction()

    @androidx.annotation.RestrictTo(androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP)
    public fun filterBottomSheetAction(): NavDirections =
        NavGraphDirections.filterBottomSheetAction()

    @androidx.annotation.RestrictTo(androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP)
    public fun importContacts(): NavDirections = NavGraphDirections.importContacts()

    /**
     * Leaving recordId out sends the four-letter text "null", while passing null explicitly sends
     * Kotlin null. For example, notesBottomSheetDialog(2) forwards (2, "null").
     */
    @androidx.annotation.RestrictTo(androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP)
    public fun notesBottomSheetDialog(module: Int, recordId: String? = "null"): NavDirections =
        NavGraphDirections.notesBottomSheetDialog(module, recordId)

    @androidx.annotation.RestrictTo(androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP)
    public fun otherRecipientSelectFragmentAction(
      currentRecipient: String,
    ): NavDirections = NavGraphDirections.otherRecipientSelectFragmentAction(currentRecipient)

    @androidx.annotation.RestrictTo(androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP)
    public fun plannerBudgetFragmentAction(plannerId: String): NavDirections =
        NavGraphDirections.plannerBudgetFragmentAction(plannerId)

    /**
     * budgetAmount is an Int but budgetCost is a Long. status, plannerId and plannerName are all
     * Strings, so callers must keep the six positional arguments in exactly the declared order.
     */
    @androidx.annotation.RestrictTo(androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP)
    public fun plannerDetailFragmentAction(
      budgetAmount: Int,
      budgetCost: Long,
      status: String,
      plannerId: String,
      plannerName: String,
      visitorType: PlannerVisitorType,
    ): NavDirections = NavGraphDirections.plannerDetailFragmentAction(budgetAmount, budgetCost,
          status, plannerId, plannerName, visitorType)

    /**
     * startDate and dataCollectionStartDate are both Strings with plannerId between them. They are
     * forwarded by position, so the order here is the order NavGraphDirections sees.
     */
    @androidx.annotation.RestrictTo(androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP)
    public fun plannerReportFragmentAction(
      visitorType: PlannerVisitorType,
      maxVisitors: Int,
      startDate: String,
      plannerId: String,
      dataCollectionStartDate: String,
    ): NavDirections = NavGraphDirections.plannerReportFragmentAction(visitorType, maxVisitors,
          startDate, plannerId, dataCollectionStartDate)

    @androidx.annotation.RestrictTo(androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP)
    public fun recipientListNavigation(): NavDirections =
        NavGraphDirections.recipientListNavigation()

    /**
     * totalCount is taken as a String rather than a number, while recipientType is an Int.
     */
    @androidx.annotation.RestrictTo(androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP)
    public fun recipientsStatistics(
      campaignId: String,
      recipientType: Int,
      reportType: String,
      totalCount: String,
    ): NavDirections = NavGraphDirections.recipientsStatistics(campaignId, recipientType,
          reportType, totalCount)

    @androidx.annotation.RestrictTo(androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP)
    public fun selectSmsRecipientsNavigatorFragmentAction(): NavDirections =
        NavGraphDirections.selectSmsRecipientsNavigatorFragmentAction()

    @androidx.annotation.RestrictTo(androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP)
    public fun smsGatewayListAction(): NavDirections = NavGraphDirections.smsGatewayListAction()

    @androidx.annotation.RestrictTo(androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP)
    public fun smsPreviewFragment(): NavDirections = NavGraphDirections.smsPreviewFragment()

    @androidx.annotation.RestrictTo(androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP)
    public fun smsRecipientsFragmentAction(type: String): NavDirections =
        NavGraphDirections.smsRecipientsFragmentAction(type)

    /**
     * campaignType defaults to an empty string, so smsSenderFragmentAction() forwards "".
     */
    @androidx.annotation.RestrictTo(androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP)
    public fun smsSenderFragmentAction(campaignType: String = ""): NavDirections =
        NavGraphDirections.smsSenderFragmentAction(campaignType)

    /**
     * args is nullable here, unlike whatsappDetailFragment, which requires a non-null
     * CampaignDetailArgs.
     */
    @androidx.annotation.RestrictTo(androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP)
    public fun smscampaignDetailContainerFragmentAction(args: CampaignDetailArgs?): NavDirections =
        NavGraphDirections.smscampaignDetailContainerFragmentAction(args)

    /**
     * Only default is required. For example, sortFieldAction("name") forwards ("name", "null",
     * "null"), where both omitted values are the text "null" rather than Kotlin null.
     */
    @androidx.annotation.RestrictTo(androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP)
    public fun sortFieldAction(
      default: String,
      sortType: String? = "null",
      sortField: String? = "null",
    ): NavDirections = NavGraphDirections.sortFieldAction(default, sortType, sortField)

    /**
     * This has the same defaulting as notesBottomSheetDialog: an omitted recordId becomes the text
     * "null", while an explicit null stays null.
     */
    @androidx.annotation.RestrictTo(androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP)
    public fun tagsBottomSheetDialog(module: Int, recordId: String? = "null"): NavDirections =
        NavGraphDirections.tagsBottomSheetDialog(module, recordId)

    @androidx.annotation.RestrictTo(androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP)
    public fun toActionStateBottomSheet(actionData: ActionStateBottomSheet.ActionModel): NavDirections =
        NavGraphDirections.toActionStateBottomSheet(actionData)

    /**
     * ssoToken is the only nullable parameter. The other five Strings are forwarded by position,
     * starting with campaignId, so reordering them at a call site would still compile.
     */
    @androidx.annotation.RestrictTo(androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP)
    public fun toEmailCampaignDetail(
      campaignId: String,
      campaignName: String,
      createdDate: String,
      createdTime: String,
      status: String,
      ssoToken: String?,
    ): NavDirections = NavGraphDirections.toEmailCampaignDetail(campaignId, campaignName, createdDate,
          createdTime, status, ssoToken)

    @androidx.annotation.RestrictTo(androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP)
    public fun toEmailContentPreview(previewUrl: String): NavDirections =
        NavGraphDirections.toEmailContentPreview(previewUrl)

    @androidx.annotation.RestrictTo(androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP)
    public fun toEmailDetail(): NavDirections = NavGraphDirections.toEmailDetail()

    /**
     * details may be null, but moduleName is required.
     */
    @androidx.annotation.RestrictTo(androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP)
    public fun toFilterFragment(moduleName: String, details: FolderDetails?): NavDirections =
        NavGraphDirections.toFilterFragment(moduleName, details)

    /**
     * Only selectedFolderId is required. For example, toFolderListFragment("f1") forwards ("f1",
     * "").
     */
    @androidx.annotation.RestrictTo(androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP)
    public fun toFolderListFragment(selectedFolderId: String, moduleName: String = ""): NavDirections =
        NavGraphDirections.toFolderListFragment(selectedFolderId, moduleName)

    /**
     * createdDateISO is a String and journeyCreatedTime is a Long. Only journeyIcon and
     * messageLogo accept null.
     */
    @androidx.annotation.RestrictTo(androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP)
    public fun toJourneyDetail(
      journeyId: String,
      journeyName: String,
      createdDateISO: String,
      journeyCreatedTime: Long,
      journeyIcon: String?,
      messageLogo: String?,
    ): NavDirections = NavGraphDirections.toJourneyDetail(journeyId, journeyName, createdDateISO,
          journeyCreatedTime, journeyIcon, messageLogo)

    /**
     * All four arguments are Strings forwarded by position, so the id, name, date, time order must
     * be kept.
     */
    @androidx.annotation.RestrictTo(androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP)
    public fun toListDetail(
      listId: String,
      listName: String,
      listCreatedDate: String,
      listCreatedTime: String,
    ): NavDirections = NavGraphDirections.toListDetail(listId, listName, listCreatedDate,
          listCreatedTime)

    @androidx.annotation.RestrictTo(androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP)
    public fun toLocationStats(): NavDirections = NavGraphDirections.toLocationStats()

    @androidx.annotation.RestrictTo(androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP)
    public fun toLoginFragment(): NavDirections = NavGraphDirections.toLoginFragment()

    @androidx.annotation.RestrictTo(androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP)
    public fun toPrivacyAndSecurityFragment(): NavDirections =
        NavGraphDirections.toPrivacyAndSecurityFragment()

    @androidx.annotation.RestrictTo(androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP)
    public fun toProductStatFragment(): NavDirections = NavGraphDirections.toProductStatFragment()

    @androidx.annotation.RestrictTo(androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP)
    public fun toSearch(currentModule: SearchModule): NavDirections = NavGraphDirections.toSearch(currentModule)

    /**
     * This takes the same four-String id, name, date, time shape as toListDetail, forwarded in
     * that order.
     */
    @androidx.annotation.RestrictTo(androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP)
    public fun toSegmentDetail(
      segmentId: String,
      segmentName: String,
      segmentCreatedDate: String,
      segmentCreatedTime: String,
    ): NavDirections = NavGraphDirections.toSegmentDetail(segmentId, segmentName,
          segmentCreatedDate, segmentCreatedTime)

    @androidx.annotation.RestrictTo(androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP)
    public fun toSettings(): NavDirections = NavGraphDirections.toSettings()

    @androidx.annotation.RestrictTo(androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP)
    public fun toSettingsDialog(): NavDirections = NavGraphDirections.toSettingsDialog()

    /**
     * navigation defaults to false. For example, updateSmsNameDialogAction("Spring") forwards
     * ("Spring", false).
     */
    @androidx.annotation.RestrictTo(androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP)
    public fun updateSmsNameDialogAction(campName: String, navigation: Boolean = false):
        NavDirections = NavGraphDirections.updateSmsNameDialogAction(campName, navigation)

    @androidx.annotation.RestrictTo(androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP)
    public fun whatsAppContentFragmentAction(): NavDirections =
        NavGraphDirections.whatsAppContentFragmentAction()

    /**
     * Unlike smscampaignDetailContainerFragmentAction, args cannot be null here.
     */
    @androidx.annotation.RestrictTo(androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP)
    public fun whatsappDetailFragment(args: CampaignDetailArgs): NavDirections =
        NavGraphDirections.whatsappDetailFragment(args)

    /**
     * url and type are both Strings and are forwarded with url first.
     */
    @androidx.annotation.RestrictTo(androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP)
    public fun whatsappFullScreenContentAction(url: String, type: String): NavDirections =
        NavGraphDirections.whatsappFullScreenContentAction(url, type)
  }
}
