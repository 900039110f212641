/*
 * Shows one knowledge-base article, found by numeric id or by permalink from the fragment
 * arguments, with its rendered answer, vote buttons, related articles and attachments. Arguments
 * are read in onCreate, the view model is created and bound to the repository in
 * onActivityCreated, and startSolution then uses the permalink lookup when the permalink is
 * non-empty and the id lookup otherwise. articleObserver stores the returned id, category and
 * title and calls openSolution to fill the views; when the rich text page finishes loading, a
 * delayed step shows the feedback bar and fetches related articles and attachments using those
 * stored values. upVote and downVote share likeOrDislike, likesCount and voteInProgress, so a vote
 * is sent only while none is recorded and none is pending. Clicks on related articles go to the
 * host activity through DeskFragmentInteraction, and clicks on attachment rows open a pager
 * activity.
 */
package com.zoho.deskportalsdk.android.fragment

import android.content.Context
import android.content.Intent
import android.content.res.TypedArray
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zoho.desk.richtexteditorjava.ZDEditorUtils
import com.zoho.desk.richtexteditorjava.ZDRichTextEditor
import com.zoho.deskportalsdk.R
import com.zoho.deskportalsdk.android.activity.DeskAttchmentsPagerActivity
import com.zoho.deskportalsdk.android.activity.DeskSolutionFeedBackActivity
import com.zoho.deskportalsdk.android.adapter.DeskCategoryAdapter
import com.zoho.deskportalsdk.android.bridge.DeskSdkBus
import com.zoho.deskportalsdk.android.localdata.DeskFileHandler
import com.zoho.deskportalsdk.android.localdata.DeskPortalSDKDatabase
import com.zoho.deskportalsdk.android.model.DeskModelWrapper
import com.zoho.deskportalsdk.android.network.DeskAttachmentResponse
import com.zoho.deskportalsdk.android.network.DeskSolutionResponse
import com.zoho.deskportalsdk.android.repository.DeskBaseRepository
import com.zoho.deskportalsdk.android.util.DeskFragmentInteraction
import com.zoho.deskportalsdk.android.util.DeskUtil
import com.zoho.deskportalsdk.android.util.ZDeskEvents
import com.zoho.deskportalsdk.android.util.ZDeskEvents.ActionName
import com.zoho.deskportalsdk.android.util.ZDeskEvents.Event
import com.zoho.deskportalsdk.android.util.ZDeskEvents.ScreenName
import com.zoho.deskportalsdk.android.util.ZDeskEvents.SourceOfTheEvent
import com.zoho.deskportalsdk.android.viewmodel.DeskKBArticleDetailsViewModel

class DeskKBArticleDetailsFragment : DeskBaseFragment() {

