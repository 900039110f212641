/*
 * Shows a fixed list of library names in a vertical RecyclerView and passes a tapped name to the
 * hosting activity. onAttach checks that the host implements
 * LicenceFileListFragmentInteractionListener, and onDetach clears it, so taps and back clicks
 * after detach do nothing. onActivityCreated sets up the toolbar, fills licenceFile and configures
 * the RecyclerView, then attaches an adapter that reads that same list. A tap goes from the
 * adapter's row listener through licenseCallBack to the host's onMailingListItemClicked.
 */
package com.zoho.campaigns.viewpresenter.settings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseFragment
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.databinding.FragmentLicenseListBinding

class LicenseFileListFragment: BaseFragment() {

    companion object{
        const val TAG = "LICENCE_FILE_LIST_FRAGMENT"

        fun getInstance(): LicenseFileListFragment {
            return LicenseFileListFragment()
        }
    }

    private lateinit var binding:FragmentLicenseListBinding

    private var listener: LicenceFileListFragmentInteractionListener? = null

    /**
     * Holds the names in display order. The adapter gets this same list object, and each name is
     * also the row's click tag, so it reaches the listener with its case unchanged.
     */
    private var licenceFile = mutableListOf<String>()

    private lateinit var licenceRecyclerView: RecyclerView

    /**
     * Connects the adapter's callback to the host listener. The null-safe call drops any tap that
     * arrives after onDetach.
     */
    private val licenseCallBack = object: LicenceListRecyclerViewAdapterCallback{
        override fun onLicenseListItemClicked(licenseFileName: String) {
            listener?.onMailingListItemClicked(licenseFileName)
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentLicenseListBinding.inflate(layoutInflater,container,false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initToolbar()
        initialiazeAllLicences()
        initRecyclerView()
        licenceRecyclerView.isNestedScrollingEnabled = false
        // context!! throws if the fragment is not attached. onActivityCreated runs only while it
        // is attached.
        licenceRecyclerView.adapter = LicenseRecyclerViewAdapter(context!!,licenceFile,licenseCallBack)
    }

    private fun initToolbar(){
        binding.toolbar.run {
            setNavigationIcon(R.drawable.ic_arrow_back_24dp)
            setNavigationOnClickListener { listener?.onNavigationIconClicked() }
        }
    }

    /**
     * The order of the adds is the row order. If a name is passed to LicenseFileViewFragment, it
     * becomes an asset name: "MPAndroidChart" becomes mpandroidchart.txt.
     */
    private fun initialiazeAllLicences(){
        licenceFile.add("Otto")
        licenceFile.add("EventBus")
        licenceFile.add("Rootbeer")
        licenceFile.add("Anko")
        licenceFile.add("MPAndroidChart")
        licenceFile.add("ShimmerLayout")
        licenceFile.add("Glide")
    }

    private fun initRecyclerView(){
        licenceRecyclerView = binding.licenceRecyclerViewId
        licenceRecyclerView.isNestedScrollingEnabled = false
        licenceRecyclerView.layoutManager = LinearLayoutManager(context)
        // The list does not change after setup, so item updates never need the RecyclerView to
        // resize.
        licenceRecyclerView.setHasFixedSize(true)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Failing here, at attach time, exposes a host without the interface at once rather than
        // at its first tap.
        if (context is LicenceFileListFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement LicenceFileListFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    interface LicenceFileListFragmentInteractionListener : FragmentInteractionListener {
        /**
         * Receives the name exactly as displayed. The parameter is nullable, but the callback in
         * this fragment always passes a non-null String.
         */
        fun onMailingListItemClicked(fileName: String?)
    }

    interface LicenceListRecyclerViewAdapterCallback{
        fun onLicenseListItemClicked(licenceFileName: String)
    }
}
