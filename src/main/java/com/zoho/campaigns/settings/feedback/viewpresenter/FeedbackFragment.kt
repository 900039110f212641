/*
 * Hosts a feedback screen where the user types a message, attaches files or images, and sends both
 * through a presenter. Attachments come in through the host activity: a toolbar menu item asks the
 * listener to open a picker for a MIME type. The host then passes the result intent back to
 * onAttachmentSelected, which turns the URI into an Attachment and adds it both to attachmentList
 * and as a row in attachmentContainer. Sending trims the text, checks the network and shows a
 * blocking progress dialog. The presenter ends that dialog through onSendFeedbackSuccessful,
 * dismissProgress or showErrorSnackBar. The host must implement FeedbackInteractionListener, and
 * the presenter and views exist only from onActivityCreated on.
 */
package com.zoho.campaigns.settings.feedback.viewpresenter

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.MimeTypeMap
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar

import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseFragment
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.ktextensions.goneIfNot
import com.zoho.campaigns.ktextensions.hasActiveNetwork
import com.zoho.campaigns.ktextensions.showSnackBar
import com.zoho.campaigns.ktextensions.visibleIfNot
import com.zoho.campaigns.settings.feedback.domain.model.Attachment
import com.zoho.campaigns.util.AppUtil
import com.zoho.campaigns.util.DebugUtil

import java.io.File
import java.net.URI
import java.net.URISyntaxException

/**
 * Passive view for FeedbackContract: it collects input and shows results, while the presenter does
 * the sending.
 */
class FeedbackFragment : BaseFragment(), FeedbackContract.View {

    private var listener: FeedbackInteractionListener? = null
    private lateinit var progressDialog: ProgressDialog
    private lateinit var toolbar: Toolbar
    /**
     * Kept in step with the rows in attachmentContainer; each row's tag is the same Attachment
     * instance, so removing a row can find its list entry.
     */
    private val attachmentList: ArrayList<Attachment> = ArrayList()
    private lateinit var presenter: FeedbackContract.Presenter
    private lateinit var rootView: View
    private lateinit var attachmentContainer: LinearLayout
    private lateinit var attachmentLabel: TextView
    private lateinit var feedbackEditText: EditText

    companion object {
        /**
         * Returns a fragment whose arguments bundle is empty.
         */
        fun newInstance(param1: String, param2: String): FeedbackFragment {
            val fragment = FeedbackFragment()
            val args = Bundle()

            fragment.setArguments(args)
            return fragment
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_feedback, container, false)
    }

    /**
     * Puts the current attachments into saved state under "attachment_list", which requires
     * Attachment to be Parcelable.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelableArrayList("attachment_list", attachmentList)
    }

    /**
     * Fails fast with a RuntimeException when the host does not implement the listener, so
     * listener is set from here until onDetach.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FeedbackInteractionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement FeedbackInteractionListener")
        }
    }

    /**
     * Needs both the context and the inflated view, so setup waits until here; the menu handlers
     * rely on fields that initViews sets.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        presenter = Injection.provideFeedbackPresenter(context!!)
        presenter.attach(this)
        rootView = view!!
        initToolbar()
        initViews()
    }

    /**
     * Detaching the presenter here keeps late send results from reaching a fragment that has left
     * its host.
     */
    override fun onDetach() {
        super.onDetach()
        presenter.detach()
        listener = null
    }

