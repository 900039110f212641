/*
 * Lists the portals a user can switch to, taking the list from the fragment arguments when present
 * and otherwise fetching it through the view model. The view model's portal LiveData drives the
 * screen: a Success state fills the recycler view, and a FullScreenError state shows the empty
 * view instead. Picking a portal resets the shared preferences, writes the new portal's details,
 * updates Globals and posts an event to open a new main activity. The empty view's refresh action
 * runs the fetch again.
 */
package com.zoho.ma.viewpresenter.setting

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.edit
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.lifecycle.Observer
import com.zoho.ma.base.BaseFragment
import com.zoho.ma.base.Globals
import com.zoho.ma.databinding.FragmentSelectPortalBinding
import com.zoho.ma.domain.portal.datamodel.Portal
import com.zoho.ma.event.OpenNewMainActivityEvent
import com.zoho.ma.kmp.eventtracking.EventsUtil
import com.zoho.ma.kmp.eventtracking.event.Event
import com.zoho.ma.kmp.eventtracking.event.Group
import com.zoho.ma.ktextensions.doOnApplyWindowInsets
import com.zoho.ma.ktextensions.getString
import com.zoho.ma.ktextensions.resetPreference
import com.zoho.ma.util.LogHelper
import com.zoho.ma.util.LogType
import com.zoho.ma.viewpresenter.DataState
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.StringQualifier

class SelectPortalFragment : BaseFragment() {
    private var _binding: FragmentSelectPortalBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    val binding get() = _binding!!
    private val selectPortalViewModel: SelectPortalViewModel by viewModel<SelectPortalViewModel>()
    /**
     * Replaced in onViewCreated by the stored portal id and handed to the adapter along with the
     * list.
     */
    var selectedPortalId = "0"
    private val userPrefs: SharedPreferences = get(StringQualifier("com.zoho.campaigns_preferences"))
    private val portalObserver = Observer<DataState<*>> { onPortalStateChanged(it) }

    companion object {
        fun newInstance(): SelectPortalFragment {
            return SelectPortalFragment()
        }

        const val PORTAL_LIST: String = "portal_list"
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSelectPortalBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        selectedPortalId = userPrefs.getString("portal_id")
        // Skipped on recreation, so the list the view model already holds is not loaded or fetched
        // again.
        if (savedInstanceState == null) {
            // A portal list in the arguments is pushed in directly as Success; with no arguments
            // or no list, getPortals fetches one.
            arguments?.getParcelableArrayList<Portal>(PORTAL_LIST)?.let {
                selectPortalViewModel.portal.value = (DataState.Success(it.toList()))
            } ?: selectPortalViewModel.getPortals()
        }
        // Observing after the value is set still delivers it, because LiveData sends the current
        // value to a newly active observer.
        observePortals()
        initToolbar()

        // Refresh fetches the portals again
        binding.selectPortalEmptyView.setOnRefreshClickListener {
            selectPortalViewModel.getPortals()
        }
    }

    private fun observePortals() {
        selectPortalViewModel.portal.observe(
                viewLifecycleOwner,
                portalObserver,
        )
    }

    private fun onPortalStateChanged(state: DataState<*>) {
        if (state is DataState.Success) {
            binding.selectPortalEmptyView.isVisible = false
            binding.progressBar.isVisible = false
            binding.selectPortalRecyclerView.isVisible = true
            // Success data must be a non-null list of Portal here; a null value makes the !!
            // throw.
            val list = state.data!! as List<Portal>
            // The count is written on every successful load, not only when the user switches
            // portals.
            userPrefs.edit { putInt("portal_count", list.size) }
            // The adapter's callback receives the picked Portal, named selectedLanguageId here,
            // together with the full list used for the count.
            binding.selectPortalRecyclerView.adapter = SelectPortalRecyclerViewAdapter(
                    requireContext(),
                    list,
                    selectedPortalId,
            ) { selectedLanguageId -> onPortalSwitch(list, selectedLanguageId) }
        } else if (state is DataState.FullScreenError) {
            binding.selectPortalEmptyView.showError(state.toEmptyStateData())
            binding.selectPortalRecyclerView.isVisible = false
            binding.progressBar.isVisible = false
        }
    }

    private fun initToolbar() = with(binding) {
        associateToolbar.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun onPortalSwitch(portals: List<Portal>, portal: Portal) {
        // The reset comes first so the old portal's values are gone before the new ones are
        // written.
        userPrefs.resetPreference()
        userPrefs.edit {
            putBoolean("initial_download_completed", false)
            putString("portal_id", portal.id)
            putString("portal_name", portal.name)
            putString("zsoid", portal.zsoid)
            // The stored flag is the inverse of isNewVersion: a portal that is not the new
            // version is saved as a v2 org.
            putBoolean("is_v2_org", !portal.isNewVersion)
            putInt("portal_count", portals.size)
        }
        Globals.portalId = portal.id
        // The workspace id is emptied whenever the portal changes.
        Globals.workspaceId = ""
        EventsUtil.addEvent(Group.SETTINGS, Event.PORTAL_SWITCHED)
        LogHelper.write(LogType.INFO, "Portal switched")

        // Posted last, once the preferences and Globals already hold the new portal.
        EventBus.getDefault().post(OpenNewMainActivityEvent())
    }

    override fun setInsets() {
        super.setInsets()
        binding.associateCoordinatorLayout.doOnApplyWindowInsets { _, insets ->
            binding.apply {
                // The top inset pads the app bar, and the bottom inset pads the list so its last
                // items clear the system bars.
                associateAppBarLayout.updatePadding(top = insets.systemWindowInsetTop)
                selectPortalRecyclerView.updatePadding(bottom = insets.systemWindowInsetBottom)
            }
        }
    }
}
