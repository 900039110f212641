/*
 * Settings screen where the user toggles usage tracking, crash reporting and anonymous sending for
 * the Apptics SDK. onViewCreated loads preferences, sets up the toolbar and the switch listeners,
 * and then, outside the demo app, copies the current Apptics tracking state onto the three
 * switches. Every toggle passes all three switch values together to
 * AppticsHelper.updateTrackingState and logs an Apptics event. Unchecking anonymous sending first
 * shows a confirmation dialog that cannot be cancelled. The anonymous row is hidden whenever usage
 * and crash tracking are both off.
 */
package com.zoho.campaigns.viewpresenter.settings

import android.content.DialogInterface
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.apptics.common.AppticsSettings
import com.zoho.apptics.common.AppticsTrackingState
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseDialogFragment
import com.zoho.campaigns.databinding.FragmentPrivacyAndSecurityBinding
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets
import com.zoho.campaigns.util.SharedPreferenceManager

class PrivacyAndSecurityFragment : BaseDialogFragment() {

    private var _binding: FragmentPrivacyAndSecurityBinding? = null
    /**
     * The non-null accessor throws if it is used before onCreateView has set the backing field.
     */
    private val binding get() = _binding!!
    private lateinit var prefManager: SharedPreferences

    companion object {
        fun newInstance() = PrivacyAndSecurityFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentPrivacyAndSecurityBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        prefManager = SharedPreferenceManager.getSharedPreference(requireContext())

        initToolbar()
        initViews()
        // The listeners are installed in initViews before this point. Because of that, each
        // isChecked assignment in setCurrentTrackingState that changes a switch also fires its
        // listener.
        if (!BaseApplication.isDemoApp) {
            setupZAnalytics()
            setCurrentTrackingState()
        }
    }

    private fun setCurrentTrackingState() {
        // Each state maps to three switch values. For example, ONLY_USAGE_TRACKING_WITHOUT_PII
        // gives usage on, crash off and anonymous on. UNKNOWN and any other value leave the
        // switches as they were inflated.
        when (AppticsSettings.getTrackingStatus()) {
            AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITH_PII -> {
                binding.diagnosticsAndUsage.isChecked = true
                binding.crashReport.isChecked = true
                binding.sendAnonymously.isChecked = false
            }
            AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITHOUT_PII -> {
                binding.diagnosticsAndUsage.isChecked = true
                binding.crashReport.isChecked = true
                binding.sendAnonymously.isChecked = true
            }
            AppticsTrackingState.ONLY_USAGE_TRACKING_WITH_PII -> {
                binding.diagnosticsAndUsage.isChecked = true
                binding.crashReport.isChecked = false
                binding.sendAnonymously.isChecked = false
            }
            AppticsTrackingState.ONLY_USAGE_TRACKING_WITHOUT_PII -> {
                binding.diagnosticsAndUsage.isChecked = true
                binding.crashReport.isChecked = false
                binding.sendAnonymously.isChecked = true
            }
            AppticsTrackingState.ONLY_CRASH_TRACKING_WITH_PII -> {
                binding.diagnosticsAndUsage.isChecked = false
                binding.crashReport.isChecked = true
                binding.sendAnonymously.isChecked = false
            }
            AppticsTrackingState.ONLY_CRASH_TRACKING_WITHOUT_PII -> {
                binding.diagnosticsAndUsage.isChecked = false
                binding.crashReport.isChecked = true
                binding.sendAnonymously.isChecked = true
            }
            AppticsTrackingState.NO_TRACKING -> {
                binding.diagnosticsAndUsage.isChecked = false
                binding.crashReport.isChecked = false
                binding.sendAnonymously.isChecked = false
            }
            AppticsTrackingState.UNKNOWN -> {}
            else -> {}
        }
    }

    override fun setInsets() {
        super.setInsets()

        // The top inset becomes the app bar's top padding and the bottom inset becomes the options
        // layout's bottom padding, while the other sides keep their padding. The padding is
        // overwritten rather than added to, so repeated inset passes do not accumulate.
        binding.root.doOnApplyWindowInsets { _, windowInsets, _ ->
            binding.privacyAppBarLayout.apply {
                setPadding(
                    paddingLeft,
                    windowInsets.systemWindowInsetTop,
                    paddingRight,
                    paddingBottom
                )
            }
            binding.privacyOptionsConstraintLayout.apply {
                setPadding(
                    paddingLeft,
                    paddingTop,
                    paddingRight,
                    windowInsets.systemWindowInsetBottom
                )
            }
        }
    }


    private fun initToolbar() {
        binding.apply {
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
            toolbar.setNavigationOnClickListener {
                navigateBack()
            }
        }

    }