    /**
     * Stays -1 until a response arrives when the fragment is opened by permalink; upVote and
     * downVote do nothing while it is -1, and articleObserver overwrites it with the id from the
     * server.
     */
    private var mArticleId: Long = -1
    /**
     * When non-empty this takes priority over mArticleId in startSolution, including on retry
     * after a successful load.
     */
    private var mArticlePermalink: String? = null
    /**
     * Filled from the response and passed with the title keywords to the related-articles query.
     */
    private var articleCategId : Long = 0
    private lateinit var mRootView: View
    private lateinit var progressBar: View
    private lateinit var solutionView: RelativeLayout
    private lateinit var bottomView: View
    /**
     * Answer body from the response, handed to the rich text editor as its thread content.
     */
    private var answer = ""
    /**
     * Starts as the title from the arguments and is replaced by the response title; it is split on
     * spaces into search keywords and sent with analytics events and the feedback intent.
     */
    private var articleTitle: String? = ""
    private lateinit var deskUtil: DeskUtil
    /**
     * 0 means no vote is recorded, 1 is set by a successful up vote and 2 by a successful down
     * vote; the vote methods act only while it is 0.
     */
    private var likeOrDislike: Int = 0
    /**
     * Set before a vote request and cleared as soon as its result arrives, before the error check,
     * so a failed vote can be sent again.
     */
    private var voteInProgress = false
    private lateinit var deskArticleList : RecyclerView
    /**
     * Holds at most five related articles and is cleared each time suggestionRelatedData starts a
     * new fetch.
     */
    private val relatedArticles: ArrayList<DeskSolutionResponse> = ArrayList()
    /**
     * Local like total; upVote adds one on success and the like-count text is always derived from
     * it together with likeOrDislike.
     */
    private var likesCount: Long = 0
    private lateinit var articleDetailsViewModel: DeskKBArticleDetailsViewModel
    /**
     * Stays null if the host activity does not implement DeskFragmentInteraction.
     */
    var mDeskFragmentInteractionListener: DeskFragmentInteraction? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.also {
            // Bundle.getLong falls back to -1 when the key is absent, so an instance built from a
            // permalink starts with the "no id" marker here.
            mArticleId = it.getLong("helpCenterArticleId", -1L)
            mArticlePermalink = it.getString("helpcenterPermalink")
            articleTitle = it.getString("helpCenterArticleTitle")
        }
        if (activity is DeskFragmentInteraction) {
            mDeskFragmentInteractionListener = activity as DeskFragmentInteraction
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mRootView =
            inflater.inflate(R.layout.fragment_desk_help_center_article_details, container, false)
        // Assigned here so that retry and the error handling of the base fragment can show or hide
        // the error layout.
        mErrorLayout = mRootView.findViewById(R.id.desk_error_layout)
        progressBar = mRootView.findViewById(R.id.deskSolutionLoader)
        deskUtil = DeskUtil.getInstance(mRootView.context)
        bottomView = mRootView.findViewById(R.id.deskSolutionFeedback)

        // The source is stored by newInstance as a string and turned back into the enum with
        // valueOf, which needs the exact constant name.
        val article_detail_source: String? = requireArguments().getString("sourceOfTheEvent")
        var articleId : String? = null
        // When opened by permalink the launch event carries no id and uses the permalink as the
        // name; when an id was given the id and the argument title are reported instead.
        var articleName : String? = null?: mArticlePermalink

        var source : ZDeskEvents.SourceOfTheEvent? = null
        if(article_detail_source != null)source =
            ZDeskEvents.SourceOfTheEvent.valueOf(requireArguments().getString("sourceOfTheEvent")!!)
        if(mArticleId != -1L){
            articleId =  mArticleId.toString()
            articleName = articleTitle
        }
        // The launch event is sent only on first creation, not when the fragment is recreated with
        // saved state.
        if(savedInstanceState == null){
            triggerAnEvent(ScreenName.KB_ARTICLE_DETAILS,Event.LAUNCH,source,null,articleId,articleName)
        }
        return mRootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val repo = DeskBaseRepository.getInstance(requireContext().applicationContext)
        // The view model is scoped to this fragment and must receive the repository through init
        // before any lookup is made.
        articleDetailsViewModel = ViewModelProvider(this)[DeskKBArticleDetailsViewModel::class.java]
        articleDetailsViewModel.init(repo)
        startSolution(mArticleId,mArticlePermalink)
    }

