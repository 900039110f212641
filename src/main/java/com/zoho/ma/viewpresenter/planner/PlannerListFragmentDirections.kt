/*
 * Supplies the navigation actions available from the planner list screen. Each function forwards
 * its arguments, in the same order, to the factory of the same name on NavGraphDirections and
 * returns that NavDirections as is. No state is kept here, so calls can come in any order. The
 * default values declared in this file apply only when a Kotlin caller leaves an argument out.
 */
package com.zoho.ma.viewpresenter.planner

import androidx.navigation.NavDirections
import com.zoho.ma.ActionStateBottomSheet
import com.zoho.ma.NavGraphDirections
import com.zoho.ma.data.folders.datamodel.FolderDetails
import com.zoho.ma.data.search.SearchModule
import com.zoho.ma.kmp.planner.PlannerVisitorType
import com.zoho.ma.viewpresenter.sms.CampaignDetailArgs

/**
 * The private constructor blocks instantiation, so callers reach every action through the
 * companion object.
 */
public class PlannerListFragmentDirections private constructor() {
  /**
   * These functions hold no logic of their own. If a destination's argument list changes in
   * NavGraphDirections, the matching signature here must change with it, or the forwarding call
   * stops compiling.
   */
  public companion object {
    public fun recipientListNavigation(): NavDirections =
        NavGraphDirections.recipientListNavigation()

    public fun filterBottomSheetAction(): NavDirections =
        NavGraphDirections.filterBottomSheetAction()

    /**
     * When currentSize or currentSearchString is left out, the four-character string "null" is
     * forwarded, not a null reference. An explicit null forwards a null reference instead, so
     * receivers can see either form.
     */
    public fun sortFieldAction(
      default: String,
      currentSize: String? = "null",
      currentSearchString: String? = "null"
    ): NavDirections = NavGraphDirections.sortFieldAction(default, currentSize,
        currentSearchString)

    public fun toLoginFragment(): NavDirections = NavGraphDirections.toLoginFragment()

    public fun toSettings(): NavDirections = NavGraphDirections.toSettings()

    public fun toSettingsDialog(): NavDirections = NavGraphDirections.toSettingsDialog()

    public fun toSearch(currentModule: SearchModule): NavDirections =
        NavGraphDirections.toSearch(currentModule)

    public fun toProductStatFragment(): NavDirections = NavGraphDirections.toProductStatFragment()

    public fun toLocationStats(): NavDirections = NavGraphDirections.toLocationStats()

    public fun toPrivacyAndSecurityFragment(): NavDirections =
        NavGraphDirections.toPrivacyAndSecurityFragment()

    /**
     * parentName follows the same rule as in sortFieldAction: leaving it out sends the text
     * "null", while an explicit null sends a null reference.
     */
    public fun notesBottomSheetDialog(
      id: Int,
      parentName: String? = "null"
    ): NavDirections = NavGraphDirections.notesBottomSheetDialog(id, parentName)

    /**
     * parentName has the same default as in notesBottomSheetDialog, and id is forwarded here
     * without any range check.
     */
    public fun tagsBottomSheetDialog(id: Int, parentName: String? = "null"): NavDirections =
        NavGraphDirections.tagsBottomSheetDialog(id, parentName)

    /**
     * Date and time travel as separate strings and are not parsed here, so their format is
     * whatever the caller supplies.
     */
    public fun toSegmentDetail(
      segmentId: String,
      segmentName: String,
      segmentCreatedDate: String,
      segmentCreatedTime: String
    ): NavDirections = NavGraphDirections.toSegmentDetail(segmentId, segmentName,
        segmentCreatedDate, segmentCreatedTime)

    /**
     * journeyType is a Long, and status and description may be null. All six values reach
     * NavGraphDirections.toJourneyDetail in their declared order.
     */
    public fun toJourneyDetail(
      journeyId: String,
      journeyName: String,
      createdDateISO: String,
      journeyType: Long,
      status: String?,
      description: String?
    ): NavDirections = NavGraphDirections.toJourneyDetail(journeyId, journeyName, createdDateISO,
        journeyType, status, description)

    public fun toEmailDetail(): NavDirections = NavGraphDirections.toEmailDetail()

    /**
     * Leaving moduleName out forwards an empty string, not null.
     */
    public fun toFolderListFragment(selectedFolderId: String, moduleName: String = ""): NavDirections
        = NavGraphDirections.toFolderListFragment(selectedFolderId, moduleName)

    public fun toFilterFragment(moduleName: String, details: FolderDetails?): NavDirections =
        NavGraphDirections.toFilterFragment(moduleName, details)

    public fun toActionStateBottomSheet(actionData: ActionStateBottomSheet.ActionModel): NavDirections =
        NavGraphDirections.toActionStateBottomSheet(actionData)

    public fun toEmailCampaignDetail(
      campaignId: String,
      campaignName: String,
      createdDate: String,
      createdTime: String,
      status: String,
      addressId: String?
    ): NavDirections = NavGraphDirections.toEmailCampaignDetail(campaignId, campaignName, createdDate,
        createdTime, status, addressId)

    public fun toListDetail(
      listId: String,
      listName: String,
      listCreatedDate: String,
      listCreatedTime: String
    ): NavDirections = NavGraphDirections.toListDetail(listId, listName, listCreatedDate,
        listCreatedTime)

    public fun toEmailContentPreview(previewUrl: String): NavDirections =
        NavGraphDirections.toEmailContentPreview(previewUrl)

    /**
     * startDate and dataCollectionStartDate are both plain strings. Swapping them at a call site
     * would still compile but would send each value into the other's slot.
     */
    public fun plannerReportFragmentAction(
      visitorType: PlannerVisitorType,
      selectedIndex: Int,
      startDate: String,
      plannerId: String,
      dataCollectionStartDate: String
    ): NavDirections = NavGraphDirections.plannerReportFragmentAction(visitorType, selectedIndex,
        startDate, plannerId, dataCollectionStartDate)

    public fun plannerBudgetFragmentAction(plannerId: String): NavDirections =
        NavGraphDirections.plannerBudgetFragmentAction(plannerId)

    /**
     * plannerType is an Int and createdTime a Long here. These are the same types as
     * PlannerListUIItem's actualPlannerType and actualCreatedMillis, not the String plannerType
     * and createdDate fields.
     */
    public fun plannerDetailFragmentAction(
      plannerType: Int,
      createdTime: Long,
      status: String,
      plannerId: String,
      plannerName: String,
      visitorType: PlannerVisitorType
    ): NavDirections = NavGraphDirections.plannerDetailFragmentAction(plannerType, createdTime,
        status, plannerId, plannerName, visitorType)

    public fun selectSmsRecipientsNavigatorFragmentAction(): NavDirections =
        NavGraphDirections.selectSmsRecipientsNavigatorFragmentAction()

    public fun createSmsContentFragmentAction(): NavDirections =
        NavGraphDirections.createSmsContentFragmentAction()

    public fun smsPreviewFragment(): NavDirections = NavGraphDirections.smsPreviewFragment()

    public fun changeSubscriptionTypeAction(
      leadId: String,
      subscriptionType: String
    ): NavDirections = NavGraphDirections.changeSubscriptionTypeAction(leadId, subscriptionType)

    /**
     * This action takes a nullable CampaignDetailArgs, while whatsappDetailFragment requires a
     * non-null one.
     */
    public fun smscampaignDetailContainerFragmentAction(args: CampaignDetailArgs?): NavDirections =
        NavGraphDirections.smscampaignDetailContainerFragmentAction(args)

    public fun smsRecipientsFragmentAction(type: String): NavDirections =
        NavGraphDirections.smsRecipientsFragmentAction(type)

    public fun recipientsStatistics(
      campaignId: String,
      recipientType: Int,
      reportType: String,
      totalCount: String
    ): NavDirections = NavGraphDirections.recipientsStatistics(campaignId, recipientType,
        reportType, totalCount)

    /**
     * Leaving campaignType out forwards an empty string.
     */
    public fun smsSenderFragmentAction(campaignType: String = ""): NavDirections =
        NavGraphDirections.smsSenderFragmentAction(campaignType)

    public fun otherRecipientSelectFragmentAction(currentRecipient: String): NavDirections =
        NavGraphDirections.otherRecipientSelectFragmentAction(currentRecipient)

    public fun smsGatewayListAction(): NavDirections = NavGraphDirections.smsGatewayListAction()

    public fun updateSmsNameDialogAction(
      campName: String,
      isFabricEnabled: Boolean = false
    ): NavDirections = NavGraphDirections.updateSmsNameDialogAction(campName, isFabricEnabled)

    public fun whatsAppContentFragmentAction(): NavDirections =
        NavGraphDirections.whatsAppContentFragmentAction()

    public fun whatsappFullScreenContentAction(
      url: String,
      type: String
    ): NavDirections = NavGraphDirections.whatsappFullScreenContentAction(url, type)

    public fun whatsappDetailFragment(args: CampaignDetailArgs): NavDirections =
        NavGraphDirections.whatsappDetailFragment(args)

    public fun actionNotesListFragment(): NavDirections = NavGraphDirections.actionNotesListFragment()

    /**
     * leadId, the Boolean isDuplicate and the Int position are passed through as given; this class
     * checks none of them.
     */
    public fun actionContactDetailFragmentSelf(
      leadId: String,
      isDuplicate: Boolean,
      position: Int
    ): NavDirections = NavGraphDirections.actionContactDetailFragmentSelf(leadId, isDuplicate,
        position)

    public fun importContacts(): NavDirections = NavGraphDirections.importContacts()

    public fun addContacts(): NavDirections = NavGraphDirections.addContacts()
  }
}
