package com.zoho.campaigns.viewpresenter.main

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE
import com.zoho.campaigns.BaseAppCompatActivity
import com.zoho.campaigns.R
import com.zoho.campaigns.authentication.viewpresenter.PortalListFragment
import com.zoho.campaigns.authentication.viewpresenter.portal.AssociatedPortalFragment
import com.zoho.campaigns.authentication.viewpresenter.portal.InvitedPortalFragment
import com.zoho.campaigns.authentication.viewpresenter.portal.PortalMainFragment
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.components.custompopupmenu.CampaignPopupMenuFragment
import com.zoho.campaigns.components.customsnackbar.SmartActionSnackBar
import com.zoho.campaigns.components.customsnackbar.SmartActionSnackBarView
import com.zoho.campaigns.databinding.ActivityMainBinding
import com.zoho.campaigns.databinding.LayoutCustomSnackbarSmartActionBinding
import com.zoho.campaigns.ktextensions.isTablet
import com.zoho.campaigns.ktextensions.showSnackBarOnAnchorView
import com.zoho.campaigns.viewpresenter.AccountInfoHelper
import com.zoho.campaigns.viewpresenter.campaign.detail.CampaignDetailContainerFragment
import com.zoho.campaigns.viewpresenter.campaign.detail.CampaignReachFragment
import com.zoho.campaigns.viewpresenter.campaign.detail.ScheduleCampaignFragment
import com.zoho.campaigns.viewpresenter.campaign.detail.alertschedule.AlertScheduleListener
import com.zoho.campaigns.viewpresenter.campaign.detail.clone.CloneCampaignFragment
import com.zoho.campaigns.viewpresenter.campaign.detail.opensbylocation.OpensByLocationFragment
import com.zoho.campaigns.viewpresenter.campaign.detail.recipients.CampaignRecipientsFragment
import com.zoho.campaigns.viewpresenter.campaign.detail.updatecampaignstatus.UpdateCampaignStatusListener
import com.zoho.campaigns.viewpresenter.campaign.events.OnCampaignCreatedEvent
import com.zoho.campaigns.viewpresenter.campaign.list.CampaignListFragment
import com.zoho.campaigns.viewpresenter.campaign.recentcampaigns.RecentCampaignListFragment
import com.zoho.campaigns.viewpresenter.common.useragent.UserAgentStatisticsFragment
import com.zoho.campaigns.viewpresenter.contacts.AddContactFragment
import com.zoho.campaigns.viewpresenter.contacts.MultiListSearchSelectionFragment
import com.zoho.campaigns.viewpresenter.contacts.SingleSearchSelectionFragment
import com.zoho.campaigns.viewpresenter.contacts.SingleSelectionFragment
import com.zoho.campaigns.viewpresenter.dashboard.DashboardFragment
import com.zoho.campaigns.viewpresenter.dashboard.RecentCampaignFragment
import com.zoho.campaigns.viewpresenter.dynamicicon.BaseAppIcon
import com.zoho.campaigns.viewpresenter.filter.FilterFragment
import com.zoho.campaigns.viewpresenter.filter.FolderListFragment
import com.zoho.campaigns.viewpresenter.filter.UserListFragment
import com.zoho.campaigns.viewpresenter.globalsearch.GlobalSearchResultsFragment
import com.zoho.campaigns.viewpresenter.importandcontacts.ImportConfigurationFragment
import com.zoho.campaigns.viewpresenter.importandcontacts.PlanLimitReachedFragment
import com.zoho.campaigns.viewpresenter.importandcontacts.anniversarydateformat.AnniversaryDateFormatFragment
import com.zoho.campaigns.viewpresenter.importandcontacts.contactlist.ContactListFragment
import com.zoho.campaigns.viewpresenter.importandcontacts.dateformat.DateFormatFragment
import com.zoho.campaigns.viewpresenter.importandcontacts.fileupload.FileUploadFragment
import com.zoho.campaigns.viewpresenter.importandcontacts.importhistory.ImportHistoryFragment
import com.zoho.campaigns.viewpresenter.importandcontacts.importhistory.ImportHistorySearchFragment
import com.zoho.campaigns.viewpresenter.importandcontacts.mailinglist.MailingListSelectionFragment
import com.zoho.campaigns.viewpresenter.importandcontacts.mapping.MappingFragment
import com.zoho.campaigns.viewpresenter.importandcontacts.mapping.UnMappingFragment
import com.zoho.campaigns.viewpresenter.importandcontacts.resultsummary.ResultOverviewFragment
import com.zoho.campaigns.viewpresenter.importandcontacts.resultsummary.ResultOverviewIgnoredFragment
import com.zoho.campaigns.viewpresenter.inappnotificationhandlers.InAppNotificationBottomSheetFragment
import com.zoho.campaigns.viewpresenter.inappnotificationhandlers.InAppNotificationDialogFragment
import com.zoho.campaigns.viewpresenter.inappnotificationhandlers.InAppNotificationListener
import com.zoho.campaigns.viewpresenter.inapppurchase.InAppPurchasedDetailFragment
import com.zoho.campaigns.viewpresenter.mailinglist.MailingListsFragment
import com.zoho.campaigns.viewpresenter.mailinglist.add.AddMailingListFragment
import com.zoho.campaigns.viewpresenter.mailinglist.detail.CampaignQuickDetail
import com.zoho.campaigns.viewpresenter.mailinglist.detail.MailingListDetailFragment
import com.zoho.campaigns.viewpresenter.mailinglist.detail.RelatedCampaignListFragment
import com.zoho.campaigns.viewpresenter.mailinglist.detail.SegmentContactListFragment
import com.zoho.campaigns.viewpresenter.mailinglist.detail.SegmentListFragment
import com.zoho.campaigns.viewpresenter.main.events.OnPrivilegeErrorEvent
import com.zoho.campaigns.viewpresenter.mergetags.MergeTagGroupsFragment
import com.zoho.campaigns.viewpresenter.mergetags.MergeTagListFragment
import com.zoho.campaigns.viewpresenter.onboard.ContactOnBoardFragment
import com.zoho.campaigns.viewpresenter.onboard.InitialOnBoardFragment
import com.zoho.campaigns.viewpresenter.settings.AppShortcutFragment
import com.zoho.campaigns.viewpresenter.settings.CardSizeFragment
import com.zoho.campaigns.viewpresenter.settings.DashboardDataFragment
import com.zoho.campaigns.viewpresenter.settings.DefaultBrowserFragment
import com.zoho.campaigns.viewpresenter.settings.NotificationSettingsFragment
import com.zoho.campaigns.viewpresenter.settings.SelectThemeFragment
import com.zoho.campaigns.viewpresenter.settings.SettingsFragmentV2
import com.zoho.campaigns.viewpresenter.settings.SettingsMainFragment
import com.zoho.campaigns.viewpresenter.settings.SmartActionsFragment
import com.zoho.campaigns.viewpresenter.subscriber.add.MailingListsSelectionFragment
import com.zoho.campaigns.viewpresenter.subscriber.detail.SubscriberDetailFragment
import com.zoho.campaigns.viewpresenter.subscriber.list.SubscriberListFragment
import com.zoho.campaigns.viewpresenter.subscriber.list.campaignsummarycontactlist.CampaignSummaryContactListContainerFragment
import com.zoho.campaigns.viewpresenter.topic.AddTopicFragment
import com.zoho.campaigns.viewpresenter.topic.TopicsListSelectionFragment
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import viewpresenter.main.OnBoardDialogFragment

