/*
 * Shows a two-tab settings screen: a tab layout bound to a pager whose adapter builds a settings
 * page and a help-and-support page, above a header with the current user and either a sign-out or
 * an exit-demo action. The host activity must implement Listener, which onAttach checks, and must
 * be a MainActivity, since its isDemoMode flag decides the header's content and actions.
 * onCreateView inflates the binding, and onActivityCreated then sets up the toolbar, the user
 * details and the listeners in that order. Create the fragment with a newInstance overload,
 * because initToolbar reads the help flag with requireArguments.
 */
package com.zoho.campaigns.viewpresenter.settings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseFragment
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.databinding.FragmentMainSettingsBinding
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets
import com.zoho.campaigns.ktextensions.getString
import com.zoho.campaigns.ktextensions.hasActiveNetwork
import com.zoho.campaigns.ktextensions.removeOtherAppTasks
import com.zoho.campaigns.ktextensions.showAlertDialog
import com.zoho.campaigns.ktextensions.showSnackBar
import com.zoho.campaigns.util.LogHelper
import com.zoho.campaigns.util.SharedPreferenceManager
import com.zoho.campaigns.viewpresenter.main.MainActivity

class SettingsMainFragment : BaseFragment() {

    /**
     * Backing field set in onCreateView; the binding getter throws if it is read before inflation.
     */
    private var _binding: FragmentMainSettingsBinding? = null
    private val binding: FragmentMainSettingsBinding
        get() = _binding!!

    /**
     * Host activity captured in onAttach; it receives the navigation-icon and demo-mode callbacks.
     */
    private var listener: Listener? = null

    /**
     * Runs after onCreateView, so the binding already exists when these helpers read it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initToolbar()
        setUserInformation()
        setListeners()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentMainSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Pads only the app bar's top and the pager's bottom by the system insets, keeping the other
     * paddings, so content clears the status and navigation bars.
     */
    override fun setInsets() {
        super.setInsets()
        binding.settingsCoordinatorLayout.doOnApplyWindowInsets { _, windowInsets ->
            binding.settingsMainAppBarLayout.run {
                setPadding(paddingLeft, windowInsets.systemWindowInsetTop, paddingRight, paddingBottom)
            }

            binding.contactListViewPager.run {
                setPadding(paddingLeft, paddingTop, paddingRight, windowInsets.systemWindowInsetBottom)
            }
        }
    }

    private fun initToolbar() {
        binding.apply {
            // The tabs take their titles from the adapter's getPageTitle.
            settingsTabLayout.setupWithViewPager(contactListViewPager)
            // With only two pages, a limit of 2 keeps both pages alive when the user switches
            // tabs.
            contactListViewPager.offscreenPageLimit = 2
            // Codes 0 and 1 select the settings page and the help page in that order; the
            // fragment's arguments are forwarded so import details can reach the settings page.
            contactListViewPager.adapter = SettingsPagerAdapter(
                requireContext(),
                childFragmentManager,
                intArrayOf(0, 1),
                arguments
            )
            // True opens the help tab at index 1; false or an absent key opens settings at index
            // 0.
            if(requireArguments().getBoolean(IS_FOR_HELP_AND_SUPPORT)){
                contactListViewPager.currentItem = 1
            } else
                contactListViewPager.currentItem = 0

            toolbar.setNavigationIcon(R.drawable.ic_close_24dp)
            toolbar.setNavigationOnClickListener {
                listener?.onNavigationIconClicked()
            }

            // Exactly one header action is visible: sign-out for a signed-in user, exit-demo in
            // demo mode.
            if (!(requireActivity() as MainActivity).isDemoMode) {
                signOutImageView.visibility = VISIBLE
                exitDemoImageView.visibility = GONE
            } else {
                signOutImageView.visibility = GONE
                exitDemoImageView.visibility = VISIBLE
            }

            // The dialog's wording depends on BaseApplication.isDemoApp, showing exit-demo text
            // when it is true and try-demo text otherwise; confirming calls onDemoModeClicked, and
            // no dialog opens without a network.
            exitDemoImageView.setOnClickListener {
                if (hasActiveNetwork()) {
                    MaterialAlertDialogBuilder(requireContext())
                        .setTitle(
                            getString(
                                if (BaseApplication.isDemoApp) R.string.onboard_demo_exit_demo
                                else R.string.campaigns_demo_mode
                            )
                        )
                        .setMessage(
                            if (BaseApplication.isDemoApp) R.string.settings_demomode_alert_description_exitdemo
                            else R.string.settings_demomode_alert_description_trydemo
                        )
                        .setPositiveButton(
                            getString(
                                if (BaseApplication.isDemoApp) R.string.onboard_demo_exit_demo
                                else R.string.settings_demomode_alert_button_trydemo
                            )
                        ) { _, _ ->
                            listener?.onDemoModeClicked()
                        }
                        .setNegativeButton(getString(R.string.ui_button_title_Cancel)) { dialog, _ ->
                            dialog.cancel()
                        }
                        .show()
                } else {
                    // Offline taps get a snackbar instead of the dialog.
                    showNoNetworkSnackBar()
                }
            }
        }
    }

