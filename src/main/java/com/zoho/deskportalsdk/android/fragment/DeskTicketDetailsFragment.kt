/*
 * Shows one support ticket's conversation as a paged list and lets the user reply, edit a draft,
 * close the ticket, delete comments, change priority and view attachments. The ticket comes as
 * JSON in the arguments from newInstance and is parsed in onCreate. onActivityCreated then builds
 * two view models and loads the department's ticket fields, which give the closed status name and
 * whether the ticket is closed. Each view model call returns LiveData observed on this fragment,
 * and those callbacks update the adapter. fab1 opens an action menu, and changes to the ticket set
 * notifyList, which survives recreation.
 */
package com.zoho.deskportalsdk.android.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.zoho.deskportalsdk.R
import com.zoho.deskportalsdk.android.activity.DeskAttchmentsPagerActivity
import com.zoho.deskportalsdk.android.activity.DeskTicketReplyActivity
import com.zoho.deskportalsdk.android.adapter.DeskLoadmoreAdapter
import com.zoho.deskportalsdk.android.adapter.DeskTicketDetailsConversationAdapter
import com.zoho.deskportalsdk.android.contract.DeskTicketContract
import com.zoho.deskportalsdk.android.model.DeskAttachment
import com.zoho.deskportalsdk.android.model.DeskModelWrapper
import com.zoho.deskportalsdk.android.network.DeskAttachmentResponse
import com.zoho.deskportalsdk.android.network.DeskTicketConversationResponse
import com.zoho.deskportalsdk.android.network.DeskTicketResponse
import com.zoho.deskportalsdk.android.network.DeskTicketThreadResponse
import com.zoho.deskportalsdk.android.network.DeskTicketFieldResponse
import com.zoho.deskportalsdk.android.repository.DeskBaseRepository
import com.zoho.deskportalsdk.android.util.DeskFragmentInteraction
import com.zoho.deskportalsdk.android.util.DeskUtil
import com.zoho.deskportalsdk.android.viewmodel.DeskNewTicketViewModel
import com.zoho.deskportalsdk.android.viewmodel.DeskTicketConversationsViewModel

import com.google.gson.Gson

import androidx.appcompat.app.AlertDialog

import java.util.ArrayList

/**
 * The overridden callbacks below implement DeskTicketContract.ThreadData, and the fragment passes
 * itself as the second argument when it builds the conversation adapter.
 */
class DeskTicketDetailsFragment : DeskBaseFragment(), DeskTicketContract.ThreadData {

    private lateinit var rootView: View
    private lateinit var newTicketViewModel: DeskNewTicketViewModel
    private lateinit var ticketDetailsViewModel: DeskTicketConversationsViewModel
    /**
     * Parsed from the arguments in onCreate; its status and priority are changed in place after a
     * successful close or priority update, so the adapter reads the new values without a refetch.
     */
    private lateinit var mTicketDetailsResponse: DeskTicketResponse

    /**
     * Built in onCreateView around fab1; canShow(true) is called on it only after a page with
     * conversation data has loaded.
     */
    private lateinit var mConversationScrollListener: DeskBaseFragment.DeskRecyclerViewScrollListener
    private lateinit var mConversationAdapter: DeskTicketDetailsConversationAdapter

    private lateinit var progressbar: View

    private var mTicketId: String? = null
    /**
     * Status name that counts as closed: the first status mapping whose mappingValue equals
     * "closed", ignoring case. It stays null until the ticket fields load and is then sent with
     * the close request.
     */
    private var closedStatus: String? = null
    /**
     * True when the ticket's current status maps to closed, or after a successful close; while
     * true, fab1 does not reveal the close action.
     */
    private var isClosed: Boolean = false
    /**
     * The conversation list from the latest page; each load replaces it rather than appending, and
     * its size sets the start index of the next load-more request.
     */
    private var conversationResponseList: List<DeskTicketConversationResponse> = ArrayList()

