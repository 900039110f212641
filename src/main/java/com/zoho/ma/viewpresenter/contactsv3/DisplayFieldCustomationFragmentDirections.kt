/*
 * Supplies the display-field customisation screen with navigation actions that build androidx
 * NavDirections values for other destinations. Each companion function forwards its arguments, in
 * the same order, to the matching NavGraphDirections function and returns that result unchanged.
 * It adds no logic, validation or state of its own. Callers hand the returned NavDirections to a
 * NavController to move to the destination, whose arguments are defined by the shared graph
 * directions.
 */
package com.zoho.ma.viewpresenter.contactsv3

import androidx.navigation.NavDirections
import com.zoho.ma.ActionStateBottomSheet
import com.zoho.ma.NavGraphDirections
import com.zoho.ma.data.folders.datamodel.FolderDetails
import com.zoho.ma.data.search.SearchModule
import com.zoho.ma.kmp.planner.PlannerVisitorType
import com.zoho.ma.viewpresenter.sms.CampaignDetailArgs

/**
 * The private constructor prevents instances, so every action is reached through the companion, as
 * in DisplayFieldCustomationFragmentDirections.addContacts().
 */
class DisplayFieldCustomationFragmentDirections private constructor() {

    /**
     * These functions keep no state, so they can be called in any order and any number of times;
     * each call returns whatever NavGraphDirections builds for that call.
     */
    companion object {

        /**
         * leadId, fromChild and start have distinct types, so a wrong argument order fails to
         * compile; later actions with several String parameters lack that protection.
         */
        fun actionContactDetailFragmentSelf(leadId: String, fromChild: Boolean, start: Int): NavDirections =
            NavGraphDirections.actionContactDetailFragmentSelf(leadId, fromChild, start)

        fun actionNotesListFragment(): NavDirections = NavGraphDirections.actionNotesListFragment()

        fun addContacts(): NavDirections = NavGraphDirections.addContacts()

        fun changeSubscriptionTypeAction(
            leadId: String,
            subscriptionType: String
        ): NavDirections =
            NavGraphDirections.changeSubscriptionTypeAction(leadId, subscriptionType)

        fun createSmsContentFragmentAction(): NavDirections =
            NavGraphDirections.createSmsContentFragmentAction()

        fun filterBottomSheetAction(): NavDirections = NavGraphDirections.filterBottomSheetAction()

        fun importContacts(): NavDirections = NavGraphDirections.importContacts()

        /**
         * The default for description is the four-character text "null", not a null reference, so
         * notesBottomSheetDialog(5) forwards leadId 5 with description "null"; only an explicit
         * null argument forwards null.
         */
        fun notesBottomSheetDialog(
            leadId: Int,
            description: String? = "null"
        ): NavDirections =
            NavGraphDirections.notesBottomSheetDialog(leadId, description)

        fun otherRecipientSelectFragmentAction(currentRecipient: String): NavDirections =
            NavGraphDirections.otherRecipientSelectFragmentAction(currentRecipient)

        fun plannerBudgetFragmentAction(plannerId: String): NavDirections =
            NavGraphDirections.plannerBudgetFragmentAction(plannerId)

        /**
         * status, plannerId and plannerName are all Strings passed by position, so reordering them
         * here or at a call site still compiles but hands each value to the wrong argument.
         */
        fun plannerDetailFragmentAction(
            duration: Int,
            createdDate: Long,
            status: String,
            plannerId: String,
            plannerName: String,
            visitorType: PlannerVisitorType
        ): NavDirections =
            NavGraphDirections.plannerDetailFragmentAction(
                duration,
                createdDate,
                status,
                plannerId,
                plannerName,
                visitorType
            )

        /**
         * startDate and dataCollectionStartDate are both Strings forwarded in order, so the two
         * dates must not be swapped by callers.
         */
        fun plannerReportFragmentAction(
            visitorType: PlannerVisitorType,
            startOffset: Int,
            startDate: String,
            plannerId: String,
            dataCollectionStartDate: String
        ): NavDirections =
            NavGraphDirections.plannerReportFragmentAction(
                visitorType,
                startOffset,
                startDate,
                plannerId,
                dataCollectionStartDate
            )

        fun recipientListNavigation(): NavDirections = NavGraphDirections.recipientListNavigation()

        /**
         * getRecipients is an Int while totalCount is a String; both are forwarded unchanged in
         * the order given.
         */
        fun recipientsStatistics(
            campaignId: String,
            getRecipients: Int,
            reportType: String,
            totalCount: String
        ): NavDirections =
            NavGraphDirections.recipientsStatistics(
                campaignId,
                getRecipients,
                reportType,
                totalCount
            )

        fun selectSmsRecipientsNavigatorFragmentAction(): NavDirections =
            NavGraphDirections.selectSmsRecipientsNavigatorFragmentAction()

        fun smsGatewayListAction(): NavDirections = NavGraphDirections.smsGatewayListAction()

        fun smsPreviewFragment(): NavDirections = NavGraphDirections.smsPreviewFragment()

        fun smsRecipientsFragmentAction(type: String): NavDirections =
            NavGraphDirections.smsRecipientsFragmentAction(type)

        /**
         * With no campaign type given, the empty string is forwarded, so smsSenderFragmentAction()
         * behaves like smsSenderFragmentAction("").
         */
        fun smsSenderFragmentAction(campaignType: String = ""): NavDirections =
            NavGraphDirections.smsSenderFragmentAction(campaignType)

        /**
         * args is nullable here, unlike in whatsappDetailFragment, so a null CampaignDetailArgs is
         * forwarded as is.
         */
        fun smscampaignDetailContainerFragmentAction(args: CampaignDetailArgs?): NavDirections =
            NavGraphDirections.smscampaignDetailContainerFragmentAction(args)

        /**
         * Only default is required; type and key fall back to the text "null", so
         * sortFieldAction("name") forwards ("name", "null", "null").
         */
        fun sortFieldAction(
            default: String,
            type: String? = "null",
            key: String? = "null"
        ): NavDirections =
            NavGraphDirections.sortFieldAction(default, type, key)

        /**
         * type defaults to the text "null"; callers must pass null explicitly to forward an absent
         * value.
         */
        fun tagsBottomSheetDialog(
            leadId: Int,
            type: String? = "null"
        ): NavDirections =
            NavGraphDirections.tagsBottomSheetDialog(leadId, type)

        fun toActionStateBottomSheet(
            actionData: ActionStateBottomSheet.ActionModel
        ): NavDirections =
            NavGraphDirections.toActionStateBottomSheet(actionData)

        /**
         * Date and time travel as separate Strings here, and only campaignType may be null.
         */
        fun toEmailCampaignDetail(
            campaignId: String,
            campaignName: String,
            createdDate: String,
            createdTime: String,
            status: String,
            campaignType: String?
        ): NavDirections =
            NavGraphDirections.toEmailCampaignDetail(
                campaignId,
                campaignName,
                createdDate,
                createdTime,
                status,
                campaignType
            )

        fun toEmailContentPreview(
            previewUrl: String
        ): NavDirections =
            NavGraphDirections.toEmailContentPreview(previewUrl)

        fun toEmailDetail(): NavDirections = NavGraphDirections.toEmailDetail()

        /**
         * details may be null and is forwarded unchanged together with moduleName.
         */
        fun toFilterFragment(
            moduleName: String,
            details: FolderDetails?
        ): NavDirections =
            NavGraphDirections.toFilterFragment(moduleName, details)

        /**
         * moduleName defaults to the empty string, so toFolderListFragment("12") forwards ("12",
         * "").
         */
        fun toFolderListFragment(
            selectedFolderId: String,
            moduleName: String = ""
        ): NavDirections =
            NavGraphDirections.toFolderListFragment(selectedFolderId, moduleName)

        /**
         * createdDateISO is a String while journeyCreatedTime is a Long, so the two time values
         * travel in different forms; journeyStatus and journeyType may be null.
         */
        fun toJourneyDetail(
            journeyId: String,
            journeyName: String,
            createdDateISO: String,
            journeyCreatedTime: Long,
            journeyStatus: String?,
            journeyType: String?
        ): NavDirections =
            NavGraphDirections.toJourneyDetail(
                journeyId,
                journeyName,
                createdDateISO,
                journeyCreatedTime,
                journeyStatus,
                journeyType
            )

        fun toListDetail(
            listId: String,
            listName: String,
            listCreatedDate: String,
            listCreatedTime: String
        ): NavDirections =
            NavGraphDirections.toListDetail(listId, listName, listCreatedDate, listCreatedTime)

        fun toLocationStats(): NavDirections = NavGraphDirections.toLocationStats()

        fun toLoginFragment(): NavDirections = NavGraphDirections.toLoginFragment()

        fun toPrivacyAndSecurityFragment(): NavDirections =
            NavGraphDirections.toPrivacyAndSecurityFragment()

        fun toProductStatFragment(): NavDirections = NavGraphDirections.toProductStatFragment()

        fun toSearch(currentModule: SearchModule): NavDirections =
            NavGraphDirections.toSearch(currentModule)

        fun toSegmentDetail(
            segmentId: String,
            segmentName: String,
            segmentCreatedDate: String,
            segmentCreatedTime: String
        ): NavDirections =
            NavGraphDirections.toSegmentDetail(
                segmentId,
                segmentName,
                segmentCreatedDate,
                segmentCreatedTime
            )

        fun toSettings(): NavDirections = NavGraphDirections.toSettings()

        fun toSettingsDialog(): NavDirections = NavGraphDirections.toSettingsDialog()

        /**
         * name defaults to false, so updateSmsNameDialogAction("Promo") forwards ("Promo", false).
         */
        fun updateSmsNameDialogAction(
            campName: String,
            name: Boolean = false
        ): NavDirections =
            NavGraphDirections.updateSmsNameDialogAction(campName, name)

        fun whatsAppContentFragmentAction(): NavDirections =
            NavGraphDirections.whatsAppContentFragmentAction()

        /**
         * This action requires a non-null CampaignDetailArgs, whereas the SMS detail action above
         * accepts null.
         */
        fun whatsappDetailFragment(args: CampaignDetailArgs): NavDirections =
            NavGraphDirections.whatsappDetailFragment(args)

        /**
         * url and type are both Strings in positional order, so swapping them at a call site
         * compiles but passes the url as the type.
         */
        fun whatsappFullScreenContentAction(url: String, type: String): NavDirections =
            NavGraphDirections.whatsappFullScreenContentAction(url, type)
    }
}
