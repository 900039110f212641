/*
 * Gives the filter bottom sheet its outgoing navigation actions by forwarding each call to
 * NavGraphDirections with the same arguments in the same order. Each action therefore resolves to
 * whatever NavDirections the shared graph defines for it. The constructor is private and every
 * function lives in the companion object, so callers reach them statically, as in
 * FilterBottomSheetDirections.toSettings(). Defaults declared here are applied before forwarding,
 * so a caller that omits an argument passes this file's default, not any default
 * NavGraphDirections may declare.
 */
package com.zoho.ma.viewpresenter.filter.filterv2

import androidx.navigation.NavDirections
import com.zoho.ma.ActionStateBottomSheet
import com.zoho.ma.NavGraphDirections
import com.zoho.ma.data.folders.datamodel.FolderDetails
import com.zoho.ma.data.search.SearchModule
import com.zoho.ma.kmp.planner.PlannerVisitorType
import com.zoho.ma.viewpresenter.sms.CampaignDetailArgs

/**
 * Never instantiated; the class only namespaces the companion's functions.
 */
public class FilterBottomSheetDirections private constructor() {
  public companion object {
    /**
     * All three values are passed on unchanged; nothing here checks leadId's content or
     * whichScroll's range.
     */
    public fun actionContactDetailFragmentSelf(
      leadId: String,
      scrollToActivity: Boolean,
      whichScroll: Int,
    ): NavDirections = NavGraphDirections.actionContactDetailFragmentSelf(leadId, scrollToActivity,
        whichScroll)

    public fun actionNotesListFragment(): NavDirections =
        NavGraphDirections.actionNotesListFragment()

    public fun addContacts(): NavDirections = NavGraphDirections.addContacts()

    public fun changeSubscriptionTypeAction(leadId: String, subscriptionType: String): NavDirections
        = NavGraphDirections.changeSubscriptionTypeAction(leadId, subscriptionType)

    public fun createSmsContentFragmentAction(): NavDirections =
        NavGraphDirections.createSmsContentFragmentAction()

    public fun filterBottomSheetAction(): NavDirections = NavGraphDirections.filterBottomSheetAction()

    public fun importContacts(): NavDirections = NavGraphDirections.importContacts()

    /**
     * The default for type is the four-character string "null", not a null reference, so omitting
     * it sends that text; only an explicit null sends an actual null.
     */
    public fun notesBottomSheetDialog(getId: Int, type: String? = "null"): NavDirections =
        NavGraphDirections.notesBottomSheetDialog(getId, type)

    public fun otherRecipientSelectFragmentAction(currentRecipient: String): NavDirections =
        NavGraphDirections.otherRecipientSelectFragmentAction(currentRecipient)

    public fun plannerBudgetFragmentAction(plannerId: String): NavDirections =
        NavGraphDirections.plannerBudgetFragmentAction(plannerId)

    /**
     * All six arguments are forwarded by position, and several are Strings, so swapping status,
     * plannerId or plannerName at a call site still compiles but sends the wrong values.
     */
    public fun plannerDetailFragmentAction(
      getTodayValue: Int,
      todayTimeMillis: Long,
      status: String,
      plannerId: String,
      plannerName: String,
      visitorType: PlannerVisitorType,
    ): NavDirections = NavGraphDirections.plannerDetailFragmentAction(getTodayValue,
        todayTimeMillis, status, plannerId, plannerName, visitorType)

    /**
     * visitorType comes first here but last in plannerDetailFragmentAction, so argument lists
     * cannot be copied between the two calls.
     */
    public fun plannerReportFragmentAction(
      visitorType: PlannerVisitorType,
      getTodayValue: Int,
      startDate: String,
      plannerId: String,
      dataCollectionStartDate: String,
    ): NavDirections = NavGraphDirections.plannerReportFragmentAction(visitorType, getTodayValue,
        startDate, plannerId, dataCollectionStartDate)

    public fun recipientListNavigation(): NavDirections =
        NavGraphDirections.recipientListNavigation()

    /**
     * totalCount is a String and getId an Int; both pass through without conversion.
     */
    public fun recipientsStatistics(
      campaignId: String,
      getId: Int,
      reportType: String,
      totalCount: String,
    ): NavDirections = NavGraphDirections.recipientsStatistics(campaignId, getId, reportType,
        totalCount)

    public fun selectSmsRecipientsNavigatorFragmentAction(): NavDirections =
        NavGraphDirections.selectSmsRecipientsNavigatorFragmentAction()

    public fun smsGatewayListAction(): NavDirections = NavGraphDirections.smsGatewayListAction()

    public fun smsPreviewFragment(): NavDirections = NavGraphDirections.smsPreviewFragment()

    public fun smsRecipientsFragmentAction(type: String): NavDirections =
        NavGraphDirections.smsRecipientsFragmentAction(type)

    /**
     * campaignType may be omitted, in which case the default declared here is what
     * NavGraphDirections receives.
     */
    public fun smsSenderFragmentAction(campaignType: String = ""): NavDirections =
        NavGraphDirections.smsSenderFragmentAction(campaignType)

    /**
     * Accepts a nullable CampaignDetailArgs and passes null through unchanged, unlike
     * whatsappDetailFragment below, which requires a value.
     */
    public fun smscampaignDetailContainerFragmentAction(recipientsDetailsArgs: CampaignDetailArgs?):
        NavDirections =
        NavGraphDirections.smscampaignDetailContainerFragmentAction(recipientsDetailsArgs)

    /**
     * default must always be given, while sortName and sortOrder fall back to the string "null"
     * rather than a null reference when omitted.
     */
    public fun sortFieldAction(
      default: String,
      sortName: String? = "null",
      sortOrder: String? = "null",
    ): NavDirections = NavGraphDirections.sortFieldAction(default, sortName, sortOrder)

    /**
     * Same signature and same "null" string default as notesBottomSheetDialog.
     */
    public fun tagsBottomSheetDialog(getId: Int, type: String? = "null"): NavDirections =
        NavGraphDirections.tagsBottomSheetDialog(getId, type)

    public fun toActionStateBottomSheet(actionData: ActionStateBottomSheet.ActionModel): NavDirections =
        NavGraphDirections.toActionStateBottomSheet(actionData)

    /**
     * sentDate is the only nullable parameter, so the other five must be non-null strings.
     */
    public fun toEmailCampaignDetail(
      campaignId: String,
      campaignName: String,
      createdDate: String,
      createdTime: String,
      status: String,
      sentDate: String?,
    ): NavDirections = NavGraphDirections.toEmailCampaignDetail(campaignId, campaignName,
        createdDate, createdTime, status, sentDate)

    public fun toEmailContentPreview(previewUrl: String): NavDirections =
        NavGraphDirections.toEmailContentPreview(previewUrl)

    public fun toEmailDetail(): NavDirections = NavGraphDirections.toEmailDetail()

    public fun toFilterFragment(moduleName: String, folderDetails: FolderDetails?): NavDirections =
        NavGraphDirections.toFilterFragment(moduleName, folderDetails)

    /**
     * moduleName may be left out, so a call with only selectedFolderId compiles and sends this
     * file's default.
     */
    public fun toFolderListFragment(selectedFolderId: String, moduleName: String = ""): NavDirections
        = NavGraphDirections.toFolderListFragment(selectedFolderId, moduleName)

    /**
     * getString and journeyStatus may be null, and journeyCreatedTime is a Long, whereas the other
     * detail actions take their created time as a String.
     */
    public fun toJourneyDetail(
      journeyId: String,
      journeyName: String,
      createdDateISO: String,
      journeyCreatedTime: Long,
      getString: String?,
      journeyStatus: String?,
    ): NavDirections = NavGraphDirections.toJourneyDetail(journeyId, journeyName,
        createdDateISO, journeyCreatedTime, getString, journeyStatus)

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
     * edit defaults to false, so a caller that passes only campName sends edit = false.
     */
    public fun updateSmsNameDialogAction(campName: String, edit: Boolean = false): NavDirections =
        NavGraphDirections.updateSmsNameDialogAction(campName, edit)

    public fun whatsAppContentFragmentAction(): NavDirections =
        NavGraphDirections.whatsAppContentFragmentAction()

    public fun whatsappDetailFragment(args: CampaignDetailArgs):
        NavDirections = NavGraphDirections.whatsappDetailFragment(args)

    /**
     * url and type are both plain Strings forwarded by position, so their order at the call site
     * must match.
     */
    public fun whatsappFullScreenContentAction(url: String, type: String): NavDirections =
        NavGraphDirections.whatsappFullScreenContentAction(url, type)
  }
}
