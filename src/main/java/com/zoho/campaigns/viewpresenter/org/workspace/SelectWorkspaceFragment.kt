/*
 * Shows the workspaces as a list of radio rows and saves the one the user picks. When the view is
 * created, it reads the saved workspace id from shared preferences, gets the view models, observes
 * the workspace view model's live data and requests the list. Each emitted state either shows an
 * error message in the empty view or installs a new adapter. Picking a different row logs an
 * analytics event, stores the new id under "workspace_id" and posts PortalSwitchEvent(true) on the
 * default EventBus. The binding exists only between onCreateView and onDestroyView.
 */
package com.zoho.campaigns.viewpresenter.org.workspace

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updatePadding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.campaigns.base.TabletDialogFragment
import com.zoho.campaigns.databinding.FragmentSelectWorkspaceBinding
import com.zoho.campaigns.domain.org.model.Workspace
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets
import com.zoho.campaigns.settings.PortalSwitchEvent
import com.zoho.campaigns.util.SharedPreferenceManager
import com.zoho.campaigns.viewpresenter.DataState
import com.zoho.campaigns.viewpresenter.settings.SettingsViewModel
import org.greenrobot.eventbus.EventBus

class SelectWorkspaceFragment : TabletDialogFragment() {
    private var _binding: FragmentSelectWorkspaceBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so callbacks that use it must
     * only run while the view exists.
     */
    private val binding get() = _binding!!

    /**
     * "0" is the fallback when no id has been saved; the adapter checks only the row whose id
     * equals this value.
     */
    private var selectedWorkspaceId: String = "0"
    private lateinit var settingsViewModel: SettingsViewModel
    private lateinit var workspaceViewModel: WorkspaceViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSelectWorkspaceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view hierarchy while the fragment itself may still be
        // kept, for example on the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read again each time the view is created, so an id saved from an earlier visit shows as
        // checked.
        selectedWorkspaceId =
            SharedPreferenceManager.getSharedPreference(requireContext())
                .getString("workspace_id", "0")
                .toString()

        // Both view models are scoped to this fragment, so they survive configuration changes but
        // are cleared when the fragment is destroyed.
        settingsViewModel = ViewModelProvider(this).get(SettingsViewModel::class.java)
        workspaceViewModel = ViewModelProvider(this).get(WorkspaceViewModel::class.java)

        // Observing with viewLifecycleOwner stops delivery after onDestroyView, when touching the
        // binding would throw.
        workspaceViewModel.workspacesLiveData
            .observe(viewLifecycleOwner, workspacesObserver)

        initToolbar()
        binding.workspaceRecyclerView.layoutManager = LinearLayoutManager(
            requireContext(),
            RecyclerView.VERTICAL,
            false
        )
        // The refresh action repeats the same request as the first load.
        binding
            .workspaceEmptyView
            .setOnRefreshClickListener { getWorkspaces() }
        getWorkspaces()
    }

    /**
     * Loading does nothing here, because the progress indicator is turned on by getWorkspaces
     * before the request starts.
     */
    private val workspacesObserver = Observer<DataState<List<Workspace>>> {
        when(it) {
            is DataState.Error -> {
                binding.workspaceListCardView.visibility = View.GONE
                // message is a string resource id; if it is null, no error text is shown.
                it.message?.apply {
                    binding.workspaceEmptyView.showEmptyView(getString(this))
                }
            }
            is DataState.Loading -> { }
            is DataState.Success -> {
                // A null list leaves the current adapter and visibility as they were. A new
                // adapter is built on every success, using the id read when the view was created.
                it.data?.apply {
                    binding.workspaceEmptyView.hideEmptyMessageView()
                    binding.workspaceListCardView.visibility = View.VISIBLE
                    binding.workspaceRecyclerView.adapter = SelectWorkspaceRecyclerViewAdapter(
                        requireContext(),
                        this,
                        selectedWorkspaceId,
                        object : SelectWorkspaceRecyclerViewAdapter.OnWorkspaceSelectedListener {
                            override fun onWorkspaceSelected(workspace: Workspace) {
                                AppticsEvents.addEvent(ZAEvents.Settings.workspaces_changed)
                                // apply() writes to disk in the background but updates the
                                // in-memory value at once, so readers of the same preferences see
                                // the new id right away.
                                SharedPreferenceManager.getSharedPreference(requireContext())
                                    .edit().apply {
                                        putString("workspace_id", workspace.id)
                                        apply()
                                    }
                                // Subscribers to PortalSwitchEvent handle the switch; this
                                // fragment does not close itself here.
                                EventBus.getDefault().post(PortalSwitchEvent(true))
                            }
                        }
                    )
                }
            }
        }
    }

    fun getWorkspaces() {
        binding.workspaceEmptyView.setProgressVisibility(true)
        workspaceViewModel.getWorkspaces()
    }

    override fun setInsets() {
        super.setInsets()
        // Pads the app bar by the top system inset so the toolbar sits below the status bar.
        binding.workspaceCoordinatorLayout.doOnApplyWindowInsets { _, windowInsetsCompat ->
            binding.workspaceAppBarLayout.updatePadding(top = windowInsetsCompat.systemWindowInsetTop)
        }
    }

    private fun initToolbar() {
        binding.workspaceToolbar.setNavigationOnClickListener { navigateBack() }
    }

    companion object {
        /**
         * Takes no arguments, because the fragment gets its data from preferences and the view
         * model.
         */
        fun newInstance(): SelectWorkspaceFragment {
            return SelectWorkspaceFragment()
        }
    }
}