    /**
     * Each call adds a new observation on the returned live data, and retry calls it again with
     * the current id and permalink.
     */
    private fun startSolution(articleId: Long, articlePermalink: String?) {
        if(!TextUtils.isEmpty(articlePermalink)){
            articleDetailsViewModel.getArticleDetails(articlePermalink!!).observe(this, articleObserver)
        }else{
            articleDetailsViewModel.getArticleDetails(articleId).observe(this,articleObserver)
        }
    }
    /**
     * On error the loader is hidden and the error is shown with the fetch-failed message. On
     * success the id, category and title are stored before openSolution, because the delayed step
     * after page load reads them; a null wrapper or null data changes nothing.
     */
    private val articleObserver : Observer<DeskModelWrapper<DeskSolutionResponse>?> = Observer<DeskModelWrapper<DeskSolutionResponse>?> { modelWrapper ->
        if (modelWrapper?.errorModel != null) {
            progressBar.visibility = View.GONE
            serverMsgResource = R.string.DeskPortal_Errormsg_article_fetch_failed
            this.handleError(modelWrapper.errorModel, false)
            return@Observer
        }
        val response: DeskSolutionResponse? = modelWrapper?.data
        if (response != null) {
            mArticleId = response.id
            articleCategId = response.categoryId
            articleTitle = response.title
            openSolution(response)
        }
    }
    /**
     * Returns early when the fragment is not attached, because every later step needs
     * requireContext or resources.
     */
    fun openSolution(response: DeskSolutionResponse) {
        if(!isAdded) return
        answer = response.answer
        // Looked up here and made visible only after all fields and buttons are set.
        solutionView = mRootView.findViewById(R.id.deskSolutionView)
        val solutionSummary = mRootView.findViewById<ZDRichTextEditor>(R.id.solutionSummary)
        // The editor is configured and given the external style sheet, whose path includes the
        // version kept by DeskFileHandler, before any content is set.
        DeskUtil.setWebViewProps(
            requireContext(),
            solutionSummary,
            "https://desk.example/"
        )
        solutionSummary.setExternalCSS(
            "https://css.static.example/support/"
                    + DeskFileHandler.getInstance(requireContext()).kbArticleCSSVersion
                    + "/css/hc-kb-article-theme.min.css"
        )
        // The page-finished listener is attached before the content is set, so the load of this
        // answer triggers the follow-up work.
        solutionSummary.setOnPagefinishedListener(pageFinishedListener)
        solutionSummary.setThreadContent(answer, true)

        // The TypedValue is never filled, so its data field stays 0 and is passed as the style
        // resource to both obtainStyledAttributes calls.
        val value = TypedValue()
        var pressedBtnColor = 0
        var unpressedBtnColor = 0
        var categoryTextColor = 0

        var typedArray = requireContext().obtainStyledAttributes(
            value.data, intArrayOf(
                R.attr.colorAccent,
                android.R.attr.textColorSecondary, android.R.attr.textColorPrimary
            )
        )
        // Index 2 is textColorPrimary from the attribute array above, with 0 as fallback.
        categoryTextColor = typedArray.getColor(2, 0)
        var hexCode = Integer.toHexString(categoryTextColor).replaceFirst("ff","")
        typedArray.recycle()

        deskArticleList = mRootView.findViewById<View>(R.id.deskrelatedArticlelist) as RecyclerView
        // Nested scrolling is turned off so the list does not scroll on its own inside the
        // enclosing scroll view.
        deskArticleList.isNestedScrollingEnabled = false
        // The adapter is built without paging and starts empty; suggestionRelatedData fills it
        // later through setCategoryList.
        val deskCategoryAdapter = DeskCategoryAdapter(deskArticleList,null,null,requireContext())
        deskCategoryAdapter.setHasLoadMoreData(false)
        deskCategoryAdapter.setOnHelpCenterArticleClickListener(mOnHelpCenterArticleClickListener)
        deskArticleList.adapter = deskCategoryAdapter
        val linearLayout = LinearLayoutManager(requireContext())
        deskArticleList.layoutManager = linearLayout
        (mRootView.findViewById<View>(R.id.solutionTitle) as TextView).text = response.title
        val ticketTime =
            (mRootView.findViewById<View>(R.id.solutionTime) as TextView)
        // The modified time is shown when present, otherwise the created time, as elapsed time
        // since then.
        var date =
            if (!TextUtils.isEmpty(response.modifiedTime)) response.modifiedTime else response.createdTime
        ticketTime.text = deskUtil.calculateTimeElapsed(requireContext(),
            deskUtil.getDisplayTime(date), false)
        likeOrDislike = response.likeOrDislike
        likesCount = response.likeCount.toLong()
        val textView = mRootView.findViewById<TextView>(R.id.tvLikesCount)

        // The like text depends on the count and on whether the current user liked. Count 1 shows
        // the self text if liked and the one-like text otherwise; count 2 when liked shows self
        // and one; count 5 when liked shows self and multiple with "4"; count 5 not liked, or
        // count 0, shows the multiple text with the count itself.
        if (likesCount == 1L) {
            if (likeOrDislike == 1) textView.text =
                resources.getString(R.string.DeskPortal_Helpcenter_article_detail_like_count_self)
            else textView.text =
                resources.getString(R.string.DeskPortal_Helpcenter_article_detail_like_count_one)
        } else {
            if (likeOrDislike == 1 && likesCount == 2L) {
                textView.text =
                    resources.getString(R.string.DeskPortal_Helpcenter_article_detail_like_count_self_and_one)
            } else if (likeOrDislike == 1) {
                textView.text =
                    resources.getString(R.string.DeskPortal_Helpcenter_article_detail_like_count_self_and_multiple,
                        "" + (likesCount - 1))
            } else {
                textView.text =
                    resources.getString(R.string.DeskPortal_Helpcenter_article_detail_like_count_multiple,
                        "$likesCount")
            }
        }


        // In this array index 0 is colorAccent and index 1 is textColorSecondary.
        typedArray = requireContext().obtainStyledAttributes(
            value.data, intArrayOf(
                R.attr.colorAccent,
                android.R.attr.textColorSecondary
            )
        )
        pressedBtnColor = typedArray.getColor(1, 0)
        unpressedBtnColor = typedArray.getColor(1, 0)
        // Liked tints the like button with the accent colour, disliked tints the dislike button
        // with the dislike colour, and no vote leaves both in the secondary text colour.
        if (likeOrDislike == 1) {
            pressedBtnColor = typedArray.getColor(0, 0)
            unpressedBtnColor = typedArray.getColor(1, 0)
        } else if (likeOrDislike == 2) {
            unpressedBtnColor = requireContext().resources.getColor(R.color.desk_kb_dislike)
            pressedBtnColor = typedArray.getColor(1, 0)
        } else {
            unpressedBtnColor = typedArray.getColor(1, 0)
            pressedBtnColor = typedArray.getColor(1, 0)
            // Click handlers are attached only when no vote is recorded, so an article already
            // voted on gets buttons that do nothing.
            mRootView.findViewById<View>(R.id.solutionLikeButton).setOnClickListener {
                upVote(it)
            }
            mRootView.findViewById<View>(R.id.solutionDisLikeButton).setOnClickListener {
                downVote(it)
            }
        }
        typedArray.recycle()
        val drawableVote = ContextCompat.getDrawable(requireContext(), R.drawable.desk_ic_like)
        drawableVote!!.setColorFilter(PorterDuffColorFilter(pressedBtnColor, PorterDuff.Mode.SRC_ATOP))
        val drawableNotVote = ContextCompat.getDrawable(requireContext(), R.drawable.desk_ic_dislike)
            ?.setColorFilter(PorterDuffColorFilter(unpressedBtnColor, PorterDuff.Mode.SRC_ATOP))

        // Only these ImageView filters decide the colours shown on the two buttons.
        mRootView.findViewById<ImageView>(R.id.solutionLikeButton).setColorFilter(pressedBtnColor)
        mRootView.findViewById<ImageView>(R.id.solutionDisLikeButton)
            .setColorFilter(unpressedBtnColor)
        solutionView.visibility = View.VISIBLE
    }

