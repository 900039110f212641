/*
 * Shows the community's category list and lets the user open a category, follow one or start a new
 * topic. onCreateView binds the views. onActivityCreated then builds the view model and calls
 * fetchCategories, so the lateinit views exist before any observer runs. Each emission of the
 * category LiveData updates the toolbar progress, the list adapter and the error or empty state.
 * When there is exactly one category, its topics open directly. isTopicsOpened records that this
 * happened and is kept across recreation. Returning from the new-topic screen triggers the same
 * fetch again.
 */
package com.zoho.deskportalsdk.android.fragment

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.zoho.deskportalsdk.R
import com.zoho.deskportalsdk.ZohoDeskPortalSDK
import com.zoho.deskportalsdk.android.activity.DeskCommunityNewTopicActivity
import com.zoho.deskportalsdk.android.adapter.DeskCommunityAdapter
import com.zoho.deskportalsdk.android.localdata.DeskFileHandler
import com.zoho.deskportalsdk.android.network.DeskCommunityListResponse
import com.zoho.deskportalsdk.android.repository.DeskBaseRepository
import com.zoho.deskportalsdk.android.util.DeskFragmentInteraction
import com.zoho.deskportalsdk.android.util.DeskUtil
import com.zoho.deskportalsdk.android.viewmodel.DeskCommunityCategoryViewModel

class DeskCommunityArchCategoryFragment : DeskCommunityBaseFragment() {

    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mProgressBar: View
    private lateinit var floatingActionButton: FloatingActionButton
    /**
     * Assigned in onActivityCreated; the click listeners below rely on it being set before any
     * click.
     */
    private lateinit var viewModel: DeskCommunityCategoryViewModel

