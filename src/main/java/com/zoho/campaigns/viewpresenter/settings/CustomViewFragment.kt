/*
 * Shows a list of CustomViewList entries in a dialog fragment, marks the entry whose id was passed
 * in, and hands the tapped entry back to the host. getInstance stores the list and the selected id
 * in the fragment arguments. onViewCreated reads both back and builds the adapter with
 * customViewCallBack. onAttach requires the host context to implement
 * CustomViewListInteractionListener. A tap pops the activity's back stack and then reports the
 * entry to that listener.
 */
package com.zoho.campaigns.viewpresenter.settings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.campaigns.base.BaseDialogFragment
import com.zoho.campaigns.components.LiftingScrollListener
import com.zoho.campaigns.databinding.FragmentCustomViewBinding
import com.zoho.campaigns.domain.synccrm.model.CustomViewList
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.viewpresenter.synccrm.syncsetup.CustomViewRecyclerViewAdapter

class CustomViewFragment : BaseDialogFragment() {

    companion object {

        const val TAG = "Custom_View_Fragment"
        const val CUSTOM_VIEW_LIST = "custom_view_list"
        const val SELECTED_CUSTOM_VIEW_ID = "selectedCustomViewId"

        /**
         * Packs both values into the arguments Bundle, the only place onViewCreated reads them
         * from, so this factory is the intended way to create the fragment.
         */
        fun getInstance(customViewList: ArrayList<CustomViewList>, selectedCustomViewId : String): CustomViewFragment {
            val fragment = CustomViewFragment()
            val args = Bundle()

            args.putParcelableArrayList(CUSTOM_VIEW_LIST, customViewList)
            args.putString(SELECTED_CUSTOM_VIEW_ID,selectedCustomViewId)

            fragment.arguments = args
            return fragment
        }
    }


    private var _binding: FragmentCustomViewBinding? = null
    /**
     * Throws NullPointerException if used before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    /**
     * Assigned in onAttach, which throws if the host does not implement the interface, so the
     * click callback can rely on it once the fragment is attached.
     */
    private lateinit var customViewListInteractionListener : CustomViewListInteractionListener

    private lateinit var customViewListData : List<CustomViewList>
    private lateinit var customViewListRecyclerView : RecyclerView

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is CustomViewListInteractionListener) {
            customViewListInteractionListener = context
        } else {
            throw RuntimeException("$context must implement CustomViewListInteractionListener")
        }
    }

    /**
     * The adapter calls this when an entry is tapped.
     */
    private val customViewCallBack = object : CustomViewRecyclerViewAdapter.CustomViewRecyclerViewAdapterCallback{
        override fun onCustomViewListItemClicked(customViewList: CustomViewList) {
            // popBackStack only queues the pop, so the listener below is still called while this
            // fragment is attached.
            requireActivity().supportFragmentManager.popBackStack()
            customViewListInteractionListener.selectedCustomView(customViewList)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCustomViewBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.customViewToolbar.setNavigationOnClickListener {
            navigateBack()
        }

        // requireArguments throws IllegalStateException if no arguments were set, and the !!
        // throws if either key is missing.
        customViewListData  = requireArguments().getParcelableArrayList(CUSTOM_VIEW_LIST)!!
        val selectedCustomViewId = requireArguments().getString(SELECTED_CUSTOM_VIEW_ID)!!

        // Must run before the lines below, because it assigns customViewListRecyclerView and sets
        // the layout manager they depend on.
        initRecyclerView()
        // initRecyclerView has just hidden the list with gone(), so this call makes it visible
        // again.
        binding.customViewListRecyclerViewId.visible()
        customViewListRecyclerView.isNestedScrollingEnabled = false

        customViewListRecyclerView.adapter =
            CustomViewRecyclerViewAdapter(requireContext(),customViewListData,selectedCustomViewId,customViewCallBack)

        // Ties the app bar to the list's scroll position through LiftingScrollListener.
        customViewListRecyclerView.addOnScrollListener(LiftingScrollListener(binding.customViewAppBarLayout, true))

    }

    /**
     * Replaces the app bar's top padding with the top system inset and the list's bottom padding
     * with the bottom inset, keeping the other sides. For example, a top inset of 63 px gives the
     * app bar a top padding of exactly 63. Repeated inset passes therefore do not add up.
     */
    override fun setInsets() {
        super.setInsets()
        binding.root.doOnApplyWindowInsets { view, windowInsets, initialPadding ->
            binding.customViewAppBarLayout.setPadding(
                binding.customViewAppBarLayout.paddingLeft,
                windowInsets.systemWindowInsetTop,
                binding.customViewAppBarLayout.paddingRight,
                binding.customViewAppBarLayout.paddingBottom
            )
            binding.customViewListRecyclerViewId.setPadding(
                binding.customViewListRecyclerViewId.paddingLeft,
                binding.customViewListRecyclerViewId.paddingTop,
                binding.customViewListRecyclerViewId.paddingRight,
                windowInsets.systemWindowInsetBottom
            )
        }
    }

    /**
     * Reads binding, so it may only be called after onCreateView.
     */
    private fun initRecyclerView() {
        customViewListRecyclerView = binding.customViewListRecyclerViewId
        customViewListRecyclerView.isNestedScrollingEnabled = false

        customViewListRecyclerView.gone()
        customViewListRecyclerView.layoutManager = LinearLayoutManager(requireContext())
    }

    /**
     * The host context must implement this; onAttach enforces it.
     */
    interface CustomViewListInteractionListener{
        fun selectedCustomView(customViewList : CustomViewList)
    }
}
