/*
 * Builds and submits a new-ticket form. It first settles the department: a stored department id, a
 * single fetched department, or the user's pick from a spinner. It then loads that department's
 * products and ticket field definitions and adds one view per shown field to ticketValuesLayout,
 * tagging each view with its field id. ticketFieldsMap, keyed by that id, holds each field's
 * metadata, so the prefill, dependent-picklist and submit passes can turn a child's tag into its
 * type, mandatory flag and name. Attachments are uploaded as soon as they are picked, and
 * attachmentsCount holds sending back until none are pending. createNewTicket then validates every
 * child, builds the JSON body, posts it, reports the outcome to the SDK callback and finishes the
 * activity.
 */
package com.zoho.deskportalsdk.android.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Patterns
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.MimeTypeMap
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import androidx.appcompat.content.res.AppCompatResources
import com.google.android.material.textfield.TextInputLayout
import com.zoho.deskportalsdk.R
import com.zoho.deskportalsdk.ZohoDeskPortalSDK
import com.zoho.deskportalsdk.android.localdata.DeskFileHandler
import com.zoho.deskportalsdk.android.model.DeskAttachment
import com.zoho.deskportalsdk.android.model.DeskDepartment
import com.zoho.deskportalsdk.android.model.DeskLocalAttachment
import com.zoho.deskportalsdk.android.model.DeskModelWrapper
import com.zoho.deskportalsdk.android.network.DeskProductResponse
import com.zoho.deskportalsdk.android.network.DeskTicketFieldResponse
import com.zoho.deskportalsdk.android.network.DeskTicketResponse
import com.zoho.deskportalsdk.android.repository.DeskBaseRepository
import com.zoho.deskportalsdk.android.util.DeskLabelTextSpinner
import com.zoho.deskportalsdk.android.util.DeskMultiSelectSpinner
import com.zoho.deskportalsdk.android.util.DeskUtil
import com.zoho.deskportalsdk.android.util.DrawableHelper
import com.zoho.deskportalsdk.android.viewmodel.DeskNewTicketViewModel

import com.google.gson.JsonArray
import com.google.gson.JsonObject


import java.io.File
import java.text.DateFormat
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Arrays
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.GregorianCalendar
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Matcher
import java.util.regex.Pattern

import androidx.core.app.ActivityCompat

import androidx.core.content.ContextCompat

/**
 * Options-menu fragment with attach, camera and send actions. The send and attach items stay
 * hidden until the fields are loaded, and again once a ticket has been posted.
 */
open class DeskNewTicketFragment : DeskBaseFragment() {

    private lateinit var mRootView: View

    private lateinit var fieldsContainerScroll: ScrollView

    /**
     * Department whose fields are shown and whose id goes into the request body. Set by
     * handleSingledDept or by a department spinner choice; it stays 0 until one of those runs.
     */
    private var mCurrentDepartmentId: Long = 0

    /**
     * Media-store entry created just before the camera is launched. onActivityResult reads the
     * captured image from it on CAMERA_REQUEST.
     */
    internal var camUri: Uri? = null

    /**
     * For each field id, the metadata copied from the field response under string keys such as
     * "fieldName", "type" and "isMandatory". createViews rebuilds it. preFillValues and
     * createNewTicket cast every child's tag to Long and use it as a key here, so each child added
     * to ticketValuesLayout needs a Long tag that is present in this map.
     */
    lateinit var ticketFieldsMap: HashMap<Long, HashMap<String, Any?>>

    /**
     * Non-custom field names that may be shown when no user is signed in. createViews drops any
     * non-custom field whose name is not in the list for the current sign-in state.
     */
    lateinit var unauthenticatedFields: ArrayList<String>

    /**
     * Non-custom field names allowed for a signed-in user. Unlike the unauthenticated list, it has
     * no contactName and no email.
     */
    lateinit var authenticatedFields: ArrayList<String>

    /**
     * Makes createViews build the form once per department, even if the fields LiveData emits more
     * than once. It is cleared when another department is chosen.
     */
    private var created = false

    /**
     * Parent of all field views. Its children, in order, are what preFillValues and
     * createNewTicket walk.
     */
    private lateinit var ticketValuesLayout: LinearLayout

    private lateinit var departmentsSpinner: DeskLabelTextSpinner

    private lateinit var progressBar: View

    /**
     * Finished uploads, keyed by their row index. On send, their ids become the "uploads" array.
     */
    private val uploadedIds = HashMap<Int, DeskAttachment>()

    /**
     * Uploads that have started but not yet answered, keyed by the same row index that is stored
     * in the row view's tag.
     */
    private val tobeUploadedIds = HashMap<Int, DeskAttachment>()

    private val departmentsList = ArrayList<DeskDepartment>()

    private val productList = ArrayList<DeskProductResponse>()

    /**
     * Pixel height of a single-line text row: 50dp, converted in onCreateView.
     */
    private var height: Int = 0

    /**
     * Pixel value of 10dp. Used for the top and bottom margins and padding of field rows.
     */
    private var margin: Int = 0

    /**
     * Product names in productList order, so position i in the product spinner is productList[i].
     */
    private var productNames = ArrayList<String>()

    /**
     * Set when a valid ticket is posted. onCreateOptionsMenu then hides the send and attach items
     * for the rest of the fragment's life.
     */
    private var isSendPressed = false

    /**
     * Uploads still pending. Raised by one per started upload; lowered on success, on error, or
     * when the user removes a pending row. sendTicket proceeds only when this is zero.
     */
    private var attachmentsCount = 0

    /**
     * Raised by one for each upload response that carries data or an error. It is not raised for
     * an empty response.
     */
    private var uploadAttachmentIndex = 0

    /**
     * Next row index for an accepted attachment. It only grows, so row tags and map keys stay
     * unique for this fragment instance.
     */
    private var tobeUploadAttachmentIndex = 0

    /**
     * Fields that pass the name checks but are hidden by isHiddenField. createNewTicket adds their
     * prefilled values to the body, since no view exists for them.
     */
    private var hiddenFieldsToCheckForPreFill: MutableList<DeskTicketFieldResponse>? = null

    /**
     * Label colour for mandatory fields. Light by default; onCreateView switches it to the dark
     * variant under a dark theme.
     */
    private var mandatoryFieldColor: Int = 0

    private var mandatoryFieldStyle: Int = 0

    /**
     * Built by intHTMLParse to match one of the characters that parseDescription escapes. Group 1
     * is the matched character.
     */
    private var htmlPattern: Pattern? = null

    /**
     * Maps each character matched by htmlPattern to its HTML entity.
     */
    private val htmlConversionKeys = HashMap<String, String>()

    /**
     * True once the current department's views are built. onCreateOptionsMenu uses it to show or
     * hide the send and attach items.
     */
    private var isLoaded = false

    /**
     * Keeps the logs file from being attached more than once per fragment, even though onResume
     * calls checkAndAttachLogsFile every time.
     */
    private var isLogsFileAttached = false

    /**
     * Records which action asked for storage permission, so a grant resumes the camera or the file
     * chooser to match.
     */
    private var isCameraOption = false

    private lateinit var newTicketViewModel: DeskNewTicketViewModel

    /**
     * Creates the view model on the shared repository and starts the department or field fetch.
     * This runs after onCreateView, so the views that initFetch touches already exist.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val deskBaseNetwork = DeskBaseRepository.getInstance(requireContext().applicationContext)
        // Scoped to this fragment, so the view model lives across configuration changes of the
        // fragment.
        newTicketViewModel = ViewModelProvider(this).get(DeskNewTicketViewModel::class.java)
        newTicketViewModel.init(deskBaseNetwork)
        // Must come after init, because initFetch reads LiveData from the view model.
        initFetch()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The field-name lists must exist before createViews reads them during a fetch.
        initFields()

        // Prepares the pattern and entity map that parseDescription needs on send.
        intHTMLParse()
    }

    /**
     * Reinflated whenever supportInvalidateOptionsMenu is called, which happens when isLoaded or
     * isSendPressed changes.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.desk_newticket_menu, menu)
        val sendItem = menu.findItem(R.id.desk_send_newticket)
        val attach = menu.findItem(R.id.attach)

        // Send and attach stay hidden while fields load (isLoaded false) and after a send
        // (isSendPressed true).
        if (isSendPressed || !isLoaded) {
            sendItem.isVisible = false
            attach.isVisible = false
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Converts dp to pixels with the display density, once per view creation.
        height = DeskUtil.dpToPx(requireActivity(), 50)

        margin = DeskUtil.dpToPx(requireActivity(), 10)

        mRootView = inflater.inflate(R.layout.fragment_desk_new_ticket, container, false)

        // mErrorLayout belongs to the base fragment; retry hides it again.
        mErrorLayout = mRootView.findViewById(R.id.new_ticket_error)

        fieldsContainerScroll = mRootView.findViewById(R.id.createTicketScrollView)

        // Hidden until the department list or the fields arrive.
        fieldsContainerScroll.visibility = View.GONE

        ticketValuesLayout = mRootView.findViewById(R.id.deskTicketValuesLayout)

        departmentsSpinner = mRootView.findViewById(R.id.departments_spinner)

        departmentsSpinner.setPadding(0, margin, 0, margin)

        departmentsSpinner.setLabelText("Department")

        progressBar = mRootView.findViewById(R.id.createTicketProgressBar)

        setHasOptionsMenu(true)

        // Light values are set first and overwritten only under a dark theme.
        mandatoryFieldColor = resources.getColor(R.color.desk_mandatory_field_color_light)

        mandatoryFieldStyle = R.style.desk_mandatory_text_style_light

        if (DeskUtil.isDarkTheme(context)) {
            mandatoryFieldColor = resources.getColor(R.color.desk_mandatory_field_color_dark)
            mandatoryFieldStyle = R.style.desk_mandatory_text_style_dark
        }

        return mRootView
    }

    /**
     * Attach and camera consume the event. Send runs sendTicket and then returns the superclass
     * result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.desk_ticket_attach_newfiles -> {
                openFileChooser(item)
                true
            }
            R.id.desk_send_newticket -> {
                sendTicket(item)
                super.onOptionsItemSelected(item)
            }
            R.id.open_camera -> {
                openCameraIntent()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Hides the camera item on devices without a camera. isAdded is checked first because
        // requireActivity throws when the fragment is detached.
        if (isAdded && !requireActivity().packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            val item = menu.findItem(R.id.open_camera)
            item.isVisible = false
        }
    }

    /**
     * Clears the error view, shows progress and runs the first fetch again.
     */
    override fun retry() {
        mErrorLayout.visibility = View.GONE

        progressBar.visibility = View.VISIBLE

        initFetch()
    }

