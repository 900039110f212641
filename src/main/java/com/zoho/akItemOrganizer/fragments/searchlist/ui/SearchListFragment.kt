/*
 * Shows a searchable list of module items supplied by the host activity, filters it as the user
 * types, and reports item clicks and back navigation to that activity. onAttach casts the host to
 * SearchListActivityListener, and onCreateView then inflates the binding, loads the activity's
 * list into a fragment-scoped SearchListViewModel the first time only, and wires up the
 * RecyclerView, toolbar and search field. Each text change runs filterList, which swaps the
 * adapter's data and sets LiveData flags. Observers turn those flags into the visibility of the
 * clear icon and the no-result layout. The keyboard is shown on resume and hidden on dragging,
 * item click and back.
 */
package com.zoho.akItemOrganizer.fragments.searchlist.ui

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.cardview.widget.CardView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.zoho.akItemOrganizer.R
import com.zoho.akItemOrganizer.databinding.FragmentSearchListBinding
import com.zoho.akItemOrganizer.fragments.searchlist.SearchListViewModel
import com.zoho.akItemOrganizer.fragments.searchlist.interactions.SearchListActivityListener
import com.zoho.akItemOrganizer.fragments.searchlist.interactions.SearchListToolbarListeners
import com.zoho.akItemOrganizer.fragments.searchlist.interactions.SearchModuleListListeners
import com.zoho.akItemOrganizer.fragments.searchlist.ui.adapters.SearchModuleListAdapter
import com.zoho.akItemOrganizer.modelitems.AllModuleListViewItem
import com.zoho.akItemOrganizer.utils.AKNBUtil
import com.zoho.akItemOrganizer.utils.StatusBarUtils
import com.zoho.akItemOrganizer.utils.ViewUtils

public class SearchListFragment : Fragment()
{
    /**
     * Assigned in onAttach, before onCreateView, so every click callback below can forward to the
     * host through it.
     */
    private lateinit var activityListener : SearchListActivityListener
    private var _binding : FragmentSearchListBinding? = null
    /**
     * Throws once _binding has been cleared in onDestroyView; only use this while a view exists.
     */
    private val binding get() = _binding!!
    private lateinit var searchTextView: EditText
    private lateinit var viewModel : SearchListViewModel
    private lateinit var noResultView : View
    private lateinit var moduleListRecyclerview: RecyclerView
    /**
     * Starts out holding the view model's full list; filterList replaces its mData on every text
     * change.
     */
    private lateinit var moduleListAdapter: SearchModuleListAdapter

    public companion object
    {
        @JvmStatic
        public fun newInstance(activity : FragmentActivity): SearchListFragment
        {
            val fragment = SearchListFragment()
            // Checks only the type of the given activity and does not keep it; onAttach repeats
            // the cast against whatever activity the fragment is actually attached to.
            if(activity !is SearchListActivityListener)
            {
                throw IllegalArgumentException("The activity must implement the AKNBActivityListener interface to use this fragment.")
            }
            return fragment
        }

        @JvmStatic
        fun onToolbarNavBackClick(searchListFragment: SearchListFragment, view: View) {
            searchListFragment.toolbarListener.onSearchNavBackClicked()
        }

        @JvmStatic
        fun onClearTextClick(searchListFragment: SearchListFragment, view: View) {
            searchListFragment.toolbarListener.onClearTextClicked(searchListFragment.searchTextView)
        }

        @JvmStatic
        private fun setClearIconVisible(view: CardView, isVisible: Boolean) {
            // GONE takes the icon out of the layout entirely, whereas INVISIBLE would leave an
            // empty gap.
            if (isVisible) {
                view.visibility = View.VISIBLE
            } else {
                view.visibility = View.GONE
            }
        }

        @JvmStatic
        private fun setNoResultVisible(searchListFragment: SearchListFragment, isVisible: Boolean) {
            if (isVisible) {
                searchListFragment.noResultView.visibility = View.VISIBLE
            } else {
                searchListFragment.noResultView.visibility = View.GONE
            }
        }

        // Pushes the app bar below the status bar by its inset height.
        @JvmStatic
        private fun applyStatusBarInset(
            appBarLayout: View,
            windowInsets: WindowInsetsCompat): WindowInsetsCompat {
            val statusBarInset = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
            val params = appBarLayout.layoutParams as ViewGroup.MarginLayoutParams
            // For example, a status bar inset of 63 px gives the app bar a top margin of 63 px, so
            // it starts just below the status bar.
            params.topMargin = statusBarInset.top
            appBarLayout.layoutParams = params
            // Returning CONSUMED stops these insets from being passed on to the app bar's
            // children, so they do not pad themselves a second time.
            return WindowInsetsCompat.CONSUMED
        }
    }

