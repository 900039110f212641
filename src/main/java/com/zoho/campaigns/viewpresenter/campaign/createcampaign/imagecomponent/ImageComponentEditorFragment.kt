/*
 * Shows the editor for one image component of a campaign. It loads the component's ImageData
 * through ImageComponentEditorViewModel, then fades in a tabbed pager and stores the data in the
 * activity-scoped ImageComponentSharedViewModel that the pages read. An image can also be dragged
 * onto an overlay: ACTION_DRAG_STARTED decides whether the drag is acceptable or looks like it
 * came from a browser, and a drop resolves the image to a File, checks its size and passes the Uri
 * to the configure page. An edit makes the done action visible, and its click saves the file and
 * data through the editor view model. On success an OnCampaignContentUpdatedEvent is posted and
 * the host navigates back; on error a snackbar shows the message.
 */
package com.zoho.campaigns.viewpresenter.campaign.createcampaign.imagecomponent

import android.animation.ValueAnimator
import android.content.ClipData
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.DragEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.os.bundleOf
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.transition.Transition
import androidx.transition.TransitionManager
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.transition.MaterialFadeThrough
import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseFragment
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.components.CampaignTransitionListener
import com.zoho.campaigns.data.remote.FileUtil
import com.zoho.campaigns.databinding.FragmentImageComponentEditorBinding
import com.zoho.campaigns.domain.campaign.model.createcampaign.ImageData
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets
import com.zoho.campaigns.ktextensions.enable
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.showSnackBar
import com.zoho.campaigns.ktextensions.showSnackbar
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.util.DebugUtil
import com.zoho.campaigns.viewpresenter.DataState
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.events.OnCampaignContentUpdatedEvent
import org.greenrobot.eventbus.EventBus

/**
 * The host activity must implement Listener, which onAttach checks. The fragment expects
 * campaign_key and component_id arguments, which newInstance supplies.
 */
class ImageComponentEditorFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; reading binding before then throws.
     */
    private var _binding: FragmentImageComponentEditorBinding? = null
    /**
     * Scoped to the activity, so this fragment and the pager's pages share imageData, the dropped
     * file and the edited flag.
     */
    private val sharedViewModel: ImageComponentSharedViewModel by activityViewModels()
    /**
     * Latches to true on the first true from isEditedLiveData, so the done item is revealed only
     * once.
     */
    var isEdited = false
    private lateinit var imageComponentEditorViewModel: ImageComponentEditorViewModel
    private var campaignKey: String? = null
    private var componentId: String? = null
    private var listener: Listener? = null
    /**
     * Set in the fade transition's end callback; imageDataObserver checks it before building the
     * pager and adapter.
     */
    private var isViewPagerShowed = false
    /**
     * Tab layout height measured before the first draw; showPager grows the tab layout from 0 up
     * to this value.
     */
    var tabLayoutHeight = 0
    /**
     * Reset at every drag start and set only when performDropOperation takes a file; read on
     * ACTION_DRAG_ENDED.
     */
    private var isDropped = false

    internal val binding: FragmentImageComponentEditorBinding
        get() = _binding!!

    /**
     * True for a drag that looks like an image from a web page: exactly two MIME types, no label,
     * an accepted image type first and text/plain second.
     */
    private var isMayComingFromBrowser = false
    /**
     * Highlight and looping animation appear only for accepted or browser-like drags. Every branch
     * returns true, because returning true on ACTION_DRAG_STARTED is what lets the view receive
     * the later events of the drag.
     */
    private val dragListener = object : View.OnDragListener {
        override fun onDrag(v: View?, event: DragEvent?): Boolean {
            when (event?.action) {
                DragEvent.ACTION_DRAG_ENTERED -> {
                    if (isAccepted || isMayComingFromBrowser) {
                        binding.droppedLayoutListener.setBackgroundResource(R.drawable.import_file_background_gradient_drag_entered)
                    }
                    return true
                }
                DragEvent.ACTION_DRAG_EXITED -> {
                    if (isAccepted || isMayComingFromBrowser) {
                        binding.droppedLayoutListener.setBackgroundResource(R.drawable.import_file_background_gradient_drag_started)
                    }
                    return true
                }
                DragEvent.ACTION_DRAG_STARTED -> {
                    // Acceptance is worked out again for each drag, before any highlight decision
                    // reads it.
                    isDropped = false
                    checkAndSetIsAccepted(event)
                    if (isAccepted || isMayComingFromBrowser) {
                        binding.droppedLayoutListener.setBackgroundResource(R.drawable.import_file_background_gradient_drag_started)
                        binding.imageDropAnimationView.apply {
                            repeatCount = ValueAnimator.INFINITE
                            playAnimation()
                        }
                        binding.droppedLayoutListener.visible()
                        binding.imageDropAnimationView.visible()
                    }
                    return true
                }
                DragEvent.ACTION_DROP -> {
                    // Grants access to content Uris the drag carries from another app; it is
                    // released after the drop is handled.
                    val dropPermission = ActivityCompat.requestDragAndDropPermissions(requireActivity(), event)
                    // One accepted item is imported. With several accepted items only a snackbar
                    // is shown, because one image is expected.
                    if (isAccepted && event.clipData.itemCount == 1) {
                        performDropOperation(event)
                    }else if ((event.clipData.itemCount > 1) && isAccepted) {
                        binding.root.showSnackBar(getString(R.string.error_message_dragOneImage))
                    }
                    else if(!isAccepted && isMayComingFromBrowser){
                        if (event.clipData.description.getMimeType(1) == "text/plain") {
                            performDropOperation(event)                 // Dropping an image case came from web page
                        }
                    }

                    cancelAndHideDropAnimation()
                    dropPermission?.release()
                    return true
                }
                DragEvent.ACTION_DRAG_ENDED -> {

                    if (isDropped && !isAccepted && !isMayComingFromBrowser) {
                        return true
                    }
                    cancelAndHideDropAnimation()
                    return true
                }
                else -> return true
            }
        }

    }

    /**
     * Only the first clip item is used. The Uri is resolved to a File so its size can be checked.
     * Above 3000000 bytes (for example 3000001) a snackbar is shown and nothing changes, while
     * exactly 3000000 passes. A file that passes updates the configure page, marks the component
     * edited and becomes the shared file that the done action saves.
     */
    private fun performDropOperation(event: DragEvent) {
        val item: ClipData.Item = event.clipData.getItemAt(0)
        val uri: Uri = item.uri                 //Gives single Uri Object
        cancelAndHideDropAnimation()
            val file = FileUtil.from(requireContext(),uri)
            val fileSize = file.length()
            if (fileSize > 3000000) {
                showSnackbar(binding.root, getString(R.string.template_image_message_uploadsizeerror))
                return
            } else {
                // The configure page is looked up by the tag "f0". If it is not found, the preview
                // is not updated, but the file is still stored.
                val configureImageFragment = childFragmentManager.findFragmentByTag("f0") as ConfigureImageFragment?
                configureImageFragment?.updateImage(uri)
                sharedViewModel.isEditedLiveData.value = true
                sharedViewModel.file = file
            }
            isDropped = true
    }

    /**
     * Clearing the background removes the highlight set by the drag-started or drag-entered
     * branches.
     */
    private fun cancelAndHideDropAnimation() {
        binding.droppedLayoutListener.background = null
        binding.imageDropAnimationView.cancelAnimation()
        binding.imageDropAnimationView.gone()
    }

    var isAccepted = true
    /**
     * Every MIME type in the description must be in acceptedFileFormats. One unknown type makes
     * isAccepted false: image/png together with text/plain fails.
     */
    private fun checkAndSetIsAccepted(event: DragEvent) {
        isAccepted = true
        for (i in 0 until event.clipDescription.mimeTypeCount) {
            if (!acceptedFileFormats.contains(event.clipDescription.getMimeType(i))) {
                isAccepted = false
                break
            }
        }
        checkIfMimetypesIsFromBrowser(event)
    }

    private fun checkIfMimetypesIsFromBrowser(event: DragEvent) {
        isMayComingFromBrowser = false
        if (event.clipDescription.mimeTypeCount == 2 && event.clipDescription.label == null && acceptedFileFormats.contains(event.clipDescription.getMimeType(0)) && event.clipDescription.getMimeType(1) == "text/plain") {
            isMayComingFromBrowser = true
        }
    }

    /**
     * The top system inset becomes the coordinator's top margin, and the bottom inset replaces
     * only the pager's bottom padding.
     */
    override fun setInsets() {
        super.setInsets()
        binding.coordinatorLayout.doOnApplyWindowInsets { windowInsets ->
            val coordinatorLayoutParams = binding.coordinatorLayout.layoutParams as ViewGroup.MarginLayoutParams
            coordinatorLayoutParams.topMargin = windowInsets.systemWindowInsetTop
            binding.coordinatorLayout.layoutParams = coordinatorLayoutParams
            binding.viewPager.setPadding(binding.viewPager.paddingLeft, binding.viewPager.paddingTop, binding.viewPager.paddingRight, windowInsets.systemWindowInsetBottom)
        }
    }

    /**
     * Throws at once when the activity is not a Listener, since navigation and touch blocking go
     * through it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Listener)
            listener = context
        else
            throw RuntimeException("$context must implement Listener")
    }

    interface Listener : FragmentInteractionListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            it.apply {
                campaignKey = getString("campaign_key")
                componentId = getString("component_id")
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentImageComponentEditorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The tab layout is measured at its laid-out height before the first frame and then
        // hidden, so showPager can grow it from zero.
        binding.root.doOnPreDraw {
            tabLayoutHeight = binding.tabLayout.measuredHeight
            binding.tabLayout.gone()
        }

        binding.toolbar.apply {
            binding.toolbar.menu.findItem(R.id.done).enable()
            setNavigationOnClickListener { listener?.onNavigationIconClicked() }
            // Done blocks touches and shows the loading overlay until
            // onImageComponentUpdatedObserver reacts. A save is requested only once imageData has
            // been loaded.
            setOnMenuItemClickListener {
                listener?.setFlagNotTouchable()
                binding.semiTransparentLoadingLayout.loadingFrameLayout.visible()
                sharedViewModel.imageData?.let {
                    imageComponentEditorViewModel.setImageData(sharedViewModel.file, it)
                }
                true
            }
        }

        binding.semiTransparentLoadingLayout.loadingFrameLayout.setOnClickListener {
            //to avoid click through
        }

        // Keeps up to three offscreen pages on each side attached instead of recreating them.
        binding.viewPager.offscreenPageLimit = 3

        binding.imageDropAnimationView.setAnimation("lottie_anim_image_editor.json")

        binding.droppedLayoutListener.setOnDragListener(dragListener)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The editor view model is scoped to this fragment. Observers are bound to
        // viewLifecycleOwner, and loading starts only after they are attached.
        imageComponentEditorViewModel = ViewModelProvider(this).get(ImageComponentEditorViewModel::class.java)
        imageComponentEditorViewModel.imageDataLiveData.observe(viewLifecycleOwner, imageDataObserver)
        imageComponentEditorViewModel.onImageComponentUpdatedLiveData.observe(viewLifecycleOwner, onImageComponentUpdatedObserver)
        sharedViewModel.isEditedLiveData.observe(viewLifecycleOwner, isEditedObserver)
        imageComponentEditorViewModel.loadImageData(campaignKey, componentId)
    }

    /**
     * Only Success with non-null data acts. It starts the fade, stores the data for the pages,
     * builds the adapter and attaches tab titles: position 0 gets the image title and every other
     * position the configure title.
     */
    private val imageDataObserver = Observer<DataState<ImageData>> { dataState ->
        when (dataState) {
            is DataState.Success<ImageData> -> {
                if (!isViewPagerShowed) {
                    dataState.data?.let { showPager(); sharedViewModel.imageData = it; binding.viewPager.adapter = ImageComponentPagerAdapter(this, it, this);TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position -> tab.setText(if (position == 0) R.string.template_image_segmentcontrol_title_image else R.string.contacts_bulkImport_configure) }.attach() }
                }
            }
            is DataState.Loading -> {
            }
            is DataState.Error -> {
            }

        }
    }

    /**
     * Touch blocking is lifted for every state. Success posts the returned string and leaves
     * through the navigation callback. Error hides the loading overlay and shows dataState.message
     * as a string resource.
     */
    private val onImageComponentUpdatedObserver = Observer<DataState<String>> { dataState ->
        listener?.removeFlagNotTouchable()
        when (dataState) {
            is DataState.Success -> {
                EventBus.getDefault().post(OnCampaignContentUpdatedEvent(dataState.data!!))
                listener?.onNavigationIconClicked()
            }
            is DataState.Error -> {
                DebugUtil.logD("image component here")
                binding.semiTransparentLoadingLayout.loadingFrameLayout.gone()
                showSnackbar(binding.root, getString(dataState.message!!))
            }
            else -> {}
        }
    }

    /**
     * Fades the empty state out and the pager in. When the fade ends, the tab height animates from
     * 0 to tabLayoutHeight, and the first frame (value 0) makes the hidden tab layout visible
     * again.
     */
    private fun showPager() {
        val fadeThrough = MaterialFadeThrough()
        fadeThrough.addListener(object : CampaignTransitionListener() {
            override fun onTransitionEnd(transition: Transition) {
                var isShown = false
                val anim = ValueAnimator.ofInt(0, tabLayoutHeight).apply {
                    addUpdateListener {
                        binding.tabLayout.layoutParams = binding.tabLayout.layoutParams.apply {
                            height = it.animatedValue as Int
                        }
                        if (animatedValue == 0 && !isShown) {
                            binding.tabLayout.visible()
                            isShown = true
                        }
                    }
                }
                anim.start()
                isViewPagerShowed = true
            }
        })
        TransitionManager.beginDelayedTransition(binding.root, fadeThrough)
        binding.emptyStateView.gone()
        binding.viewPager.visible()
    }

    private val isEditedObserver = Observer<Boolean> { dataState ->
        if (dataState && !isEdited) {
            isEdited = true
            binding.toolbar.menu.findItem(R.id.done).setVisible(true)
        }
    }

    /**
     * Clears the dropped file so it does not stay in the activity-scoped view model after leaving.
     */
    override fun isBackNavigationHandled(): Boolean {
        sharedViewModel.file = null
        return super.isBackNavigationHandled()
    }

    companion object {

        /**
         * Only these image types count as accepted; text/plain is absent, which is why browser
         * drags need their own check.
         */
        private val acceptedFileFormats = arrayOf("image/jpeg", "image/jpg", "image/png", "image/gif")
        /**
         * Packs both keys into the arguments that onCreate reads back.
         */
        fun newInstance(campaignKey: String, componentId: String): ImageComponentEditorFragment {
            val fragment = ImageComponentEditorFragment()
            val args = bundleOf("campaign_key" to campaignKey, "component_id" to componentId)
            fragment.arguments = args
            return fragment
        }
    }
}
