/*
 * Runs the rich-text screen for writing a reply thread or a comment on a ticket, and for editing
 * an existing comment or draft reply. onCreate reads the ticket id, conversation type (0 for a
 * thread, otherwise a comment) and event type from the launching intent or from saved state. It
 * then fills the editor and loads any existing attachments. add posts new content and edit updates
 * existing content; each validates the text, calls the shared view model and returns the saved
 * item as JSON in the result intent. uploadAttachments keeps the pending and uploaded maps and
 * attachmentCount in step, and sendTicket refuses to send until that count is back to zero.
 */
package com.zoho.deskportalsdk.android.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.zoho.desk.richtexteditorjava.ZDRichTextEditor
import com.zoho.deskportalsdk.R
import com.zoho.deskportalsdk.android.model.DeskAttachment
import com.zoho.deskportalsdk.android.model.DeskModelWrapper
import com.zoho.deskportalsdk.android.network.DeskTicketCommentResponse
import com.zoho.deskportalsdk.android.network.DeskTicketThreadResponse
import com.zoho.deskportalsdk.android.repository.DeskBaseRepository
import com.zoho.deskportalsdk.android.util.DeskUtil
import com.zoho.deskportalsdk.android.util.ZDeskEvents.ActionName
import com.zoho.deskportalsdk.android.util.ZDeskEvents.Event
import com.zoho.deskportalsdk.android.util.ZDeskEvents.ScreenName
import com.zoho.deskportalsdk.android.util.ZDeskEvents.SourceOfTheEvent
import com.zoho.deskportalsdk.android.viewmodel.DeskAddEditTicketViewModel

import com.google.gson.Gson

