/*
 * Shows a gateway error state in a bottom sheet that cannot be cancelled, leaving the toolbar
 * navigation icon and the OK button as the only ways out. The icon pops one back stack entry, and
 * OK pops two.
 */
package com.zoho.ma.viewpresenter.sms.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.zoho.ma.R
import com.zoho.ma.base.BaseBottomSheetDialogFragment
import com.zoho.ma.databinding.FragmentNoGatewayWarningBinding
import com.zoho.ma.viewpresenter.EmptyStateData

class NoGatewayWarningFragment : BaseBottomSheetDialogFragment() {
    private lateinit var binding: FragmentNoGatewayWarningBinding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentNoGatewayWarningBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With cancelling and outside-touch dismissal turned off, neither the back key nor a tap
        // outside the sheet dismisses it, so the two click handlers decide where the user lands.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        super.onViewCreated(view, savedInstanceState)
        binding.tagsToolbar.setNavigationOnClickListener {
            onToolbarNavigationClick(it)
        }
        // The error title, description, icon and tint are fixed resources, and nothing in this
        // sheet retries.
        binding.stateView.showError(
            EmptyStateData(
                errorTitle = R.string.gateway_error,
                errorDescription = R.string.gateway_hiccup_try_again,
                icon = R.drawable.connection_24,
                iconTint = R.color.sys_tags_red_stroke
                )
        )
        binding.okButton.setOnClickListener {
            onOkButtonClick(it)
        }
    }

    // Pops both this sheet and the screen underneath it.
    private fun onOkButtonClick(it: View?) {
        findNavController().popBackStack()
        findNavController().popBackStack()
    }

    private fun onToolbarNavigationClick(it: View?) {
        findNavController().popBackStack()
    }
}
