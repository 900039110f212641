/*
 * Collects a file name, either in a dialog on tablets or through a toolbar page on phones, and
 * hands the trimmed, validated name to the host context. onAttach captures the host as
 * FileNameInteractionListener, and onCreateView creates the binding that every later callback
 * uses. onViewCreated restores saved text and wires the buttons or the toolbar. onStart sizes the
 * window and applies insets. onDoneClicked validates the name, reports it, and closes by
 * dismissing the dialog or popping the back stack.
 */
package com.zoho.import_device_contacts.ui

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager

import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.updatePadding
import androidx.fragment.app.DialogFragment

import com.zoho.import_device_contacts.R
import com.zoho.import_device_contacts.databinding.DeviceContactsFilenameBinding
import com.zoho.import_device_contacts.extension.doOnApplyWindowInsets
import com.zoho.import_device_contacts.extension.hideKeyboard
import com.zoho.import_device_contacts.extension.isTablet
import com.zoho.import_device_contacts.extension.showKeyboard

internal class DeviceContactsFilenameFragment : DialogFragment() {

    lateinit var binding: DeviceContactsFilenameBinding

    companion object {

        fun newInstance() = DeviceContactsFilenameFragment()

        /**
         * Bundle key under which onSaveInstanceState stores the edited text and onViewCreated
         * reads it back.
         */
        const val FILE_NAME = "file_name"

        @JvmStatic
        fun forwardCloseClick(fragment: DeviceContactsFilenameFragment, view: View) {
            if (fragment.dialog != null) {
                fragment.dismiss()
            } else {
                fragment.parentFragmentManager.popBackStack()
            }
        }

        @JvmStatic
        fun forwardConfirmClick(fragment: DeviceContactsFilenameFragment, view: View) {
            fragment.onDoneClicked()
        }

        /**
         * Used by the phone toolbar's back arrow. It hides the keyboard for the file name field,
         * then pops the parent back stack instead of dismissing.
         */
        private fun dismissWithKeyboardHidden(
            toolbar: Toolbar,
            fragment: DeviceContactsFilenameFragment,
            view: View
        ) {
            hideKeyboard(toolbar.context, fragment.binding.fileNameEditText)
            fragment.parentFragmentManager.popBackStack()
        }
    }

    /**
     * onDoneClicked tests each character of this string with contains, and a name holding any one
     * of them is rejected.
     */
    private val specialCharacters = "\"!\"#$%&'()*+,-./:;<=>?@[\\]^_`{|}~\""

    private lateinit var fileNameInteractionListener: FileNameInteractionListener

    /**
     * The host context must implement FileNameInteractionListener, or attaching throws a plain
     * Exception.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FileNameInteractionListener) {
            fileNameInteractionListener = context
        } else throw Exception()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DeviceContactsFilenameBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Null text is saved as the fallback name, so a restore from this bundle still fills the
        // field.
        outState.putString(FILE_NAME, binding.fileNameEditText.text?.toString() ?: "Device Contacts")
    }

    override fun onStart() {
        super.onStart()
        setInsets()
        setWindowElevationAndAttributes()
        binding.fileNameEditText.requestFocus()
        if (requireContext().isTablet().not()) {
            showKeyboard(requireContext(), binding.fileNameEditText)
        } else {
            showKeyboard(requireContext(), binding.fileNameEditText)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs only on recreation, replacing the field's text with the value saved under
        // FILE_NAME.
        savedInstanceState?.run {
            binding.fileNameEditText.setText(getString(FILE_NAME))
        }

        binding.fileNameEditText.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Any edit clears an error left by onDoneClicked, so the message disappears as soon as
            // the user changes the name.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (binding.buttonNameTextInputLayout.error != null) {
                    binding.buttonNameTextInputLayout.error = null
                }
            }
        })

        // If device is tablet set dialog cancel and done layout
        // else set custom toolbar.
        if (requireContext().isTablet()) setLayoutForTablets() else setLayoutForMobiles()
    }

    /**
     * Returns a fraction of the screen width read from a float dimension resource; for example,
     * 0.8 on a 1000-pixel-wide screen gives 800 pixels.
     */
    private fun getDialogWidth(): Int {
        val outValue = TypedValue()
        resources.getValue(R.dimen.baseDialogFragmentWidthFraction, outValue, true)
        val percentInFloat: Float = outValue.float
        return (requireActivity().resources.displayMetrics.widthPixels * percentInFloat).toInt()
    }

    private fun setLayoutForTablets() {
        binding.alertButtonsLayout.visibility = View.VISIBLE
        binding.cancelDialog.setOnClickListener(FilenameClickListener(this, 1))
        binding.done.setOnClickListener(FilenameClickListener(this, 0))
    }

