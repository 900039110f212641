/*
 * Lists the sender addresses passed in through the arguments and lets the user pick one. The pick
 * is written to an activity-scoped SenderAddressSelectionSharedViewModel, so the screen that
 * opened this list can read it after this fragment leaves the back stack. Both choosing an address
 * and pressing back pop the activity's fragment back stack. The fragment therefore needs to have
 * been added to that manager with a back stack entry for either action to return to the previous
 * screen.
 */
package com.zoho.campaigns.viewpresenter.campaign.createcampaign.compose

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseFragment
import com.zoho.campaigns.databinding.FragmentSenderAddressListBinding
import com.zoho.campaigns.domain.campaign.model.SenderAddress
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.viewmodel.SenderAddressSelectionSharedViewModel

class SenderAddressListFragment : BaseFragment() {

    companion object {
        const val TAG = "SENDER_ADDRESS_LIST_FRAGMENT"

        fun newInstance(
            senderAddressList: List<SenderAddress>?,
            selectedSenderAddress: SenderAddress?
        ): SenderAddressListFragment {
            val senderAddressListFragment = SenderAddressListFragment()
            val bundle = Bundle()
            // The list is copied into an ArrayList; a null list is stored as null.
            bundle.putParcelableArrayList("sender_address_list",
                senderAddressList?.let { java.util.ArrayList<Parcelable>(it) }
            )
            bundle.putParcelable("selected_sender_address", selectedSenderAddress)
            senderAddressListFragment.arguments = bundle
            return senderAddressListFragment
        }
    }

    private var _binding: FragmentSenderAddressListBinding? = null
    private val binding get() = _binding!!

    private var senderAddressList: ArrayList<SenderAddress>? = null
    private var selectedSenderAddress: SenderAddress? = null

    /**
     * Scoped to the activity, so it outlives this fragment and is shared with other fragments of
     * the same activity.
     */
    private val senderAddressSelectionSharedViewModel by activityViewModels<SenderAddressSelectionSharedViewModel>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments both fields stay null, and onViewCreated then shows no list.
        arguments?.let {
            selectedSenderAddress =
                it.getParcelable("selected_sender_address")
            senderAddressList =
                it.getParcelableArrayList<SenderAddress>("sender_address_list")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSenderAddressListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Tied to this fragment as LifecycleOwner, so the callback is active only while the
        // fragment is at least started. It is removed when the fragment is destroyed, so it does
        // not intercept back presses afterwards.
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()

        // A null list leaves the RecyclerView without a layout manager or adapter, so the screen
        // stays empty.
        senderAddressList?.let {
            binding.senderAddressListRecyclerView.layoutManager = LinearLayoutManager(requireContext())

            binding.senderAddressListRecyclerView.adapter = SenderAddressListRecyclerViewAdapter(
                requireContext(),
                it,
                selectedSenderAddress?.emailAddress,
                object :
                    SenderAddressListRecyclerViewAdapter.OnSenderAddressSelectedListener {
                    override fun onSenderAddressSelected(senderAddress: SenderAddress) {
                        // The value is set before the pop, so the shared LiveData already holds
                        // the new address when the previous screen resumes.
                        senderAddressSelectionSharedViewModel.selectedSenderAddressLiveData.value =
                            senderAddress
                        navigateBack()
                    }
                })
        }


    }

    private fun setupToolbar() {
        (requireActivity() as AppCompatActivity).supportActionBar?.apply {
            title = getString(R.string.campaign_create_from)
        }
    }

    private fun navigateBack() {
        // Uses the activity's manager rather than this fragment's parent manager, so it removes
        // whatever entry is on top of the activity-level back stack.
        requireActivity().supportFragmentManager.popBackStack()
    }


    /**
     * Created when the fragment is constructed, so it already exists when onAttach registers it.
     * Passing true enables it from the start.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
           navigateBack()
        }
    }

}
