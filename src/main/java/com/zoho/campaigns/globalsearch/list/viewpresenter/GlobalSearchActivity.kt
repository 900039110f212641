/*
 * Runs the global search screen. On a fresh start it shows a search results fragment for the
 * module named in the launching intent and turns all three saved search filters back on. Callbacks
 * from the hosted fragments either swap fragments inside fragment_container (results, recent
 * searches, campaign detail) or start other activities, passing keys and names as intent extras.
 * parentFragment must be read in onCreate before any results fragment is built, and a non-empty
 * searchString reloads the results on every resume.
 */
package com.zoho.campaigns.globalsearch.list.viewpresenter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.Html
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

import androidx.fragment.app.FragmentActivity

import com.zoho.campaigns.BaseAppCompatActivity
import com.zoho.campaigns.Constants
import com.zoho.campaigns.R
import com.zoho.campaigns.campaign.CampaignType
import com.zoho.campaigns.campaign.detail.viewpresenter.CampaignDetailContainerFragment
import com.zoho.campaigns.campaign.detail.viewpresenter.CampaignDetailInteractionListener
import com.zoho.campaigns.campaign.detail.viewpresenter.clonecampaign.CloneCampaignActivity
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.globalsearch.OnRecentSearchesClickedListener
import com.zoho.campaigns.globalsearch.ParentFragmentType
import com.zoho.campaigns.globalsearch.ReplaceFragmentListener
import com.zoho.campaigns.ktextensions.addFragment
import com.zoho.campaigns.subscribers.mailinglist.detail.MailingListDashboardType
import com.zoho.campaigns.subscribers.mailinglist.detail.viewpresenter.MailingListDetailFragment
import com.zoho.campaigns.subscribers.mailinglist.detail.viewpresenter.dashboard.MailingListDashboardActivity
import com.zoho.campaigns.subscribers.subscriber.SubscriberListType
import com.zoho.campaigns.subscribers.subscriber.SubscriberType
import com.zoho.campaigns.subscribers.subscriber.list.viewpresenter.SubscriberActivity

