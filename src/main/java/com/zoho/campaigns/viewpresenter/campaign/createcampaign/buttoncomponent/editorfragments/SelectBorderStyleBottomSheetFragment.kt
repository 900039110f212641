/*
 * Shows a bottom sheet that lists CSS border style names, marks the current one and reports the
 * user's pick. The fragment must be built with newInstance, which stores the current style in the
 * arguments. onCreate copies that argument into selectedBorderStyle, and onActivityCreated hands
 * it to the list adapter. A pick is posted as an OnBorderStyleSelectedEvent on the default
 * EventBus, and the sheet then closes.
 */
package com.zoho.campaigns.viewpresenter.campaign.createcampaign.buttoncomponent.editorfragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.zoho.campaigns.components.RoundedBottomSheetDialogFragment
import com.zoho.campaigns.databinding.FragmentSelectBorderStyleBottomSheetBinding
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.events.OnBorderStyleSelectedEvent

import org.greenrobot.eventbus.EventBus

class SelectBorderStyleBottomSheetFragment : RoundedBottomSheetDialogFragment() {

    private var _binding: FragmentSelectBorderStyleBottomSheetBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    /**
     * Passed unchanged to the adapter as the choices to offer.
     */
    val borderStyleArray: Array<String> = arrayOf("dashed", "dotted",
            "double", "groove", "solid", "ridge")

    companion object {

        private const val SELECTED_BORDER_STYLE = "selected_border_style"

        fun newInstance(selectedBorderStyle: String): SelectBorderStyleBottomSheetFragment {
            val fragment = SelectBorderStyleBottomSheetFragment()
            val args = Bundle()
            args.putString(SELECTED_BORDER_STYLE, selectedBorderStyle)
            fragment.arguments = args
            return fragment
        }

    }

    /**
     * Stays uninitialised if the arguments lack the key, and then onActivityCreated throws when it
     * reads it, so the fragment must come from newInstance.
     */
    private lateinit var selectedBorderStyle: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getString(SELECTED_BORDER_STYLE)?.let { selectedBorderStyle = it }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSelectBorderStyleBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        with(binding.borderStyleRecyclerView) {
            adapter = BorderStyleRecyclerViewAdapter(
                context = requireContext(),
                borderStyleArray = borderStyleArray,
                selectedBorderStyle = selectedBorderStyle,
                onBorderStyleSelectedListener = object : BorderStyleRecyclerViewAdapter.OnBorderStyleSelectedListener {
                    // Posts first and dismisses after, via also, so listeners get the event even
                    // though the sheet goes away.
                    override fun onBorderStyleSelected(borderStyle: String) = EventBus.getDefault().post(OnBorderStyleSelectedEvent(borderStyle)).also { dismiss() }
                })
        }
    }

}
