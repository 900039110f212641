/*
 * Runs the first data download after sign-in and moves on once it finishes. The fragment hides
 * navigation, lets AuthProvider check scopes, then calls getPortals on InitialDownloadViewModel
 * and watches its progress LiveData. When progress reaches exactly 100, it stores a completion
 * flag, refreshes the host activity and navigates to the selected module. Errors show an
 * empty-state view with a refresh action or, for certain server codes, a non-cancelable dialog
 * offering retry, portal switch or sign-out. The view model's isDownloadStarted flag stops a
 * recreated view from starting the download a second time.
 */
package com.zoho.ma.viewpresenter

import android.content.DialogInterface
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.edit
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.displayfields.util.convertDpToPixel
import com.zoho.ma.BaseApplication
import com.zoho.ma.NavConstants
import com.zoho.ma.NavUtil
import com.zoho.ma.R
import com.zoho.ma.authentication.util.AuthProvider
import com.zoho.ma.base.BaseFragment
import com.zoho.ma.databinding.FragmentInitialDownloadBinding
import com.zoho.ma.domain.portal.datamodel.Portal
import com.zoho.ma.ktextensions.doOnApplyWindowInsets
import com.zoho.ma.ktextensions.hasActiveNetwork
import com.zoho.ma.ktextensions.logout
import com.zoho.ma.ktextensions.resetPreference
import com.zoho.ma.ktextensions.showMaterialDialog
import com.zoho.ma.util.LogHelper
import com.zoho.ma.util.LogType
import com.zoho.ma.util.navigateAndPopCurrent
import com.zoho.ma.viewmodel.InitialDownloadViewModel
import com.zoho.ma.viewpresenter.setting.SettingViewModel
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import java.util.ArrayList

class InitialDownloadFragment : BaseFragment() {

    companion object {
        val TAG: String = InitialDownloadFragment::class.java.name
    }

    /**
     * Holds the view binding from onCreateView; the binding getter below throws if it is read
     * while this is null.
     */
    private var _binding: FragmentInitialDownloadBinding? = null
    private val binding get() = _binding!!

    private val navControlViewModel by activityViewModels<NavControlViewModel>()
    private val initialDownloadViewModel by viewModel<InitialDownloadViewModel>()
    private val settingViewModel by viewModel<SettingViewModel>()
    /**
     * Resolved from Koin by qualifier when the fragment is constructed; holds the completion flag
     * and the selected module key.
     */
    private val userPrefs: SharedPreferences = get(named("com.zoho.campaigns_preferences"))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentInitialDownloadBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shows the indicator as loading before the view model has sent any state.
        binding.progressIndicator.setProgressLoading()
        // Uses the activity-scoped view model, so the hidden navigation applies to the host
        // activity rather than just this fragment.
        navControlViewModel.setNavVisibility(false)

        // Tied to viewLifecycleOwner, so the observer stops receiving updates once the view is
        // destroyed and only touches the binding while the view exists.
        initialDownloadViewModel.progressLiveData.observe(viewLifecycleOwner, progressObserver)

        // The refresh action restarts the whole flow, scope check included, but only when a
        // network is available; otherwise it just shows a toast.
        binding.initialDownloadEmptyStateView.setOnRefreshClickListener {
            if (hasActiveNetwork()) {
                startInitialDownload()
            } else {
                Toast.makeText(context, R.string.no_network_connection, Toast.LENGTH_LONG).show()
            }
        }