    /**
     * Runs after the editor finishes loading the answer. On the UI thread it hides the loader,
     * then after 200 ms shows the feedback bar and requests related articles and attachments using
     * the id, category and title stored by articleObserver. For example, the title "Reset your
     * password" becomes the keywords "Reset", "your" and "password", and a null title becomes an
     * empty array.
     */
    private val pageFinishedListener: ZDEditorUtils.OnPageFinishedListener =
        object : ZDEditorUtils.OnPageFinishedListener {
            override fun onPageFinished() {
                val runnable = Runnable {
                    progressBar.visibility = View.GONE
                    val postDelayedRunnable = Runnable {
                        bottomView.visibility = View.VISIBLE
                        val keywordList = articleTitle?.split(" ")?.toTypedArray()?: arrayOf()
                        suggestionRelatedData(keywordList, mArticleId, articleCategId)
                        loadAttachments(mArticleId)
                    }
                    // This Handler is created inside the runnable on the UI thread, so the delayed
                    // work also runs on the UI thread.
                    Handler().postDelayed(postDelayedRunnable, 200)
                }
                // Nothing is posted when the fragment is no longer attached, because
                // requireActivity would throw.
                if (isAdded) requireActivity().runOnUiThread(runnable)
            }
        }

    private fun suggestionRelatedData(searchKeyword: Array<String>, articleId: Long, categoryId: Long) {
        relatedArticles.clear()
        // The result is passed to the overload below through a method reference, once for each
        // value the live data emits.
        articleDetailsViewModel.getRelatedArticles(searchKeyword,articleId,categoryId).observe(this,::suggestionRelatedData)
    }

