/*
 * Shows one community category's topics as a paged list, with a sub-forum picker, a popup filter
 * by topic type and a floating button to start a new topic. onCreate reads the arguments, or marks
 * a state restore; onCreateView builds the views and the filter popup and restores saved fields;
 * onActivityCreated creates the view models and observes the category's sub-forums. That observer
 * either picks the single forum or fills the spinner, and a spinner choice runs openTopicsList,
 * then fetchAndObserveTopicsList, then a delayed setForumList. mSubCategId, mTopicsType,
 * isFromLoadMore and isFromOrientationChange are shared by all these steps and decide what is
 * fetched and whether an arriving response is kept.
 */
package com.zoho.deskportalsdk.android.fragment

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.res.TypedArray
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.gson.Gson
import com.google.gson.JsonPrimitive
import com.zoho.deskportalsdk.R
import com.zoho.deskportalsdk.ZohoDeskPortalSDK
import com.zoho.deskportalsdk.android.activity.DeskCommunityNewTopicActivity
import com.zoho.deskportalsdk.android.adapter.DeskCommunitySubCategorySpinnerAdapter
import com.zoho.deskportalsdk.android.adapter.DeskCommunityTopicsAdapter
import com.zoho.deskportalsdk.android.adapter.DeskLoadmoreAdapter
import com.zoho.deskportalsdk.android.localdata.DeskFileHandler
import com.zoho.deskportalsdk.android.model.DeskModelWrapper
import com.zoho.deskportalsdk.android.network.DeskCommunityResponse
import com.zoho.deskportalsdk.android.network.DeskForumResponse
import com.zoho.deskportalsdk.android.repository.DeskBaseRepository
import com.zoho.deskportalsdk.android.util.DeskFragmentInteraction
import com.zoho.deskportalsdk.android.util.DeskUtil
import com.zoho.deskportalsdk.android.util.ZDeskEvents
import com.zoho.deskportalsdk.android.viewmodel.DeskCommunityCategoryViewModel
import com.zoho.deskportalsdk.android.viewmodel.DeskTopicsListViewModel

import java.util.ArrayList

class DeskCommunityTopicsListArchFragment : DeskCommunityBaseFragment() {

    /**
     * Category id from the arguments; it also serves as the id of the "All" spinner entry and as
     * the forum id when the category has no sub-forums.
     */
    private var mCategoryId: Long = 0
    private var mTopicsType: String? = null
    private var mPostCount: Int = 0
    private var mSubCategoryName: String? = null
    /**
     * Page size passed as the limit to every topics request.
     */
    private var topicsLimit = 20
    /**
     * Offset used by the last load-more request. It is reset to 0 when the filter changes and is
     * saved across restores.
     */
    private var totalItemCount: Int = 0
    /**
     * Spinner position last chosen, or -1 when nothing has been chosen. A restored value other
     * than -1 replaces the default "first forum with posts" choice.
     */
    private var mSubCategoryListSelectedIdx: Int = -1
    private lateinit var mRootView: View
    private lateinit var topBar: View
    private lateinit var scrollListener: DeskBaseFragment.DeskRecyclerViewScrollListener
    private lateinit var mForumTitle: TextView
    private lateinit var mCommunityTopicsRecyclerView: RecyclerView
    private lateinit var mLayoutManager: LinearLayoutManager
    private lateinit var mTopicsListViewModel: DeskTopicsListViewModel
    private var isDataLoaded: Boolean = false
    /**
     * True while restoring from a saved state. It keeps the restored topic type, stops sub-forum
     * change events and the scroll to top, and is cleared at the end of the first setForumList.
     */
    private var isFromOrientationChange: Boolean = false
    private lateinit var mProgressBar: View
    private lateinit var mCommunityTopicsAdapter: DeskCommunityTopicsAdapter
    /**
     * Set by load-more so that setForumList appends to the current rows instead of replacing them
     * and compares the sizes.
     */
    private var isFromLoadMore = false
    private var pw: PopupWindow? = null
    private lateinit var topicsAll: TextView
    private var selectedDrawable: Drawable? = null
    private var textColorFromTheme: Int = 0
    private var selectedTextColor: Int = 0
    private var drawableFromTheme: Drawable? = null
    private lateinit var announcement: TextView
    private lateinit var idea: TextView
    private lateinit var problem: TextView
    private lateinit var question: TextView
    private lateinit var discussions: TextView
    private lateinit var mDeskSpinner: Spinner
    private lateinit var floatingActionButton: FloatingActionButton
    /**
     * Set after a new topic returns RESULT_OK and read through shouldNotifyList.
     */
    private var notifyList: Boolean = false
    /**
     * Marks the spinner selection made by the code after the adapter is set, so that selection is
     * logged as AUTO_NAVIGATE instead of CLICK.
     */
    private var isInitTrigger: Boolean = false
    /**
     * Forum whose topics are listed; -1 until the sub-forum list arrives or a saved value is
     * restored.
     */
    private var mSubCategId: Long = -1

