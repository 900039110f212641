/*
 * Lists the navigation actions reachable from the list-detail screen, each as a function returning
 * the NavDirections to hand to a NavController. Every function forwards its arguments unchanged,
 * in the same order, to the function of the same name on NavGraphDirections. The destinations and
 * argument keys are therefore those of the shared navigation graph, and this class adds no
 * behaviour of its own. It has no state, and changing an action's signature means changing the
 * matching NavGraphDirections function as well.
 */
package com.zoho.ma.viewpresenter.contactcontainer.list

import androidx.navigation.NavDirections
import com.zoho.ma.ActionStateBottomSheet
import com.zoho.ma.NavGraphDirections
import com.zoho.ma.data.folders.datamodel.FolderDetails
import com.zoho.ma.data.search.SearchModule
import com.zoho.ma.kmp.planner.PlannerVisitorType
import com.zoho.ma.viewpresenter.sms.CampaignDetailArgs

/**
 * The private constructor leaves the companion object as the only way in, so callers use these
 * functions statically, as in ListDetailContainerFragmentDirections.toListDetail(...).
 */
class ListDetailContainerFragmentDirections private constructor() {
    companion object {
        fun actionNotesListFragment(): NavDirections = NavGraphDirections.actionNotesListFragment()

        fun addContacts(): NavDirections = NavGraphDirections.addContacts()

        /**
         * Both parameters are strings, so the compiler cannot catch them passed in swapped order;
         * leadId comes first.
         */
        fun changeSubscriptionTypeAction(leadId: String, subscriptionType: String): NavDirections =
            NavGraphDirections.changeSubscriptionTypeAction(leadId, subscriptionType)

        fun createSmsContentFragmentAction(): NavDirections = NavGraphDirections.createSmsContentFragmentAction()

        fun filterBottomSheetAction(): NavDirections = NavGraphDirections.filterBottomSheetAction()

        fun importContacts(): NavDirections = NavGraphDirections.importContacts()

        fun otherRecipientSelectFragmentAction(currentRecipient: String): NavDirections =
            NavGraphDirections.otherRecipientSelectFragmentAction(currentRecipient)

        fun plannerBudgetFragmentAction(plannerId: String): NavDirections =
            NavGraphDirections.plannerBudgetFragmentAction(plannerId)

        /**
         * Forwards six values whose order must match NavGraphDirections exactly. status, plannerId
         * and plannerName are all strings and would still compile if swapped.
         */
        fun plannerDetailFragmentAction(
            leadCount: Int,
            createdDate: Long,
            status: String,
            plannerId: String,
            plannerName: String,
            visitorType: PlannerVisitorType
        ): NavDirections = NavGraphDirections.plannerDetailFragmentAction(leadCount, createdDate, status, plannerId, plannerName, visitorType)

        /**
         * The order differs from plannerDetailFragmentAction: visitorType comes first here and
         * leadCount second, and startDate and dataCollectionStartDate are strings rather than a
         * Long.
         */
        fun plannerReportFragmentAction(
            visitorType: PlannerVisitorType,
            leadCount: Int,
            startDate: String,
            plannerId: String,
            dataCollectionStartDate: String
        ): NavDirections = NavGraphDirections.plannerReportFragmentAction(visitorType, leadCount, startDate, plannerId, dataCollectionStartDate)

        fun recipientListNavigation(): NavDirections = NavGraphDirections.recipientListNavigation()

        /**
         * status is an Int while totalCount is a String; both are passed through without
         * conversion.
         */
        fun recipientsStatistics(
            campaignId: String,
            status: Int,
            reportType: String,
            totalCount: String
        ): NavDirections = NavGraphDirections.recipientsStatistics(campaignId, status, reportType, totalCount)

        fun selectSmsRecipientsNavigatorFragmentAction(): NavDirections = NavGraphDirections.selectSmsRecipientsNavigatorFragmentAction()

        fun smsGatewayListAction(): NavDirections = NavGraphDirections.smsGatewayListAction()

        fun smsPreviewFragment(): NavDirections = NavGraphDirections.smsPreviewFragment()

        fun smsRecipientsFragmentAction(type: String): NavDirections = NavGraphDirections.smsRecipientsFragmentAction(type)

        fun smsSenderFragmentAction(campaignType: String = ""): NavDirections = NavGraphDirections.smsSenderFragmentAction(campaignType)

        /**
         * args is nullable and is forwarded as is, null included, unlike whatsappDetailFragment,
         * which requires a non-null CampaignDetailArgs.
         */
        fun smscampaignDetailContainerFragmentAction(args: CampaignDetailArgs?): NavDirections = NavGraphDirections.smscampaignDetailContainerFragmentAction(args)

        fun toActionStateBottomSheet(actionData: ActionStateBottomSheet.ActionModel): NavDirections = NavGraphDirections.toActionStateBottomSheet(actionData)

        /**
         * Only campaignSource may be null. The date and time travel as strings, whereas
         * toJourneyDetail takes its created time as a Long.
         */
        fun toEmailCampaignDetail(
            campaignId: String,
            campaignName: String,
            createdDate: String,
            createdTime: String,
            status: String,
            campaignSource: String?
        ): NavDirections = NavGraphDirections.toEmailCampaignDetail(campaignId, campaignName, createdDate, createdTime, status, campaignSource)

        fun toEmailContentPreview(previewUrl: String): NavDirections = NavGraphDirections.toEmailContentPreview(previewUrl)

        fun toEmailDetail(): NavDirections = NavGraphDirections.toEmailDetail()

        fun toFilterFragment(moduleName: String, folderDetails: FolderDetails?): NavDirections = NavGraphDirections.toFilterFragment(moduleName, folderDetails)

        fun toJourneyDetail(
            journeyId: String,
            journeyName: String,
            createdDateISO: String,
            createdTime: Long,
            status: String?,
            journeyCreatedBy: String?
        ): NavDirections = NavGraphDirections.toJourneyDetail(journeyId, journeyName, createdDateISO, createdTime, status, journeyCreatedBy)

        /**
         * Takes the same four strings, in the same order, as the properties of
         * ListDetailContainerFragmentArgs.
         */
        fun toListDetail(
            listId: String,
            listName: String,
            listCreatedDate: String,
            listCreatedTime: String
        ): NavDirections = NavGraphDirections.toListDetail(listId, listName, listCreatedDate, listCreatedTime)

        fun toLocationStats(): NavDirections = NavGraphDirections.toLocationStats()

        fun toLoginFragment(): NavDirections = NavGraphDirections.toLoginFragment()

        fun toPrivacyAndSecurityFragment(): NavDirections = NavGraphDirections.toPrivacyAndSecurityFragment()

        fun toProductStatFragment(): NavDirections = NavGraphDirections.toProductStatFragment()

        fun toSearch(currentModule: SearchModule): NavDirections = NavGraphDirections.toSearch(currentModule)

        /**
         * Same shape as toListDetail but for a segment, with the four strings forwarded by
         * position.
         */
        fun toSegmentDetail(
            segmentId: String,
            segmentName: String,
            segmentCreatedDate: String,
            segmentCreatedTime: String
        ): NavDirections = NavGraphDirections.toSegmentDetail(segmentId, segmentName, segmentCreatedDate, segmentCreatedTime)

        fun toSettings(): NavDirections = NavGraphDirections.toSettings()

        fun toSettingsDialog(): NavDirections = NavGraphDirections.toSettingsDialog()

        fun whatsAppContentFragmentAction(): NavDirections = NavGraphDirections.whatsAppContentFragmentAction()

        fun whatsappDetailFragment(args: CampaignDetailArgs): NavDirections = NavGraphDirections.whatsappDetailFragment(args)

        fun whatsappFullScreenContentAction(url: String, type: String): NavDirections =
            NavGraphDirections.whatsappFullScreenContentAction(url, type)

        /**
         * The default for moduleName is the four-character string "null", not a null reference, so
         * a caller that omits it passes that text rather than null.
         */
        fun notesBottomSheetDialog(code: Int, moduleName: String? = "null"): NavDirections =
            NavGraphDirections.notesBottomSheetDialog(code, moduleName)

        /**
         * sortField and ascOrder share the same "null" string default as notesBottomSheetDialog,
         * so only default has to be given.
         */
        fun sortFieldAction(default: String, sortField: String? = "null", ascOrder: String? = "null"): NavDirections =
            NavGraphDirections.sortFieldAction(default, sortField, ascOrder)

        /**
         * Same signature and "null" string default as notesBottomSheetDialog, forwarded to the
         * tags action instead.
         */
        fun tagsBottomSheetDialog(code: Int, moduleName: String? = "null"): NavDirections =
            NavGraphDirections.tagsBottomSheetDialog(code, moduleName)

        fun toFolderListFragment(selectedFolderId: String, moduleName: String = ""): NavDirections =
            NavGraphDirections.toFolderListFragment(selectedFolderId, moduleName)

        /**
         * smsCamp defaults to false when a caller passes only the name.
         */
        fun updateSmsNameDialogAction(campName: String, smsCamp: Boolean = false): NavDirections =
            NavGraphDirections.updateSmsNameDialogAction(campName, smsCamp)

        /**
         * Forwards leadId, fromHistory and position to the contact-detail action of the same name
         * on NavGraphDirections.
         */
        fun actionContactDetailFragmentSelf(leadId: String, fromHistory: Boolean, position: Int): NavDirections =
            NavGraphDirections.actionContactDetailFragmentSelf(leadId, fromHistory, position)
    }
}