    private fun setUserInformation() {
        // Preferences supply the zuid, username and emailid shown below.
        val sharedPreference = SharedPreferenceManager.getSharedPreference(requireContext())
        binding.apply {
            val isDemoMode = (requireActivity() as MainActivity).isDemoMode

            // Demo mode uses a bundled drawable with a fixed placeholder name and email; otherwise
            // the image loader fetches the photo by zuid, bound to this fragment.
            if (isDemoMode) {
                userImageView.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.user_639276601
                    )
                )
            } else
                Injection.provideUserImageLoader(requireContext()).getUserImage(
                    fragment = this@SettingsMainFragment,
                    imageView = userImageView,
                    zuid = sharedPreference.getString("zuid")
                )

            // A missing username or email falls back to an empty string.
            userNameTextView.text =
                if (isDemoMode) "Robin Tanner" else sharedPreference?.getString("username", "")
            userEmailAddressTextView.text =
                if (isDemoMode) "robin.tanner@demo.example" else sharedPreference?.getString(
                    "emailid",
                    ""
                )
        }
    }

    private fun setListeners() {
        // Sign-out flow: offline shows a toast and stops, the demo app shows a snackbar, and
        // otherwise a confirm dialog logs analytics for the tap, yes and no.
        binding.signOutImageView.setOnClickListener {
            if (!hasActiveNetwork()) {
                Toast.makeText(
                    context,
                    R.string.error_info_noNetworkConnection,
                    Toast.LENGTH_LONG
                ).show()
                return@setOnClickListener
            }
            if (!BaseApplication.isDemoApp) {
                AppticsEvents.addEvent(ZAEvents.Settings.SignOut_Tapped)
                this@SettingsMainFragment.showAlertDialog {
                    setTitle(R.string.settings_label_signout)
                    setMessage(R.string.generalsettings_validation_message_signOutClearData)
                    setPositiveButton(R.string.ui_button_title_yes) { _, _ ->
                        LogHelper.write("Sign out initiated by user")
                        AppticsEvents.addEvent(ZAEvents.Settings.SignOut_Yes)
                        // Other app tasks are cleared, SignOutActivity starts, and this activity
                        // finishes, so back navigation cannot return to the signed-in screen.
                        requireActivity().removeOtherAppTasks()
                        startActivity(SignOutActivity.newIntent(requireContext()))
                        requireActivity().finish()
                    }
                    setNegativeButton(R.string.ui_button_title_no) { dialog, _ ->
                        AppticsEvents.addEvent(ZAEvents.Settings.SignOut_No)
                        dialog.dismiss()
                    }
                }
            } else showSnackBar(
                requireView(),
                getString(R.string.campaigns_demo_feature_message)
            )
        }
    }

    /**
     * Host contract; onNavigationIconClicked is inherited from FragmentInteractionListener.
     */
    interface Listener : FragmentInteractionListener {
        fun onDemoModeClicked()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach time rather than at the first click when the host lacks Listener.
        if (context !is Listener)
            throw RuntimeException("$context must implement Listener")
        listener = context
    }

    companion object {
        /**
         * Argument key; true makes the screen open on the help tab.
         */
        const val IS_FOR_HELP_AND_SUPPORT = "isForHelpAndSupport"

        /**
         * The default of false opens the settings tab.
         */
        fun newInstance(isForHelpAndSupport: Boolean = false):SettingsMainFragment{
            return SettingsMainFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(IS_FOR_HELP_AND_SUPPORT,isForHelpAndSupport)
                }
            }
        }

        /**
         * Stores import details under importId, fileName and file_rows, which SettingsPagerAdapter
         * forwards to the settings page when importId is present; always opens the settings tab.
         */
        fun newInstance(importId: String, fileName: String, fileRowsCount: String): SettingsMainFragment {
            val args = Bundle().apply {
                putString("importId", importId)
                putString("fileName", fileName)
                putString("file_rows", fileRowsCount)
                putBoolean(IS_FOR_HELP_AND_SUPPORT, false)
            }
            val fragment = SettingsMainFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
