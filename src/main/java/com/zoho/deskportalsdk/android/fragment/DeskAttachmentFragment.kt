/*
 * Shows a single attachment inside a fragment. Images (any image type except GIF) are downloaded
 * at once and drawn at reduced size; other files show a type icon and a container the user taps to
 * download. onCreate reads the ids, type and attachment record from the arguments, onCreateView
 * works out the MIME type and image flag, and onActivityCreated sets up the view model and starts
 * the fetch. The view model's result flows through startDownload into openAttachment, which stores
 * the local path, turns on the share menu item, and either draws the bitmap or hands the file to
 * an outside viewer.
 */
package com.zoho.deskportalsdk.android.fragment

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider

import com.zoho.deskportalsdk.R
import com.zoho.deskportalsdk.android.localdata.DeskFileHandler
import com.zoho.deskportalsdk.android.model.DeskModelWrapper
import com.zoho.deskportalsdk.android.network.DeskAttachmentResponse
import com.zoho.deskportalsdk.android.repository.DeskBaseRepository
import com.zoho.deskportalsdk.android.util.DeskUtil
import com.zoho.deskportalsdk.android.viewmodel.DeskAttachmentsViewModel

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Locale

class DeskAttachmentFragment : DeskBaseFragment() {
    private var mAttachmentView: ImageView? = null
    private var mAttachmentTypeView: ImageView? = null
    private var mAttachmentContainer: View? = null
    private lateinit var viewModel: DeskAttachmentsViewModel;

    /**
     * Both ids stay -1 when the arguments lack them; they are passed unchanged to the view model's
     * getAttachment.
     */
    private var mId1: Long = -1
    private var mId2: Long = -1
    /**
     * Attachment type from the arguments, default 1, handed to viewModel.init before any fetch.
     */
    private var type = 1

    /**
     * Set in onCreateView and read by initFetch, so onCreateView must run before
     * onActivityCreated.
     */
    private var mIsImg: Boolean = false
    /**
     * Becomes true only once a downloaded file exists; onPrepareOptionsMenu reads it to show or
     * hide share.
     */
    private var mIsAttachAvailable: Boolean = false
    /**
     * Local path from the download result; the share action dereferences it with !!, and the share
     * item stays hidden until this is set.
     */
    private var mFilePath: String? = null
    private var mFiletype: String? = null
    private var mProgressBar: ProgressBar? = null
    private var mAttachmentData: DeskAttachmentResponse? = null
    private var fileHandler: DeskFileHandler? = null


    /**
     * Switches the label from download to view, used once the file is already on disk.
     */
    private fun changeDownloadOption() {
        mAttachmentContainer!!.visibility = View.VISIBLE
        val downloadTextView = mAttachmentContainer!!.findViewById<TextView>(R.id.desk_forum_attach_download)
        downloadTextView.text = resources.getText(R.string.DeskPortal_Options_view)
    }

    /**
     * Invalidating the menu makes onPrepareOptionsMenu run again and pick up mIsAttachAvailable.
     */
    private fun enableShare() {
        activity?.supportInvalidateOptionsMenu()
    }

    /**
     * Fallback display for non-images, failed downloads and images that fail to decode: hides
     * progress, shows an icon chosen from the file name and the download label, and shows the view
     * label instead if the file handler's path for this attachment already exists.
     */
    private fun handleOtherFileType() {
        showHideDownloadProgress(null, View.GONE)
        mAttachmentContainer!!.visibility = View.VISIBLE
        mAttachmentTypeView!!.setImageResource(DeskUtil.getAttachmentResource(mAttachmentData!!.name))
        val downloadTextView = mAttachmentContainer!!.findViewById<View>(R.id.desk_forum_attach_download)
        downloadTextView.visibility = View.VISIBLE
        val attachmentPath = fileHandler!!.getAttachmentPath(mAttachmentData!!.id, mAttachmentData!!.name)
        val file = File(attachmentPath)
        if (file.exists()) {
            changeDownloadOption()
        }
    }

    /**
     * Hides the container, then for an image with a known path opens the stored file in a viewer
     * without downloading again; otherwise shows progress and downloads.
     */
    private val mAttachDownloadClickListener = View.OnClickListener {
        mAttachmentContainer!!.visibility = View.GONE
        if (mIsImg && mFilePath != null) {
            val file = File(mFilePath)
            if (file.exists()) {
                showViewOption(file)
            }
            return@OnClickListener
        }
        showHideDownloadProgress(null, View.VISIBLE)
        startDownload()
    }