    private val toolbarListener = object : SearchListToolbarListeners{
        override fun onClearTextClicked(textView: EditText)
        {
            // Clearing the text fires onTextChanged with an empty value, which hides the clear
            // icon and restores the full list through filterList.
            textView.text.clear()
            AKNBUtil.requestFocusAndShowKeyboard(searchTextView, activity)
        }
        override fun onSearchNavBackClicked() {
            AKNBUtil.removeFocusAndHideKeyboard(searchTextView, activity)
            activityListener.onSearchNavBackClicked()
        }
    }

    private val moduleListListener = object : SearchModuleListListeners {
        override fun onSearchModuleItemClick(
            holder: SearchModuleListAdapter.SearchListViewHolder,
            moduleItem: AllModuleListViewItem.ModuleItem,
            position: Int
        )
        {
            AKNBUtil.removeFocusAndHideKeyboard(searchTextView, activity)
            activityListener.onModuleItemClicked(moduleItem)
        }
        // The adapter reads its initial data through this, so it sees the list that initViewModel
        // stored in the view model.
        override fun getModuleList(): ArrayList<AllModuleListViewItem>
        {
            return viewModel.moduleList
        }
    }

    override fun onAttach(context: Context)
    {
        super.onAttach(context)
        // The cast throws ClassCastException if the host does not implement
        // SearchListActivityListener.
        activityListener = activity as SearchListActivityListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?
    {
        _binding = FragmentSearchListBinding.inflate(inflater, container, false)
        val root: View = binding.root

        setStatusBarInsetToAppBarLayout()
        StatusBarUtils.setStatusBarColor(activity, R.color.aknb_search_list_status_bar_color)
        // Scoping the view model to this fragment keeps it alive across configuration changes. The
        // isInitialised flag therefore stops the list from being fetched from the activity again
        // when the view is re-created.
        viewModel = ViewModelProvider(this).get(SearchListViewModel::class.java)
        if(!viewModel.isInitialised)
        {
            initViewModel()
        }

        searchTextView=binding.searchListSearchText
        noResultView=binding.noResultView.noResultsLayout
        moduleListRecyclerview=binding.searchListModuleListRecyclerView
        moduleListAdapter = SearchModuleListAdapter(requireContext(), moduleListListener.getModuleList(), moduleListListener)

        // getDimension returns pixels as a float, and toInt drops the fraction, so for example 7.5
        // becomes 7.
        val itemTopMargin=resources.getDimension(R.dimen.aknb_recyclerview_item_margin_top).toInt()
        val itemBottomMargin =
            resources.getDimension(R.dimen.aknb_recyclerview_item_margin_bottom).toInt()
        moduleListRecyclerview.apply {
            setHasFixedSize(true)
            adapter = moduleListAdapter
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(ViewUtils.MarginTopBottomItemDecoration(itemTopMargin, itemBottomMargin))
        }
        moduleListRecyclerview.addOnScrollListener(object : RecyclerView.OnScrollListener()
        {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int)
            {
                super.onScrollStateChanged(recyclerView, newState)
                // Only the start of a drag needs handling; it hides the keyboard so the list is
                // not covered while the user scrolls. The idle and settling states do nothing.
                when(newState){
                    RecyclerView.SCROLL_STATE_IDLE ->{

                    }
                    RecyclerView.SCROLL_STATE_DRAGGING ->{
                        AKNBUtil.removeFocusAndHideKeyboard(searchTextView, activity)
                    }
                    RecyclerView.SCROLL_STATE_SETTLING ->{

                    }
                }
            }
        })

        setToolbar()
        setSearchBar()
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so
        // re-created views do not build up duplicate observers.
        viewModel.noResultViewVisibility.observe(viewLifecycleOwner, {isVisible ->
            setNoResultVisible(this,isVisible)
        })
        return root
    }