        when {
            // A fresh creation always starts the download. On restore it starts only if the view
            // model never began one; otherwise the existing LiveData keeps delivering progress.
            savedInstanceState == null -> startInitialDownload()
            !initialDownloadViewModel.isDownloadStarted -> startInitialDownload()
        }
    }

    /**
     * Bottom margins are the system bottom inset plus a fixed dp offset. For example, at density 2
     * with a 48px inset, the indicator gets 48 + 120 = 168px.
     */
    override fun setInsets() {
        super.setInsets()
        binding.root.doOnApplyWindowInsets { _, windowInsets ->
            binding.progressIndicator.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                setMargins(
                    leftMargin,
                    topMargin,
                    rightMargin,
                    windowInsets.systemWindowInsetBottom + convertDpToPixel(60f).toInt(),
                )
            }
            binding.initialDownloadEmptyStateView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                setMargins(
                    leftMargin,
                    topMargin,
                    rightMargin,
                    windowInsets.systemWindowInsetBottom + convertDpToPixel(24f).toInt(),
                )
            }
        }
    }

    private val progressObserver =
        Observer<DataState<Float>> { operationState ->
            when (operationState) {
                is DataState.Loading -> {
                    binding.progressLayout.visibility = View.VISIBLE
                    binding.initialDownloadEmptyStateView.visibility = View.GONE
                }

                is DataState.Success -> {
                    // Intermediate Success values are ignored, and only exactly 100 completes. A
                    // null data value throws here.
                    if (operationState.data!!.toFloat() != 100f) return@Observer
                    binding.progressIndicator.setProgressCompleted()
                    // androidx edit applies asynchronously by default, and it sets the flag that
                    // marks the initial download as done.
                    userPrefs.edit {
                        putBoolean("initial_download_completed", true)
                    }
                    LogHelper.write(LogType.INFO, "Initial download completed")
                    BaseApplication.baseApplication.setEventTracking()

                    (activity as? MainActivity)?.refreshNavigationBar()

                    // The destination comes from getSelectedModuleName through NavUtil.
                    findNavController().navigateAndPopCurrent(
                        NavUtil.getNavDestination(getSelectedModuleName()),
                    )

                    (activity as? MainActivity)?.onInitialDownloadCompleted()
                }

                is DataState.FullScreenError -> {
                    // INVISIBLE keeps the progress layout's space, so the error UI appears without
                    // a layout shift.
                    binding.progressLayout.visibility = View.INVISIBLE
                    // Only ServerStateError carries a code; any other full-screen error goes
                    // straight to the empty-state view.
                    when (operationState) {
                        is ServerStateError -> {
                            val serverStateError = operationState.code
                            when (serverStateError) {
                                InitialDownloadViewModel.NO_PORTAL_ERROR_CODE -> {
                                    LogHelper.write(
                                        LogType.ERROR,
                                        "InitialDownload - No portal found for the user, showing dialog to retry or sign out",
                                    )
                                    showNoOrgDialog()
                                }
                                101 -> {
                                    LogHelper.write(
                                        LogType.ERROR,
                                        "InitialDownload - All portals are on old version, showing dialog to sign out",
                                    )
                                    showAllPortalOldVersionDialog()
                                }
                                // This dialog appears only if the view model holds a portal list.
                                // If portalList is null, nothing is shown and the screen stays
                                // blank apart from the hidden progress layout.
                                102 -> {
                                    LogHelper.write(
                                        LogType.ERROR,
                                        "InitialDownload - Default portal is on old version, showing dialog to switch portal",
                                    )
                                    // Copied into an ArrayList because the dialog hands it to
                                    // Bundle.putParcelableArrayList.
                                    initialDownloadViewModel.portalList?.let {
                                        showDefaultPortalOldVersionDialog(
                                            ArrayList(it),
                                        )
                                    }
                                }
                                else -> {
                                    // Any other server code falls back to the empty-state view,
                                    // whose refresh action retries the download.
                                    binding.initialDownloadEmptyStateView.showError(
                                        operationState.toEmptyStateData().apply { hideIcon = true },
                                    )
                                }
                            }
                        }
                        else -> {
                            binding.initialDownloadEmptyStateView.showError(
                                operationState.toEmptyStateData().apply { hideIcon = true },
                            )
                        }
                    }
                }
            }
        }

    /**
     * Both callbacks lead to beginDownload, so a failed scope enhancement is only logged and never
     * blocks the download.
     */
    private fun startInitialDownload() {
        AuthProvider.checkAndEnhanceScopes(
            requireContext(),
            object : AuthProvider.ScopeEnhancementCallback {
                override fun onScopeEnhancementSuccess() {
                    beginDownload()
                }

                override fun onScopeEnhancementFailed() {
                    LogHelper.write(
                        LogType.ERROR,
                        "Scope enhancement failed, continuing with initial download",
                    )
                    beginDownload()
                }
            },
        )
    }

    private fun beginDownload() {
        // The scope callback can arrive after the fragment has been detached; returning here
        // avoids starting work with no UI to observe it.
        if (!isAdded) return
        LogHelper.write(LogType.INFO, "Starting initial download")
        // Set before getPortals so that a view recreated while the download is running does not
        // start another one.
        initialDownloadViewModel.isDownloadStarted = true
        initialDownloadViewModel.getPortals()
    }

    /**
     * Falls back to the first entry of the comma-separated default order when no module was saved,
     * e.g. "a,b,c" gives "a".
     */
    private fun getSelectedModuleName(): String =
        userPrefs.getString("selected_module", null)
            ?: (
                NavConstants.INSTANCE.getDEFAULT_MODULE_ORDER()
                    .split(",")
                    .first()
            )

    private fun showNoOrgDialog() {
        // Retry calls getPortals again directly, skipping the scope check. Sign out passes logout
        // a lambda that resets preferences with isSignOut = true first, then an empty lambda.
        val listener = DialogInterface.OnClickListener { dialog, which ->
            if (which == DialogInterface.BUTTON_POSITIVE) {
                initialDownloadViewModel.getPortals()
            } else {
                IAMOAuth2SDK.getInstance(requireContext()).logout(
                    { userPrefs.resetPreference(isSignOut = true) },
                    {},
                )
            }
            dialog.dismiss()
        }
        showMaterialDialog {
            setTitle(R.string.no_organisation_found)
            setMessage(R.string.kindly_log_in_to_campaignszohocom_and_create_an_organisation_to_use_the_app)
            setPositiveButton(R.string.action_retry, listener)
            setNegativeButton(R.string.action_sign_out, listener)
            // Non-cancelable, so the user must choose retry or sign out and cannot dismiss the
            // dialog to leave a blank screen.
            setCancelable(false)
        }
    }

    private fun showAllPortalOldVersionDialog() {
        // Only a positive button exists, so any click signs out before the dialog is dismissed.
        val listener = DialogInterface.OnClickListener { dialog, which ->
            if (which == DialogInterface.BUTTON_POSITIVE) {
                IAMOAuth2SDK.getInstance(requireContext()).logout(
                    { userPrefs.resetPreference(isSignOut = true) },
                    {},
                )
            }
            dialog.dismiss()
        }
        showMaterialDialog {
            setTitle(R.string.common_all_portal_old_version_title)
            setMessage(R.string.common_all_portal_old_version_message)
            setPositiveButton(R.string.action_sign_out, listener)
            setCancelable(false)
        }
    }

    private fun showDefaultPortalOldVersionDialog(portals: ArrayList<Portal>) {
        // Switch portal navigates to selectPortalFragment, passing the portal list under
        // "portal_list"; the other button signs out the same way as the other dialogs.
        val listener = DialogInterface.OnClickListener { dialog, which ->
            if (which == DialogInterface.BUTTON_POSITIVE) {
                val bundle = Bundle()
                bundle.putParcelableArrayList("portal_list", portals)
                findNavController().navigateAndPopCurrent(R.id.selectPortalFragment, bundle)
            } else {
                IAMOAuth2SDK.getInstance(requireContext()).logout(
                    { userPrefs.resetPreference(isSignOut = true) },
                    {},
                )
            }
            dialog.dismiss()
        }
        showMaterialDialog {
            setTitle(R.string.default_portal_is_in_old_version)
            setMessage(R.string.default_portal_has_not_been_migrated_to_new_version)
            setPositiveButton(R.string.switch_portal, listener)
            setNegativeButton(R.string.action_sign_out, listener)
            setCancelable(false)
        }
    }
}
