/*
 * Runs the sign-in screen. A button tap first checks for a rooted device, and may ask the user to
 * confirm once. Then, if a network is available, it passes the host activity and one token
 * callback to the IAM OAuth2 SDK account chooser. The callback swaps the button for a progress
 * indicator while the fetch runs and restores it on failure. On success it refreshes service URLs,
 * updates migration and scope state, and navigates to the initial download screen. Bottom margins
 * and padding follow the system window insets so the controls sit above the navigation bar.
 */
package com.zoho.ma

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController

import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.accounts.zohoaccounts.IAMTokenCallback
import com.zoho.displayfields.util.convertDpToPixel
import com.zoho.ma.authentication.util.ScopeEnhancementHelper
import com.zoho.ma.base.BaseFragment
import com.zoho.ma.databinding.FragmentLoginBinding
import com.zoho.ma.ktextensions.doOnApplyWindowInsets
import com.zoho.ma.ktextensions.hasActiveNetwork
import com.zoho.ma.ktextensions.showMaterialDialog
import com.zoho.ma.util.AppUtil
import com.zoho.ma.util.LogHelper
import com.zoho.ma.util.LogType
import com.zoho.ma.util.V3MigrationHelper
import com.zoho.ma.util.sendFeedback
import com.zoho.ma.viewpresenter.NavControlViewModel

import unnamed.ServiceUrls

import java.util.HashMap

class LoginFragment : BaseFragment() {
    private var _binding: FragmentLoginBinding? = null
    private var isSignIn: Boolean = false

    /**
     * Valid only while _binding holds the inflated view; reading it when _binding is null throws.
     */
    private val binding: FragmentLoginBinding get() = _binding!!

    private val navControlViewModel : NavControlViewModel by activityViewModels()

    /**
     * One callback instance serves every sign-in attempt; its methods touch the binding and the
     * nav controller, so they rely on the fragment still having its view.
     */
    private val iamCallback = object : IAMTokenCallback() {
        override fun onTokenFetchComplete(iamToken: IAMToken) {
            // Refreshed before the other success steps so everything after, including the next
            // screen, sees the URLs for the account just signed in.
            ServiceUrls.refreshUrls(requireContext())
            IAMOAuth2SDK.getInstance(requireContext()).currentUser
            LogHelper.write(LogType.INFO, "user signed in successfully")
            V3MigrationHelper.markMigrationCompleted()
            ScopeEnhancementHelper.onUserSignedIn()
            findNavController().navigate(LoginFragmentDirections.actionLoginFragmentToInitialDownloadFragment())
        }

        override fun onTokenFetchFailed(iamErrorCodes: IAMErrorCodes?) {
            // Reverses onTokenFetchInitiated so the user can tap sign-in again.
            binding.signInButton.visibility = View.VISIBLE
            binding.loadingProgress.visibility = View.GONE
            LogHelper.write(LogType.ERROR, "user sign in failed $iamErrorCodes")
            // A null code or user_cancelled ends quietly after the log line, user_feedback opens
            // the feedback flow, and every other code shows an error dialog.
            when (iamErrorCodes) {
                null -> return
                IAMErrorCodes.user_feedback -> sendFeedback(requireContext())
                IAMErrorCodes.user_cancelled -> return
                else -> {
                    val dataMap: HashMap<String, String> = HashMap()
                    dataMap["iam_error_code"] = iamErrorCodes.description
                        showMaterialDialog {
                            // refresh_token_limit_reached gets the device-limit message; any other
                            // code has its description inserted into the generic authentication
                            // error text.
                            setMessage(if (IAMErrorCodes.refresh_token_limit_reached == iamErrorCodes) getString(R.string.device_login_exceeded) else getString(R.string.error_while_authenticating_param0, iamErrorCodes.description))
                            // trimIndent drops the first and last blank lines and the shared
                            // indent, so the body becomes two empty lines followed by the auth
                            // error line with the code's description.
                            setNeutralButton(R.string.send_feedback) { _, _ ->  sendFeedback(requireContext(), "\n\n\n                                        auth error occurred; error code = ${iamErrorCodes.description}\n                                        ".trimIndent()) }
                            setPositiveButton(R.string.action_ok) { dialog, _ -> dialog.dismiss() }
                        }
                }
            }
        }

        override fun onTokenFetchInitiated() {
            // INVISIBLE keeps the button's layout space, so the screen does not shift while the
            // progress indicator shows.
            binding.signInButton.visibility = View.INVISIBLE
            binding.loadingProgress.visibility = View.VISIBLE
        }
    }


