/*
 * Shows a toolbar and a tabbed pager of bounced-recipient lists for one campaign. The host context
 * must implement the listener interface, which onAttach checks, and the arguments must carry the
 * campaign key that initViews reads. Once the activity is created, the inflated view is stored,
 * the toolbar is set up and the pager is given its adapter, with the tab layout following the
 * pager's pages. The back arrow passes its click to the listener, which onDetach clears, so clicks
 * after detach do nothing.
 */
package com.zoho.campaigns.subscribers.subscriber.list.viewpresenter.bouncerecipient

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseFragment
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.subscribers.subscriber.list.viewpresenter.SubscriberActivity

class BouncedRecipientContainerFragment: BaseFragment(){
    companion object {

        /**
         * The bundle must hold a CAMPAIGN_KEY string, or initViews throws when it unwraps the key.
         */
        fun newInstance(bundle: Bundle): BouncedRecipientContainerFragment {
            val bouncedRecipientContainerFragment = BouncedRecipientContainerFragment()
            bouncedRecipientContainerFragment.arguments = bundle
            return bouncedRecipientContainerFragment
        }
    }
    private lateinit var rootView: View
    private lateinit var viewPager: ViewPager
    private lateinit var tabLayout: TabLayout
    private lateinit var toolbar: Toolbar
    /**
     * Nullable because it is only set between onAttach and onDetach.
     */
    private var interactionListener: BouncedRecipientContainerInteractionListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_bounced_recipient_container, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // rootView has to be set here, before initToolbar and initViews, because both look up
        // their child views through it.
        rootView = if (view != null) view!! else throw TypeCastException("null cannot be cast to non-null type android.view.View")
        initToolbar()
        initViews()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach time, so a host without the listener is caught before any click can
        // reach it.
        if (context is BouncedRecipientContainerInteractionListener) {
            interactionListener = context
        } else {
            throw RuntimeException("$context must implement BouncedRecipientContainerInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        interactionListener = null
    }

    private fun initViews(){
        viewPager = rootView.findViewById(R.id.view_pager)
        tabLayout = rootView.findViewById(R.id.tab_layout)
        // There are three pages, so a limit of 2 keeps every page's fragment alive from any tab,
        // for example pages 1 and 2 while page 0 is showing.
        viewPager.offscreenPageLimit = 2
        // With the default auto-refresh, the tab layout listens for adapter changes, so the tabs
        // fill in when the adapter is set a few lines later.
        tabLayout.setupWithViewPager(viewPager)

        val bundle = arguments!!
        val campaignKey = bundle.getString(SubscriberActivity.Companion.CAMPAIGN_KEY)!!
        // childFragmentManager nests the page fragments inside this fragment instead of the
        // activity.
        viewPager.adapter = BouncedRecipientFragmentPagerAdapter(rootView.context, childFragmentManager, campaignKey)
    }

    private fun initToolbar() {
        toolbar = rootView.findViewById(R.id.toolbar)
        toolbar.title = getString(R.string.title_label_text_bouncedContacts)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        toolbar.setNavigationOnClickListener {
            interactionListener?.onNavigationIconClicked()
        }
    }

    /**
     * Adds no members of its own; a host implements it only to pass the check in onAttach.
     */
    interface BouncedRecipientContainerInteractionListener: FragmentInteractionListener {

    }
}
