/*
 * Displays merge tags supplied by a presenter, lets the user search and select them, and passes
 * the selection to the hosting activity when save is tapped. onAttach binds the host listener,
 * then onActivityCreated creates and attaches the presenter, builds the toolbar and views, and
 * starts loading. The view callbacks switch between progress, empty and list states, while
 * addMergeTag and removeMergeTag edit the shared selection list that the save item hands over.
 * Search text is forwarded to the presenter for filtering.
 */
package com.zoho.campaigns.campaign.detail.viewpresenter.clonecampaign.mergetag

import android.app.SearchManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseFragment
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.campaign.detail.domain.model.MergeTag
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.showSnackBar
import com.zoho.campaigns.ktextensions.visible
import com.zoho.vtouch.recyclerviewhelper.RecyclerViewDivider
import com.zoho.vtouch.recyclerviewhelper.RecyclerViewStickyHeaderDecoration

class MergeTagsFragment : BaseFragment(), MergeTagContract.View, MergeTagsRecyclerViewAdapter.OnMergeTagClickedListener {

  interface MergeTagsInteractionListener : FragmentInteractionListener {
    fun onMergeTagsSelected(selectedMergeTagList: MutableList<MergeTag>)
  }

  private lateinit var rootView: View
  private lateinit var toolbar: Toolbar
  private var mergeTagsInteractionListener: MergeTagsInteractionListener? = null
  private lateinit var presenter: MergeTagContract.Presenter

  private lateinit var emptyStateLayout: LinearLayout
  private lateinit var progressLayout: FrameLayout
  private lateinit var mergeTagsAdapter: MergeTagsRecyclerViewAdapter
  private lateinit var refreshLayout: FrameLayout
  private lateinit var mergeTagsRecyclerView: RecyclerView
  private lateinit var emptyStateTextView: TextView
  private lateinit var searchView: SearchView
  /**
   * Holds the chosen tags in the order added; add does not check for duplicates and remove drops
   * only the first equal element. The same list object, not a copy, is passed to the listener on
   * save.
   */
  private lateinit var selectedMergeTagList: MutableList<MergeTag>


  override fun addMergeTag(mergeTag: MergeTag) {
    selectedMergeTagList.add(mergeTag)
  }

  override fun removeMergeTag(mergeTag: MergeTag) {
    selectedMergeTagList.remove(mergeTag)
  }

  override fun showEmptyView() {
    progressLayout.gone()
    emptyStateLayout.visible()
    mergeTagsRecyclerView.gone()
  }

  override fun onMergeTagsLoaded(mergeTagList: List<MergeTag>) {
    mergeTagsRecyclerView.visible()

    // The adapter is null only on the first load, so both item decorations are added once; later
    // loads reuse the adapter and just replace its items, which avoids stacking duplicate
    // decorations.
    if (mergeTagsRecyclerView.adapter == null) {
      mergeTagsAdapter = MergeTagsRecyclerViewAdapter(context!!, mergeTagList, this)
      mergeTagsRecyclerView.adapter = mergeTagsAdapter
      mergeTagsRecyclerView.addItemDecoration(RecyclerViewDivider.CustomDivider.Builder(context).setupStickyHeader(mergeTagsAdapter,
          true).build())
      mergeTagsRecyclerView.addItemDecoration(
          RecyclerViewStickyHeaderDecoration(
              mergeTagsRecyclerView,
              mergeTagsAdapter)
      )
    } else
      mergeTagsAdapter.updateItems(mergeTagList)

    progressLayout.gone()
    emptyStateLayout.gone()
    // Search and save stay hidden from initToolbar until a load succeeds, so the user cannot save
    // or search before tags exist.
    setOptionsVisible(true)
  }

  override fun setProgressLoadingVisible() {
    progressLayout.visible()
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.fragment_merge_tags, container, false)
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // Created before the presenter starts so any selection callback has a list to write to.
    selectedMergeTagList = mutableListOf()
    rootView = view as View
    presenter = Injection.provideMergeTagPresenter(context!!)
    presenter.attach(this)

