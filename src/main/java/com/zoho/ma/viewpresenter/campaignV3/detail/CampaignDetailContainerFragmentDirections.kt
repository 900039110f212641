/*
 * Collects the navigation actions that the campaign detail container screen can trigger into a
 * single set of factory functions. Every function except actionCampaignToCustomDomain passes its
 * arguments unchanged to the function of the same name on NavGraphDirections, so the graph-wide
 * definitions decide the action ids and how arguments are bundled. A caller hands the returned
 * NavDirections to a NavController. Nothing is stored between calls, so the functions can be
 * called in any order.
 */
package com.zoho.ma.viewpresenter.campaignV3.detail

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zoho.ma.R
import com.zoho.ma.ActionStateBottomSheet
import com.zoho.ma.NavGraphDirections
import com.zoho.ma.data.folders.datamodel.FolderDetails
import com.zoho.ma.data.search.SearchModule
import com.zoho.ma.kmp.planner.PlannerVisitorType
import com.zoho.ma.viewpresenter.sms.CampaignDetailArgs

/**
 * The private constructor stops instances from being made, so callers reach every action through
 * the companion as CampaignDetailContainerFragmentDirections.functionName().
 */
class CampaignDetailContainerFragmentDirections private constructor() {
  companion object {
    /**
     * The contact detail destination can be opened on top of itself with these arguments. The
     * position value is forwarded as given, with no range check here.
     */
    public fun actionContactDetailFragmentSelf(
      leadId: String,
      isSelf: Boolean,
      position: Int,
    ): NavDirections = NavGraphDirections.actionContactDetailFragmentSelf(leadId, isSelf, position)

    public fun actionNotesListFragment(): NavDirections = NavGraphDirections.actionNotesListFragment()

    /** The graph has no custom-domain destination yet; the action id is the menu item's. */
    public fun actionCampaignToCustomDomain(): NavDirections = ActionOnlyNavDirections(R.id.custom_domain)

    public fun addContacts(): NavDirections = NavGraphDirections.addContacts()

    public fun changeSubscriptionTypeAction(leadId: String, subscriptionType: String): NavDirections =
        NavGraphDirections.changeSubscriptionTypeAction(leadId, subscriptionType)

    public fun createSmsContentFragmentAction(): NavDirections = NavGraphDirections.createSmsContentFragmentAction()

    public fun filterBottomSheetAction(): NavDirections = NavGraphDirections.filterBottomSheetAction()

    public fun importContacts(): NavDirections = NavGraphDirections.importContacts()

    /**
     * When name is omitted, the default is the four-character string "null", not a Kotlin null, so
     * the dialog receives that text. Pass null explicitly to send a real null.
     */
    public fun notesBottomSheetDialog(moduleType: Int, name: String? = "null"): NavDirections =
        NavGraphDirections.notesBottomSheetDialog(moduleType, name)

    public fun otherRecipientSelectFragmentAction(currentRecipient: String): NavDirections =
        NavGraphDirections.otherRecipientSelectFragmentAction(currentRecipient)

    public fun plannerBudgetFragmentAction(plannerId: String): NavDirections =
        NavGraphDirections.plannerBudgetFragmentAction(plannerId)

    /**
     * The parameters plannerId and plannerName are both Strings and sit next to each other, so
     * swapping them still compiles but sends the wrong values. Named arguments avoid that.
     */
    public fun plannerDetailFragmentAction(
      index: Int,
      time: Long,
      status: String,
      plannerId: String,
      plannerName: String,
      visitorType: PlannerVisitorType,
    ): NavDirections = NavGraphDirections.plannerDetailFragmentAction(index, time, status, plannerId, plannerName,
        visitorType)

    /**
     * startDate and dataCollectionStartDate are both plain Strings, and no date format is checked
     * before they are forwarded.
     */
    public fun plannerReportFragmentAction(
      visitorType: PlannerVisitorType,
      reportType: Int,
      startDate: String,
      plannerId: String,
      dataCollectionStartDate: String,
    ): NavDirections = NavGraphDirections.plannerReportFragmentAction(visitorType, reportType, startDate, plannerId,
        dataCollectionStartDate)

    public fun recipientListNavigation(): NavDirections = NavGraphDirections.recipientListNavigation()

    /**
     * recipientCount is an Int but totalCount is a String. Both reach the statistics destination
     * untouched.
     */
    public fun recipientsStatistics(
      campaignId: String,
      recipientCount: Int,
      reportType: String,
      totalCount: String,
    ): NavDirections = NavGraphDirections.recipientsStatistics(campaignId, recipientCount, reportType, totalCount)

    public fun selectSmsRecipientsNavigatorFragmentAction(): NavDirections =
        NavGraphDirections.selectSmsRecipientsNavigatorFragmentAction()

    public fun smsGatewayListAction(): NavDirections = NavGraphDirections.smsGatewayListAction()

    public fun smsPreviewFragment(): NavDirections = NavGraphDirections.smsPreviewFragment()

    public fun smsRecipientsFragmentAction(type: String): NavDirections =
        NavGraphDirections.smsRecipientsFragmentAction(type)

    /**
     * If campaignType is omitted, an empty string is sent to the SMS sender destination.
     */
    public fun smsSenderFragmentAction(campaignType: String = ""): NavDirections =
        NavGraphDirections.smsSenderFragmentAction(campaignType)

    /**
     * args is nullable here, so this action can be built without campaign arguments.
     * whatsappDetailFragment, by contrast, needs a non-null CampaignDetailArgs.
     */
    public fun smscampaignDetailContainerFragmentAction(args: CampaignDetailArgs?): NavDirections =
        NavGraphDirections.smscampaignDetailContainerFragmentAction(args)

    /**
     * Only default is required. When dataType and field are left out, they fall back to the string
     * "null", the same as the name default in notesBottomSheetDialog.
     */
    public fun sortFieldAction(
      default: String,
      dataType: String? = "null",
      field: String? = "null",
    ): NavDirections = NavGraphDirections.sortFieldAction(default, dataType, field)

    /**
     * This has the same default as notesBottomSheetDialog: leaving out name sends the text "null"
     * rather than a null reference.
     */
    public fun tagsBottomSheetDialog(moduleType: Int, name: String? = "null"): NavDirections =
        NavGraphDirections.tagsBottomSheetDialog(moduleType, name)

    public fun toActionStateBottomSheet(actionData: ActionStateBottomSheet.ActionModel): NavDirections =
        NavGraphDirections.toActionStateBottomSheet(actionData)

    /**
     * type is the only parameter here that may be null. The creation date and creation time travel
     * as two separate Strings.
     */
    public fun toEmailCampaignDetail(
      campaignId: String,
      campaignName: String,
      createdDate: String,
      createdTime: String,
      status: String,
      type: String?,
    ): NavDirections = NavGraphDirections.toEmailCampaignDetail(campaignId, campaignName, createdDate, createdTime,
        status, type)

    public fun toEmailContentPreview(previewUrl: String): NavDirections =
        NavGraphDirections.toEmailContentPreview(previewUrl)

    public fun toEmailDetail(): NavDirections = NavGraphDirections.toEmailDetail()

    /**
     * details may be null, so the filter destination can open for a module with no folder context.
     */
    public fun toFilterFragment(moduleName: String, details: FolderDetails?): NavDirections =
        NavGraphDirections.toFilterFragment(moduleName, details)

    /**
     * selectedFolderId has no default. moduleName falls back to an empty string when omitted.
     */
    public fun toFolderListFragment(selectedFolderId: String, moduleName: String = ""): NavDirections =
        NavGraphDirections.toFolderListFragment(selectedFolderId, moduleName)

    /**
     * The creation moment is carried as an ISO date String together with a Long timestamp, unlike
     * the separate date and time Strings used by toEmailCampaignDetail. Both status and owner may
     * be null.
     */
    public fun toJourneyDetail(
      journeyId: String,
      journeyName: String,
      createdDateISO: String,
      createdTimestamp: Long,
      status: String?,
      owner: String?,
    ): NavDirections = NavGraphDirections.toJourneyDetail(journeyId, journeyName, createdDateISO, createdTimestamp,
        status, owner)

    public fun toListDetail(
      listId: String,
      listName: String,
      listCreatedDate: String,
      listCreatedTime: String,
    ): NavDirections = NavGraphDirections.toListDetail(listId, listName, listCreatedDate, listCreatedTime)

    public fun toLocationStats(): NavDirections = NavGraphDirections.toLocationStats()

    public fun toLoginFragment(): NavDirections = NavGraphDirections.toLoginFragment()

    public fun toPrivacyAndSecurityFragment(): NavDirections = NavGraphDirections.toPrivacyAndSecurityFragment()

    public fun toProductStatFragment(): NavDirections = NavGraphDirections.toProductStatFragment()

    /**
     * The search destination receives the SearchModule value the caller passes, with no default.
     */
    public fun toSearch(currentModule: SearchModule): NavDirections = NavGraphDirections.toSearch(currentModule)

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
     * If isNew is not given, it is sent as false.
     */
    public fun updateSmsNameDialogAction(campName: String, isNew: Boolean = false): NavDirections =
        NavGraphDirections.updateSmsNameDialogAction(campName, isNew)

    public fun whatsAppContentFragmentAction(): NavDirections = NavGraphDirections.whatsAppContentFragmentAction()

    public fun whatsappDetailFragment(args: CampaignDetailArgs): NavDirections =
        NavGraphDirections.whatsappDetailFragment(args)

    /**
     * url and type are two Strings in that order. Nothing checks the url before it reaches the
     * full-screen content destination.
     */
    public fun whatsappFullScreenContentAction(url: String, type: String): NavDirections =
        NavGraphDirections.whatsappFullScreenContentAction(url, type)
  }
}