    /**
     * isDraft and position describe the first "thread" entry in conversationResponseList as found
     * by findIsDraft; position is that entry's list index.
     */
    private var isDraft: Boolean = false
    private var position: Int = 0
    private var isLoadingNeeded: Boolean = false
    private lateinit var mConversationRecyclerView: RecyclerView
    /**
     * Set once the ticket changes here: it is closed, its priority is updated, or a reply screen
     * returns RESULT_OK. Saved in onSaveInstanceState and restored in onCreate.
     */
    private var notifyList: Boolean = false
    /**
     * Taken from the ticket details; when true, the close action is never offered.
     */
    private var hasBluePrint: Boolean = false
    /**
     * Only raises the flag; nothing in this class clears it, so once set it stays true.
     */
    private fun checkAndNotifyList() {
        notifyList = true
    }

    /**
     * Asks for confirmation before closing; the dark dialog style is used when DeskUtil reports a
     * dark theme.
     */
    private fun closeTicket() {
        var builder = AlertDialog.Builder(requireActivity())
        if(DeskUtil.isDarkTheme(getContext())) {
            builder = AlertDialog.Builder(requireActivity(), R.style.desk_AlertDialog_Dark)
        }
        builder.setMessage(getString(R.string.DeskPortal_Tickets_Label_close_ticket_hint))
        // On OK the close request carries closedStatus, which is still null if the ticket fields
        // have not loaded yet.
        builder.setPositiveButton(
            getString(R.string.DeskPortal_Options_ok)
        ) { dialog, _ ->
            newTicketViewModel.closeTicket(mTicketDetailsResponse.id, closedStatus)
                .observe(this, Observer<DeskModelWrapper<Boolean?>> { wrapper ->
                    if (wrapper != null && wrapper.data != null && wrapper.data!!) {
                        checkAndNotifyList()
                        Toast.makeText(
                            context,
                            R.string.DeskPortal_Tickets_Toastmsg_close_ticket_success,
                            Toast.LENGTH_SHORT
                        ).show()
                        // The local status is set and the adapter redrawn so the details show the
                        // closed state, then the menu is closed and isClosed keeps the close
                        // action hidden afterwards.
                        mTicketDetailsResponse.status = closedStatus
                        mConversationAdapter.notifyDataSetChanged()
                        dismissOption(rootView)
                        isClosed = true
                    } else {
                        // A null wrapper, null data or a false result all count as failure here.
                        Toast.makeText(
                            context,
                            R.string.DeskPortal_Tickets_Toastmsg_close_ticket_failure,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                })
        }
        builder.setNegativeButton(getString(R.string.DeskPortal_Options_cancel)) { _, _ ->
        }
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Closes the action menu. fab1 is hidden and shown again around the swap back to the reply
     * icon, and every secondary button, its label and the wrapper are hidden. Runs after a close,
     * after returning from the reply screen, and on taps on the wrapper or on fab1 while the menu
     * is open.
     */
    private fun dismissOption(v: View) {
        (v.findViewById<View>(R.id.fab1) as FloatingActionButton).hide()
        (v.findViewById<View>(R.id.fab1) as FloatingActionButton).setImageDrawable(context!!.getDrawable(R.drawable.ic_desk_reply))
        (v.findViewById<View>(R.id.fab1) as FloatingActionButton).show()
        v.findViewById<View>(R.id.fab4_text).visibility = View.GONE
        v.findViewById<View>(R.id.fab3_text).visibility = View.GONE
        v.findViewById<View>(R.id.fab2_text).visibility = View.GONE
        v.findViewById<View>(R.id.desk_sdk_fab_wrapper).visibility = View.GONE
        v.findViewById<View>(R.id.fab2).visibility = View.GONE
        v.findViewById<View>(R.id.fab3).visibility = View.GONE
        v.findViewById<View>(R.id.fab4).visibility = View.GONE

    }

    /**
     * Subscribes to the ticket details and to the department's field list. The hasObservers checks
     * skip a second subscription when this runs again from retry and the view model hands back a
     * LiveData that is already observed.
     */
    private fun fetchAndObserverTicketsFields() {
        val ticketDetailsLiveData = ticketDetailsViewModel.getTicketDetails(mTicketId)
        // Subscribe only once per live data
        if (!ticketDetailsLiveData.hasObservers()) {
            ticketDetailsLiveData.observe(this, Observer {
                if(it!=null)
                    hasBluePrint = it.hasBlueprint()
            })
        }
        val wrapperListLiveData =
            newTicketViewModel.getTicketsFieldsList(mTicketDetailsResponse.departmentId.toLong())
        if (wrapperListLiveData.hasObservers()) return
        wrapperListLiveData.observe(this, Observer<DeskModelWrapper<ArrayList<DeskTicketFieldResponse>>> { wrapper ->
            progressbar.visibility = View.GONE
            mConversationRecyclerView.visibility = View.VISIBLE

            if (wrapper.data != null) {
                mConversationAdapter.setDeskTicketFieldResponses(wrapper.data)
                mConversationAdapter.hasFab(true)
                mConversationAdapter.setTicketDetails(mTicketDetailsResponse)
                for (response in wrapper.data!!) {
                    if (response.name == "status") {
                        for (`val` in response.statusMapping) {
                            // Example: mappings Open→open, Closed→closed, Resolved→closed give
                            // closedStatus "Closed" because only the first match is kept. A ticket
                            // whose status is "Resolved" still gets isClosed true, since that
                            // check compares against the ticket's own status name.
                            if (`val`.mappingValue.equals("closed", ignoreCase = true) && closedStatus.isNullOrEmpty()) {
                                closedStatus = `val`.name
                            }
                            if (`val`.name == mTicketDetailsResponse.status) {
                                isClosed = `val`.mappingValue.equals("closed", ignoreCase = true)
                            }
                        }
                    }
                }
            } else {
                // Without fields, the adapter still receives the ticket so it can render the
                // ticket details.
                mConversationAdapter.setTicketDetails(mTicketDetailsResponse)
            }
        })
    }


    /**
     * Scans for the first entry of type "thread" and records whether it is a draft and its list
     * index. When the list holds no thread, isDraft and position keep their earlier values.
     */
    private fun findIsDraft() {
        for (i in 0 until conversationResponseList.size) {
            val response: DeskTicketConversationResponse = conversationResponseList[i]
            if ("thread" == response.type) {
                isDraft = (response as DeskTicketThreadResponse).isDraft
                position = i
                break
            }
        }
    }

    /**
     * Used when the draft body is not at hand. It fetches the full thread, copies each attachment
     * into a DeskAttachment with its size as text, then sends the draft. Errors go to handleError,
     * and a null wrapper is ignored.
     */
    private fun getThreadContent(position: Int, ticketId: String, threadId: String) {
        ticketDetailsViewModel.getThreadDetails(ticketId, threadId)
            .observe(this, Observer { wrapper ->
                if (wrapper != null && wrapper.data != null)  {
                    val deskAttachments: MutableList<DeskAttachment> = java.util.ArrayList()
                    for (attachmentResponse in wrapper.data!!.attachment) {
                        val deskAttachment = DeskAttachment()
                        deskAttachment.setName(attachmentResponse.name)
                        deskAttachment.setSize(attachmentResponse.size.toString())
                        deskAttachment.setId(attachmentResponse.id)
                        deskAttachments.add(deskAttachment)
                    }

                    sendDraftDetails(
                        ticketId, threadId, wrapper.data!!.content, deskAttachments, position
                    )

                } else {
                    if (wrapper != null && wrapper.errorModel != null) {
                        handleError(wrapper.errorModel, true)
                    }
                }
            })
    }

    /**
     * Loads conversations from the 1-based index from. Each emission is handled inside a post on
     * the list, so the adapter updates run later from the view's message queue rather than inside
     * the observer call.
     */
    private fun loadConversation(from: Int) {
        ticketDetailsViewModel.getConversationList(mTicketId, from)
            .observe(this, Observer { deskTicketConversationsResponses ->
                mConversationRecyclerView.post(object : Runnable {
                    override fun run() {
                        progressbar.visibility = View.GONE
                        mConversationRecyclerView.visibility = View.VISIBLE
                        // Load-more state is reset first and re-enabled only when the page reports
                        // more data, so an error or an empty reply ends paging.
                        mConversationAdapter.setLoadMoreFinished()
                        mConversationAdapter.setHasLoadMoreData(false)
                        // The host's toolbar spinner stays on while the page reports that it is
                        // still fetching in the background.
                        if (activity is DeskFragmentInteraction) {
                            (activity as DeskFragmentInteraction)?.showHideToolbarProgress(
                                deskTicketConversationsResponses.data != null && deskTicketConversationsResponses.data!!.isBgFetching,
                                true
                            )
                        }
                        // called records whether any conversation came back. An error with no data
                        // hides the list, while an error after data keeps it visible. The flag is
                        // also handleError's second argument.
                        var called = false
                        if (deskTicketConversationsResponses != null && deskTicketConversationsResponses.data != null) {
                            called = deskTicketConversationsResponses.data!!.data.size > 0

                            mConversationAdapter.setHasLoadMoreData(deskTicketConversationsResponses.data!!.hasLoadMore())
                            conversationResponseList =
                                deskTicketConversationsResponses.data!!.data
                            // Only the first page decides which thread the adapter shows first.
                            if (from == 1) {
                                mConversationAdapter.setFirstThreadToShow(
                                    deskTicketConversationsResponses.data!!.isBgFetching
                                )
                            }
                            mConversationAdapter.setConversationList(conversationResponseList)
                            findIsDraft()
                            mConversationScrollListener.canShow(true)
                            // fab1 has been hidden since onCreateView; it appears only once a page
                            // with data arrives.
                            rootView.findViewById<View>(R.id.fab1).visibility = View.VISIBLE
                        }
                        if (deskTicketConversationsResponses != null && deskTicketConversationsResponses.errorModel != null) {
                            if (!called) {
                                mConversationRecyclerView.visibility = View.GONE
                            }
                            serverMsgResource =
                                R.string.DeskPortal_Errormsg_tickets_fetch_failure
                            handleError(deskTicketConversationsResponses.errorModel, called)
                        }
                    }
                })
            })
    }

    /**
     * The view models are created here, after onCreate has read the arguments, and both share one
     * repository built from the application context.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val baseRepository: DeskBaseRepository = DeskBaseRepository.getInstance(
            requireContext().applicationContext
        )
        ticketDetailsViewModel = ViewModelProvider(this)[DeskTicketConversationsViewModel::class.java]
        ticketDetailsViewModel.init(baseRepository)

        newTicketViewModel = ViewModelProvider(this)[DeskNewTicketViewModel::class.java]
        newTicketViewModel.init(baseRepository)
        fetchAndObserverTicketsFields()
    }

    /**
     * Every reply screen is started with request code 1. Any OK result marks the list for refresh
     * and is forwarded to the adapter, and the menu is closed whatever the result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            checkAndNotifyList()
            mConversationAdapter.onActivityResult(requestCode, resultCode, data)
        }
        dismissOption(rootView)
    }

    companion object {
        @JvmStatic
        fun newInstance(response: DeskTicketResponse): DeskTicketDetailsFragment {
            // The arguments carry the ticket id and the whole ticket as Gson JSON. onCreate reads
            // both keys and fails when there are no arguments, so instances must come from here.
            val bundle = Bundle()
            bundle.putString("ticketId", response.id)
            bundle.putString("threadResponse", Gson().toJson(response))
            val fragment = DeskTicketDetailsFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if(savedInstanceState!=null) {
            notifyList = savedInstanceState.getBoolean("notifyList")
        }
        // Arguments are required here; newInstance supplies them.
        val bundle = arguments
        mTicketId = bundle!!.getString("ticketId")
        mTicketDetailsResponse =
            Gson().fromJson(
                bundle.getString("threadResponse"),
                DeskTicketResponse::class.java
            )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_desk_ticket_details, container, false)
        // mErrorLayout belongs to the base fragment; retry hides it.
        mErrorLayout = rootView.findViewById<View>(R.id.desk_tickets_empty_view)
        mConversationRecyclerView = rootView.findViewById<View>(R.id.ticets_conversation_list) as RecyclerView
        mConversationRecyclerView.setLayoutManager(LinearLayoutManager(context))
        mConversationAdapter =
            DeskTicketDetailsConversationAdapter(
                context,
                this,
                mConversationRecyclerView,
                object : DeskLoadmoreAdapter.OnLoadMoreListener {
                    override fun onLoadMore() {
                        // The next page starts one past the entries now held: with 20 in
                        // conversationResponseList, loadConversation(21) is called.
                        loadConversation(conversationResponseList.size + 1)
                    }
                }
            )
        mConversationRecyclerView.setAdapter(mConversationAdapter)
        mConversationScrollListener = DeskBaseFragment.DeskRecyclerViewScrollListener(
            rootView.findViewById<View>(R.id.fab1) as FloatingActionButton,
            false
        )
        mConversationRecyclerView.setOnScrollListener(mConversationScrollListener)
        // Kept hidden until conversations load; loadConversation shows it.
        rootView.findViewById<View>(R.id.fab1).visibility = View.GONE
        // fab1 toggles the action menu.
        rootView.findViewById<View>(R.id.fab1).setOnClickListener {
            activity?.currentFocus?.clearFocus()

            // Close is offered only for an open ticket without a blueprint; dismissOption hides it
            // again.
            if (!isClosed && !hasBluePrint) {
                rootView.findViewById<View>(R.id.fab4).visibility = View.VISIBLE
                rootView.findViewById<View>(R.id.fab4_text).visibility = View.VISIBLE
            }

            // Draft state is recomputed so that fab2 reads Edit for a draft thread and Reply
            // otherwise.
            findIsDraft()
            if (isDraft) {
                (rootView.findViewById<View>(R.id.fab2) as FloatingActionButton).setImageResource(R.drawable.ic_edit)
                (rootView.findViewById<View>(R.id.fab2_text) as TextView).setText(R.string.DeskPortal_Options_edit)
            } else {
                (rootView.findViewById<View>(R.id.fab2) as FloatingActionButton).setImageResource(R.drawable.ic_desk_reply)
                (rootView.findViewById<View>(R.id.fab2_text) as TextView).setText(R.string.DeskPortal_Options_reply)
            }
            // To check if fabs of the ticket detail view is already opened
            if (rootView.findViewById<View>(R.id.fab2).isShown) {
                // A second tap while the menu is open closes it instead of reopening it.
                dismissOption(rootView)
                return@setOnClickListener
            }
            (rootView.findViewById<View>(R.id.fab1) as FloatingActionButton).hide()
            (rootView.findViewById<View>(R.id.fab1) as FloatingActionButton).setImageDrawable(
                context!!.getDrawable(R.drawable.desk_ic_close_black_24dp)
            )
            (rootView.findViewById<View>(R.id.fab1) as FloatingActionButton).show()
            // The wrapper shown with the buttons also takes taps that close the menu.
            rootView.findViewById<View>(R.id.fab3_text).visibility = View.VISIBLE
            rootView.findViewById<View>(R.id.fab2_text).visibility = View.VISIBLE
            rootView.findViewById<View>(R.id.desk_sdk_fab_wrapper).visibility = View.VISIBLE
            rootView.findViewById<View>(R.id.fab2).visibility = View.VISIBLE
            rootView.findViewById<View>(R.id.fab3).visibility = View.VISIBLE
        }


        rootView.findViewById<View>(R.id.desk_sdk_fab_wrapper).setOnClickListener{
            dismissOption(rootView)
        }

        rootView.findViewById<View>(R.id.fab2).setOnClickListener {
            threadReply()
        }

        rootView.findViewById<View>(R.id.fab2_text).setOnClickListener {
            threadReply()
        }

        rootView.findViewById<View>(R.id.fab3).setOnClickListener {
            // fab3 and its label start a reply with type 1 and event type 0 on the locally built
            // "firstThread" thread.
            callReply(1, 0)
        }
        rootView.findViewById<View>(R.id.fab3_text).setOnClickListener {
            callReply(1, 0)
        }

        rootView.findViewById<View>(R.id.fab4).setOnClickListener {
            closeTicket()
        }

        rootView.findViewById<View>(R.id.fab4_text).setOnClickListener {
            closeTicket()
        }

        // Observers set up in onActivityCreated touch progressbar, so it must be assigned here
        // first.
        progressbar = rootView.findViewById<View>(R.id.ticket_details_progressbar)
        return rootView
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("notifyList", notifyList)
    }

    /**
     * Shows the spinner again, hides the error view, re-subscribes to fields (skipped if still
     * observed) and reloads conversations from the first entry.
     */
    override fun retry() {
        progressbar.visibility = View.VISIBLE
        mErrorLayout.visibility = View.GONE
        fetchAndObserverTicketsFields()
        loadConversation(1)
    }

    /**
     * id1 and id2 must be non-null numeric strings, because they are parsed to Long before going
     * into the intent with the attachment list and the selected index.
     */
    override fun getAttachment(
        attachments: ArrayList<DeskAttachmentResponse?>,
        id1: String?, id2: String?,
        position: Int, type: Int,
    ) {
        val intent = Intent(context, DeskAttchmentsPagerActivity::class.java)
        intent.putExtra("attachmentId1", id1!!.toLong())
        intent.putExtra("attachmentId2", id2!!.toLong())
        intent.putExtra("attachmentType", type)
        intent.putParcelableArrayListExtra(
            getString(R.string.desk_library_community_topic_attachment_data),
            attachments
        )
        intent.putExtra(
            getString(R.string.desk_library_community_topic_attachment_selected_pos),
            position
        )
        startActivity(intent)
    }

    /**
     * Opens the reply screen for the given conversation, sent as JSON, with request code 1 so that
     * onActivityResult handles its result.
     */
    override fun callReply(conversation: DeskTicketConversationResponse, type: Int, eventType: Int, position: Int) {
        val intent = Intent(activity, DeskTicketReplyActivity::class.java)
        val response: String = Gson().toJson(conversation)
        intent.putExtra("ticketId", mTicketDetailsResponse.id)
        intent.putExtra("conversation", response)
        intent.putExtra("conversationType", type)
        intent.putExtra("eventType", eventType)
        intent.putExtra("position", position)
        startActivityForResult(intent, 1)
    }

    /**
     * A null htmlContent means the draft body has not been loaded, so the thread is fetched first;
     * otherwise the draft is sent at once.
     */
    override fun sendDraft(
        ticketId: String, threadId: String, htmlContent: String?,
        attachment: List<DeskAttachment>, position: Int,
    ) {
        if (htmlContent == null) {
            getThreadContent(position, ticketId, threadId)
        } else {
            sendDraftDetails(
                ticketId, threadId, htmlContent, attachment, position
            )
        }
    }

    /**
     * On success the returned thread, marked type "thread" and showing, replaces the draft. The
     * entry at list index position - 1 is removed and the new thread goes in at index 0. Adapter
     * rows sit one past list indices, so the removal is reported at row position and the insertion
     * at row 1. Example: position 3 removes list index 2 and row 3.
     */
    private fun sendDraftDetails(
        ticketId: String, threadId: String, htmlContent: String?,
        attachment: List<DeskAttachment>, position: Int,
    ) {
        ticketDetailsViewModel.sendDraft(ticketId, threadId, htmlContent, attachment)
            .observe(this, Observer<DeskModelWrapper<DeskTicketThreadResponse?>> { wrapper ->
                if (wrapper!!.errorModel != null) {
                    handleError(
                        wrapper!!.errorModel,
                        true
                    )
                } else {
                    if (wrapper!!.data != null) {
                        wrapper!!.data!!.setType("thread")
                        wrapper!!.data!!.setShowing(true)
                        mConversationAdapter.deskTicketConversationResponse.removeAt(position - 1)
                        mConversationAdapter.notifyItemRemoved(position)
                        mConversationAdapter.deskTicketConversationResponse
                            .add(0, wrapper!!.data!!)
                        mConversationAdapter.notifyItemInserted(1)
                        Toast.makeText(context, "Thread updated", Toast.LENGTH_SHORT).show()
                    }
                }
            })
    }

    /**
     * Reports whether a close, a priority change or a successful reply happened in this fragment.
     */
    fun shouldNotifyList() : Boolean{
        return notifyList
    }

    /**
     * Replies to the first "thread" entry: a draft opens with event type 1 and its list index, a
     * normal thread with zeros. count reaches the list size only when no thread was found, and
     * then, as with an empty list, the "firstThread" reply opens.
     */
    private fun threadReply() {
        if (conversationResponseList.size > 0) {
            var count = 0
            for (i in 0 until conversationResponseList.size) {
                if (conversationResponseList[i].type == "thread") {
                    if (isDraft) callReply(
                        conversationResponseList[i],
                        0,
                        1,
                        position
                    ) else callReply(conversationResponseList[i], 0, 0, 0)
                    break
                }
                count++
            }
            if (count == conversationResponseList.size) callReply(0, 0)
        } else {
            callReply(0, 0)
        }
    }
    /**
     * Starts a reply on a locally built thread whose id is "firstThread" and whose content is a
     * single space, instead of on a loaded conversation.
     */
    override fun callReply(type: Int, eventType: Int) {
        val intent = Intent(activity, DeskTicketReplyActivity::class.java)
        val response: String = Gson().toJson(DeskTicketThreadResponse().apply {
            id = "firstThread"
            content = " "
        })
        intent.putExtra("conversation", response)
        intent.putExtra("ticketId", mTicketDetailsResponse.id)
        intent.putExtra("conversationType", type)
        intent.putExtra("eventType", eventType)
        startActivityForResult(intent, 1)
    }

    /**
     * Asks for confirmation, then deletes. position is the list index and the adapter row is
     * position + 1, so the removal is reported there and rows from it onward are rebound. A false
     * result changes nothing and shows no message.
     */
    override fun deleteComment(ticketId: String, commentId: String, position: Int) {
        var builder = AlertDialog.Builder(requireActivity())
        if(DeskUtil.isDarkTheme(getContext())) {
            builder = AlertDialog.Builder(requireActivity(), R.style.desk_AlertDialog_Dark)
        }
        builder.setMessage(getString(R.string.DeskPortal_Tickets_Label_delete_ticket_hint))
        builder.setPositiveButton(
            getString(R.string.DeskPortal_Options_ok)
        ) { dialog, _ ->
            ticketDetailsViewModel.deleteComment(ticketId, commentId)
                .observe(this, Observer<DeskModelWrapper<Boolean?>> { wrapper ->
                    if (wrapper!!.errorModel != null) {
                        // The failure message resource is chosen before handleError runs.
                        serverMsgResource = R.string.DeskPortal_Toastmsg_comment_delete_failure
                        handleError(wrapper!!.errorModel,true)
                    } else {
                        if (wrapper!!.data!!) {
                            mConversationAdapter.deskTicketConversationResponse.removeAt(position)
                            mConversationAdapter.notifyItemRemoved(position + 1)
                            mConversationAdapter.notifyItemRangeChanged(
                                position + 1,
                                mConversationAdapter.deskTicketConversationResponse.size
                            )
                            Toast.makeText(
                                context,
                                R.string.DeskPortal_Toastmsg_comment_delete_success,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                })
        }
        builder.setNegativeButton(getString(R.string.DeskPortal_Options_cancel)) { _, _ ->
        }
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Fills a thread entry with its full content and attachments. pos indexes the adapter's list
     * and must hold a DeskTicketThreadResponse, and adapterPos is the row to redraw. The redraw is
     * posted to the list rather than run inside the observer.
     */
    override fun getThread(
        pos: Int, adapterPos: Int,
        ticketId: String, threadId: String,
    ) {
        ticketDetailsViewModel.getThreadDetails(ticketId, threadId)
            .observe(this, Observer { wrapper: DeskModelWrapper<DeskTicketThreadResponse?>? ->
                if (wrapper != null && wrapper.data != null) {
                    val response =
                        mConversationAdapter
                            .deskTicketConversationResponse[pos] as DeskTicketThreadResponse?
                    response!!.content = wrapper.data!!.content
                    response!!.setHasAttach(wrapper.data!!.hasAttach())
                    response.attachment = wrapper.data!!.attachment
                    mConversationRecyclerView.post(object : Runnable {
                        override fun run() {
                            mConversationAdapter.notifyItemChanged(adapterPos)
                        }
                    })
                } else {
                    if (wrapper != null && wrapper.errorModel != null) {
                        handleError(wrapper.errorModel, true)
                    }
                }
            })
    }

    /**
     * On success the local ticket keeps the new priority and the list is marked for refresh; a
     * failure sends the priority-failure message through handleError.
     */
    override fun updatePriority(ticketId: String, newPriority: String, prevPriorityView: TextView) {
        newTicketViewModel.updatePriority(ticketId, newPriority)
            .observe(this, Observer { wrapper: DeskModelWrapper<Boolean>? ->
                if (wrapper!!.errorModel != null) {
                    serverMsgResource = R.string.DeskPortal_Toastmsg_priority_update_failure
                    handleError(wrapper!!.errorModel, true)
                } else {
                    if (wrapper!!.data!!) {
                        mTicketDetailsResponse.priority = newPriority
                        checkAndNotifyList()
                        Toast.makeText(
                            context,
                            R.string.DeskPortal_Toastmsg_priority_update_success,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            })
    }
}