    /**
     * Needs WRITE_EXTERNAL_STORAGE. Without it, a dialog explains why and requests it, with
     * isCameraOption set false so that a grant handled in onRequestPermissionsResult reopens this
     * chooser rather than the camera.
     */
    fun openFileChooser(item: MenuItem?) {
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            var alertDialog = androidx.appcompat.app.AlertDialog.Builder(requireActivity())
            if (DeskUtil.isDarkTheme(context))
                alertDialog = androidx.appcompat.app.AlertDialog.Builder(requireActivity(), R.style.desk_AlertDialog_Dark)
            alertDialog.setMessage(getString(R.string.DeskPortal_Label_storage_permission_msg))
            alertDialog.setPositiveButton(getString(R.string.DeskPortal_Options_ok)) { _, _ ->
                isCameraOption = false
                ActivityCompat.requestPermissions(requireActivity(), arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        PERMISSIONS_REQUEST_READ_EXTERNAL)
            }
            alertDialog.create().show()
            return
        }
        // Asks for openable content of any MIME type with multi-select allowed. Several picks come
        // back as clipData and a single pick as data; GetAttachmentDataTask reads both.
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "*/*"
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        startActivityForResult(intent, FILE_CHOOSE_REQUEST)
    }

    /**
     * File results are handled only when an intent came back. They are read off the main thread by
     * GetAttachmentDataTask. Camera results need RESULT_OK and the uri created in
     * onAttachFrmCamera.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (requestCode == FILE_CHOOSE_REQUEST && intent != null) {
            GetAttachmentDataTask(requireContext(), intent, null).execute()
        } else if (requestCode == CAMERA_REQUEST && resultCode == Activity.RESULT_OK) {
            if (camUri != null) {
                val localAttachment = DeskUtil.getInstance(requireContext()).getFileDataFrmFileCam(camUri!!)
                // A null result from DeskUtil is reported with the general upload error toast.
                if (localAttachment != null)
                    checkAndAddAttachments(localAttachment)
                else
                    Toast.makeText(context, resources.getString(R.string.DeskPortal_Errormsg_upload_attachment_general), Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Accepts a file only when its size divided by 1,000,000 is below 20. For example, 19,999,999
     * bytes gives 19.999999 and passes, while 20,000,000 gives 20.0 and is refused with a toast.
     * An accepted file gets a row with its name, readable size, spinner and remove button. A
     * pending DeskAttachment is stored under tobeUploadAttachmentIndex, and the upload starts at
     * once. The observer moves the entry to uploadedIds on success, or removes the row on error.
     */
    private fun checkAndAddAttachments(file: DeskLocalAttachment) {
        if (file.size / 1000000.0 < 20) {
            val attachmentsLayout = mRootView.findViewById<LinearLayout>(R.id.deskTicketAttachmentLayout)
            @SuppressLint("InflateParams")
            val attachLayout = requireActivity().layoutInflater.inflate(R.layout.desk_attach_layout, attachmentsLayout, false)
            attachLayout.tag = file.name
            val attachName = attachLayout.findViewById<TextView>(R.id.tvAttachmentName)
            val attachmentImageView = attachLayout.findViewById<ImageView>(R.id.attachment_image_type)
            val attachMentsize = attachLayout.findViewById<TextView>(R.id.tvAttachmentSize)
            val viewProgress = attachLayout.findViewById<ProgressBar>(R.id.attachmentProgressBar)
            val removeAttachFile = attachLayout.findViewById<ImageView>(R.id.attachment_image_download)
            // Replaces the name tag set above. From here on, the row's tag is the upload index,
            // which the remove dialog and the error path use as the key into the two maps.
            attachLayout.tag = tobeUploadAttachmentIndex
            viewProgress.visibility = View.VISIBLE
            attachmentImageView.setImageResource(DeskUtil.getAttachmentResource(file.name))
            attachName.text = file.name

            val typedValue = TypedValue()
            // Index 0 is colorControlNormal, used to tint the remove icon below. Index 1 is
            // textColorHint, used for the name text.
            val typedArray = requireContext().obtainStyledAttributes(typedValue.data, intArrayOf(R.attr.colorControlNormal,
                    android.R.attr.textColorHint))
            attachName.setTextColor(typedArray.getColor(1, 0))
            attachMentsize.text = readableFileSize(file.size)
            // On confirm, a finished upload is only dropped from uploadedIds. A pending one is
            // dropped from tobeUploadedIds and attachmentsCount is lowered, so the removed file no
            // longer blocks sending.
            removeAttachFile.setOnClickListener {
                var alertDialog = androidx.appcompat.app.AlertDialog.Builder(requireContext())
                if (DeskUtil.isDarkTheme(requireContext()))
                    alertDialog = androidx.appcompat.app.AlertDialog.Builder(requireContext(), R.style.desk_AlertDialog_Dark)
                alertDialog.setMessage(R.string.DeskPortal_Label_delete_attachment_alert_msg)
                alertDialog.setCancelable(false)
                        .setNegativeButton(resources.getString(R.string.DeskPortal_Options_cancel)) { _, _ ->

                        }.setPositiveButton(resources.getString(R.string.DeskPortal_Options_ok)) { _, _ ->
                            if (uploadedIds[attachLayout.tag] != null) {
                                uploadedIds.remove(attachLayout.tag)
                            } else {
                                tobeUploadedIds.remove(attachLayout.tag)
                                this.attachmentsCount--
                            }
                            attachmentsLayout.removeView(attachLayout)
                        }
                alertDialog.create().show()
            }
            // The typed array is read for index 0 and recycled here; index 1 was already read
            // above, so nothing touches it after recycle. The scroll returns the form to its top.
            requireActivity().runOnUiThread {
                val colorCode = typedArray.getColor(0, 0)
                typedArray.recycle()
                val removeIcon = AppCompatResources.getDrawable(requireContext(), R.drawable.desk_ic_clear_24dp)
                val icon = DrawableHelper.withContext(requireContext())
                        .withColor(colorCode)
                        .withDrawable(removeIcon)
                        .tint()
                        .get()
                removeAttachFile.setImageDrawable(icon)
                attachmentsLayout.addView(attachLayout)
                fieldsContainerScroll.fullScroll(ScrollView.FOCUS_UP)
            }

            // The size is stored as its decimal string, for example 2048 becomes "2048".
            val deskAttachment = DeskAttachment()
            deskAttachment.name = file.name
            deskAttachment.size = file.size.toString()
            // Counted as pending before the upload call, so sendTicket refuses to send until this
            // upload's response arrives.
            attachmentsCount++
            tobeUploadedIds[tobeUploadAttachmentIndex] = deskAttachment

            // The observer uses this fragment as its lifecycle owner. On error, the row is always
            // removed, but attachmentsCount is lowered only if the entry was still pending. If the
            // user had already removed the row (which lowered the count), the remove call returns
            // null and the count is not lowered a second time.
            newTicketViewModel.upload(file.mimeType, file.name, file.dataUri, tobeUploadAttachmentIndex).observe(this, Observer<DeskModelWrapper<DeskAttachment>> {
                if (it.errorModel != null) {
                    serverMsgResource = R.string.DeskPortal_Errormsg_upload_attachment_general
                    handleError(it.errorModel!!, true)
                    val pending = tobeUploadedIds.remove(attachLayout.tag)
                    mRootView.findViewById<LinearLayout>(R.id.deskTicketAttachmentLayout).removeView(attachLayout)
                    uploadAttachmentIndex++
                    if (pending != null) {
                        attachmentsCount--
                    }
                } else if (it?.data != null && tobeUploadedIds[it.data.index] != null) {
                    // The spinner hidden is the one on this upload's own row.
                    viewProgress.visibility = View.GONE
                    // Success counts only while the response's index is still pending. A response
                    // for a row the user removed earlier falls through to the final branch
                    // instead.
                    tobeUploadedIds.remove(it.data.index)
                    val uploaded = it.data
                    uploadedIds[uploaded.index] = uploaded
                    uploadAttachmentIndex++
                    attachmentsCount--
                } else if (it.data == null && it.errorModel == null) {
                } else {
                    // Reached when data arrives for an index that is no longer pending. Neither
                    // map nor attachmentsCount changes here.
                    uploadAttachmentIndex++
                }
            })
            // Advanced after the upload call, so the next file gets a fresh key. This call already
            // used the current value.
            tobeUploadAttachmentIndex++
        } else {
            // Refused files get a size-error toast, and no row or upload is created.
            requireActivity().runOnUiThread {
                Toast.makeText(requireContext(),
                        resources.getString(R.string.DeskPortal_Errormsg_upload_attachment_size),
                        Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume; isLogsFileAttached keeps it to a single attach.
        checkAndAttachLogsFile()
    }

    /**
     * If DeskUtil holds a logs file path, the file is turned into a local attachment and passed
     * through checkAndAddAttachments, including its size limit. The flag is set before the
     * existence check, so a missing file is logged once and not retried on later resumes. Any
     * exception is logged and printed; it does not reach the caller.
     */
    private fun checkAndAttachLogsFile() {
        if (!TextUtils.isEmpty(DeskUtil.getInstance(context).getLogsFilepath()) && !isLogsFileAttached) {
            isLogsFileAttached = true
            try {
                val logsFile = File(DeskUtil.getInstance(context).getLogsFilepath())
                if (!logsFile.exists()) {
                    DeskUtil.checkAndLogMessage("Specified logs file does not exist")
                    return
                }
                val localAttachment = DeskLocalAttachment()
                localAttachment.dataUri = Uri.fromFile(logsFile)
                localAttachment.name = logsFile.name
                localAttachment.size = logsFile.length()
                // The MIME type comes from the file-name extension. When no extension can be
                // found, mimeType stays unset.
                val extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(logsFile).toString())
                if (extension != null) {
                    localAttachment.mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
                }
                checkAndAddAttachments(localAttachment)
            } catch (e: Exception) {
                DeskUtil.checkAndLogMessage("Exception occured while attaching the logs file")
                e.printStackTrace()
            }
        }
    }

    /**
     * Sends only when attachmentsCount is zero; otherwise a toast tells the user uploads are still
     * running. The attachment list passed on is built by DeskUtil from uploadedIds.
     */
    fun sendTicket(item: MenuItem) {
        if (attachmentsCount == 0) {
            val ticketDetailsLayout = mRootView.findViewById<LinearLayout>(R.id.deskTicketValuesLayout)
            val progressBar = mRootView.findViewById<View>(R.id.createTicketProgressBar)
            // Scrolls to the top before validation, so field errors shown by createNewTicket start
            // from the top of the form.
            fieldsContainerScroll.fullScroll(ScrollView.FOCUS_UP)
            createNewTicket(mCurrentDepartmentId, ticketDetailsLayout, DeskUtil.getInstance(requireContext().applicationContext)
                    .getAttachmentsListToSend(uploadedIds), progressBar)
        } else {
            Toast.makeText(requireActivity(), R.string.DeskPortal_Toastmsg_yet_to_upload_attachments, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Inflates a quick-pick row with eight radio buttons, for today and the next seven days, split
     * into two groups of four. Choosing one writes that date as dd-MM-yyyy into editText and
     * clears the other group, so at most one button is checked across both groups. The row is
     * tagged with fieldId so the walks over ticketValuesLayout can resolve it.
     */
    private fun nearestDateView(activity: Activity, ticketValuesLayout: LinearLayout, fieldId: Long, editText: EditText, readOnly: Boolean): View {
        val inflater = activity.layoutInflater
        @SuppressLint("InflateParams")
        val dateView = inflater.inflate(R.layout.desk_new_ticket_date_selection, null)
        dateView.tag = fieldId
        // Button labels use "dd EEE", the day of the month plus the short weekday in the default
        // locale. format2 produces the value written to the field.
        val dateFormat = SimpleDateFormat("dd EEE")
        val format2 = SimpleDateFormat("dd-MM-yyyy")
        val firstFourDates = dateView.findViewById<RadioGroup>(R.id.radioGroup1)
        val lastFourDates = dateView.findViewById<RadioGroup>(R.id.radioGroup2)

        // i is the day offset from today. Offsets 0–3 fill the first group at position i, and
        // offsets 4–7 fill the second group at position i - 4; offset 5, for example, goes to
        // child 1 of the second group.
        for (i in 0..7) {
            val cal = GregorianCalendar()
            cal.add(Calendar.DATE, i)
            val newDate = dateFormat.format(cal.time)
            if (i < 4) {
                (firstFourDates.getChildAt(i) as RadioButton).text = newDate
                if (readOnly) {
                    (firstFourDates.getChildAt(i) as RadioButton).isEnabled = false
                }
            } else {
                (lastFourDates.getChildAt(i - 4) as RadioButton).text = newDate
                if (readOnly) {
                    (lastFourDates.getChildAt(i - 4) as RadioButton).isEnabled = false
                }
            }
        }

        // Each listener builds a new calendar when the button is tapped and adds the button's
        // offset, so the written date is counted from the moment of the tap.
        firstFourDates.setOnCheckedChangeListener { _, i ->
            val cal = GregorianCalendar()
            when (i) {
                // clearCheck on the other group fires that group's listener with -1. No branch
                // matches -1, so the two groups do not keep clearing each other.
                R.id.dateOne -> if ((dateView.findViewById<View>(R.id.dateOne) as RadioButton).isChecked) {
                    cal.add(Calendar.DATE, 0)
                    val newDate = format2.format(cal.time)
                    editText.setText(newDate)
                    lastFourDates.clearCheck()
                }
                R.id.dateTwo -> if ((dateView.findViewById<View>(R.id.dateTwo) as RadioButton).isChecked) {
                    cal.add(Calendar.DATE, 1)
                    val newDate = format2.format(cal.time)
                    editText.setText(newDate)
                    lastFourDates.clearCheck()
                }
                R.id.dateThree -> if ((dateView.findViewById<View>(R.id.dateThree) as RadioButton).isChecked) {
                    cal.add(Calendar.DATE, 2)
                    val newDate = format2.format(cal.time)
                    editText.setText(newDate)
                    lastFourDates.clearCheck()
                }

                R.id.dateFour -> if ((dateView.findViewById<View>(R.id.dateFour) as RadioButton).isChecked) {
                    cal.add(Calendar.DATE, 3)
                    val newDate = format2.format(cal.time)
                    editText.setText(newDate)
                    lastFourDates.clearCheck()
                }
            }
        }
        // Second group: offsets 4 through 7. It clears the first group on a choice.
        lastFourDates.setOnCheckedChangeListener { _, i ->
            val cal = GregorianCalendar()
            when (i) {
                R.id.dateFive -> if ((dateView.findViewById<View>(R.id.dateFive) as RadioButton).isChecked) {
                    cal.add(Calendar.DATE, 4)
                    val newDate = format2.format(cal.time)
                    editText.setText(newDate)
                    firstFourDates.clearCheck()
                }
                R.id.dateSix -> if ((dateView.findViewById<View>(R.id.dateSix) as RadioButton).isChecked) {
                    cal.add(Calendar.DATE, 5)
                    val newDate = format2.format(cal.time)
                    editText.setText(newDate)
                    firstFourDates.clearCheck()
                }
                R.id.dateSeven -> if ((dateView.findViewById<View>(R.id.dateSeven) as RadioButton).isChecked) {
                    cal.add(Calendar.DATE, 6)
                    val newDate = format2.format(cal.time)
                    editText.setText(newDate)
                    firstFourDates.clearCheck()
                }
                R.id.dateEight -> if ((dateView.findViewById<View>(R.id.dateEight) as RadioButton).isChecked) {
                    cal.add(Calendar.DATE, 7)
                    val newDate = format2.format(cal.time)
                    editText.setText(newDate)
                    firstFourDates.clearCheck()
                }
            }
        }
        // Disables the groups themselves, on top of the individual buttons that were disabled
        // above.
        if (readOnly) {
            firstFourDates.isEnabled = false
            lastFourDates.isEnabled = false
        }
        return dateView
    }

    /**
     * Turns editText into a tap target: typing is disabled, a date or time icon is shown, and a
     * click opens a date picker. Picking a date writes dd-MM-yyyy. For "datetime" fields, the time
     * picker then opens and appends a space plus the time. For date fields, any nearest-date radio
     * choice is cleared so it does not contradict the picked date. Typing text clears the layout
     * error.
     */
    private fun setDateTimePicker(editText: EditText, activity: Activity, type: String, nearestView: View?, inputLayout: TextInputLayout) {
        editText.inputType = InputType.TYPE_NULL
        editText.isFocusable = false
        // Only type "date" gets the calendar icon; every other type passed in, such as "datetime",
        // gets the clock icon.
        val dateImage = if (type.equals("date", ignoreCase = true)) {
            AppCompatResources.getDrawable(activity, R.drawable.desk_ic_date_range_black_24dp)
        } else {
            AppCompatResources.getDrawable(activity, R.drawable.desk_ic_time_range_black_24dp)
        }
        editText.setCompoundDrawablesWithIntrinsicBounds(null, null, dateImage, null)

        // Both pickers start at the moment this method ran, not at the moment they are opened.
        val newCalendar = Calendar.getInstance()
        val dateFormatter = SimpleDateFormat("dd-MM-yyyy", Locale.US)
        // The time text uses HH:mm or hh:mm a, chosen by the same is24HourFormat test that
        // parseDateTime uses, so the combined text parses back with that method's pattern.
        val timeSetListener = TimePickerDialog.OnTimeSetListener { _, hourOfDay, minute ->
            var mFormat: DateFormat
            mFormat = if (android.text.format.DateFormat.is24HourFormat(requireContext())) {
                SimpleDateFormat("HH:mm")
            } else {
                SimpleDateFormat("hh:mm a")
            }
            // Only the hour and minute of this Date are formatted; its date part is ignored.
            val ms = Date()
            ms.hours = hourOfDay
            ms.minutes = minute
            // Appends to the date text that the date listener wrote just before it opened this
            // dialog.
            editText.setText("${editText.text} ${mFormat.format(ms)}")
        }
        val timePickerDialogLight = TimePickerDialog(activity, timeSetListener,
                newCalendar.get(Calendar.HOUR_OF_DAY), newCalendar.get(Calendar.MINUTE), false)
        // A dark-themed dialog replaces the light one only under a dark theme.
        val timePickerDialog = if (DeskUtil.isDarkTheme(context)) {
            TimePickerDialog(activity, AlertDialog.THEME_DEVICE_DEFAULT_DARK, timeSetListener,
                    newCalendar.get(Calendar.HOUR_OF_DAY), newCalendar.get(Calendar.MINUTE), false)
        } else {
            timePickerDialogLight
        }

        // month is 0-based, as Calendar.set expects, and dateFormatter prints it 1-based. Its
        // Locale.US keeps the digits and separators fixed.
        val dateSetListener = DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
            val newDate = Calendar.getInstance()
            newDate.set(year, month, dayOfMonth)
            if (type.equals("datetime", ignoreCase = true)) {
                editText.setText(dateFormatter.format(newDate.time))
                timePickerDialog.show()
            } else {
                editText.setText(dateFormatter.format(newDate.time))
                // Date fields get the nearest-date view here. For datetime fields this is null,
                // and there is nothing to clear.
                if (nearestView != null) {
                    val firstFourDates = nearestView.findViewById<RadioGroup>(R.id.radioGroup1)
                    val lastFourDates = nearestView.findViewById<RadioGroup>(R.id.radioGroup2)
                    firstFourDates.clearCheck()
                    lastFourDates.clearCheck()
                }
            }
        }
        val datePicker = DatePickerDialog(activity, dateSetListener, newCalendar.get(Calendar.YEAR),
                newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH))
        val datePickerDialog = if (DeskUtil.isDarkTheme(context)) {
            DatePickerDialog(activity, AlertDialog.THEME_DEVICE_DEFAULT_DARK, dateSetListener, newCalendar.get(Calendar.YEAR),
                    newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH))
        } else {
            datePicker
        }
        // Opens the date picker on every click; for datetime fields, the time picker follows from
        // there.
        editText.setOnClickListener {
            datePickerDialog.show()
        }
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSquence: CharSequence?, start: Int, before: Int, count: Int) {
                // Clears the error once any text is present. An emptied field is not flagged again
                // here.
                if (!TextUtils.isEmpty(charSquence)) {
                    inputLayout.isErrorEnabled = false
                }
            }
        })
    }

    /**
     * Disables each button of a nearest-date group, so a read-only prefilled date cannot be
     * changed by tapping.
     */
    private fun disableNearestDates(nearestDateView: RadioGroup) {
        for (i in 0 until nearestDateView.childCount) {
            nearestDateView.getChildAt(i).isEnabled = false
        }
    }

    /**
     * Resets each field view in layout: spinners go to their first item, check boxes are checked,
     * and text inputs and multi-select text are emptied. TextInputLayout is a LinearLayout
     * subclass, so its branch must stay ahead of the LinearLayout branch.
     */
    private fun updateView(layout: LinearLayout) {
        for (i in 0 until layout.childCount) {
            val child = layout.getChildAt(i)
            when (child) {
                is DeskLabelTextSpinner -> {
                    child.spinner.setSelection(0)
                }
                is CheckBox -> {
                    child.isChecked = true
                }
                is TextInputLayout -> {
                    child.editText!!.setText("")
                }
                is LinearLayout -> {
                    (child.getChildAt(1) as DeskMultiSelectSpinner).setText("")
                }
            }
        }
    }

    /**
     * For the department's prefill entries, finds each built view's entry by the "fieldApiName"
     * stored in ticketFieldsMap under the view's tag. It writes the value and enables the view
     * only when the entry is editable. Views without an entry are left untouched. Nothing happens
     * when the department has no prefill list.
     */
    private fun preFillValues(ticketFieldId: Long) {
        val deskTicketValuesLayout = mRootView.findViewById<LinearLayout>(R.id.deskTicketValuesLayout)
        val prefillTicketFieldsList = DeskUtil.getInstance(requireContext()).getPreFillTicketFieldsList()
        if (prefillTicketFieldsList.containsKey(ticketFieldId)) {
            val ticketFieldsList = prefillTicketFieldsList[ticketFieldId]!!
            for (i in 0 until deskTicketValuesLayout.childCount) {
                val child = deskTicketValuesLayout.getChildAt(i)
                // Every child needs a Long tag with an entry in ticketFieldsMap. That includes the
                // nearest-date row, which is tagged with its date field's id.
                val fieldId = child.tag as Long
                val fieldMap = ticketFieldsMap[fieldId]!!
                val fieldIsMandatory = fieldMap["isMandatory"] as Boolean
                val fieldIsReadOnly = fieldMap["isReadOnly"] as Boolean
                val filedApiName = fieldMap["fieldApiName"] as String
                // Index into the prefill list, or -1 when no entry matches the name.
                val index = isAvailableInPreFillTicketFields(ticketFieldId, filedApiName)
                if (index != -1) {
                    val field = ticketFieldsList[index]
                    val filedValue = field.fieldValue
                    when (child) {
                        is TextInputLayout -> {
                            // toString lets numbers and other non-string values appear in their
                            // printed form.
                            child.editText?.setText(filedValue.toString())
                            child.isEnabled = field.isEditable
                            // A read-only prefilled date also locks the quick-pick row that
                            // createViews adds directly after the input. The row is disabled only
                            // if that next child is a RelativeLayout, and any exception while
                            // reaching it is swallowed.
                            if (fieldMap["type"] is String &&
                                    !field.isEditable &&
                                    (fieldMap["type"].toString().equals("datetime", ignoreCase = true) || fieldMap["type"].toString().equals("date", ignoreCase = true))) {
                                try {
                                    val nearestDatesView = deskTicketValuesLayout.getChildAt(i + 1)
                                    if (nearestDatesView is RelativeLayout) {
                                        for (j in 0 until nearestDatesView.childCount) {
                                            if (nearestDatesView.getChildAt(j) is RadioGroup)
                                                disableNearestDates(nearestDatesView.getChildAt(j) as RadioGroup)
                                        }
                                    }
                                } catch (e: Exception) {

                                }
                            }
                        }
                        is LinearLayout -> {
                            // Picklist and checkbox rows are matched by the type of child 0.
                            // Multi-select rows have a label at child 0 and the spinner at child
                            // 1, as built by createMultiSelect.
                            val childOne = child.getChildAt(0)
                            val childTwo = child.getChildAt(1)
                            if (childOne is DeskLabelTextSpinner) {
                                setSelectionToSpinner(childOne, filedValue)
                                childOne.spinner.isEnabled = field.isEditable
                            } else if (childOne is AppCompatCheckBox) {
                                // A prefill value is applied only when its type fits the control:
                                // Boolean for check boxes, List for multi-selects. Any other value
                                // leaves the control as it was, though its enabled state is still
                                // set.
                                if (filedValue is Boolean)
                                    childOne.isChecked = filedValue
                                childOne.isEnabled = field.isEditable
                            } else if (childTwo is DeskMultiSelectSpinner) {
                                if (filedValue is List<*>)
                                    setSelectionToMultiSelect(childTwo, filedValue as List<Any>)
                                childTwo.isEnabled = field.isEditable
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Returns the position of the first prefill entry for this department whose fieldApiName
     * equals filedApiName. For example, entries named [subject, email] with "email" give 1.
     * Returns -1 when the department has no entries or none match.
     */
    private fun isAvailableInPreFillTicketFields(ticketFieldId: Long, filedApiName: String): Int {
        val deskUtility = DeskUtil.getInstance(requireContext())
        val prefillTicketFieldsList = deskUtility.getPreFillTicketFieldsList()
        if (prefillTicketFieldsList.containsKey(ticketFieldId)) {
            val ticketFieldsList = prefillTicketFieldsList[ticketFieldId]!!
            ticketFieldsList.forEachIndexed { index, field ->
                if (field.fieldApiName == filedApiName) {
                    return index
                }
            }
        }
        return -1
    }

    /**
     * Returns true only when the SDK keeps a shown-field list for this department and fieldApiName
     * is not in it. A field flagged isHiddenMandatoryField stays hidden only if a prefill entry
     * exists for it; otherwise it is shown and the log explains why. With no list for the
     * department, nothing is hidden.
     */
    private fun isHiddenField(departmentId: Long, fieldApiName: String, isHiddenMandatoryField: Boolean, displayName: String): Boolean {
        val ticketFieldsListTobeShown = ZohoDeskPortalSDK.
        getInstance(requireContext().applicationContext as Application).
        getTicketFieldsListTobeShown()
        if (ticketFieldsListTobeShown.containsKey(departmentId)) {
            if (!ticketFieldsListTobeShown[departmentId]!!.contains(fieldApiName)) {
                if (!isHiddenMandatoryField) {
                    return true
                } else {
                    if (isAvailableInPreFillTicketFields(departmentId, fieldApiName) != -1) {
                        return true
                    } else {
                        DeskUtil.checkAndLogMessage("'$displayName'" + " Field will be shown. Because it is a mandatory field and the value is also not set.")
                    }
                }
            }
        }
        return false
    }

    /**
     * Hides the soft keyboard using the window token of the view that lost focus.
     */
    private fun hideKeyboard(v: View) {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(v.windowToken, 0)
    }

    /**
     * Rebuilds ticketFieldsMap and the hidden list, then decides for each field in response order
     * whether it is shown. Its name must be non-empty and not "departmentId", and it must be
     * custom or in the list for the current sign-in state; isHiddenField may then hide it. Shown
     * fields become a product spinner, a picklist, a multi-select, a checkbox or a text input, and
     * date inputs get a quick-pick row after them. Afterwards the progress bar hides and prefills
     * are applied.
     */
    private fun createViews(activity: Activity, ticketFields: ArrayList<DeskTicketFieldResponse>, currentDepartmentId: Long) {
        hiddenFieldsToCheckForPreFill = ArrayList()
        ticketFieldsMap = HashMap()
        // The signed-out list adds contactName and email, which the signed-in list lacks.
        val fieldsList = if (!ZohoDeskPortalSDK.getInstance(requireContext().applicationContext as Application).isUserSignedIn()) {
            unauthenticatedFields
        } else {
            authenticatedFields
        }

        val immutableFieldsList = Collections.unmodifiableList(fieldsList)
        val pickList: DeskLabelTextSpinner
        val paddingInDp = DeskUtil.dpToPx(activity, 60)
        val deptList = ArrayList<String?>()
        for (i in 0 until departmentsList.size) {
            deptList.add(if (departmentsList[i].portalName == null || departmentsList[i].portalName == "") {
                departmentsList[i].name
            } else {
                departmentsList[i].portalName
            })
        }
        // One product spinner for the whole call, created before the loop and added when the
        // productId field comes up.
        pickList = DeskLabelTextSpinner(activity)
        ticketValuesLayout.visibility = View.VISIBLE
        for (i in ticketFields.indices) {
            val ticketField = ticketFields[i]
            // Every response field is recorded, shown or not, so resetItems can restore a
            // dependent field's full allowedValues by id.
            val fieldMap = HashMap<String, Any?>()
            fieldMap["fieldName"] = ticketField.name
            fieldMap["customField"] = ticketField.isCustomField
            fieldMap["isMandatory"] = ticketField.isMandatory
            fieldMap["type"] = ticketField.type
            fieldMap["defaultValue"] = ticketField.defaultValue
            fieldMap["isReadOnly"] = ticketField.isReadOnly
            fieldMap["fieldApiName"] = ticketField.apiName
            fieldMap["maxLength"] = ticketField.maxLength
            fieldMap["decimalPlaces"] = ticketField.decimalPlaces
            fieldMap["displayLabel"] = ticketField.displayLabel
            fieldMap["allowedValues"] = ticketField.allowedValues
            ticketFieldsMap[ticketField.id] = fieldMap
            val label = ticketField.name
            // Custom fields bypass the name lists; every other field's name must appear in the
            // list for the current sign-in state.
            val fieldInFieldList = when {
                ticketField.isCustomField -> true
                immutableFieldsList.contains(ticketField.name) -> true
                else -> false
            }

            val readOnly = ticketField.isReadOnly
            val mandatory = ticketField.isMandatory
            val status = (label != null && label != "" && fieldInFieldList
                    && label != "departmentId")
            var isHiddenField = false
            if (status) {
                // A field named Email is treated like a mandatory field here, so it stays visible
                // unless a prefill value covers it.
                isHiddenField = isHiddenField(currentDepartmentId, ticketField.apiName, mandatory || ticketField.name.equals("Email", ignoreCase = true),
                        ticketField.displayLabel)
            }

            if (status && isHiddenField) {
                hiddenFieldsToCheckForPreFill?.add(ticketField)
            }

            if (status && !isHiddenField) {
                // The description field uses a 60dp row instead of 50dp; other single-line inputs
                // use height.
                val itemHeight = if (label == "description") {
                    paddingInDp
                } else {
                    height
                }

                // These params are applied only to the text input below.
                val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight)
                params.setMargins(0, margin, 0, margin)
                // The product spinner lists product names in productList order. With no products
                // it is hidden, but it is still tagged and added, so the later walks that cast
                // every child's tag still find a matching entry in ticketFieldsMap.
                if (label == "productId") {
                    productNames = ArrayList()
                    for (j in 0 until this.productList.size) {
                        productNames.add(this.productList[j].productName)
                    }

                    if (mandatory) {
                        pickList.setLabelColor(mandatoryFieldColor)
                    }
                    pickList.setItemsArray(productNames)

                    if (this.productList.size == 0) {
                        pickList.visibility = View.GONE
                    } else {
                        pickList.visibility = View.VISIBLE
                    }

                    pickList.setPadding(0, margin, 0, margin)
                    pickList.setLabelText(ticketField.displayLabel)
                    pickList.setItemsArray(productNames)
                    pickList.tag = ticketFields[i].id
                    if (readOnly) {
                        pickList.spinner.isEnabled = false
                    }
                    this.ticketValuesLayout.addView(pickList)
                } else if (ticketField.type == "Picklist") {
                    val spinner = createPickList(activity, ticketField, ticketValuesLayout, readOnly, mandatory)
                    this.ticketValuesLayout.addView(spinner)
                } else if (ticketField.type.equals("Multiselect", ignoreCase = true)) {
                    val mulItem = createMultiSelect(ticketField.allowedValues, activity, ticketField, readOnly, mandatory)
                    mulItem.tag = ticketFields[i].id
                    this.ticketValuesLayout.addView(mulItem)
                } else if (ticketField.type.equals("Boolean", ignoreCase = true)) {
                    @SuppressLint("InflateParams")
                    val newView = (activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                            .inflate(R.layout.desk_check_right_checkbox, null)
                    val cb = newView.findViewById<AppCompatCheckBox>(R.id.cbox)
                    if (mandatory) {
                        cb.setTextColor(mandatoryFieldColor)
                    }
                    val cBoxError = newView.findViewById<TextView>(R.id.cbox_error)
                    cBoxError.text = getString(R.string.DeskPortal_Errormsg_custom_filed_empty, ticketField.displayLabel)
                    cb.setPadding(0, margin, 0, margin)
                    cb.text = ticketField.displayLabel
                    newView.tag = ticketFields[i].id
                    if (ticketField.defaultValue == "true") {
                        cb.isChecked = true
                    }
                    cb.setOnCheckedChangeListener { _, isChecked ->
                        cBoxError.visibility = View.GONE
                        if (!isChecked && ticketField.isMandatory) {
                            cBoxError.visibility = View.VISIBLE
                        }
                    }
                    if (readOnly) {
                        cb.isEnabled = false
                    }
                    this.ticketValuesLayout.addView(newView)
                } else {
                    // Text fields are an AppCompatEditText inside a TextInputLayout, and the
                    // layout carries the field-id tag.
                    val inputLayout = TextInputLayout(activity, null)
                    inputLayout.isFocusable = true
                    inputLayout.isFocusableInTouchMode = true
                    val inputLayoutTextAppearance = R.style.DeskTextInputLayout_Hint
                    inputLayout.setHintTextAppearance(inputLayoutTextAppearance)
                    val inputs = AppCompatEditText(activity, null)
                    if (mandatory) {
                        inputLayout.setHintTextAppearance(mandatoryFieldStyle)
                        inputs.setHintTextColor(mandatoryFieldColor)
                    }
                    inputs.layoutParams = params
                    inputs.gravity = Gravity.CENTER_VERTICAL
                    val leftPadding = DeskUtil.dpToPx(activity, 5)
                    inputs.setPadding(leftPadding, margin, margin, margin)
                    inputs.isFocusableInTouchMode = true
                    inputs.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)

                    // A field named "email" is made mandatory on the response object itself, so
                    // the focus validator below treats it as required.
                    if (ticketField.name.equals("email", ignoreCase = true)) {
                        inputs.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                        ticketField.isMandatory = true
                    } else if (ticketField.type.equals("Email", ignoreCase = true)) {
                        inputs.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                        ticketField.isMandatory = ticketField.isMandatory
                    } else if (ticketField.type.equals("Phone", ignoreCase = true) || ticketField.type.equals("Number", ignoreCase = true)) {
                        inputs.inputType = InputType.TYPE_CLASS_NUMBER
                    } else if (ticketField.type.equals("Decimal", ignoreCase = true) || ticketField.type.equals("Currency", ignoreCase = true) ||
                            ticketField.type.equals("Percent", ignoreCase = true)) {
                        inputs.inputType = InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_CLASS_NUMBER
                    } else {
                        inputs.inputType = InputType.TYPE_TEXT_FLAG_AUTO_CORRECT or
                                InputType.TYPE_TEXT_FLAG_MULTI_LINE
                    }
                    // A maxLength of 0 adds no length filter.
                    if (ticketField.maxLength != 0) {
                        val maxLength = ticketField.maxLength
                        inputs.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
                    }
                    inputLayout.tag = ticketFields[i].id
                    inputs.hint = ticketField.displayLabel
                    // Datetime inputs get their picker now. Date inputs get theirs after the
                    // quick-pick row is built, because the picker needs that row.
                    if (ticketField.type.equals("datetime", ignoreCase = true)) {
                        setDateTimePicker(inputs, activity, ticketField.type, null, inputLayout)
                    }
                    // Each focus change first clears the error. On focus loss, an empty mandatory
                    // field shows the empty-field error and stops there. A mandatory email is then
                    // checked for format. An optional email is checked only when it is not empty.
                    inputs.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                        inputLayout.isErrorEnabled = false
                        if (!hasFocus && ticketField.isMandatory) {
                            if (TextUtils.isEmpty(inputs.text.toString().trim())) {
                                inputLayout.error = activity.resources.getString(R.string.DeskPortal_Errormsg_custom_filed_empty,
                                        ticketField.displayLabel)
                                return@OnFocusChangeListener
                            }
                        }
                        if (!hasFocus && ticketField.isMandatory && ticketField.type.equals("email", ignoreCase = true)) {
                            if (!isValidEmail(inputs.text.toString())) {
                                inputLayout.error = activity.resources.getString(R.string.DeskPortal_Errormsg_invalid_email)
                                return@OnFocusChangeListener
                            }
                        } else if (!hasFocus && ticketField.type.equals("email", ignoreCase = true) && !TextUtils.isEmpty(inputs.text.toString().trim())) {
                            if (!isValidEmail(inputs.text.toString())) {
                                inputLayout.error = activity.resources.getString(R.string.DeskPortal_Errormsg_invalid_email)
                            }
                        } else {
                            inputLayout.isErrorEnabled = false
                        }
                    }
                    inputLayout.addView(inputs)
                    if (readOnly) {
                        inputLayout.isEnabled = false
                    }
                    // Wrap the validation listener so the keyboard is hidden when focus leaves the field
                    var l: View.OnFocusChangeListener? = inputLayout.editText?.onFocusChangeListener
                    // The keyboard is hidden before the wrapped validator runs.
                    inputLayout.editText?.onFocusChangeListener = View.OnFocusChangeListener { view, b ->
                        if (!b) {
                            hideKeyboard(view)
                        }
                        l?.onFocusChange(view, b)
                    }
                    ticketValuesLayout.addView(inputLayout)
                    // The quick-pick row is added directly after its input, which is the position
                    // preFillValues reads as i + 1.
                    if (ticketField.type.equals("date", ignoreCase = true)) {
                        val nearest = nearestDateView(activity, ticketValuesLayout, ticketFields[i].id, inputs, readOnly)
                        ticketValuesLayout.addView(nearest)
                        setDateTimePicker(inputs, activity, ticketField.type, nearest, inputLayout)
                    }
                }
            }
        }

        // Hidden only after every view is added; prefill then runs on the finished layout.
        progressBar.visibility = View.GONE

        preFillValues(currentDepartmentId)
    }

    /**
     * Replaces the spinner's adapter with the given items. Dependent picklists also call this to
     * narrow or restore a child multi-select's options.
     */
    private fun setMultiSpinnerAdapter(activity: Activity, mySpinner: DeskMultiSelectSpinner, items: List<String>) {
        val adapter = ArrayAdapter<String>(activity, R.layout.desk_spinner_dropdown_item)
        adapter.addAll(items)
        mySpinner.setAdapter(adapter, false, object : DeskMultiSelectSpinner.MultiSpinnerListener {
            override fun onItemsSelected(selected: BooleanArray) {
                selected.indices
                        .filter { selected[it] }
                        .forEach {
                            val item = mySpinner.adapter.getItem(it).toString()
                        }
            }
        })
    }

    /**
     * Builds a selection mask over the adapter: position i is true when its item equals any of the
     * values. For example, items [A, B, C] with values [C, A] give [true, false, true]. An empty
     * values list leaves all positions false. Does nothing when the spinner or its adapter is
     * null.
     */
    private fun setSelectionToMultiSelect(deskMultiSelectSpinner: DeskMultiSelectSpinner?, values: List<Any>) {
        if (deskMultiSelectSpinner != null && deskMultiSelectSpinner.adapter != null) {
            val selected = BooleanArray(deskMultiSelectSpinner.adapter.count)
            for (i in 0 until deskMultiSelectSpinner.adapter.count) {
                for (j in values.indices) {
                    if (deskMultiSelectSpinner.adapter
                                    .getItem(i) == values[j]) {
                        selected[i] = true
                        break
                    } else {
                        selected[i] = false
                    }
                }
            }
            deskMultiSelectSpinner.setSelected(selected)
        }
    }

    /**
     * Selects the first adapter item equal to value. When nothing matches, the current selection
     * stays.
     */
    private fun setSelectionToSpinner(spinner: DeskLabelTextSpinner?, value: Any?) {
        if (spinner != null && spinner.spinner != null && spinner.spinner.adapter != null) {
            val adapter = spinner.spinner.adapter
            for (i in 0 until adapter.count) {
                if (adapter.getItem(i) == value) {
                    spinner.setSelection(i)
                    return
                }
            }
        }
    }

    /**
     * Builds a vertical block whose child order is fixed: label (0), multi-select spinner (1), 1dp
     * underline (2), error text (3). The text watcher here and createNewTicket reach children 1
     * and 2 by index, so this order must not change.
     */
    private fun createMultiSelect(values: List<String>, activity: Activity, ticketField: DeskTicketFieldResponse, readOnly: Boolean,
                                  mandatory: Boolean): LinearLayout {
        val rounded = 10
        val roundedMargin = DeskUtil.dpToPx(activity, rounded)

        val multiSpinnerLayout = LinearLayout(activity)
        multiSpinnerLayout.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        multiSpinnerLayout.orientation = LinearLayout.VERTICAL
        multiSpinnerLayout.setPadding(0, roundedMargin, 0, roundedMargin)

        val spinnerLabel = TextView(activity)
        spinnerLabel.text = ticketField.displayLabel
        spinnerLabel.textSize = 12f
        spinnerLabel.setTextAppearance(R.style.MultiSpinnerTextTheme)
        if (mandatory)
            spinnerLabel.setTextColor(mandatoryFieldColor)
        multiSpinnerLayout.addView(spinnerLabel)

        val mySpinner = DeskMultiSelectSpinner(activity, null, ticketField.displayLabel)
        mySpinner.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        setMultiSpinnerAdapter(activity, mySpinner, values)
        mySpinner.setPadding(0, roundedMargin, 0, roundedMargin)

        // Marks the single item equal to the default value. For example, values [Red, Blue] with
        // default Blue give [false, true].
        if (!TextUtils.isEmpty(ticketField.defaultValue)) {
            val selectedList = BooleanArray(values.size)
            for (i in values.indices) {
                selectedList[i] = values[i] == ticketField.defaultValue
            }
            mySpinner.setSelected(selectedList)
        }
        multiSpinnerLayout.addView(mySpinner)

        mySpinner.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Every text change first resets the error text and the underline colour. A mandatory
            // field whose text is empty or "-None-" gets both marked as errors again.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                multiSpinnerLayout.findViewById<View>(R.id.multiselect_error).visibility = View.GONE
                multiSpinnerLayout.getChildAt(2).setBackgroundColor(DeskUtil.getThemeColor(context, R.attr.colorControlNormal,
                        R.color.desk_light_theme_colorControlNormal))
                if (ticketField.isMandatory && (TextUtils.isEmpty(s) || ("-None-" == s.toString()))) {
                    multiSpinnerLayout.findViewById<View>(R.id.multiselect_error).visibility = View.VISIBLE
                    multiSpinnerLayout.getChildAt(2).setBackgroundColor(DeskUtil.getThemeColor(context, R.attr.colorError, R.color
                            .desk_widget_labelled_spinner_error))
                }
            }
        })

        val underline = View(activity)
        underline.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DeskUtil.dpToPx(context, 1))
        val typedValue1 = TypedValue()
        // The underline takes the theme's colorControlNormal, matching the other field underlines.
        val attributes = activity.obtainStyledAttributes(typedValue1.data, intArrayOf(R.attr.colorControlNormal))
        val colorCode = attributes.getColor(0, 0)
        attributes.recycle()
        underline.setBackgroundColor(colorCode)
        multiSpinnerLayout.addView(underline)

        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.setMargins(0, DeskUtil.dpToPx(context, 8), 0, 0)

        val spinnerError = TextView(activity)
        spinnerError.layoutParams = params
        // The id lets the watcher and createNewTicket find this error text inside the block.
        spinnerError.id = R.id.multiselect_error
        spinnerError.visibility = View.GONE
        spinnerError.text = getString(R.string.DeskPortal_Errormsg_custom_filed_empty, ticketField.displayLabel)
        spinnerError.setTextColor(DeskUtil.getThemeColor(context, R.attr.colorError, R.color
                .desk_widget_labelled_spinner_error))
        spinnerError.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        multiSpinnerLayout.addView(spinnerError)

        if (readOnly) {
            mySpinner.isEnabled = false
        }
        return multiSpinnerLayout
    }

    /**
     * Inflates a picklist row tagged with the field id. A second tag, picklist_is_value_set,
     * starts false and is set true after every choice, so the first selection callback, including
     * one the spinner reports when first laid out, never shows the mandatory error.
     */
    private fun createPickList(activity: Activity, ticketField: DeskTicketFieldResponse, ticketValuesLayout: LinearLayout,
                               readOnly: Boolean, mandatory: Boolean): View {
        val marginBetween = 10
        val roundedMargin = DeskUtil.dpToPx(activity, marginBetween)
        @SuppressLint("InflateParams")
        val newView = layoutInflater.inflate(R.layout.layout_pick_list_item, null)

        val pickList = newView.findViewById<DeskLabelTextSpinner>(R.id.picklist_spinner)
        if (mandatory)
            pickList.setLabelColor(mandatoryFieldColor)
        val pickListError = newView.findViewById<TextView>(R.id.picklist_error)
        pickListError.text = getString(R.string.DeskPortal_Errormsg_custom_filed_empty, ticketField.displayLabel)
        newView.tag = ticketField.id
        newView.setTag(R.id.picklist_is_value_set, false)
        val pickListValues = ticketField.allowedValues
        pickList.setLabelText(ticketField.displayLabel)
        pickList.setItemsArray(pickListValues)
        // Maps a parent value to a map from dependent field id (as a String) to that child's
        // allowed values for this parent value.
        val dependencyMap = ticketField.dependancyMappingResponseMap
        // Every child id that appears under any parent value, collected once.
        val removeList = ArrayList<String>()
        dependencyMap.keys.forEach { key ->
            dependencyMap[key]!!.keys.forEach { childId ->
                if (!removeList.contains(childId)) {
                    removeList.add(childId)
                }
            }
        }
        val childIdsToCheck = ArrayList<String>(removeList)
        // When the chosen value has an entry, each listed child gets its narrowed options, and
        // every other dependent child gets its full allowedValues back through resetItems. For
        // example, with {A: {101: [x, y]}, B: {102: [z]}}, choosing A narrows 101 and resets 102,
        // while choosing C resets both. A value with no entry returns before the mandatory check.
        pickList.setOnItemChosenListener(object : DeskLabelTextSpinner.OnItemChosenListener {
            override fun onItemChosen(view: View?, parent: AdapterView<*>, selectedView: View?, position: Int, id: Long) {
                pickListError.visibility = View.GONE
                if (dependencyMap.isNotEmpty()) {
                    val selectedItem = parent.adapter.getItem(position) as String
                    val childTicketFields = dependencyMap[selectedItem]
                    if (childTicketFields == null) {
                        childIdsToCheck.forEach {
                            resetItems(it)
                        }
                        return
                    }
                    val updatedIds = childTicketFields.keys
                    val idsToCheck = ArrayList<String>()
                    updatedIds.forEach {
                        idsToCheck.add(it)
                        val childList = childTicketFields[it]!!
                        // View tags are Long, so the String id is converted before the lookup.
                        val childTag = ticketValuesLayout.findViewWithTag<View>(it.toLong())
                        if (childTag is LinearLayout) {
                            val childOne = childTag.getChildAt(0)
                            val childTwo = childTag.getChildAt(1)
                            when (childOne) {
                                is DeskLabelTextSpinner -> {
                                    childOne.setItemsArray(childList)
                                    // Moves on to the next child id once the picklist has been
                                    // updated.
                                    return@forEach
                                }
                            }
                            when (childTwo) {
                                is DeskMultiSelectSpinner -> {
                                    setMultiSpinnerAdapter(activity, childTwo, childList)
                                    return@forEach
                                }
                            }
                        }
                    }
                    childIdsToCheck.forEach {
                        if (!idsToCheck.contains(it)) {
                            resetItems(it)
                        }
                    }
                }
                // "-None-" on a mandatory picklist shows the error only after an earlier choice
                // has set the flag.
                if ("-None-" == pickList.spinner.selectedItem.toString() && ticketField.isMandatory
                        && newView.getTag(R.id.picklist_is_value_set) as Boolean) {
                    pickList.setErrorEnabled(true)
                    pickListError.visibility = View.VISIBLE
                }
                newView.setTag(R.id.picklist_is_value_set, true)
            }

            override fun onNothingChosen(view: View?, parent: AdapterView<*>) {

            }

            // Restores a dependent field's full option list from the allowedValues copied into
            // ticketFieldsMap.
            private fun resetItems(it: String) {
                val ticketField = ticketFieldsMap[it.toLong()]
                val childTag = ticketValuesLayout.findViewWithTag<View>(it.toLong())
                if (childTag is LinearLayout) {
                    val childOne = childTag.getChildAt(0)
                    val childTwo = childTag.getChildAt(1)
                    when (childOne) {
                        is DeskLabelTextSpinner -> {
                            childOne.setItemsArray(ticketField!!["allowedValues"] as List<String>)
                            return
                        }
                    }
                    when (childTwo) {
                        is DeskMultiSelectSpinner -> {
                            setMultiSpinnerAdapter(activity, childTwo, ticketField!!["allowedValues"] as List<String>)
                            return
                        }
                    }
                }
            }
        })
        // The default is selected only if it appears among the allowed values.
        if (!TextUtils.isEmpty(ticketField.defaultValue)) {
            if (pickListValues.indexOf(ticketField.defaultValue) != -1) {
                pickList.setSelection(pickListValues.indexOf(ticketField.defaultValue))
            }
        }
        if (readOnly) {
            pickList.spinner.isEnabled = false
        }
        return newView
    }

    /**
     * Names of non-custom fields that may be shown when signed out and when signed in.
     */
    private fun initFields() {
        unauthenticatedFields = ArrayList<String>(
                Arrays.asList("subject", "departmentId", "uploads", "contactName",
                        "phone", "email", "description", "productId", "classification",
                        "priority", "customFields", "category", "subCategory"))
        authenticatedFields = ArrayList<String>(
                Arrays.asList("subject", "departmentId", "uploads", "phone",
                        "description", "productId", "classification",
                        "priority", "customFields", "customFields", "category",
                        "subCategory"))
    }

    /**
     * A stored department id skips the department fetch entirely. Otherwise the department list is
     * observed. On error, the form is hidden. With exactly one department, its fields load
     * directly. With more, a spinner lists them by name, and choosing one clears the form and
     * loads that department's fields.
     */
    private fun initFetch() {
        val deskShared = DeskFileHandler.getInstance(requireContext())
        if (!TextUtils.isEmpty(deskShared.departmentId)) {
            handleSingledDept(deskShared.departmentId.toLong())
        } else {
            // serverMsgResource is set before handleError so the error shown is the
            // department-fetch message.
            newTicketViewModel.departmentsList.observe(this, Observer {
                serverMsgResource = R.string.DeskPortal_Errormsg_departments_fetch_failed
                if (it.errorModel != null) {
                    progressBar.visibility = View.GONE
                    handleError(it.errorModel, false)
                    fieldsContainerScroll.visibility = View.GONE
                    return@Observer
                }
                fieldsContainerScroll.visibility = View.VISIBLE
                departmentsList.clear()
                departmentsList.addAll(it.data)
                if (departmentsList.size == 1) {
                    handleSingledDept(departmentsList[0].id)
                    return@Observer
                }
                val list = ArrayList<String>()
                for (i in departmentsList.indices) {
                    list.add(departmentsList[i].name)
                }
                // The spinner shows department names, while getDepartmentId matches on portalName.
                departmentsSpinner.setItemsArray(list)
                departmentsSpinner.setOnItemChosenListener(object : DeskLabelTextSpinner.OnItemChosenListener {
                    override fun onItemChosen(view: View?, parent: AdapterView<*>, selectedView: View?, position: Int, id: Long) {
                        // Clearing created lets the new department's fields build, and clearing
                        // isLoaded plus the menu refresh hides send and attach until they are
                        // ready.
                        created = false
                        ticketValuesLayout.removeAllViews()
                        progressBar.visibility = View.VISIBLE
                        isLoaded = false
                        requireActivity().supportInvalidateOptionsMenu()
                        mCurrentDepartmentId = departmentsList[position].id
                        fetchTicketsFields(departmentsList[position].id)
                    }

                    override fun onNothingChosen(parent: View?, view: AdapterView<*>) {

                    }
                })
            })
        }
    }

    /**
     * Loads fields for one department and hides the department spinner, since there is nothing to
     * choose.
     */
    private fun handleSingledDept(departmentId: Long) {
        mCurrentDepartmentId = departmentId
        fieldsContainerScroll.visibility = View.VISIBLE
        fetchTicketsFields(mCurrentDepartmentId)
        departmentsSpinner.visibility = View.GONE
    }

    /**
     * Products are fetched first, and the fields request starts inside the products observer, so
     * productList is filled before createViews builds the product spinner. On a fields error, the
     * form hides. On success, views are built once per department (guarded by created), and the
     * menu then shows send and attach.
     */
    private fun fetchTicketsFields(departmentId: Long) {
        newTicketViewModel.getProductsList(departmentId).observe(this, Observer { products ->
            productList.clear()
            // A null or empty product result leaves productList empty, and createViews hides the
            // product spinner.
            if (products != null && !products.isEmpty()) {
                productList.addAll(products)
            }
            newTicketViewModel.getTicketsFieldsList(departmentId).observe(this, Observer {
                if (it.errorModel != null) {
                    progressBar.visibility = View.GONE
                    handleError(it.errorModel!!, false)
                    fieldsContainerScroll.visibility = View.GONE
                } else {
                    if (!created) {
                        created = true
                        val ticketFieldsList = ZohoDeskPortalSDK.getInstance(requireContext().applicationContext as Application)
                                .getPreFillTicketFieldsList()[departmentId]
                        // DeskUtil's prefill step runs only when the SDK holds prefill entries for
                        // this department, and always before createViews.
                        if (ZohoDeskPortalSDK.getInstance(requireContext().applicationContext as Application)
                                        .getPreFillTicketFieldsList()[departmentId] != null)
                            DeskUtil.getInstance(requireContext()).validateAndAddToPreFill(it.data, ticketFieldsList,
                                    departmentId)
                        createViews(requireActivity(), it.data, departmentId)
                        isLoaded = true
                        requireActivity().supportInvalidateOptionsMenu()
                    }
                }
            })
        })
    }

    /**
     * Returns the id of the first department whose portalName equals the name, or -1 when none
     * does.
     */
    private fun getDepartmentId(departmentName: String): Long {
        for (i in departmentsList.indices) {
            val department = departmentsList[i]
            if (department.portalName == departmentName) {
                return department.id
            }
        }
        return -1
    }

    /**
     * Returns the id of the first product with that name, so of two products sharing a name the
     * earlier one wins. Returns -1 when none matches.
     */
    private fun getProductId(productName: String): Long {
        for (i in productList.indices) {
            val product = productList[i]
            if (product.productName == productName)
                return product.id
        }
        return -1
    }

    /**
     * Null is invalid. Anything else must match the platform's EMAIL_ADDRESS pattern in full.
     */
    fun isValidEmail(target: CharSequence?): Boolean {
        return if (target == null)
            false
        else
            Patterns.EMAIL_ADDRESS.matcher(target).matches()
    }

    /**
     * Parses picker text (dd-MM-yyyy plus hh:mm a, or HH:mm under the 24-hour setting) in the
     * device time zone and prints it in GMT as yyyy-MM-dd'T'HH:mm:ss.SSS'Z'. For example, 02:30 PM
     * in a zone at UTC+2 becomes 12:30:00.000Z. Text that does not parse is returned unchanged.
     */
    private fun parseDateTime(dateString: String): String {
        var rfcFormat = dateString
        try {
            var isoFormat: DateFormat = SimpleDateFormat("dd-MM-yyyy hh:mm a")
            if (android.text.format.DateFormat.is24HourFormat(requireContext())) {
                isoFormat = SimpleDateFormat("dd-MM-yyyy HH:mm")
            }
            val ms = isoFormat.parse(dateString)
            val format2 = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            format2.timeZone = TimeZone.getTimeZone("GMT")
            rfcFormat = format2.format(ms)
        } catch (e: ParseException) {

        }
        return rfcFormat
    }

    /**
     * List values are joined with no separator, so [a, b] becomes "ab". A datetime value goes
     * through parseDateTime, and anything else is printed with toString.
     */
    private fun getValueOfTicketFieldValue(value: Any, datetype: Boolean): String {
        val custom = StringBuilder()
        custom.append("")
        if (value is List<*>) {
            (0 until value.size).forEach {
                custom.append(value[it])
            }
        } else {
            if (datetype) {
                custom.append(parseDateTime(value.toString()))
            } else {
                custom.append(value.toString())
            }
        }
        return custom.toString()
    }

    /**
     * Walks every child of the fields layout, reads the value its kind of view holds, validates
     * it, and puts each non-empty value under the field's name either in the top level or in
     * customObj. A failed check marks the view and clears status, but the walk continues, so every
     * error shows at once. Hidden prefilled fields and attachment ids are added afterwards. The
     * request is sent only if status stayed true.
     */
    private fun createNewTicket(currentDepartmentId: Long, deskTicketValuesLayout: LinearLayout,
                                uploadedAttachments: List<DeskAttachment>?, progressBar: View) {
        val mainObj = JsonObject()
        mainObj.addProperty("departmentId", currentDepartmentId.toString())
        val customObj = JsonObject()
        var status = true

        for (i in 0 until deskTicketValuesLayout.childCount) {
            val child = deskTicketValuesLayout.getChildAt(i)
            // Each child's Long tag is its key into ticketFieldsMap.
            val fieldId = child.tag as Long
            val fieldMap = ticketFieldsMap[fieldId]!!
            val customField = fieldMap["customField"] as Boolean
            var fieldIsMandatory = fieldMap["isMandatory"] as Boolean
            val fieldIsReadOnly = fieldMap["isReadOnly"] as Boolean
            // The JSON key is the field's "fieldName" entry, which createViews copied from
            // ticketField.name.
            val filedApiName = fieldMap["fieldName"] as String
            val filedType = fieldMap["type"] as String
            val displayLabel = fieldMap["displayLabel"] as String
            var value = ""
            // Email is treated as required here even when the field response says otherwise.
            if ("Email".equals(filedApiName, ignoreCase = true)) {
                fieldIsMandatory = true
            }
            // When nothing is selected, value stays empty and the mandatory check is skipped;
            // "-None-" counts as empty.
            if ("Picklist".equals(filedType, ignoreCase = true)) {
                val pickSpinner = child.findViewById<DeskLabelTextSpinner>(R.id.picklist_spinner)
                if (pickSpinner.spinner.selectedItem != null) {
                    value = pickSpinner.spinner.selectedItem.toString()

                    if (value == "-None-") {
                        value = ""
                    }
                    if (fieldIsMandatory) {
                        if (TextUtils.isEmpty(value)) {
                            child.findViewById<View>(R.id.picklist_error).visibility = View.VISIBLE
                            pickSpinner.setErrorEnabled(true)
                            status = false
                        }
                    }
                }
            } else if (child is DeskLabelTextSpinner) {
                // The product spinner reaches this branch unless its type is "Picklist". An empty
                // spinner gives an empty value, so no productId is sent.
                if (child.spinner.selectedItem == null) {
                    value = ""
                } else {
                    value = child.spinner.selectedItem.toString()
                }
            } else if ("Boolean".equals(filedType, ignoreCase = true)) {
                val cb = child.findViewById<CheckBox>(R.id.cbox)
                // "true" or "false" is never empty, so boolean fields are always sent.
                value = cb.isChecked.toString()

                if (fieldIsMandatory) {
                    if (!cb.isChecked) {
                        child.findViewById<View>(R.id.cbox_error).visibility = View.VISIBLE
                        status = false
                    }
                }

            } else if (child !is TextInputLayout) {
                // Besides text inputs, a multi-select is the only other LinearLayout row type read
                // here; its text comes from child 1. Any other view type gives an empty value.
                if (child !is LinearLayout) {
                    value = ""
                } else {
                    val multiSpinnerLayout = child
                    value = (multiSpinnerLayout.getChildAt(1) as DeskMultiSelectSpinner).text.toString()

                    if (fieldIsMandatory) {
                        if (TextUtils.isEmpty(value) || "-None-" == value) {
                            multiSpinnerLayout.getChildAt(2).setBackgroundColor(DeskUtil.getThemeColor(context,
                                    R.attr.colorError,
                                    R.color
                                            .desk_widget_labelled_spinner_error))

                            multiSpinnerLayout.findViewById<View>(R.id.multiselect_error).visibility = View.VISIBLE

                            status = false
                        }
                    }
                }
            } else {
                // A type of exactly "DateTime" is converted to the GMT form before the checks
                // below.
                val inputLayout = child
                value = inputLayout.editText!!.text.toString()
                if (filedType == "DateTime") {
                    value = parseDateTime(value)
                }
                if ("description" == filedApiName) {
                    // Escapes quotes and angle brackets before sending; see parseDescription.
                    value = parseDescription(value)
                }
                // Only the first matching rule runs. A mandatory empty field gets the empty error,
                // and its format is not checked. Email format is checked here only for
                // non-mandatory fields. Fields matching no rule have their error cleared.
                if (fieldIsMandatory && TextUtils.isEmpty(value.trim())) {
                    inputLayout.error = inputLayout.resources.getString(R.string.DeskPortal_Errormsg_custom_filed_empty,
                            inputLayout.hint)
                    status = false
                } else if (!fieldIsMandatory && !TextUtils.isEmpty(value) && "email".equals(filedType, ignoreCase = true)) {
                    if (!isValidEmail(value)) {
                        inputLayout.error = inputLayout.resources.getString(R.string.DeskPortal_Errormsg_invalid_email)
                        status = false
                    }
                } else if ("datetime".equals(filedType, ignoreCase = true) && !TextUtils.isEmpty(value)) {
                    if (!DeskUtil.getInstance(requireContext()).isValidDateTime(value, true)) {
                        inputLayout.error = inputLayout.resources.getString(R.string.DeskPortal_Errormsg_field_invalid,
                                displayLabel)
                        status = false
                    }
                } else if ("date".equals(filedType, ignoreCase = true) && !TextUtils.isEmpty(value)) {
                    if (!DeskUtil.getInstance(requireContext()).isValidDate(value)) {
                        inputLayout.error = inputLayout.resources.getString(R.string.DeskPortal_Errormsg_field_invalid,
                                displayLabel)
                        status = false
                    }
                } else if (("currency".equals(filedType, ignoreCase = true) || "decimal".equals(filedType, ignoreCase = true))
                        && !TextUtils.isEmpty(value)) {
                    // Decimal and currency values are checked against the field's maxLength and
                    // decimalPlaces.
                    if (!DeskUtil.getInstance(requireContext()).isValidDecimal(value, fieldMap["maxLength"] as Int?, fieldMap["decimalPlaces"] as Int?)) {
                        inputLayout.error = inputLayout.resources.getString(R.string.DeskPortal_Errormsg_field_invalid,
                                displayLabel)
                        status = false
                    }

                } else if ("phone".equals(filedType, ignoreCase = true) && !TextUtils.isEmpty(value)) {
                    // Patterns.PHONE must match the whole text.
                    val pattern = Patterns.PHONE
                    if (!pattern.matcher(value).matches()) {
                        inputLayout.error = inputLayout.resources.getString(R.string.DeskPortal_Errormsg_field_invalid, displayLabel)
                        status = false
                    }
                } else if ("percent".equals(filedType, ignoreCase = true) && !TextUtils.isEmpty(value)) {
                    if (!DeskUtil.getInstance(requireContext()).isValidPercent(value)) {
                        inputLayout.error = inputLayout.resources.getString(R.string.DeskPortal_Errormsg_field_invalid, displayLabel)
                        status = false
                    }
                } else if ("url".equals(filedType, ignoreCase = true) && !TextUtils.isEmpty(value)) {
                    if (!Patterns.WEB_URL.matcher(value).matches()) {
                        inputLayout.error = inputLayout.resources.getString(R.string.DeskPortal_Errormsg_field_invalid, displayLabel)
                        status = false
                    }
                } else if ("number".equals(filedType, ignoreCase = true) && !TextUtils.isEmpty(value)) {
                    // isDigitsOnly rejects signs and separators, so "-5" and "1,000" both fail.
                    if (!TextUtils.isDigitsOnly(value)) {
                        inputLayout.error = inputLayout.resources.getString(R.string.DeskPortal_Errormsg_field_invalid, displayLabel)
                        status = false
                    }
                } else {
                    inputLayout.isErrorEnabled = false
                }
            }
            // Empty values and contactId are left out. For departmentId and productId, the
            // displayed name is turned into an id, which is -1 when no name matches.
            if (value != "" && filedApiName != "contactId") {
                if (customField) {
                    customObj.addProperty(filedApiName, value)
                } else {
                    if (filedApiName == "departmentId") {
                        mainObj.addProperty(filedApiName, getDepartmentId(value))
                    } else if (filedApiName == "productId") {
                        mainObj.addProperty(filedApiName, getProductId(value))

                    } else {
                        mainObj.addProperty(filedApiName, value)

                    }
                }
            }
        }
        // Fields hidden by isHiddenField have no view, so their prefilled values are added here
        // under field.name, in the same top-level or custom split. Datetime values are converted
        // to GMT.
        if (hiddenFieldsToCheckForPreFill != null && !hiddenFieldsToCheckForPreFill!!.isEmpty()) {
            val prefillTicketFieldsList = DeskUtil.getInstance(requireContext()).getPreFillTicketFieldsList()
            if (prefillTicketFieldsList.containsKey(currentDepartmentId)) {
                val ticketFieldsList = prefillTicketFieldsList[currentDepartmentId]!!
                hiddenFieldsToCheckForPreFill?.forEach { field ->
                    val index = isAvailableInPreFillTicketFields(currentDepartmentId, field.apiName)
                    if (index != -1) {
                        if (field.isCustomField) {
                            customObj.addProperty(field.name,
                                    getValueOfTicketFieldValue(ticketFieldsList[index].fieldValue, field.type.equals("datetime", ignoreCase = true)))
                        } else {
                            mainObj.addProperty(field.name,
                                    getValueOfTicketFieldValue(ticketFieldsList[index].fieldValue, field.type.equals("datetime", ignoreCase = true)))
                        }
                    }
                }
            }
        }
        // Only send customFields when at least one custom value was collected
        if (customObj.size() != 0) {
            mainObj.add("customFields", customObj)
        }

        // Only the ids of finished uploads are sent, as the "uploads" array.
        if (uploadedAttachments!!.isNotEmpty()) {
            val attachmentJsonArray = JsonArray()
            for (i in 0 until uploadedAttachments.size) {
                attachmentJsonArray.add(uploadedAttachments[i].id)
            }
            mainObj.add("uploads", attachmentJsonArray)
        }

        // isSendPressed and the menu refresh hide send and attach while the request runs. Each
        // response reports to the SDK's add-ticket callback, and the activity finishes after every
        // emission, whether it brought an error or success.
        if (status) {
            isSendPressed = true
            requireActivity().supportInvalidateOptionsMenu()
            progressBar.visibility = View.VISIBLE
            newTicketViewModel.createNewTicket(mainObj, ZohoDeskPortalSDK.getInstance(requireContext().applicationContext as Application)
                    .isUserSignedIn()).observe(this,
                    Observer<DeskModelWrapper<DeskTicketResponse>> {
                        // Set before handleError so a failure shows the add-ticket failure
                        // message.
                        serverMsgResource = R.string.DeskPortal_Toastmsg_add_ticket_failure
                        val deskPortalSDK = ZohoDeskPortalSDK.getInstance(requireContext().applicationContext as Application)
                        if (it.errorModel != null) {
                            handleError(it.errorModel!!, true)
                            deskPortalSDK.triggerAddTicketCallback(null, it.errorModel)
                        } else if (it.data != null) {
                            Toast.makeText(requireContext(),
                                    resources.getString(R.string.DeskPortal_Submitticket_success_msg), Toast.LENGTH_SHORT).show()
                            deskPortalSDK.triggerAddTicketCallback(it.data, null)
                        }
                        requireActivity().finish()
                    })
        }
    }

    /**
     * Empty text is returned unchanged. Otherwise every match of htmlPattern is replaced by its
     * entity from htmlConversionKeys.
     */
    private fun parseDescription(description: String): String {
        var matcher: Matcher?
        val output: String
        if (TextUtils.isEmpty(description))
            return description
        // Every double quote, apostrophe, "<" and ">" is replaced by its entity from
        // htmlConversionKeys. For example, a<b "x" becomes a&lt;b &quot;x&quot;. None of the
        // replacement strings contain "$" or "\", so appendReplacement inserts them literally.
        matcher = htmlPattern!!.matcher(description)
        val sb = StringBuffer()
        while (matcher.find()) {

            // Encode Multiple occurrences with in the String
            matcher.appendReplacement(sb, htmlConversionKeys[matcher.group(1)])
        }
        matcher.appendTail(sb)
        output = sb.toString()

        return output
    }

    /**
     * Creates an empty image entry in external media, passes its uri to the camera as
     * EXTRA_OUTPUT, and keeps it in camUri for onActivityResult. When no camera app exists, a
     * toast says so. A SecurityException while CAMERA is denied leads to an explanation and a
     * CAMERA request with PERMISSIONS_CAMERA.
     */
    @SuppressLint("SimpleDateFormat")
    private fun onAttachFrmCamera() {
        val values = ContentValues()
        camUri = requireActivity().contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, camUri)
        try {
            startActivityForResult(cameraIntent, CAMERA_REQUEST)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, R.string.DeskPortal_Errormsg_no_apps_found, Toast.LENGTH_SHORT).show()
        } catch (e: SecurityException) {
            if (ContextCompat.checkSelfPermission(requireContext(),
                            Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                var builder = androidx.appcompat.app.AlertDialog.Builder(requireActivity())
                if (DeskUtil.isDarkTheme(context))
                    builder = androidx.appcompat.app.AlertDialog.Builder(requireActivity(), R.style.desk_AlertDialog_Dark)
                builder.setMessage(getString(R.string.DeskPortal_Label_camera_permission_msg))
                builder.setPositiveButton(getString(R.string.DeskPortal_Options_ok)) { _, _ ->
                    ActivityCompat.requestPermissions(requireActivity(),
                            arrayOf(Manifest.permission.CAMERA),
                            PERMISSIONS_CAMERA)
                }
                builder.create().show()
            }
        }
    }

    /**
     * Picks the unit by taking the 1024-based logarithm and truncating it. For example, 1,536
     * bytes gives log 1.06, which truncates to 1, so 1536 / 1024 is printed as "1.5 kB". 1,048,576
     * gives 2 and prints "1 MB". Sizes of zero or less print "0".
     */
    private fun readableFileSize(size: Long): String {
        if (size <= 0) return "0"
        val units = arrayOf("B", "kB", "MB", "GB", "TB")
        val digitGroups = (Math.log10(size.toDouble()) / Math.log10(1024.0)).toInt()
        return DecimalFormat("#,##0.#").format(size / Math.pow(1024.0, digitGroups.toDouble())) + " " + units[digitGroups]
    }

    /**
     * Reads the name, size and MIME type of picked files off the main thread while a
     * non-cancelable progress dialog shows, then hands each one to checkAndAddAttachments on the
     * main thread. An explicit uri, when given, is used alone. Otherwise clipData is used for
     * multiple picks, or the intent's data for a single one.
     */
    @SuppressLint("StaticFieldLeak")
    inner class GetAttachmentDataTask(private val context: Context, private val data: Intent, private val uri: Uri?) : AsyncTask<String, Void, ArrayList<DeskLocalAttachment>>() {
        private var prog: AlertDialog? = null

        /**
         * A file-scheme uri is read through File, with the MIME type taken from its extension. Any
         * other uri gets its type from the content resolver, and its display name and size from
         * the first row of a query.
         */
        private fun covertURIToAttachment(uri: Uri): DeskLocalAttachment {
            val localAttachment = DeskLocalAttachment()
            localAttachment.dataUri = uri

            if ("file" == uri.scheme) {
                val logsFile = File(uri.path!!)
                localAttachment.name = logsFile.name
                localAttachment.size = logsFile.length()
                val extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(logsFile).toString())
                if (extension != null) {
                    localAttachment.mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
                }
                return localAttachment
            }
            val type: String?
            type = requireContext().contentResolver.getType(uri)
            localAttachment.mimeType = type
            val projection = arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE, MediaStore.MediaColumns.DATA)
            val cursor = requireContext().contentResolver.query(uri, projection, null, null, null)
            val nameIndex = cursor!!.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
            cursor.moveToFirst()
            localAttachment.name = cursor.getString(nameIndex)
            localAttachment.size = cursor.getLong(sizeIndex)
            cursor.close()
            return localAttachment
        }

        /**
         * The dialog blocks interaction until onPostExecute dismisses it.
         */
        override fun onPreExecute() {
            val alertDialog = AlertDialog.Builder(context)
            val dialogView = layoutInflater.inflate(R.layout.layout_progress_dialog, null)
            alertDialog.setCancelable(false)
            alertDialog.setView(dialogView)
            prog = alertDialog.create()
            prog!!.show()
        }

        /**
         * Runs on a background thread. Every uri is converted before anything is shown.
         */
        override fun doInBackground(vararg params: String): ArrayList<DeskLocalAttachment> {
            val mArrayUri = ArrayList<DeskLocalAttachment>()
            if (uri != null) {
                val fileAttachment = covertURIToAttachment(uri)
                mArrayUri.add(fileAttachment)
                return mArrayUri
            }
            val clip = data.clipData
            if (clip != null) {
                for (i in 0 until clip.itemCount) {
                    val fileAttachment = covertURIToAttachment(clip.getItemAt(i).uri)
                    mArrayUri.add(fileAttachment)
                }
            } else if (data.data != null) {
                val fileAttachment = covertURIToAttachment(data.data!!)
                mArrayUri.add(fileAttachment)
            }
            return mArrayUri
        }

        /**
         * Adds each attachment in pick order, then dismisses the dialog. dismiss can throw
         * IllegalArgumentException when the dialog's window is no longer attached; that is
         * ignored, and prog is cleared either way.
         */
        override fun onPostExecute(mArrayUri: ArrayList<DeskLocalAttachment>) {
            mArrayUri.forEach {
                checkAndAddAttachments(it)
            }
            try {
                if (prog != null && prog!!.isShowing) {
                    prog!!.dismiss()
                }
            } catch (e: IllegalArgumentException) {
                // Do Nothing.
            } finally {
                prog = null
            }
        }
    }

    /**
     * Permission request codes arrive through their own callback, separate from activity results.
     * A storage grant resumes the camera or the chooser according to isCameraOption, and a camera
     * grant reopens the camera. Denials do nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            PERMISSIONS_REQUEST_READ_EXTERNAL -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (isCameraOption) {
                        openCameraIntent()
                    } else {
                        openFileChooser(null)
                    }
                }
            }
            PERMISSIONS_CAMERA -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCameraIntent()
                }
            }
        }
    }

    /**
     * Storage permission is needed before the camera opens. Without it, isCameraOption is set so
     * that a grant returns to the camera.
     */
    private fun openCameraIntent() {
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            var alertDialog = androidx.appcompat.app.AlertDialog.Builder(requireActivity())
            if (DeskUtil.isDarkTheme(context))
                alertDialog = androidx.appcompat.app.AlertDialog.Builder(requireActivity(), R.style.desk_AlertDialog_Dark)
            alertDialog.setMessage(getString(R.string.DeskPortal_Label_storage_permission_msg))
            alertDialog.setPositiveButton(getString(R.string.DeskPortal_Options_ok)) { _, _ ->
                isCameraOption = true
                ActivityCompat.requestPermissions(requireActivity(), arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        PERMISSIONS_REQUEST_READ_EXTERNAL)
            }
            alertDialog.create().show()
        } else {
            onAttachFrmCamera()
        }
    }

    /**
     * Builds a pattern of the four characters joined by "|". The trailing "|" is replaced with
     * ")", closing the group, so group 1 is the matched character and serves as the key into
     * htmlConversionKeys.
     */
    private fun intHTMLParse() {
        htmlConversionKeys["\""] = "&quot;"
        htmlConversionKeys["'"] = "&#39;"
        htmlConversionKeys["<"] = "&lt;"
        htmlConversionKeys[">"] = "&gt;"

        val stringBuffer = StringBuffer()
        stringBuffer.append("(")

        stringBuffer.append("\"|'|<|>|")

        stringBuffer.setCharAt(stringBuffer.length - 1, ')')
        htmlPattern = Pattern.compile(stringBuffer.toString())
    }

    companion object {

        /**
         * Activity-result codes for the file chooser and the camera. The permission codes below
         * are separate.
         */
        private const val FILE_CHOOSE_REQUEST = 1

        private const val CAMERA_REQUEST = 2

        private const val PERMISSIONS_REQUEST_READ_EXTERNAL = 1

        private val PICK_LIST_NONE_CHECK = "-None-"

        private val PERMISSIONS_CAMERA = 2
    }
}
