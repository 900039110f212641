/*
 * Shows an image component's current picture and alt text, and lets the user swap in a new image
 * picked through the system document picker. All state lives in an activity-scoped shared view
 * model: imageData supplies the stored URL and alt text, file holds a newly picked local file, and
 * isEditedLiveData turns true on any image replacement or alt text change. The view binding exists
 * only between onCreateView and onDestroyView. Asynchronous image loads therefore check _binding
 * before touching any view.
 */
package com.zoho.campaigns.viewpresenter.campaign.createcampaign.imagecomponent

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.drawable.toBitmap
import androidx.core.net.toUri
import androidx.fragment.app.activityViewModels
import coil.Coil
import coil.load
import coil.request.ImageRequest
import coil.target.Target
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseFragment
import com.zoho.campaigns.components.CampaignTextWatcher
import com.zoho.campaigns.data.remote.FileUtil
import com.zoho.campaigns.databinding.FragmentConfigureImageBinding
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.isNotNullOrEmpty

class ConfigureImageFragment: BaseFragment() {

    companion object {
        fun newInstance(): ConfigureImageFragment {
            return ConfigureImageFragment()
        }
    }

    private var _binding: FragmentConfigureImageBinding? = null
    /**
     * Non-null accessor that throws if used before onCreateView or after onDestroyView, so call it
     * only while the view exists.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the host activity, so the picked file and edit flag outlive this fragment and are
     * shared with other fragments of the same activity.
     */
    private val imageSharedViewModel : ImageComponentSharedViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentConfigureImageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the image load callbacks below detect a destroyed view and
        // skip their updates.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListeners()
    }

    override fun setInsets() {
        super.setInsets()
        binding.root.doOnApplyWindowInsets{

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any successful result that carries a URI is treated as the picked image; cancelled picks
        // change nothing.
        if (resultCode == RESULT_OK && data != null) {
            val uri: Uri? = data.data
            uri?.let {
                // Marked as edited before the image loads, so the shared model records the
                // replacement even if loading never succeeds.
                imageSharedViewModel.isEditedLiveData.value = true
                // The resulting File is kept in the shared model, so after recreation initData
                // shows it in place of the stored URL.
                val file = FileUtil.from(requireContext(), it)
                imageSharedViewModel.file = file
                val request = ImageRequest.Builder(requireContext())
                    .data(it)
                    .target(object : Target {
                        override fun onStart(placeholder: Drawable?) {
                        }

                        override fun onSuccess(result: Drawable) {
                            // The load can finish after the view is gone or the fragment is
                            // detached, and requireContext below would throw when it is not added.
                            if (_binding == null || !isAdded) return
                            binding.fileNameTextView.text = file.name
                            // Shows the picked file's size on disk.
                            binding.fileSizeTextView.text = Formatter.formatFileSize(requireContext(), file.length())
                            binding.fileTypeImageView.setImageResource(R.drawable.ic_png)
                            binding.imageView.load(result)
                        }

                        override fun onError(error: Drawable?) {

                        }
                    })
                    .build()
                val imageLoader = Coil.imageLoader(requireContext())
                imageLoader.enqueue(request)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Also runs on recreation, since the image view's content is not part of the restored view state.
        initData()
    }

    private fun initData() {
        // Without image data in the shared model, nothing is loaded and the alt text field stays
        // empty.
        imageSharedViewModel.imageData?.let { imageData ->
            imageSharedViewModel.file?.let {
                binding.imageViewLoadingFrameLayout.gone()
                binding.imageView.setImageURI(it.toUri())
            }?:kotlin.run {
                val request = ImageRequest.Builder(requireContext())
                    .data(imageData.imageUrl)
                    .target(object : Target {
                        override fun onStart(placeholder: Drawable?) {
                        }

                        override fun onSuccess(result: Drawable) {
                            // Only the binding is checked here, unlike the picker callback, which
                            // also checks isAdded.
                            if (_binding == null) return
                            binding.imageViewLoadingFrameLayout.gone()
                            binding.imageView.load(result)
                        }

                        override fun onError(error: Drawable?) {

                        }
                    })
                    .build()
                val imageLoader = Coil.imageLoader(requireContext())
                imageLoader.enqueue(request)
            }

            // initListeners has already attached the text watcher, but it ignores this setText
            // because the text matches the stored alt text.
            if (imageData.imageAltText.isNotNullOrEmpty()) {
                binding.altTextInputEditText.setText(imageData.imageAltText)
            }
        }
    }

    private fun initListeners() {
        binding.replaceTextView.setOnClickListener {
            AppticsEvents.addEvent(ZAEvents.CreateCampaign.ImageEditor_Replace_Open)
            // Opens the document picker for any image type. Request code 1001 is not compared in
            // onActivityResult.
            startActivityForResult(Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                type = "image/*"
                addCategory(Intent.CATEGORY_OPENABLE)
            }, 1001);
        }

        binding.altTextInputEditText.addTextChangedListener(object: CampaignTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                // Any change from the stored alt text, including clearing the field, marks the
                // component as edited.
                s?.let {
                    // Example: with stored text "Logo", typing "Logos" sets edited and stores
                    // "Logos". Deleting back to "Logo" then matches and returns early, but edited
                    // stays true.
                    if (s.toString() == imageSharedViewModel.imageData?.imageAltText) return@let
                    imageSharedViewModel.isEditedLiveData.value = true
                    // Updates the shared imageData in place, so the next comparison runs against
                    // the newly typed text.
                    imageSharedViewModel.imageData?.imageAltText = s.toString()
                }
            }
        })
    }

    /**
     * Replaces only the displayed picture; it does not touch the shared file or the edited flag.
     */
    fun updateImage(uri: Uri) {
        binding.imageView.setImageURI(uri)
    }
}