    /**
     * Reads the list stored under "solutionList" and adds items until five are held. The section
     * and adapter are updated only when at least one related article exists; otherwise the related
     * layout keeps its state.
     */
    private fun suggestionRelatedData(searchResult: HashMap<String, Any>?) {
        if (searchResult!!.containsKey("solutionList")) {
            val solutions =
                searchResult["solutionList"] as ArrayList<DeskSolutionResponse>
            for (i in 0 until solutions.size) {
                // relatedArticles is cleared only when a new fetch starts, so the cap of five
                // applies across all emissions of that fetch. For example, 3 items from a first
                // emission and 4 from a second keep 5 in total.
                if (relatedArticles.size < 5) {
                    val deskSolutionItem = solutions[i]
                    relatedArticles.add(deskSolutionItem)
                } else break
            }
        }
        if (relatedArticles.isNotEmpty()) {
            mRootView.findViewById<LinearLayout>(R.id.deskSolutionRelatedArticlesLayout).visibility = View.VISIBLE
            // The adapter set up in openSolution is reused, so openSolution must have run before
            // related results arrive.
            val mAdapter = deskArticleList.adapter as DeskCategoryAdapter
            mAdapter.setCategoryList(relatedArticles, HashMap<Any, Any>())
            mAdapter.dataFinishedLoading()
        }
    }

    /**
     * Hides the error layout, shows the loader again and repeats the same lookup that
     * startSolution chose the first time.
     */
    override fun retry() {
        mErrorLayout.visibility = View.GONE
        progressBar.visibility = View.VISIBLE
        startSolution(mArticleId,mArticlePermalink)
    }

