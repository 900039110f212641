/*
 * Shows a search box over a list of strings passed in through its arguments and lets the user pick
 * one entry, which is reported to the host activity before the fragment pops itself off the back
 * stack. getInstance packs the list, the preselected value and the mode into arguments.
 * onActivityCreated reads them back, wires the SearchView and replays searchQuery into it, which
 * drives onQueryTextChange. getList filters the list and switches between the results list and the
 * empty state. The mode string decides which message and which type tag are used. searchQuery is
 * lateinit, so it must be assigned before onActivityCreated runs setQuery.
 */
package com.zoho.campaigns.viewpresenter.contacts

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.campaigns.R
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.base.TabletDialogFragment
import com.zoho.campaigns.components.LiftingScrollListener
import com.zoho.campaigns.databinding.FragmentSubcriptionCommunicationSearchSelectionBinding
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.isLargeLayout
import com.zoho.campaigns.ktextensions.isTablet
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.util.ViewUtils

class SingleSearchSelectionFragment : TabletDialogFragment() {
    private var _binding: FragmentSubcriptionCommunicationSearchSelectionBinding? = null
    /**
     * Non-null view of the binding, valid only between onCreateView and onDestroyView. Any access
     * outside that window throws.
     */
    private val binding get() = _binding!!
    private var subComListSearchRecyclerView: RecyclerView? = null
    var listener: SubscriptionAndCommunicationInteractionListener? = null
    private lateinit var liftingScrollListener: LiftingScrollListener
    lateinit var searchQuery: String
    /**
     * Lets the first onQueryTextChange call only record the query. Filtering starts with the
     * second call.
     */
    var isFirstTime = true
    var currentList: ArrayList<String> = ArrayList()
    var selectedValue: String? = null
    var searchResult: ArrayList<String> = ArrayList()
    /**
     * "subscription" selects subscription texts and tags. Any other value is treated as
     * communication.
     */
    lateinit var currentFrag: String

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSubcriptionCommunicationSearchSelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        subComListSearchRecyclerView = null
        _binding = null
    }

    /**
     * The host activity must implement the listener interface, otherwise attaching fails at once
     * with a RuntimeException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is SubscriptionAndCommunicationInteractionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement SubscriptionAndCommunicationInteractionListener")
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.subComListSearchEmptyStateView.setProgressVisibility(false)
        initRecyclerView()
        initToolbar()
        // These keys match the ones written by getInstance. requireArguments throws if the
        // fragment was created without arguments.
        currentFrag = requireArguments().getString(CURRENT_FRAG) as String
        currentList = requireArguments().get(LIST) as ArrayList<String>
        selectedValue = requireArguments().getSerializable(SELECTED_KEY) as String?

        val searchView = binding.searchView
        searchView.queryHint = getString(R.string.ui_label_search)
        searchView.setOnQueryTextListener(searchOnQueryTextListener)
        // Expanding first and then setting the query with submit=true makes the SearchView fire
        // onQueryTextChange for the stored query. onQueryTextSubmit then only consumes the event.
        binding.searchView.onActionViewExpanded()
        binding.searchView.setQuery(searchQuery, true)
        // The adapter starts with searchResult, which is empty unless it was filled from outside.
        // It also receives selectedValue, which may be null, so the current choice can be marked.
        binding.subComListSearchRecyclerViewId.adapter = SubscriptionAndCommunicationSearchAdapter(requireContext(), searchResult, subscriptionOrCommunicationCallback, selectedValue)
    }

    override fun setInsets() {
        super.setInsets()
        // Insets are applied only on non-tablet devices: the app bar gets top padding and the
        // container gets bottom padding from the system window insets.
        if (!isTablet()) {
            binding.subComListSelectionCoordinatorLayout.doOnApplyWindowInsets { _, windowInsets, _ ->
                binding.subComSelectionListAppBarLayout.updatePadding(top = windowInsets.systemWindowInsetTop)
                binding.subComListSelectionContainer.updatePadding(bottom = windowInsets.systemWindowInsetBottom)
            }
        }
    }

    private fun initRecyclerView() {
        subComListSearchRecyclerView = binding.subComListSearchRecyclerViewId
        binding.subComListSearchRecyclerViewId.isNestedScrollingEnabled = false
        binding.subComListSearchRecyclerViewId.layoutManager = LinearLayoutManager(context)
        // On large layouts the list gets uneven side padding: 12dp on the left and 20dp on the
        // right.
        if (requireActivity().isLargeLayout()) {
            binding.subComListSearchRecyclerViewId.updatePadding(
                    left = ViewUtils.dpToPx(12),
                    right = ViewUtils.dpToPx(20)
            )
        }
    }

    private fun initToolbar() {
        liftingScrollListener = LiftingScrollListener(binding.subComSelectionListAppBarLayout)
        binding.subComListSearchRecyclerViewId.addOnScrollListener(liftingScrollListener)
        binding.subComListSelectionSearchToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        binding.subComListSelectionSearchToolbar.setNavigationOnClickListener {
            requireActivity().supportFragmentManager.popBackStack()
        }
        // Refresh runs the filter again with the latest searchQuery and pushes the result into the
        // adapter.
        binding.subComListSearchEmptyStateView.setOnRefreshClickListener {
            (binding.subComListSearchRecyclerViewId.adapter as SubscriptionAndCommunicationSearchAdapter).setItems(
                    getList(searchQuery)
            )
        }
    }

    private val searchOnQueryTextListener = object : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String?): Boolean {
            return true
        }

        override fun onQueryTextChange(newText: String?): Boolean {
            searchQuery = newText as String
            if (!isFirstTime) {
                // A blank or whitespace-only query, for example "  ", trims to length 0. It hides
                // both the list and the empty state instead of showing every item.
                if (searchQuery.trim().length > 0) {
                    (binding.subComListSearchRecyclerViewId.adapter as SubscriptionAndCommunicationSearchAdapter).setItems(getList(searchQuery))
                } else {
                    binding.subComListSearchEmptyStateView.gone()
                    binding.subComListSearchRecyclerViewId.gone()
                }
            }
            isFirstTime = false
            return true
        }

    }
    /**
     * Matches entries case-insensitively by substring and keeps their original order, so the query
     * "NEW" matches "Newsletter". As a side effect it shows the empty-state message when nothing
     * matches and shows the list otherwise.
     */
    private fun getList(query: String): ArrayList<String> {
        var list = ArrayList<String>()

        for (key in currentList) {
            if (key.lowercase().contains(query.lowercase())) {
                list.add(key)
            }
        }

        if (list.isEmpty()) {
            binding.subComListSearchRecyclerViewId.gone()
            binding.subComListSearchEmptyStateView.visible()
            // The empty message depends on the mode, just like the type tag sent on selection.
            if (currentFrag == "subscription") {
                binding.subComListSearchEmptyStateView.showEmptyView(getString(R.string.addContacts_no_subscription_available))
            } else {
                binding.subComListSearchEmptyStateView.showEmptyView(getString(R.string.addContacts_no_communication_available))
            }
        } else {
            binding.subComListSearchEmptyStateView.gone()
            binding.subComListSearchRecyclerViewId.visible()
        }
        return list
    }

    /**
     * Sends the chosen string to the host with a type tag taken from currentFrag. It then drops
     * the search focus and pops this fragment off the activity's back stack.
     */
    private val subscriptionOrCommunicationCallback = object : SubscriptionOrCommunicationCallback {
        override fun onSelected(type: String) {
            if (currentFrag == "subscription") {
                listener?.onSingleItemSelectedFromSearch(selectedItem = type, type = "subscription")
            } else {
                listener?.onSingleItemSelectedFromSearch(selectedItem = type, type = "communication")
            }
            binding.searchView.clearFocus()
            requireActivity().supportFragmentManager.popBackStack()
        }
    }

    interface SubscriptionAndCommunicationInteractionListener : FragmentInteractionListener {
        /**
         * The type parameter is generic, but this fragment always passes a String tag, either
         * "subscription" or "communication".
         */
        fun <T> onSingleItemSelectedFromSearch(selectedItem: String, type: T)
    }

    interface SubscriptionOrCommunicationCallback {
        fun onSelected(type: String)
    }

    companion object {
        const val LIST = "list"
        const val SELECTED_KEY = "selected_key"
        const val CURRENT_FRAG = "current_frag"
        const val TAG =
                "subscription_communication_search_selection_fragment"

        /**
         * selectedType may be null. It is stored as a Serializable and read back with
         * getSerializable as a nullable String.
         */
        fun getInstance(selectedList: ArrayList<String>, selectedType: String?, currentFrag: String): SingleSearchSelectionFragment {
            return SingleSearchSelectionFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(SELECTED_KEY, selectedType)
                    putStringArrayList(LIST, selectedList)
                    putString(CURRENT_FRAG, currentFrag)
                }
            }
        }
    }
}