    companion object {
        @JvmStatic
        fun newInstance() = LoginFragment().apply { arguments = Bundle() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The sign-in screen hides the activity's shared navigation bar and FAB through the
        // activity-scoped view model.
        navControlViewModel.setNavVisibility(false)
        navControlViewModel.setFabVisibility(false)
        binding.versionInfoTextView.text = AppUtil.getAppVersion()
        binding.signInButton.setOnClickListener {
            // The warning appears only for a rooted device whose alert status is still false;
            // otherwise sign-in starts at once.
            if (AppUtil.isDeviceWithRootedOs(requireContext()) && !AppUtil.getRootedOSAlertStatus()) {
                showRootAlertDialog {
                    // Both paths clear the demo flag before starting a real sign-in.
                    BaseApplication.isDemoApp = false
                    performSignIn()
                }
            }
            else{
                BaseApplication.isDemoApp = false
                performSignIn()
            }
        }
    }

    override fun setInsets() {
        super.setInsets()
        // Each pass rewrites only the bottom margin and keeps left, top and right, so repeated
        // inset dispatches do not stack. For example, a 48px bottom inset at density 2 gives 48 +
        // 24dp (48px) = 96px.
        binding.root.doOnApplyWindowInsets{ _, windowInsets ->

            (binding.signInButton.layoutParams as ViewGroup.MarginLayoutParams).setMargins(
                (binding.signInButton.layoutParams as ViewGroup.MarginLayoutParams).leftMargin,
                (binding.signInButton.layoutParams as ViewGroup.MarginLayoutParams).topMargin,
                (binding.signInButton.layoutParams as ViewGroup.MarginLayoutParams).rightMargin,
                windowInsets.systemWindowInsetBottom + 24f.convertDpToPixel().toInt()
            )
            // reassigning the params makes the view apply the new margins
            binding.signInButton.layoutParams = binding.signInButton.layoutParams
            (binding.loadingProgress.layoutParams as ViewGroup.MarginLayoutParams).setMargins(
                (binding.loadingProgress.layoutParams as ViewGroup.MarginLayoutParams).leftMargin,
                (binding.loadingProgress.layoutParams as ViewGroup.MarginLayoutParams).topMargin,
                (binding.loadingProgress.layoutParams as ViewGroup.MarginLayoutParams).rightMargin,
                windowInsets.systemWindowInsetBottom + 24f.convertDpToPixel().toInt()
            )
            // Gets the same bottom margin as the button, so the progress indicator sits where the
            // button was.
            binding.loadingProgress.layoutParams = binding.loadingProgress.layoutParams
            // The version text takes the raw inset as bottom padding, without the 24dp gap.
            binding.versionInfoTextView.setPadding(binding.versionInfoTextView.paddingLeft,
                binding.versionInfoTextView.paddingTop,
                binding.versionInfoTextView.paddingRight,
                windowInsets.systemWindowInsetBottom,
            )
        }
    }

    private fun performSignIn() {
        // When offline, only a toast is shown and the SDK is not called.
        if(hasActiveNetwork()) {
            isSignIn = true
            IAMOAuth2SDK.getInstance(requireContext())
                .presentAccountChooser(requireActivity(), iamCallback)
        } else {
            Toast.makeText(requireContext(), requireContext().getString(R.string.offline_text), Toast.LENGTH_LONG).show()
        }
    }

    private fun showRootAlertDialog(confirm: () -> Unit) {
        // The dialog is not cancelable, so the user must choose. Only Continue records the prompt
        // and runs confirm; Cancel just closes it and no sign-in starts.
        showMaterialDialog {
            setTitle(getString(R.string.common_alert))
            setMessage(getString(R.string.device_validation_message_rootedDeviceYetToSignIn))
            setCancelable(false)
            setPositiveButton(getString(R.string.action_continue)) { dialog, _ ->
                AppUtil.setRootedOSAlertPrompted()
                confirm()
                dialog.dismiss()
            }
            setNegativeButton(getString(R.string.action_cancel)) { dialog, _ ->
                dialog.dismiss()
            }
        }
    }
}
