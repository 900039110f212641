/*
 * Shows one community topic with its comment thread and a bottom bar of like, follower and comment
 * counts. The topic comes either as JSON in the arguments or, given only an id, from the view
 * model, and then its category is checked to work out lock and follow state before the comments
 * adapter is bound. From then on, the adapter's load-more callback drives loading: the first call
 * requests full topic details and later calls request comment pages through the view model, which
 * report back into setComments. Like and follow clicks change the bar at once and undo the change
 * if the request fails. Comment and topic edits go through activities started for a result, and
 * onActivityResult passes the outcome back to the view model.
 */
package com.zoho.deskportalsdk.android.fragment

import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.zoho.desk.richtexteditorjava.ZDEditorUtils
import com.zoho.deskportalsdk.R
import com.zoho.deskportalsdk.ZohoDeskPortalSDK
import com.zoho.deskportalsdk.android.activity.DeskAttchmentsPagerActivity
import com.zoho.deskportalsdk.android.activity.DeskCommunityNewTopicActivity
import com.zoho.deskportalsdk.android.activity.DeskCommunityTopicAddCommentActivity
import com.zoho.deskportalsdk.android.adapter.DeskCommunityTopicsCommentAdapter
import com.zoho.deskportalsdk.android.adapter.DeskLoadmoreAdapter
import com.zoho.deskportalsdk.android.contract.DeskCommunityContract
import com.zoho.deskportalsdk.android.localdata.DeskFileHandler
import com.zoho.deskportalsdk.android.localdata.DeskPortalSDKDatabase
import com.zoho.deskportalsdk.android.model.DeskErrorModel
import com.zoho.deskportalsdk.android.model.DeskModelWrapper
import com.zoho.deskportalsdk.android.network.DeskCommunityResponse
import com.zoho.deskportalsdk.android.network.DeskForumCommentResponse
import com.zoho.deskportalsdk.android.network.DeskForumResponse
import com.zoho.deskportalsdk.android.repository.DeskBaseRepository
import com.zoho.deskportalsdk.android.util.DeskUtil
import com.zoho.deskportalsdk.android.util.ZDeskConfigurationUtil
import com.zoho.deskportalsdk.android.util.ZDeskEvents
import com.zoho.deskportalsdk.android.viewmodel.DeskCommunityCategoryViewModel
import com.zoho.deskportalsdk.android.viewmodel.DeskCommunityTopicDetailsViewModel

import com.google.gson.Gson

import androidx.appcompat.app.AlertDialog

/**
 * Implements the comment contract so the adapter, which receives this fragment, can call back for
 * adding, replying to, editing and deleting comments and for editing or deleting the topic.
 */
class DeskCommunityTopicDetailsArchFragment : DeskBaseFragment(), DeskCommunityContract.commentContract {

    /**
     * Topic id from the arguments; every view model call for details, comments, votes and deletes
     * uses it.
     */
    private var mTopicId: Long = 0
    private lateinit var mRootView: View
    private lateinit var mProgressBar: View
    private lateinit var mCommunityTopicCommentsRecyclerView: RecyclerView
    private lateinit var mLayoutManager: LinearLayoutManager
    private lateinit var mTopicDetailsViewModel: DeskCommunityTopicDetailsViewModel
    private lateinit var addComment: FloatingActionButton
    /**
     * The topic with its content set to null. While it is null, no adapter exists, so anything
     * that touches mCommunityTopicCommentsAdapter must wait until it is set.
     */
    private var topicData: DeskForumResponse? = null

    /**
     * The last flattened list passed to setComments; onActivityResult reads from it by index when
     * a comment edit returns.
     */
    private var commentsList: List<DeskForumCommentResponse>? = null
    private lateinit var mCommunityTopicCommentsAdapter: DeskCommunityTopicsCommentAdapter
    private var totalItemCount: Int = 0

    private lateinit var footerView: View
    private lateinit var likeImg: ImageView
    private lateinit var likeCount: TextView
    private lateinit var followMsg: TextView
    private lateinit var followersCount: TextView
    private lateinit var commentImg: ImageView
    private lateinit var commentsCount: TextView
    /**
     * Set after a topic edit result or a topic delete; callers read it through shouldNotifyList.
     */
    private var notifyList: Boolean = false
    private var mActivity: Activity? = null
    /**
     * Paging offset passed to getTopicComments; setComments recomputes it after each page arrives.
     */
    private var from: Int = 1
    private var subcategoryId: Long = -1
    /**
     * Lock state for the topic's category chain, from the arguments or from checkForSingleCateg;
     * when true it blocks the reply button and the comment shortcuts.
     */
    private var isLocked: Boolean = false
    /**
     * True until the first comment fetch, which is the only fetch that attaches an observer.
     */
    private var isInit: Boolean = true
    private lateinit var mTopicDetailsScrollListener: DeskBaseFragment.DeskRecyclerViewScrollListener
    /**
     * Set when a new comment comes back from the add-comment activity. setComments then treats the
     * list as a one-item insert, and the next load-more call clears the flag instead of fetching.
     */
    private var isFromAddComment = false
    private var firstVisiblePos = 0
    private lateinit var followingIndicator: View
    /**
     * When true, bindBottomUI shows the follower count as plain text with no follow action.
     */
    private var isCategoryFollowing = false
    private var categoryId: Long = 0
    private var mForumData: DeskForumResponse? = null
    /**
     * False until the first load-more call, which requests topic details instead of comments.
     */
    private var isDetailsFetched = false
    /**
     * Held so that changeLikeProps and changeFollowProps can patch the cached topic after an
     * optimistic like or follow.
     */
    private var mTopicDetails: LiveData<DeskModelWrapper<DeskForumResponse>>? = null
    /**
     * True when the fragment was recreated from saved state; it delays the first comment fetch by
     * 500 ms.
     */
    private var isFromOrientationChange: Boolean = false
    /**
     * Adapter position reported by the view model for a newly added comment, or -1 when there is
     * none.
     */
    private var newCommentNotifPos: Int = -1
    /**
     * Follower count text and follow label worked out in bindBottomUI and written to the views
     * only after its 100 ms delay.
     */
    private var followCountViewMsg: String = ""
    private var followViewMsg: String = ""