    /**
     * The button row is hidden and the toolbar takes its place. Its done item runs the same
     * onDoneClicked as the tablet button.
     */
    private fun setLayoutForMobiles() {
        val alertButtonsLayout = binding.alertButtonsLayout
        alertButtonsLayout.visibility = View.GONE

        val toolbar = binding.toolbar
        toolbar.inflateMenu(R.menu.menu_file_name_done)

        toolbar.menu.findItem(R.id.done).title = getDoneMenuItemTitle()

        toolbar.navigationIcon = requireContext().getDrawable(R.drawable.ic_arrow_back_24dp)

        val doneMenuItem = toolbar.menu.findItem(R.id.done)

        doneMenuItem.setOnMenuItemClickListener {
            onDoneClicked()
            true
        }

        toolbar.setNavigationOnClickListener {
            dismissWithKeyboardHidden(toolbar, this, it)
        }
    }

    private fun getDoneMenuItemTitle(): SpannableString {
        val title = SpannableString(getString(R.string.idv_done))
        title.setSpan(
            ForegroundColorSpan(requireContext().getColor(R.color.idv_colorPrimary)),
            0,
            title.length,
            0
        )
        return title
    }

    /**
     * A null text returns silently, and an empty trimmed name shows the empty-name error and
     * stops. The special-character and length errors are both set before either one returns, so
     * when both apply the length message, set last, is shown.
     */
    private fun onDoneClicked() {
        // Trimming comes first, so surrounding spaces neither count toward the 146-character limit
        // nor reach the listener; "  abc  " is reported as "abc".
        val fileName = binding.fileNameEditText.text?.trim()

        fileName ?: return

        if (fileName.isEmpty()) {
            binding.buttonNameTextInputLayout.error = getString(R.string.idv_error_msg_fileNameEmpty)
            return
        }

        if (specialCharacters.any {
                fileName.contains(it)
            }) {
            binding.buttonNameTextInputLayout.error = getString(R.string.idv_error_msg_specialChar)
        }

        if (fileName.length > 146) {
            binding.buttonNameTextInputLayout.error = getString(R.string.idv_max_filename, "146")
        }

        if (specialCharacters.any {
                fileName.contains(it)
            }) return

        if (fileName.length > 146) return

        // Reached only for a non-empty name of at most 146 characters with none of the listed
        // characters.
        this.fileNameInteractionListener.onFileNameChanged(fileName.toString())

        // dialog is null when the fragment is not shown as a dialog, so popBackStack() is called on the
        // parent fragment manager instead of dismiss().
        if (dialog != null) {
            dismiss()
        } else {
            parentFragmentManager.popBackStack()
        }
    }

    private fun setWindowElevationAndAttributes() {
        // Does nothing when the fragment is not shown as a dialog, because dialog is then null.
        dialog?.window?.run {
            setDimAmount(0.40f)
            setElevation(34f)
            val layoutParams = attributes
            layoutParams.width = getDialogWidth()
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes = layoutParams
        }
    }


    /**
     * The top system inset is used both as the app bar's top padding and as topHackLayout's
     * height. On phones, horizontal padding is also adjusted for the rotation read when insets
     * arrive.
     */
    private fun setInsets() {
        val windowManager = requireActivity().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        binding.topLayout.doOnApplyWindowInsets { _, insets, _ ->
            binding.fileNameAppBarLayout.updatePadding(top = insets.systemWindowInsetTop)
            binding.topHackLayout.layoutParams.height = insets.systemWindowInsetTop
            if (requireContext().isTablet().not()) {
                setInsetsForMobileDevices(
                    display.rotation,
                    binding.topLayout,
                    insets
                )
            }
        }
    }

    /**
     * Moves horizontal padding to the side of the system inset. At ROTATION_90 the right padding
     * becomes the right inset and the left becomes zero, so a right inset of 48 gives (0, top, 48,
     * bottom); ROTATION_270 mirrors this on the left. Other rotations leave padding unchanged.
     */
    private fun setInsetsForMobileDevices(
        rotation: Int,
        coordinatorLayout: CoordinatorLayout,
        insets: WindowInsets
    ) {
        when (rotation) {
            Surface.ROTATION_90 -> {
                coordinatorLayout.setPadding(
                    coordinatorLayout.paddingLeft,
                    coordinatorLayout.paddingTop,
                    insets.systemWindowInsetRight,
                    coordinatorLayout.paddingBottom
                )
                coordinatorLayout.setPadding(
                    0,
                    coordinatorLayout.paddingTop,
                    coordinatorLayout.paddingRight,
                    coordinatorLayout.paddingBottom
                )
            }
            Surface.ROTATION_270 -> {
                coordinatorLayout.setPadding(
                    insets.systemWindowInsetLeft,
                    coordinatorLayout.paddingTop,
                    coordinatorLayout.paddingRight,
                    coordinatorLayout.paddingBottom
                )
                coordinatorLayout.setPadding(
                    coordinatorLayout.paddingLeft,
                    coordinatorLayout.paddingTop,
                    0,
                    coordinatorLayout.paddingBottom
                )
            }
        }
    }

    /**
     * Receives the trimmed name only after it passes validation, just before the fragment closes.
     */
    interface FileNameInteractionListener {

        fun onFileNameChanged(fileName: String)
    }
}
