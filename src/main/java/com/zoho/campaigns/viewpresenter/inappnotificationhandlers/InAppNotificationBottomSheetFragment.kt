/*
 * Shows the in-app notification content inside a rounded bottom sheet, delegating layout setup and
 * view-model wiring to InAppNotificationViewHelper. The lifecycle callbacks feed the helper in
 * order: onAttach resolves the listener, onViewCreated creates the helper and hands it the
 * arguments bundle and binding, and onActivityCreated gives it the view lifecycle owner, a
 * fragment-scoped view model and the listener.
 */
package com.zoho.campaigns.viewpresenter.inappnotificationhandlers

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.zoho.campaigns.components.RoundedBottomSheetDialogFragment
import com.zoho.campaigns.databinding.FragmentInAppNotificationBinding
import com.zoho.campaigns.viewpresenter.campaign.detail.CampaignDetailViewModel

class InAppNotificationBottomSheetFragment : RoundedBottomSheetDialogFragment() {
    private var _binding: FragmentInAppNotificationBinding? = null
    private lateinit var inAppNotificationViewHelper: InAppNotificationViewHelper
    private lateinit var inAppNotificationViewModel: InAppNotificationViewModel
    private var inAppNotificationListener: InAppNotificationListener? = null
    private lateinit var campaignDetailViewModel: CampaignDetailViewModel
    /**
     * Non-null only after onCreateView assigns _binding; reading it earlier throws.
     */
    private val binding
        get() = _binding!!
    companion object {
        /**
         * Packs the five values as strings under fixed keys; the helper later receives this bundle
         * through requireArguments().
         */
        fun newInstance(campaignKey: String,
                        campaignName: String,
                        campaignStatus: String,
                        campaignType: String,
                        category: String): InAppNotificationBottomSheetFragment {
            val fragment = InAppNotificationBottomSheetFragment()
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentInAppNotificationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A fresh helper on each view creation, so it works against the binding just inflated.
        inAppNotificationViewHelper = InAppNotificationViewHelper()
        inAppNotificationViewHelper.initArguments(requireArguments())
        inAppNotificationViewHelper.initView(this,binding)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A nested sheet reports to its parent fragment, otherwise to the host context; whichever
        // is chosen must implement InAppNotificationListener or the cast throws.
        inAppNotificationListener = when {
            parentFragment != null -> parentFragment as InAppNotificationListener
            else -> context as InAppNotificationListener
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Relies on onViewCreated having already created the helper; ViewModelProvider(this)
        // scopes both view models to this fragment rather than to its host.
        inAppNotificationViewModel = ViewModelProvider(this).get(InAppNotificationViewModel::class.java)
        inAppNotificationViewHelper.onActivityCreated(viewLifecycleOwner,inAppNotificationViewModel,inAppNotificationListener)
        campaignDetailViewModel = ViewModelProvider(this).get(CampaignDetailViewModel::class.java)
    }

}