    /**
     * Images are fetched right away; other files wait for a tap on the container. Called from
     * onActivityCreated and retry.
     */
    private fun initFetch() {

        if (mIsImg) {
            startDownload()
        } else {
            handleOtherFileType()
        }
    }

    /**
     * Builds a content URI with the authority packageName + ".provider" and a MIME type taken from
     * the file name, and grants read access. The viewer starts only if some activity can handle
     * the intent; otherwise only the label changes.
     */
    private fun showViewOption(file: File) {
        changeDownloadOption()
        val uri = FileProvider.getUriForFile(
                requireActivity(),
                requireActivity().packageName + ".provider",
                file)
        val showView = Intent(Intent.ACTION_VIEW)
        val fileName = file.name
        val type = DeskUtil.getMimeType(fileName)
        showView.setDataAndType(uri, type)
        showView.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        if (showView.resolveActivity(requireActivity().packageManager) != null) {
            startActivity(showView)
        }

    }

    private fun startDownload() {
        // Each call adds a new observer tied to this fragment's lifecycle.
        viewModel.getAttachment(mId1, mId2, mAttachmentData).observe(this,{
            wrapper: DeskModelWrapper<java.util.HashMap<*, *>> -> run {
                // Error and data are checked separately, so a single emission can trigger both
                // branches.
                if (wrapper.errorModel != null) {
                    handleError(wrapper.errorModel, true)
                    handleOtherFileType()
                }
                if (wrapper.data != null) {
                    // Assumes the map holds at least one entry and reads only the first: its key
                    // is the local file path, and its value becomes responseCode.
                    val key = wrapper.data.keys.iterator().next().toString()
                    val value = wrapper.data[key].toString()
                    openAttachment(key, value)
                }
            }
        })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view model must be initialised before initFetch, because startDownload calls
        // viewModel.getAttachment.
        val repository = DeskBaseRepository.getInstance(context!!.applicationContext)
        viewModel = ViewModelProvider(this).get(DeskAttachmentsViewModel::class.java)
        viewModel.init(type,repository);
        initFetch()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            mId1 = arguments!!.getLong("attachmentId1", -1)
            mId2 = arguments!!.getLong("attachmentId2", -1)
            type = arguments!!.getInt("attachmentType", 1)
            // The attachment record is stored under a key taken from a string resource;
            // onCreateView requires it to be non-null.
            mAttachmentData = arguments!!.getParcelable(getString(R.string.desk_library_community_topic_attachment_data))

        }
        // Needed so the share menu gets inflated and prepared.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.fragment_desk_attach, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_desk_attachment, container, false)
        mAttachmentContainer = rootView.findViewById(R.id.desk_forum_attach_container)
        mAttachmentView = rootView.findViewById(R.id.desk_forum_attach_image)
        mAttachmentTypeView = rootView.findViewById(R.id.desk_forum_attch_type_image)
        mProgressBar = rootView.findViewById(R.id.desk_forum_attach_progress_bar)
        mAttachmentContainer!!.setOnClickListener(mAttachDownloadClickListener)
        // Encoding lets getFileExtensionFromUrl find the extension in names containing spaces or
        // other characters; the encoder writes spaces as "+", which are turned into "%20". For
        // example, "my photo.JPG" becomes "my%20photo.JPG", giving extension "JPG". If encoding
        // fails, the raw name is used.
        var fileNameUTF8 = mAttachmentData!!.name
        try {
            fileNameUTF8 = URLEncoder.encode(fileNameUTF8, "UTF-8").replace("+", "%20")
        } catch (e: UnsupportedEncodingException) {
        }

