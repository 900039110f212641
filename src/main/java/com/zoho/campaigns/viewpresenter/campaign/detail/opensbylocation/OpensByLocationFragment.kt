/*
 * Shows a screen of location names with their open counts, titled for either a mailing list or a
 * campaign. newInstance puts the list and module into plain fields. onActivityCreated copies them
 * into a ViewModel, and the adapter and toolbar then read from that ViewModel rather than from the
 * fields. The host must implement the listener interface when the fragment attaches. The binding
 * exists only from onCreateView onward, so setInsets and the init methods depend on that order.
 */
package com.zoho.campaigns.viewpresenter.campaign.detail.opensbylocation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseDialogFragment
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.base.Module
import com.zoho.campaigns.databinding.FragmentOpenByLocationsBinding
import com.zoho.campaigns.domain.campaign.model.OpensByLocation
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets
import com.zoho.campaigns.ktextensions.isTablet

class OpensByLocationFragment  :  BaseDialogFragment(){
    companion object {
        const val TAG = "OPENS_BY_LOCATION_FRAGMENT"

        /**
         * Values are set on fields, not put in an arguments bundle. A fragment recreated by the
         * system therefore starts with both null and relies on whatever the ViewModel still holds.
         */
        fun newInstance(openByLocationList : ArrayList<OpensByLocation>,module: Module) : OpensByLocationFragment{
            val openByLocationListFragment = OpensByLocationFragment()
            openByLocationListFragment.openByLocationList = openByLocationList
            openByLocationListFragment.module = module
            return openByLocationListFragment
        }

    }

    private var _binding: FragmentOpenByLocationsBinding?=null;
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!;
    private var openByLocationList : ArrayList<OpensByLocation>? = null
    private var module : Module? = null
    private lateinit var opensByLocationViewModel : OpensByLocationViewModel
    private var openByLocationListInteractionListener : OpenByLocationListInteractionListener? =  null

    interface OpenByLocationListInteractionListener : FragmentInteractionListener{

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Failing here makes a host without the interface crash on attach rather than at a later
        // use of the listener.
        if(context is OpenByLocationListInteractionListener){
            openByLocationListInteractionListener = context
        }
        else{
            throw RuntimeException("${context.toString()} must implement OpenByLocationListInteractionListener")
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentOpenByLocationsBinding.inflate(inflater,container,false);
        return binding.root;
    }
    override fun setInsets() {
        super.setInsets()
        // Only non-tablets get inset handling. The top system inset becomes the app bar's top
        // padding and the bottom inset becomes the list's bottom padding, and the other sides keep
        // their padding. For example, a 24px top inset gives the app bar 24px of top padding.
        if(!isTablet()){
            binding.opensByLocationAppBarLayout.doOnApplyWindowInsets { _, windowInsets, _ ->
                with(binding){
                    opensByLocationAppBarLayout.setPadding(opensByLocationAppBarLayout.paddingLeft, windowInsets.systemWindowInsetTop,
                        opensByLocationAppBarLayout.paddingRight, opensByLocationAppBarLayout.paddingBottom)
                    opensByLocationRecyclerView.setPadding(opensByLocationRecyclerView.paddingLeft,
                        opensByLocationRecyclerView.paddingTop, opensByLocationRecyclerView.paddingRight,windowInsets.systemWindowInsetBottom)
                }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        opensByLocationViewModel = ViewModelProvider(this).get(OpensByLocationViewModel::class.java)
        // ViewModel values are overwritten only when this instance was given them, so a recreated
        // fragment with null fields keeps the previous values. An empty list is skipped too, which
        // leaves the ViewModel's current list in place.
        module?.let {
            opensByLocationViewModel.currentModule = module
        }
        openByLocationList?.let{
            if(it.isNotEmpty())
                opensByLocationViewModel.openByLocationList = openByLocationList as ArrayList<OpensByLocation>
        }

        // Both init steps read the ViewModel, so they must run after it is filled.
        initViews()
        initToolbar()

    }

    private fun initViews() {
        binding.opensByLocationRecyclerView.layoutManager = LinearLayoutManager(context)
        // The adapter gets the ViewModel's list itself, so it shows whatever that list holds.
        binding.opensByLocationRecyclerView.adapter = OpensByLocationRecyclerViewAdapter(requireContext(),opensByLocationViewModel.openByLocationList)
    }

    private fun initToolbar() {
        // Any module other than MAILING_LIST, including null, gets the campaign title.
        binding.opensByLocationToolbar.title =  if(opensByLocationViewModel.currentModule == Module.MAILING_LIST) getString(
            R.string.mailing_list_detail_responseview_contacts_location) else getString(R.string.campaign_detailsview_report_label_opensbylocation)
        binding.opensByLocationToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        binding.opensByLocationToolbar.setNavigationOnClickListener { navigateBack() }
    }

}