class GlobalSearchActivity : BaseAppCompatActivity(), ReplaceFragmentListener, OnRecentSearchesClickedListener,
    CampaignDetailInteractionListener, SearchResultsFragment.SearchResultsInteractionListener,
    MailingListDetailFragment.MailingListDetailInteractionListener {

    /**
     * When this is non-empty, onResume puts in a new results fragment for this query and hides the
     * keyboard. This class itself only ever holds the initial empty value.
     */
    var searchString = ""

    /**
     * Read from the PARENT_FRAGMENT extra in onCreate and passed to every SearchResultsFragment,
     * so loadFragment must not run before onCreate.
     */
    lateinit var parentFragment: String

    /**
     * These listener callbacks do nothing on this screen.
     */
    override fun onAddedToBackStack() = Unit

    override fun onAddSubscriberClicked(fromMailingListDetail: Boolean, mailingListKey: String?) = Unit

    override fun onSegmentSelected(segmentId: String, segmentName: String) = Unit

    override fun onSubscriberStatusSelected(subscriberType: SubscriberType, mailingListKey: String) = Unit

    override fun onDashboardItemSelected(mailingListDashboardType: MailingListDashboardType, mailingListKey: String) {
        val intent = Intent(this, MailingListDashboardActivity::class.java)
        intent.putExtra(MailingListDashboardActivity.DASHBOARD_TYPE, mailingListDashboardType.name)
        intent.putExtra(MailingListDashboardActivity.MAILING_LIST_KEY, mailingListKey)
        startActivity(intent)
    }

    /**
     * The cloned campaign's detail is shown in this activity's own container.
     */
    override fun onCampaignCloned(clonedCampaignKey: String, campaignType: CampaignType) {
        openCampaignDetailFragment(clonedCampaignKey, campaignType)
    }

    /**
     * Only searchString is used. The results fragment keeps the module from parentFragment, and
     * parentFragmentType and module are ignored.
     */
    override fun onRecentSearchClicked(searchString: String, parentFragmentType: ParentFragmentType, module: String) {
        loadFragment(searchString)
    }

    override fun onCloneActionClicked(key: String, campaignType: CampaignType) {
        val intent = Intent(this, CloneCampaignActivity::class.java)
        intent.putExtra(CloneCampaignActivity.EXTRA_CAMPAIGN_KEY, key)
        intent.putExtra(CloneCampaignActivity.EXTRA_CAMPAIGN_TYPE, campaignType.name)
        startActivityForResult(intent,1000)
    }

    override fun refreshCampaignDetail(requestType: RequestType) {
        // Uses the same tag that openCampaignDetailFragment adds under. If no such fragment is
        // attached, the lookup yields null and no refresh happens.
        val containerFragment = supportFragmentManager.findFragmentByTag("CAMPAIGN_DETAIL_CONTAINER_FRAGMENT") as CampaignDetailContainerFragment?
        containerFragment?.getCampaignDetail(requestType)
    }

    private fun openCampaignDetailFragment(campaignKey : String, campaignType: CampaignType, isCloned: Boolean = false) {
        // The tag must stay equal to the one refreshCampaignDetail searches for.
        addFragment(R.id.fragment_container, CampaignDetailContainerFragment.newInstance(campaignKey, campaignType), "CAMPAIGN_DETAIL_CONTAINER_FRAGMENT", true)
    }

    /**
     * Opens the report-stat subscriber list for the campaign, filtered by the tapped recipient
     * type.
     */
    override fun onRecipientTypeClicked(campaignKey: String, subscriberType: SubscriberType) {
        val intent = Intent(this, SubscriberActivity::class.java)
        intent.putExtra(SubscriberActivity.SUBSCRIBER_LIST_TYPE,SubscriberListType.REPORT_STAT_SUBSCRIBERS.name)
        intent.putExtra(SubscriberActivity.CAMPAIGN_KEY, campaignKey)
        intent.putExtra(SubscriberActivity.SUBSCRIBER_TYPE, subscriberType.name)
        startActivity(intent)
    }

    /**
     * Same screen as onRecipientTypeClicked, but the subscriber type is always SURVEY_PARTICIPANT.
     */
    override fun onSurveyRecipientClicked(campaignKey: String) {
        val intent = Intent(this, SubscriberActivity::class.java)
        intent.putExtra(SubscriberActivity.SUBSCRIBER_LIST_TYPE,SubscriberListType.REPORT_STAT_SUBSCRIBERS.name)
        intent.putExtra(SubscriberActivity.CAMPAIGN_KEY, campaignKey)
        intent.putExtra(SubscriberActivity.SUBSCRIBER_TYPE, SubscriberType.SURVEY_PARTICIPANT.name)
        startActivity(intent)
    }

    override fun shareCampaignReport(campaignName: String, messageBody: String) {
        // ACTION_SENDTO with a bare mailto: URI limits the handlers to email apps. The HTML body
        // is converted to styled text before it is attached.
        val sendIntent = Intent(Intent.ACTION_SENDTO)
        sendIntent.data = Uri.parse("mailto:")
        sendIntent.putExtra(Intent.EXTRA_SUBJECT,campaignName)
        sendIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(messageBody))
        // If no app can handle the intent, starting it would throw, so in that case nothing
        // happens.
        if(sendIntent.resolveActivity(packageManager) != null){
            startActivity(sendIntent)
        }
    }

    override fun onNavigationIconClicked() {
       finish()
    }

    /**
     * The bundle from the results fragment is forwarded unchanged as the extras of the detail
     * screen.
     */
    override fun onSearchResultsClicked(bundle: Bundle) {
        val intent = Intent(this, SearchDetailHolderActivity::class.java).apply {
            putExtras(bundle)
        }
        startActivity(intent)
    }

    /**
     * container is ignored. Instead of adding a fragment, this starts ShowMoreActivity with the
     * query and module under SEARCH_QUERY and MODULE.
     */
    override fun addShowMoreFragment(module: String, searchQuery: String, container: Int) {
        val intent = Intent(this, ShowMoreActivity::class.java).apply {
            putExtra(SEARCH_QUERY, searchQuery)
            putExtra(MODULE, module)
        }
        startActivity(intent)
    }

    override fun addRecentSearches(container: Int, parentFragmentType: ParentFragmentType, module: String) {
        // Added under the tag "recentSearches" into whatever container the caller names.
        addFragment(container, RecentSearchesFragment.getInstance(module, parentFragmentType), "recentSearches", true)
    }

    /**
     * Back closes the whole screen instead of popping the back stack, so the entries pushed by
     * loadFragment are never unwound one by one.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onStop() {
        // hideSoftKeyboard only acts when some view has focus; with no focused view nothing is
        // hidden.
        hideSoftKeyboard()
        super.onStop()
    }

    override fun onDestroy() {
        hideSoftKeyboard()
        super.onDestroy()
    }

    private fun hideSoftKeyboard() {
        currentFocus?.let {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.global_search_activity)
        // The companion startActivity always supplies this extra, defaulting to MODULE_CAMPAIGNS.
        parentFragment = intent.getStringExtra(PARENT_FRAGMENT)
        // After recreation the fragment manager restores its fragments itself. Loading here as
        // well would stack a second results fragment, and resetting the filters would undo the
        // user's choices.
        if (savedInstanceState == null) {
            loadFragment()
            // Runs on a fresh creation, so all three filters are switched back on each time the
            // screen opens.
            saveFilterState()
        }
    }

    /**
     * Each call replaces the container and pushes another "globalSearch" entry. For example,
     * resuming twice with searchString "abc" leaves two such entries on the stack.
     */
    private fun loadFragment(searchQuery: String = "") {
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.fragment_container,
                SearchResultsFragment.newInstance(parentFragment, searchQuery))
            addToBackStack("globalSearch")
            commit()
        }
    }

    companion object {

        /**
         * String keys and values for intents and module selection. MODULE and SEARCH_QUERY are the
         * extras ShowMoreActivity receives from addShowMoreFragment.
         */
        val SEARCHCONTENT = "searchcontent"
        val SHOW_MORE_CAMPAIGNS = "Show more Campaigns"
        val SHOW_MORE_MAILINGLISTS = "Show more Mailing lists"
        val SHOW_MORE_SUBSCRIBERS = "Show more Subscribers"
        val MODULE_CAMPAIGNS = "campaigns"
        val MODULE_MAILINGLISTS = "lists"
        val MODULE_SUBSCRIBERS = "contacts"
        val MODULE = "module"
        val SEARCH_QUERY = "searchQuery"
        val TYPE1 = "1001"
        val TYPE2 = "1002"
        val TYPE3 = "1003"
        val EXTRAS_SEARCH_QUERY = "searchString"
        val PARENT_FRAGMENT = "parent_fragment"
        val EXTRAS_IS_LOAD_MORE_AVAILABLE = "loadMore"
        val EXTRAS_IS_REMOTE = "local_or_remote"
        val EXTRAS_FROM_INDEX  ="fromIndex"
        val EXTRAS_RANGE  ="range"

        /**
         * Entry point for opening search. Without an explicit module, results are built for
         * MODULE_CAMPAIGNS.
         */
        fun startActivity(activity: FragmentActivity, parentFragment: String = MODULE_CAMPAIGNS) {
            val intent = Intent(activity, GlobalSearchActivity::class.java).apply {
                putExtra(PARENT_FRAGMENT, parentFragment)
            }
            activity.startActivity(intent)
        }
    }

    fun hideKeyBoardForced(){
        // Unlike hideSoftKeyboard, this uses the window's decor view token, so it still hides the
        // keyboard when no view holds focus.
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
    }

    override fun onResume() {
        super.onResume()
        if(searchString.isNotEmpty()){
            loadFragment(searchString)
            hideSoftKeyboard()
            // Keeps the keyboard from popping up again for the newly shown results fragment.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        }
    }

    /**
     * All the filters are available by default
    */
    private fun saveFilterState(){
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // readers in the new fragment already see true for all three keys.
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        val editor = sharedPreferences.edit()
        editor.putBoolean(Constants.SearchConstants.CAMPAIGNS, true)
        editor.putBoolean(Constants.SearchConstants.MAILING_LISTS, true)
        editor.putBoolean(Constants.SearchConstants.SUBSCRIBERS, true)
        editor.apply()
    }
}
