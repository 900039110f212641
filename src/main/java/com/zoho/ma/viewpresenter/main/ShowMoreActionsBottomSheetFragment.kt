/*
 * Shows a bottom sheet of quick actions (scan, add, import from device or file, create campaign),
 * each checking a create privilege before acting. Each card's click goes to a companion handler.
 * The handler either shows a no-permission toast and leaves the sheet open, or dismisses it and
 * then navigates or calls the host's ShowMoreInteractionListener. The dialog draws edge to edge
 * and records the bottom system inset in insetBottom. onStart then registers a one-shot pre-draw
 * listener that reads that value to size the peek height and scroll padding, and on phones it also
 * stretches the main views to full width.
 */
package com.zoho.ma.viewpresenter.main

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.displayfields.util.convertDpToPixel
import com.zoho.ma.NavGraphDirections
import com.zoho.ma.R
import com.zoho.ma.databinding.FragmentShowMoreActionsBottomSheetBinding
import com.zoho.ma.kmp.eventtracking.EventsUtil
import com.zoho.ma.kmp.eventtracking.event.Event
import com.zoho.ma.kmp.eventtracking.event.Group
import com.zoho.ma.ktextensions.addSlideAnimation
import com.zoho.ma.ktextensions.doOnApplyWindowInsets
import com.zoho.ma.ktextensions.isTablet
import com.zoho.ma.ktextensions.showToast
import com.zoho.ma.util.PrivilegeAction
import com.zoho.ma.util.PrivilegeModule
import com.zoho.ma.util.UserPrivilegeManager
import com.zoho.ma.util.ViewUtils
import androidx.core.view.WindowCompat
import com.google.android.material.shape.RoundedCornerTreatment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment

class ShowMoreActionsBottomSheetFragment : BottomSheetDialogFragment() {
    lateinit var binding: FragmentShowMoreActionsBottomSheetBinding
    /**
     * Set in onAttach from the parent fragment first, then the host context; it stays null if
     * neither implements the interface, and then the listener-based actions only dismiss the
     * sheet.
     */
    private var listener: ShowMoreInteractionListener? = null
    /**
     * Bottom system inset in pixels, written by the inset callback set up in onCreateDialog and
     * read by the pre-draw listener; until that callback runs it is -1, and that -1 enters both
     * the peek height and padding sums.
     */
    var insetBottom = -1

    /**
     * Returns true and shows a toast when the user lacks CREATE on the module; callers then return
     * without dismissing, so the sheet stays open.
     */
    private fun hasNoPermission(module: PrivilegeModule): Boolean {
        val canCreate = UserPrivilegeManager.can(action = PrivilegeAction.CREATE, module = module)
        if (!canCreate) {
            showToast(
                R.string.you_do_not_have_permission_please_contact_your_organization_admin,
            )
            return true
        }
        return false
    }

    /**
     * The handlers live in the companion and take this fragment explicitly; tapping the outer
     * parent view or the toolbar's navigation icon only dismisses.
     */
    private fun setListeners() {
        binding.scanContactsConstraintLayout.setOnClickListener { view -> onScanContactsClicked(this, view) }
        binding.addContactsConstraintLayout.setOnClickListener { view -> onAddContactClicked(this, view) }
        binding.importDeviceContactsConstraintLayout.setOnClickListener { view -> onImportDeviceContactsClicked(this, view) }
        binding.importFileContactsConstraintLayout.setOnClickListener { view -> onImportContactClicked(this, view) }
        binding.createCampaignConstraintLayout.setOnClickListener { view -> onCreateCampaignClicked(this, view) }
        binding.toolbar.setNavigationOnClickListener { view -> onToolbarNavigationClicked(this, view) }
        binding.addContactParentView.setOnClickListener { view -> onAddContactParentClicked(this, view) }
    }

    private val preDrawToolbarListener =
        object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // The listener removes itself first so the sizing below runs on one frame only,
                // after the root has a measured height.
                binding.scrollView.viewTreeObserver.removeOnPreDrawListener(this)

