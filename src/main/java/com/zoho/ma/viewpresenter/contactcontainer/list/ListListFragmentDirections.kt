/*
 * Gives the list screen a set of navigation factories that each forward their arguments unchanged
 * to the matching NavGraphDirections function and return the NavDirections it builds. Every
 * function is a single expression with no logic of its own. No state is kept and the calls don't
 * depend on one another, so they can be used in any order. Any change to a NavGraphDirections
 * signature has to be matched here, because every argument is passed on by position.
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
 * The private constructor means no instance can be made; every factory lives on the companion and
 * is called as ListListFragmentDirections.name(...).
 */
class ListListFragmentDirections private constructor() {
	companion object {
		/**
		 * The default for noteId is the four-letter text "null", not a Kotlin null, so leaving out
		 * the argument forwards that string.
		 */
		fun notesBottomSheetDialog(requestCode: Int, noteId: String? = "null"): NavDirections =
				NavGraphDirections.notesBottomSheetDialog(requestCode, noteId)

		fun smsSenderFragmentAction(
			campaignType: String = ""
		): NavDirections = NavGraphDirections.smsSenderFragmentAction(campaignType)

		/**
		 * default has no default value, so callers must always supply it; field and order fall
		 * back to the text "null" in the same way as noteId above.
		 */
		fun sortFieldAction(
			default: String,
			field: String? = "null",
			order: String? = "null"
		): NavDirections = NavGraphDirections.sortFieldAction(default, field, order)

		/**
		 * tagName follows the same rule: when omitted, the text "null" is forwarded rather than a
		 * null reference.
		 */
		fun tagsBottomSheetDialog(requestCode: Int, tagName: String? = "null"): NavDirections =
				NavGraphDirections.tagsBottomSheetDialog(requestCode, tagName)

		fun toFolderListFragment(selectedFolderId: String, moduleName: String = ""): NavDirections =
				NavGraphDirections.toFolderListFragment(selectedFolderId, moduleName)

		/**
		 * isAniEdit defaults to false, so a call with only campName forwards (campName, false).
		 */
		fun updateSmsNameDialogAction(campName: String, isAniEdit: Boolean = false): NavDirections =
				NavGraphDirections.updateSmsNameDialogAction(campName, isAniEdit)

		fun actionContactDetailFragmentSelf(
			leadId: String,
			isFundManager: Boolean,
			currentTab: Int
		): NavDirections = NavGraphDirections.actionContactDetailFragmentSelf(leadId, isFundManager, currentTab)

		fun actionNotesListFragment(): NavDirections = NavGraphDirections.actionNotesListFragment()

		fun addContacts(): NavDirections = NavGraphDirections.addContacts()

		fun changeSubscriptionTypeAction(
			leadId: String,
			subscriptionType: String
		): NavDirections = NavGraphDirections.changeSubscriptionTypeAction(leadId, subscriptionType)

		fun createSmsContentFragmentAction(): NavDirections = NavGraphDirections.createSmsContentFragmentAction()

		fun filterBottomSheetAction(): NavDirections = NavGraphDirections.filterBottomSheetAction()

		fun importContacts(): NavDirections = NavGraphDirections.importContacts()

		fun otherRecipientSelectFragmentAction(currentRecipient: String): NavDirections =
				NavGraphDirections.otherRecipientSelectFragmentAction(currentRecipient)

		fun plannerBudgetFragmentAction(plannerId: String): NavDirections = NavGraphDirections.plannerBudgetFragmentAction(plannerId)

		/**
		 * All six values are passed in the same order they are declared; id is a Long here, while
		 * plannerReportFragmentAction below takes its id as an Int.
		 */
		fun plannerDetailFragmentAction(
			currentModule: Int,
			id: Long,
			status: String,
			plannerId: String,
			plannerName: String,
			visitorType: PlannerVisitorType
		): NavDirections = NavGraphDirections.plannerDetailFragmentAction(currentModule, id, status, plannerId, plannerName,
		visitorType)

		/**
		 * visitorType comes first here but last in plannerDetailFragmentAction, so the two calls
		 * can't share one argument order.
		 */
		fun plannerReportFragmentAction(
			visitorType: PlannerVisitorType,
			id: Int,
			startDate: String,
			plannerId: String,
			dataCollectionStartDate: String
		): NavDirections = NavGraphDirections.plannerReportFragmentAction(visitorType, id, startDate, plannerId, dataCollectionStartDate)

		fun recipientListNavigation(): NavDirections = NavGraphDirections.recipientListNavigation()

		fun recipientsStatistics(
			campaignId: String,
			type: Int,
			reportType: String,
			totalCount: String
		): NavDirections = NavGraphDirections.recipientsStatistics(campaignId, type, reportType, totalCount)

		fun selectSmsRecipientsNavigatorFragmentAction(): NavDirections =
				NavGraphDirections.selectSmsRecipientsNavigatorFragmentAction()

		fun smsGatewayListAction(): NavDirections = NavGraphDirections.smsGatewayListAction()

		fun smsPreviewFragment(): NavDirections = NavGraphDirections.smsPreviewFragment()

		fun smsRecipientsFragmentAction(type: String): NavDirections =
				NavGraphDirections.smsRecipientsFragmentAction(type)

		/**
		 * smsCampaign may be null and is passed through as is, whereas whatsappDetailFragment
		 * further down requires a non-null CampaignDetailArgs.
		 */
		fun smscampaignDetailContainerFragmentAction(smsCampaign: CampaignDetailArgs?): NavDirections =
				NavGraphDirections.smscampaignDetailContainerFragmentAction(smsCampaign)

		fun toActionStateBottomSheet(actionData: ActionStateBottomSheet.ActionModel): NavDirections =
				NavGraphDirections.toActionStateBottomSheet(actionData)

		/**
		 * searchQuery is the only nullable parameter; the other five strings must be non-null and
		 * are forwarded in declaration order.
		 */
		fun toEmailCampaignDetail(
			campaignId: String,
			campaignName: String,
			createdDate: String,
			createdTime: String,
			status: String,
			searchQuery: String?
		): NavDirections = NavGraphDirections.toEmailCampaignDetail(campaignId, campaignName, createdDate, createdTime, status, searchQuery)

		fun toEmailContentPreview(previewUrl: String): NavDirections =
				NavGraphDirections.toEmailContentPreview(previewUrl)

		fun toEmailDetail(): NavDirections = NavGraphDirections.toEmailDetail()

		fun toFilterFragment(moduleName: String, details: FolderDetails?): NavDirections =
				NavGraphDirections.toFilterFragment(moduleName, details)

		/**
		 * The journey's date goes in twice, as the ISO string createdDateISO and as the Long
		 * journeyDate; both are forwarded, along with the two nullable values.
		 */
		fun toJourneyDetail(
			journeyId: String,
			journeyName: String,
			createdDateISO: String,
			journeyDate: Long,
			emailEntryType: String?,
			nextActivityData: String?
		): NavDirections = NavGraphDirections.toJourneyDetail(journeyId, journeyName, createdDateISO, journeyDate,
		emailEntryType, nextActivityData)

		fun toListDetail(listId: String, listName: String, listCreatedDate: String, listCreatedTime: String): NavDirections =
				NavGraphDirections.toListDetail(listId, listName, listCreatedDate, listCreatedTime)

		fun toLocationStats(): NavDirections = NavGraphDirections.toLocationStats()

		fun toLoginFragment(): NavDirections = NavGraphDirections.toLoginFragment()

		fun toPrivacyAndSecurityFragment(): NavDirections = NavGraphDirections.toPrivacyAndSecurityFragment()

		fun toProductStatFragment(): NavDirections = NavGraphDirections.toProductStatFragment()

		/**
		 * The destination takes a typed SearchModule value rather than a module name string like
		 * toFilterFragment uses.
		 */
		fun toSearch(currentModule: SearchModule): NavDirections = NavGraphDirections.toSearch(currentModule)

		fun toSegmentDetail(segmentId: String, segmentName: String, segmentCreatedDate: String, segmentCreatedTime: String): NavDirections =
				NavGraphDirections.toSegmentDetail(segmentId, segmentName, segmentCreatedDate, segmentCreatedTime)

		fun toSettings(): NavDirections = NavGraphDirections.toSettings()

		fun toSettingsDialog(): NavDirections = NavGraphDirections.toSettingsDialog()

		fun whatsAppContentFragmentAction(): NavDirections = NavGraphDirections.whatsAppContentFragmentAction()

		fun whatsappDetailFragment(args: CampaignDetailArgs): NavDirections =
				NavGraphDirections.whatsappDetailFragment(args)

		/**
		 * Both url and type are required strings with no defaults.
		 */
		fun whatsappFullScreenContentAction(url: String, type: String): NavDirections =
				NavGraphDirections.whatsappFullScreenContentAction(url, type)
	}
}