    /**
     * False when, for the "All" entry, no forum can take a new topic; checkAndHideAddTopicFAB uses
     * it only when the chosen id equals mCategoryId.
     */
    private var isUnLockedForumAvailable: Boolean = true


    /**
     * Lock state of the whole category from the arguments; when true it hides the add button and
     * marks every opened topic as locked.
     */
    private var isLocked = false
    /**
     * Lock state of the sub-forum chosen in the spinner, copied from the tag of the selected row.
     */
    private var isSubForumLocked = false
    private var selectedForumName: String? = null


    fun shouldNotifyList(): Boolean {
        return notifyList
    }

    /**
     * Reads the topic id, lock flag and raw JSON that the adapter stored as view tags. The JSON is
     * parsed only to log the topic id and subject, and the raw string is passed on unchanged. A
     * topic opens as locked if either the category or that topic is locked.
     */
    private val mOnCommunityTopicsClickListener = View.OnClickListener { view ->
        val topicId = view.getTag(R.id.community_topic_id) as Long
        val isThreadLock = view.getTag(R.id.community_is_locked) as Boolean
        val data = view.getTag(R.id.community_topic_data) as String?
        val forumObj = Gson().fromJson(data,DeskForumResponse::class.java)
        triggerAnEvent(
                ZDeskEvents.ScreenName.COMMUNITY_TOPICS_LIST,
                ZDeskEvents.Event.CLICK,
                null,
                ZDeskEvents.ActionName.COMMUNITY_TOPIC_LIST_CLICK,
                forumObj.id.toString(),
                forumObj.subject
        )
        mDeskFragmentInteractionListener?.onCommunityTopicItemSelected(topicId, isLocked || isThreadLock, mCategoryId, mSubCategId, selectedForumName, data, ZDeskEvents.SourceOfTheEvent.TOPICS_LIST)
    }

    /**
     * Opens the new-topic screen for the current category and forum with request code 1; the
     * outcome arrives in onActivityResult.
     */
    private val addNewTopic = View.OnClickListener {
        triggerAnEvent(
                ZDeskEvents.ScreenName.COMMUNITY_CATEGORIES,
                ZDeskEvents.Event.CLICK,
                null,
                ZDeskEvents.ActionName.COMMUNITY_NEW_TOPIC_CLICK,
                null,
                null
        )
        val intent = Intent(activity,DeskCommunityNewTopicActivity::class.java)
        intent.putExtra("communityCategoryId", mCategoryId)
        intent.putExtra("communitySubCategoryId", mSubCategId)
        startActivityForResult(intent, 1);
    }

    companion object {
        /**
         * Writes under the same keys that onCreate reads back when there is no saved state.
         */
        @JvmStatic
        fun newInstance(mCategoryId: Long, mSubCategoryName: String?, mPostCount: Int, isLocked:Boolean
        ): DeskCommunityTopicsListArchFragment {
            val fragment = DeskCommunityTopicsListArchFragment()
            val bundle = Bundle()
            bundle.putLong("communityCategoryId", mCategoryId)
            bundle.putString("communitySubCategoryName", mSubCategoryName)
            bundle.putInt("communityPostCount", mPostCount)
            bundle.putBoolean("communityIsLocked", isLocked)
            fragment.arguments = bundle
            return fragment
        }

    }


    private val mFilterClickListener = View.OnClickListener {
        openFilterMenu(it)
    }

