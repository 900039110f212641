/*
 * Hosts the three-page user-agent pager with a tab strip and toolbar, fed by a UserAgentStats and
 * a start page passed in its arguments. newInstance writes both into the arguments; onCreate reads
 * the start page, and onActivityCreated reads the stats, builds the adapter, links tabs to pages
 * and then jumps to the start page. The host activity must implement Listener, which receives
 * toolbar navigation clicks. The view binding exists only between onCreateView and onDestroyView.
 */
package com.zoho.campaigns.viewpresenter.common.useragent

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.updatePadding

import com.google.android.material.tabs.TabLayoutMediator
import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseFragment
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.databinding.FragmentUserAgentStatisticsV2Binding
import com.zoho.campaigns.domain.common.model.UserAgentStats
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets

class UserAgentStatisticsFragment : BaseFragment() {

    companion object {
        const val TAG = "user_agent_detail_fragment"

        const val USER_AGENT_STATS = "user_agent_stats"

        const val LANDING_PAGE = "landing_page"

        fun newInstance(
            landingPage: Int,
            userAgentStats: UserAgentStats
        ): UserAgentStatisticsFragment {
            return UserAgentStatisticsFragment().apply {
                arguments = Bundle().apply {
                    putInt(LANDING_PAGE, landingPage)
                    putParcelable(USER_AGENT_STATS, userAgentStats)
                }
            }
        }
    }

    private var _binding: FragmentUserAgentStatisticsV2Binding? = null

    /**
     * Throws if read outside the view's lifetime, for example after onDestroyView has cleared the
     * backing field.
     */
    private val binding get() = _binding!!

    lateinit var userAgentStats: UserAgentStats

    private var landingPage = 0

    private var listener: Listener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bundle.getInt gives 0 for a missing key, so without a landing page the pager opens on
        // the devices page.
        landingPage = arguments?.getInt(LANDING_PAGE) ?: 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentUserAgentStatisticsV2Binding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
    }

    override fun setInsets() {
        super.setInsets()

        binding.userAgentAppBarLayout.doOnApplyWindowInsets { view, windowInsets, initialPadding ->
            binding.userAgentAppBarLayout.updatePadding(top = windowInsets.systemWindowInsetTop)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Attaching to a host that is not a Listener fails at once rather than later at a click.
        if (context is Listener) {
            this.listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()

        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.userAgentToolbar.setNavigationOnClickListener {
            listener?.onNavigationIconClicked()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        userAgentStats = requireArguments().getParcelable(USER_AGENT_STATS)!!

        binding.userAgentViewPager.adapter = UserAgentPagerAdapter(requireContext(), userAgentStats)

        // Tab titles follow the adapter's mapping: 0 devices, 1 email clients, anything else
        // browsers; attach() creates one tab per adapter item.
        TabLayoutMediator(binding.userAgentTabLayout, binding.userAgentViewPager) { tab, pos ->
            when (pos) {
                0 -> {
                    tab.setText(R.string.mailinglist_useragent_tab_label_devices)
                }
                1 -> {
                    tab.setText(R.string.mailinglist_useragent_tab_label_desktopEmailClients)
                }
                else -> {
                    tab.setText(R.string.mailinglist_useragent_tab_label_webBrowsers)
                }
            }

        }.attach()

        // Jumps to the landing page 100 ms later without animation; the null-safe binding makes
        // this do nothing if the view is destroyed before it fires.
        Handler().postDelayed(
            {
                _binding?.userAgentViewPager?.setCurrentItem(
                    landingPage,
                    false
                )
            }, 100L
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // The stats are written under the same key used for the arguments.
        outState.putParcelable(USER_AGENT_STATS, userAgentStats)
    }

    interface Listener : FragmentInteractionListener
}
