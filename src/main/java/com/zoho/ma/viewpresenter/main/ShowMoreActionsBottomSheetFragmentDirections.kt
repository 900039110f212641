/*
 * Each function on the companion builds a NavDirections by passing its arguments, in the same
 * order, to the function of the same name on NavGraphDirections, and returns that result as is. No
 * state is kept and calls can come in any order, since every function is a one-line pass-through.
 * Defaults declared here are always sent on explicitly, so the defaults of the NavGraphDirections
 * functions are never used through this object.
 */
package com.zoho.ma.viewpresenter.main

import com.zoho.ma.ActionStateBottomSheet
import com.zoho.ma.NavGraphDirections
import com.zoho.ma.data.folders.datamodel.FolderDetails
import com.zoho.ma.data.search.SearchModule
import com.zoho.ma.kmp.planner.PlannerVisitorType
import com.zoho.ma.viewpresenter.sms.CampaignDetailArgs

import androidx.navigation.NavDirections

/**
 * The private constructor stops instances from being made, so all use goes through the companion.
 */
class ShowMoreActionsBottomSheetFragmentDirections private constructor() {
  public companion object {
    /**
     * Arguments are forwarded by position, so leadId, back and stageCount must keep this order to
     * match the target function.
     */
    public fun actionContactDetailFragmentSelf(
      leadId: String,
      back: Boolean,
      stageCount: Int,
    ): NavDirections = NavGraphDirections.actionContactDetailFragmentSelf(leadId, back, stageCount)

    public fun actionNotesListFragment(): NavDirections = NavGraphDirections.actionNotesListFragment()

    public fun addContacts(): NavDirections = NavGraphDirections.addContacts()

    public fun changeSubscriptionTypeAction(leadId: String, subscriptionType: String): NavDirections =
        NavGraphDirections.changeSubscriptionTypeAction(leadId, subscriptionType)

    public fun createSmsContentFragmentAction(): NavDirections = NavGraphDirections.createSmsContentFragmentAction()

    public fun filterBottomSheetAction(): NavDirections = NavGraphDirections.filterBottomSheetAction()

    public fun importContacts(): NavDirections = NavGraphDirections.importContacts()

    /**
     * When noteId is omitted, the four-letter string "null" is passed, not a Kotlin null, so the
     * receiver gets that text.
     */
    public fun notesBottomSheetDialog(requestType: Int, noteId: String? = "null"): NavDirections =
        NavGraphDirections.notesBottomSheetDialog(requestType, noteId)

    public fun otherRecipientSelectFragmentAction(currentRecipient: String): NavDirections =
        NavGraphDirections.otherRecipientSelectFragmentAction(currentRecipient)

    public fun plannerBudgetFragmentAction(plannerId: String): NavDirections =
        NavGraphDirections.plannerBudgetFragmentAction(plannerId)

    /**
     * Each argument is passed by position. plannerId and plannerName are both String and status is
     * too, so swapping any two of them here would still compile but send the wrong values.
     */
    public fun plannerDetailFragmentAction(
      stage: Int,
      plannerCreatedDate: Long,
      status: String,
      plannerId: String,
      plannerName: String,
      visitorType: PlannerVisitorType,
    ): NavDirections = NavGraphDirections.plannerDetailFragmentAction(stage, plannerCreatedDate, status,
        plannerId, plannerName, visitorType)

    /**
     * visitorType comes first here but last in plannerDetailFragmentAction. startDate, plannerId
     * and dataCollectionStartDate are all String, so a mix-up among them would still compile.
     */
    public fun plannerReportFragmentAction(
      visitorType: PlannerVisitorType,
      stage: Int,
      startDate: String,
      plannerId: String,
      dataCollectionStartDate: String,
    ): NavDirections = NavGraphDirections.plannerReportFragmentAction(visitorType, stage, startDate, plannerId,
        dataCollectionStartDate)

    public fun recipientListNavigation(): NavDirections = NavGraphDirections.recipientListNavigation()

    /**
     * totalCount is a String, not a number, and campaignId, reportType and totalCount share that
     * type, so only their order keeps them apart.
     */
    public fun recipientsStatistics(
      campaignId: String,
      rippleScale: Int,
      reportType: String,
      totalCount: String,
    ): NavDirections = NavGraphDirections.recipientsStatistics(campaignId, rippleScale, reportType,
        totalCount)

    public fun selectSmsRecipientsNavigatorFragmentAction(): NavDirections =
        NavGraphDirections.selectSmsRecipientsNavigatorFragmentAction()

    public fun smsGatewayListAction(): NavDirections = NavGraphDirections.smsGatewayListAction()

    public fun smsPreviewFragment(): NavDirections = NavGraphDirections.smsPreviewFragment()

    public fun smsRecipientsFragmentAction(type: String): NavDirections =
        NavGraphDirections.smsRecipientsFragmentAction(type)

    /**
     * If campaignType is omitted, the empty string "" is forwarded explicitly.
     */
    public fun smsSenderFragmentAction(campaignType: String = ""): NavDirections =
        NavGraphDirections.smsSenderFragmentAction(campaignType)

    /**
     * args is nullable and is passed on unchanged, null included. whatsappDetailFragment below
     * takes a non-null CampaignDetailArgs.
     */
    public fun smscampaignDetailContainerFragmentAction(args: CampaignDetailArgs?): NavDirections =
        NavGraphDirections.smscampaignDetailContainerFragmentAction(args)

    /**
     * default has no default value and must always be given. sortOrder and selectedField fall back
     * to the text "null", not to a null reference.
     */
    public fun sortFieldAction(
      default: String,
      sortOrder: String? = "null",
      selectedField: String? = "null",
    ): NavDirections = NavGraphDirections.sortFieldAction(default, sortOrder, selectedField)

    /**
     * As with noteId above, an omitted tagId becomes the string "null".
     */
    public fun tagsBottomSheetDialog(index: Int, tagId: String? = "null"): NavDirections =
        NavGraphDirections.tagsBottomSheetDialog(index, tagId)

    public fun toActionStateBottomSheet(actionData: ActionStateBottomSheet.ActionModel): NavDirections =
        NavGraphDirections.toActionStateBottomSheet(actionData)

    /**
     * campaignType is the only nullable parameter here. The other five are non-null Strings whose
     * order must match the target.
     */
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

    /**
     * moduleName defaults to "", while selectedFolderId must always be given.
     */
    public fun toFolderListFragment(selectedFolderId: String, moduleName: String = ""): NavDirections =
        NavGraphDirections.toFolderListFragment(selectedFolderId, moduleName)

    /**
     * journeyCreated is a Long, while createdDateISO carries the creation date as a String.
     * journeyType and currentUser may be null.
     */
    public fun toJourneyDetail(
      journeyId: String,
      journeyName: String,
      createdDateISO: String,
      journeyCreated: Long,
      journeyType: String?,
      currentUser: String?,
    ): NavDirections = NavGraphDirections.toJourneyDetail(journeyId, journeyName, createdDateISO,
        journeyCreated, journeyType, currentUser)

    /**
     * All four parameters are Strings, so only their order keeps id, name, date and time apart.
     */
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

    public fun toSearch(currentModule: SearchModule): NavDirections = NavGraphDirections.toSearch(currentModule)

    /**
     * Same four-String shape as toListDetail, forwarded by position.
     */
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
     * create defaults to false, so a caller that omits it sends false.
     */
    public fun updateSmsNameDialogAction(campName: String, create: Boolean = false): NavDirections =
        NavGraphDirections.updateSmsNameDialogAction(campName, create)

    public fun whatsAppContentFragmentAction(): NavDirections = NavGraphDirections.whatsAppContentFragmentAction()

    public fun whatsappDetailFragment(args: CampaignDetailArgs): NavDirections =
        NavGraphDirections.whatsappDetailFragment(args)

    public fun whatsappFullScreenContentAction(url: String, type: String): NavDirections =
        NavGraphDirections.whatsappFullScreenContentAction(url, type)
  }
}