    /**
     * Runs retry only while the clicked retry view is visible, so a click on a hidden view does
     * nothing.
     */
    private val mRetryClickListener = View.OnClickListener { v ->
        val retry = v.findViewById<View>(R.id.desk_community_retry)
        val layoutVisibility = retry.visibility
        if (layoutVisibility == View.VISIBLE) {
            retry()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On a restore the arguments are not read here; saveFromInstanceState in onCreateView
        // reloads the same fields from the saved bundle.
        if (savedInstanceState != null) {
            isFromOrientationChange = true;
        } else {
            arguments?.let {
                mCategoryId = it.getLong("communityCategoryId")
                mSubCategoryName = it.getString("communitySubCategoryName")
                mPostCount = it.getInt("communityPostCount")
                isLocked = it.getBoolean("communityIsLocked")
                // The sub-forum lock starts equal to the category lock until a spinner row
                // supplies its own value.
                isSubForumLocked = isLocked
            }
        }
    }

    /**
     * Only RESULT_OK is checked and requestCode is ignored. The list is fetched again from the
     * start with the counter-refresh flag set, keeping the current type filter.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            if (activity is DeskFragmentInteraction){
                (activity as DeskFragmentInteraction).showHideToolbarProgress(true, true)
            }
            notifyList = true
            fetchAndObserveTopicsList(mTopicsType,true)
        }
    }

    /**
     * Requests the next page from an offset one less than the list's item count. For example, 21
     * rows give offset 20 with limit 20. The result reaches setForumList through the observer that
     * fetchAndObserveTopicsList registered.
     */
    private val loadMoreListener = DeskLoadmoreAdapter.OnLoadMoreListener {
        isFromLoadMore = true
        totalItemCount = mLayoutManager.itemCount - 1
        mTopicsListViewModel.getTopicsList(mSubCategId, totalItemCount, topicsLimit, mTopicsType,false)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mRootView =
            inflater.inflate(R.layout.fragment_desk_communtiy_topics_list, container, false)
        mDeskSpinner = mRootView.findViewById(R.id.desk_list_navigation)
        mForumTitle = mRootView.findViewById(R.id.desk_community_topic)
        mDeskSpinner.onItemSelectedListener = mDeskCommunityNavigationItemSelectedListener
        mErrorLayout = mRootView.findViewById(R.id.desk_error_layout)
        emptyMsgResource = R.string.DeskPortal_Nodatamsg_topics
        val retry = mErrorLayout.findViewById<View>(R.id.desk_community_retry)
        retry.setOnClickListener(mRetryClickListener)
        mProgressBar = mRootView.findViewById(R.id.desk_community_topic_progressBar)
        mCommunityTopicsRecyclerView = mRootView.findViewById(R.id.desk_community_topic_recyleview)
        mLayoutManager = LinearLayoutManager(context)
        mCommunityTopicsRecyclerView.layoutManager = mLayoutManager
        mCommunityTopicsAdapter = DeskCommunityTopicsAdapter(mCommunityTopicsRecyclerView, loadMoreListener,activity,DeskUtil.getColorMap())
        mCommunityTopicsAdapter.hasFab(true)
        mCommunityTopicsRecyclerView.adapter = mCommunityTopicsAdapter
        mCommunityTopicsAdapter.setOnCommunityTopicsClickListener(mOnCommunityTopicsClickListener)
        val filter = mRootView.findViewById<View>(R.id.desk_community_topics_filter)
        filter.setOnClickListener(mFilterClickListener)
        // The flag is set only when onCreate got a non-null bundle, so the non-null assertion
        // holds here.
        if (isFromOrientationChange)
            saveFromInstanceState(savedInstanceState!!)
        selectedDrawable = ColorDrawable(DeskUtil.getThemedColor(context,android.R.attr.colorActivatedHighlight))
        val attrs = intArrayOf(R.attr.selectableItemBackground)
        // Resolves the theme's selectable background, which filter rows get back when they are
        // deselected; the TypedArray is recycled right after use.
        val typedArray: TypedArray = context!!.obtainStyledAttributes(attrs)
        drawableFromTheme = typedArray.getDrawable(0)
        typedArray.recycle()
        selectedTextColor = DeskUtil.getThemedColor(context,android.R.attr.textColorPrimary)
        textColorFromTheme = DeskUtil.getThemedColor(context,android.R.attr.textColorPrimary)
        onCreateFilterMenu()
        floatingActionButton = mRootView.findViewById(R.id.desk_community_add_topic)
        floatingActionButton.setOnClickListener(addNewTopic)
        // The button starts hidden when the user is signed out or the category is locked. The
        // scroll listener gets the same condition so that scrolling does not bring it back.
        if (!ZohoDeskPortalSDK.getInstance(context!!.applicationContext as Application).isUserSignedIn || isLocked) {
            floatingActionButton.visibility = View.GONE
        }
        scrollListener = DeskBaseFragment.DeskRecyclerViewScrollListener(floatingActionButton, ZohoDeskPortalSDK.getInstance(context!!.applicationContext as Application).isUserSignedIn && !isLocked)
        mCommunityTopicsRecyclerView.setOnScrollListener(scrollListener)
        setHasOptionsMenu(true)
        searchRecyclerView = mRootView.findViewById(R.id.deskCommunity_search_recycleView)
        searchRecyclerView.layoutManager = LinearLayoutManager(context)
        setSearchViews(searchRecyclerView)
        topBar = mRootView.findViewById(R.id.desk_community_topics_count_layout)
        return mRootView
    }

    /**
     * Each selection records the chosen forum and its lock state and updates the add button. It
     * then logs the change, unless restoring, and loads that forum's topics. A null view, such as
     * a row that is not laid out, is ignored.
     */
    private val mDeskCommunityNavigationItemSelectedListener = object : AdapterView.OnItemSelectedListener {

        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

            mSubCategoryListSelectedIdx = position
            var subCateId = mSubCategId
            view?.let {
                subCateId = it.getTag(R.id.community_sub_category_id) as Long
                isSubForumLocked = it.getTag(R.id.community_is_locked) as Boolean
                // Shown first and then possibly hidden again by the check below, so the final
                // state always follows the current lock and sign-in rules.
                floatingActionButton.visibility = View.VISIBLE
                selectedForumName = it.getTag(R.id.community_sub_category_name) as String?
                checkAndHideAddTopicFAB(subCateId,isSubForumLocked)
                var event= ZDeskEvents.Event.CLICK
                if (isInitTrigger){
                    event= ZDeskEvents.Event.AUTO_NAVIGATE
                    isInitTrigger=false
                }
                if(!isFromOrientationChange) {
                    triggerAnEvent(
                            ZDeskEvents.ScreenName.COMMUNITY_TOPICS_LIST,
                            event,
                            null,
                            ZDeskEvents.ActionName.COMMUNITY_SUB_CATEGORY_CHANGE,
                            subCateId.toString(),
                            it.getTag(R.id.community_sub_category_name) as String?
                    )
                }
                openTopicsList(subCateId)
            }

        }

        override fun onNothingSelected(parent: AdapterView<*>?) {}

    }