    /**
     * Sends an up vote only when the id is known, no vote is recorded and none is pending. On
     * success likeOrDislike becomes 1, likesCount grows by one, the like text is rebuilt and only
     * the like button is recoloured. For example, 4 likes becomes 5, shown as self and multiple
     * with "4".
     */
    fun upVote(v: View) {
        if (mArticleId != -1L && likeOrDislike == 0 && !voteInProgress) {
            voteInProgress = true
            triggerAnEvent(ScreenName.KB_ARTICLE_DETAILS,Event.CLICK,null, ActionName.KB_ARTICLE_UP_VOTE,mArticleId.toString(),articleTitle)
            articleDetailsViewModel.updateArticleVote(mArticleId, true).observe(this,object : Observer<DeskModelWrapper<*>?> {
                override fun onChanged(modelWrapper: DeskModelWrapper<*>?) {
                    voteInProgress = false
                    // On failure likeOrDislike stays 0 and voteInProgress is already false, so the
                    // user can tap again.
                    if (modelWrapper!!.errorModel != null) {
                        serverMsgResource = R.string.DeskPortal_Errormsg_article_upvote_failed
                        handleError(modelWrapper.errorModel, true)
                        return
                    }
                    likeOrDislike = 1
                    likesCount = likesCount + 1
                    val textView = mRootView.findViewById<TextView>(R.id.tvLikesCount)
                    // likeOrDislike was just set to 1, so the self branches are the ones taken: a
                    // count of 2 gives self and one, more gives self and multiple, and 1 gives
                    // self.
                    if (likesCount > 1) {
                        if (likeOrDislike == 1 && likesCount == 2L) {
                            textView.text =
                                resources.getString(R.string.DeskPortal_Helpcenter_article_detail_like_count_self_and_one)
                        } else if (likeOrDislike == 1) {
                            textView.text =
                                resources.getString(R.string.DeskPortal_Helpcenter_article_detail_like_count_self_and_multiple,
                                    "" + (likesCount - 1))
                        } else {
                            textView.text =
                                resources.getString(R.string.DeskPortal_Helpcenter_article_detail_like_count_multiple,
                                    "$likesCount")
                        }
                    } else {
                        if (likeOrDislike == 1 && likesCount == 1L) {
                            textView.text =
                                resources.getString(R.string.DeskPortal_Helpcenter_article_detail_like_count_self)
                        } else {
                            textView.text =
                                resources.getString(R.string.DeskPortal_Helpcenter_article_detail_like_count_one)
                        }
                    }
                    val value = TypedValue()
                    val typedArray = requireContext().obtainStyledAttributes(
                        value.data, intArrayOf(
                            R.attr.colorAccent,
                            android.R.attr.textColorSecondary
                        )
                    )
                    val pressedBtnColor: Int
                    // Index 0 is the accent colour, used because likeOrDislike is 1 here.
                    pressedBtnColor = if (likeOrDislike == 1) typedArray.getColor(0,
                        0) else typedArray.getColor(1, 0)
                    typedArray.recycle()
                    mRootView.findViewById<ImageView>(R.id.solutionLikeButton)
                        .setColorFilter(pressedBtnColor)
                }
            })
        }
    }

    /**
     * Sends a down vote under the same guards as upVote. On success likeOrDislike becomes 2, the
     * dislike button takes the dislike colour, the feedback screen is opened, and the in-memory
     * database records the vote for this id; likesCount is left unchanged.
     */
    fun downVote(v: View) {
        if (mArticleId != -1L && likeOrDislike == 0 && !voteInProgress) {
            voteInProgress = true
            triggerAnEvent(ScreenName.KB_ARTICLE_DETAILS,Event.CLICK,null, ActionName.KB_ARTICLE_DOWN_VOTE,mArticleId.toString(),articleTitle)
            articleDetailsViewModel.updateArticleVote(mArticleId,false).observe(this,object : Observer<DeskModelWrapper<*>?>{
                override fun onChanged(modelWrapper: DeskModelWrapper<*>?) {
                    voteInProgress = false
                    // A failed down vote leaves likeOrDislike at 0, so the buttons still accept a
                    // new attempt.
                    if (modelWrapper!!.errorModel != null) {
                        serverMsgResource = R.string.DeskPortal_Errormsg_article_downvote_failed
                        handleError(modelWrapper.errorModel, true)
                        return
                    }
                    likeOrDislike = 2
                    var typedArray: TypedArray
                    val value = TypedValue()
                    typedArray = requireContext().obtainStyledAttributes(
                        value.data, intArrayOf(
                            R.attr.colorAccent,
                            android.R.attr.textColorSecondary
                        )
                    )
                    val pressedBtnColor = if (likeOrDislike == 2) requireContext().resources.getColor(R.color.desk_kb_dislike) else typedArray.getColor(1, 0)
                    typedArray.recycle()
                    mRootView.findViewById<ImageView>(R.id.solutionDisLikeButton)
                        .setColorFilter(pressedBtnColor)
                    // The feedback screen receives the article id and title under the keys
                    // "solutionId" and "solutionTitle".
                    val intent = Intent(requireContext(), DeskSolutionFeedBackActivity::class.java)
                    intent.putExtra("solutionId", mArticleId)
                    intent.putExtra("solutionTitle", articleTitle)
                    startActivity(intent)
                    val eventViewModel = DeskSdkBus()
                    // The local vote count is updated with false for this article id, matching the
                    // down-vote request sent to the server.
                    DeskPortalSDKDatabase.getInMemoryDatabase(requireContext().applicationContext)
                        .updateArticleVoteCount(mArticleId, false)
                }
            })
        }
    }