/**
 * The activity implements the callback interfaces of its child fragments, and those fragments call
 * back into it to navigate or report results.
 */
class MainActivity : BaseAppCompatActivity(), BaseAppIcon, FragmentInteractionListener,
    CampaignListFragment.Listener, CampaignDetailContainerFragment.Listener, CampaignRecipientsFragment.Listener,
    FilterFragment.FilterInteractionListener,
    FolderListFragment.FolderFragmentInteractionListener,
    MailingListsFragment.MailingListsInteractionListener, MailingListDetailFragment.Listener,
    MainContract.View, OnBoardDialogFragment.OnBoardDialogListener, DashboardFragment.Listener,
    RecentCampaignFragment.Listener, SubscriberListFragment.SubscriberListInteractionListener,
    SubscriberDetailFragment.OnSubscriberDetailFragmentListener,
    UserListFragment.OnUserListFragmentInteractionListener, CloneCampaignFragment.Listener,
    GlobalSearchResultsFragment.GlobalSearchResultsListener,
    RelatedCampaignListFragment.MailingListRelatedCampaignsInteractionListener,
    CampaignQuickDetail.CampaignQuickDetailInteractionListener,
    SegmentListFragment.SegmentListFragmentInteractionListener,
    SegmentContactListFragment.SegmentContactListFragmentInteractionListener,
    CampaignSummaryContactListContainerFragment.Listener,
    MailingListsSelectionFragment.MailingListsSelectionInteractionListener,
    AddContactFragment.AddContactFragmentInteractionListener,
    AddMailingListFragment.AddMailingListFragmentInteractionListener,
    ScheduleCampaignFragment.ScheduleCampaignListener, CampaignPopupMenuFragment.Listener,
    UserAgentStatisticsFragment.Listener, CampaignReachFragment.CampaignReachInteractionListener,
    OpensByLocationFragment.OpenByLocationListInteractionListener, SettingsFragmentV2.Listener,
    SettingsMainFragment.Listener, SelectThemeFragment.Listener, PortalListFragment.PortalListInteractionListener,
    AssociatedPortalFragment.AssociatedPortalListInteractionListener, DashboardDataFragment.Listener,
    InvitedPortalFragment.InvitedPortalListInteractionListener, PortalMainFragment.Listener,
    AccountInfoHelper.AccountInfoInteractionListener,
    InAppPurchasedDetailFragment.InAppPurchasedDetailFragmentInteractionListener,
    InitialOnBoardFragment.InitialOnBoardFragmentInteractionListener,
    ContactOnBoardFragment.ContactOnBoardFragmentInteractionListener, UpdateCampaignStatusListener,
    AlertScheduleListener, InAppNotificationListener, DefaultBrowserFragment.DefaultBrowserListInteractionListener,
    SmartActionsFragment.SmartActionInterActionListener, CardSizeFragment.CardSizeInterActionListener,
    NotificationSettingsFragment.NotificationSettingsInterActionListener, MergeTagGroupsFragment.Listener,
    MergeTagListFragment.Listener, AppShortcutFragment.AppShortcutInterActionListener,
    RecentCampaignListFragment.Listener, SingleSelectionFragment.SubscriptionTypeSelectionListener,
    TopicsListSelectionFragment.TopicListSelectionInteractionListener,
    MultiListSearchSelectionFragment.ListSearchSelectionInteractionListener, AddTopicFragment.Listener,
    MailingListSelectionFragment.MailingListSelectionInteractionListener,
    FileUploadFragment.FileUploadFragmentInteractionListener,
    SingleSearchSelectionFragment.SubscriptionAndCommunicationInteractionListener,
    MappingFragment.MappingFragmentInteractionListener, UnMappingFragment.UnMappingFragmentInteractionListener,
    AnniversaryDateFormatFragment.AnniversaryDateFormatFragmentInteractionListener,
    PlanLimitReachedFragment.PlanLimitReachedFragmentInteractionListener,
    ImportConfigurationFragment.ImportConfigurationFragmentInteractionListener,
    DateFormatFragment.DateFormatFragmentInteractionListener,
    ResultOverviewFragment.ImportResultSummaryFragmentInteractionListener,
    ResultOverviewIgnoredFragment.ImportIgnoredResultSummaryFragmentInteractionListener,
    ContactListFragment.ImportContactListInteractionListener,
    ImportHistoryFragment.ImportHistoryInteractionListener,
    ImportHistorySearchFragment.HistorySearchInteractionListener {


    // Shared by the event handlers and the notification snackbar. It must be assigned before any
    // of them run, or access throws UninitializedPropertyAccessException.
    lateinit var binding: ActivityMainBinding


    // Used by OnPrivilegeError, so it has to be initialised before that subscriber receives an
    // event.
    private lateinit var presenter: MainContract.Presenter

    // Created when the activity is constructed and bound to this instance. Navigation requests
    // such as onCampaignCreated are delegated to it.
    val routerDelegate: RouterDelegate = RouterDelegate(this)

    companion object

    // EventBus calls this on the posting thread by default, which need not be the main thread.
    // That is why the snackbar work below is wrapped in runOnUiThread. Org info is re-fetched
    // before any screen is popped.
    @Subscribe
    fun  OnPrivilegeError(onPrivilegeErrorEvent: OnPrivilegeErrorEvent) {
        presenter.getOrgInfo()
        // A privilege error from the list-subscribers call pops only the top back-stack entry.
        if(onPrivilegeErrorEvent.uri == "/api/getlistsubscribers") {
            supportFragmentManager.popBackStack()
        } else {
            // Any other URI pops every back-stack entry, because a null name with
            // POP_BACK_STACK_INCLUSIVE clears the whole stack.
            supportFragmentManager.popBackStack(null,POP_BACK_STACK_INCLUSIVE)
        }
        // Skips the message when the activity is already finishing, since there is no live root
        // view to anchor a snackbar to.
        if(!isFinishing) {
            runOnUiThread {
                // Only the three codes below produce a message. Any other code pops the stack and
                // refreshes org info without telling the user.
                when(onPrivilegeErrorEvent.code) {
                    "2701" ->   showSnackBarOnAnchorView(binding.mainActivityRootView,
                        getString(R.string.subscriber_list_message_privilegeError),
                        anchorView = binding.floatingActionButton
                    )

                    "2706" -> showSnackBarOnAnchorView(binding.mainActivityRootView,
                        getString(R.string.mailing_lists_message_privilegeError),
                        anchorView = binding.floatingActionButton
                    )

                    "6601" -> {
                        // For the recent-sent-campaigns call, the error text goes into the
                        // dashboard card instead of a snackbar.
                        if(onPrivilegeErrorEvent.uri != "/api/recentsentcampaigns"){
                            showSnackBarOnAnchorView(binding.mainActivityRootView,
                                getString(R.string.campaigns_list_message_privilegeError),
                                anchorView = binding.floatingActionButton
                            )

                        } else {
                            (supportFragmentManager.findFragmentByTag(DashboardFragment::class.java.name) as? DashboardFragment)?.onRecentCampaignErrorText(R.string.dashboard_recentcampaigns_noprivilege)
                        }
                    }

                }
            }
        }

    }

    // Forwards only the new campaign's key to the router.
    @Subscribe
    fun onCampaignCreated(event: OnCampaignCreatedEvent) {
        routerDelegate.onCampaignCreated(event.campaignKey)
    }


   // optString returns an empty string for a missing key, so a payload without "title" or
   // "campaignname" shows blank text rather than throwing.
   private fun onNotificationReceived(category: String,
                                      contentJSONObject: JSONObject) {
        // Captured here because inside the apply block below, `this` is the snackbar, not the
        // activity.
        val context = this
        val customSnackbarView = SmartActionSnackBarView(context)
        val binding: LayoutCustomSnackbarSmartActionBinding = customSnackbarView.binding
        binding.titleTextView.text = contentJSONObject.optString("title")
        binding.messageTextView.text = contentJSONObject.optString("campaignname")
        binding.iconImageView.setImageDrawable(
            ContextCompat.getDrawable(
                context, when{
                    category == "SCHEDULEDCAMPAIGN_STARTED" -> R.drawable.ic_sent_on_schedule
                    category == "ABWINNER_CONFLICT" -> R.drawable.ic_smart_action_ab_conflict
                    else -> R.drawable.ic_smart_action_default_bell
                }
            )
        )
        // make can return null. In that case no click listener is set and nothing is shown.
        SmartActionSnackBar.make(
            this.binding.mainActivityRootView,
            content = customSnackbarView,
            contentViewCallback = customSnackbarView
        )?.apply {
            // Tablets open the notification as a dialog, phones as a bottom sheet.
            customSnackbarView.setOnClickListener {
                if (isTablet(context)) {
                    // The tag is the fragment's class name, so every notification dialog is shown
                    // under the same tag.
                    InAppNotificationDialogFragment.newInstance(
                        campaignKey = contentJSONObject.optString("campaignkey"),
                        campaignName = contentJSONObject.optString("campaignname"),
                        campaignStatus = contentJSONObject.optString("campaignstatus"),
                        campaignType = contentJSONObject.optString("campaigntype"),
                        category = category
                    ).show(
                        supportFragmentManager,
                        InAppNotificationDialogFragment::class.java.name
                    )
                } else {
                        // Gets the same arguments as the dialog branch, so both forms show the
                        // same campaign details.
                        InAppNotificationBottomSheetFragment.newInstance(
                            campaignKey = contentJSONObject.optString("campaignkey"),
                            campaignName = contentJSONObject.optString("campaignname"),
                            campaignStatus = contentJSONObject.optString("campaignstatus"),
                            campaignType = contentJSONObject.optString("campaigntype"),
                            category = category
                        ).show(
                            supportFragmentManager,
                            InAppNotificationBottomSheetFragment::class.java.name
                        )
                }
                // Dismisses the snackbar once the detail view is opened, so it does not stay on
                // screen behind it.
                dismiss()
            }
            // Anchored to the floating action button, like the privilege-error snackbars, so it
            // sits above the button instead of covering it.
            setAnchorView(this@MainActivity.binding.floatingActionButton)
            show()
        }
    }
}