    private var mFragmentInteractionListener: DeskFragmentInteraction? = null
    private var mAdapter: DeskCommunityAdapter? = null
    /**
     * Stops a one-category list from opening its topics again. It is saved in onSaveInstanceState
     * and restored in onCreate, so recreating the fragment does not reopen the topics.
     */
    private var isTopicsOpened: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stays null when the host activity does not implement the interface, and then category
        // clicks do nothing.
        if (activity is DeskFragmentInteraction) {
            this.mFragmentInteractionListener = activity as DeskFragmentInteraction
        }
        if (savedInstanceState != null) {
            isTopicsOpened = savedInstanceState.getBoolean("isTopicsOpened")
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_desk_community, container, false)
        mErrorLayout = view.findViewById(R.id.desk_error_layout)
        mRecyclerView = view.findViewById(R.id.deskCommunity_recycleView)
        mProgressBar = view.findViewById(R.id.deskCommunityLoader)
        // Stays visible until setCommunityList or the no-data branch of the observer hides it.
        mProgressBar.visibility = View.VISIBLE
        val manager = LinearLayoutManager(context)
        mRecyclerView.layoutManager = manager
        floatingActionButton = view.findViewById(R.id.desk_community_add_topic)
        floatingActionButton.setOnClickListener(addNewTopic)
        // Signed-out users get no add-topic button. The scroll listener gets the same sign-in
        // flag, which is read once when the view is created.
        if (!ZohoDeskPortalSDK.getInstance(requireContext().applicationContext as Application).isUserSignedIn()) {
            floatingActionButton.visibility = View.GONE
        }
        mRecyclerView.setOnScrollListener(DeskBaseFragment.DeskRecyclerViewScrollListener(floatingActionButton, ZohoDeskPortalSDK.getInstance(requireContext().applicationContext as Application).isUserSignedIn()))
        setHasOptionsMenu(true)
        searchRecyclerView = view.findViewById(R.id.deskCommunity_search_recycleView)
        val searchRecyclerViewLayoutManager = LinearLayoutManager(context)
        searchRecyclerView.layoutManager = searchRecyclerViewLayoutManager
        // searchRecyclerView is a base-class field, so it is assigned before it is handed to the
        // base-class search setup.
        setSearchViews(searchRecyclerView)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val repository = DeskBaseRepository.getInstance(requireContext().applicationContext)
        viewModel = ViewModelProvider(this, defaultViewModelProviderFactory).get(DeskCommunityCategoryViewModel::class)
        // Runs before fetchCategories reads communityList, so the view model has its repository by
        // the time the fetch starts.
        viewModel.init(repository)
        fetchCategories()
    }

    private fun fetchCategories() {
        // Each read of communityList starts a fetch, so it is read once here.
        val communityList = viewModel.communityList
        // Clears any observer this fragment already holds on the returned LiveData, so a call from
        // retry or onActivityResult adds only one.
        communityList.removeObservers(this)
        communityList.observe(this, { t ->

            if (activity is DeskFragmentInteraction) {
                (activity as DeskFragmentInteraction).showHideToolbarProgress(t.data != null && t.data!!.isBGRefreshing, false)
            }

            if (t.data != null && !t.data!!.isBGRefreshing) {
                loadCommunityPreferences()
            }

            // These flags and messages are reset on every emission, so an earlier error state does
            // not carry over into a later result.
            isEmptyPageShowing = false
            isNoNetWork = false
            emptyMsgResource = R.string.DeskPortal_Nodatamsg_communities
            serverMsgResource = R.string.DeskPortal_Errormsg_community_fetch_failed

            // No data at all, or an empty category list
            val hasNoData = if (t.data != null && t.data!!.data != null && t.data!!.data!!.isNotEmpty()) false else true
            // Called even when an error is present, so any list that came back with the error is
            // still shown.
            setCommunityList(t.data)
            if (t.errorModel != null) {
                // The second argument is true when a list remains on screen beside the error.
                handleError(t.errorModel, !hasNoData)
                if (hasNoData) {
                    isEmptyPageShowing = true
                    // Error code 101 is recorded as no network only when there is also nothing to
                    // display.
                    if (t.errorModel!!.errorCode == 101) {
                        isNoNetWork = true
                    }
                }
                if (activity is DeskFragmentInteraction) {
                    (activity as DeskFragmentInteraction).showHideToolbarProgress(false, false)
                }
            }
            if (hasNoData) {
                // Hides the progress bar, the list and the add button, so the error layout left by
                // handleError is what the user sees.
                mProgressBar.visibility = View.GONE
                mRecyclerView.visibility = View.GONE
                floatingActionButton.visibility = View.GONE
            } else {
                mErrorLayout.visibility = View.GONE
                // A single category opens its topics directly, only once
                if (t!!.data != null && t.data!!.data != null && t.data!!.data!!.size == 1) {
                    // The open happens only through a host that implements the interface, and only
                    // once per saved state.
                    if (activity is DeskFragmentInteraction && !isTopicsOpened) {
                        isTopicsOpened = true
                        val category = t.data!!.data!![0]
                        (activity as DeskFragmentInteraction).openCommunityTopics(category.id, category.name, category.postCount, category.forumCount, category.isLocked)
                    }
                }
            }
        })
    }

    private fun loadCommunityPreferences() {
        // Each non-null preferences value is written through DeskFileHandler.
        viewModel.communityPreferences.observe(this, {
            it?.let { DeskFileHandler.getInstance(context).setCommunityPreferences(it) }
        })
    }

    /**
     * Puts the loader back in place of the error layout, then fetches through the same path as the
     * first load.
     */
    override fun retry() {
        mErrorLayout.visibility = View.GONE
        mProgressBar.visibility = View.VISIBLE
        fetchCategories()
    }

    fun setCommunityList(response: DeskCommunityListResponse?) {
        // Ignored when the fragment is detached or the response is null. With null data, the
        // previous adapter, if any, is attached again.
        if (isAdded && response != null) {
            mProgressBar.visibility = View.GONE
            mRecyclerView.visibility = View.VISIBLE


            if (response.data != null) {
                // A new adapter is built on every call, so click listeners and flags are set again
                // each time.
                mAdapter = DeskCommunityAdapter(response.data, activity, DeskUtil.getColorMap(), mRecyclerView, null)
                mAdapter!!.hasFab(true)
                // Load-more is off, so the whole category list arrives in one response.
                mAdapter!!.setHasLoadMoreData(false)
                response.data!!.size


                mAdapter!!.setOnCategoryClickListener(mOnCatergoryClickListener)
                mAdapter!!.setFollowClickListener(mFollowClickListener)
            }
            mRecyclerView.adapter = mAdapter
        }
    }

    override fun onDetach() {
        super.onDetach()
    }

    /**
     * The request and result codes are not checked: any returning activity shows the toolbar
     * progress and refetches.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (activity is DeskFragmentInteraction) {
            (activity as DeskFragmentInteraction).showHideToolbarProgress(true, true)
        }
        fetchCategories()
    }

    /**
     * Reads the tags the adapter stored on the clicked item. Each cast expects the tag to be
     * present with exactly that type.
     */
    private val mOnCatergoryClickListener = View.OnClickListener { v ->
        val categoryId = v.getTag(R.id.community_category_id) as Long
        val postCount = v.getTag(R.id.community_post_count) as Int
        val childCount = v.getTag(R.id.community_category_child_count) as Int
        val isLocked = v.getTag(R.id.community_is_locked) as Boolean
        val name = v.getTag(R.id.community_category_name).toString()
        // Does nothing when the host does not implement DeskFragmentInteraction.
        mFragmentInteractionListener?.onCommunityCategoryItemSelected(categoryId, name, postCount, childCount, isLocked)
    }

    /**
     * Each click observes a fresh LiveData from followCategory. If an error comes back, the error
     * is shown and the toggle at the tagged adapter position is reverted.
     */
    private val mFollowClickListener = View.OnClickListener { v ->
        val categoryId = v.getTag(R.id.community_category_id) as Long
        val position = v.getTag(R.id.adapter_position) as Int
        val isFollowed = v.getTag(R.id.community_follow) as Boolean
        viewModel.followCategory(categoryId, isFollowed).observe(this, { model ->
            if (model?.errorModel != null) {
                handleError(model.errorModel, true)
                mAdapter?.revertFollowing(position)
            }
        })
    }

    /**
     * Category and subcategory ids of 0 are sent with request code 1, and onActivityResult handles
     * the return.
     */
    private val addNewTopic = View.OnClickListener { v ->
        val intent = Intent(activity, DeskCommunityNewTopicActivity::class.java)
        // The literal 0 is stored as an Int extra, not a Long.
        intent.putExtra("communityCategoryId", 0)
        intent.putExtra("communitySubCategoryId", 0)
        intent.putExtra("from_community", true)
        startActivityForResult(intent, 1)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onCreate under the same key.
        outState.putBoolean("isTopicsOpened", isTopicsOpened)
    }

}
