/*
 * Exposes the navigation actions that the SMS campaign content screen can take. Each function in
 * the companion passes its arguments unchanged, in the same order, to the function of the same
 * name in NavGraphDirections, and returns the NavDirections it gets back. No state is held, so the
 * functions can be called in any order. A caller hands the result to a navigation controller to
 * move to the target screen. If an action's parameters change in NavGraphDirections, the matching
 * function here must change too, or the forwarding call no longer compiles.
 */
package com.zoho.ma.viewpresenter.sms.create

import androidx.navigation.NavDirections
import com.zoho.ma.ActionStateBottomSheet
import com.zoho.ma.NavGraphDirections
import com.zoho.ma.data.folders.datamodel.FolderDetails
import com.zoho.ma.data.search.SearchModule
import com.zoho.ma.kmp.planner.PlannerVisitorType
import com.zoho.ma.viewpresenter.sms.CampaignDetailArgs

/**
 * The private constructor blocks instances, so callers use the companion functions through the
 * class name.
 */
class CreateSmsCampaignContentFragmentDirections private constructor() {
  companion object {
    fun actionContactDetailFragmentSelf(
      leadId: String,
      isFromLead: Boolean,
      count: Int
    ): NavDirections = NavGraphDirections.actionContactDetailFragmentSelf(leadId, isFromLead, count)

    fun actionNotesListFragment(): NavDirections = NavGraphDirections.actionNotesListFragment()

    fun addContacts(): NavDirections = NavGraphDirections.addContacts()

    fun changeSubscriptionTypeAction(leadId: String, subscriptionType: String): NavDirections =
        NavGraphDirections.changeSubscriptionTypeAction(leadId, subscriptionType)

    fun createSmsContentFragmentAction(): NavDirections =
        NavGraphDirections.createSmsContentFragmentAction()

    fun filterBottomSheetAction(): NavDirections = NavGraphDirections.filterBottomSheetAction()

    fun importContacts(): NavDirections = NavGraphDirections.importContacts()

    /**
     * The default for iconName is the four-letter text "null", not a null reference, so a caller
     * that leaves it out forwards that text. Because the type is nullable, a caller can still pass
     * a real null.
     */
    fun notesBottomSheetDialog(cuid: Int, iconName: String? = "null"): NavDirections =
        NavGraphDirections.notesBottomSheetDialog(cuid, iconName)

    fun otherRecipientSelectFragmentAction(currentRecipient: String): NavDirections =
        NavGraphDirections.otherRecipientSelectFragmentAction(currentRecipient)

    fun plannerBudgetFragmentAction(plannerId: String): NavDirections =
        NavGraphDirections.plannerBudgetFragmentAction(plannerId)

    /**
     * This action takes visitorType last, while plannerReportFragmentAction below takes it first.
     * Callers must follow each signature separately.
     */
    fun plannerDetailFragmentAction(
      position: Int,
      startDateMillis: Long,
      status: String,
      plannerId: String,
      plannerName: String,
      visitorType: PlannerVisitorType
    ): NavDirections = NavGraphDirections.plannerDetailFragmentAction(position, startDateMillis,
        status, plannerId, plannerName, visitorType)

    /**
     * startDate, plannerId and dataCollectionStartDate are all Strings, so passing them in the
     * wrong order still compiles but sends the wrong values.
     */
    fun plannerReportFragmentAction(
      visitorType: PlannerVisitorType,
      position: Int,
      startDate: String,
      plannerId: String,
      dataCollectionStartDate: String
    ): NavDirections = NavGraphDirections.plannerReportFragmentAction(visitorType, position, startDate,
        plannerId, dataCollectionStartDate)

    fun recipientListNavigation(): NavDirections = NavGraphDirections.recipientListNavigation()

    /**
     * type is an Int but totalCount is a String, so the count must be formatted as text before the
     * call.
     */
    fun recipientsStatistics(
      campaignId: String,
      type: Int,
      reportType: String,
      totalCount: String
    ): NavDirections = NavGraphDirections.recipientsStatistics(campaignId, type, reportType, totalCount)

    fun selectSmsRecipientsNavigatorFragmentAction(): NavDirections =
        NavGraphDirections.selectSmsRecipientsNavigatorFragmentAction()

    fun smsGatewayListAction(): NavDirections = NavGraphDirections.smsGatewayListAction()

    fun smsPreviewFragment(): NavDirections = NavGraphDirections.smsPreviewFragment()

    fun smsRecipientsFragmentAction(type: String): NavDirections =
        NavGraphDirections.smsRecipientsFragmentAction(type)

    fun smsSenderFragmentAction(campaignType: String = ""): NavDirections =
        NavGraphDirections.smsSenderFragmentAction(campaignType)

    /**
     * args may be null here, while whatsappDetailFragment requires a non-null CampaignDetailArgs.
     */
    fun smscampaignDetailContainerFragmentAction(args: CampaignDetailArgs?):
        NavDirections = NavGraphDirections.smscampaignDetailContainerFragmentAction(args)

    /**
     * Both optional criteria default to the text "null", the same convention as iconName, so a
     * call with only default forwards that text for each of them.
     */
    fun sortFieldAction(
      default: String,
      searchModule: String? = "null",
      sortCriteria: String? = "null"
    ): NavDirections = NavGraphDirections.sortFieldAction(default, searchModule, sortCriteria)

    fun tagsBottomSheetDialog(cuid: Int, iconName: String? = "null"): NavDirections =
        NavGraphDirections.tagsBottomSheetDialog(cuid, iconName)

    fun toActionStateBottomSheet(actionData: ActionStateBottomSheet.ActionModel): NavDirections =
        NavGraphDirections.toActionStateBottomSheet(actionData)

    /**
     * module is the only nullable argument here. The other five fields of the campaign must always
     * be supplied.
     */
    fun toEmailCampaignDetail(
      campaignId: String,
      campaignName: String,
      createdDate: String,
      createdTime: String,
      status: String,
      module: String?
    ): NavDirections = NavGraphDirections.toEmailCampaignDetail(campaignId, campaignName, createdDate,
        createdTime, status, module)

    fun toEmailContentPreview(previewUrl: String): NavDirections =
        NavGraphDirections.toEmailContentPreview(previewUrl)

    fun toEmailDetail(): NavDirections = NavGraphDirections.toEmailDetail()

    fun toFilterFragment(moduleName: String, details: FolderDetails?): NavDirections =
        NavGraphDirections.toFilterFragment(moduleName, details)

    /**
     * Callers that pass only a folder id forward an empty module name.
     */
    fun toFolderListFragment(selectedFolderId: String, moduleName: String = ""): NavDirections =
        NavGraphDirections.toFolderListFragment(selectedFolderId, moduleName)

    /**
     * createdTime is a Long here, while createdDateISO and the creation times of the list and
     * segment actions are Strings. journeyState and activeLeads may be null.
     */
    fun toJourneyDetail(
      journeyId: String,
      journeyName: String,
      createdDateISO: String,
      createdTime: Long,
      journeyState: String?,
      activeLeads: String?
    ): NavDirections = NavGraphDirections.toJourneyDetail(journeyId, journeyName, createdDateISO,
        createdTime, journeyState, activeLeads)

    /**
     * All four arguments are Strings, so their order is the only thing that tells them apart.
     */
    fun toListDetail(
      listId: String,
      listName: String,
      listCreatedDate: String,
      listCreatedTime: String
    ): NavDirections = NavGraphDirections.toListDetail(listId, listName, listCreatedDate, listCreatedTime)

    fun toLocationStats(): NavDirections = NavGraphDirections.toLocationStats()

    fun toLoginFragment(): NavDirections = NavGraphDirections.toLoginFragment()

    fun toPrivacyAndSecurityFragment(): NavDirections =
        NavGraphDirections.toPrivacyAndSecurityFragment()

    fun toProductStatFragment(): NavDirections = NavGraphDirections.toProductStatFragment()

    /**
     * The SearchModule passed in is forwarded unchanged, so it determines which module the search
     * screen opens for.
     */
    fun toSearch(currentModule: SearchModule): NavDirections = NavGraphDirections.toSearch(currentModule)

    fun toSegmentDetail(
      segmentId: String,
      segmentName: String,
      segmentCreatedDate: String,
      segmentCreatedTime: String
    ): NavDirections = NavGraphDirections.toSegmentDetail(segmentId, segmentName, segmentCreatedDate,
        segmentCreatedTime)

    fun toSettings(): NavDirections = NavGraphDirections.toSettings()

    fun toSettingsDialog(): NavDirections = NavGraphDirections.toSettingsDialog()

    /**
     * isEmailCampaign defaults to false, so SMS callers can pass just the campaign name. Email
     * callers must pass true.
     */
    fun updateSmsNameDialogAction(
      campName: String,
      isEmailCampaign: Boolean = false
    ): NavDirections = NavGraphDirections.updateSmsNameDialogAction(campName, isEmailCampaign)

    fun whatsAppContentFragmentAction(): NavDirections =
        NavGraphDirections.whatsAppContentFragmentAction()

    /**
     * args is non-null here, unlike in smscampaignDetailContainerFragmentAction.
     */
    fun whatsappDetailFragment(args: CampaignDetailArgs): NavDirections =
        NavGraphDirections.whatsappDetailFragment(args)

    /**
     * url and type are both Strings, so swapping them still compiles.
     */
    fun whatsappFullScreenContentAction(url: String, type: String): NavDirections =
        NavGraphDirections.whatsappFullScreenContentAction(url, type)
  }
}