    private fun initToolbar() {
        toolbar = rootView.findViewById(R.id.toolbar)
        toolbar.title = getString(R.string.ui_button_title_Feedback)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        toolbar.setNavigationOnClickListener {
            listener?.onNavigationIconClicked()
        }
        toolbar.inflateMenu(R.menu.feedback_menu)
        toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.attach_file -> listener?.onAddAttachmentSelected("*/*", getString(R.string.menu_label_attachFile))
                R.id.attach_image -> listener?.onAddAttachmentSelected("image/*", getString(R.string.menu_label_attachImage))
                R.id.feedback_send -> {
                    val message = feedbackEditText.text.toString().trim()
                    // A message of only whitespace, such as "   ", trims to "" and sending is
                    // silently skipped.
                    if (message.isNotEmpty()) {
                        hideKeyboard()
                        // The network check comes before the dialog, so the dialog only appears
                        // when a request actually starts.
                        if (!hasActiveNetwork()) {
                            showNoNetworkSnackBar()
                        } else {
                            progressDialog.show()
                            presenter.sendFeedback(message, attachmentList)
                        }
                    }
                }
            }
            true
        }

    }

    private fun initViews() {
        feedbackEditText = rootView.findViewById(R.id.feedback)
        attachmentLabel = rootView.findViewById(R.id.attachment_label)
        attachmentContainer = rootView.findViewById(R.id.attachment_container)
        // Not cancelable by back or outside touch, so it stays up until the presenter calls
        // onSendFeedbackSuccessful or dismissProgress.
        progressDialog = ProgressDialog(rootView.context)
        progressDialog.setMessage(getString(R.string.ui_dialog_message_sendingFeedback))
        progressDialog.setCancelable(false)
        progressDialog.setCanceledOnTouchOutside(false)
        progressDialog.isIndeterminate = true
    }

    /**
     * The optional "fileName" extra is used only for file URIs; content URIs take their name from
     * the provider.
     */
    fun onAttachmentSelected(data: Intent?) {
        addAttachment(getAttachmentFromUri(data?.data, data?.getStringExtra("fileName")))
    }

    /**
     * Null attachments and those with a blank name are dropped without feedback. The count label
     * uses childCount, so adding a third row shows "3".
     */
    private fun addAttachment(attachment: Attachment?) {
        if (attachment != null) {
            if (!attachment.name.isNullOrBlank()) {
                attachmentList.add(attachment)
                DebugUtil.logD(attachmentList.toString())
                attachmentLabel.visibleIfNot()
                attachmentContainer.visibleIfNot()
                val view = LayoutInflater.from(context).inflate(R.layout.layout_attachment, attachmentContainer, false)
                view.tag = attachment
                attachmentContainer.addView(view)
                val removeAttachment = view.findViewById<FrameLayout>(R.id.remove_attachment)
                // The remove button keeps a reference to its attachment row
                removeAttachment.tag = view
                removeAttachment.setOnClickListener {
                    removeAttachment(it)
                    DebugUtil.logD(attachmentList.toString())
                }
                attachmentLabel.text = getString(R.string.ui_label_attachmentCount, attachmentContainer.childCount.toString())
                view.findViewById<TextView>(R.id.attachment_name).text = attachment.name
                view.findViewById<TextView>(R.id.attachment_size).text = AppUtil.getDisplayFileSize(context!!, attachment.size)
            }
        }
    }

    /**
     * The argument is the remove button: its tag is the row, and the row's tag is the Attachment.
     * The list removal goes by equals, which removes the first matching element.
     */
    private fun removeAttachment(view: View?) {
        val attachmentView = view?.tag as View
        val attachment = attachmentView.tag as Attachment
        attachmentContainer.removeView(attachmentView)
        attachmentList.remove(attachment)
        // When the last row goes, the label and container are hidden again instead of showing a
        // zero count.
        if (attachmentContainer.childCount == 0) {
            attachmentLabel.goneIfNot()
            attachmentContainer.goneIfNot()
        } else {
            attachmentLabel.text = getString(R.string.ui_label_attachmentCount, attachmentContainer.childCount.toString())
        }
    }

    /**
     * A null URI, or any scheme other than content or file, throws IllegalArgumentException, and
     * onAttachmentSelected does not catch it.
     */
    private fun getAttachmentFromUri(uri: Uri?, fileName: String?): Attachment? {
        return when (uri?.scheme) {
            "content" -> getAttachmentFromProvider(uri)
            "file" -> getAttachmentFromFile(uri, fileName)
            else -> throw IllegalArgumentException("not handled")
        }
    }

    /**
     * The name comes from the caller's fileName if given, otherwise from the file itself, and the
     * size from File.length(). A malformed URI gives null, which addAttachment ignores.
     */
    private fun getAttachmentFromFile(uri: Uri, fileName: String?): Attachment? {
        try {
            val file = File(URI(uri.toString()))
            val name = fileName?: file.name
            val fileExtension = name.substring(if (name.lastIndexOf("") != -1) name.lastIndexOf("") else name.length, name.length)
            return Attachment(name, fileExtension, uri, file.length())
        } catch (e: URISyntaxException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * The MIME type is first mapped to an extension, or "" if unknown, and used as the initial
     * type. It is then replaced by the value taken from the display name whenever the query
     * returns a cursor.
     */
    private fun getAttachmentFromProvider(uri: Uri): Attachment? {
        val mContentResolver = activity!!.contentResolver
        var type = mContentResolver.getType(uri)
        type = MimeTypeMap.getSingleton().getExtensionFromMimeType(type) ?: ""
        val attachment = Attachment(null, type, uri)
        var cursor: Cursor? = null
        try {
            // Projection order matters: column 0 is DISPLAY_NAME and column 1 is SIZE, read below
            // by index.
            cursor = mContentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE), null, null, null)
            if (cursor != null) {
                cursor.moveToFirst()
                val displayName = cursor.getString(0)
                val nameIndex = cursor.getInt(1)
                var fileExtension = ""
                if (displayName != null) {
                    if (displayName.lastIndexOf("") != -1) {
                        if (displayName.lastIndexOf("") < displayName.length) {
                            fileExtension = displayName.substring(displayName.lastIndexOf(""), displayName.length)
                        }
                    }
                    attachment.name = displayName
                } else {
                    // Without a display name, the URI's last path segment serves as the name.
                    attachment.name = uri.lastPathSegment
                }
                attachment.size = nameIndex.toLong()
                attachment.type = fileExtension
            }
        } catch (e: Exception) {
            // Any query or read failure yields null, so the attachment is dropped; the finally
            // block still closes the cursor.
            return null
        } finally {
            cursor?.close()
        }
        return attachment
    }

    /**
     * Leaves the screen through the same listener callback as the toolbar's back arrow.
     */
    override fun onSendFeedbackSuccessful() {
        progressDialog.dismiss()
        Toast.makeText(context, R.string.error_message_feedbackSubmittedSuccessfully, Toast.LENGTH_LONG).show()
        listener?.onNavigationIconClicked()
    }

    override fun dismissProgress() {
        progressDialog.dismiss()
    }

    private fun hideKeyboard() {
        val imm = context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(feedbackEditText.windowToken, 0)
    }

    override fun showErrorSnackBar(resourceId: Int) {
        showSnackBar(rootView, getString(resourceId))
    }

    /**
     * The host opens a picker for the given MIME type with the given title, then returns the
     * result through onAttachmentSelected; onNavigationIconClicked is inherited from
     * FragmentInteractionListener.
     */
    interface FeedbackInteractionListener : FragmentInteractionListener {
        fun onAddAttachmentSelected(type: String, message: String)
    }

}
