/*
 * Lists, as functions on a companion object, the navigation actions that can be reached from the
 * journey detail screen. Each function passes its arguments unchanged, in the same order, to the
 * function of the same name on NavGraphDirections and returns the NavDirections that it builds.
 * None of them adds logic, so parameter order, types, nullability and defaults here must match
 * NavGraphDirections; otherwise a call fails to compile or sends different values. The
 * NavDirections that comes back holds the action id and the argument Bundle for the destination.
 */
package com.zoho.ma.viewpresenter.jouney.detail

import androidx.navigation.NavDirections
import com.zoho.ma.ActionStateBottomSheet
import com.zoho.ma.NavGraphDirections
import com.zoho.ma.data.folders.datamodel.FolderDetails
import com.zoho.ma.data.search.SearchModule
import com.zoho.ma.kmp.planner.PlannerVisitorType
import com.zoho.ma.viewpresenter.sms.CampaignDetailArgs

/**
 * The private constructor rules out instances, so the functions are reached only through the
 * companion.
 */
class JourneyDetailFragmentDirections private constructor() {

    companion object {

        /**
         * The showBack flag and boxes count are forwarded as given, with no range check here.
         */
        fun actionContactDetailFragmentSelf(leadId: String, showBack: Boolean, boxes: Int): NavDirections {
            return NavGraphDirections.actionContactDetailFragmentSelf(leadId, showBack, boxes)
        }

        fun actionNotesListFragment(): NavDirections {
            return NavGraphDirections.actionNotesListFragment()
        }

        fun addContacts(): NavDirections {
            return NavGraphDirections.addContacts()
        }

        fun changeSubscriptionTypeAction(leadId: String, subscriptionType: String): NavDirections {
            return NavGraphDirections.changeSubscriptionTypeAction(leadId, subscriptionType)
        }

        fun createSmsContentFragmentAction(): NavDirections {
            return NavGraphDirections.createSmsContentFragmentAction()
        }

        fun filterBottomSheetAction(): NavDirections {
            return NavGraphDirections.filterBottomSheetAction()
        }

        fun importContacts(): NavDirections {
            return NavGraphDirections.importContacts()
        }

        /**
         * The default for id is the four-character string "null", not a Kotlin null. Leaving id
         * out sends that text, while passing null explicitly sends a real null.
         */
        fun notesBottomSheetDialog(module: Int, id: String? = "null"): NavDirections {
            return NavGraphDirections.notesBottomSheetDialog(module, id)
        }

        fun otherRecipientSelectFragmentAction(currentRecipient: String): NavDirections {
            return NavGraphDirections.otherRecipientSelectFragmentAction(currentRecipient)
        }

        fun plannerBudgetFragmentAction(plannerId: String): NavDirections {
            return NavGraphDirections.plannerBudgetFragmentAction(plannerId)
        }

        /**
         * Six positional arguments are passed on in order. Here status is a String, unlike the
         * Long status that toJourneyDetail takes.
         */
        fun plannerDetailFragmentAction(
            visits: Int, dateMillis: Long, status: String,
            plannerId: String, plannerName: String, visitorType: PlannerVisitorType
        ): NavDirections {
            return NavGraphDirections.plannerDetailFragmentAction(
                visits, dateMillis, status, plannerId, plannerName, visitorType
            )
        }

        /**
         * In this action dataCollectionStartDate is a non-null String, while the journey arguments
         * allow null, so a caller holding a journey's nullable date has to resolve it before
         * calling.
         */
        fun plannerReportFragmentAction(
            visitorType: PlannerVisitorType, selectedList: Int,
            startDate: String, plannerId: String, dataCollectionStartDate: String
        ): NavDirections {
            return NavGraphDirections.plannerReportFragmentAction(
                visitorType, selectedList, startDate, plannerId, dataCollectionStartDate
            )
        }

        fun recipientListNavigation(): NavDirections {
            return NavGraphDirections.recipientListNavigation()
        }

        /**
         * totalCount is passed as a String, not a number.
         */
        fun recipientsStatistics(
            campaignId: String, selectedList: Int,
            reportType: String, totalCount: String
        ): NavDirections {
            return NavGraphDirections.recipientsStatistics(campaignId, selectedList, reportType, totalCount)
        }

        fun selectSmsRecipientsNavigatorFragmentAction(): NavDirections {
            return NavGraphDirections.selectSmsRecipientsNavigatorFragmentAction()
        }

        fun smsGatewayListAction(): NavDirections {
            return NavGraphDirections.smsGatewayListAction()
        }

        fun smsPreviewFragment(): NavDirections {
            return NavGraphDirections.smsPreviewFragment()
        }

        fun smsRecipientsFragmentAction(type: String): NavDirections {
            return NavGraphDirections.smsRecipientsFragmentAction(type)
        }

        /**
         * Leaving campaignType out forwards an empty string.
         */
        fun smsSenderFragmentAction(campaignType: String = ""): NavDirections {
            return NavGraphDirections.smsSenderFragmentAction(campaignType)
        }

        /**
         * campaignDetailArgs is nullable, and a null is forwarded unchanged.
         */
        fun smscampaignDetailContainerFragmentAction(campaignDetailArgs: CampaignDetailArgs?): NavDirections {
            return NavGraphDirections.smscampaignDetailContainerFragmentAction(campaignDetailArgs)
        }

        /**
         * Only default is required, and both optional parameters default to the string "null", not
         * to Kotlin null.
         */
        fun sortFieldAction(
            default: String, async: String? = "null",
            fromSource: String? = "null"
        ): NavDirections {
            return NavGraphDirections.sortFieldAction(default, async, fromSource)
        }

        /**
         * The id default works the same way as in notesBottomSheetDialog: it is the text "null"
         * unless null or a value is passed.
         */
        fun tagsBottomSheetDialog(module: Int, id: String? = "null"): NavDirections {
            return NavGraphDirections.tagsBottomSheetDialog(module, id)
        }

        fun toActionStateBottomSheet(actionData: ActionStateBottomSheet.ActionModel): NavDirections {
            return NavGraphDirections.toActionStateBottomSheet(actionData)
        }

        /**
         * Of the six strings, only brandName may be null. They are positional, so swapping
         * createdDate and createdTime still compiles.
         */
        fun toEmailCampaignDetail(
            campaignId: String, campaignName: String, createdDate: String,
            createdTime: String, status: String, brandName: String?
        ): NavDirections {
            return NavGraphDirections.toEmailCampaignDetail(
                campaignId, campaignName, createdDate, createdTime, status, brandName
            )
        }

        fun toEmailContentPreview(previewUrl: String): NavDirections {
            return NavGraphDirections.toEmailContentPreview(previewUrl)
        }

        fun toEmailDetail(): NavDirections {
            return NavGraphDirections.toEmailDetail()
        }

        fun toFilterFragment(moduleName: String, folderDetails: FolderDetails?): NavDirections {
            return NavGraphDirections.toFilterFragment(moduleName, folderDetails)
        }

        /**
         * moduleName defaults to an empty string when it is left out.
         */
        fun toFolderListFragment(selectedFolderId: String, moduleName: String = ""): NavDirections {
            return NavGraphDirections.toFolderListFragment(selectedFolderId, moduleName)
        }

        /**
         * The parameters mirror JourneyDetailFragmentArgs in both order and nullability, and this
         * screen can open another journey detail through this action.
         */
        fun toJourneyDetail(
            journeyId: String, journeyName: String, createdDateISO: String,
            status: Long, dataCollectionStartDate: String?, dataCollectionEndDate: String?
        ): NavDirections {
            return NavGraphDirections.toJourneyDetail(
                journeyId, journeyName, createdDateISO, status,
                dataCollectionStartDate, dataCollectionEndDate
            )
        }

        fun toListDetail(
            listId: String, listName: String, listCreatedDate: String, listCreatedTime: String
        ): NavDirections {
            return NavGraphDirections.toListDetail(listId, listName, listCreatedDate, listCreatedTime)
        }

        fun toLocationStats(): NavDirections {
            return NavGraphDirections.toLocationStats()
        }

        fun toLoginFragment(): NavDirections {
            return NavGraphDirections.toLoginFragment()
        }

        fun toPrivacyAndSecurityFragment(): NavDirections {
            return NavGraphDirections.toPrivacyAndSecurityFragment()
        }

        fun toProductStatFragment(): NavDirections {
            return NavGraphDirections.toProductStatFragment()
        }

        fun toSearch(currentModule: SearchModule): NavDirections {
            return NavGraphDirections.toSearch(currentModule)
        }

        /**
         * All four parameters are non-null Strings passed by position, so the compiler cannot
         * catch a swapped name and date.
         */
        fun toSegmentDetail(
            segmentId: String, segmentName: String, segmentCreatedDate: String,
            segmentCreatedTime: String
        ): NavDirections {
            return NavGraphDirections.toSegmentDetail(
                segmentId, segmentName, segmentCreatedDate, segmentCreatedTime
            )
        }

        fun toSettings(): NavDirections {
            return NavGraphDirections.toSettings()
        }

        fun toSettingsDialog(): NavDirections {
            return NavGraphDirections.toSettingsDialog()
        }

        /**
         * isNew defaults to false when it is left out.
         */
        fun updateSmsNameDialogAction(campName: String, isNew: Boolean = false): NavDirections {
            return NavGraphDirections.updateSmsNameDialogAction(campName, isNew)
        }

        fun whatsAppContentFragmentAction(): NavDirections {
            return NavGraphDirections.whatsAppContentFragmentAction()
        }

        /**
         * Here args must be non-null, unlike smscampaignDetailContainerFragmentAction, which
         * accepts null.
         */
        fun whatsappDetailFragment(args: CampaignDetailArgs): NavDirections {
            return NavGraphDirections.whatsappDetailFragment(args)
        }

        /**
         * url and type are both Strings passed in this order, so swapping them compiles without
         * any error.
         */
        fun whatsappFullScreenContentAction(url: String, type: String): NavDirections {
            return NavGraphDirections.whatsappFullScreenContentAction(url, type)
        }
    }
}