    companion object {

        /**
         * Page size for comment requests; setComments also uses it to judge whether another page
         * exists.
         */
        private val COMMENTS_FETCH_LIMIT = 15

        /**
         * Used when the caller already has the topic as JSON. A non-null topic string makes
         * onCreate read the lock and category ids too, and that skips the fetch-by-id path. The
         * event source is stored with toString and read back in onCreate with valueOf.
         */
        @JvmStatic
        fun newInstance(
            topicId: Long, isLocked: Boolean, categId: Long, subCategId: Long, topicData: String?,
            mEventSource: ZDeskEvents.SourceOfTheEvent?
        ): DeskCommunityTopicDetailsArchFragment {
            val fragment = DeskCommunityTopicDetailsArchFragment()
            val args = Bundle()
            args.putLong("communityTopicId", topicId)
            args.putBoolean("communityIsLocked", isLocked)
            args.putLong("communityCategoryId", categId)
            args.putLong("communitySubCategoryId", subCategId)
            args.putString("communityTopicData", topicData)
            if (mEventSource != null)
                args.putString("sourceOfTheEvent", mEventSource.toString())
            fragment.arguments = args
            return fragment
        }
        /**
         * Id-only variant. Without topic JSON, onActivityCreated fetches the topic and then its
         * category before anything is bound.
         */
        @JvmStatic
        fun newInstance(topicId: Long, mEventSource: ZDeskEvents.SourceOfTheEvent?): DeskCommunityTopicDetailsArchFragment {
            val fragment = DeskCommunityTopicDetailsArchFragment()
            val args = Bundle()
            args.putLong("communityTopicId", topicId)
            if (mEventSource != null)
                args.putString("sourceOfTheEvent", mEventSource.toString())
            fragment.arguments = args
            return fragment
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    /**
     * A non-null saved state means the fragment is being recreated, which only affects the timing
     * of the first comment fetch.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            isFromOrientationChange = true
        } else {
            isFromOrientationChange = false
        }
        if (arguments != null) {
            mTopicId = arguments!!.getLong("communityTopicId")
            // The lock and category ids are read only alongside the topic JSON; on the id-only
            // path checkForSingleCateg fills them in.
            if (arguments!!.getString("communityTopicData") != null) {

                isLocked = arguments!!.getBoolean("communityIsLocked")
                categoryId = arguments!!.getLong("communityCategoryId")
                subcategoryId = arguments!!.getLong("communitySubCategoryId")
                val gson = Gson()
                topicData = gson.fromJson(arguments!!.getString("communityTopicData"), DeskForumResponse::class.java)
                // With content null, bindBottomUI hides the like button and returns early. The
                // full bar therefore appears only after setForumData delivers the fetched details.
                topicData?.content = null
            }
        }
        mActivity = activity
        // The launch event fires only on first creation, not after recreation.
        if (savedInstanceState == null) {
            var id: String? = null
            var subject: String? = null
            if (topicData != null) {
                id = topicData!!.getId().toString()
                subject = topicData!!.subject
            }
            val source = if (arguments!!.getString("sourceOfTheEvent") != null)
                ZDeskEvents.SourceOfTheEvent.valueOf(arguments!!.getString("sourceOfTheEvent")!!)
            else
                null
            triggerAnEvent(
                ZDeskEvents.ScreenName.COMMUNITY_TOPICS_DETAILS, ZDeskEvents.Event.LAUNCH,
                source, null, id, subject
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        mRootView = inflater.inflate(R.layout.fragment_desk_community_topic_details, container, false)
        mProgressBar = mRootView.findViewById<View>(R.id.desk_community_topic_view_page_loading)
        mErrorLayout = mRootView.findViewById(R.id.desk_error_layout)

        // Tints the topic-type background with the theme's layout colour. Only shape, gradient and
        // colour drawables are handled, and any other drawable type is left as loaded.
        var drawable: Drawable = requireContext().resources.getDrawable(R.drawable.desk_topics_type_background)
        if (drawable is ShapeDrawable) {
            (drawable as ShapeDrawable).paint.color = DeskUtil.getThemedColor(context, R.attr.deskLayoutColor)
        } else if (drawable is GradientDrawable) {
            (drawable as GradientDrawable).setColor(DeskUtil.getThemedColor(context, R.attr.deskLayoutColor))
        } else if (drawable is ColorDrawable) {
            (drawable as ColorDrawable).color = DeskUtil.getThemedColor(context, R.attr.deskLayoutColor)
        }

        mCommunityTopicCommentsRecyclerView = mRootView.findViewById(R.id.desk_community_tpoics_comments)
        mLayoutManager = LinearLayoutManager(context)
        mCommunityTopicCommentsRecyclerView.setLayoutManager(mLayoutManager)
        addComment = mRootView.findViewById(R.id.desk_community_topic_add_comment)
        addComment.setOnClickListener(addCommentClickListener)
        // Stays hidden until checkAndShowFAB allows replies.
        addComment.visibility = View.GONE
        footerView = mRootView.findViewById<View>(R.id.topic_bottom_menu)


        followingIndicator = mRootView.findViewById(R.id.follow_button)

        likeImg = mRootView.findViewById<View>(R.id.desk_community_tpoics_view_page_like_image) as ImageView
        likeCount = mRootView.findViewById<View>(R.id.desk_community_tpoics_view_page_like_count) as TextView
        followMsg = mRootView.findViewById<View>(R.id.desk_community_tpoics_follow) as TextView
        followersCount = mRootView.findViewById<View>(R.id.desk_community_tpoics_followers_count) as TextView
        commentImg = mRootView.findViewById<View>(R.id.desk_community_tpoics_view_page_comment_image) as ImageView
        commentsCount = mRootView.findViewById<View>(R.id.desk_community_tpoics_view_page_comment_count) as TextView

        // The scroll listener is given the reply button; checkAndShowFAB switches whether it may
        // show it.
        mTopicDetailsScrollListener = DeskBaseFragment.DeskRecyclerViewScrollListener(addComment, false)
        mCommunityTopicCommentsRecyclerView.setOnScrollListener(mTopicDetailsScrollListener)
        // The adapter can be bound here only when the topic came in the arguments; otherwise
        // checkForSingleCateg binds it later.
        if (topicData != null) {
            bindAdapterAndBottomView()
        }
        return mRootView
    }

    /**
     * Creates the comments adapter around topicData (which must be non-null), the load-more
     * listener that drives all fetching, and this fragment as its contract callback. It then fills
     * the bottom bar.
     */
    private fun bindAdapterAndBottomView() {
        mCommunityTopicCommentsAdapter = DeskCommunityTopicsCommentAdapter(
            mCommunityTopicCommentsRecyclerView,
            loadmoreListener,
            topicData,
            null,
            mActivity,
            DeskUtil.getColorMap(),
            mAttachClickListener,
            mTopicId,
            this,
            isLocked
        )
        mCommunityTopicCommentsAdapter.setOnPageFinishedListener(pageFinishedListener)
        mCommunityTopicCommentsRecyclerView.setAdapter(mCommunityTopicCommentsAdapter)
        bindBottomUI(topicData!!)
    }

    /**
     * Repeats whichever step failed: with a known topic it requests details again, otherwise it
     * restarts the fetch-by-id chain.
     */
    override fun retry() {
        mErrorLayout.visibility = View.GONE
        mProgressBar.visibility = View.VISIBLE
        if (topicData != null) {
            getForumData()
        } else {
            initTopicFetchAndPopulateData()
        }
    }
    /**
     * The view model is scoped to this fragment's own store and must be given the repository
     * before any request.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val mBaseRepository = DeskBaseRepository.getInstance(context!!.applicationContext)
        mTopicDetailsViewModel = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)
            .get(DeskCommunityTopicDetailsViewModel::class.java)
        mTopicDetailsViewModel.init(mBaseRepository)
        // Without a topic, the full fetch chain runs. With one, signed-in users only need their
        // following state checked.
        if (topicData == null) {
            initTopicFetchAndPopulateData()
        } else{
            if (ZohoDeskPortalSDK.getInstance(context!!.applicationContext as Application).isUserSignedIn()) {
                val categoryViewModel = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)
                    .get(DeskCommunityCategoryViewModel::class.java)
                categoryViewModel.init(mBaseRepository)
                categoryViewModel.getFollowingCategoriesList().observe(this, Observer { wrapper: DeskModelWrapper<List<Long>> ->
                    if (wrapper.data != null) {
                        // The topic counts as followed if either its category or its subcategory
                        // is in the followed list. The adapter already exists here because
                        // onCreateView bound it when topicData was set.
                        if (wrapper.data!!.contains(categoryId) || wrapper.data!!.contains(subcategoryId)) {
                            isCategoryFollowing = true
                            mCommunityTopicCommentsAdapter.setCategoryFollowing(true)
                            mCommunityTopicCommentsAdapter.notifyDataSetChanged()
                        }
                    }
                })
            }
        }
    }
    /**
     * Fetches the topic by id, then hands it to checkForSingleCateg.
     */
    private fun initTopicFetchAndPopulateData() {
        mProgressBar.visibility = View.VISIBLE
        val detailsLD = mTopicDetailsViewModel.getTopicDetails(mTopicId)
        val observer = object : Observer<DeskModelWrapper<DeskForumResponse>?> {
            override fun onChanged(response: DeskModelWrapper<DeskForumResponse>?) {
                // The observer removes itself on the first emission, so later updates to the same
                // LiveData do not rerun the category check.
                detailsLD.removeObserver(this)
                // Sets the message used by handleError for a failed topic fetch before any error
                // is handled.
                serverMsgResource = R.string.DeskPortal_Errormsg_topics_fetch_failed
                if ( response != null && response.getErrorModel() != null) {
                    mProgressBar.visibility = View.GONE
                    handleError(response.getErrorModel(), false)
                    return
                }

                if (response != null && response.getData() != null) {
                    checkForSingleCateg(response.getData()!!)
                }

            }
        }
        detailsLD.observe(this, observer)
    }

    /**
     * Loads the topic's category and works out category and subcategory ids, the combined lock and
     * follow state, and whether a configured forum category allows this topic, before binding the
     * adapter.
     */
    private fun checkForSingleCateg(forumResponse: DeskForumResponse) {
        val repository = DeskBaseRepository.getInstance(context!!.applicationContext)
        val communityCategoryViewModel = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)
            .get(DeskCommunityCategoryViewModel::class.java)
        communityCategoryViewModel.init(repository)

        communityCategoryViewModel.getCommunityCategoryDetails(forumResponse.categoryId).observe(this, Observer { response: DeskModelWrapper<DeskCommunityResponse?> ->
            if (response.getData() != null) {
                val db = DeskPortalSDKDatabase.getInMemoryDatabase(context!!.applicationContext)

                var followedSubCateg = false
                var parentCategLocked = false
                var parentCategFollowed = false
                var categFollowed = false
                var categLocked = false
                val category = response.getData()

                // Both ids start as the topic's own category. If that category has a parent (id >
                // 0), categoryId becomes the parent; for example, a topic in 7 whose parent is 3
                // gives categoryId 3 and subcategoryId 7.
                subcategoryId = forumResponse.categoryId

                categoryId = forumResponse.categoryId
                followedSubCateg = if (category != null) category.getIsFollowing() else false
                categLocked = if (category != null) category.isLocked else false
                if (category != null && category.parentCategoryId > 0) {
                    categLocked = category.isLocked
                    categoryId = category.parentCategoryId
                    // Parent details come from the in-memory database; if the parent is not there,
                    // its lock and follow flags stay false.
                    val parentCategory = db.getCommunityCategoryDetails(category.parentCategoryId)
                    if (parentCategory != null) {
                        parentCategLocked = parentCategory.isLocked
                        parentCategFollowed = parentCategory.getIsFollowing()
                    }
                }
                // When a forum category id is stored, the topic must sit in it directly or under
                // it as parent. For example, a stored "3" accepts categoryId 3 or subcategoryId 3;
                // anything else shows error 102 and leaves the adapter unbound.
                if (!TextUtils.isEmpty(DeskFileHandler.getInstance(context).forumCategoryId)) {
                    val itFollowCategoryId = DeskFileHandler.getInstance(context).forumCategoryId.toLong()
                    if (categoryId != itFollowCategoryId && subcategoryId != itFollowCategoryId) {
                        if (category != null) {
                            val errorModel = DeskErrorModel(102, "")
                            handleError(errorModel, false)
                            return@Observer
                        }
                    }
                }

                // Locked if the category, its parent or the topic itself is locked.
                isLocked = categLocked || parentCategLocked || forumResponse.isLocked
                subcategoryId = forumResponse.categoryId
                isCategoryFollowing = (parentCategFollowed || (categFollowed || followedSubCateg))

                // A Gson round trip produces a new object, so setting its content to null leaves
                // the delivered forumResponse unchanged.
                val converter = Gson()
                val categoryDetails = converter.toJson(forumResponse)
                topicData = converter.fromJson(categoryDetails, DeskForumResponse::class.java)
                (topicData as DeskForumResponse).content = null


                mProgressBar.visibility = View.GONE
                bindAdapterAndBottomView()
            } else if (response.getErrorModel() != null) {
                handleError(response.getErrorModel(), false)
            }
        })
    }

    /**
     * Fills the like, follow and comment controls. When content is empty it hides the like button
     * and returns before any listener or count is set.
     */
    private fun bindBottomUI(forum: DeskForumResponse) {
        footerView.visibility = View.VISIBLE
        if (TextUtils.isEmpty(forum.content)) {
            likeImg.visibility = View.GONE
            return
        } else {
            likeImg.visibility = View.VISIBLE
            // The click listener is cleared first, so a topic already voted on, or a signed-out
            // user, gets no like action.
            likeImg.setImageResource(if (forum.isVoted) R.drawable.desk_community_topic_like_icon else R.drawable.desk_topics_like_icon)

            likeImg.setOnClickListener(null)

            // Only signed-in users who have not voted get the like listener; the topic id is put
            // in tags for the listener to read.
            if (!forum.isVoted && ZohoDeskPortalSDK.getInstance(context!!.applicationContext as Application).isUserSignedIn()) {
                likeCount.setTag(R.id.community_topic_id, forum.id)
                likeImg.setTag(R.id.community_topic_id, forum.id)
                likeImg.setImageResource(R.drawable.desk_topics_like_icon)
                likeImg.setOnClickListener(likeClickListener)
                likeCount.setOnClickListener(likeClickListener)
            }

            // The follow control is clickable only for a signed-in user who does not already
            // follow the category and is not the topic's creator. Its tags carry the topic id and
            // the current follow state for mFollowClickListener.
            if (ZohoDeskPortalSDK.getInstance(context!!.applicationContext as Application).isUserSignedIn()
                && !isCategoryFollowing && DeskFileHandler.getInstance(context).getCurrentUserID() != forum.creator.id.toString()) {
                followersCount.setTextColor(DeskUtil.getThemedColor(context, android.R.attr.textColorPrimaryInverse))
                followingIndicator.background = drawable
                followingIndicator.setTag(R.id.community_topic_id, forum.id)
                followingIndicator.setTag(R.id.community_follow, forum.isFollowing)
                followingIndicator.setOnClickListener(mFollowClickListener)
                followingIndicator.findViewById<View>(R.id.desk_community_tpoics_follow_seperator).visibility = View.VISIBLE


                followViewMsg = resources.getString(if (forum.isFollowing) R.string.DeskPortal_Community_Options_following else R.string.DeskPortal_Community_Options_follow)
                // A bare number here lets mFollowClickListener parse the count with isDigitsOnly.
                // The else branch adds the followers label, but it also removes the listener.
                followCountViewMsg = forum.followersCount.toString() +""

                followingIndicator.findViewById<View>(R.id.desk_community_tpoics_follow_seperator).visibility = View.VISIBLE
                followMsg.visibility = View.VISIBLE
            } else {
                followersCount.setTextColor(DeskUtil.getThemedColor(context, android.R.attr.textColorSecondary))
                // This branch leaves followViewMsg at its last value (empty at first), but
                // followMsg is hidden here.
                followCountViewMsg = forum.followersCount.toString() + " " +   getString(R.string.DeskPortal_Community_Label_followers)
                followingIndicator.background = null
                followingIndicator.setOnClickListener(null)
                followingIndicator.findViewById<View>(R.id.desk_community_tpoics_follow_seperator).visibility = View.VISIBLE
                followMsg.visibility = View.GONE
                followingIndicator.findViewById<View>(R.id.desk_community_tpoics_follow_seperator).visibility = View.GONE

            }
            // Comment shortcuts need a signed-in user and neither the category-level lock nor the
            // topic's own lock.
            if (ZohoDeskPortalSDK.getInstance(context!!.applicationContext as Application).isUserSignedIn() && !isLocked && !forum.isLocked) {
                commentsCount.setOnClickListener(commentClickListener)
                commentImg.setOnClickListener(commentClickListener)
            }
        }

        // The count texts are written 100 ms later on a Handler of the calling thread, using the
        // message fields set above.
        Handler().postDelayed({
            likeCount.text = forum.likeCount.toString()
            commentsCount.text = forum.commentCount.toString()

            followMsg.text = followViewMsg
            followersCount.text = followCountViewMsg
        }, 100)
    }


    /**
     * Optimistic like: if the count reads "12", it shows 13 and the cached topic becomes voted
     * with 13. Both listeners are removed to block a second like. If the request fails, the icon,
     * the count of 12 and the listeners are restored. Text that is not all digits counts as 0.
     */
    private val likeClickListener: View.OnClickListener = View.OnClickListener { v ->
        triggerAnEvent(ZDeskEvents.ActionName.COMMUNITY_LIKE)
        val topicId = v.getTag(R.id.community_topic_id) as Long
        likeImg.setImageResource(R.drawable.desk_community_topic_like_icon)
        var likes = if (TextUtils.isDigitsOnly(likeCount.text)) likeCount.text.toString().toInt() else 0
        likeCount.setText((++likes).toString())
        likeImg.setOnClickListener(null)
        likeCount.setOnClickListener(null)
        changeLikeProps(true, likes)
        val currCount = likes - 1
        mTopicDetailsViewModel.voteTopic(topicId).observe(this, object : Observer<DeskModelWrapper<Boolean>> {
            override fun onChanged(response: DeskModelWrapper<Boolean>) {
                // A false result counts as a failure just like an error model.
                if (response.getErrorModel() != null || !response.getData()!!) {
                    handleError(response.getErrorModel(), true)
                    likeImg.setImageResource(R.drawable.desk_topics_like_icon)
                    likeCount.setText(currCount.toString() + "")
                    likeImg.setOnClickListener(likeClickListener)
                    likeCount.setOnClickListener(likeClickListener)
                    changeLikeProps(false, currCount)
                }
            }
        })
    }

    /**
     * Changes the object held as the details LiveData's current value without notifying observers.
     * Before getForumData runs there is no cached value and nothing changes.
     */
    private fun changeFollowProps(isFollow: Boolean, followCount: Int) {
        val detailsLD = mTopicDetails
        if (detailsLD != null && detailsLD.getValue() != null && detailsLD.getValue()!!.getData() != null) {
            detailsLD.getValue()!!.getData()!!.isFollowing(isFollow)
            detailsLD.getValue()!!.getData()!!.followersCount = followCount
        }
    }

    private fun changeLikeProps(isVote: Boolean, likeCount: Int) {
        val detailsLD = mTopicDetails
        if (detailsLD != null && detailsLD.getValue() != null && detailsLD.getValue()!!.getData() != null) {
            detailsLD.getValue()!!.getData()!!.setVoted(isVote)
            detailsLD.getValue()!!.getData()!!.likeCount = likeCount
        }
    }

    /**
     * Optimistic follow toggle driven by the view's follow tag. When following with a count of 5,
     * the label becomes follow, the count becomes 4 and the cache is updated; followTopic receives
     * the previous state (true). On failure the label, the count of 5, the tag and the cache are
     * reverted.
     */
    private val mFollowClickListener = View.OnClickListener { v ->
        triggerAnEvent(ZDeskEvents.ActionName.COMMUNITY_FOLLOW)
        val topicId = v.getTag(R.id.community_topic_id) as Long

        val isFollow = v.getTag(R.id.community_follow) as Boolean

        v.setTag(R.id.community_follow, !isFollow)
        val tagText = if (TextUtils.isDigitsOnly(followersCount.text)) followersCount.text.toString().toInt() else 0

        followMsg.text = if(isFollow){ resources.getString(R.string.DeskPortal_Community_Options_follow)} else { resources.getString(R.string.DeskPortal_Community_Options_following)}


        followersCount.text =  if (isFollow) (tagText - 1).toString() else (tagText + 1).toString()

        changeFollowProps(!isFollow, if (isFollow) tagText - 1 else tagText + 1)

        val isFollowPrev = isFollow
        val actualCount = tagText
        mTopicDetailsViewModel.followTopic(topicId, isFollow).observe(this, object : Observer<DeskModelWrapper<Boolean>> {
            override fun onChanged(response: DeskModelWrapper<Boolean>) {
                if (response.getErrorModel() != null || !response.getData()!!) {
                    handleError(response.getErrorModel(), true)

                    followMsg.text = resources.getString(if(isFollowPrev){R.string.DeskPortal_Community_Options_following} else {R.string.DeskPortal_Community_Options_follow})
                    followersCount.text = actualCount.toString() + ""
                    v.setTag(R.id.community_follow, isFollowPrev)

                    changeFollowProps(isFollowPrev, actualCount)
                }
            }
        })
    }

    /**
     * Builds a new accent-filled drawable on every read, with 4 dp corners and a 2 px accent
     * stroke; bindBottomUI uses it as the follow control's background.
     */
    val drawable: GradientDrawable
        get() {
            val gradientDrawable = GradientDrawable()
            gradientDrawable.setColor(DeskUtil.getThemedColor(context, android.R.attr.colorAccent))
            val radius = DeskUtil.dpToPx(context, 4).toFloat()
            gradientDrawable.setCornerRadius(radius)
            gradientDrawable.setStroke(2, DeskUtil.getThemedColor(context, android.R.attr.colorAccent))
            return gradientDrawable
        }

    /**
     * An empty comment with id 0 and event type 0 opens the editor for a new top-level comment.
     */
    private val commentClickListener = View.OnClickListener {
        val editedComment = DeskForumCommentResponse()
        editedComment.id = 0
        editedComment.content = ""
        addComment(editedComment, 0, 0)
    }

    /**
     * Marks details as requested so the next load-more call fetches comments, and keeps the
     * LiveData in mTopicDetails for the like and follow cache updates. The same observer field is
     * reused each time.
     */
    private fun getForumData() {
        isDetailsFetched = true
        mTopicDetails = mTopicDetailsViewModel.getTopicDetails(mTopicId)
        if (mTopicDetails!=null){
             // Skip when the details are already being observed
             if (mTopicDetails!!.hasActiveObservers()){
                 return
             }
            mTopicDetails!!.observe(this, topicDetailsObserver)
        }

    }

    /**
     * The adapter calls this for more data. The first call loads topic details and later calls
     * fetch comments. Right after a comment is added, one call is used up clearing the add-comment
     * flags instead of fetching.
     */
    private val loadmoreListener = object : DeskLoadmoreAdapter.OnLoadMoreListener {
        override fun onLoadMore() {
            if (!isDetailsFetched) {
                getForumData()
            } else {
                firstVisiblePos = (mCommunityTopicCommentsRecyclerView.getLayoutManager() as LinearLayoutManager).findFirstVisibleItemPosition()
                if (!isFromAddComment) {
                    if (isFromOrientationChange) {
                        Handler().postDelayed({
                            triggerCommentsFetch()
                        }, 500)
                    } else {
                        triggerCommentsFetch()
                    }
                } else {
                    isFromAddComment = false
                    newCommentNotifPos = -1
                }
            }
        }
    }

    /**
     * Only the first call attaches an observer. Later calls discard the returned value, so results
     * reach setComments only through the observer from the first call.
     */
    private fun triggerCommentsFetch() {
        if (isInit) {
            isInit = false
            fetchAndObserveComments(from)
        } else {
            mTopicDetailsViewModel.getTopicComments(mTopicId, from, COMMENTS_FETCH_LIMIT)
        }
    }


    /**
     * Flattens each top-level comment followed by its replies, marking each reply with its parent
     * id and a reply flag. For example, [A with replies r1 and r2, B] becomes [A, r1, r2, B], and
     * the size passed on is 2, the top-level count.
     */
    private fun fetchAndObserveComments(from: Int) {
        mTopicDetailsViewModel.getTopicComments(mTopicId, from, COMMENTS_FETCH_LIMIT).observe(this, Observer<List<DeskForumCommentResponse>?> { forumCommentResponses ->
            if(forumCommentResponses != null) {
                val responses = ArrayList<DeskForumCommentResponse>()
                for (response in forumCommentResponses) {
                    responses.add(response)
                    if (response.replies!=null) {
                        for (comment in response.replies) {
                            comment.commentId = response.getId()
                            comment.setReply(true)
                            responses.add(comment)
                        }
                    }
                }
                setComments(responses, isFromAddComment, newCommentNotifPos, forumCommentResponses.size)
            }
        })
    }

    private val addCommentClickListener = View.OnClickListener {
        val editedComment = DeskForumCommentResponse()
        editedComment.id = 0
        editedComment.content = ""
        addComment(editedComment, 0, 0)
    }

    /**
     * Opens the comment editor with request code 1. Event type 0 means a new comment and 1 means
     * an edit, and the position is passed along for the result to return.
     */
    override fun addComment(comment: DeskForumCommentResponse, eventType: Int, position: Int) {
        triggerAnEvent(ZDeskEvents.ActionName.COMMUNITY_REPLY_CLICK)
        val intent = Intent(mActivity, DeskCommunityTopicAddCommentActivity::class.java)
        val gson = Gson()
        val stringComment = gson.toJson(comment)
        intent.putExtra("topicId", mTopicId)
        intent.putExtra("conversationType", 0)
        intent.putExtra("communityComment", stringComment)
        intent.putExtra("eventType", eventType)
        intent.putExtra("position", position)
        startActivityForResult(intent, 1)

    }

    /**
     * Setting commentId to the parent makes the editor treat the new comment as a reply to that
     * comment.
     */
    override fun commentReply(commentId: Long) {
        val newComment = DeskForumCommentResponse()
        newComment.id = 0
        newComment.content = ""
        newComment.commentId = commentId
        addComment(newComment, 0, 0)

    }

    /**
     * Topic edits and comment edits both use request code 1 and are told apart by the "topic"
     * extra. Only RESULT_OK is handled.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            val gson = Gson()
            val forumResponse = data!!.getStringExtra("topic")
            if (!TextUtils.isEmpty(forumResponse)) {
                notifyList = true
                val topicResponse = gson.fromJson(forumResponse, DeskForumResponse::class.java)
                mTopicDetailsViewModel.onTopicUpdated(topicResponse)
            } else {
                val isEdited = data.getBooleanExtra("isEdited", false)
                val position = data.getIntExtra("position", 0)
                val stringComment = data.getStringExtra("comment")

                var comment = gson.fromJson(stringComment, DeskForumCommentResponse::class.java)

                if (isEdited) {
                    // The list index is taken as two less than the adapter position, while
                    // notifyItemChanged uses the position as given. Clearing the content-loaded
                    // flag makes the adapter render the new content again.
                    val existingComment = commentsList!![position - 2]
                    existingComment.content = (comment.content)
                    existingComment.attachments = (comment.attachments)
                    existingComment.setModifiedTime(comment.getModifiedTime())
                    existingComment.setContentLoaded(false)
                    mCommunityTopicCommentsAdapter.notifyItemChanged(position)
                } else {
                    // A new comment is inserted through the view model. The flag makes the
                    // following load-more call and setComments treat it as a single insert.
                    isFromAddComment = true
                    newCommentNotifPos = mTopicDetailsViewModel.onNewCommentAdded(comment, position)
                }
            }
        }
    }

    /**
     * The view's tags hold the attachment list, an optional forum id, an optional comment id and
     * the selected index. A comment id marks a comment attachment (type 3); without one it is a
     * topic attachment (type 2).
     */
    private val mAttachClickListener = View.OnClickListener { v ->
        val attachData = v.tag as ArrayList<Parcelable>
        val attachmentId1 = if (v.getTag(R.id.forum_id) != null) v.getTag(R.id.forum_id) as Long else -1L
        val attachmentId2 = if (v.getTag(R.id.comment_id) != null) v.getTag(R.id.comment_id) as Long else -1L
        val pagerActivity = Intent(mActivity, DeskAttchmentsPagerActivity::class.java)
        pagerActivity.putExtra("attachmentId1", attachmentId1)
        pagerActivity.putExtra("attachmentId2", attachmentId2)
        pagerActivity.putExtra("attachmentType", if (attachmentId2 != -1L) 3 else 2)
        pagerActivity.putParcelableArrayListExtra(getString(R.string.desk_library_community_topic_attachment_data), attachData)
        pagerActivity.putExtra(getString(R.string.desk_library_community_topic_attachment_selected_pos), v.getTag(R.id.desk_attach_pos) as Int)
        (mActivity as Activity).startActivity(pagerActivity)
    }

    /**
     * Asks for confirmation, then deletes through the view model. On success it removes the reply
     * if replyId > 0, otherwise the comment, refreshes the affected rows or the whole list if it
     * is now empty, and updates the view model's list. A null or false result shows the failure
     * toast.
     */
    override fun deleteComment(commentId: Long, replyId: Long, position: Int) {
        val alertDialogBuilder = if (DeskUtil.isDarkTheme(context)) {
            AlertDialog.Builder(requireActivity(),R.style.desk_AlertDialog_Dark)
        } else {
            AlertDialog.Builder(requireActivity())
        }
        alertDialogBuilder.setMessage(getString(R.string.DeskPortal_Tickets_Label_delete_ticket_hint))
            .setPositiveButton(getString(R.string.DeskPortal_Options_ok),
                DialogInterface.OnClickListener { arg0, arg1 ->
                    val deleteComment = mTopicDetailsViewModel.deleteTopicComment(mTopicId, commentId, replyId)
                    deleteComment.observe(this, Observer<DeskModelWrapper<Boolean>?> { booleanDeskModelWrapper ->
                        if (booleanDeskModelWrapper != null && booleanDeskModelWrapper.data!=null &&booleanDeskModelWrapper.data!!) {
                            Toast.makeText(context, R.string.DeskPortal_Toastmsg_comment_delete_success, Toast.LENGTH_SHORT).show()
                            mCommunityTopicCommentsAdapter.removeComment(if (replyId > 0) replyId else commentId)
                            if (mCommunityTopicCommentsAdapter.commentsList != null && mCommunityTopicCommentsAdapter.commentsList.size > 0) {
                                mCommunityTopicCommentsAdapter.notifyItemRemoved(position)
                                mCommunityTopicCommentsAdapter.notifyItemRangeChanged(position + 1, mCommunityTopicCommentsAdapter.itemCount)
                            } else {
                                mCommunityTopicCommentsAdapter.notifyDataSetChanged()
                            }
                            mTopicDetailsViewModel.removeCommentFromList(commentId, replyId)
                        } else {
                            Toast.makeText(context, R.string.DeskPortal_Toastmsg_comment_delete_failure, Toast.LENGTH_SHORT).show()
                        }
                    })
                })
            .setNegativeButton(getString(R.string.DeskPortal_Options_cancel),
                DialogInterface.OnClickListener { arg0, arg1 -> })
            .create().show()
    }

    /**
     * Reuses the editor with event type 1 so the result comes back as an edit at this position.
     */
    override fun editComment(comment: DeskForumCommentResponse, position: Int) {
        addComment(comment, 1, position)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Opens the topic editor in edit mode; its result arrives with a "topic" extra and is handled
     * in onActivityResult.
     */
    override fun editTopic(forum: DeskForumResponse) {
        triggerAnEvent(ZDeskEvents.ActionName.COMMUNITY_TOPIC_EDIT)
        val forumString = Gson().toJson(forum)
        val intent = Intent(activity, DeskCommunityNewTopicActivity::class.java)
        intent.putExtra("eventType", 1)
        intent.putExtra("forumData", forumString)
        startActivityForResult(intent, 1)
    }

    /**
     * Asks for confirmation, deletes the topic and on success sets notifyList before closing the
     * screen with a back press, so the previous screen can check shouldNotifyList.
     */
    override fun deleteTopic(forumId: Long) {
        val alertDialogBuilder = if (DeskUtil.isDarkTheme(context)) {
            AlertDialog.Builder(requireActivity(),R.style.desk_AlertDialog_Dark)
        } else {
            AlertDialog.Builder(requireActivity())
        }
        alertDialogBuilder.setMessage(getString(R.string.DeskPortal_Label_delete_topic_alert_msg))
            .setPositiveButton(getString(R.string.DeskPortal_Options_ok),
                DialogInterface.OnClickListener { arg0, arg1 ->
                    mProgressBar.visibility = View.VISIBLE
                    mTopicDetailsViewModel.deleteTopic(forumId.toString()).observe(this, Observer<DeskModelWrapper<Boolean>> { booleanDeskModelWrapper ->
                        mProgressBar.visibility = View.GONE;
                        if (booleanDeskModelWrapper.errorModel != null) {
                            handleError(booleanDeskModelWrapper.errorModel, true)
                        } else {
                            Toast.makeText(context, R.string.DeskPortal_Toastmsg_topic_deleted, Toast.LENGTH_SHORT).show()
                            notifyList = true
                            activity!!.onBackPressed()
                        }
                    })
                })
            .setNegativeButton(getString(R.string.DeskPortal_Options_cancel),
                DialogInterface.OnClickListener { arg0, arg1 -> })
            .create().show()
    }

    /**
     * Clears the view model's topic details before the fragment leaves its activity.
     */
    override fun onDetach() {
        mTopicDetailsViewModel.resetTopicDetails()
        super.onDetach()
    }

    /**
     * True after this screen edited or deleted the topic.
     */
    fun shouldNotifyList(): Boolean = notifyList

     /**
      * Applies a new flattened comment list and moves the paging offset. It does nothing once the
      * fragment is detached.
      */
     fun setComments(
        comments: List<DeskForumCommentResponse>,
        shouldNotify: Boolean,
        notifPos: Int,
        commentsListSize: Int
    ) {
        if (!isAdded) {
            return
        }
        commentsList = comments
        mCommunityTopicCommentsRecyclerView.post {
            mCommunityTopicCommentsAdapter.setLoadMoreFinished()
            val currentCount = mCommunityTopicCommentsAdapter.getSize()
            // With 15 top-level comments, an adapter size of 0 and from at 1, from becomes 16 and
            // more data is assumed because 0 + 15 == 15. Receiving 10 gives from 11 and no more
            // data. For an added comment, from first goes up by one and the expected step is 1.
            val increment: Int = if (shouldNotify) 1 else COMMENTS_FETCH_LIMIT

            if (shouldNotify) {
                from++
            }
            from = commentsListSize - currentCount + from
            // Right after an add, the adapter keeps its existing more-data flag. The flag is read
            // when the posted block runs, not taken from shouldNotify.
            mCommunityTopicCommentsAdapter.setHasLoadMoreData(if (isFromAddComment) mCommunityTopicCommentsAdapter.hasLoadMoreData() else currentCount + increment == commentsListSize)
            // An empty page still updates the offset and flags but leaves the adapter's list
            // unchanged.
            if (!comments.isEmpty()) {
                mCommunityTopicCommentsAdapter.setCommentsList(comments, shouldNotify, notifPos)
            }
        }

    }

    /**
     * Click events carry the topic id and subject when the topic is known, and null otherwise.
     */
    private fun triggerAnEvent(action: ZDeskEvents.ActionName) {
        var id: String? = null
        var subject: String? = null
        if (topicData != null) {
            id = topicData!!.getId().toString()
            subject = topicData!!.subject
        }
        triggerAnEvent(ZDeskEvents.ScreenName.COMMUNITY_TOPICS_DETAILS, ZDeskEvents.Event.CLICK, null, action, id, subject)
    }

    /**
     * When the rich-text page finishes loading, the adapter's content-loaded and
     * load-more-finished states are set on the UI thread. This is skipped if the fragment has no
     * activity.
     */
    private val pageFinishedListener =
        ZDEditorUtils.OnPageFinishedListener {
            val loadMoreRunnable = Runnable {
                mCommunityTopicCommentsAdapter.setContentLoaded()
                mCommunityTopicCommentsAdapter.setLoadMoreFinished()
            }
            if (activity != null) {
                activity!!.runOnUiThread(loadMoreRunnable)
            }
        }

    /**
     * Shared details observer, so getForumData attaches one observer instead of a new one on each
     * call.
     */
    private val topicDetailsObserver: Observer<DeskModelWrapper<DeskForumResponse>> =
         Observer<DeskModelWrapper<DeskForumResponse>> { response ->
            if (mForumData != null) {
                firstVisiblePos = (mCommunityTopicCommentsRecyclerView.layoutManager as LinearLayoutManager?)!!.findFirstVisibleItemPosition()
            }
            if (response != null) {
                setForumData(response)
            }
        }

     /**
      * Applies fetched details: it hides the progress bar, decides whether to show the reply
      * button, gives the adapter the effective lock and the topic, and rebuilds the bottom bar.
      * This time the content is present, so likes, follows and counts are set.
      */
     fun setForumData(response: DeskModelWrapper<DeskForumResponse>) {
        if (!isAdded) {
            return
        }

        if (isAdded) ((mRootView.findViewById<View>(R.id.desk_community_topic_view_page_loading)) as ProgressBar).visibility = View.GONE
        val forumResponse = response.getData()
        if (forumResponse != null) {
            checkAndShowFAB(forumResponse.isLocked)
            mCommunityTopicCommentsRecyclerView.post {
                mCommunityTopicCommentsAdapter.setForumData(isLocked || forumResponse.isLocked, forumResponse)
            }
            bindBottomUI(response.getData()!!)
        } else if (response.errorModel != null) {
            handleError(response.errorModel, false)
        }
    }

    /**
     * Hides the reply button by default. It shows only for signed-in users when neither the stored
     * lock nor the given topic lock is set and the community configuration is absent or allows
     * replies.
     */
    private fun checkAndShowFAB(isLocked: Boolean) {
        mTopicDetailsScrollListener.canShow(false)
        if (ZohoDeskPortalSDK.getInstance(context!!.applicationContext as Application).isUserSignedIn()) {
            if (!this.isLocked && !isLocked && (ZDeskConfigurationUtil.getInstance().communityConfiguration == null || ZDeskConfigurationUtil.getInstance().communityConfiguration.isReplyAllowed)) {
                addComment.visibility = View.VISIBLE
                mTopicDetailsScrollListener.canShow(true)
            }
        }
    }

}
