/*
 * Composes a new community forum comment, or a reply under an existing comment, or edits an
 * existing one, in a rich text editor with file attachments, then posts it and hands the saved
 * result back to the caller. onCreate takes the topic, comment and reply ids and the mode from the
 * intent or from saved state, and picks the title and hint from them. uploadAttachments runs each
 * file upload through the view model and keeps the pending map, the uploaded map and
 * attachmentCount in step. sendTicket continues only when no upload is outstanding. add and edit
 * both pass the text to sendDataToServer, which posts it, sets the activity result and finishes.
 * onSaveInstanceState writes the keys that onCreate reads back.
 */
package com.zoho.deskportalsdk.android.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.zoho.desk.richtexteditorjava.ZDRichTextEditor
import com.zoho.deskportalsdk.R
import com.zoho.deskportalsdk.android.model.DeskModelWrapper
import com.zoho.deskportalsdk.android.network.DeskForumCommentResponse
import com.zoho.deskportalsdk.android.repository.DeskBaseRepository
import com.zoho.deskportalsdk.android.util.DeskUtil
import com.zoho.deskportalsdk.android.util.ZDeskEvents
import com.zoho.deskportalsdk.android.viewmodel.DeskAddEditCommunityViewModel

open class DeskCommunityTopicAddCommentActivity : DeskBaseReplyActivity() {

