/*
 * Exposes the navigation graph's global actions under this screen's own directions type, so code
 * here can build NavDirections without naming NavGraphDirections. Every function in the companion
 * forwards its arguments unchanged and in the same order to the NavGraphDirections function of the
 * same name, and returns that result. The route ids and argument bundles are therefore defined in
 * NavGraphDirections, not here. No state is kept, and the returned NavDirections is the value
 * NavController.navigate accepts.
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
 * The private constructor means no instance can be made, so all access goes through the companion
 * functions. They need no setup and can be called in any order.
 */
class WhatsappFullScreenContentDirections private constructor() {
    companion object {
        /**
         * Forwards the lead id, self flag and position to the graph's contact-detail action.
         * Position gets no range check here, so any Int, negative ones included, passes through.
         */
        public fun actionContactDetailFragmentSelf(
          leadId: String,
          isSelf: Boolean,
          position: Int,
        ): NavDirections = NavGraphDirections.actionContactDetailFragmentSelf(leadId, isSelf,
            position)

        public fun actionNotesListFragment(): NavDirections =
            NavGraphDirections.actionNotesListFragment()

        public fun addContacts(): NavDirections = NavGraphDirections.addContacts()

        /**
         * Both strings are passed as given, and an empty leadId or subscriptionType is not
         * rejected here.
         */
        public fun changeSubscriptionTypeAction(leadId: String, subscriptionType: String):
            NavDirections = NavGraphDirections.changeSubscriptionTypeAction(leadId, subscriptionType)

        public fun createSmsContentFragmentAction(): NavDirections =
            NavGraphDirections.createSmsContentFragmentAction()

        public fun filterBottomSheetAction(): NavDirections =
            NavGraphDirections.filterBottomSheetAction()

        public fun importContacts(): NavDirections = NavGraphDirections.importContacts()

        /**
         * The default is the four-character string "null", not a Kotlin null, so
         * notesBottomSheetDialog(1) sends the title "null". Passing null explicitly sends a real
         * null, since the parameter is nullable.
         */
        public fun notesBottomSheetDialog(type: Int, title: String? = "null"): NavDirections =
            NavGraphDirections.notesBottomSheetDialog(type, title)

        public fun otherRecipientSelectFragmentAction(currentRecipient: String): NavDirections =
            NavGraphDirections.otherRecipientSelectFragmentAction(currentRecipient)

        public fun plannerBudgetFragmentAction(plannerId: String): NavDirections =
            NavGraphDirections.plannerBudgetFragmentAction(plannerId)

        /**
         * Six arguments are forwarded in declaration order. visitorType is a PlannerVisitorType
         * value rather than a string, so the caller must pick the visitor kind from that type.
         */
        public fun plannerDetailFragmentAction(
          type: Int,
          timestamp: Long,
          status: String,
          plannerId: String,
          plannerName: String,
          visitorType: PlannerVisitorType,
        ): NavDirections = NavGraphDirections.plannerDetailFragmentAction(type, timestamp, status,
            plannerId, plannerName, visitorType)

        /**
         * Both dates are plain strings whose format is whatever the caller supplies, because
         * nothing here parses them.
         */
        public fun plannerReportFragmentAction(
          visitorType: PlannerVisitorType,
          count: Int,
          startDate: String,
          plannerId: String,
          dataCollectionStartDate: String,
        ): NavDirections = NavGraphDirections.plannerReportFragmentAction(visitorType, count,
            startDate, plannerId, dataCollectionStartDate)

        public fun recipientListNavigation(): NavDirections =
            NavGraphDirections.recipientListNavigation()

        /**
         * count is an Int while totalCount is a String, so the two totals reach the statistics
         * destination as different types.
         */
        public fun recipientsStatistics(
          campaignId: String,
          count: Int,
          reportType: String,
          totalCount: String,
        ): NavDirections = NavGraphDirections.recipientsStatistics(campaignId, count, reportType,
            totalCount)

        public fun selectSmsRecipientsNavigatorFragmentAction(): NavDirections =
            NavGraphDirections.selectSmsRecipientsNavigatorFragmentAction()

        public fun smsGatewayListAction(): NavDirections = NavGraphDirections.smsGatewayListAction()

        public fun smsPreviewFragment(): NavDirections = NavGraphDirections.smsPreviewFragment()

        public fun smsRecipientsFragmentAction(type: String): NavDirections =
            NavGraphDirections.smsRecipientsFragmentAction(type)

        /**
         * Leaving campaignType out sends an empty string, so smsSenderFragmentAction() is the same
         * as smsSenderFragmentAction("").
         */
        public fun smsSenderFragmentAction(campaignType: String = ""): NavDirections =
            NavGraphDirections.smsSenderFragmentAction(campaignType)

        /**
         * args is nullable here, unlike whatsappDetailFragment below, which requires a non-null
         * CampaignDetailArgs.
         */
        public fun smscampaignDetailContainerFragmentAction(args: CampaignDetailArgs?):
            NavDirections = NavGraphDirections.smscampaignDetailContainerFragmentAction(args)

        /**
         * Only default is required. An omitted sortOrder or sortDirection each becomes the string
         * "null", so sortFieldAction("name") forwards ("name", "null", "null").
         */
        public fun sortFieldAction(
          default: String,
          sortOrder: String? = "null",
          sortDirection: String? = "null",
        ): NavDirections = NavGraphDirections.sortFieldAction(default, sortOrder, sortDirection)

        /**
         * Follows the same default rule as notesBottomSheetDialog: an omitted title arrives as the
         * text "null", while an explicit null stays null.
         */
        public fun tagsBottomSheetDialog(type: Int, title: String? = "null"): NavDirections =
            NavGraphDirections.tagsBottomSheetDialog(type, title)

        /**
         * The ActionModel object is handed over as is, and how it is packed for the bottom sheet
         * is decided by NavGraphDirections.
         */
        public fun toActionStateBottomSheet(actionData: ActionStateBottomSheet.ActionModel): NavDirections =
            NavGraphDirections.toActionStateBottomSheet(actionData)

        /**
         * description is the only nullable parameter, so a campaign without one can pass null. The
         * other five strings are required.
         */
        public fun toEmailCampaignDetail(
          campaignId: String,
          campaignName: String,
          createdDate: String,
          createdTime: String,
          status: String,
          description: String?,
        ): NavDirections = NavGraphDirections.toEmailCampaignDetail(campaignId, campaignName,
            createdDate, createdTime, status, description)

        public fun toEmailContentPreview(previewUrl: String): NavDirections =
            NavGraphDirections.toEmailContentPreview(previewUrl)

        public fun toEmailDetail(): NavDirections = NavGraphDirections.toEmailDetail()

        /**
         * details may be null, as in toFilterFragment(moduleName, null), while moduleName must
         * always be given.
         */
        public fun toFilterFragment(moduleName: String, details: FolderDetails?): NavDirections =
            NavGraphDirections.toFilterFragment(moduleName, details)

        /**
         * moduleName defaults to an empty string, so toFolderListFragment(id) forwards (id, "").
         * selectedFolderId has no default.
         */
        public fun toFolderListFragment(selectedFolderId: String, moduleName: String = ""):
            NavDirections = NavGraphDirections.toFolderListFragment(selectedFolderId, moduleName)

        /**
         * firstExtra and secondExtra are nullable and come after the timestamp. createdDateISO and
         * timestamp are both passed on, and neither is derived from the other here.
         */
        public fun toJourneyDetail(
          journeyId: String,
          journeyName: String,
          createdDateISO: String,
          timestamp: Long,
          firstExtra: String?,
          secondExtra: String?,
        ): NavDirections = NavGraphDirections.toJourneyDetail(journeyId, journeyName,
            createdDateISO, timestamp, firstExtra, secondExtra)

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
         * isChecked defaults to false, so updateSmsNameDialogAction(name) forwards (name, false).
         */
        public fun updateSmsNameDialogAction(campName: String, isChecked: Boolean = false):
            NavDirections = NavGraphDirections.updateSmsNameDialogAction(campName, isChecked)

        public fun whatsAppContentFragmentAction(): NavDirections =
            NavGraphDirections.whatsAppContentFragmentAction()

        public fun whatsappDetailFragment(args: CampaignDetailArgs): NavDirections =
            NavGraphDirections.whatsappDetailFragment(args)

        /**
         * url and type are both required and forwarded unchanged. Empty strings are not rejected
         * here.
         */
        public fun whatsappFullScreenContentAction(url: String, type: String): NavDirections =
            NavGraphDirections.whatsappFullScreenContentAction(url, type)
    }
}
