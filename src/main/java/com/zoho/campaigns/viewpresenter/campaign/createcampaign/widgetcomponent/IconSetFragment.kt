/*
 * Shows the available icon sets in a dialog fragment and reports the one the user taps.
 * newInstance stores the currently selected id in the arguments, onCreate reads it back, and
 * onActivityCreated passes it to IconSetRecyclerViewAdapter so the matching row appears checked. A
 * row tap goes through the adapter's callback to Listener.onIconSetSelected on the parent fragment
 * or host. The selection callback only forwards the id, while the toolbar's navigation icon calls
 * navigateBack.
 */
package com.zoho.campaigns.viewpresenter.campaign.createcampaign.widgetcomponent

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.updatePadding
import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseDialogFragment
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.components.CustomDividerItemDecoration
import com.zoho.campaigns.databinding.FragmentIconSetBinding
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets
import com.zoho.campaigns.util.ViewUtils

class IconSetFragment : BaseDialogFragment() {

    private var _binding: FragmentIconSetBinding? = null
    private val binding get() = _binding!!

    private var listener: Listener? = null
    /**
     * Stays null when there are no arguments, so no row is checked. If the arguments lack the key,
     * getInt gives 0, which matches no row because ids start at 1.
     */
    private var currentIconSetId: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            currentIconSetId = getInt(CURRENT_ICON_SET_ID)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentIconSetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener {
            // Back navigation reports nothing to the listener.
            navigateBack()
        }
    }

    override fun setInsets() {
        super.setInsets()
        binding.root.doOnApplyWindowInsets { windowInsets ->
            binding.appBarLayout.updatePadding(top = windowInsets.systemWindowInsetTop)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment, if any, receives the selection; otherwise the host context does
        listener = (parentFragment ?: context) as Listener
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.recyclerView.apply {
            // The same adapter serves as the list adapter and as the divider callback, so it
            // decides which rows get a divider.
            val adapter = IconSetRecyclerViewAdapter(requireContext(), currentIconSetId) { iconSetId ->
                listener?.onIconSetSelected(iconSetId)
            }
            addItemDecoration(CustomDividerItemDecoration.Builder().apply {
                    // The divider is 1dp thick, converted to pixels, and colored with
                    // appDividerColor.
                    setDividerHeight(ViewUtils.dpToPx(1f))
                    setDividerColor(ContextCompat.getColor(context, R.color.appDividerColor))
                    setCustomDividerCallback(adapter)
                }.build())
            this.adapter = adapter
        }
    }

    interface Listener: FragmentInteractionListener {
        fun onIconSetSelected(iconSetId: Int)
    }

    companion object {

        /**
         * Bundle key shared by newInstance, which writes it, and onCreate, which reads it.
         */
        const val CURRENT_ICON_SET_ID = "current_icon_set_id"

        fun newInstance(currentIconSetId: Int) =
            IconSetFragment().apply {
                arguments = Bundle().apply {
                    putInt(CURRENT_ICON_SET_ID, currentIconSetId)
                }
            }
    }
}