        var extention = MimeTypeMap.getFileExtensionFromUrl(fileNameUTF8)
        // Lowercased so an extension such as "JPG" matches the lookup as "jpg".
        extention = if (!TextUtils.isEmpty(extention)) extention.lowercase(Locale.getDefault()) else extention
        mFiletype = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extention)
        mFiletype = if (!TextUtils.isEmpty(mFiletype)) mFiletype!!.lowercase(Locale.getDefault()) else mFiletype
        mIsImg = !(TextUtils.isEmpty(mFiletype) || !mFiletype!!.startsWith("image/") || mFiletype!!.endsWith("gif"))
        // Used by handleOtherFileType to check whether the file is already stored.
        fileHandler = DeskFileHandler.getInstance(requireContext().applicationContext)
        return rootView
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Shares the downloaded file through the same FileProvider authority, using the MIME type
        // from onCreateView, through a chooser with no title.
        if (item.itemId == R.id.action_share) {
            val shareIntent = Intent(Intent.ACTION_SEND)
            val fileUri = FileProvider.getUriForFile(requireActivity(),
                    requireActivity().packageName + ".provider",
                    File(mFilePath!!))
            shareIntent.type = mFiletype
            shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri)
            requireActivity().startActivity(Intent.createChooser(shareIntent, null))
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val item = menu.findItem(R.id.action_share)
        // The share item shows only after openAttachment finds the file on disk.
        if (mIsAttachAvailable) {
            item.isVisible = true
        } else {
            item.isVisible = false
        }
    }

    /**
     * Hides progress in every case. If no file exists at the path, the path is still stored but
     * nothing else changes. Images that decode are shown in place of the container; a null bitmap
     * falls back to the icon view, and other files go to the outside viewer.
     */
    fun openAttachment(filePath: String?, responseCode: String?) {
        mFilePath = filePath
        showHideDownloadProgress(responseCode, View.GONE)
        val file = File(filePath)
        if (file.exists()) {
            mIsAttachAvailable = true
            enableShare()
            if (mIsImg) {
                val bitmap: Bitmap? = decodeFile(filePath!!)
                if (bitmap != null) {
                    mAttachmentView!!.setImageBitmap(bitmap)
                    mAttachmentContainer!!.visibility = View.GONE
                    mAttachmentView!!.visibility = View.VISIBLE
                } else {
                    handleOtherFileType()
                }
            } else {
                showViewOption(file)
            }
        }
    }

    /**
     * Hides the error layout, shows progress and runs the same fetch as the first load.
     */
    override fun retry() {
        mErrorLayout!!.visibility = View.GONE
        mProgressBar!!.visibility = View.VISIBLE
        initFetch()
    }

    /**
     * The message argument is not used; only the visibility of the progress bar changes.
     */
    fun showHideDownloadProgress(msg: String?, visiblity: Int) {
        mProgressBar?.visibility = visiblity
    }

    companion object {
        /**
         * Finds a power-of-two sample size from the bounds already written into options.
         */
        @JvmStatic
        fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
            // Raw height and width of image
            val height = options.outHeight
            val width = options.outWidth
            // For a 4000x3000 image and a 1000x1000 request, the halves are 2000x1500: at 1 both
            // are at least 1000, so the size doubles to 2; at 2, 1500/2 = 750 is less than 1000,
            // so the result is 2.
            var inSampleSize = 1
            if (height > reqHeight || width > reqWidth) {
                val halfHeight = height / 2
                val halfWidth = width / 2

                // Calculate the largest inSampleSize value that is a power of 2 and keeps both
                // height and width larger than the requested height and width.
                while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                    inSampleSize *= 2
                }
            }
            return inSampleSize
        }

        /**
         * Decodes in two passes, opening the file once for each and closing it through use. Only a
         * missing file is caught, returning null.
         */
        @JvmStatic
        fun decodeFile(file: File, reqWidth: Int, reqHeight: Int): Bitmap? {
            try {
                // First decode with inJustDecodeBounds=true to check dimensions
                val options = BitmapFactory.Options()

                options.inJustDecodeBounds = true
                // With inJustDecodeBounds set, no bitmap is built, but outWidth and outHeight are
                // filled in for the size calculation.
                FileInputStream(file).use { BitmapFactory.decodeStream(it, null, options) }

                // Calculate inSampleSize
                options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight)

                // Decode bitmap with inSampleSize set
                options.inJustDecodeBounds = false
                return FileInputStream(file).use { BitmapFactory.decodeStream(it, null, options) }
            } catch (e: FileNotFoundException) {
                return null
            }
        }

        // Retries with a larger sample size while decoding runs out of memory
        @JvmStatic
        fun decodeFile(filePath: String): Bitmap? {
            // o2 only reads bounds, and its inSampleSize drives the retries; o does the real
            // decode using the same sample size.
            val o = BitmapFactory.Options()
            val o2: BitmapFactory.Options
            o2 = BitmapFactory.Options()
            o2.inJustDecodeBounds = true
            o2.inSampleSize = 1
            // Sample sizes 1, 4, 7, 10 and 13 are tried, and 16 ends the loop. The decoder rounds
            // values that are not powers of two down to one.
            while (o2.inSampleSize <= 15) {
                try {
                    BitmapFactory.decodeFile(filePath, o2)
                    o.inSampleSize = o2.inSampleSize
                    return BitmapFactory.decodeFile(filePath, o)
                } catch (oome: OutOfMemoryError) {
                    // An OutOfMemoryError during the decode is caught here so the next, larger
                    // sample size can be tried.
                    o2.inSampleSize += 3
                }
            }
            // Reached only after all five sizes have run out of memory.
            return null
        }
    }
}