    private fun loadAttachments(artId: Long) {
        // Each emitted list replaces the shown attachments through showAttachments.
        articleDetailsViewModel.getSolutionAttachments(artId).observe(this,object : Observer<List<DeskAttachmentResponse>>{
            override fun onChanged(attachmentResponses: List<DeskAttachmentResponse>) {
                showAttachments(attachmentResponses)
            }
        })
    }

    /**
     * The container is cleared first, so a repeated emission replaces the rows instead of adding
     * to them. An empty list hides the whole attachments section; otherwise one row is inflated
     * per attachment, showing an icon from its name and a readable size.
     */
    fun showAttachments(attachments: List<DeskAttachmentResponse>) {
        if(!isAdded) return
        val solutionAttachLayout = mRootView.findViewById<LinearLayout>(R.id.deskSolutionAttachments)
        val solutionAttachmentContainer = mRootView.findViewById<LinearLayout>(R.id.attachments_container)
        solutionAttachmentContainer.removeAllViews()
        val scrollView = mRootView.findViewById<NestedScrollView>(R.id.solutionScrollView)
        if (attachments.size == 0) {
            solutionAttachLayout.visibility = View.GONE
            return
        }
        solutionAttachLayout.visibility = View.VISIBLE
        val inflater = LayoutInflater.from(requireContext())
        for (i in attachments.indices) {
            val attachmentClicked = attachments[i]
            val attachRowLayout =
                inflater.inflate(R.layout.layout_desk_attachment_row, solutionAttachmentContainer, false)
            solutionAttachmentContainer.addView(attachRowLayout)
            // Each row carries the full list, the article id and its own index, which
            // mAttachClickListener reads back to open the pager at that item.
            attachRowLayout.tag = attachments
            attachRowLayout.setTag(R.id.help_center_article_id,mArticleId)
            attachRowLayout.setTag(R.id.desk_attach_pos,i)
            val attachmentName = attachRowLayout.findViewById<TextView>(R.id.tvAttachmentName)
            val attachImageType = attachRowLayout.findViewById<ImageView>(R.id.attachment_image_type)
            val attachmentSize = attachRowLayout.findViewById<TextView>(R.id.tvAttachmentSize)
            attachImageType.setImageResource(DeskUtil.getAttachmentResource(attachmentClicked.name))
            attachmentName.text = attachmentClicked.name
            attachmentSize.text = DeskUtil.readableFileSize(attachmentClicked.size)
            attachRowLayout.setOnClickListener(mAttachClickListener)
        }
    }

    // Adds up the child's offsets through its parents until the given ancestor is reached.
    private fun getDeepChildOffset(mainParent: ViewGroup, parent: ViewParent, child: View, accumulatedOffset: Point) {
        val parentGroup = parent as ViewGroup
        // Example: a child 30 px from the top of a layout that sits 100 px below the top of
        // mainParent gives y = 130.
        accumulatedOffset.x += child.left
        accumulatedOffset.y += child.top
        // The offset of the direct child of mainParent is added before stopping, so mainParent
        // must be an ancestor of the child; every parent on the way is cast to ViewGroup.
        if (parentGroup == mainParent) {
            return
        }
        getDeepChildOffset(mainParent, parentGroup.parent, parentGroup, accumulatedOffset)
    }