    private fun initViewModel()
    {
        viewModel.moduleList = activityListener.getModuleList()
        viewModel.isInitialised = true
    }

    private fun setSearchBar()
    {
        searchTextView.addTextChangedListener(object : TextWatcher
        {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // This runs on every edit, including the programmatic clear, so the icon flag and the
            // filtered list always follow the current text.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int)
            {
                val value = s.toString()
                viewModel.clearTextIconVisibility.value = value.isNotEmpty()
                filterList(value)
            }
        })

        val clearTextIcon =  binding.searchListTextClearIcon
        clearTextIcon.setOnClickListener{
            onClearTextClick(this,it)
        }
        viewModel.clearTextIconVisibility.observe(viewLifecycleOwner, {isVisible ->
            setClearIconVisible(clearTextIcon,isVisible)
        })
    }

    private fun filterList(filterString: String)
    {
        // Trimming means whitespace-only input shows the full list, and input such as " abc " is
        // matched as "abc".
        val trimmedText = filterString.trim()
        if (trimmedText.isEmpty())
        {
            // An empty query points the adapter back at the view model's own list rather than at a
            // copy, and it always hides the no-result view.
            moduleListAdapter.mData = viewModel.moduleList
            moduleListAdapter.notifyDataSetChanged()
            viewModel.noResultViewVisibility.value = false
            return
        }
        val filteredList = ArrayList<AllModuleListViewItem>()
        for (item in viewModel.moduleList)
        {
            // Every entry in moduleList is expected to be a ModuleItem; any other subtype makes
            // this cast throw ClassCastException.
            val typeItem=item as AllModuleListViewItem.ModuleItem
            if (AKNBUtil.isMatches(typeItem.moduleDisplayName, trimmedText))
            {
                filteredList.add(item)
            }
        }
        moduleListAdapter.mData = filteredList
        moduleListAdapter.notifyDataSetChanged()
        // For example, a query that matches no display names leaves filteredList empty, which sets
        // the flag to true and shows the no-result layout.
        viewModel.noResultViewVisibility.value = filteredList.isEmpty()
    }

    private fun setToolbar()
    {
        val navBackIcon =binding.searchListNavBackIcon
        navBackIcon.setOnClickListener{
            onToolbarNavBackClick(this,it)
        }
    }

    private fun setStatusBarInsetToAppBarLayout()
    {
        val appBarLayout: AppBarLayout=binding.searchListAppbar
        // The listener runs whenever insets are dispatched to the app bar, so the top margin
        // follows status bar changes rather than being set just once.
        ViewCompat.setOnApplyWindowInsetsListener(appBarLayout) { view, insets ->
            applyStatusBarInset(view, insets)
        }
    }

    override fun onResume()
    {
        // Focus and the keyboard are requested each time the fragment resumes, so returning to the
        // screen puts the user straight back into the search field.
        AKNBUtil.requestFocusAndShowKeyboard(searchTextView, activity)
        super.onResume()
    }

    override fun onDestroyView()
    {
        // Dropping the binding releases the destroyed view hierarchy; any later use of the binding
        // getter throws until onCreateView inflates a new one.
        _binding = null
        super.onDestroyView()
    }

    override fun onDestroy()
    {
        _binding = null
        super.onDestroy()
    }
}