                // All work is skipped if the fragment has no dialog or the sheet container view is
                // not found.
                dialog?.let { dialog ->
                    val bottomSheet: View? =
                        dialog.findViewById(
                            R.id.design_bottom_sheet,
                        )
                    if (bottomSheet != null) {
                        bottomSheet.setBackgroundColor(requireContext().getColor(R.color.color_transparent))

                        // padding calculation
                        // space between last offset and scrollview
                        val offset =
                            ViewUtils.dpToPx(60)
                        // 1. BottomSheetBehavior added full height of included view
                        // 2. included view padding exist on system insets
                        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
                        // Peek height is the measured content height plus the bottom inset, e.g. a
                        // 500 px root with a 48 px inset peeks at 548 px, so the whole card shows
                        // above the navigation bar.
                        bottomSheetBehavior.setPeekHeight(binding.root.height + insetBottom)

                        // scroll view padding includes extra space on end
                        binding.scrollView.setPadding(
                            binding.scrollView.paddingLeft,
                            binding.scrollView.paddingTop,
                            binding.scrollView.paddingRight,
                            offset + insetBottom,
                        )
                    }
                }
                return true
            }
        }

    /**
     * Called from onStart; the toolbar padding and corner shape apply at once, while the sheet
     * sizing waits for the pre-draw listener registered here.
     */
    private fun setPaddingAndRadiusForCard() {
        // padding for toolbar
        binding.toolbar.setPadding(
            0,
            binding.toolbar.paddingTop,
            binding.toolbar.paddingRight,
            binding.toolbar.paddingBottom,
        )

        // padding for scrollable card
        binding.scrollView.viewTreeObserver.addOnPreDrawListener(preDrawToolbarListener)

        // rounded top corners for the toolbar card
        val shapeAppearance = binding.toolbarWrapper.shapeAppearanceModel.toBuilder()

        // Both top corners share one 10dp radius and both bottom corners are set to zero, so only
        // the top of the toolbar card is rounded.
        val topLeftCornerSizeX = convertDpToPixel(10f)
        shapeAppearance.setTopLeftCorner(RoundedCornerTreatment())
        shapeAppearance.setTopLeftCornerSize(topLeftCornerSizeX)
        shapeAppearance.setTopRightCorner(RoundedCornerTreatment())
        shapeAppearance.setTopRightCornerSize(topLeftCornerSizeX)
        shapeAppearance.setBottomLeftCornerSize(0F)
        shapeAppearance.setBottomRightCornerSize(0F)

        binding.toolbarWrapper.shapeAppearanceModel = shapeAppearance.build()
    }

    /**
     * Sets the parent view, toolbar card and scroll view to match the parent's width; each params
     * object is assigned back to its view so the change takes effect.
     */
    private fun updateWidthForMobiles() {
        val params: ViewGroup.LayoutParams = binding.addContactParentView.layoutParams
        val paramsToolbar: ViewGroup.LayoutParams = binding.toolbarWrapper.layoutParams
        val paramsScrollView: ViewGroup.LayoutParams = binding.scrollView.layoutParams

        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        paramsToolbar.width = ViewGroup.LayoutParams.MATCH_PARENT
        paramsScrollView.width = ViewGroup.LayoutParams.MATCH_PARENT

        binding.scrollView.layoutParams = paramsScrollView
        binding.toolbarWrapper.layoutParams = paramsToolbar
        binding.addContactParentView.layoutParams = params
    }

    companion object {
        fun newInstance(): ShowMoreActionsBottomSheetFragment = ShowMoreActionsBottomSheetFragment()

        /**
         * Scan, device import and campaign handlers share one pattern: permission check, dismiss,
         * then a listener callback. The campaign handler checks CAMPAIGNS, while the contact
         * actions check SUBSCRIBERS.
         */
        private fun onScanContactsClicked(
            fragment: ShowMoreActionsBottomSheetFragment,
            view: View,
        ) {
            if (fragment.hasNoPermission(PrivilegeModule.SUBSCRIBERS)) {
                return
            } else {
                fragment.dismiss()
                fragment.listener?.onScanContactsDialogCardClicked()
            }
        }

        /**
         * Dismisses, logs the event, then navigates to the add-contacts destination with the slide
         * animation; the import-file handler below does the same with its own event and
         * destination.
         */
        private fun onAddContactClicked(
            fragment: ShowMoreActionsBottomSheetFragment,
            view: View,
        ) {
            if (fragment.hasNoPermission(PrivilegeModule.SUBSCRIBERS)) {
                return
            } else {
                fragment.dismiss()

                EventsUtil.addEvent(Group.CREATE, Event.ADD_CONTACT_CLICKED)

                NavHostFragment.findNavController(fragment)
                    .navigate(
                        NavGraphDirections.addContacts(),
                        NavOptions.Builder().addSlideAnimation(),
                    )
            }
        }

        private fun onAddContactParentClicked(
            fragment: ShowMoreActionsBottomSheetFragment,
            view: View,
        ) {
            fragment.dismiss()
        }

        private fun onToolbarNavigationClicked(
            fragment: ShowMoreActionsBottomSheetFragment,
            view: View,
        ) {
            fragment.dismiss()
        }

        private fun onImportContactClicked(
            fragment: ShowMoreActionsBottomSheetFragment,
            view: View,
        ) {
            if (fragment.hasNoPermission(PrivilegeModule.SUBSCRIBERS)) {
                return
            } else {
                fragment.dismiss()
                EventsUtil.addEvent(Group.CREATE, Event.IMPORT_CONTACT_CLICKED)
                NavHostFragment.findNavController(fragment)
                    .navigate(
                        NavGraphDirections.importContacts(),
                        NavOptions.Builder().addSlideAnimation(),
                    )
            }
        }

        private fun onImportDeviceContactsClicked(
            fragment: ShowMoreActionsBottomSheetFragment,
            view: View,
        ) {
            if (fragment.hasNoPermission(PrivilegeModule.SUBSCRIBERS)) {
                return
            } else {
                fragment.dismiss()
                fragment.listener?.onImportDeviceContactsDialogCardClicked()
            }
        }

        private fun onCreateCampaignClicked(
            fragment: ShowMoreActionsBottomSheetFragment,
            view: View,
        ) {
            if (fragment.hasNoPermission(PrivilegeModule.CAMPAIGNS)) {
                return
            } else {
                fragment.dismiss()
                fragment.listener?.onCreateCampaignCardClicked()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The as? casts yield null rather than throwing when a host does not implement the
        // interface.
        listener = parentFragment as? ShowMoreInteractionListener ?: context as? ShowMoreInteractionListener
    }

    override fun getTheme(): Int = R.style.ScribbleLanguageSelectionBottomSheet

    /**
     * Returns a BottomSheetDialog subclass so window setup can run once it is attached to its
     * window, using the theme from getTheme.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : BottomSheetDialog(requireContext(), theme) {
            override fun onAttachedToWindow() {
                super.onAttachedToWindow()
                // Turning off decor fitting lets the sheet draw behind the system bars; the bottom
                // inset is then handled by hand through insetBottom.
                dialog!!.window?.let { WindowCompat.setDecorFitsSystemWindows(it, false) }
                findViewById<View>(R.id.container)?.apply {
                    fitsSystemWindows = false
                    // Handle bottom window insets
                    doOnApplyWindowInsets { view, windowInsets, initPaddings ->
                        val bottom = windowInsets.systemWindowInsetBottom
                        insetBottom = bottom
                    }
                }
                findViewById<View>(R.id.coordinator)?.apply {
                    fitsSystemWindows = false
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // binding is lateinit, so any use before this line, such as a click handler, would throw.
        binding = FragmentShowMoreActionsBottomSheetBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Tablets keep the layout's own widths; only phones get full-width views.
        if (!isTablet()) {
            updateWidthForMobiles()
        }
        setPaddingAndRadiusForCard()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are attached here because setListeners reads binding, which onCreateView has
        // already set.
        setListeners()
    }

    /**
     * Implemented by the parent fragment or host activity to receive the card actions that this
     * sheet does not handle through navigation.
     */
    interface ShowMoreInteractionListener {
        fun onScanContactsDialogCardClicked()

        fun onImportFileCardDialogClicked()

        fun onAddContactsDialogCardClicked()

        fun onImportDeviceContactsDialogCardClicked()

        fun onCreateCampaignCardClicked()
    }
}