    /**
     * Scrolls vertically to the view's top offset inside the scroll view, always with x set to 0.
     */
    private fun scrollToView(scrollViewParent: NestedScrollView, view: View) {
        val childOffset = Point()
        getDeepChildOffset(scrollViewParent, view.parent, view, childOffset)
        scrollViewParent.smoothScrollTo(0, childOffset.y)
    }

    /**
     * Reads the article id and title from the tags on the clicked row, sends a click event with
     * the related-articles source, and passes the same id and title to the host activity. Focus is
     * cleared first.
     */
    private val mOnHelpCenterArticleClickListener =
        View.OnClickListener {
            activity?.currentFocus?.clearFocus()
            triggerAnEvent(ScreenName.KB_ARTICLE_DETAILS,Event.CLICK, SourceOfTheEvent.KB_RELATED_ARTICLES, ActionName.KB_ARTICLE_CLICK,
                (it.getTag(R.id.help_center_article_id) as Long).toString(),
                it.getTag(R.id.help_center_article_title) as String?
            )
            // The listener is set only in onCreate when the activity implements
            // DeskFragmentInteraction, and the title tag must be a non-null String here.
            mDeskFragmentInteractionListener!!.onHelpCenterArticleItemSelected(it
                .getTag(R.id.help_center_article_id) as Long, it
                .getTag(R.id.help_center_article_title) as String,SourceOfTheEvent.KB_RELATED_ARTICLES)
        }
    /**
     * Builds the pager intent from the tags that showAttachments set on the row: the full
     * attachment list, the selected position, and the article id, which falls back to 0 when the
     * tag is missing. The extras are keyed by string resources and an attachment type of 1.
     */
    private val mAttachClickListener =
        View.OnClickListener { attachView ->
            val attachments = attachView.tag as ArrayList<DeskAttachmentResponse>
            val articleId = if(attachView.getTag(R.id.help_center_article_id) != null) attachView.getTag(R.id.help_center_article_id) as Long else 0L
            val viewAttachments = Intent(requireContext(), DeskAttchmentsPagerActivity::class.java)
            viewAttachments.putExtra("attachmentId1",articleId);
            viewAttachments.putExtra("attachmentType",1);
            viewAttachments.putParcelableArrayListExtra(
                getString(R.string.desk_library_community_topic_attachment_data),
                attachments)
            viewAttachments.putExtra(
                getString(R.string.desk_library_community_topic_attachment_selected_pos),
                attachView.getTag(R.id.desk_attach_pos) as Int)
            requireContext().startActivity(viewAttachments)
        }

    /**
     * The id factory stores no permalink, so startSolution uses the id lookup; the permalink
     * factory stores no id, so the permalink lookup is used. In both, the source is stored only
     * when it is non-null, and onCreateView sends the launch event without a source otherwise.
     */
    companion object {
        @JvmStatic
        fun newInstance(articleId: Long, articleTitle : String?,source: SourceOfTheEvent?) =
            DeskKBArticleDetailsFragment().apply {
                arguments = Bundle().apply {
                    putLong("helpCenterArticleId", articleId)
                    putString("helpCenterArticleTitle", articleTitle)
                    source?.let { putString("sourceOfTheEvent", source.toString()) }
                }
            }

        @JvmStatic
        fun newInstance(articlePermalink: String?,source: SourceOfTheEvent?) = DeskKBArticleDetailsFragment().apply {
            arguments = Bundle().apply {
                putString("helpcenterPermalink", articlePermalink)
                source?.let{putString("sourceOfTheEvent", source.toString())}
            }
        }
    }

}
