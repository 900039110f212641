/*
 * Presents merge tag groups in a dialog, limited to the categories given in the arguments.
 * onCreate reads the arguments and onViewCreated builds the list and its adapter.
 * onActivityCreated then gets MergeTagsViewModel, observes its groups LiveData and asks for the
 * groups. A successful result fades the list in and feeds it to the adapter. A tapped row passes
 * its key, display name and the invokedFrom tag to the host, which must implement Listener.
 */
package com.zoho.campaigns.viewpresenter.mergetags

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.TransitionManager
import com.google.android.material.transition.MaterialFadeThrough
import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseDialogFragment
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.components.CustomDividerItemDecoration
import com.zoho.campaigns.components.LiftingScrollListener
import com.zoho.campaigns.databinding.FragmentMergeTagGroupsBinding
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.util.ViewUtils
import com.zoho.campaigns.viewpresenter.DataState

class MergeTagGroupsFragment : BaseDialogFragment(){

    companion object {
        private const val ALLOWED_CATEGORIES = "allowed_categories"
        /**
         * When invokedFrom is omitted it defaults to "from_clone", and onCreate falls back to the
         * same value.
         */
        fun newInstance(allowedCategories: Array<String>, invokedFrom: String = "from_clone") = MergeTagGroupsFragment().apply {
            arguments = Bundle().also { bundle ->
                bundle.putStringArray(ALLOWED_CATEGORIES, allowedCategories)
                bundle.putString("invoked_from", invokedFrom)
            }
        }
    }

    private var _binding: FragmentMergeTagGroupsBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding
        get() = _binding!!

    /**
     * Set only when the arguments carry the array, so building the fragment through newInstance is
     * required before onActivityCreated reads it.
     */
    private lateinit var allowedCategories: Array<String>


    private lateinit var mergeTagGroupRecyclerViewAdapter: MergeTagGroupRecyclerViewAdapter

    private lateinit var viewModel: MergeTagsViewModel

    private var listener: Listener? = null

    interface Listener: FragmentInteractionListener{
        fun onMergeTagGroupSelected(selectedGroup: String, displayName: String?, invokedFrom: String)
    }

    private lateinit var invokedFrom: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getStringArray(ALLOWED_CATEGORIES)?.let {
            allowedCategories = it
        }
        // requireArguments throws when the fragment has no arguments bundle.
        invokedFrom = requireArguments().getString("invoked_from") ?: "from_clone"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentMergeTagGroupsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back navigation is left to the host.
        binding.toolbar.setNavigationOnClickListener {
            listener?.onNavigationIconClicked()
        }

        with(binding){
            recyclerView.addOnScrollListener(LiftingScrollListener(appBarLayout))
            recyclerView.layoutManager = LinearLayoutManager(requireContext())


            // The adapter starts with an empty list; groups arrive later through
            // updateMergeTagGroups. The click lambda reads invokedFrom at tap time.
            mergeTagGroupRecyclerViewAdapter = MergeTagGroupRecyclerViewAdapter(
                requireContext(),
                ArrayList()
            ){ selectedGroup, displayName ->
                listener?.onMergeTagGroupSelected(selectedGroup, displayName, invokedFrom)
            }

            recyclerView.addItemDecoration(run {
                val customDividerItemDecorationBuilder = CustomDividerItemDecoration.Builder()
                // The divider is 1dp, converted to pixels, with 16dp insets on both sides.
                customDividerItemDecorationBuilder.setDividerHeight(ViewUtils.dpToPx(1f))
                customDividerItemDecorationBuilder.setDividerColor(ContextCompat.getColor(requireContext(), R.color.appDividerColorAlternate))
                customDividerItemDecorationBuilder.setPaddingLeft(requireContext().resources.getDimension(R.dimen.dp16))
                customDividerItemDecorationBuilder.setPaddingRight(requireContext().resources.getDimension(R.dimen.dp16))
                // The adapter's hasDivider decides which rows get a divider.
                customDividerItemDecorationBuilder.setCustomDividerCallback(mergeTagGroupRecyclerViewAdapter)
                customDividerItemDecorationBuilder.build()
            })
            recyclerView.adapter = mergeTagGroupRecyclerViewAdapter
        }
    }

    override fun setInsets() {
        super.setInsets()
        binding.root.doOnApplyWindowInsets { _, windowInsetsCompat ->
            with(binding){
                // Only the top padding changes: the status bar inset pushes the app bar contents
                // down, and its other sides keep their padding.
                appBarLayout.setPadding(
                    appBarLayout.paddingLeft,
                    windowInsetsCompat.systemWindowInsetTop,
                    appBarLayout.paddingRight,
                    appBarLayout.paddingBottom
                )

                // The bottom inset lets the last row scroll clear of the navigation bar.
                recyclerView.setPadding(
                    recyclerView.paddingLeft,
                    recyclerView.paddingTop,
                    recyclerView.paddingRight,
                    windowInsetsCompat.systemWindowInsetBottom
                )
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement Listener. Any other context fails at attach with a
        // RuntimeException.
        if(context is Listener){
            listener = context
        } else {
            throw RuntimeException("$context must implement Listener")
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to this fragment, so the view model and its loaded groups survive configuration
        // changes.
        viewModel = ViewModelProvider(this).get(MergeTagsViewModel::class.java)
        // Observing with viewLifecycleOwner stops updates once the view is destroyed. This runs
        // after onViewCreated, so the adapter cast in the observer finds it already set.
        viewModel.mergeTagGroupsLiveData.observe(viewLifecycleOwner, groupListObserver)
        // The request comes after observe is registered, so its result reaches the observer.
        viewModel.getMergeTagGroups(allowedCategories)
    }

    private val groupListObserver = Observer<DataState<List<Pair<String, String>>>> { it ->
        when(it){
            is DataState.Error -> {
                // Groups already shown stay; with none, the failure is shown in the empty state.
                if (it.data.isNullOrEmpty()) {
                    // message is a string resource id; when it is null, nothing is shown.
                    it.message?.let { message -> binding.emptyStateView.showEmptyView(getString(message)) }
                }
            }
            is DataState.Loading -> TODO()
            is DataState.Success -> {
                run {
                    // A success without data leaves the screen as it is; return@Observer exits
                    // only this lambda.
                    if (it.data == null){
                        return@Observer
                    }

                    // The transition starts before the visibility changes, so the swap from empty
                    // state to list fades through.
                    TransitionManager.beginDelayedTransition(binding.frameLayout, MaterialFadeThrough())
                    binding.emptyStateView.gone()
                    binding.recyclerView.visible()
                    (binding.recyclerView.adapter as MergeTagGroupRecyclerViewAdapter)
                        .updateMergeTagGroups(it.data)
                }
            }
        }
    }
}
