/*
 * Shows the merge tags of one category as a list and reports the tag the user taps to the host
 * activity. newInstance stores the category, toolbar title and caller tag as arguments, and
 * onCreate reads them back. onAttach requires the activity to implement Listener. onViewCreated
 * builds the toolbar and the list, and onActivityCreated asks MergeTagsViewModel for the
 * category's tags and observes the result. The observer passes a successful, non-null list to the
 * adapter, and a row tap pops the back stack through MergeTagGroupsFragment before handing the tag
 * and caller tag to the listener.
 */
package com.zoho.campaigns.viewpresenter.mergetags

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.FragmentManager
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
import com.zoho.campaigns.databinding.FragmentMergeTagListBinding
import com.zoho.campaigns.domain.campaign.model.MergeTag
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.util.DebugUtil
import com.zoho.campaigns.util.ViewUtils
import com.zoho.campaigns.viewpresenter.DataState

class MergeTagListFragment : BaseDialogFragment() {

    companion object {

        const val CATEGORY = "category"
        const val CATEGORY_DISPLAY_NAME = "category_display_name"
        /**
         * Key for the caller tag. Its value, one of the FROM_ constants, is passed back unchanged
         * in onMergeTagSelected so the host can tell which flow asked for a tag.
         */
        const val INVOKED_FROM = "invoked_from"

        const val FROM_HREF_CONFIG = "from_href_config"
        const val FROM_CLONE = "from_clone"
        const val FROM_TEXT_EDITOR = "from_text_editor"

        /**
         * invokedFrom defaults to FROM_CLONE, so a caller that leaves it out is reported to the
         * listener as the clone flow.
         */
        fun newInstance(
            category: String,
            categoryDisplayName: String?,
            invokedFrom: String = FROM_CLONE
        ): MergeTagListFragment {
            val mergeTagListFragment = MergeTagListFragment()
            val args = Bundle()
            args.putString(CATEGORY, category)
            args.putString(CATEGORY_DISPLAY_NAME, categoryDisplayName)
            args.putString(INVOKED_FROM, invokedFrom)
            mergeTagListFragment.arguments = args

            return mergeTagListFragment
        }
    }

    /**
     * The host activity must implement this contract; onAttach throws otherwise.
     */
    interface Listener : FragmentInteractionListener {
        fun onMergeTagSelected(mergeTag: MergeTag, invokedFrom: String)
    }

    private lateinit var category: String
    private lateinit var displayName: String
    private lateinit var listener: Listener

    private lateinit var mergeTagRecyclerViewAdapter: MergeTagRecyclerViewAdapter
    private lateinit var viewModel: MergeTagsViewModel
    private lateinit var invokedFrom: String

    /**
     * Set in onCreateView; the binding getter throws if it is read while this is still null.
     */
    private var _binding: FragmentMergeTagListBinding? = null
    private val binding get() = _binding!!

    /**
     * Build through newInstance. A missing display name becomes an empty title; any other missing
     * argument leaves its lateinit field unset, and the first read of that field throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            getString(CATEGORY)?.let { category = it }
            displayName = getString(CATEGORY_DISPLAY_NAME) ?: ""
            getString(INVOKED_FROM)?.let { invokedFrom = it }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMergeTagListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            toolbar.title = displayName
            // The navigation icon only notifies the listener, and the host decides how the screen
            // is closed.
            toolbar.setNavigationOnClickListener { listener.onNavigationIconClicked() }

            recyclerView.addOnScrollListener(LiftingScrollListener(appBarLayout))
            val ctx = requireContext()
            recyclerView.layoutManager = LinearLayoutManager(ctx)
            // The adapter starts empty and is filled only when the observer receives a successful
            // result. Its click block runs here, so it can reach the listener and the caller tag.
            mergeTagRecyclerViewAdapter = MergeTagRecyclerViewAdapter(ctx, mutableListOf()) {
                DebugUtil.logD("LINK INSERT -> merge tag selected -> ${it.description}")
                // Close the merge tag screens before reporting the selection
                requireActivity().supportFragmentManager.popBackStack(
                    MergeTagGroupsFragment::class.java.name,
                    FragmentManager.POP_BACK_STACK_INCLUSIVE
                )
                // popBackStack only schedules the pop, so the listener is called before the
                // fragments are actually removed.
                listener.onMergeTagSelected(it, invokedFrom)
            }

            // Dividers are 1dp tall, use the alternate divider color and are inset 16dp on each
            // side.
            val dividerItemDecoratorBuilder = CustomDividerItemDecoration.Builder()
            dividerItemDecoratorBuilder.setDividerHeight(ViewUtils.dpToPx(1f))
            dividerItemDecoratorBuilder.setDividerColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.appDividerColorAlternate
                )
            )

            with(dividerItemDecoratorBuilder) {
                setPaddingLeft(requireContext().resources.getDimension(R.dimen.dp16))
                setPaddingRight(requireContext().resources.getDimension(R.dimen.dp16))
                // The adapter decides, row by row, whether a divider is drawn.
                setCustomDividerCallback(mergeTagRecyclerViewAdapter)
            }

            recyclerView.addItemDecoration(dividerItemDecoratorBuilder.build())
            recyclerView.adapter = mergeTagRecyclerViewAdapter
        }
    }

    /**
     * The app bar is padded by the top system inset and the list by the bottom one, so the content
     * clears the status and navigation bars.
     */
    override fun setInsets() {
        super.setInsets()
        binding.root.doOnApplyWindowInsets { _, insets ->
            binding.appBarLayout.apply {
                updatePadding(top = insets.systemWindowInsetTop)
            }
            binding.recyclerView.apply {
                updatePadding(bottom = insets.systemWindowInsetBottom)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Checking here means listener is set before any view callback can use it.
        if (context is Listener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement Listener")
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // ViewModelProvider(this) scopes the ViewModel to this fragment. Observing with
        // viewLifecycleOwner stops updates once the view is destroyed. getMergeTags needs
        // category, which onCreate must have set or the lateinit read throws.
        viewModel = ViewModelProvider(this).get(MergeTagsViewModel::class.java)
        viewModel.mergeTagsLiveData.observe(viewLifecycleOwner, mergeTagsObserver)
        viewModel.getMergeTags(category)
    }

    /**
     * This is a property, so it already exists when onActivityCreated registers it.
     */
    private val mergeTagsObserver = Observer<DataState<List<MergeTag>>> {
        when (it) {
            is DataState.Loading -> TODO()
            is DataState.Success -> {
                // A success with null data leaves the screen as it was.
                if (it.data != null) {
                    val fade = MaterialFadeThrough()
                    // Fades the frame from the empty state to the list while the rows are swapped
                    // in.
                    TransitionManager.beginDelayedTransition(binding.frameLayout, fade)
                    binding.emptyStateView.gone()
                    binding.recyclerView.visible()
                    mergeTagRecyclerViewAdapter.updateMergeTags(it.data)
                }
            }
            is DataState.Error -> TODO()
        }
    }
}
