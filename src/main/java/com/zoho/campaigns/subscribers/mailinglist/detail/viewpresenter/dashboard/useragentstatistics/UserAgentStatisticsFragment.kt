/*
 * Shows mailing-list user agent statistics as tabbed pages inside the dashboard activity. onAttach
 * requires the hosting context to implement the interaction listener. onActivityCreated builds the
 * presenter, attaches this fragment, sets up the toolbar and pager, then starts loading with the
 * fragment arguments. Loaded statistics are wrapped in a new pager adapter each time. onDetach
 * detaches the presenter so results arriving later no longer reach this fragment.
 */
package com.zoho.campaigns.subscribers.mailinglist.detail.viewpresenter.dashboard.useragentstatistics

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseFragment
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.subscribers.mailinglist.detail.domain.model.UserAgentStatistics
import com.zoho.campaigns.subscribers.mailinglist.detail.viewpresenter.dashboard.MailingListDashboardActivity

class UserAgentStatisticsFragment : BaseFragment(), UserAgentStatisticsContract.View {

    private lateinit var rootView: android.view.View
    private lateinit var toolbar: Toolbar
    private lateinit var viewPager: ViewPager
    private lateinit var tabLayout: TabLayout
    private var interactionListener: UserAgentStatisticsInteractionListener? = null
    private lateinit var presenter: UserAgentStatisticsContract.Presenter

    override fun onUserAgentStatisticsLoaded(userAgentStatistics: UserAgentStatistics) {
        val adapter = UserAgentStatisticsPagerAdapter(context!!, userAgentStatistics)
        // On the first load there is no adapter yet, so the pager opens on page 1, the second tab;
        // on a reload the tab the user was on (say 2) is restored after the adapter is replaced.
        val page = if (viewPager.adapter == null) 1 else viewPager.currentItem
        viewPager.adapter = adapter
        viewPager.currentItem = page
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): android.view.View? {
        return inflater.inflate(R.layout.fragment_user_agent_statistics, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The view returned from onCreateView exists by this point, so the cast holds.
        rootView = view as android.view.View
        presenter = Injection.provideUserAgentStatisticsPresenter(context!!)
        presenter.attach(this)
        initToolbar()
        initViews()
        // start must run after initViews, because a loaded result writes straight into viewPager,
        // which is only assigned there.
        presenter.start(arguments!!, true)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The toolbar's back arrow calls this listener, so a host that lacks it is rejected at
        // attach time.
        if (context is UserAgentStatisticsInteractionListener) {
            interactionListener = context
        } else {
            throw RuntimeException("$context must implement DashboardListOverviewInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        presenter.detach()
    }

    private fun initToolbar() {
        toolbar = rootView.findViewById(R.id.toolbar)
        toolbar.title = (activity as MailingListDashboardActivity).getString(R.string.mailinglist_detailview_label_useragentStatistics)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        toolbar.setNavigationOnClickListener { interactionListener?.onNavigationIconClicked() }
    }

    private fun initViews() {
        tabLayout = rootView.findViewById(R.id.tab_layout)
        viewPager = rootView.findViewById(R.id.view_pager)
        // Keeping two pages on each side alive avoids rebuilding neighbouring tabs when the user
        // swipes.
        viewPager.offscreenPageLimit = 2
        // The tabs take their titles and count from whichever adapter is later set on the pager.
        tabLayout.setupWithViewPager(viewPager)
    }

    interface UserAgentStatisticsInteractionListener : FragmentInteractionListener

    companion object {

        /**
         * Only the mailing-list key goes into the arguments; onActivityCreated passes this bundle
         * unchanged to the presenter's start.
         */
        fun getInstance(mailingListKey: String): UserAgentStatisticsFragment {

            val userAgentStatisticsFragment = UserAgentStatisticsFragment()

            val bundle = Bundle()
            bundle.putString(MailingListDashboardActivity.MAILING_LIST_KEY, mailingListKey)

            userAgentStatisticsFragment.arguments = bundle

            return userAgentStatisticsFragment
        }

    }

}
