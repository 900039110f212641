/*
 * Hosts the CRM sync flow, starting the account info fragment in the container on first creation
 * and then acting as the listener for every step fragment. Each callback opens the next step,
 * mostly as a dialog fragment under a fixed tag. Picker results come back through callbacks that
 * find the create-sync fragment by "CRM_SYNC_CREATE_FRAGMENT", or the mapping fragment by
 * "MAPPING_FRAGMENT", and hand it the selection. Those callbacks therefore need the matching
 * fragment to have been added earlier and still be in the fragment manager. The container forwards
 * window insets to all of its children.
 */
package com.zoho.campaigns.viewpresenter.synccrm

import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup

import com.zoho.campaigns.BaseAppCompatActivity
import com.zoho.campaigns.R
import com.zoho.campaigns.databinding.ActivitySyncCrmBinding
import com.zoho.campaigns.domain.mailinglist.model.MailingList
import com.zoho.campaigns.domain.synccrm.model.CRMAndCampaignMetaData
import com.zoho.campaigns.domain.synccrm.model.CustomViewList
import com.zoho.campaigns.domain.synccrm.model.SyncHistoryList
import com.zoho.campaigns.ktextensions.addDialogFragment
import com.zoho.campaigns.ktextensions.addFragment
import com.zoho.campaigns.ktextensions.replaceFragment
import com.zoho.campaigns.ktextensions.setViewToFullscreen
import com.zoho.campaigns.base.Module
import com.zoho.campaigns.viewpresenter.globalsearch.GlobalSearchResultsFragment
import com.zoho.campaigns.viewpresenter.mailinglist.add.AddMailingListFragment
import com.zoho.campaigns.viewpresenter.settings.CustomViewFragment
import com.zoho.campaigns.viewpresenter.subscriber.add.MailingListsSelectionFragment
import com.zoho.campaigns.viewpresenter.synccrm.accounts.CRMAccountInfoFragment
import com.zoho.campaigns.viewpresenter.synccrm.history.SyncCrmDetailContainerFragment
import com.zoho.campaigns.viewpresenter.synccrm.history.SyncCrmHistoryListFragment
import com.zoho.campaigns.viewpresenter.synccrm.history.SyncCrmHistorySearchFragment
import com.zoho.campaigns.viewpresenter.synccrm.mapping.MappingFragment
import com.zoho.campaigns.viewpresenter.synccrm.mapping.UnMappingFragment
import com.zoho.campaigns.viewpresenter.synccrm.syncsetup.CreateSyncFragment
import com.zoho.campaigns.viewpresenter.synccrm.syncsetup.SyncConsentStatusFragment
import com.zoho.campaigns.viewpresenter.synccrm.syncsetup.SyncExcludeConvertedLeadsFragment
import com.zoho.campaigns.viewpresenter.synccrm.syncsetup.SyncExcludeEmailOptionFragment

