/*
 * A dialog fragment that shows a list of sender addresses and reports the one the user taps.
 * newInstance packs the list and the current choice into the argument bundle, and onCreate reads
 * them back into fields before any view exists. onViewCreated then builds the RecyclerView with
 * SenderAddressListRecyclerViewAdapter, which marks the current choice by email address. A tap
 * writes the chosen address to a LiveData in a view model scoped to the activity, then calls
 * navigateBack. Other components of the same activity that observe that LiveData receive the
 * choice.
 */
package com.zoho.campaigns.viewpresenter.campaign.createcampaign.compose

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsets
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseDialogFragment
import com.zoho.campaigns.databinding.FragmentSenderAddressListV2Binding
import com.zoho.campaigns.domain.campaign.model.SenderAddress
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.viewmodel.SenderAddressSelectionSharedViewModel

class SenderAddressListFragmentV2 : BaseDialogFragment() {

    /**
     * Set in onCreateView; the binding getter below throws if read while this is null, so views
     * may only be reached after inflation.
     */
    private var _binding: FragmentSenderAddressListV2Binding? = null
    private val binding get() = _binding!!
    /**
     * Both fields are filled from the arguments in onCreate and stay null if no arguments were
     * set.
     */
    private var senderAddressList: ArrayList<SenderAddress>? = null
    private var selectedSenderAddress: SenderAddress? = null
    /**
     * activityViewModels returns the instance scoped to the host activity, so every fragment of
     * that activity shares the same selection LiveData.
     */
    private val senderAddressSelectionSharedViewModel:
            SenderAddressSelectionSharedViewModel by activityViewModels()

    companion object {

        const val TAG = "SENDER_ADDRESS_LIST_FRAGMENT"

        fun newInstance(
            senderAddressList: List<SenderAddress>,
            selectedSenderAddress: SenderAddress?
        ): SenderAddressListFragmentV2 {
            return SenderAddressListFragmentV2().apply {
                val args = Bundle().apply {
                    // These keys must match the ones read in onCreate.
                    putParcelableArrayList("sender_address_list", senderAddressList as ArrayList<SenderAddress>)
                    // A null selection is stored as null and read back as null, so no row is
                    // marked.
                    putParcelable("selected_sender_address", selectedSenderAddress)
                }
                arguments = args
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments both fields stay null, and onViewCreated then attaches no adapter.
        arguments?.let {
            selectedSenderAddress = it.getParcelable("selected_sender_address")
            senderAddressList = it.getParcelableArrayList("sender_address_list")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSenderAddressListV2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)
        // Removes the dialog's title area; it has to be requested before the dialog's content is
        // set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun setInsets() {
        super.setInsets()
        // Replaces only the app bar's top padding with the top system-bar inset, keeping the other
        // sides, so the toolbar sits below the status bar; for example a 24 px status bar gives a
        // top padding of 24 px. API 30 and above use getInsets(systemBars()), older versions use
        // systemWindowInsetTop.
        binding.appBarLayout.doOnApplyWindowInsets { windowInsets ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val insets = windowInsets.getInsets(WindowInsets.Type.systemBars())
                binding.appBarLayout.setPadding(
                    binding.appBarLayout.paddingLeft,
                    insets.top,
                    binding.appBarLayout.paddingRight,
                    binding.appBarLayout.paddingBottom
                )
            } else {
                binding.appBarLayout.setPadding(
                    binding.appBarLayout.paddingLeft,
                    windowInsets.systemWindowInsetTop,
                    binding.appBarLayout.paddingRight,
                    binding.appBarLayout.paddingBottom
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.senderAddressListToolbar.setNavigationOnClickListener {
        }
        setupToolbar()
        // If the list is null the RecyclerView gets no adapter and stays empty.
        senderAddressList?.let { nonNullSenderAddressList ->
            binding.senderAddressListRecyclerView.apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = SenderAddressListRecyclerViewAdapter(
                    requireContext(),
                    nonNullSenderAddressList,
                    selectedSenderAddress?.emailAddress,
                    object: SenderAddressListRecyclerViewAdapter.OnSenderAddressSelectedListener {

                        override fun onSenderAddressSelected(senderAddress: SenderAddress) {
                            // The value is set before navigateBack runs, so the choice is already
                            // in the shared LiveData when this dialog goes away.
                            senderAddressSelectionSharedViewModel
                                .selectedSenderAddressLiveData.value = senderAddress
                            navigateBack()
                        }
                    }
                )
            }
        }
    }

    /**
     * Casts the host to AppCompatActivity, so any other host type throws; a null action bar leaves
     * the title unset.
     */
    private fun setupToolbar() = with((requireActivity() as AppCompatActivity).supportActionBar) {
        this?.title = getString(R.string.campaign_create_from)
    }
}
