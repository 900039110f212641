/*
 * Shows the privacy settings screen and keeps its three checkboxes in step with the Apptics
 * tracking state. When the view is created, the toolbar and checkbox listeners are wired first,
 * and then the saved state is read back into the boxes. Each change is pushed through
 * AppticsHelper.updateTrackingState with the current values of all three boxes. Unchecking the
 * anonymous option first asks the user to confirm including the email address, and the anonymous
 * row is hidden whenever neither kind of tracking is on.
 */
package com.zoho.ma.viewpresenter.settings

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.view.updatePadding
import com.zoho.apptics.common.AppticsSettings
import com.zoho.apptics.common.AppticsTrackingState
import com.zoho.ma.R
import com.zoho.ma.base.BaseDialogFragment
import com.zoho.ma.databinding.FragmentPrivacyAndSecurityBinding
import com.zoho.ma.ktextensions.doOnApplyWindowInsets
import com.zoho.ma.ktextensions.showMaterialDialog

class PrivacyAndSecurityFragment : BaseDialogFragment() {

    /**
     * Filled in onCreateView; the binding getter throws through !! while this is still null.
     */
    private var _binding: FragmentPrivacyAndSecurityBinding? = null
    private val binding get() = _binding!!

    /**
     * Shared listener for the anonymous checkbox. Checking it writes the state at once, while
     * unchecking defers the write until the user answers a dialog that cannot be cancelled.
     */
    private val onCheckedChangeListener =
        CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            if (!isChecked) {
                val onDialogClick = DialogInterface.OnClickListener { dialogInterface, which ->
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        // The positive button keeps the box unchecked, so isChecked is false here
                        // and the WITH_PII state is stored. For example, usage and crash both on
                        // gives USAGE_AND_CRASH_TRACKING_WITH_PII.
                        AppticsHelper.updateTrackingState(
                            binding.diagnosticsAndUsage.isChecked,
                            binding.crashReport.isChecked,
                            isChecked
                        )
                    } else {
                        // Re-checking the box fires this same listener with isChecked true, which
                        // stores the WITHOUT_PII state through the else branch below, so nothing
                        // is written for the rejected uncheck.
                        binding.sendAnonymously.isChecked = true
                    }
                    dialogInterface.dismiss()
                }
                showMaterialDialog {
                    setTitle(getString(R.string.common_alert))
                    setMessage(getString(R.string.we_serve_you_better_when_we_understand_how_the_app))
                    setPositiveButton(getString(R.string.include_email_address), onDialogClick)
                    setNegativeButton(getString(R.string.send_anonymously), onDialogClick)
                    setCancelable(false)
                }
            } else {
                AppticsHelper.updateTrackingState(
                    binding.diagnosticsAndUsage.isChecked,
                    binding.crashReport.isChecked,
                    isChecked
                )
            }
        }

    private fun setCurrentTrackingState() {
        // Reverses updateTrackingState: each known state sets all three boxes, while UNKNOWN
        // leaves them as they are.
        when (AppticsSettings.getTrackingStatus()) {
            AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITH_PII -> {
                binding.apply {
                    diagnosticsAndUsage.isChecked = true
                    crashReport.isChecked = true
                    sendAnonymously.isChecked = false
                }
            }
            AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITHOUT_PII -> {
                binding.apply {
                    diagnosticsAndUsage.isChecked = true
                    crashReport.isChecked = true
                    sendAnonymously.isChecked = true
                }
            }
            AppticsTrackingState.ONLY_USAGE_TRACKING_WITH_PII -> {
                binding.apply {
                    diagnosticsAndUsage.isChecked = true
                    crashReport.isChecked = false
                    sendAnonymously.isChecked = false
                }
            }
            AppticsTrackingState.ONLY_USAGE_TRACKING_WITHOUT_PII -> {
                binding.apply {
                    diagnosticsAndUsage.isChecked = true
                    crashReport.isChecked = false
                    sendAnonymously.isChecked = true
                }
            }
            AppticsTrackingState.ONLY_CRASH_TRACKING_WITH_PII -> {
                binding.apply {
                    diagnosticsAndUsage.isChecked = false
                    crashReport.isChecked = true
                    sendAnonymously.isChecked = false
                }
            }
            AppticsTrackingState.ONLY_CRASH_TRACKING_WITHOUT_PII -> {
                binding.apply {
                    diagnosticsAndUsage.isChecked = false
                    crashReport.isChecked = true
                    sendAnonymously.isChecked = true
                }
            }
            AppticsTrackingState.NO_TRACKING -> {
                binding.apply {
                    diagnosticsAndUsage.isChecked = false
                    crashReport.isChecked = false
                    sendAnonymously.isChecked = false
                }
            }
            AppticsTrackingState.UNKNOWN -> {}
        }
        // Runs after the when block so the anonymous row's visibility follows the boxes just set,
        // including when the state is UNKNOWN.
        checkAnonymousCheckboxVisibility()
    }

    private fun checkAnonymousCheckboxVisibility() {
        // The anonymous option only matters when something is tracked, so sendAnonymousConstraint
        // and topOfAnonymous are hidden when both boxes are off.
        if (!(binding.diagnosticsAndUsage.isChecked || binding.crashReport.isChecked)) {
            binding.sendAnonymousConstraint.visibility = View.GONE
            binding.topOfAnonymous.visibility = View.GONE
        } else {
            binding.sendAnonymousConstraint.visibility = View.VISIBLE
            binding.topOfAnonymous.visibility = View.VISIBLE
        }
    }

    private fun setupZAnalytics() {
    }

    private fun initToolbar() {
        binding.toolbar.apply {
            setNavigationIcon(R.drawable.ic_arrow_back_24dp)
            setNavigationOnClickListener {
                // The back arrow goes through the activity's back dispatcher, so registered back
                // callbacks run as they would for a system back press.
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    private fun initViews() {
        // Each box passes its own new value and reads the other two from the views, so the stored
        // state reflects all three boxes after the change.
        binding.diagnosticsAndUsage.setOnCheckedChangeListener { _, isChecked ->
            AppticsHelper.updateTrackingState(
                isChecked,
                binding.crashReport.isChecked,
                binding.sendAnonymously.isChecked

            )
            checkAnonymousCheckboxVisibility()
        }
        binding.crashReport.setOnCheckedChangeListener { _, isChecked ->
            AppticsHelper.updateTrackingState(
                binding.diagnosticsAndUsage.isChecked,
                isChecked,
                binding.sendAnonymously.isChecked
            )
            checkAnonymousCheckboxVisibility()
        }
        // Tapping anywhere on the row toggles the box through performClick, which reaches
        // onCheckedChangeListener just like a direct tap.
        binding.sendAnonymousConstraint.setOnClickListener {
            binding.sendAnonymously.performClick()
        }
        binding.sendAnonymously.setOnCheckedChangeListener(onCheckedChangeListener)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPrivacyAndSecurityBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        initViews()
        setupZAnalytics()
        // Runs after initViews, so the listeners are already attached: any box whose checked state
        // changes here fires its listener and writes the tracking state again.
        setCurrentTrackingState()
    }

    override fun setInsets() {
        super.setInsets()
        // Pads only the app bar by the top system-window inset, so the toolbar sits below the
        // status bar.
        binding.root.doOnApplyWindowInsets { _, windowInsets, padding ->
            binding.privacyAppBarLayout.updatePadding(top = windowInsets.systemWindowInsetTop)
        }
    }

    companion object {

        fun newInstance() = PrivacyAndSecurityFragment()
    }
}