    private lateinit var webView: ZDRichTextEditor
    /**
     * When it is 0 and there is no saved state, onCreate fills the editor from the
     * "communityComment" JSON extra.
     */
    private var conversationType = 0
    /**
     * 0 means add and 1 means edit; it picks the toast and error texts and sets isEdit and the
     * "isEdited" result extra.
     */
    private var eventType = 0
    private lateinit var addEditCommunityViewModel: DeskAddEditCommunityViewModel
    private lateinit var addLoader: ProgressBar
    private lateinit var commentBox: EditText
    private var deskutil: DeskUtil? = null
    /**
     * Parent comment id that is sent with every add or edit; 0 until onCreate sets it.
     */
    private var mCommentId = 0L
    /**
     * Reply id; it stays -1 when a top-level comment is being edited, and is positive only for a
     * reply under a comment.
     */
    private var mReplyId = 0L
    private var mTopicId = 0L
    /**
     * Read from the intent on every create, because it is not saved, and echoed back in the result
     * intent.
     */
    private var position: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.desk_ticket_replay)
        mTopicId = intent.getLongExtra("topicId", 0)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        if (!DeskUtil.isDarkTheme(this)) {
            toolbar.popupTheme = R.style.deskTheme_Light_PopupOverlay
        }
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)
        findViewById<TextView>(R.id.desk_title).setText(R.string.DeskPortal_Options_reply)
        webView = findViewById(R.id.desk_reply_text_area)
        addLoader = findViewById(R.id.desk_sdk_ticket_loader)
        commentBox = findViewById(R.id.replay_ticket_edit)
        attachment_bar = findViewById(R.id.desk_sdk_attachment_bar)
        attchment_scroller = findViewById(R.id.deskTicketAttachmentScrollLayout)
        val attchmentList = findViewById<LinearLayout>(R.id.deskTicketAttachmentLayout)
        val gson = Gson()
        // The `!!` on extras throws if the activity starts without extras, so callers must always
        // supply them.
        conversationType = intent.extras!!.getInt("conversationType")
        eventType = intent.extras!!.getInt("eventType")
        position = intent.extras!!.getInt("position")
        attachment_bar.text = getString(
            R.string.DeskPortal_Label_form_attachments,
            attachmentList.size
        )
        addEditCommunityViewModel =
            ViewModelProvider(this)[DeskAddEditCommunityViewModel::class.java]
        val dataRepository = DeskBaseRepository.getInstance(applicationContext)
        addEditCommunityViewModel.init(dataRepository)
        DeskUtil.setWebViewProps(this, webView, "https://forum.example/")
        setWebView(webView)
        // Saved values override the intent ones; the editor gets the text typed before recreation,
        // not the original comment.
        if (savedInstanceState != null) {
            saveFromInstanceState(savedInstanceState)
            mTopicId = savedInstanceState.getLong("topicId")
            mCommentId = savedInstanceState.getLong("commentId")
            mReplyId = savedInstanceState.getLong("replyId")
            eventType = savedInstanceState.getInt("eventType")
            conversationType = savedInstanceState.getInt("conversationType")
            val typedContent = savedInstanceState.getString("typedContent")
            webView.setThreadContent(typedContent, true)
            commentBox.visibility = View.GONE
        } else if (conversationType == 0) {
            // Holds for both modes. For commentId 42 and id 7 this is a reply, so mCommentId is 42
            // and mReplyId is 7. For commentId 0 and id 7 it is a top-level comment, so mCommentId
            // is 7 and mReplyId is -1.
            val comment = gson.fromJson(
                intent.extras!!.getString("communityComment"),
                DeskForumCommentResponse::class.java
            )
            mCommentId = if (comment.commentId > 0) comment.commentId else comment.id
            mReplyId = if (comment.commentId > 0) comment.id else -1
            webView.setThreadContent(comment.content, true)
            commentBox.visibility = View.GONE
            // Existing attachments are loaded only when the comment has any.
            if (comment.attachments.size > 0) {
                loadAttachment(comment.attachments)
            }
        }
        webView.setHint(getString(R.string.DeskPortal_Label_reply_hint))
        // The title switches to "comment" when a reply is edited (mReplyId above 0) or when
        // something is added under a comment (mCommentId 42, eventType 0). With mCommentId 0 the
        // title stays "reply".
        if (mReplyId > 0 || (mCommentId > 0 && eventType == 0)) {
            findViewById<TextView>(R.id.desk_title).setText(R.string.DeskPortal_Options_comment)
            webView.setHint(getString(R.string.DeskPortal_Label_add_comment_hint))
        }
        // The tap toggles the scroller. If it is open, it only closes. Otherwise the keyboard is
        // hidden, and the scroller opens with its animation only if attachment rows exist.
        attachment_bar.setOnClickListener { view: View ->
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE)
                    as InputMethodManager
            if (attchment_scroller.isShown) {
                attchment_scroller.visibility = View.GONE
                return@setOnClickListener
            }
            imm.hideSoftInputFromWindow(view.windowToken, 0)
            if (attchmentList.childCount > 0) {
                attchment_scroller.visibility = View.VISIBLE
                attchment_scroller.startAnimation(
                    AnimationUtils.loadAnimation(view.context, R.anim.show_attachment)
                )
            }
        }
        attachKeyboardListeners()
    }

    /**
     * The observer handles three outcomes: failure, success while the row is still pending, and
     * success after the user removed the row. uploadAttachmentIndex advances in every case except
     * a response that has neither an error nor data.
     */
    override fun uploadAttachments(
        filePath: String,
        fileName: String,
        fileType: Uri?,
        attachmentLayout: View,
        index: Int
    ) {
        addEditCommunityViewModel.uploadAttachments(filePath, fileName, fileType, index)
            .observe(this) { response ->
                if (response.errorModel != null) {
                    serverErrorMsgRes = R.string.DeskPortal_Errormsg_upload_attachment_general
                    handleError(response.errorModel)
                    // remove returns null when the user already removed this row, so the count
                    // below drops only once per row.
                    val pending = attachmentListTobeUploaded.remove(index)
                    val attchmentList =
                        findViewById<LinearLayout>(R.id.deskTicketAttachmentLayout)
                    attchmentList?.removeView(attachmentLayout)
                    // Once the last row is gone, the empty scroller is hidden.
                    if (attchmentList != null && attchmentList.childCount <= 0) {
                        findViewById<View>(R.id.deskTicketAttachmentScrollLayout).visibility =
                            View.GONE
                    }
                    uploadAttachmentIndex++
                    // A row the user already removed was counted down then.
                    if (pending != null) {
                        attachmentCount--
                    }
                } else if (response.data != null && attachmentListTobeUploaded.get(response.data.index) != null) {
                    attachmentListTobeUploaded.remove(response.data.index)
                    // The uploaded entry is kept under its index, so getAttachmentsListToSend
                    // later sends exactly these.
                    attachmentList.put(response.data.index, response.data)
                    attachment_bar.text = getString(
                        R.string.DeskPortal_Label_form_attachments,
                        attachmentList.size
                    )
                    attachmentLayout.findViewById<View>(R.id.desk_sdk_upload_progress).visibility =
                        View.GONE
                    uploadAttachmentIndex++
                    attachmentCount--
                } else if (response.data != null) {
                    uploadAttachmentIndex++
                }
                // This overwrites the label set above with pending plus uploaded. For example, 2
                // pending and 1 done shows 3.
                attachment_bar.text = getString(
                    R.string.DeskPortal_Label_form_attachments,
                    attachmentListTobeUploaded.size + attachmentList.size
                )
            }
    }

    override fun sendTicket(item: MenuItem) {
        // attachmentCount 0 means no upload is in flight, so the posted text will not miss any
        // attachment.
        if (attachmentCount == 0) {
            isEdit = eventType == 1
            webView.getHtmlContent()
        } else {
            Toast.makeText(
                this,
                R.string.DeskPortal_Toastmsg_yet_to_upload_attachments,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * topicId, commentId, replyId, eventType, conversationType and typedContent use the same keys
     * that onCreate reads back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable("attachmentList", attachmentList)
        outState.putString("comments", commentBox.text.toString())
        outState.putString("typedContent", mTypedContent)
        outState.putInt("conversationType", conversationType)
        outState.putInt("eventType", eventType)
        outState.putLong("commentId", mCommentId)
        outState.putLong("replyId", mReplyId)
        outState.putLong("topicId", mTopicId)
        camUri?.let {
            outState.putString("camUri", it.toString())
        }
        super.onSaveInstanceState(outState)
    }

    override fun onHideKeyboard() {
        attachment_bar.visibility = View.VISIBLE
    }

    override fun onShowKeyboard(keyBoardHeight: Int) {
        attchment_scroller.visibility = View.GONE
    }

    override fun onBackPressed() {
        // The screen closes at once only when nothing is typed and nothing is attached; otherwise
        // the cancel dialog is shown.
        if ("" == mTypedContent && attachmentList.isEmpty()) {
            super.onBackPressed()
        } else {
            showDialogOnBackPress(
                ZDeskEvents.ScreenName.COMMUNITY_TOPIC_REPLY, null,
                ZDeskEvents.ActionName.COMMUNITY_REPLY_CANCEL
            )
        }
    }

    /**
     * Hides or shows the editor, the plain comment box, the attachment bar and the scroller
     * together while a send is in flight.
     */
    private fun hideAllView(visibility: Int) {
        webView.visibility = visibility
        commentBox.visibility = visibility
        attachment_bar.visibility = visibility
        attchment_scroller.visibility = visibility
    }

    override fun add(text: String, isSessionAdd: Boolean) {
        sendDataToServer(text)
    }
    override fun edit(text: String) {
        sendDataToServer(text)
    }

    /**
     * Empty text only shows a toast; nothing is sent and the screen stays open.
     */
    private fun sendDataToServer(text: String) {
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(
                this@DeskCommunityTopicAddCommentActivity,
                R.string.DeskPortal_Errormsg_comment_empty,
                Toast.LENGTH_SHORT
            ).show()
        } else {
            runOnUiThread {
                addLoader.visibility = View.VISIBLE
                hideAllView(View.GONE)
            }
            isSendPressed = true
            supportInvalidateOptionsMenu()
            // It posts the topic, comment and reply ids, the text, the uploaded attachments and
            // the mode, and the view model is told from eventType whether to add or edit.
            addEditCommunityViewModel.addEditCommunityComment(
                mTopicId, mCommentId, mReplyId, text,DeskUtil.getInstance(applicationContext)
                .getAttachmentsListToSend(attachmentList), eventType
            ).observe(this@DeskCommunityTopicAddCommentActivity) { response: DeskModelWrapper<DeskForumCommentResponse?> ->
                if (response.errorModel != null) {
                    // The failure message depends on the mode; handleError then shows it.
                    serverErrorMsgRes =
                        if (eventType == 0) R.string.DeskPortal_Label_Toastmsg_comment_added_failure else R.string.DeskPortal_Toastmsg_comment_update_failed
                    handleError(response.errorModel)
                } else if (response.data != null) {
                    triggerAnEvent(
                        ZDeskEvents.ScreenName.COMMUNITY_TOPIC_REPLY,
                        ZDeskEvents.Event.CLICK,
                        null,
                        ZDeskEvents.ActionName.COMMUNITY_REPLY_SUBMIT,
                        null,
                        null
                    )
                    val replyModel = response.data!!
                    // A new reply under comment 42 comes back tagged with commentId 42 and marked
                    // as a reply, so the caller can place it under its parent.
                    if (eventType == 0 && mCommentId > 0) {
                        replyModel.commentId = mCommentId
                        replyModel.setReply(true)
                    }
                    val intent =
                        Intent()
                    // The result carries the saved comment as JSON, the list position from the
                    // intent, and whether it was an edit.
                    val responseString = Gson().toJson(replyModel)
                    intent.putExtra("comment", responseString)
                    intent.putExtra("position", position)
                    intent.putExtra("isEdited", eventType == 1)
                    setResult(RESULT_OK, intent)
                    Toast.makeText(
                        this@DeskCommunityTopicAddCommentActivity,
                        if (eventType == 0) R.string.DeskPortal_Toastmsg_comment_added_success else R.string.DeskPortal_Toastmsg_comment_update_success,
                        Toast.LENGTH_SHORT
                    ).show()
                }
                // finish runs after every response, error or success, so a failed post also closes
                // the screen once the error is handled.
                finish()
            }
        }
    }
}
