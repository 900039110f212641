/*
 * Holds navigation shortcuts for the settings screen: each function in the companion takes its
 * arguments and passes them unchanged, in the same order, to the function of the same name on
 * NavGraphDirections. It returns that result as a NavDirections. The class keeps no state, and no
 * function depends on another, so they can be called in any order. Callers pass the returned value
 * to a navigation controller to move to the target screen or dialog.
 */
package com.zoho.ma.viewpresenter.setting

import androidx.navigation.NavDirections
import com.zoho.ma.ActionStateBottomSheet
import com.zoho.ma.NavGraphDirections
import com.zoho.ma.data.folders.datamodel.FolderDetails
import com.zoho.ma.data.search.SearchModule
import com.zoho.ma.kmp.planner.PlannerVisitorType
import com.zoho.ma.viewpresenter.sms.CampaignDetailArgs

/**
 * The private constructor stops anyone from creating an instance, so the functions can only be
 * reached through the companion, for example SettingsFragmentDirections.toSettings().
 */
class SettingsFragmentDirections private constructor() {
    companion object {
        fun actionContactDetailFragmentSelf(leadId: String, allowEditing: Boolean, type: Int): NavDirections =
            NavGraphDirections.actionContactDetailFragmentSelf(leadId, allowEditing, type)

        fun actionNotesListFragment(): NavDirections =
            NavGraphDirections.actionNotesListFragment()

        fun addContacts(): NavDirections =
            NavGraphDirections.addContacts()

        fun changeSubscriptionTypeAction(leadId: String, subscriptionType: String): NavDirections =
            NavGraphDirections.changeSubscriptionTypeAction(leadId, subscriptionType)

        fun createSmsContentFragmentAction(): NavDirections =
            NavGraphDirections.createSmsContentFragmentAction()

        fun filterBottomSheetAction(): NavDirections =
            NavGraphDirections.filterBottomSheetAction()

        fun importContacts(): NavDirections =
            NavGraphDirections.importContacts()

        /**
         * When msg is left out, the default is the four-letter text "null", not Kotlin null. A
         * caller that wants a real null must pass null explicitly, which the String? type allows.
         */
        fun notesBottomSheetDialog(requestKey: Int, msg: String? = "null"): NavDirections =
            NavGraphDirections.notesBottomSheetDialog(requestKey, msg)

        fun otherRecipientSelectFragmentAction(currentRecipient: String): NavDirections =
            NavGraphDirections.otherRecipientSelectFragmentAction(currentRecipient)

        fun plannerBudgetFragmentAction(plannerId: String): NavDirections =
            NavGraphDirections.plannerBudgetFragmentAction(plannerId)

        /**
         * startTime is an Int but endTime is a Long, so a caller holding two Long timestamps must
         * narrow startTime before calling, or the call will not compile.
         */
        fun plannerDetailFragmentAction(
            startTime: Int,
            endTime: Long,
            status: String,
            plannerId: String,
            plannerName: String,
            visitorType: PlannerVisitorType
        ): NavDirections =
            NavGraphDirections.plannerDetailFragmentAction(startTime, endTime, status, plannerId, plannerName, visitorType)

        /**
         * Here campaignId is an Int, unlike the String campaign ids taken by recipientsStatistics
         * and toEmailCampaignDetail. visitorType comes first in this list but last in
         * plannerDetailFragmentAction.
         */
        fun plannerReportFragmentAction(
            visitorType: PlannerVisitorType,
            campaignId: Int,
            startDate: String,
            plannerId: String,
            dataCollectionStartDate: String
        ): NavDirections =
            NavGraphDirections.plannerReportFragmentAction(visitorType, campaignId, startDate, plannerId, dataCollectionStartDate)

        fun recipientListNavigation(): NavDirections =
            NavGraphDirections.recipientListNavigation()

        /**
         * startCount is an Int while totalCount is a String, so numeric totals must be converted
         * to text before the call.
         */
        fun recipientsStatistics(
            campaignId: String,
            startCount: Int,
            reportType: String,
            totalCount: String
        ): NavDirections = NavGraphDirections.recipientsStatistics(campaignId, startCount, reportType, totalCount)

        fun selectSmsRecipientsNavigatorFragmentAction(): NavDirections =
            NavGraphDirections.selectSmsRecipientsNavigatorFragmentAction()

        fun smsGatewayListAction(): NavDirections =
            NavGraphDirections.smsGatewayListAction()

        fun smsPreviewFragment(): NavDirections =
            NavGraphDirections.smsPreviewFragment()

        fun smsRecipientsFragmentAction(type: String): NavDirections =
            NavGraphDirections.smsRecipientsFragmentAction(type)

        /**
         * Leaving out campaignType passes an empty string rather than null.
         */
        fun smsSenderFragmentAction(campaignType: String = ""): NavDirections =
            NavGraphDirections.smsSenderFragmentAction(campaignType)

        /**
         * args may be null here, while whatsappDetailFragment requires a non-null
         * CampaignDetailArgs.
         */
        fun smscampaignDetailContainerFragmentAction(args: CampaignDetailArgs?): NavDirections =
            NavGraphDirections.smscampaignDetailContainerFragmentAction(args)

        /**
         * Only default must be given. If both field and order are left out, each becomes the text
         * "null", so sortFieldAction("name") forwards ("name", "null", "null").
         */
        fun sortFieldAction(default: String, field: String? = "null", order: String? = "null"): NavDirections =
            NavGraphDirections.sortFieldAction(default, field, order)

        fun tagsBottomSheetDialog(requestKey: Int, msg: String? = "null"): NavDirections =
            NavGraphDirections.tagsBottomSheetDialog(requestKey, msg)

        fun toActionStateBottomSheet(actionData: ActionStateBottomSheet.ActionModel): NavDirections =
            NavGraphDirections.toActionStateBottomSheet(actionData)

        /**
         * attachmentCount is the only parameter that accepts null. The date and time arrive as
         * separate strings and are forwarded exactly as given.
         */
        fun toEmailCampaignDetail(
            campaignId: String,
            campaignName: String,
            createdDate: String,
            createdTime: String,
            status: String,
            attachmentCount: String?
        ): NavDirections =
            NavGraphDirections.toEmailCampaignDetail(campaignId, campaignName, createdDate, createdTime, status, attachmentCount)

        fun toEmailContentPreview(previewUrl: String): NavDirections =
            NavGraphDirections.toEmailContentPreview(previewUrl)

        fun toEmailDetail(): NavDirections =
            NavGraphDirections.toEmailDetail()

        fun toFilterFragment(moduleName: String, details: FolderDetails?): NavDirections =
            NavGraphDirections.toFilterFragment(moduleName, details)

        /**
         * moduleName defaults to an empty string, so toFolderListFragment("42") forwards ("42",
         * "").
         */
        fun toFolderListFragment(selectedFolderId: String, moduleName: String = ""): NavDirections =
            NavGraphDirections.toFolderListFragment(selectedFolderId, moduleName)

        /**
         * createdIntegerTime is a Long that travels next to the string date fields. createdTime
         * and status may be null, but journeyId and journeyName may not.
         */
        fun toJourneyDetail(
            journeyId: String,
            journeyName: String,
            createdDateISO: String,
            createdIntegerTime: Long,
            createdTime: String?,
            status: String?
        ): NavDirections =
            NavGraphDirections.toJourneyDetail(journeyId, journeyName, createdDateISO, createdIntegerTime, createdTime, status)

        fun toListDetail(listId: String, listName: String, listCreatedDate: String, listCreatedTime: String): NavDirections =
            NavGraphDirections.toListDetail(listId, listName, listCreatedDate, listCreatedTime)

        fun toLocationStats(): NavDirections =
            NavGraphDirections.toLocationStats()

        fun toLoginFragment(): NavDirections =
            NavGraphDirections.toLoginFragment()

        fun toPrivacyAndSecurityFragment(): NavDirections =
            NavGraphDirections.toPrivacyAndSecurityFragment()

        fun toProductStatFragment(): NavDirections =
            NavGraphDirections.toProductStatFragment()

        fun toSearch(currentModule: SearchModule): NavDirections =
            NavGraphDirections.toSearch(currentModule)

        fun toSegmentDetail(
            segmentId: String,
            segmentName: String,
            segmentCreatedDate: String,
            segmentCreatedTime: String
        ): NavDirections =
            NavGraphDirections.toSegmentDetail(segmentId, segmentName, segmentCreatedDate, segmentCreatedTime)

        fun toSettings(): NavDirections =
            NavGraphDirections.toSettings()

        fun toSettingsDialog(): NavDirections =
            NavGraphDirections.toSettingsDialog()

        /**
         * smsInsight defaults to false, so updateSmsNameDialogAction("Spring") forwards ("Spring",
         * false).
         */
        fun updateSmsNameDialogAction(campName: String, smsInsight: Boolean = false): NavDirections =
            NavGraphDirections.updateSmsNameDialogAction(campName, smsInsight)

        fun whatsAppContentFragmentAction(): NavDirections =
            NavGraphDirections.whatsAppContentFragmentAction()

        fun whatsappDetailFragment(args: CampaignDetailArgs): NavDirections =
            NavGraphDirections.whatsappDetailFragment(args)

        /**
         * url and type are both plain Strings passed by position. Swapping them still compiles but
         * sends each value into the other argument, so named arguments are the safer way to call
         * this.
         */
        fun whatsappFullScreenContentAction(url: String, type: String): NavDirections =
            NavGraphDirections.whatsappFullScreenContentAction(url, type)
    }
}