class SyncCrmActivity : BaseAppCompatActivity(),
    CRMAccountInfoFragment.CRMAccountInfoFragmentInteractionListener,
    CreateSyncFragment.CreateSyncFragmentInteractionListener,
    SyncConsentStatusFragment.SyncConsentStatusFragmentInteractionListener,
    SyncExcludeConvertedLeadsFragment.SyncConvertedLeadsFragmentInteractionListener,
    SyncExcludeEmailOptionFragment.SyncExcludeEmailFragmentInteractionListener,
    CustomViewFragment.CustomViewListInteractionListener,
    MailingListsSelectionFragment.MailingListsSelectionInteractionListener,
    AddMailingListFragment.AddMailingListFragmentInteractionListener,
    SyncCrmHistoryListFragment.SyncCRMHistoryInteractionListener,
    SyncCrmHistorySearchFragment.HistorySearchInteractionListener,
    MappingFragment.MappingFragmentInteractionListener,
    UnMappingFragment.UnMappingFragmentInteractionListener,
    SyncCrmDetailContainerFragment.Listener {

    /**
     * Assigned in onCreate before any view is touched; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivitySyncCrmBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A transparent status bar plus the full-screen container let content draw behind the
        // system bars. The listener below then hands insets to the fragments.
        window.statusBarColor = Color.TRANSPARENT
        binding = ActivitySyncCrmBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.container.setViewToFullscreen()
        // Insets go to every child rather than stopping at the first one that consumes them, so
        // each stacked fragment view can apply its own padding. If any child consumed them, the
        // system window insets are reported to the parent as consumed.
        binding.container.setOnApplyWindowInsetsListener { v, insets ->
            val group = v as ViewGroup
            var wasConsumed = false
            for (i in 0 until group.childCount) {
                if (group.getChildAt(i).dispatchApplyWindowInsets(insets).isConsumed) {
                    wasConsumed = true
                }
            }
            return@setOnApplyWindowInsetsListener if (wasConsumed) insets.consumeSystemWindowInsets() else insets
        }

        if (savedInstanceState == null) {
            // The account info fragment is restored by the fragment manager after recreation
            replaceFragment(R.id.container, CRMAccountInfoFragment.getInstance(), TAG)
        }
    }

    /** Sample -> CrmAccountInfoFragmentInteractionListener **/
    override fun onNextToSetupPage(
        moduleName: String,
        moduleDisplayName: String,
        consentEnabled: Boolean,
        zuId: String,
        orgId: String
    ) {
        // The tag "CRM_SYNC_CREATE_FRAGMENT" must match the lookups in the selection callbacks
        // below, which cast the found fragment to CreateSyncFragment.
        addDialogFragment(
            CreateSyncFragment.getInstance(
                moduleName,
                moduleDisplayName,
                consentEnabled,
                zuId,
                orgId
            ),
            "CRM_SYNC_CREATE_FRAGMENT",
            false
        )
    }

    /**
     * Opens the sync history list for the given account and organization ids.
     */
    override fun onOpenSyncList(zuId: String, orgId: String) {
        addDialogFragment(
            SyncCrmHistoryListFragment.getInstance(zuId, orgId),
            "SYNC_CRM_HISTORY_FRAGMENT"
        )
    }

    /** Sample -> CreateSyncFragmentInteractionListener **/
    override fun onClickConsentStatus(selectedConsent: String) {
        // The chosen consent value comes back through onSelectConsentStatus.
        addDialogFragment(
            SyncConsentStatusFragment.getInstance(selectedConsent),
            "Sync_Consent_Status_Fragment"
        )
    }

    /**
     * The choice returns through onSelectedConvertedLeads.
     */
    override fun onClickExcludeConvertedLeads(selectedLeads: String) {
        addDialogFragment(
            SyncExcludeConvertedLeadsFragment.getInstance(selectedLeads),
            "Sync_Exclude_Converted_Leads_Fragment"
        )
    }

    /**
     * The choice returns through onSelectedExcludeEmail.
     */
    override fun onClickExcludeEmail(selectedEmail: String) {
        addDialogFragment(
            SyncExcludeEmailOptionFragment.getInstance(selectedEmail),
            "Sync_Exclude_Email_Option_Fragment"
        )
    }

    override fun onClickCustomView(
        customViewList: java.util.ArrayList<CustomViewList>,
        selectedCustomViewId: String
    ) {
        // The picked view returns through selectedCustomView.
        addDialogFragment(
            CustomViewFragment.getInstance(customViewList, selectedCustomViewId),
            "Custom_View_Fragment"
        )
    }

    override fun onClickNext(
        moduleName: String,
        zuId: String,
        crmOrgId: String,
        campaignOrgId: Long,
        syncId: String
    ) {
        // Registered as "MAPPING_FRAGMENT" so that onSelectUnMappingItem can find it and deliver a
        // pick.
        addDialogFragment(
            MappingFragment.getInstance(
                moduleName,
                zuId,
                crmOrgId,
                campaignOrgId,
                syncId
            ),
            "MAPPING_FRAGMENT"
        )
    }

    override fun onMailingListTextClickedFromCreateCRMSync(selectedMailingList: String) {
        // Added into the container instead of as a dialog. A pick returns through
        // onMailingListItemClicked, or through returnCreateMailingListData when a new list is
        // created.
        addFragment(
            R.id.container,
            MailingListsSelectionFragment.getInstance(selectedMailingList),
            "mailing_lists_selection_fragment"
        )
    }

    override fun onMailingListItemClicked(mailingList: MailingList) {
        // Precondition: the create-sync fragment is still present. If it is absent,
        // findFragmentByTag yields null and the cast throws.
        val fragment = supportFragmentManager.findFragmentByTag(
            "CRM_SYNC_CREATE_FRAGMENT"
        )
        (fragment as CreateSyncFragment).onSelectMailingListReceived(mailingList)
    }

    override fun onMailingListSearchClicked(module: Module) {
        // Mailing list searches always pass isCampaign as false.
        openGlobalSearchFragment(module, false)
    }

    /**
     * Added into the container under a fixed tag, on top of whatever the container already holds.
     */
    private fun openGlobalSearchFragment(
        module: Module, isCampaign: Boolean, searchString: String = ""
    ) {
        val globalSearchFragment =
            GlobalSearchResultsFragment.newInstance(module, isCampaign, searchString)
        addFragment(R.id.container, globalSearchFragment, "globalSearchResultsFragment")
    }

    /** Sample -> AddMailingListFragmentInteractionListener **/
    override fun onCreateMailingList() {
        addDialogFragment(AddMailingListFragment.getInstance(), "ADD_MAILING_LIST_FRAGMENT")
    }

    /**
     * Both back presses must run before the lookup so that the two pickers are closed when the new
     * list reaches the create-sync fragment. This assumes both are stacked above it.
     */
    override fun returnCreateMailingListData(mailingList: MailingList) {
        onBackPressed()
        // One press to close "add mailing list fragment"
        onBackPressed()
        //One press to close "mailing list selection fragment"
        val fragment = supportFragmentManager.findFragmentByTag(
            "CRM_SYNC_CREATE_FRAGMENT"
        )
        (fragment as CreateSyncFragment).onSelectMailingListReceived(mailingList)
    }

    /** Sample -> SyncCrmHistoryListFragment.SyncCRMHistoryInteractionListener **/
    override fun onClickedSyncCRMHistoryItem(syncCRMHistory: SyncHistoryList) {
        TODO("Not yet implemented")
    }

    override fun onClickedSyncCRMHistoryItem(
        zuId: String,
        orgId: String,
        syncCRMHistory: SyncHistoryList
    ) {
        // Opens the detail view for the tapped history entry, carrying the account and
        // organization ids along with it.
        addDialogFragment(
            SyncCrmDetailContainerFragment.getInstance(
                zuId,
                orgId,
                syncCRMHistory
            ), "SYNC_CRM_HISTORY_SEARCH_FRAGMENT"
        )
    }

    override fun onSearchSyncCRMHistory(zuId: String, orgId: String) {
        // Opens search over the same account's sync history.
        addDialogFragment(
            SyncCrmHistorySearchFragment.getInstance(zuId, orgId),
            "SYNC_CRM_HISTORY_SEARCH_FRAGMENT"
        )
    }

    override fun onClickedItem(
        isFromUnMapped: Boolean,
        selectedItem: CRMAndCampaignMetaData,
        unMappedGroupFilter: java.util.ArrayList<CRMAndCampaignMetaData>
    ) {
        // Shows the unmapping picker for the tapped item with its filter list. The pick returns
        // through onSelectUnMappingItem.
        addDialogFragment(
            UnMappingFragment.getInstance(isFromUnMapped, selectedItem, unMappedGroupFilter),
            "SYNC_CRM_ACTIVITY"
        )
    }

    override fun onSelectUnMappingItem(selectedMappingItem: CRMAndCampaignMetaData) {
        // Finds the fragment added in onClickNext and passes the pick to it; the cast throws if
        // that fragment is gone.
        val fragment = supportFragmentManager.findFragmentByTag(
            "MAPPING_FRAGMENT"
        )
        (fragment as MappingFragment).onSelectUnMappingReceived(selectedMappingItem)
    }

    override fun selectedCustomView(customView: CustomViewList) {
        // Same tag lookup and cast precondition as the other create-sync callbacks.
        val fragment = supportFragmentManager.findFragmentByTag(
            "CRM_SYNC_CREATE_FRAGMENT"
        )
        (fragment as CreateSyncFragment).onSelectCustomViewReceived(customView)
    }

    override fun onSelectConsentStatus(selectedConsent: String) {
        // Delivers the consent choice from the consent status picker.
        val fragment = supportFragmentManager.findFragmentByTag(
            "CRM_SYNC_CREATE_FRAGMENT"
        )
        (fragment as CreateSyncFragment).onSelectedConsentStatusReceived(selectedConsent)
    }

    override fun onSelectedConvertedLeads(selectedLeads: String) {
        // Delivers the converted-leads choice from its picker.
        val fragment = supportFragmentManager.findFragmentByTag(
            "CRM_SYNC_CREATE_FRAGMENT"
        )
        (fragment as CreateSyncFragment).onSelectConvertedLeadsReceived(selectedLeads)
    }

    override fun onSelectedExcludeEmail(selectedEmail: String) {
        // Delivers the exclude-email choice from its picker.
        val fragment = supportFragmentManager.findFragmentByTag(
            "CRM_SYNC_CREATE_FRAGMENT"
        )
        (fragment as CreateSyncFragment).onSelectExcludeEmailOptionReceived(selectedEmail)
    }

    companion object {
        /**
         * Tag under which onCreate places the account info fragment.
         */
        const val TAG = "SYNC_CRM_ACTIVITY"
    }

    /**
     * The navigation icon behaves exactly like the system back action.
     */
    override fun onNavigationIconClicked() {
        onBackPressed()
    }

    override fun onAddedToBackStack() {
        // do nothing
    }

    /**
     * Several implemented interfaces declare this member, so Kotlin requires an explicit override.
     * The super<...> qualifier selects the account info listener's implementation.
     */
    override fun removeFlagNotTouchable() {
        super<CRMAccountInfoFragment.CRMAccountInfoFragmentInteractionListener>.removeFlagNotTouchable()
    }

    /**
     * Same explicit choice of the account info listener's implementation as
     * removeFlagNotTouchable.
     */
    override fun setFlagNotTouchable() {
        super<CRMAccountInfoFragment.CRMAccountInfoFragmentInteractionListener>.setFlagNotTouchable()
    }
}