class DeskTicketReplyActivity : DeskBaseReplyActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // deskutil is assigned first because the loadThread calls below receive it.
        deskutil = DeskUtil.getInstance(applicationContext);
        setContentView(R.layout.desk_ticket_replay)
        // The ticket id comes from the intent here and is overwritten from the saved bundle
        // further down when the activity is recreated.
        mTicketId = intent.getStringExtra("ticketId")

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        // Only light themes get the light popup overlay; dark themes keep the toolbar's default.
        if (!DeskUtil.isDarkTheme(this)) {
            toolbar.popupTheme = R.style.deskTheme_Light_PopupOverlay
        }
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)

        webView = findViewById(R.id.desk_reply_text_area)
        addLoader = findViewById(R.id.desk_sdk_ticket_loader)


        // The filter is attached before any text can be restored, so everything entering this box
        // is screened for emoji.
        commentBox = findViewById(R.id.replay_ticket_edit)
        commentBox.filters = arrayOf<InputFilter>(commentInputFilter)
        attachment_bar = findViewById(R.id.desk_sdk_attachment_bar)
        attchment_scroller = findViewById(R.id.deskTicketAttachmentScrollLayout)
        val attachmentLayout = findViewById<LinearLayout>(R.id.deskTicketAttachmentLayout)
        val jc = Gson()

        // extras!! makes the activity throw if it is launched without extras; conversationType 0
        // selects the thread-reply path and any other value the comment path, while eventType 1
        // marks an edit.
        conversationType = intent.extras!!.getInt("conversationType")
        eventType = intent.extras!!.getInt("eventType")
        // position is not used on this screen; it is sent back unchanged in every result intent.
        position = intent.extras!!.getInt("position")
        // The label starts from attachmentList.size, which is zero on a fresh start;
        // uploadAttachments refreshes it later.
        attachment_bar.text = getString(R.string.DeskPortal_Label_form_attachments, attachmentList.size)

        // The view model is scoped to this activity and gets its repository before any of the
        // calls below use it.
        addEditTicketViewModel = ViewModelProvider(this)[DeskAddEditTicketViewModel::class.java]
        addEditTicketViewModel.init(DeskBaseRepository.getInstance(applicationContext))


        DeskUtil.setWebViewProps(this, webView, "https://support.example/");
        setWebView(webView)


        // On recreation the saved bundle is used instead of the intent, and the editor is refilled
        // with mTypedContent rather than by parsing the conversation JSON again.
        if (savedInstanceState != null) {
            saveFromInstanceState(savedInstanceState)
            conversationType = savedInstanceState.getInt("conversationType")
            eventType = savedInstanceState.getInt("eventType")
            mCommentId = savedInstanceState.getString("commentId");
            mTicketId = savedInstanceState.getString("ticketId");
            mThreadId = savedInstanceState.getString("threadId");
            // Both types refill the editor the same way; the comment type also retitles the
            // screen.
            if (conversationType == 0) {
                webView.setThreadContent(mTypedContent,true)
            } else {
                findViewById<TextView>(R.id.desk_title).setText(R.string.DeskPortal_Options_comment);
                webView.setThreadContent(mTypedContent, true)
            }
        } else {
            if (conversationType == 0) {
                // The conversation extra is JSON that Gson maps onto a thread response; its id
                // becomes the thread being replied to or edited.
                val lf = jc.fromJson(intent.extras!!.getString("conversation"), DeskTicketThreadResponse::class.java)
                mThreadId = lf.id
                // A thread id equal to firstThread, ignoring case, is loaded straight from the
                // extra even when its content is null.
                if (mThreadId!!.equals("firstThread", true)) {
                    loadThread(lf, deskutil, eventType)
                } else {
                    if (lf.content != null) {
                        loadThread(lf, deskutil, eventType)
                    } else {

                        // When the passed thread has no content, the full thread is fetched, and
                        // attachments are loaded from the fetched copy only if it is a draft.
                        addEditTicketViewModel.getThreadDetails(mTicketId, mThreadId).observe(this,
                            Observer<DeskModelWrapper<DeskTicketThreadResponse?>?> { data ->
                                if (data != null && data.getData() != null) {
                                    loadThread(data.getData()!!, deskutil, eventType)

                                    if (data.getData()!!.isDraft) {
                                        loadAttachment(data.getData()!!.getAttachment())
                                    }
                                }
                            })
                    }
                }
                // The plain comment box is hidden on this path; text is entered in the rich-text
                // editor.
                commentBox.visibility = View.GONE
                sourceOfTheEvent = SourceOfTheEvent.TICKET_REPLY
                // A draft thread switches the analytics source to the edit variant and preloads
                // its attachments from the passed JSON.
                if (lf.isDraft()) {
                    sourceOfTheEvent = SourceOfTheEvent.TICKET_REPLY_EDIT
                    loadAttachment(lf.getAttachment())
                }

                webView.setHint(getString(R.string.DeskPortal_Label_reply_hint))
            } else {
                findViewById<TextView>(R.id.desk_title).setText(R.string.DeskPortal_Options_comment);
                commentBox.visibility = View.GONE
                sourceOfTheEvent = SourceOfTheEvent.TICKET_COMMENT
                webView.setHint(getString(R.string.DeskPortal_Label_add_comment_hint));
                // The editor is cleared first; for an edit (eventType 1) it is then refilled with
                // the existing comment's content and attachments.
                webView.setThreadContent("",true)
                if (eventType == 1) {
                    val value =
                        jc.fromJson(intent.extras!!.getString("conversation"), DeskTicketCommentResponse::class.java)
                    mCommentId = value.id
                    webView.setThreadContent(value.getContent(),true)
                    sourceOfTheEvent = SourceOfTheEvent.TICKET_COMMENT_EDIT;
                    loadAttachment(value.attachments)
                }

            }
        }

        // Tapping the bar toggles the attachment strip; opening it hides the soft keyboard first
        // and only shows and animates the strip when the layout holds at least one attachment row.
        attachment_bar.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val inputMethodManager =
                    getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                if (attchment_scroller.isShown) {
                    attchment_scroller.visibility = View.GONE

                } else {
                    inputMethodManager.hideSoftInputFromWindow(v.windowToken, 0)
                    if (attachmentLayout.childCount > 0) {
                        attchment_scroller.visibility = View.VISIBLE

                        val myAnim: Animation =
                            AnimationUtils.loadAnimation(v.context, R.anim.show_attachment)
                        attchment_scroller.startAnimation(myAnim)
                    }
                }
            }
        })
        attachKeyboardListeners()
        // The loader is shown last and hidden again by onWebPageFinished or by the request
        // observers in add and edit.
        addLoader.visibility = View.VISIBLE
    }

    /**
     * The ids are nullable: mCommentId is set only when a comment is edited, and mThreadId only on
     * the thread path.
     */
    private var mTicketId: String? = null
    private var mThreadId: String? = null
    private var mCommentId: String? = null
    /**
     * conversationType chooses between thread and comment handling in onBackPressed, add and edit;
     * eventType 1 means an existing item is being edited.
     */
    private var conversationType = 0
    private var eventType = 0

    private lateinit var webView: ZDRichTextEditor
    private lateinit var commentBox: EditText
    private lateinit var addLoader: ProgressBar
    private var chooseFileCount = 0
    /**
     * Stores everything needed to rebuild the screen, including the plain box text; camUri is
     * saved as a string and skipped when null, so that key is absent rather than null.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable("attachmentList", attachmentList)
        outState.putString("comments", commentBox.text.toString())
        outState.putString("typedContent", mTypedContent);
        outState.putInt("conversationType", conversationType)
        outState.putInt("eventType", eventType)
        outState.putString("ticketId", mTicketId);
        outState.putString("threadId", mThreadId)
        outState.putString("commentId", mCommentId)
        if (camUri != null) {
            outState.putString("camUri", camUri.toString())
        }
        super.onSaveInstanceState(outState)
    }

    private var position = 0

    /**
     * Leaving with typed content or attachments asks for confirmation, with the screen and cancel
     * action chosen by conversationType; with nothing typed or attached, or with any other
     * conversationType, the activity closes normally.
     */
    override fun onBackPressed() {
        if (conversationType == 1 && (!TextUtils.isEmpty(mTypedContent) || !attachmentList.isEmpty())) {
            showDialogOnBackPress(ScreenName.TICKET_COMMENT, sourceOfTheEvent, ActionName.TICKET_COMMENT_CANCEL)
        } else if (conversationType == 0 && (!TextUtils.isEmpty(mTypedContent) || !attachmentList.isEmpty())) {
            showDialogOnBackPress(ScreenName.TICKET_REPLY, sourceOfTheEvent, ActionName.TICKET_REPLY_CANCEL)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Analytics source passed to triggerAnEvent and the back-press dialog; onCreate replaces this
     * default with the comment, edit or reply variant.
     */
    private var sourceOfTheEvent: SourceOfTheEvent = SourceOfTheEvent.TICKET_REPLY

    // Rejects surrogate characters and other symbols, which covers emoji input
    private val commentInputFilter = object : InputFilter {
        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            // A single matching character rejects the whole inserted range, so pasting "ok"
            // followed by an emoji returns "" and inserts nothing; returning null keeps the input
            // as typed.
            for (index in start until end) {
                val type = Character.getType(source[index])
                if (type == Character.SURROGATE.toInt() || type == Character.OTHER_SYMBOL.toInt()) {
                    Toast.makeText(
                        this@DeskTicketReplyActivity,
                        R.string.DeskPortal_Errormsg_emoji,
                        Toast.LENGTH_SHORT
                    ).show()
                    return ""
                }
            }
            return null
        }
    }

    /**
     * Sets one visibility on the editor, plain box, attachment bar and strip together.
     */
    private fun hideAllView(visibility: Int) {
        webView.visibility = visibility
        commentBox.visibility = visibility
        attachment_bar.visibility = visibility
        attchment_scroller.visibility = visibility
    }

    /**
     * View changes are posted to the UI thread, while isSendPressed is set before
     * supportInvalidateOptionsMenu so the rebuilt menu already sees the flag.
     */
    private fun hideViewsAndMenu() {
        runOnUiThread {
            hideAllView(View.GONE)
            addLoader.visibility = View.VISIBLE
        }
        isSendPressed = true
        supportInvalidateOptionsMenu()
    }


    private lateinit var deskutil: DeskUtil
    /**
     * Validates before sending: empty content shows a type-specific error, and content longer than
     * 30000 characters after trimming is refused, so 30000 passes and 30001 fails.
     */
    override fun add(content: String, saveAsDraft: Boolean) {
        if (TextUtils.isEmpty(content)) {
            val errorMsgRes =
                if (conversationType == 1) R.string.DeskPortal_Errormsg_comment_empty else R.string.DeskPortal_Errormsg_reply_content_empty
            Toast.makeText(applicationContext, errorMsgRes, Toast.LENGTH_SHORT).show()
            return
        } else if (content.trim().length > 30000) {
            Toast.makeText(
                applicationContext,
                R.string.DeskPortal_Errormsg_content_length_exceeds,
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        // After validation passes, the form is hidden and the loader shown until the observer
        // below handles the response.
        hideViewsAndMenu()
        if (conversationType == 1) {
            // Comments are posted with the attachments converted for sending; on error
            // serverErrorMsgRes is set before handleError runs, and the screen closes in both
            // outcomes.
            addEditTicketViewModel.addComment(
                mTicketId,
                content,
                DeskUtil.getInstance(applicationContext).getAttachmentsListToSend(attachmentList)
            ).observe(this,
                Observer<DeskModelWrapper<DeskTicketCommentResponse?>> { data ->
                    if (data.getErrorModel() != null) {
                        serverErrorMsgRes = R.string.DeskPortal_Errormsg_add_comment_failed
                        handleError(data.getErrorModel())
                        finish()
                    } else if (data.getData() != null) {
                        triggerAnEvent(
                            ScreenName.TICKET_COMMENT, Event.CLICK, sourceOfTheEvent, ActionName.TICKET_COMMENT_SUBMIT, null, null
                        )
                        // The result carries the saved comment as JSON with type 0, the original
                        // position and isEdited false.
                        val intent = Intent()
                        intent.putExtra("comment", Gson().toJson(data.getData()))
                        intent.putExtra("type", 0)
                        intent.putExtra("position", position)
                        intent.putExtra("isEdited", false)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                        Toast.makeText(
                            this@DeskTicketReplyActivity,
                            R.string.DeskPortal_Toastmsg_comment_added_success,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    // The loader is hidden after every emission, whether it carries an error or
                    // data.
                    addLoader.visibility = View.GONE
                    return@Observer
                })
        } else {
            // Replies pass saveAsDraft through, so the same call stores a draft or sends the
            // reply; the result uses the thread key with type 1.
            addEditTicketViewModel.reply(
                mTicketId,
                content,
                DeskUtil.getInstance(applicationContext).getAttachmentsListToSend(attachmentList),
                saveAsDraft
            ).observe(this,
                Observer<DeskModelWrapper<DeskTicketThreadResponse?>> { data ->
                    if (data.getErrorModel() != null) {
                        serverErrorMsgRes = R.string.DeskPortal_Toastmsg_reply_added_failure
                        handleError(data.getErrorModel())
                        finish()
                    } else if (data.getData() != null) {
                        triggerAnEvent(ScreenName.TICKET_REPLY, Event.CLICK, sourceOfTheEvent, ActionName.TICKET_REPLY_SUBMIT, null, null)
                        val intent = Intent()
                        val jc = Gson()
                        intent.putExtra("thread", jc.toJson(data.getData()))
                        intent.putExtra("type", 1)
                        intent.putExtra("position", position)
                        intent.putExtra("isEdited", false)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                        Toast.makeText(
                            this@DeskTicketReplyActivity,
                            R.string.DeskPortal_Toastmsg_reply_added_success,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    addLoader.visibility = View.GONE
                    return@Observer
                })
        }
    }

    /**
     * isDraft is set before the HTML is requested, so the flag is already in place when that
     * content is handled.
     */
    fun saveDraft(){
        isDraft = true
        webView.getHtmlContent();
    }

    override fun sendTicket(item: MenuItem) {
        // Sending is refused while attachmentCount is non-zero; uploadAttachments lowers it as
        // each pending upload finishes.
        if (attachmentCount == 0) {
            // Both branches mark an edit whenever eventType is 1, whatever the conversation type.
            if (conversationType == 1 && eventType == 1) {
                isEdit = true;
            } else if (conversationType == 0 && eventType == 1) {
                isEdit = true;
            }
            // Content is requested from the editor rather than read here; this call's return value
            // is not used.
            webView.getHtmlContent();
        } else {
            Toast.makeText(
                this,
                R.string.DeskPortal_Toastmsg_yet_to_upload_attachments,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onHideKeyboard() {
        attachment_bar.visibility = View.VISIBLE
        attchment_scroller.visibility = View.VISIBLE
    }

    /**
     * The strip is hidden while the keyboard is up, and both the bar and the strip come back when
     * it closes.
     */
    override fun onShowKeyboard(keyboardHeight: Int) {
        attachment_bar.visibility = View.VISIBLE
        attchment_scroller.visibility = View.GONE
    }

    override fun onWebPageFinished() {
        super.onWebPageFinished()
        // The isInitialized check avoids UninitializedPropertyAccessException if the page finishes
        // before addLoader is assigned.
        if (::addLoader.isInitialized) {
            addLoader.visibility = View.GONE;
        }
    }

    /**
     * Applies the same empty and 30000-character checks as add; an empty value only shows the
     * toast and sends nothing.
     */
    override fun edit(htmlData: String) {
        if (TextUtils.isEmpty(htmlData)) {
            val errorMsgRes =
                if (conversationType == 1) R.string.DeskPortal_Errormsg_comment_empty else R.string.DeskPortal_Errormsg_reply_content_empty
            Toast.makeText(applicationContext, errorMsgRes, Toast.LENGTH_SHORT).show()
        } else if (htmlData.trim().length > 30000) {
            Toast.makeText(
                applicationContext,
                R.string.DeskPortal_Errormsg_content_length_exceeds,
                Toast.LENGTH_SHORT
            ).show()
            return
        } else {
            hideViewsAndMenu()
            // Comment edits update the comment identified by mCommentId; a response with neither
            // an error nor data shows the update-failed toast.
            if (conversationType == 1) {
                addEditTicketViewModel.updateComment(
                    mTicketId,
                    mCommentId,
                    htmlData,
                    DeskUtil.getInstance(applicationContext).getAttachmentsListToSend(attachmentList)
                ).observe(this, Observer<DeskModelWrapper<DeskTicketCommentResponse?>> { data ->
                    if (data.getErrorModel() != null) {
                        serverErrorMsgRes = R.string.DeskPortal_Toastmsg_comment_update_failed
                        handleError(data.getErrorModel())
                        finish()
                    } else if (data.getData() != null) {
                        triggerAnEvent(
                            ScreenName.TICKET_COMMENT, Event.CLICK, sourceOfTheEvent, ActionName.TICKET_COMMENT_SUBMIT, null, null
                        )
                        val intent = Intent()
                        intent.putExtra("comment", Gson().toJson(data.getData()))
                        intent.putExtra("type", 0)
                        intent.putExtra("position", position)
                        intent.putExtra("isEdited", true)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                        Toast.makeText(
                            this@DeskTicketReplyActivity,
                            R.string.DeskPortal_Toastmsg_comment_update_success,
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        Toast.makeText(
                            this@DeskTicketReplyActivity,
                            R.string.DeskPortal_Toastmsg_comment_update_failed,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    addLoader.visibility = View.GONE
                    return@Observer
                })
            } else {
                // Thread edits update the draft identified by mThreadId with false as the last
                // flag; the result uses type 1 and isEdited true.
                addEditTicketViewModel.updateDraft(
                    mTicketId, mThreadId, htmlData,
                    DeskUtil.getInstance(applicationContext).getAttachmentsListToSend(attachmentList),
                    false
                ).observe(this, Observer<DeskModelWrapper<DeskTicketThreadResponse?>> { data ->
                    if (data.getErrorModel() != null) {
                        serverErrorMsgRes = R.string.DeskPortal_Toastmsg_reply_added_failure
                        handleError(data.getErrorModel())
                        finish()
                    } else if (data.getData() != null) {
                        triggerAnEvent(ScreenName.TICKET_REPLY, Event.CLICK, sourceOfTheEvent, ActionName.TICKET_REPLY_SUBMIT, null, null)
                        val intent = Intent()
                        val jc = Gson()
                        intent.putExtra("thread", jc.toJson(data.getData()))
                        intent.putExtra("type", 1)
                        intent.putExtra("position", position)
                        intent.putExtra("isEdited", true)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                        Toast.makeText(
                            this@DeskTicketReplyActivity,
                            R.string.DeskPortal_Toastmsg_reply_added_success,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    addLoader.visibility = View.GONE
                    return@Observer
                })
            }
        }
    }

    private lateinit var addEditTicketViewModel: DeskAddEditTicketViewModel;

    /**
     * fileIndex links the pending map entry, the row's tag in the attachment layout and the index
     * on the returned attachment.
     */
    override fun uploadAttachments(
        ticketId: String,
        threadId: String,
        uri: Uri,
        attachViewLayout: View,
        fileIndex: Int
    ) {
        addEditTicketViewModel.uploadAttachments(ticketId, threadId, uri, fileIndex)
            .observe(this, Observer<DeskModelWrapper<DeskAttachment?>> { data ->
                if (data.getErrorModel() != null) {
                    serverErrorMsgRes =
                        R.string.DeskPortal_Errormsg_upload_attachment_general
                    handleError(data.getErrorModel())
                    // The pending entry is removed first, and its return value shows whether the
                    // row was still waiting.
                    val pending = attachmentListTobeUploaded.remove(fileIndex)
                    val layout =
                        findViewById<LinearLayout>(R.id.deskTicketAttachmentLayout)
                    var index = 0
                    // Rows are matched by their Int tag, so every child needs an Int tag; only the
                    // first row with this fileIndex is removed.
                    while (index < layout.childCount) {
                        if (fileIndex == layout.getChildAt(index).tag as Int) {
                            layout.removeView(layout.getChildAt(index))
                            break
                        }
                        index++
                    }
                    // Once no rows remain, the strip is hidden.
                    if (layout.childCount <= 0) {
                        findViewById<View>(R.id.deskTicketAttachmentScrollLayout).visibility = View.GONE
                    }
                    ++uploadAttachmentIndex
                    // A row the user already removed was counted down then.
                    if (pending != null) {
                        --attachmentCount
                    }
                } else if (data.getData() != null && attachmentListTobeUploaded.get(data.getData()!!
                        .getIndex()) != null){
                    // A success counts only if its index is still pending; the attachment then
                    // moves from the pending map to attachmentList under the same index, and its
                    // progress indicator is hidden.
                    attachmentListTobeUploaded.remove(data.getData()!!.getIndex())
                    attachmentList.put(data.getData()!!.getIndex(), data.getData())
                    attachment_bar.text = getString(
                        R.string.DeskPortal_Label_form_attachments,
                        attachmentList.size
                    )
                    attachViewLayout.findViewById<View>(R.id.desk_sdk_upload_progress)
                        .setVisibility(View.GONE);
                    ++uploadAttachmentIndex
                    --attachmentCount
                } else if (data.getData() != null) {
                    // A success for an index no longer pending, such as a row removed during
                    // upload, only advances uploadAttachmentIndex.
                    ++uploadAttachmentIndex
                }
                // The label counts pending plus uploaded files: with two uploaded and one pending
                // it shows 3, and it still shows 3 after that upload succeeds.
                attachment_bar.text = getString(
                    R.string.DeskPortal_Label_form_attachments,
                    attachmentListTobeUploaded.size + attachmentList.size
                )
            })
    }

    companion object {
        private const val PERMISSIONS_REQUEST_READ_EXTERNAL = 1;
    }
}
