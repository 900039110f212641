/*
 * Shows a screen with two radio choices for handling converted leads in sync and passes the chosen
 * code, DONT_EXCLUDE or REMOVE_FROM_MAILING_LIST, to the host context through
 * SyncConvertedLeadsFragmentInteractionListener. getInstance stores the current code in the
 * arguments. onActivityCreated installs the radio listener in initEmailExclude before it checks
 * the matching radio, so that check runs the listener too. isAlreadySelected lets this first check
 * report back without closing the screen, while every later pick pops the back stack and then
 * reports. The listener reference is held only between onAttach and onDetach.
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
import com.zoho.campaigns.databinding.FragmentSyncConvertedLeadsBinding
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets
import com.zoho.campaigns.ktextensions.isNullOrEmpty
import com.zoho.campaigns.ktextensions.isTablet
import com.zoho.campaigns.util.AppUtil
import com.zoho.campaigns.util.ViewUtils

class SyncExcludeConvertedLeadsFragment : BaseDialogFragment(){

    private var _binding: FragmentSyncConvertedLeadsBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!
    private var listener: SyncConvertedLeadsFragmentInteractionListener? = null
    /**
     * True only until the first radio change, whose pop it suppresses; cleared in
     * onActivityCreated when no code was passed.
     */
    var isAlreadySelected: Boolean = true
    lateinit var inflater: LayoutInflater

    companion object{
        const val TAG = "Sync_Exclude_Converted_Leads_Fragment"
        const val DONT_EXCLUDE = "0"
        const val REMOVE_FROM_MAILING_LIST = "1"
        const val SELECTED_CONVERTED_LEADS = "selected_Converted_Leads"

        /**
         * The code is stored unchanged under SELECTED_CONVERTED_LEADS and read back in
         * onActivityCreated.
         */
        fun getInstance(selectedConvertedLeads:String):SyncExcludeConvertedLeadsFragment{
            val syncConvertedLeadsFragment = SyncExcludeConvertedLeadsFragment()
            val bundle = Bundle()
            bundle.putString(SELECTED_CONVERTED_LEADS,selectedConvertedLeads)
            syncConvertedLeadsFragment.arguments = bundle
            return syncConvertedLeadsFragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?): View? {
        this.inflater = inflater
        _binding = FragmentSyncConvertedLeadsBinding.inflate(inflater, container, false)
        return binding.root
    }



    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initToolbar()
        initEmailExclude()
        // arguments!! throws if the fragment was made without a Bundle; getInstance always sets
        // one.
        val selectedConvertedLeadsStatus:String? = arguments!!.getString(SELECTED_CONVERTED_LEADS)
        // This isNullOrEmpty is the one imported from ktextensions.
        if (selectedConvertedLeadsStatus.isNullOrEmpty()){
            isAlreadySelected = false
        }
        // Checking a radio here fires the listener set in initEmailExclude; with the flag still
        // true it reports the same code back without popping. A code matching neither constant
        // checks nothing and keeps the flag true, so the first user pick does not pop either.
        when(selectedConvertedLeadsStatus){
            DONT_EXCLUDE -> binding.dontConvertedRadioButton.isChecked = true
            REMOVE_FROM_MAILING_LIST -> binding.removeFromMailingListRadioButton.isChecked = true
        }
    }

    override fun setInsets() {
        super.setInsets()
        // Unlike the root-based variant, the inset callback is attached to the content layout, but
        // it still pads the app bar top and the content bottom with the system insets.
        binding.syncConvertedLeadsContentLayout.doOnApplyWindowInsets { _, windowInset, _ ->
            binding.syncConvertedLeadsAppBarLayout.updatePadding(top = windowInset.systemWindowInsetTop)
            binding.syncConvertedLeadsContentLayout.updatePadding(bottom = windowInset.systemWindowInsetBottom)
        }
    }

    private fun initToolbar() {
        binding.syncConvertedLeadsLiftingNestedScrollView.attachAppBarLayout(
            binding.syncConvertedLeadsAppBarLayout
        )
        // Adds 200dp side and 16dp top and bottom padding only on a landscape tablet whose
        // smallest width is at least 600dp.
        if (isTablet() && AppUtil.getDeviceOrientation() == ORIENTATION_LANDSCAPE && AppUtil.getSmallestScreenWidth() >= 600) {
            binding.syncConvertedLeadsContentLayout.setPadding(
                ViewUtils.dpToPx(200),
                ViewUtils.dpToPx(16),
                ViewUtils.dpToPx(200),
                ViewUtils.dpToPx(16)
            )
        }
        // The toolbar's back arrow pops the back stack directly, without reporting any selection.
        binding.syncConvertedLeadsToolbar.setNavigationOnClickListener {
            requireActivity().supportFragmentManager.popBackStack()
        }
    }



    fun initEmailExclude() {

        // i is the id of the newly checked radio. popBackStack is queued rather than run at once,
        // so the listener call below still happens in this callback.
        binding.syncConvertedLeadsRadioGroup.setOnCheckedChangeListener { _, i ->
            if (!isAlreadySelected){
                requireActivity().supportFragmentManager.popBackStack()
            }
            isAlreadySelected = false
            when(i){
                R.id.dontConvertedRadioButton ->{
                    listener?.onSelectedConvertedLeads(DONT_EXCLUDE)
                }
                R.id.removeFromMailingListRadioButton->{
                    listener?.onSelectedConvertedLeads(REMOVE_FROM_MAILING_LIST)
                }
            }
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement the listener interface, or attaching throws a
        // RuntimeException at once.
        if (context is SyncConvertedLeadsFragmentInteractionListener){
            listener = context
        }else{
            throw RuntimeException(context.toString() + " must implement SyncConvertedLeadsFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so that radio changes after detach notify nobody, since every call goes through
        // listener?.
        listener = null
    }

    interface SyncConvertedLeadsFragmentInteractionListener:FragmentInteractionListener{
        fun onSelectedConvertedLeads(selectedLeads:String)
    }
}