    private fun initViews() {
        binding.apply {
            // The other two switches are read at their current values, so every update sends the
            // complete three-part state.
            diagnosticsAndUsage.setOnCheckedChangeListener { _, isChecked ->
                AppticsHelper.updateTrackingState(
                    isUsageEnabled = isChecked,
                    isCrashEnabled = crashReport.isChecked,
                    shouldSendAnonymously = sendAnonymously.isChecked
                )
                // Run after every change so the anonymous row disappears as soon as both usage and
                // crash tracking are off.
                checkAnonymousCheckboxVisibility()
                if (isChecked) {
                    AppticsEvents.addEvent(ZAEvents.Settings.DiagnosticUsage_Enable)
                } else {
                    AppticsEvents.addEvent(ZAEvents.Settings.DiagnosticUsage_Disable)
                }
            }
            crashReport.setOnCheckedChangeListener { _, isChecked ->
                AppticsHelper.updateTrackingState(
                    isUsageEnabled = diagnosticsAndUsage.isChecked,
                    isCrashEnabled = isChecked,
                    shouldSendAnonymously = sendAnonymously.isChecked
                )
                checkAnonymousCheckboxVisibility()
                if (isChecked) {
                    AppticsEvents.addEvent(ZAEvents.Settings.CrashReport_Enable)
                } else {
                    AppticsEvents.addEvent(ZAEvents.Settings.CrashReport_Disable)
                }
            }
            // Tapping anywhere on the row toggles the switch through performClick, which fires the
            // same checked listener as a direct tap.
            sendAnonymousConstraint.setOnClickListener { sendAnonymously.performClick() }
            // The listener is a property initialised when the fragment is constructed, so it is
            // already set by the time onViewCreated runs.
            sendAnonymously.setOnCheckedChangeListener(onCheckedChangeListener)
        }
    }

    private fun checkAnonymousCheckboxVisibility() {
        binding.apply {
            if (diagnosticsAndUsage.isChecked || crashReport.isChecked) {
                sendAnonymousConstraint.visibility = View.VISIBLE
                topOfAnonymous.viewDivider.visibility = View.VISIBLE
            } else {
                sendAnonymousConstraint.visibility = View.GONE
                topOfAnonymous.viewDivider.visibility = View.GONE
            }
        }
    }

    /*
    Checkbox listener to show dialog when unchecked
     */
    private val onCheckedChangeListener =
        CompoundButton.OnCheckedChangeListener { _, isChecked ->
            if (!isChecked) {
                // Unchecking is not applied at once: the tracking state changes only if the user
                // confirms in this dialog.
                val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
                val dialog: AlertDialog = builder.create()
                dialog.setTitle(getString(R.string.notification_title_alert))
                dialog.setMessage(getString(R.string.privacy_tracking_alert_message_includeEmailAddress))
                // Confirming sends shouldSendAnonymously as false, because isChecked is false on
                // this branch.
                dialog.setButton(
                    AlertDialog.BUTTON_POSITIVE,
                    getString(R.string.generalsettings_privacy_crashalert_includeEmailAddress)
                ) { d: DialogInterface, which: Int ->
                    AppticsHelper.updateTrackingState(
                        isUsageEnabled = binding.diagnosticsAndUsage.isChecked,
                        isCrashEnabled = binding.crashReport.isChecked,
                        shouldSendAnonymously = isChecked
                    )
                    d.dismiss()
                }

                // Declining re-checks the switch, which fires this listener again with true, so
                // tracking is updated with anonymous sending on and Anonymous_Enable is logged.
                dialog.setButton(
                    AlertDialog.BUTTON_NEGATIVE,
                    getString(R.string.privacy_access_sendAnonymously)
                ) { d: DialogInterface?, which: Int ->
                    binding.sendAnonymously.isChecked = true
                    d?.dismiss()
                }
                // The dialog cannot be dismissed by back or by an outside touch. This forces one
                // of the two buttons, so the switch and the tracking state end up agreeing.
                dialog.setCancelable(false)
                dialog.setCanceledOnTouchOutside(false)
                dialog.show()

                // getButton returns the buttons only after show(), so they are styled after the
                // dialog is displayed.
                val buttonPositive = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                val buttonNegative = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)

                buttonPositive.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.actionIconColor
                    )
                )
                buttonNegative.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.actionIconColor
                    )
                )
            } else {
                AppticsHelper.updateTrackingState(
                    isUsageEnabled = binding.diagnosticsAndUsage.isChecked,
                    isCrashEnabled = binding.crashReport.isChecked,
                    shouldSendAnonymously = isChecked
                )
            }

            // The event is logged when the toggle happens, before any dialog choice. If the user
            // then declines, a Disable event followed by an Enable event is recorded.
            if (isChecked) {
                AppticsEvents.addEvent(ZAEvents.Settings.Anonymous_Enable)
            } else {
                AppticsEvents.addEvent(ZAEvents.Settings.Anonymous_Disable)
            }
        }

    private fun setupZAnalytics() {
    }


}
