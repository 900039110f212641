/*
 * Gives the campaign detail container fragment named navigation actions by forwarding to
 * NavGraphDirections. Every function in the companion passes its arguments unchanged, in the same
 * order, to the NavGraphDirections function of the same name and returns the NavDirections it gets
 * back. The class holds no state and cannot be instantiated, so callers reach it only through the
 * companion functions.
 */
package com.zoho.ma.viewpresenter.whatsapp.ui

import androidx.navigation.NavDirections
import com.zoho.ma.ActionStateBottomSheet
import com.zoho.ma.NavGraphDirections
import com.zoho.ma.data.folders.datamodel.FolderDetails
import com.zoho.ma.data.search.SearchModule
import com.zoho.ma.kmp.planner.PlannerVisitorType
import com.zoho.ma.viewpresenter.sms.CampaignDetailArgs

/**
 * The private constructor leaves the companion as the only entry point; no instance is ever
 * created.
 */
public class WhatsappCampaignDetailContainerFragmentDirections private constructor() {
  @Suppress("CLASS_NAME_INVALID")
  public companion object {
    /**
     * The values are passed on by position, so the order leadId, fromSegment, subscriptionType
     * must match the callee's parameters.
     */
    public fun actionContactDetailFragmentSelf(
      leadId: kotlin.String,
      fromSegment: Boolean,
      subscriptionType: Int,
    ): NavDirections = NavGraphDirections.actionContactDetailFragmentSelf(leadId, fromSegment,
        subscriptionType)

    public fun actionNotesListFragment(): NavDirections = NavGraphDirections.actionNotesListFragment()

    public fun addContacts(): NavDirections = NavGraphDirections.addContacts()

    /**
     * Here subscriptionType is a String, unlike the Int of the same name in
     * actionContactDetailFragmentSelf, so a value for one action cannot be passed to the other as
     * is.
     */
    public fun changeSubscriptionTypeAction(leadId: kotlin.String,
        subscriptionType: kotlin.String): NavDirections =
        NavGraphDirections.changeSubscriptionTypeAction(leadId, subscriptionType)

    public fun createSmsContentFragmentAction(): NavDirections =
        NavGraphDirections.createSmsContentFragmentAction()

    public fun filterBottomSheetAction(): NavDirections =
        NavGraphDirections.filterBottomSheetAction()

    public fun importContacts(): NavDirections = NavGraphDirections.importContacts()

    public fun notesBottomSheetDialog(notesIcon: Int, listPositionNumber: kotlin.String? = "null"):
        NavDirections = NavGraphDirections.notesBottomSheetDialog(notesIcon, listPositionNumber)

    public fun otherRecipientSelectFragmentAction(currentRecipient: kotlin.String):
        NavDirections = NavGraphDirections.otherRecipientSelectFragmentAction(currentRecipient)

    public fun plannerBudgetFragmentAction(plannerId: kotlin.String): NavDirections =
        NavGraphDirections.plannerBudgetFragmentAction(plannerId)

    /**
     * Six arguments are forwarded by position; plannerId and plannerName are both Strings, so
     * swapping them at a call site still compiles but hands the destination the wrong values.
     */
    public fun plannerDetailFragmentAction(
      plannerCount: Int,
      recentUpdatedTime: Long,
      status: kotlin.String,
      plannerId: kotlin.String,
      plannerName: kotlin.String,
      visitorType: PlannerVisitorType,
    ): NavDirections = NavGraphDirections.plannerDetailFragmentAction(plannerCount,
        recentUpdatedTime, status, plannerId, plannerName, visitorType)

    /**
     * startDate and dataCollectionStartDate are both Strings passed by position, so their order
     * must match the callee's.
     */
    public fun plannerReportFragmentAction(
      visitorType: PlannerVisitorType,
      visitedCount: Int,
      startDate: kotlin.String,
      plannerId: kotlin.String,
      dataCollectionStartDate: kotlin.String,
    ): NavDirections = NavGraphDirections.plannerReportFragmentAction(visitorType, visitedCount,
        startDate, plannerId, dataCollectionStartDate)

    public fun recipientListNavigation(): NavDirections =
        NavGraphDirections.recipientListNavigation()

    /**
     * campaignReportType is an Int while reportType and totalCount are Strings; all four values
     * are forwarded in the order shown.
     */
    public fun recipientsStatistics(
      campaignId: kotlin.String,
      campaignReportType: Int,
      reportType: kotlin.String,
      totalCount: kotlin.String,
    ): NavDirections = NavGraphDirections.recipientsStatistics(campaignId, campaignReportType,
        reportType, totalCount)

    public fun selectSmsRecipientsNavigatorFragmentAction(): NavDirections =
        NavGraphDirections.selectSmsRecipientsNavigatorFragmentAction()

    public fun smsGatewayListAction(): NavDirections = NavGraphDirections.smsGatewayListAction()

    public fun smsPreviewFragment(): NavDirections = NavGraphDirections.smsPreviewFragment()

    public fun smsRecipientsFragmentAction(type: kotlin.String): NavDirections =
        NavGraphDirections.smsRecipientsFragmentAction(type)

    /**
     * Callers may leave out campaignType, in which case the empty default is forwarded.
     */
    public fun smsSenderFragmentAction(campaignType: String = ""): NavDirections =
        NavGraphDirections.smsSenderFragmentAction(campaignType)

    /**
     * Accepts a nullable CampaignDetailArgs and forwards null as given, unlike
     * whatsappDetailFragment below, which requires a non-null value.
     */
    public fun smscampaignDetailContainerFragmentAction(args: CampaignDetailArgs?): NavDirections
        = NavGraphDirections.smscampaignDetailContainerFragmentAction(args)

    /**
     * Only default must be given; selectedSortOrder and defaultFieldId fall back to their defaults
     * when left out.
     */
    public fun sortFieldAction(
      default: kotlin.String,
      selectedSortOrder: kotlin.String? = "null",
      defaultFieldId: kotlin.String? = "null",
    ): NavDirections = NavGraphDirections.sortFieldAction(default, selectedSortOrder,
        defaultFieldId)

    public fun tagsBottomSheetDialog(tagsIcon: Int, listPositionNumber: kotlin.String? = "null"):
        NavDirections = NavGraphDirections.tagsBottomSheetDialog(tagsIcon, listPositionNumber)

    public fun toActionStateBottomSheet(actionData: ActionStateBottomSheet.ActionModel): NavDirections =
        NavGraphDirections.toActionStateBottomSheet(actionData)

    /**
     * groupId is nullable but has no default, so every caller must pass it, even if only as null;
     * the five Strings before it are forwarded by position.
     */
    public fun toEmailCampaignDetail(
      campaignId: kotlin.String,
      campaignName: kotlin.String,
      createdDate: kotlin.String,
      createdTime: kotlin.String,
      status: kotlin.String,
      groupId: kotlin.String?,
    ): NavDirections = NavGraphDirections.toEmailCampaignDetail(campaignId, campaignName, createdDate,
        createdTime, status, groupId)

    public fun toEmailContentPreview(previewUrl: kotlin.String): NavDirections =
        NavGraphDirections.toEmailContentPreview(previewUrl)

    public fun toEmailDetail(): NavDirections = NavGraphDirections.toEmailDetail()

    /**
     * details may be null and is forwarded unchanged along with moduleName.
     */
    public fun toFilterFragment(moduleName: kotlin.String, details: FolderDetails?): NavDirections
        = NavGraphDirections.toFilterFragment(moduleName, details)

    /**
     * Only selectedFolderId is required; moduleName takes its default when left out.
     */
    public fun toFolderListFragment(selectedFolderId: kotlin.String, moduleName: kotlin.String =
        ""): NavDirections = NavGraphDirections.toFolderListFragment(selectedFolderId, moduleName)

    /**
     * journeyContactCount is a Long, and status and linkSource may be null; all six values keep
     * their order when forwarded.
     */
    public fun toJourneyDetail(
      journeyId: kotlin.String,
      journeyName: kotlin.String,
      createdDateISO: kotlin.String,
      journeyContactCount: Long,
      status: kotlin.String?,
      linkSource: kotlin.String?,
    ): NavDirections = NavGraphDirections.toJourneyDetail(journeyId, journeyName, createdDateISO,
        journeyContactCount, status, linkSource)

    /**
     * The id, name, date and time are all Strings passed by position, so they must stay in this
     * order.
     */
    public fun toListDetail(
      listId: kotlin.String,
      listName: kotlin.String,
      listCreatedDate: kotlin.String,
      listCreatedTime: kotlin.String,
    ): NavDirections = NavGraphDirections.toListDetail(listId, listName, listCreatedDate,
        listCreatedTime)

    public fun toLocationStats(): NavDirections = NavGraphDirections.toLocationStats()

    public fun toLoginFragment(): NavDirections = NavGraphDirections.toLoginFragment()

    public fun toPrivacyAndSecurityFragment(): NavDirections =
        NavGraphDirections.toPrivacyAndSecurityFragment()

    public fun toProductStatFragment(): NavDirections = NavGraphDirections.toProductStatFragment()

    /**
     * Forwards the caller's SearchModule value unchanged.
     */
    public fun toSearch(currentModule: SearchModule): NavDirections =
        NavGraphDirections.toSearch(currentModule)

    /**
     * As with toListDetail, the four Strings go by position, so the id, name, date and time order
     * must be kept.
     */
    public fun toSegmentDetail(
      segmentId: kotlin.String,
      segmentName: kotlin.String,
      segmentCreatedDate: kotlin.String,
      segmentCreatedTime: kotlin.String,
    ): NavDirections = NavGraphDirections.toSegmentDetail(segmentId, segmentName,
        segmentCreatedDate, segmentCreatedTime)

    public fun toSettings(): NavDirections = NavGraphDirections.toSettings()

    public fun toSettingsDialog(): NavDirections = NavGraphDirections.toSettingsDialog()

    /**
     * saveAsDraft defaults to false, so a caller that passes only campName sends false to the
     * callee.
     */
    public fun updateSmsNameDialogAction(campName: kotlin.String, saveAsDraft: Boolean = false):
        NavDirections = NavGraphDirections.updateSmsNameDialogAction(campName, saveAsDraft)

    public fun whatsAppContentFragmentAction(): NavDirections =
        NavGraphDirections.whatsAppContentFragmentAction()

    /**
     * Requires a non-null CampaignDetailArgs, the same type
     * WhatsappCampaignDetailContainerFragmentArgs carries, so a caller can pass that value
     * straight through.
     */
    public fun whatsappDetailFragment(args: CampaignDetailArgs): NavDirections =
        NavGraphDirections.whatsappDetailFragment(args)

    /**
     * url and type are both Strings forwarded by position, so their order at the call site
     * matters.
     */
    public fun whatsappFullScreenContentAction(url: kotlin.String, type: kotlin.String):
        NavDirections = NavGraphDirections.whatsappFullScreenContentAction(url, type)
  }
}
