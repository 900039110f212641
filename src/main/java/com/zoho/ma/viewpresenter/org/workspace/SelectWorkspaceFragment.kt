/*
 * Shows a list of workspaces and switches the app to the one the user taps. When the view is
 * created, it reads the stored workspace id, observes the view model's workspace LiveData, and
 * calls getWorkspaces, which shows the progress bar and asks the view model to load. Each emitted
 * DataState goes through onWorkspacesChanged. An error replaces the list with the empty view. A
 * success builds an adapter that marks the current workspace. Picking a workspace stores it,
 * resets saved preferences and privileges, then restarts MainActivity in a new task.
 */
package com.zoho.ma.viewpresenter.org.workspace

import android.app.ActivityOptions
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.core.content.edit
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.zoho.ma.R
import com.zoho.ma.base.BaseDialogFragment
import com.zoho.ma.base.Globals
import com.zoho.ma.data.org.responsemodel.Workspace
import com.zoho.ma.databinding.FragmentSelectWorkspaceBinding
import com.zoho.ma.ktextensions.doOnApplyWindowInsets
import com.zoho.ma.ktextensions.resetPreference
import com.zoho.ma.util.LogHelper
import com.zoho.ma.util.LogType
import com.zoho.ma.util.UserPrivilegeManager
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.MainActivity
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named

class SelectWorkspaceFragment : BaseDialogFragment() {

    private var _binding: FragmentSelectWorkspaceBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws
     * through the non-null assertion.
     */
    private val binding get() = _binding!!

    private val workspaceViewModel: SelectWorkspaceViewModel by viewModel()

    private val userPrefs: SharedPreferences = get(named("com.zoho.campaigns_preferences"))

    /**
     * Holds "0" until onViewCreated reads the stored id, which uses the same fallback; it is
     * passed to the adapter to mark the current workspace.
     */
    private var selectedWorkspaceId: String = "0"

    private val workspacesObserver = Observer<DataState<List<Workspace>>> { onWorkspacesChanged(it) }

    companion object {
        fun newInstance(): SelectWorkspaceFragment {
            return SelectWorkspaceFragment()
        }
    }

    private fun initToolbar() {
        binding.workspaceToolbar.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun onWorkspacesChanged(it: DataState<List<Workspace>>) {
        // Loading and any other state return without touching the views, so the progress bar shown
        // by getWorkspaces stays up until a Success or FullScreenError arrives.
        when (it) {
            is DataState.FullScreenError -> {
                binding.apply {
                    workspaceRecyclerView.visibility = View.GONE
                    workspaceEmptyView.showError(it.toEmptyStateData())
                    progressBar.visibility = View.GONE
                }
            }

            is DataState.Loading -> return

            is DataState.Success -> {
                // A Success with null data changes nothing, so the progress bar keeps showing.
                it.data?.let { workspaces ->
                    binding.apply {
                        progressBar.visibility = View.GONE
                        workspaceEmptyView.visibility = View.GONE
                        workspaceRecyclerView.visibility = View.VISIBLE
                        workspaceRecyclerView.adapter = SelectWorkspaceRecyclerViewAdapter(requireContext(), workspaces, selectedWorkspaceId, object : SelectWorkspaceRecyclerViewAdapter.OnWorkspaceSelectedListener {
                            override fun onWorkspaceSelected(workspace: Workspace) {
                                // The global id and the stored id and name are updated before
                                // resetPreference and UserPrivilegeManager.reset run, so
                                // MainActivity starts only after all of them.
                                Globals.workspaceId = workspace.id
                                userPrefs.edit {
                                    putString("workspace_id", workspace.id)
                                    putString("workspace_name", workspace.name)
                                }
                                userPrefs.resetPreference(isWorkspaceSwitched = true)

                                UserPrivilegeManager.reset()

                                val intent = Intent(requireContext(), MainActivity::class.java)
                                // CLEAR_TASK with NEW_TASK finishes the current task's activities,
                                // so MainActivity starts fresh and Back cannot return to this
                                // screen.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                                val optionsCompat = ActivityOptions.makeCustomAnimation(requireContext(), R.anim.fragment_popenter_animation, R.anim.fragment_popexit_animation).toBundle()
                                LogHelper.write(LogType.INFO, "Workspace switched")
                                startActivity(intent, optionsCompat)
                            }
                        })
                    }
                }
            }

            else -> return
        }
    }

    /**
     * Called on first view creation and from the empty view's refresh button; it hides both the
     * list and the empty view until the next state arrives.
     */
    fun getWorkspaces() {
        binding.apply {
            workspaceEmptyView.visibility = View.GONE
            progressBar.visibility = View.VISIBLE
            workspaceRecyclerView.visibility = View.GONE
        }
        workspaceViewModel.getWorkspace()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSelectWorkspaceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here keeps it from outliving the view; observers tied to
        // viewLifecycleOwner stop at the same point.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read before observing, so the adapter built on the first Success already marks the
        // stored workspace.
        selectedWorkspaceId = userPrefs.getString("workspace_id", "0").toString()
        // Observing with viewLifecycleOwner stops delivery when the view is destroyed, so
        // onWorkspacesChanged never runs after _binding is cleared.
        workspaceViewModel.workspacesLiveData.observe(viewLifecycleOwner, workspacesObserver)
        initToolbar()
        binding.workspaceRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.workspaceEmptyView.setOnRefreshClickListener {
            getWorkspaces()
        }
        getWorkspaces()
    }

    override fun setInsets() {
        super.setInsets()
        binding.workspaceCoordinatorLayout.doOnApplyWindowInsets { view, windowInsets ->
            applyInsets(view, windowInsets)
        }
    }

    @Suppress("DEPRECATION")
    private fun applyInsets(view: View?, windowInsetsCompat: WindowInsets?) {
        // The top system inset becomes the app bar's top padding and the bottom inset becomes the
        // list's bottom padding; the other padding values are kept, and null insets are not
        // handled.
        binding.workspaceAppBarLayout.setPadding(binding.workspaceAppBarLayout.paddingLeft, windowInsetsCompat!!.systemWindowInsetTop, binding.workspaceAppBarLayout.paddingRight, binding.workspaceAppBarLayout.paddingBottom)
        binding.workspaceRecyclerView.setPadding(binding.workspaceRecyclerView.paddingLeft, binding.workspaceRecyclerView.paddingTop, binding.workspaceRecyclerView.paddingRight, windowInsetsCompat.systemWindowInsetBottom)
    }
}