    // The toolbar must be set up first, since initViews looks up the search item in the menu that
    // initToolbar inflates.
    initToolbar()
    initViews()
    presenter.start(Bundle(), true)
  }

  private fun initToolbar() {
    toolbar = rootView.findViewById(R.id.toolbar)
    toolbar.title = (activity as MergeTagsActivity).getString(R.string.title_label_text_personalizedTags)
    toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
    toolbar.setNavigationOnClickListener {
      mergeTagsInteractionListener?.onNavigationIconClicked()
    }
    initToolbarMenu(false)
  }

  private fun initViews() {
    mergeTagsRecyclerView = rootView.findViewById(R.id.merge_tags_recycler_view)
    mergeTagsRecyclerView.layoutManager = LinearLayoutManager(rootView.context)
    emptyStateLayout = rootView.findViewById(R.id.empty_state_view)
    progressLayout = rootView.findViewById(R.id.progress_loading_view)
    refreshLayout = emptyStateLayout.findViewById(R.id.refresh_container)
    emptyStateTextView = emptyStateLayout.findViewById(R.id.empty_state_text)

    emptyStateTextView.text = getString(R.string.mergetags_search_info_noTagsFound)
    // The search item exists because initToolbarMenu already inflated the menu; if it were
    // missing, the cast would throw.
    searchView = toolbar.menu.findItem(R.id.search)?.actionView as SearchView
    val searchManager = activity!!.getSystemService(Context.SEARCH_SERVICE) as SearchManager
    searchView.setSearchableInfo(searchManager.getSearchableInfo(activity!!.componentName))

    // Called when the close button is clicked in the search bar
    searchView.setOnCloseListener {
      // Returning false lets SearchView run its default close behaviour.
      return@setOnCloseListener false
    }

    // Called when something is typed in the widget or inside the widget is submitted
    searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

      override fun onQueryTextChange(newText: String?): Boolean {
        val query = newText?.trim()?.toString()
        // Only queries that are non-empty after trimming reach the presenter, e.g. "  ab " sends
        // "ab", while clearing the box to "" or "   " sends nothing, so the list keeps the last
        // filtered result.
        if (!query.isNullOrEmpty() && query.isNotEmpty())
          presenter.getMergeTagsForSearchedString(query)

        return true
      }

      override fun onQueryTextSubmit(query: String?): Boolean {
        // Returning false leaves submit handling to the SearchView default.
        return false
      }
    })
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // The host context must implement MergeTagsInteractionListener; any other host fails fast
    // here.
    if (context is MergeTagsInteractionListener)
      mergeTagsInteractionListener = context
    else
      throw RuntimeException(context.toString() + " must implement MailingListDetailInteractionListener")
  }

  override fun onDetach() {
    super.onDetach()
    mergeTagsInteractionListener = null
    presenter.detach()
  }

  fun onBackPressed(): Boolean {
    // True while the search view is collapsed to its icon and false while it is expanded.
    return searchView.isIconified
  }

  /**
   * Collapses the action view, clears the query without submitting it, and returns the search view
   * to its icon.
   */
  fun iconifySearchView() {
    toolbar.collapseActionView()
    searchView.setQuery("", false)
    searchView.isIconified = true
  }

  private fun initToolbarMenu(isOptionsVisible: Boolean) {
    // Clearing before inflating keeps repeated calls from adding the menu items twice.
    toolbar.menu.clear()
    toolbar.inflateMenu(R.menu.menu_mergetags)
    toolbar.setOnMenuItemClickListener { item ->
      if (item.itemId == R.id.save) {
        mergeTagsInteractionListener?.onMergeTagsSelected(selectedMergeTagList)
      }
      // Every menu click is reported as handled, including items other than save.
      true
    }
    setOptionsVisible(isOptionsVisible)
  }

  private fun setOptionsVisible(isOptionsVisible: Boolean) {
    // Both items are looked up without null checks, so this relies on menu_mergetags containing
    // search and save.
    toolbar.menu.findItem(R.id.search).isVisible = isOptionsVisible
    toolbar.menu.findItem(R.id.save).isVisible = isOptionsVisible
  }

  override fun showErrorSnackBar(resourceId: Int) {
    showSnackBar(rootView, getString(resourceId))
  }
}
