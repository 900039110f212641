/*
 * Shows the full search results for one module and sends the results screen's callbacks to other
 * screens. onCreate reads the query and module from the launching intent, and only on a fresh
 * start it puts a results fragment into the container. A tap on a recent search swaps in a new
 * results fragment the same way. Clone, dashboard, recipient, result-detail and share actions
 * start other activities. A cloned campaign's detail is added as a tagged fragment, and
 * refreshCampaignDetail later looks it up by that tag.
 */
package com.zoho.campaigns.globalsearch.list.viewpresenter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.inputmethod.InputMethodManager

import com.zoho.campaigns.BaseAppCompatActivity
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

class ShowMoreActivity : BaseAppCompatActivity(),
        OnRecentSearchesClickedListener,
        ShowMoreResultsFragment.ShowMoreResultsInteractionListener,
        ReplaceFragmentListener, CampaignDetailInteractionListener, MailingListDetailFragment.MailingListDetailInteractionListener {

    /**
     * Intent extra keys for this activity. MODULE is also written into the bundles passed on in
     * onShowMoreResultClicked.
     */
    companion object {
        val SEARCH_QUERY = "searchQuery"
        val MODULE = "module"
    }


    /**
     * Both are set in onCreate before any loadFragment call uses them as defaults. Reading them
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var searchQuery: String
    private lateinit var module: String

    override fun onCloneActionClicked(key: String, campaignType: CampaignType) {
        val intent = Intent(this, CloneCampaignActivity::class.java)
        intent.putExtra(CloneCampaignActivity.EXTRA_CAMPAIGN_KEY, key)
        intent.putExtra(CloneCampaignActivity.EXTRA_CAMPAIGN_TYPE, campaignType.name)
        startActivityForResult(intent, 1000)
    }

    override fun onCampaignCloned(clonedCampaignKey: String, campaignType: CampaignType) {
        // Adds the new clone's detail on top of the current results inside this activity.
        openCampaignDetailFragment(clonedCampaignKey, campaignType)
    }

    override fun onDashboardItemSelected(mailingListDashboardType: MailingListDashboardType, mailingListKey: String) {
        val intent = Intent(this, MailingListDashboardActivity::class.java)
        intent.putExtra(MailingListDashboardActivity.DASHBOARD_TYPE, mailingListDashboardType.name)
        intent.putExtra(MailingListDashboardActivity.MAILING_LIST_KEY, mailingListKey)
        startActivity(intent)
    }

    override fun onSegmentSelected(segmentId: String, segmentName: String) {
    }

    override fun addShowMoreFragment(module: String, searchQuery: String, container: Int) {
    }

    override fun onAddedToBackStack() {
    }

    override fun onRecentSearchClicked(searchString: String, parentFragmentType: ParentFragmentType, module: String) {
        // Each tap adds one more back-stack entry, but onBackPressed finishes the activity without
        // popping it.
        loadFragment(searchString, module)
    }

    override fun addRecentSearches(container: Int, parentFragmentType: ParentFragmentType, module: String) {
        addFragment(container, RecentSearchesFragment.getInstance(module, parentFragmentType),
                "recentSearches", shouldAddToBackStack = true)
    }

    override fun onShowMoreResultClicked(bundle: Bundle, module: String) {
        val intent = Intent(this, SearchDetailHolderActivity::class.java)
        // Changes the caller's bundle in place, so SearchDetailHolderActivity gets the module
        // under MODULE along with the caller's extras.
        bundle.putString(MODULE,module)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * refreshCampaignDetail finds this fragment by this exact tag, so the two strings must stay
     * the same.
     */
    private fun openCampaignDetailFragment(campaignKey: String, campaignType: CampaignType, isCloned: Boolean = false) {
        addFragment(R.id.fragment_container, CampaignDetailContainerFragment.newInstance(campaignKey, campaignType),
                "CAMPAIGN_DETAIL_CONTAINER_FRAGMENT", shouldAddToBackStack = true)
    }

    override fun onSubscriberStatusSelected(subscriberType: SubscriberType, mailingListKey: String) {
    }

    override fun onAddSubscriberClicked(fromMailingListDetail: Boolean, mailingListKey: String?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.show_more_activity)
        // The launcher must supply both SEARCH_QUERY and MODULE, because the fields are non-null.
        searchQuery = intent.getStringExtra(SEARCH_QUERY)
        module = intent.getStringExtra(MODULE)
        // After a recreation the fragment manager restores the existing results fragment, so
        // loading again would add a second copy to the back stack.
        if (savedInstanceState == null) {
            loadFragment(searchQuery, module)
        }
    }

    override fun onBackPressed() {
        // Closes the whole activity at once, so the results and detail fragments added to the back
        // stack are not popped one by one.
        finish()
    }

    override fun onNavigationIconClicked() {
        finish()
    }

    /**
     * The defaults fall back to the values from the intent. Each call replaces the container's
     * fragment and records the change under the back-stack name "showMOreSearch".
     */
    private fun loadFragment(searchQuery: String = this.searchQuery, module: String = this.module) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.fragment_container,
                ShowMoreResultsFragment.getInstance(searchQuery, module))
        fragmentTransaction.addToBackStack("showMOreSearch")
        fragmentTransaction.commit()
    }

    /**
     * Does nothing when no view has focus, because the window token is taken from the focused
     * view.
     */
    private fun hideSoftKeyboard() {
        val view = this.currentFocus
        if (view != null) {
            val mgr = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            mgr.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    private fun hideKeyBoardForced() {
        val mgr = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        mgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }

    override fun onRecipientTypeClicked(campaignKey: String, subscriberType: SubscriberType) {
        val intent = Intent(this,SubscriberActivity::class.java)
        // Both recipient handlers open SubscriberActivity in report-stat mode. The enums are
        // passed by name as strings, so the receiver must turn them back into enum values.
        intent.putExtra(SubscriberActivity.SUBSCRIBER_LIST_TYPE,SubscriberListType.REPORT_STAT_SUBSCRIBERS.name)
        intent.putExtra(SubscriberActivity.CAMPAIGN_KEY,campaignKey)
        intent.putExtra(SubscriberActivity.SUBSCRIBER_TYPE,subscriberType.name)
        startActivity(intent)
    }

    override fun onSurveyRecipientClicked(campaignKey: String) {
        val intent = Intent(this,SubscriberActivity::class.java)
        intent.putExtra(SubscriberActivity.SUBSCRIBER_LIST_TYPE,SubscriberListType.REPORT_STAT_SUBSCRIBERS.name)
        intent.putExtra(SubscriberActivity.CAMPAIGN_KEY,campaignKey)
        intent.putExtra(SubscriberActivity.SUBSCRIBER_TYPE,SubscriberType.SURVEY_PARTICIPANT.name)
        startActivity(intent)
    }

    override fun shareCampaignReport(campaignName: String, messageBody: String) {
        val intent = Intent(Intent.ACTION_SENDTO)
        // ACTION_SENDTO with a bare mailto: URI limits the chooser to email apps. The HTML body is
        // converted to styled text before it is attached.
        intent.data = Uri.parse("mailto:")
        intent.putExtra(Intent.EXTRA_SUBJECT, campaignName)
        intent.putExtra(Intent.EXTRA_TEXT,Html.fromHtml(messageBody))
        // If no app can handle the intent, the share quietly does nothing instead of throwing
        // ActivityNotFoundException.
        if (intent.resolveActivity(packageManager) != null)
            startActivity(intent)
    }

    override fun refreshCampaignDetail(requestType: RequestType) {
        // A refresh only happens when a campaign detail is showing. The cast relies on this tag
        // being used only for CampaignDetailContainerFragment.
        val campaignDetailContainerFragment = supportFragmentManager.findFragmentByTag("CAMPAIGN_DETAIL_CONTAINER_FRAGMENT")
        if(campaignDetailContainerFragment != null) {
            (campaignDetailContainerFragment as CampaignDetailContainerFragment).getCampaignDetail(requestType)
        }
    }
}
