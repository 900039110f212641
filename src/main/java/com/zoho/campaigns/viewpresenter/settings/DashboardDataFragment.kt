/*
 * Lets the user choose whether the dashboard shows all data or only their own. The choice is
 * stored under the shared-preference key "dashboard_data" as "all" or "mine". When the view is
 * created, the stored value, defaulting to "all", decides which check image is shown. Each
 * option's tap swaps the two images, records an analytics event, saves the value, sets the
 * activity-scoped dashboardDataLiveData to true and notifies the host Listener. onAttach requires
 * the host to implement Listener.
 */
package com.zoho.campaigns.viewpresenter.settings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.campaigns.base.BaseDialogFragment
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.databinding.FragmentDashboardDataBinding
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets
import com.zoho.campaigns.util.SharedPreferenceManager

class DashboardDataFragment : BaseDialogFragment(){

    private var _binding: FragmentDashboardDataBinding? = null
    private val binding: FragmentDashboardDataBinding
        get() = _binding!!
    /**
     * Scoped to the activity, so other fragments in the same activity share this instance.
     */
    private val settingsSharedViewModel: SettingsSharedViewModel by activityViewModels()
    /**
     * Holds only the value read in onViewCreated; the click handlers do not update it.
     */
    private var currentDashboardDataOption: String? = null

    companion object {
        fun newInstance(): DashboardDataFragment {
            return DashboardDataFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentDashboardDataBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun setInsets() {
        super.setInsets()
        binding.root.doOnApplyWindowInsets { windowInsets ->
            binding.appBarLayout.setPadding(
                binding.appBarLayout.paddingLeft,
                windowInsets.systemWindowInsetTop,
                binding.appBarLayout.paddingRight, binding.appBarLayout.paddingBottom
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener { listener?.onNavigationIconClicked() }
        // A missing key yields "all". Any other stored value, such as "mine", falls to the else
        // branch and shows the my-data mark.
        currentDashboardDataOption = SharedPreferenceManager.getSharedPreference(requireContext()).getString("dashboard_data", "all")
        if (currentDashboardDataOption == "all") {
            binding.allDataImageView.visibility = View.VISIBLE
        } else {
            binding.myDataImageView.visibility = View.VISIBLE
        }
        binding.allDataTextView.setOnClickListener {
            AppticsEvents.addEvent(ZAEvents.Settings.DashboardData_All)
            binding.allDataImageView.visibility = View.VISIBLE
            binding.myDataImageView.visibility = View.GONE
            // Inside this Kotlin apply block, apply() resolves to SharedPreferences.Editor.apply,
            // which writes asynchronously.
            SharedPreferenceManager.getSharedPreference(requireContext()).edit().apply {
                putString("dashboard_data", "all")
                apply()
            }
            // Both options set true, so the value signals only that a change happened. Which
            // option was picked exists only in the preference.
            settingsSharedViewModel.dashboardDataLiveData.value = true
            listener?.onUserViewChanged()
        }
        binding.myDataTextView.setOnClickListener {
            AppticsEvents.addEvent(ZAEvents.Settings.DashboardData_My)
            binding.myDataImageView.visibility = View.VISIBLE
            binding.allDataImageView.visibility = View.GONE
            SharedPreferenceManager.getSharedPreference(requireContext()).edit().apply {
                putString("dashboard_data", "mine")
                apply()
            }
            settingsSharedViewModel.dashboardDataLiveData.value = true
            listener?.onUserViewChanged()
        }
    }
    interface Listener : FragmentInteractionListener {
        fun onUserViewChanged()
    }

    /**
     * Set in onAttach, which throws unless the host implements Listener, so it is non-null while
     * the fragment is attached.
     */
    private var listener: Listener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Listener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement Listener")
        }
    }
}