    /**
     * This only ever hides the add button, never shows it directly; otherwise it lets the scroll
     * listener show it again. It hides it when the category or chosen
     * sub-forum is locked, when the user is signed out, or when the "All" entry (id equal to
     * mCategoryId) is chosen and no sub-forum is unlocked.
     */
    private fun checkAndHideAddTopicFAB(subCateId: Long, isSubForumLocked: Boolean) {
        // For example, with mCategoryId 7, choosing "All" (id 7) while every sub-forum is locked
        // hides the button even though the category itself is open.
        if(isLocked || isSubForumLocked || !ZohoDeskPortalSDK.getInstance(context!!.applicationContext as Application).isUserSignedIn || (mCategoryId == subCateId && !isUnLockedForumAvailable)){
            scrollListener.canShow(false)
            floatingActionButton.visibility = View.GONE
        } else {
            scrollListener.canShow(true)
        }
    }

    /**
     * Clears the view model's held data before fetching again from the first item with the current
     * filter.
     */
    override fun retry() {
        mErrorLayout.visibility = View.GONE
        mProgressBar.visibility = View.VISIBLE
        mTopicsListViewModel.resetData()
        fetchAndObserveTopicsList(mTopicsType, false)
    }

    /**
     * Builds the type filter popup once per view creation. Each row fetches only if its type is
     * not already active and always dismisses the popup. A type missing from the stored community
     * types hides its row; when no types are stored, every row stays visible.
     */
    private fun onCreateFilterMenu() {
        val layout = LayoutInflater.from(context).inflate(R.layout.desk_community_topics_filter_menu,
                mRootView.findViewById<ViewGroup>(R.id.desk_community_topics_menu_layout))
        val communityTypes = DeskFileHandler.getInstance(context).getCommunityTypes()
        topicsAll = layout.findViewById(R.id.desk_community_topics_all)
        discussions = layout.findViewById(R.id.desk_community_topics_discussion)
        announcement = layout.findViewById(R.id.desk_community_topics_announcement)
        idea = layout.findViewById(R.id.desk_community_topics_idea)
        problem = layout.findViewById(R.id.desk_community_topics_problem)
        question = layout.findViewById(R.id.desk_community_topics_question)
        if (communityTypes != null && !communityTypes.contains(JsonPrimitive("ANNOUNCEMENT"))) {
            announcement.visibility = View.GONE
        }
        if (communityTypes != null && !communityTypes.contains(JsonPrimitive("DISCUSSION"))) {
            discussions.visibility = View.GONE
        }
        if (communityTypes != null && !communityTypes.contains(JsonPrimitive("QUESTION"))) {
            question.visibility = View.GONE
        }
        if (communityTypes != null && !communityTypes.contains(JsonPrimitive("IDEA"))) {
            idea.visibility = View.GONE
        }
        if (communityTypes != null && !communityTypes.contains(JsonPrimitive("PROBLEM"))) {
            problem.visibility = View.GONE
        }
        // The popup is focusable and touchable outside, and has a background, so a tap outside it
        // closes it; filterMenuClickListener and openFilterMenu depend on pw being set here.
        pw = PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        pw!!.isOutsideTouchable = true
        pw!!.isFocusable = true
        pw!!.setBackgroundDrawable(resources.getDrawable(android.R.drawable.list_selector_background))

        topicsAll.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // "All" refetches only when some type filter is active; otherwise it just closes
                // the popup.
                if (mTopicsType != null) {
                    filterMenuClickListener(null)
                }
                pw!!.dismiss()
            }
        })
        discussions.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (!"DISCUSSION".equals(mTopicsType)) {
                    // The localized label is passed, and filterMenuClickListener maps it back to
                    // the type constant.
                    filterMenuClickListener(getString(R.string.DeskPortal_Community_topic_type_discussions))
                }
                pw!!.dismiss()
            }
        })
        announcement.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (!"ANNOUNCEMENT".equals(mTopicsType)) {
                    filterMenuClickListener(getString(R.string.DeskPortal_Community_topic_type_announcements))
                }
                pw!!.dismiss()
            }
        })
        idea.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (!"IDEA".equals(mTopicsType)) {
                    filterMenuClickListener(getString(R.string.DeskPortal_Community_topic_type_ideas))
                }
                pw!!.dismiss()
            }
        })
        problem.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (!"PROBLEM".equals(mTopicsType)) {
                    filterMenuClickListener(getString(R.string.DeskPortal_Community_topic_type_problems))
                }
                pw!!.dismiss()
            }
        })
        question.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (!"QUESTION".equals(mTopicsType)) {
                    filterMenuClickListener(getString(R.string.DeskPortal_Community_topic_type_questions))
                }
                pw!!.dismiss()
            }
        })
        checkAndSetSelectedDrawable()
    }

    /**
     * Clears the highlight from all six rows, then highlights the row matching mTopicsType. A null
     * or unknown type highlights "All".
     */
    private fun checkAndSetSelectedDrawable() {
        checkAndResetDrawable(topicsAll,drawableFromTheme)
        checkAndResetDrawable(discussions,drawableFromTheme)
        checkAndResetDrawable(announcement,drawableFromTheme)
        checkAndResetDrawable(idea,drawableFromTheme)
        checkAndResetDrawable(problem,drawableFromTheme)
        checkAndResetDrawable(question,drawableFromTheme)
        if ("ANNOUNCEMENT".equals(mTopicsType)) {
            announcement.background = selectedDrawable
            announcement.setTextColor(selectedTextColor)
            return
        }
        if ("IDEA".equals(mTopicsType)) {
            idea.background = selectedDrawable
            idea.setTextColor(selectedTextColor)
            return
        }
        if ("PROBLEM".equals(mTopicsType)) {
            problem.background = selectedDrawable
            problem.setTextColor(selectedTextColor)
            return
        }
        if ("QUESTION".equals(mTopicsType)) {
            question.background = selectedDrawable
            question.setTextColor(selectedTextColor)
            return
        }
        if ("DISCUSSION".equals(mTopicsType)) {
            discussions.background = selectedDrawable
            discussions.setTextColor(selectedTextColor)
            return
        }
        topicsAll.background = selectedDrawable
        topicsAll.setTextColor(selectedTextColor)
    }

    /**
     * Only a ColorDrawable background counts as highlighted, because selectedDrawable is a
     * ColorDrawable. Such a row gets back the theme background and text color, and other rows are
     * left as they are.
     */
    private fun checkAndResetDrawable(view: TextView, drawableFromTheme: Drawable?) {
        if (view.background is ColorDrawable){
            view.background = drawableFromTheme
            view.setTextColor(textColorFromTheme)
        }

    }

    /**
     * Maps a localized label to a type constant and reloads the list from the start. Any label
     * that matches none of the five, including null, clears the filter. It returns early when the
     * fragment is detached, since getString and the views would fail then.
     */
    fun filterMenuClickListener(type: String?) {
        if(!isAdded){
            return
        }
        totalItemCount = 0
        pw!!.dismiss()
        mErrorLayout.visibility = View.GONE
        mProgressBar.visibility = View.VISIBLE
        mCommunityTopicsRecyclerView.visibility = View.GONE
        mCommunityTopicsAdapter.clearData()
        // The old rows are dropped before the fetch so they do not remain on screen under a
        // different filter.
        mCommunityTopicsAdapter.notifyDataSetChanged()

        mTopicsType = if (getString(R.string.DeskPortal_Community_topic_type_discussions) == type) {
            "DISCUSSION"
        } else if (getString(R.string.DeskPortal_Community_topic_type_announcements) == type) {
            "ANNOUNCEMENT"
        } else if (getString(R.string.DeskPortal_Community_topic_type_ideas) == type) {
            "IDEA"
        } else if (getString(R.string.DeskPortal_Community_topic_type_problems) == type) {
            "PROBLEM"
        } else if (getString(R.string.DeskPortal_Community_topic_type_questions) == type) {
            "QUESTION"
        } else {
            null
        }
        checkAndSetSelectedDrawable()
        fetchAndObserveTopicsList(mTopicsType, false)
        triggerAnEvent(
                ZDeskEvents.ScreenName.COMMUNITY_TOPICS_LIST,
                ZDeskEvents.Event.CLICK,
                null,
                ZDeskEvents.ActionName.COMMUNITY_TOPIC_LIST_FILTER_CHANGE,
                null,
                mTopicsType
        )
    }

    /**
     * Always requests from offset 1 and observes with this fragment as owner. A null response is
     * ignored; otherwise setForumList runs 100 ms later. The lock state is read when that delayed
     * call runs, and topicsType is the value captured at this call, which lets setForumList drop
     * stale responses.
     */
    private fun fetchAndObserveTopicsList(topicsType: String?, shouldRefreshCounter: Boolean) {
        mTopicsListViewModel.getTopicsList(mSubCategId, 1, topicsLimit, topicsType,shouldRefreshCounter).observe(this) { topicsListResponse ->
            serverMsgResource = R.string.DeskPortal_Errormsg_topics_fetch_failed
            if (activity is DeskFragmentInteraction)
                (activity as DeskFragmentInteraction).showHideToolbarProgress(false, false)
            topicsListResponse?.let {
                Handler().postDelayed({
                    setForumList(topicsListResponse, mPostCount, topicsType,isLocked || isSubForumLocked)
                },100)
            }
        }
        // Cleared once the fetch is registered, so the next response counts as a fresh page; a
        // load-more sets it again before requesting.
        isFromLoadMore = false;
    }

    /**
     * The view models must exist before the spinner, retry, filter or load-more handlers run,
     * because they all reach mTopicsListViewModel.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val dataRepository = DeskBaseRepository.getInstance(context!!.applicationContext)
        mTopicsListViewModel = ViewModelProvider(this)[DeskTopicsListViewModel::class.java]
        mTopicsListViewModel.init(dataRepository)
        val deskCommunityCategoryViewModel = ViewModelProvider(this)[DeskCommunityCategoryViewModel::class.java]
        deskCommunityCategoryViewModel.init(dataRepository)
        deskCommunityCategoryViewModel.getCommunityList(mCategoryId).observe(this) { deskCommunityListResponses ->
            if(deskCommunityListResponses.isEmpty()){
                mSubCategId = mCategoryId
                mForumTitle.visibility = View.VISIBLE
                selectedForumName = mSubCategoryName
                mForumTitle.text = mSubCategoryName
                fetchAndObserveTopicsList(mTopicsType, false)
                mDeskSpinner.visibility =  View.GONE
                isUnLockedForumAvailable = !isLocked
            }
            else if(deskCommunityListResponses.size==1){
                val deskCommunityListResponse = deskCommunityListResponses.first()
                mSubCategId = deskCommunityListResponse.id
                mForumTitle.visibility = View.VISIBLE
                selectedForumName = deskCommunityListResponse.name
                mForumTitle.text = deskCommunityListResponse.name
                fetchAndObserveTopicsList(mTopicsType, false)
                mDeskSpinner.visibility =  View.GONE
                isUnLockedForumAvailable = !deskCommunityListResponse.isLocked
                checkAndHideAddTopicFAB(deskCommunityListResponse.id,deskCommunityListResponse.isLocked)
            }
            else{
                // Two or more sub-forums: an "All" entry carrying the category's id, post count
                // and lock state is put in front of them in the spinner.
                val mainCategory = DeskCommunityResponse()
                mainCategory.name = getString(R.string.DeskPortal_Community_sub_forum_filter_all)
                mainCategory.id = mCategoryId
                mainCategory.postCount = mPostCount
                mainCategory.setIsLocked(isLocked)
                val mCategoryList = ArrayList<DeskCommunityResponse>()
                mCategoryList.add(mainCategory)
                mCategoryList.addAll(deskCommunityListResponses)
                mForumTitle.visibility = View.GONE
                mDeskSpinner.visibility = View.VISIBLE
                val mDeskCommunitySubCategoryNavigationAdapter = DeskCommunitySubCategorySpinnerAdapter(context,R.layout.layout_desk_community_sub_category_navigation_item,mCategoryList)
                mDeskSpinner.adapter = mDeskCommunitySubCategoryNavigationAdapter
                isInitTrigger=true
                var isUnLockedForumExist = false
                // A single unlocked sub-forum is enough to allow new topics under "All".
                for (item in deskCommunityListResponses) {
                    if(!item.isLocked){
                        isUnLockedForumExist=true
                    }
                }
                isUnLockedForumAvailable = isUnLockedForumExist
                if(mSubCategoryListSelectedIdx!=-1){
                    // After a restore with "All" chosen and a forum id saved, the list opens
                    // directly instead of going through setSelection.
                    if (isFromOrientationChange && mSubCategoryListSelectedIdx==0 && mSubCategId!=-1L){
                        openTopicsList(mSubCategId)
                    }
                    else{
                        mDeskSpinner.setSelection(mSubCategoryListSelectedIdx)
                    }
                }
                else{
                    // Preselect the first forum that has posts
                    for (index in 0 until mCategoryList.size){
                        // Example: category post count 0 and sub-forums with 0 and 5 posts give
                        // rows [All 0, A 0, B 5], so index 2 is chosen. If the category count is
                        // above 0, "All" at index 0 wins. If no row has posts, index 0 is chosen.
                        if(mCategoryList[index].postCount>0){
                            mDeskSpinner.setSelection(index)
                            return@observe
                        }
                    }
                    mDeskSpinner.setSelection(0)
                }
            }

        }
    }

    /**
     * Places the popup at the top end of the window, below the action bar and the count bar. For
     * example, a 48 px count bar and a 56 px action bar put it 104 px down. It needs an
     * AppCompatActivity with a support action bar.
     */
    fun openFilterMenu(anchor: View) {
        val topicsCountLayout = mRootView.findViewById<RelativeLayout>(R.id.desk_community_topics_count_layout)
        pw!!.showAtLocation(anchor, Gravity.END or Gravity.TOP, 0,
                topicsCountLayout.height + (activity as AppCompatActivity).supportActionBar!!.height)
    }

    /**
     * Saves the fields that saveFromInstanceState reads back, using the same keys.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong("communityCategoryId", mCategoryId)
        outState.putString("communitySubCategoryName", mSubCategoryName)
        outState.putInt("communityPostCount", mPostCount)
        outState.putInt("topicsLimit", topicsLimit)
        outState.putInt("totalItemCount", totalItemCount)
        outState.putString("topicsType", mTopicsType)
        outState.putBoolean("isDataLoaded", isDataLoaded)
        outState.putLong("currentSubcateId",mSubCategId)
        outState.putInt("mSubCategSelectedPos",mSubCategoryListSelectedIdx)
        outState.putString("topicsType", mTopicsType)
        outState.putBoolean("isLocked", isLocked)
        outState.putBoolean("isSubForumLocked", isSubForumLocked)
        outState.putString("selectedForumName", selectedForumName)
    }

    private fun saveFromInstanceState(savedInstanceState: Bundle) {
        mCategoryId = savedInstanceState.getLong("communityCategoryId")
        mSubCategoryName = savedInstanceState.getString("communitySubCategoryName")
        mPostCount = savedInstanceState.getInt("communityPostCount")
        topicsLimit = savedInstanceState.getInt("topicsLimit")
        totalItemCount = savedInstanceState.getInt("totalItemCount")
        mTopicsType = savedInstanceState.getString("topicsType")
        isDataLoaded = savedInstanceState.getBoolean("isDataLoaded")
        // The current values serve as defaults, so a bundle without these keys leaves -1 in place.
        mSubCategId = savedInstanceState.getLong("currentSubcateId",mSubCategId)
        mSubCategoryListSelectedIdx = savedInstanceState.getInt("mSubCategSelectedPos",mSubCategoryListSelectedIdx)
        mTopicsType = savedInstanceState.getString("topicsType")
        isLocked = savedInstanceState.getBoolean("isLocked")
        isSubForumLocked = savedInstanceState.getBoolean("isSubForumLocked")
        selectedForumName = savedInstanceState.getString("selectedForumName")
    }

    /**
     * Hides the list and error views, shows progress and switches to the given forum. The type
     * filter is reset to all unless a restored filter is still being applied.
     */
    private fun openTopicsList(subCateId: Long) {
        mErrorLayout.visibility = View.GONE
        mCommunityTopicsRecyclerView.visibility = View.GONE
        mProgressBar.visibility = View.VISIBLE
        mSubCategId = subCateId
        if(!isFromOrientationChange) {
            mTopicsType = null
        }
        checkAndSetSelectedDrawable()
        fetchAndObserveTopicsList(mTopicsType, false)
    }


    /**
     * Binds a topics response to the list, or shows its error. It returns early when the fragment
     * is detached or the response was requested for another topic type. On a load-more the adapter
     * size is compared with the response size to decide whether more pages can be loaded.
     */
    fun setForumList(response: DeskModelWrapper<List<DeskForumResponse>>, postCount: Int, topicsType: String?, isTopicLocked: Boolean) {
        if (!isAdded) {
            return
        }
        // Drop responses that belong to a topic type that is no longer selected
        if(topicsType!==mTopicsType){
            return
        }
        isEmptyPageShowing = false
        isNoNetWork = false
        mProgressBar.visibility = View.GONE
        mCommunityTopicsRecyclerView.visibility = View.VISIBLE
        var isDataNotEmpty = false
        // Example: a load-more with 20 rows shown and 40 returned keeps load-more on, while 20
        // returned turns it off. On a fresh load currentSize is 0, so any non-empty response turns
        // it on.
        val currentSize = if (isFromLoadMore) mCommunityTopicsAdapter.size else 0
        mCommunityTopicsAdapter.setLoadMoreFinished()
        if (response.data != null) {
            isDataNotEmpty = response.data.isNotEmpty()
            mCommunityTopicsAdapter.setIsLocked(isTopicLocked)
            mErrorLayout.visibility = View.GONE
            mCommunityTopicsAdapter.setHasLoadMoreData(currentSize<response.data.size)
            // The second argument is true for a fresh load and false for a load-more.
            mCommunityTopicsAdapter.setForumResponseList(response.data, !isFromLoadMore)
        } else {
            mCommunityTopicsRecyclerView.visibility = View.GONE
        }
        if (response.errorModel != null) {
            // handleError is told whether rows are already shown. The page counts as empty only
            // when none are, and error code 101 on an empty page also sets isNoNetWork.
            handleError(response.errorModel, isDataNotEmpty)
            if (!isDataNotEmpty) {
                isEmptyPageShowing = true
                if (response.errorModel.errorCode == 101)
                    isNoNetWork = true
            }

        }
        isDataLoaded = true
        // Only a fresh load outside a restore scrolls to the top, so a load-more or a rotation
        // keeps the user's position.
        if (currentSize==0 && !isFromOrientationChange) {
            mCommunityTopicsRecyclerView.smoothScrollToPosition(0)
        }
        isFromOrientationChange = false

    }

    /**
     * Shows the count and filter bar again once the search error view is gone; onSearchErrorShown
     * hides it while that view is up.
     */
    override fun onSearchErrorHidden() {
        super.onSearchErrorHidden()
        topBar.visibility = View.VISIBLE
    }

    override fun onSearchErrorShown() {
        super.onSearchErrorShown()
        topBar.visibility = View.GONE
    }
}
