/*
 * Shows a screen with two radio choices for the sync consent status and passes the chosen code,
 * IS_CONSENT_REQUIRED or IS_CONSENT_EXPRESSED, to the host context through
 * SyncConsentStatusFragmentInteractionListener. getInstance puts the current code in the
 * arguments. onActivityCreated sets up the toolbar and the radio listener first and only then
 * checks the matching radio, so that check runs the same listener. isAlreadySelected lets this
 * first check notify the host without closing the screen, while every later pick pops the back
 * stack and then notifies. The listener is held only from onAttach to onDetach.
 */
package com.zoho.campaigns.viewpresenter.synccrm.syncsetup

import android.content.Context
import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updatePadding
import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseDialogFragment
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.databinding.FragmentSyncConsentStatusBinding
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets
import com.zoho.campaigns.ktextensions.isTablet
import com.zoho.campaigns.util.AppUtil
import com.zoho.campaigns.util.ViewUtils

class SyncConsentStatusFragment : BaseDialogFragment() {

    /**
     * Set in onCreateView; binding throws if it is read while this is null.
     */
    private var _binding: FragmentSyncConsentStatusBinding? = null
    private val binding get() = _binding!!
    private var listener: SyncConsentStatusFragmentInteractionListener? = null
    /**
     * Starts true so a radio checked from onActivityCreated does not close the screen; it is
     * cleared there when no code was passed.
     */
    var isAlreadySelected = true
    lateinit var inflater:LayoutInflater

    companion object{

        const val TAG = "Sync_Consent_Status_Fragment"
        const val IS_CONSENT_REQUIRED = "0"
        const val IS_CONSENT_EXPRESSED= "1"
        const val SELECTED_CONSENT = "selected_consent"

        /**
         * The code is stored under SELECTED_CONSENT; an empty string is treated as nothing
         * selected.
         */
        fun getInstance(selectedConsent:String): SyncConsentStatusFragment {
            val args = Bundle()
            val fragment = SyncConsentStatusFragment()
            args.putString(SELECTED_CONSENT, selectedConsent)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?): View? {
        this.inflater = inflater
        _binding = FragmentSyncConsentStatusBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initToolbar()
        initClickListeners()
        // arguments!! throws if the fragment was made without a Bundle; getInstance always sets
        // one.
        val selectedConsentStatus:String? = arguments!!.getString(SELECTED_CONSENT)
        if (selectedConsentStatus.isNullOrEmpty()){
            isAlreadySelected = false
        }

        // Checking a radio here fires the listener from initClickListeners, which sees
        // isAlreadySelected true and reports the same code back without popping. A non-empty code
        // that matches neither constant, such as "2", leaves both radios unchecked and the flag
        // true, so the first user pick does not pop either.
        if (selectedConsentStatus == IS_CONSENT_REQUIRED){
            binding.consentRequiredRadio.isChecked = true
        }else if(selectedConsentStatus == IS_CONSENT_EXPRESSED){
            binding.consentExpressedRadio.isChecked = true
        }

    }

    private fun initClickListeners() {
        // i is the id of the newly checked radio; popBackStack is only queued, so the listener
        // call below still runs in this callback.
        binding.syncConsentStatusRadioGroup.setOnCheckedChangeListener { _, i ->
            if (!isAlreadySelected){
                requireActivity().supportFragmentManager.popBackStack()
            }
            isAlreadySelected = false
            when(i){
                R.id.consentRequiredRadio -> {
                    listener?.onSelectConsentStatus(IS_CONSENT_REQUIRED)
                }

                R.id.consentExpressedRadio -> {
                    listener?.onSelectConsentStatus(IS_CONSENT_EXPRESSED)
                }
            }
        }
    }

    override fun setInsets() {
        super.setInsets()
        // The top system inset pads the app bar and the bottom inset pads the content, so neither
        // sits under the system bars.
        binding.root.doOnApplyWindowInsets { _, windowInset, _ ->
            binding.syncConsentStatusAppBarLayout.updatePadding(top = windowInset.systemWindowInsetTop)
            binding.syncConsentStatusContentLayout.updatePadding(bottom = windowInset.systemWindowInsetBottom)
        }
    }
    private fun initToolbar() {
        binding.syncConsentStatusLiftingNestedScrollView.attachAppBarLayout(
                binding.syncConsentStatusAppBarLayout
        )
        // Only a landscape tablet with a smallest width of at least 600dp gets 200dp side and 16dp
        // top and bottom padding; elsewhere the layout's own padding stays.
        if (isTablet() && AppUtil.getDeviceOrientation() == ORIENTATION_LANDSCAPE && AppUtil.getSmallestScreenWidth() >= 600) {
            binding.syncConsentStatusContentLayout.setPadding(
                    ViewUtils.dpToPx(200),
                    ViewUtils.dpToPx(16),
                    ViewUtils.dpToPx(200),
                    ViewUtils.dpToPx(16)
            )
        }
        binding.syncConsentStatusToolbar.setNavigationOnClickListener {
            navigateBack()
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement the listener interface, or attaching fails at once with
        // a RuntimeException.
        if (context is SyncConsentStatusFragmentInteractionListener){
            listener = context
        }else{
            throw RuntimeException(context.toString() + " must implement SyncConsentStatusFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }



    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */


    interface SyncConsentStatusFragmentInteractionListener : FragmentInteractionListener {
        fun onSelectConsentStatus(selectedConsent:String)
    }

}
