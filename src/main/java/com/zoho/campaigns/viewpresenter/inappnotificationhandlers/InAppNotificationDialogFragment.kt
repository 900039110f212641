/*
 * Presents the same in-app notification layout and helper as the bottom-sheet variant, but as a
 * dialog without a title bar. The same lifecycle order applies: onAttach resolves the listener,
 * onViewCreated builds the helper from the arguments bundle and binding, and onActivityCreated
 * supplies the view model and listener. On each start the dialog window is resized to a
 * resource-defined fraction of the device width and to the height from getDialogHeight.
 */
package com.zoho.campaigns.viewpresenter.inappnotificationhandlers

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseDialogFragment
import com.zoho.campaigns.campaign.CampaignStatus
import com.zoho.campaigns.databinding.FragmentInAppNotificationBinding
import com.zoho.campaigns.util.getDeviceWidth

class InAppNotificationDialogFragment : BaseDialogFragment() {
    lateinit var campaignKey: String
    lateinit var campaignName: String
    lateinit var campaignStatus: CampaignStatus
    lateinit var campaignType: String
    lateinit var category: String

    private var _binding: FragmentInAppNotificationBinding? = null
    private lateinit var inAppNotificationViewHelper: InAppNotificationViewHelper
    private lateinit var inAppNotificationViewModel: InAppNotificationViewModel
    private var inAppNotificationListener: InAppNotificationListener? = null
    /**
     * Valid only after onCreateView assigns _binding; reading it earlier throws.
     */
    private val binding
        get() = _binding!!

    companion object {
        /**
         * Stores all five values as strings, campaignStatus included, under keys whose bundle the
         * helper receives in onViewCreated.
         */
        fun newInstance(campaignKey: String,
                        campaignName: String,
                        campaignStatus: String,
                        campaignType: String,
                        category: String): InAppNotificationDialogFragment {
            val fragment = InAppNotificationDialogFragment()
            val args = Bundle()
            args.putString("campaign_key", campaignKey)
            args.putString("campaign_name", campaignName)
            args.putString("campaign_status", campaignStatus)
            args.putString("campaign_type", campaignType)
            args.putString("category", category)
            fragment.arguments = args
            return fragment
        }
    }


    /**
     * Wrap-content height, applied to the window in onStart, lets the dialog grow with its
     * content.
     */
    override fun getDialogHeight(): Int {
        return ConstraintLayout.LayoutParams.WRAP_CONTENT
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentInAppNotificationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A window feature must be requested before the dialog's content is set, which is why it
        // happens here at creation.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Replaces only the top padding with the dp16 dimension, keeping the inflated left, right
        // and bottom padding.
        binding.root.setPadding(binding.root.paddingLeft, requireContext().resources.getDimensionPixelSize(R.dimen.dp16), binding.root.paddingRight, binding.root.paddingBottom)
        inAppNotificationViewHelper = InAppNotificationViewHelper()
        inAppNotificationViewHelper.initArguments(requireArguments())
        inAppNotificationViewHelper.initView(this,binding)
    }

    override fun onStart() {
        super.onStart()
        // Skipped when there is no dialog or it has no window.
        dialog?.window?.let { window ->
            val params = window.attributes
            val value = TypedValue()
            // Reads the dimension resource as a raw float, resolving references; for example a
            // fraction of 0.9 on a 1080-pixel-wide device gives a width of 972, truncated by
            // toInt.
            requireContext().resources.getValue(R.dimen.baseDialogFragmentWidthFraction, value, true)
            val per = value.float
            params.width = (getDeviceWidth() * per).toInt()
            params.height = getDialogHeight()
            window.attributes = params
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        inAppNotificationListener = when {
            // Parent fragment first, otherwise the host context; the chosen one must implement
            // InAppNotificationListener or the cast throws.
            parentFragment != null -> parentFragment as InAppNotificationListener
            else -> context as InAppNotificationListener
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        inAppNotificationViewModel = ViewModelProvider(this).get(InAppNotificationViewModel::class.java)
        inAppNotificationViewHelper.onActivityCreated(viewLifecycleOwner,inAppNotificationViewModel,inAppNotificationListener)
    }


}
