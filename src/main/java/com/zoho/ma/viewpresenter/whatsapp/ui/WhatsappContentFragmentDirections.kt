/*
 * Builds navigation actions for the WhatsApp content screen. Each companion function takes the
 * destination's arguments and passes them, in the same order, to the function of the same name on
 * NavGraphDirections. It returns that NavDirections unchanged. No state is held and nothing is
 * checked here, so the argument rules and defaults are the ones in these signatures. The class
 * cannot be instantiated, so callers use the functions directly as static-style members.
 */
package com.zoho.ma.viewpresenter.whatsapp.ui

import com.zoho.ma.ActionStateBottomSheet
import com.zoho.ma.NavGraphDirections
import com.zoho.ma.data.folders.datamodel.FolderDetails
import com.zoho.ma.data.search.SearchModule
import com.zoho.ma.kmp.planner.PlannerVisitorType
import com.zoho.ma.viewpresenter.sms.CampaignDetailArgs
import androidx.navigation.NavDirections

/**
 * The private constructor leaves the companion as the only way in, so there are no instances and
 * no fields.
 */
class WhatsappContentFragmentDirections private constructor() {
        public companion object {
            /**
             * leadId, isSubForm and subFormPosition are passed through with no range check, so any
             * Int, including a negative position, reaches NavGraphDirections.
             */
            public fun actionContactDetailFragmentSelf(leadId: String, isSubForm: Boolean,
                                                       subFormPosition: Int): NavDirections =
                    NavGraphDirections.actionContactDetailFragmentSelf(leadId, isSubForm,
                            subFormPosition)

            public fun actionNotesListFragment(): NavDirections =
                    NavGraphDirections.actionNotesListFragment()

            public fun addContacts(): NavDirections = NavGraphDirections.addContacts()

            public fun changeSubscriptionTypeAction(leadId: String,
                                                    subscriptionType: String): NavDirections =
                    NavGraphDirections.changeSubscriptionTypeAction(leadId, subscriptionType)

            public fun createSmsContentFragmentAction(): NavDirections =
                    NavGraphDirections.createSmsContentFragmentAction()

            public fun filterBottomSheetAction(): NavDirections =
                    NavGraphDirections.filterBottomSheetAction()

            public fun importContacts(): NavDirections = NavGraphDirections.importContacts()

            /**
             * When type is left out it defaults to the four-character text "null", not to Kotlin
             * null. An explicit null is also accepted, and both are forwarded as is.
             */
            public fun notesBottomSheetDialog(id: Int, type: String? = "null"): NavDirections =
                    NavGraphDirections.notesBottomSheetDialog(id, type)

            public fun otherRecipientSelectFragmentAction(currentRecipient: String): NavDirections =
                    NavGraphDirections.otherRecipientSelectFragmentAction(currentRecipient)

            public fun plannerBudgetFragmentAction(plannerId: String): NavDirections =
                    NavGraphDirections.plannerBudgetFragmentAction(plannerId)

            /**
             * The six arguments are forwarded by position. status, plannerId and plannerName are
             * all Strings, so swapping them still compiles and reaches the destination mixed up.
             */
            public fun plannerDetailFragmentAction(
                id: Int,
                endDate: Long,
                status: String,
                plannerId: String,
                plannerName: String,
                visitorType: PlannerVisitorType,
            ): NavDirections = NavGraphDirections.plannerDetailFragmentAction(id, endDate, status,
                    plannerId, plannerName, visitorType)

            /**
             * This takes visitorType first and id second, unlike plannerDetailFragmentAction.
             * startDate, plannerId and dataCollectionStartDate are all Strings, so their order
             * must match the call site exactly.
             */
            public fun plannerReportFragmentAction(
                visitorType: PlannerVisitorType,
                id: Int,
                startDate: String,
                plannerId: String,
                dataCollectionStartDate: String,
            ): NavDirections = NavGraphDirections.plannerReportFragmentAction(visitorType, id, startDate,
                    plannerId, dataCollectionStartDate)

            public fun recipientListNavigation(): NavDirections =
                    NavGraphDirections.recipientListNavigation()

            /**
             * campaignId, reportType and totalCount are all Strings, with totalCount passed as
             * text rather than as a number. Only id has a different type from them.
             */
            public fun recipientsStatistics(
                campaignId: String,
                id: Int,
                reportType: String,
                totalCount: String,
            ): NavDirections = NavGraphDirections.recipientsStatistics(campaignId, id, reportType,
                    totalCount)

            public fun selectSmsRecipientsNavigatorFragmentAction(): NavDirections =
                    NavGraphDirections.selectSmsRecipientsNavigatorFragmentAction()

            public fun smsGatewayListAction(): NavDirections = NavGraphDirections.smsGatewayListAction()

            public fun smsPreviewFragment(): NavDirections = NavGraphDirections.smsPreviewFragment()

            public fun smsRecipientsFragmentAction(type: String): NavDirections =
                    NavGraphDirections.smsRecipientsFragmentAction(type)

            /**
             * A call with no argument forwards an empty string as campaignType.
             */
            public fun smsSenderFragmentAction(campaignType: String = ""): NavDirections =
                    NavGraphDirections.smsSenderFragmentAction(campaignType)

            /**
             * A null args is accepted and forwarded here, while whatsappDetailFragment below
             * requires a non-null CampaignDetailArgs.
             */
            public fun smscampaignDetailContainerFragmentAction(args: CampaignDetailArgs?):
                    NavDirections = NavGraphDirections.smscampaignDetailContainerFragmentAction(args)

            /**
             * default is required. allowedValue and selectedValue each default to the text "null"
             * when left out, like the type parameter of the notes and tags dialogs.
             */
            public fun sortFieldAction(
                default: String,
                allowedValue: String? = "null",
                selectedValue: String? = "null",
            ): NavDirections = NavGraphDirections.sortFieldAction(default, allowedValue,
                    selectedValue)

            public fun tagsBottomSheetDialog(id: Int, type: String? = "null"): NavDirections =
                    NavGraphDirections.tagsBottomSheetDialog(id, type)

            public fun toActionStateBottomSheet(actionData: ActionStateBottomSheet.ActionModel): NavDirections =
                    NavGraphDirections.toActionStateBottomSheet(actionData)

            public fun
                    /**
                     * Five of the six arguments are Strings passed by position, and only type is
                     * nullable, so campaignName, createdDate, createdTime and status must come in
                     * exactly this order.
                     */
                    toEmailCampaignDetail(campaignId: String, campaignName: String, createdDate: String,
                    createdTime: String, status: String, type: String?): NavDirections =
                    NavGraphDirections.toEmailCampaignDetail(campaignId, campaignName, createdDate,
                            createdTime, status, type)

            public fun toEmailContentPreview(previewUrl: String): NavDirections =
                    NavGraphDirections.toEmailContentPreview(previewUrl)

            public fun toEmailDetail(): NavDirections = NavGraphDirections.toEmailDetail()

            /**
             * details may be null and is forwarded as such, while moduleName is always required.
             */
            public fun toFilterFragment(moduleName: String,
                                        details: FolderDetails?): NavDirections =
                    NavGraphDirections.toFilterFragment(moduleName, details)

            /**
             * Only selectedFolderId is required, and moduleName falls back to an empty string.
             */
            public fun toFolderListFragment(selectedFolderId: String, moduleName: String =
                    ""): NavDirections = NavGraphDirections.toFolderListFragment(selectedFolderId,
                    moduleName)

            public fun
                    /**
                     * createdDateISO is text while createdAt is a Long, and both are forwarded
                     * untouched. modified and state may be null.
                     */
                    toJourneyDetail(journeyId: String, journeyName: String, createdDateISO: String,
                    createdAt: Long, modified: String?, state: String?): NavDirections =
                    NavGraphDirections.toJourneyDetail(journeyId, journeyName, createdDateISO, createdAt,
                            modified, state)

            /**
             * Four Strings are passed by position: id, name, created date and created time, the
             * same shape as toSegmentDetail.
             */
            public fun toListDetail(listId: String, listName: String, listCreatedDate: String,
                                    listCreatedTime: String): NavDirections =
                    NavGraphDirections.toListDetail(listId, listName, listCreatedDate, listCreatedTime)

            public fun toLocationStats(): NavDirections = NavGraphDirections.toLocationStats()

            public fun toLoginFragment(): NavDirections = NavGraphDirections.toLoginFragment()

            public fun toPrivacyAndSecurityFragment(): NavDirections =
                    NavGraphDirections.toPrivacyAndSecurityFragment()

            public fun toProductStatFragment(): NavDirections =
                    NavGraphDirections.toProductStatFragment()

            public fun toSearch(currentModule: SearchModule): NavDirections =
                    NavGraphDirections.toSearch(currentModule)

            public fun toSegmentDetail(segmentId: String, segmentName: String, segmentCreatedDate: String,
                                       segmentCreatedTime: String): NavDirections =
                    NavGraphDirections.toSegmentDetail(segmentId, segmentName, segmentCreatedDate,
                            segmentCreatedTime)

            public fun toSettings(): NavDirections = NavGraphDirections.toSettings()

            public fun toSettingsDialog(): NavDirections = NavGraphDirections.toSettingsDialog()

            /**
             * renameCampaign is false unless it is set, so a plain call passes only the campaign
             * name.
             */
            public fun updateSmsNameDialogAction(
                campName: String,
                renameCampaign: Boolean = false,
            ): NavDirections = NavGraphDirections.updateSmsNameDialogAction(campName, renameCampaign)

            public fun whatsAppContentFragmentAction(): NavDirections =
                    NavGraphDirections.whatsAppContentFragmentAction()

            public fun whatsappDetailFragment(args: CampaignDetailArgs): NavDirections =
                    NavGraphDirections.whatsappDetailFragment(args)

            /**
             * url and type are both Strings and are forwarded in that order.
             */
            public fun whatsappFullScreenContentAction(url: String, type: String): NavDirections =
                    NavGraphDirections.whatsappFullScreenContentAction(url, type)
        }
    }
