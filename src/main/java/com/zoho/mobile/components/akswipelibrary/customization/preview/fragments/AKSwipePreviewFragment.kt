/*
 * Drives the swipe-customization preview screen: two mirrored halves, left and right, each with an
 * enable switch, a tappable preview of the selected actions over a placeholder list row, and a
 * reset control. All editable state lives in AKSCustomizerViewModel, taken from the activity in
 * the view args when present (else from the fragment) and seeded from those args once, so a
 * rebuilt view keeps earlier edits. onCreateView sets up the toolbar and then each half through
 * its inner handler. Going back, or tapping a preview area, packs both halves into
 * AKSPreviewDataModel snapshots for the activity's AKSCustomizationInteractionListener, which
 * onAttach sets.
 */
package com.zoho.mobile.components.akswipelibrary.customization.preview.fragments

import android.animation.AnimatorSet
import android.content.Context
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.forEach
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.zoho.mobile.aklist.model.AKLCornerRadius
import com.zoho.mobile.aklist.util.DrawableBuilder
import com.zoho.mobile.components.akswipelibrary.R
import com.zoho.mobile.components.akswipelibrary.accessibility.AccessibilityHelper
import com.zoho.mobile.components.akswipelibrary.customization.AKSCustomizationInteractionListener
import com.zoho.mobile.components.akswipelibrary.customization.AKSOnBackPressedListener
import com.zoho.mobile.components.akswipelibrary.customization.preview.config.AKSPreviewConfig
import com.zoho.mobile.components.akswipelibrary.customization.preview.datamodel.AKSPreviewDataModel
import com.zoho.mobile.components.akswipelibrary.customization.util.ResetAnimationUtil
import com.zoho.mobile.components.akswipelibrary.customization.util.getSlotColor
import com.zoho.mobile.components.akswipelibrary.customization.viewmodel.AKSCustomizerViewModel
import com.zoho.mobile.components.akswipelibrary.databinding.FragmentAKSwipePreviewBinding
import com.zoho.mobile.components.akswipelibrary.swipe.ui.AKSwipeActionView
import com.zoho.mobile.components.akswipelibrary.swipe.ui.model.InvokedFrom
import com.zoho.mobile.components.akswipelibrary.tracking.AKSwipeEvent
import com.zoho.mobile.components.akswipelibrary.tracking.AKSwipeTracker
import com.zoho.mobile.components.akswipelibrary.util.AKSColorUtil
import com.zoho.mobile.components.akswipelibrary.util.AKSViewUtils
import com.zoho.mobile.components.akswipelibrary.util.AKStoAKLConverterUtil.getAKLColor
import com.zoho.mobile.components.akswipelibrary.util.Parent
import com.zoho.mobile.components.akswipelibrary.util.convertDpToPixel
import com.zoho.mobile.components.akswipelibrary.util.setAKSText
import com.zoho.mobile.components.akswipelibrary.util.setAKSTextProperties
import com.zoho.mobile.components.akswipelibrary.util.setSCIcon
import com.zoho.mobile.components.akswipelibrary.viewargs.BaseViewArgsFragment
import java.util.ArrayList

/**
 * Gets its arguments as AKSwipePreviewViewArgs through onInitViewArgs. It also implements
 * AKSOnBackPressedListener, so a host that forwards the system back press gets the same
 * snapshot-and-notify path as the toolbar back icon.
 */
internal class AKSwipePreviewFragment :
    BaseViewArgsFragment<AKSwipePreviewViewArgs>(), AKSOnBackPressedListener {

    /**
     * Shared state for both inner handlers. It is lateinit and first assigned in onCreateView, so
     * reading it before the view exists throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: AKSCustomizerViewModel
    /**
     * Stays null until onInitViewArgs gets non-null args. While it is null, the config falls back
     * to defaults, the ViewModel is scoped to this fragment, and initViewModel copies nothing.
     */
    private var previewViewArgs: AKSwipePreviewViewArgs? = null
    /**
     * Assigned at the start of onCreateView, before the toolbar and handler setup that read every
     * part of it.
     */
    private lateinit var previewConfig: AKSPreviewConfig
    /**
     * Set in onAttach from the host activity; every navigation and back callback goes through it.
     */
    private lateinit var aksCustomizationInteractionListener: AKSCustomizationInteractionListener
    /**
     * Kept so that showAlertDialog can refuse to open a second dialog while this one is still
     * showing.
     */
    private var alertDialog: AlertDialog? = null
    private var _binding: FragmentAKSwipePreviewBinding? = null
    /**
     * Non-null view of _binding; it throws a NullPointerException if used while _binding is null,
     * for example before onCreateView.
     */
    private val binding get() = _binding!!
    /**
     * Created with the fragment, but the handlers touch binding only from their setup calls made
     * inside onCreateView.
     */
    private val leftLayoutHandler = LeftPreviewLayoutHandler()
    private val rightLayoutHandler = RightPreviewLayoutHandler()
    /**
     * Reset taps on both halves check isRunning on this set and do nothing while it runs.
     */
    var animatorSet = AnimatorSet()
    /**
     * Optional event sink, set in onAttach only when the activity implements AKSwipeTracker; every
     * tracking call uses ?. so events are dropped when it is null.
     */
    var tracker: AKSwipeTracker? = null

    companion object {

        /**
         * Checks the activity carried in the view args before the fragment exists, and fails with
         * IllegalArgumentException from require when it lacks the listener interface; onAttach
         * repeats the check against the activity the fragment actually attaches to.
         */
        fun getNewInstance(akSwipePreviewViewArgs: AKSwipePreviewViewArgs): AKSwipePreviewFragment {
            require(akSwipePreviewViewArgs.activity is AKSCustomizationInteractionListener) {
                "The activity must implement the AKSCustomizerInteractionListener interface to use this fragment."
            }
            return AKSwipePreviewFragment().apply {
                onCreateNewInstance(akSwipePreviewViewArgs)
            }
        }
    }

    /**
     * Null args are ignored, so args already stored are not replaced by null.
     */
    override fun onInitViewArgs(viewArgs: AKSwipePreviewViewArgs?) {
        if (viewArgs != null) {
            previewViewArgs = viewArgs
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToParent false because the fragment machinery adds the returned root
        // to the container itself.
        _binding = FragmentAKSwipePreviewBinding.inflate(inflater, container, false)
        // The screen shows its own toolbar from the binding, so the host's action bar is hidden:
        // the support action bar for AppCompatActivity, the platform one otherwise.
        if (activity is AppCompatActivity) {
            (activity as AppCompatActivity).supportActionBar?.hide()
        } else {
            activity?.actionBar?.hide()
        }
        previewConfig =
            previewViewArgs?.previewConfig ?: AKSPreviewConfig()
        // With args, the ViewModel belongs to the host activity's store, so anything in that
        // activity asking for AKSCustomizerViewModel gets this same instance; without args it is
        // private to this fragment.
        val owner = (previewViewArgs?.activity ?: this) as ViewModelStoreOwner
        viewModel = ViewModelProvider(owner)[AKSCustomizerViewModel::class.java]
        // Seeding runs only while the flag is false. A view rebuilt later reads the user's edits
        // from the ViewModel instead of resetting them to the view-args values.
        if (!viewModel.isPreviewFragmentInitialised) {
            initViewModel()
        }
        // Runs after seeding because the toolbar and both handlers read the ViewModel and
        // previewConfig directly.
        setUpToolBar()
        leftLayoutHandler.setUpLeftPreviewLayout()
        rightLayoutHandler.setUpRightPreviewLayout()
        binding.root.setBackgroundColor(
            AKSColorUtil.getColorForTheme(
                requireContext(),
                previewConfig.backGroundColor
            )
        )
        return binding.root
    }

    /**
     * Copies the preview data models of both swipe sides from the view args into the ViewModel
     * and marks the ViewModel as initialised.
     */
    private fun initViewModel() {
        // Each list of selected actions is wrapped in a new ArrayList, so replacing or adding
        // entries in the ViewModel does not change the list held by the view args. The defaults
        // and slot colors are stored as the same references.
        viewModel.apply {
            previewViewArgs?.let {
                selectedLeftSwipeActions = ArrayList(it.leftPreviewDataModel.selectedActions)
                isLeftCustomizerEnabled = it.leftPreviewDataModel.isEnabled
                resetSelectedLeftActions = it.leftPreviewDataModel.defaultSelectedActions
                leftSlotBackgroundColors = it.leftPreviewDataModel.slotBackgroundColors
                selectedRightSwipeActions = ArrayList(it.rightPreviewDataModel.selectedActions)
                isRightCustomizerEnabled = it.rightPreviewDataModel.isEnabled
                resetSelectedRightActions = it.rightPreviewDataModel.defaultSelectedActions
                rightSlotBackgroundColors = it.rightPreviewDataModel.slotBackgroundColors
                // The flag is set inside let, so with null view args it stays false and the next
                // onCreateView tries seeding again.
                isPreviewFragmentInitialised = true
            }
        }
    }

    /**
     * Sets accessibility text first, then colors, icon and title, and finally routes the back icon
     * to the same onBackClicked used by the system back press.
     */
    private fun setUpToolBar() {
        AccessibilityHelper.setContentDescription(
            binding.aksPreviewToolbar.aksPreviewToolbarBack,
            getString(R.string.aks_vo_preview_fragment_toolbar_back_button_description)
        )
        AccessibilityHelper.setActionDescription(
            binding.aksPreviewToolbar.aksPreviewToolbarBack,
            getString(R.string.aks_vo_preview_fragment_tool_bar_back_button_action_description)
        )
        AccessibilityHelper.setContentDescription(
            binding.aksPreviewToolbar.aksPreviewToolbarTitleText,
            getString(R.string.aks_vo_toolbar_title_description, previewConfig.toolBarConfig.titleText.text)
        )

        binding.aksPreviewToolbar.root.setBackgroundColor(
            AKSColorUtil.getColorForTheme(
                requireContext(),
                previewConfig.toolBarConfig.backgroundColor
            )
        )
        binding.aksPreviewToolbar.aksPreviewToolbarBack.setSCIcon(previewConfig.toolBarConfig.backIcon)
        binding.aksPreviewToolbar.aksPreviewToolbarTitleText.setAKSText(previewConfig.toolBarConfig.titleText)
        binding.aksPreviewToolbar.aksPreviewToolbarBack.setOnClickListener {
            onBackClicked()
        }
    }

    /**
     * Throws IllegalArgumentException when the activity does not implement
     * AKSCustomizationInteractionListener, so every later listener call can assume it is set. The
     * tracker is taken from the activity only when it implements AKSwipeTracker.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (activity is AKSCustomizationInteractionListener) {
            aksCustomizationInteractionListener =
                activity as AKSCustomizationInteractionListener
        } else {
            throw IllegalArgumentException("The activity must implement the AKSCustomizerInteractionListener interface to use this fragment.")
        }
        if (activity is AKSwipeTracker) {
            tracker = activity as AKSwipeTracker
        }
    }

    /**
     * Returns true to report the press as consumed; the listener decides where navigation goes
     * next.
     */
    override fun onBackPressed(): Boolean {
        onBackClicked()
        return true
    }

    /**
     * Builds left and right snapshots from the ViewModel, clears the ViewModel, and only then
     * calls the listener, so the snapshots hold the values from before the clear.
     */
    private fun onBackClicked() {
        val leftPreviewDataModel = AKSPreviewDataModel(
            viewModel.selectedLeftSwipeActions,
            viewModel.isLeftCustomizerEnabled,
            viewModel.resetSelectedLeftActions,
            viewModel.leftSlotBackgroundColors
        )
        val rightPreviewDataModel = AKSPreviewDataModel(
            viewModel.selectedRightSwipeActions,
            viewModel.isRightCustomizerEnabled,
            viewModel.resetSelectedRightActions,
            viewModel.rightSlotBackgroundColors
        )
        viewModel.clear()
        aksCustomizationInteractionListener.onPreviewScreenBackClicked(
            leftPreviewDataModel,
            rightPreviewDataModel
        )
    }

    /**
     * Does nothing when the fragment has no context or a dialog is already showing, so repeated
     * taps open at most one dialog. While it is open, isPreviewAlertVisible is true; either button
     * sets it back to false.
     */
    private fun showAlertDialog(
        title: String,
        onPositiveButtonClicked: () -> Unit,
        viewForAccessibility: View,
        resetAccessibilityText: String,
        cancelAccessibilityText: String
    ) {
        if (context != null && alertDialog?.isShowing != true) {
            alertDialog = AKSViewUtils.getAlertDialogBuilder(
                requireContext(),
                title,
                resources.getString(R.string.aks_reset_alert_message),
                resources.getString(R.string.aks_button_reset),
                resources.getString(R.string.aks_button_cancel),
                { dialog, _ ->
                    dialog.dismiss()
                    // The reset callback runs after the dialog is dismissed and before the flag is
                    // cleared and the result is announced.
                    onPositiveButtonClicked.invoke()
                    viewModel.isPreviewAlertVisible = false
                    AccessibilityHelper.announceForAccessibility(
                        viewForAccessibility,
                        resetAccessibilityText
                    )
                }, { dialog, _ ->
                    dialog.dismiss()
                    viewModel.isPreviewAlertVisible = false
                    // Cancel changes no state; it only closes the dialog, clears the flag and
                    // announces the cancel text on the given view.
                    AccessibilityHelper.announceForAccessibility(viewForAccessibility, cancelAccessibilityText)
                },
                false
            ).create()
            // Shown before the flag is set; both writes happen on the main thread, so a button
            // callback cannot run between them.
            alertDialog?.show()
            viewModel.isPreviewAlertVisible = true
        }
    }

    /**
     * Sets up and updates the left half only, reading and writing the ViewModel's left fields;
     * RightPreviewLayoutHandler does the same for the right half.
     */
    inner class LeftPreviewLayoutHandler {

        /**
         * The enable-area work inside setUpLeftEnableArea is posted, so it runs after the preview
         * area below has built the action views whose marquee it switches.
         */
        fun setUpLeftPreviewLayout() {
            setUpLeftEnableArea()
            setUpLeftPreviewArea()
            setUpLeftResetArea()
            AccessibilityHelper.setContentDescription(
                binding.aksPreviewFragmentLeftLayout.aksPreviewLeftDisabledView,
                getString(R.string.aks_vo_left_swipe_disabled_description)
            )
        }

        /**
         * The heading text is set at once; the switch state and its listener are applied in two
         * posted blocks that run in posting order.
         */
        private fun setUpLeftEnableArea() {
            binding.aksPreviewFragmentLeftLayout.aksPreviewLeftEnableArea.aksPreviewEnableText.setAKSText(
                previewConfig.enableAreaConfig.leftHeadingText
            )
            // The switch is checked only when the side is enabled and has at least one action. For
            // example, enabled with an empty list leaves it unchecked and calls
            // setLeftPageDisabled, which also writes isLeftCustomizerEnabled = false.
            binding.aksPreviewFragmentLeftLayout.root.post {
                binding.aksPreviewFragmentLeftLayout.aksPreviewLeftEnableArea.aksPreviewEnableSwitch.isChecked =
                    viewModel.isLeftCustomizerEnabled && viewModel.selectedLeftSwipeActions.isNotEmpty()
                if (binding.aksPreviewFragmentLeftLayout.aksPreviewLeftEnableArea.aksPreviewEnableSwitch.isChecked) {
                    setLeftPageEnabled()
                } else {
                    setLeftPageDisabled()
                }
            }
            // isChecked is assigned again before the listener is attached, so this assignment
            // triggers no tracking, navigation or announcement; the listener reacts only to later
            // changes.
            binding.aksPreviewFragmentLeftLayout.root.post {
                binding.aksPreviewFragmentLeftLayout.aksPreviewLeftEnableArea.aksPreviewEnableSwitch.isChecked =
                    viewModel.isLeftCustomizerEnabled && viewModel.selectedLeftSwipeActions.isNotEmpty()
                // On each toggle: haptic click, a tracking event, the enabled or disabled look
                // with its ViewModel flag, a possible jump to the customizer, and a spoken
                // heading.
                binding.aksPreviewFragmentLeftLayout.aksPreviewLeftEnableArea.aksPreviewEnableSwitch.setOnCheckedChangeListener { _, isChecked ->
                    binding.aksPreviewFragmentLeftLayout.aksPreviewLeftEnableArea.aksPreviewEnableSwitch.performHapticFeedback(
                        HapticFeedbackConstants.CONTEXT_CLICK
                    )
                    if (isChecked) {
                        tracker?.onAKSwipeEventTracked(AKSwipeEvent.LeftSwipeEnabledInPreviewScreen())
                        setLeftPageEnabled()
                    } else {
                        tracker?.onAKSwipeEventTracked(AKSwipeEvent.LeftSwipeDisabledInPreviewScreen())
                        setLeftPageDisabled()
                    }
                    // Enabling a side with no actions opens its customizer straight away
                    if (isChecked && viewModel.selectedLeftSwipeActions.isEmpty()) {
                        // By this point setLeftPageEnabled has already set
                        // isLeftCustomizerEnabled, so the snapshots sent to the listener show the
                        // left side as enabled.
                        invokeNavigateToLeftCustomizeFragment()
                    }
                    // Announces the left heading text from the enable-area config on the switch.
                    AccessibilityHelper.announceForAccessibility(
                        binding.aksPreviewFragmentLeftLayout.aksPreviewLeftEnableArea.aksPreviewEnableSwitch,
                        previewConfig.enableAreaConfig.leftHeadingText.text
                    )
                }
            }
        }

        /**
         * A tap anywhere on the preview card opens the left customizer. The card's corner radius
         * is the configured dp value converted to pixels, and the content is then built as
         * placeholder, action views and summary text, in that order.
         */
        private fun setUpLeftPreviewArea() {
            binding.aksPreviewFragmentLeftLayout.aksPreviewLeftPreviewArea.root.setOnClickListener {
                invokeNavigateToLeftCustomizeFragment()
            }
            binding.aksPreviewFragmentLeftLayout.aksPreviewLeftPreviewArea.root.radius =
                previewConfig.previewPlaceHolderConfig.cornerRadiusInDp.convertDpToPixel()
            setUpLeftPreviewPlaceHolder()
            setUpLeftPreviewItems()
            setLeftPreviewAreaActionsText()
        }

        /**
         * Full opacity, overlay hidden, ViewModel flag set to true, and marquee turned on for each
         * child that is an AKSwipeActionView; other children are skipped by the safe cast.
         */
        private fun setLeftPageEnabled() {
            binding.aksPreviewFragmentLeftLayout.aksPreviewLeftPreviewArea.root.alpha = 1F
            binding.aksPreviewFragmentLeftLayout.aksPreviewLeftResetText.alpha = 1F
            binding.aksPreviewFragmentLeftLayout.aksPreviewLeftDisabledView.visibility = View.GONE
            binding.aksPreviewFragmentLeftLayout.aksPreviewLeftDisabledView.setOnClickListener { }
            viewModel.isLeftCustomizerEnabled = true
            binding.aksPreviewFragmentLeftLayout.aksPreviewLeftPreviewArea.aksPreviewLeftPreview.aksLeftPreviewItemsLayout.forEach {
                (it as? AKSwipeActionView)?.enableMarqueEffect()
            }
        }

        /**
         * Dims the preview card and reset text to 0.4 opacity, shows the overlay, stores false in
         * the ViewModel, and stops marquee on every action view.
         */
        private fun setLeftPageDisabled() {
            binding.aksPreviewFragmentLeftLayout.aksPreviewLeftPreviewArea.root.alpha = 0.4F
            binding.aksPreviewFragmentLeftLayout.aksPreviewLeftResetText.alpha = 0.4F
            binding.aksPreviewFragmentLeftLayout.aksPreviewLeftDisabledView.visibility =
                View.VISIBLE
            // The overlay swallows clicks so the disabled preview area can't be used
            binding.aksPreviewFragmentLeftLayout.aksPreviewLeftDisabledView.setOnClickListener { }
            viewModel.isLeftCustomizerEnabled = false
            binding.aksPreviewFragmentLeftLayout.aksPreviewLeftPreviewArea.aksPreviewLeftPreview.aksLeftPreviewItemsLayout.forEach {
                (it as? AKSwipeActionView)?.disableMarqueEffect()
            }
        }

        /**
         * Builds three rounded backgrounds: the row uses the configured radius and background
         * color, while the three text lines (radius 4) and the profile shape (radius 40) use the
         * content color.
         */
        private fun setUpLeftPreviewPlaceHolder() {
            val backgroundDrawable = DrawableBuilder.getRectangularRoundedCornerBackground(
                requireContext(),
                AKLCornerRadius(previewConfig.previewPlaceHolderConfig.cornerRadiusInDp),
                previewConfig.previewPlaceHolderConfig.backGroundColor.getAKLColor()
            )
            val largeBackgroundDrawable = DrawableBuilder.getRectangularRoundedCornerBackground(
                requireContext(),
                AKLCornerRadius(4F),
                previewConfig.previewPlaceHolderConfig.contentColor.getAKLColor()
            )
            val ovalBackgroundDrawable = DrawableBuilder.getRectangularRoundedCornerBackground(
                requireContext(),
                AKLCornerRadius(40F),
                previewConfig.previewPlaceHolderConfig.contentColor.getAKLColor()
            )

            with(binding.aksPreviewFragmentLeftLayout.aksPreviewLeftPreviewArea) {
                // Match the placeholder's width to the preview area once it is laid out
                root.post {
                    val leftPlaceholderView =
                        binding.aksPreviewFragmentLeftLayout.aksPreviewLeftPreviewArea.aksPreviewLeftPreview.aksLeftPlaceHolderView.root
                    // Assigning layoutParams again, instead of only changing its width, makes the
                    // view request a new layout with the card's measured width.
                    leftPlaceholderView.layoutParams =
                        leftPlaceholderView.layoutParams.apply {
                            width =
                                binding.aksPreviewFragmentLeftLayout.aksPreviewLeftPreviewArea.root.width
                        }
                }
                // One drawable instance is set on all three line views.
                with(aksPreviewLeftPreview.aksLeftPlaceHolderView) {
                    aksPlaceHolderRoot.background = backgroundDrawable
                    aksPlaceholderLine1.background = largeBackgroundDrawable
                    aksPlaceholderLine2.background = largeBackgroundDrawable
                    aksPlaceholderLine3.background = largeBackgroundDrawable
                    aksPlaceholderProfile.background = ovalBackgroundDrawable
                }
            }
        }

        /**
         * Joins the action texts with ", " and no trailing separator; for example ["Archive",
         * "Delete"] gives "Archive, Delete", which is then formatted into the left preview
         * description.
         */
        private fun setLeftPreviewAreaActionsText() {
            val builder = StringBuilder()
            for (i in viewModel.selectedLeftSwipeActions.indices) {
                builder.append(viewModel.selectedLeftSwipeActions[i].actionText.text)
                if (i != viewModel.selectedLeftSwipeActions.size - 1) {
                    builder.append(", ")
                }
            }
            // With no actions, the visible text becomes the select-actions prompt and the card
            // gets the no-items description instead of a list.
            if (viewModel.selectedLeftSwipeActions.isEmpty()) {
                builder.setLength(0)
                builder.append(resources.getString(R.string.aks_preview_select_actions_text))
                AccessibilityHelper.setContentDescription(
                    binding.aksPreviewFragmentLeftLayout.aksPreviewLeftPreviewArea.root,
                    getString(R.string.aks_vo_preview_fragment_preview_area_description_for_no_items)
                )
            } else {
                AccessibilityHelper.setContentDescription(
                    binding.aksPreviewFragmentLeftLayout.aksPreviewLeftPreviewArea.root,
                    getString(R.string.aks_vo_left_preview_area_description, builder)
                )
            }
            // The text style from the config is applied before the text is set.
            binding.aksPreviewFragmentLeftLayout.aksPreviewLeftPreviewArea.aksPreviewLeftSelectedItemsLayout.aksPreviewSelectedItemsText.setAKSTextProperties(
                previewConfig.selectedActionsTextProperties
            )
            binding.aksPreviewFragmentLeftLayout.aksPreviewLeftPreviewArea.aksPreviewLeftSelectedItemsLayout.aksPreviewSelectedItemsText.text =
                builder.toString()
            // The disabled overlay is excluded from accessibility clicks, and the card gets an
            // action description for its tap.
            AccessibilityHelper.disableAccessibilityClick(binding.aksPreviewFragmentLeftLayout.aksPreviewLeftDisabledView)
            AccessibilityHelper.setActionDescription(
                binding.aksPreviewFragmentLeftLayout.aksPreviewLeftPreviewArea.root,
                getString(R.string.aks_vo_preview_fragment_preview_area_action_description)
            )
        }

        /**
         * Both rows are emptied first, so calling this again, as the reset does, rebuilds them
         * without duplicates. For each action, a visible view with no color goes in the front row,
         * and a copy tinted with slot index+1 goes in the background row with its children hidden.
         * The first action uses slot 1, the third uses slot 3.
         */
        private fun setUpLeftPreviewItems() {
            with(binding.aksPreviewFragmentLeftLayout.aksPreviewLeftPreviewArea.aksPreviewLeftPreview) {
                aksLeftPreviewItemsLayout.removeAllViews()
                aksLeftPreviewItemsLayoutBgClone.removeAllViews()
                viewModel.selectedLeftSwipeActions.forEachIndexed { index, it ->
                    val view = AKSwipeActionView(
                        requireContext(),
                        it,
                        null,
                        Parent.FLEXBOX_LAYOUT
                    )
                    aksLeftPreviewItemsLayout.addView(view)
                    // Background-only copy of the action, tinted with its slot color
                    val viewPlaceholder = AKSwipeActionView(
                        requireContext(),
                        it.copy(),
                        viewModel.leftSlotBackgroundColors.getSlotColor(index + 1),
                        Parent.FLEXBOX_LAYOUT
                    )
                    viewPlaceholder.hideAllChildren()
                    aksLeftPreviewItemsLayoutBgClone.addView(viewPlaceholder)
                }
            }
            // Runs after the rows are rebuilt because the merge color depends on the new number of
            // actions.
            updateLeftPlaceHolderMergeColor()
        }

        /**
         * Clearing layoutTransition on both rows stops their automatic add and remove animations.
         * animateResetLeftPreview passes this as its first callback.
         */
        fun disableDefaultAnimationForLeftPreview() {
            binding.aksPreviewFragmentLeftLayout.aksPreviewLeftPreviewArea.aksPreviewLeftPreview.aksLeftPreviewItemsLayout.layoutTransition =
                null

            binding.aksPreviewFragmentLeftLayout.aksPreviewLeftPreviewArea.aksPreviewLeftPreview.aksLeftPreviewItemsLayoutBgClone.layoutTransition =
                null
        }

        /**
         * Uses the slot number equal to the action count, which is the slot of the last action;
         * with 3 actions this is slot 3, the same tint as the background copy at index 2. If
         * getSlotColor gives null, the dummy view keeps its current background.
         */
        fun updateLeftPlaceHolderMergeColor() {
            val color =
                viewModel.leftSlotBackgroundColors.getSlotColor(viewModel.selectedLeftSwipeActions.size)
                    ?.let {
                        AKSColorUtil.getColorForTheme(
                            requireContext(),
                            it
                        )
                    }
            color?.let {
                binding.aksPreviewFragmentLeftLayout.aksPreviewLeftPreviewArea.aksPreviewLeftPreview.aksLeftPlaceHolderView.aksPlaceHolderDummyView.setBackgroundColor(
                    it
                )
            }
        }

        /**
         * Sets up the reset label's accessibility text, visible text and background, then its tap,
         * which asks for confirmation before anything changes.
         */
        private fun setUpLeftResetArea() {
            AccessibilityHelper.setContentDescription(
                binding.aksPreviewFragmentLeftLayout.aksPreviewLeftResetText,
                getString(
                    R.string.aks_vo_left_reset_description,
                    previewConfig.resetAreaConfig.text.text
                )
            )
            AccessibilityHelper.setActionDescription(
                binding.aksPreviewFragmentLeftLayout.aksPreviewLeftResetText,
                getString(R.string.aks_vo_reset_action_description)
            )
            binding.aksPreviewFragmentLeftLayout.aksPreviewLeftResetText.setAKSText(
                previewConfig.resetAreaConfig.text
            )
            binding.aksPreviewFragmentLeftLayout.aksPreviewLeftResetText.setBackgroundColor(
                AKSColorUtil.getColorForTheme(
                    requireContext(),
                    previewConfig.resetAreaConfig.backGroundColor
                )
            )
            binding.aksPreviewFragmentLeftLayout.aksPreviewLeftResetText.setOnClickListener {
                // Taps are ignored while animatorSet is running; showAlertDialog also refuses a
                // second dialog.
                if (!animatorSet.isRunning) {
                    showAlertDialog(
                        resources.getString(R.string.aks_left_reset_alert_title_preview_screen),
                        {
                            animateResetLeftPreview()
                        },
                        binding.aksPreviewFragmentLeftLayout.aksPreviewLeftResetText,
                        getString(R.string.aks_vo_left_reset_alert_on_action_done),
                        getString(R.string.aks_vo_left_reset_alert_on_action_cancel)
                    )
                }
            }
        }

        /**
         * Passes the placeholder root, its dummy view and the front action row to
         * ResetAnimationUtil.animateRemove, together with LeftResetSumInts as given and three
         * callbacks.
         */
        fun animateResetLeftPreview() {
            ResetAnimationUtil.animateRemove(
                binding.aksPreviewFragmentLeftLayout.aksPreviewLeftPreviewArea.aksPreviewLeftPreview.aksLeftPlaceHolderView.root,
                binding.aksPreviewFragmentLeftLayout.aksPreviewLeftPreviewArea.aksPreviewLeftPreview.aksLeftPlaceHolderView.aksPlaceHolderDummyView,
                binding.aksPreviewFragmentLeftLayout.aksPreviewLeftPreviewArea.aksPreviewLeftPreview.aksLeftPreviewItemsLayout,
                {
                    // Turns off the rows' own layout animations.
                    disableDefaultAnimationForLeftPreview()
                },
                {
                    // Wraps the defaults in a new ArrayList, so later edits to the selection do
                    // not change the stored default list.
                    viewModel.selectedLeftSwipeActions =
                        ArrayList(
                            viewModel.resetSelectedLeftActions
                        )
                    viewModel.isLeftCustomizerEnabled = true
                },
                LeftResetSumInts,
                {
                    // Rebuilds the rows, the summary text and the enabled look from the restored
                    // ViewModel values.
                    setUpLeftPreviewItems()
                    setLeftPreviewAreaActionsText()
                    setLeftPageEnabled()
                }
            )
        }

        /**
         * Sends both halves, not only the left one, so the listener gets the whole current state;
         * InvokedFrom.LEFT_SWIPE_LAYOUT tells it which side was tapped.
         */
        private fun invokeNavigateToLeftCustomizeFragment() {
            val leftPreviewDataModel = AKSPreviewDataModel(
                viewModel.selectedLeftSwipeActions,
                viewModel.isLeftCustomizerEnabled,
                viewModel.resetSelectedLeftActions,
                viewModel.leftSlotBackgroundColors
            )
            val rightPreviewDataModel = AKSPreviewDataModel(
                viewModel.selectedRightSwipeActions,
                viewModel.isRightCustomizerEnabled,
                viewModel.resetSelectedRightActions,
                viewModel.rightSlotBackgroundColors
            )
            aksCustomizationInteractionListener.onPreviewScreenPlaceholderClicked(
                leftPreviewDataModel,
                rightPreviewDataModel,
                InvokedFrom.LEFT_SWIPE_LAYOUT
            )
        }
    }

    /**
     * Right-side counterpart of LeftPreviewLayoutHandler, working on the right bindings and the
     * ViewModel's right fields.
     */
    inner class RightPreviewLayoutHandler {

        /**
         * Same snapshot pair as the left version, tagged with InvokedFrom.RIGHT_SWIPE_LAYOUT.
         */
        private fun invokeNavigateToRightCustomizeFragment() {
            val leftPreviewDataModel = AKSPreviewDataModel(
                viewModel.selectedLeftSwipeActions,
                viewModel.isLeftCustomizerEnabled,
                viewModel.resetSelectedLeftActions,
                viewModel.leftSlotBackgroundColors
            )
            val rightPreviewDataModel = AKSPreviewDataModel(
                viewModel.selectedRightSwipeActions,
                viewModel.isRightCustomizerEnabled,
                viewModel.resetSelectedRightActions,
                viewModel.rightSlotBackgroundColors
            )

            aksCustomizationInteractionListener.onPreviewScreenPlaceholderClicked(
                leftPreviewDataModel,
                rightPreviewDataModel,
                InvokedFrom.RIGHT_SWIPE_LAYOUT
            )
        }

        /**
         * A tap on the card opens the right customizer; the radius, placeholder, items and summary
         * follow the same order as on the left.
         */
        private fun setUpRightPreviewArea() {
            binding.aksPreviewFragmentRightLayout.aksPreviewRightPreviewArea.root.setOnClickListener {
                invokeNavigateToRightCustomizeFragment()
            }
            binding.aksPreviewFragmentRightLayout.aksPreviewRightPreviewArea.root.radius =
                previewConfig.previewPlaceHolderConfig.cornerRadiusInDp.convertDpToPixel()
            setUpRightPreviewPlaceHolder()
            setUpRightPreviewItems()
            setRightPreviewAreaActionsText()
        }

        /**
         * Rebuilds the front row and the hidden-content background row from scratch; action index
         * i is tinted with right slot i+1.
         */
        private fun setUpRightPreviewItems() {
            with(binding.aksPreviewFragmentRightLayout.aksPreviewRightPreviewArea.aksPreviewRightPreview) {
                aksRightPreviewItemsLayout.removeAllViews()
                aksRightPreviewItemsLayoutBgClone.removeAllViews()
                viewModel.selectedRightSwipeActions.forEachIndexed { index, it ->
                    val view = AKSwipeActionView(
                        requireContext(),
                        it,
                        null,
                        Parent.FLEXBOX_LAYOUT
                    )
                    aksRightPreviewItemsLayout.addView(view)
                    // Background-only copy of the action, tinted with its slot color
                    val viewPlaceholder = AKSwipeActionView(
                        requireContext(),
                        it.copy(),
                        viewModel.rightSlotBackgroundColors.getSlotColor(index + 1),
                        Parent.FLEXBOX_LAYOUT
                    )
                    viewPlaceholder.hideAllChildren()
                    aksRightPreviewItemsLayoutBgClone.addView(viewPlaceholder)
                }
            }
            // Runs after the rows are rebuilt so the merge color uses the new action count.
            updateRightPlaceHolderMergeColor()
        }

        /**
         * Turns off automatic add and remove animations on both right rows; used as the first
         * reset callback.
         */
        fun disableDefaultAnimationForRightPreview() {
            binding.aksPreviewFragmentRightLayout.aksPreviewRightPreviewArea.aksPreviewRightPreview.aksRightPreviewItemsLayout.layoutTransition =
                null
            binding.aksPreviewFragmentRightLayout.aksPreviewRightPreviewArea.aksPreviewRightPreview.aksRightPreviewItemsLayoutBgClone.layoutTransition =
                null
        }

        /**
         * Slot number equals the right action count, so it matches the last action's tint; a null
         * slot color leaves the dummy view unchanged.
         */
        fun updateRightPlaceHolderMergeColor() {
            val color =
                viewModel.rightSlotBackgroundColors.getSlotColor(viewModel.selectedRightSwipeActions.size)
                    ?.let {
                        AKSColorUtil.getColorForTheme(
                            requireContext(),
                            it
                        )
                    }
            color?.let {
                binding.aksPreviewFragmentRightLayout.aksPreviewRightPreviewArea.aksPreviewRightPreview.aksRightPlaceHolderView.aksPlaceHolderDummyView.setBackgroundColor(
                    it
                )
            }
        }

        /**
         * Restores full opacity, hides the overlay, stores true in the ViewModel and starts
         * marquee on each action view.
         */
        private fun setRightPageEnabled() {
            binding.aksPreviewFragmentRightLayout.aksPreviewRightPreviewArea.root.alpha = 1F
            binding.aksPreviewFragmentRightLayout.aksPreviewRightResetText.alpha = 1F
            binding.aksPreviewFragmentRightLayout.aksPreviewRightDisabledView.visibility = View.GONE
            binding.aksPreviewFragmentRightLayout.aksPreviewRightDisabledView.setOnClickListener { }
            viewModel.isRightCustomizerEnabled = true
            binding.aksPreviewFragmentRightLayout.aksPreviewRightPreviewArea.aksPreviewRightPreview.aksRightPreviewItemsLayout.forEach {
                (it as? AKSwipeActionView)?.enableMarqueEffect()
            }
        }

        /**
         * Dims to 0.4, shows the overlay, stores false in the ViewModel and stops marquee on each
         * action view.
         */
        private fun setRightPageDisabled() {
            binding.aksPreviewFragmentRightLayout.aksPreviewRightPreviewArea.root.alpha = 0.4F
            binding.aksPreviewFragmentRightLayout.aksPreviewRightResetText.alpha = 0.4F
            binding.aksPreviewFragmentRightLayout.aksPreviewRightDisabledView.visibility =
                View.VISIBLE
            // The overlay swallows clicks so the disabled preview area can't be used
            binding.aksPreviewFragmentRightLayout.aksPreviewRightDisabledView.setOnClickListener { }
            viewModel.isRightCustomizerEnabled = false
            binding.aksPreviewFragmentRightLayout.aksPreviewRightPreviewArea.aksPreviewRightPreview.aksRightPreviewItemsLayout.forEach {
                (it as? AKSwipeActionView)?.disableMarqueEffect()
            }
        }

        /**
         * Unlike the left side, the enable area sets its state at once, before the right preview
         * items are rebuilt.
         */
        fun setUpRightPreviewLayout() {
            setUpRightEnableArea()
            setUpRightPreviewArea()
            setUpRightResetArea()
            AccessibilityHelper.setContentDescription(
                binding.aksPreviewFragmentRightLayout.aksPreviewRightDisabledView,
                getString(R.string.aks_vo_right_swipe_disabled_description)
            )
        }

        private fun setUpRightEnableArea() {
            binding.aksPreviewFragmentRightLayout.aksPreviewRightEnableArea.aksPreviewEnableText.setAKSText(
                previewConfig.enableAreaConfig.rightHeadingText
            )

            // Checked only when enabled and non-empty; for example, disabled with two actions
            // stays unchecked and calls setRightPageDisabled.
            binding.aksPreviewFragmentRightLayout.aksPreviewRightEnableArea.aksPreviewEnableSwitch.isChecked =
                viewModel.isRightCustomizerEnabled && viewModel.selectedRightSwipeActions.isNotEmpty()
            if (binding.aksPreviewFragmentRightLayout.aksPreviewRightEnableArea.aksPreviewEnableSwitch.isChecked) {
                setRightPageEnabled()
            } else {
                setRightPageDisabled()
            }
            // isChecked is assigned again before the listener is attached, so this assignment
            // fires no listener code.
            binding.aksPreviewFragmentRightLayout.root.post {
                binding.aksPreviewFragmentRightLayout.aksPreviewRightEnableArea.aksPreviewEnableSwitch.isChecked =
                    viewModel.isRightCustomizerEnabled && viewModel.selectedRightSwipeActions.isNotEmpty()
                // On each toggle: haptic click, tracking event, enabled or disabled look with its
                // ViewModel flag, an optional jump to the customizer, and a spoken heading.
                binding.aksPreviewFragmentRightLayout.aksPreviewRightEnableArea.aksPreviewEnableSwitch.setOnCheckedChangeListener { _, isChecked ->
                    binding.aksPreviewFragmentRightLayout.aksPreviewRightEnableArea.aksPreviewEnableSwitch.performHapticFeedback(
                        HapticFeedbackConstants.CONTEXT_CLICK
                    )
                    if (isChecked) {
                        tracker?.onAKSwipeEventTracked(AKSwipeEvent.RightSwipeEnabledInPreviewScreen())
                        setRightPageEnabled()
                    } else {
                        tracker?.onAKSwipeEventTracked(AKSwipeEvent.RightSwipeDisabledInPreviewScreen())
                        setRightPageDisabled()
                    }
                    // Enabling a side with no actions opens its customizer straight away
                    if (isChecked && viewModel.selectedRightSwipeActions.isEmpty()) {
                        // isRightCustomizerEnabled is already true here, so the snapshots sent
                        // show the right side as enabled.
                        invokeNavigateToRightCustomizeFragment()
                    }
                    AccessibilityHelper.announceForAccessibility(
                        binding.aksPreviewFragmentRightLayout.aksPreviewRightEnableArea.aksPreviewEnableSwitch,
                        previewConfig.enableAreaConfig.rightHeadingText.text
                    )
                }
            }
        }

        /**
         * Builds the same three rounded backgrounds as the left placeholder: configured radius for
         * the row, 4 for the lines, 40 for the profile.
         */
        private fun setUpRightPreviewPlaceHolder() {
            val backgroundDrawable = DrawableBuilder.getRectangularRoundedCornerBackground(
                requireContext(),
                AKLCornerRadius(previewConfig.previewPlaceHolderConfig.cornerRadiusInDp),
                previewConfig.previewPlaceHolderConfig.backGroundColor.getAKLColor()
            )
            val largeBackgroundDrawable = DrawableBuilder.getRectangularRoundedCornerBackground(
                requireContext(),
                AKLCornerRadius(4F),
                previewConfig.previewPlaceHolderConfig.contentColor.getAKLColor()
            )
            val ovalBackgroundDrawable = DrawableBuilder.getRectangularRoundedCornerBackground(
                requireContext(),
                AKLCornerRadius(40F),
                previewConfig.previewPlaceHolderConfig.contentColor.getAKLColor()
            )
            with(binding.aksPreviewFragmentRightLayout.aksPreviewRightPreviewArea) {
                // Match the placeholder's width to the preview area once it is laid out
                root.post {
                    val rightPlaceholderView =
                        binding.aksPreviewFragmentRightLayout.aksPreviewRightPreviewArea.aksPreviewRightPreview.aksRightPlaceHolderView.root
                    // Reassigning layoutParams requests a new layout so the placeholder takes the
                    // card's measured width.
                    rightPlaceholderView.layoutParams =
                        rightPlaceholderView.layoutParams.apply {
                            width =
                                binding.aksPreviewFragmentRightLayout.aksPreviewRightPreviewArea.root.width
                        }
                }
                with(aksPreviewRightPreview.aksRightPlaceHolderView) {
                    aksPlaceHolderRoot.background = backgroundDrawable
                    aksPlaceholderLine1.background = largeBackgroundDrawable
                    aksPlaceholderLine2.background = largeBackgroundDrawable
                    aksPlaceholderLine3.background = largeBackgroundDrawable
                    aksPlaceholderProfile.background = ovalBackgroundDrawable
                }
            }
        }

        /**
         * Joins action texts with ", "; for example ["Flag"] gives "Flag" with no separator, and
         * an empty list shows the select-actions prompt with the no-items description.
         */
        private fun setRightPreviewAreaActionsText() {
            val builder = StringBuilder()
            for (i in viewModel.selectedRightSwipeActions.indices) {
                builder.append(viewModel.selectedRightSwipeActions[i].actionText.text)
                if (i != viewModel.selectedRightSwipeActions.size - 1) {
                    builder.append(", ")
                }
            }
            if (viewModel.selectedRightSwipeActions.isEmpty()) {
                builder.setLength(0)
                builder.append(resources.getString(R.string.aks_preview_select_actions_text))
                AccessibilityHelper.setContentDescription(
                    binding.aksPreviewFragmentRightLayout.aksPreviewRightPreviewArea.root,
                    getString(R.string.aks_vo_preview_fragment_preview_area_description_for_no_items)
                )
            } else {
                AccessibilityHelper.setContentDescription(
                    binding.aksPreviewFragmentRightLayout.aksPreviewRightPreviewArea.root,
                    getString(R.string.aks_vo_right_preview_area_description, builder)
                )
            }

            binding.aksPreviewFragmentRightLayout.aksPreviewRightPreviewArea.aksPreviewRightSelectedItemsLayout.aksPreviewSelectedItemsText.setAKSTextProperties(
                previewConfig.selectedActionsTextProperties
            )
            // Here the StringBuilder itself is passed as the text.
            binding.aksPreviewFragmentRightLayout.aksPreviewRightPreviewArea.aksPreviewRightSelectedItemsLayout.aksPreviewSelectedItemsText.text =
                builder
            // Excludes the right overlay from accessibility clicks and gives the card an action
            // description.
            AccessibilityHelper.disableAccessibilityClick(binding.aksPreviewFragmentRightLayout.aksPreviewRightDisabledView)
            AccessibilityHelper.setActionDescription(
                binding.aksPreviewFragmentRightLayout.aksPreviewRightPreviewArea.root,
                getString(R.string.aks_vo_preview_fragment_preview_area_action_description)
            )
        }

        /**
         * Sets up the right reset label's accessibility text, visible text and background, then
         * its confirm-before-reset tap.
         */
        private fun setUpRightResetArea() {
            AccessibilityHelper.setContentDescription(
                binding.aksPreviewFragmentRightLayout.aksPreviewRightResetText,
                getString(
                    R.string.aks_vo_right_reset_description,
                    previewConfig.resetAreaConfig.text.text
                )
            )
            AccessibilityHelper.setActionDescription(
                binding.aksPreviewFragmentRightLayout.aksPreviewRightResetText,
                getString(R.string.aks_vo_reset_action_description)
            )
            binding.aksPreviewFragmentRightLayout.aksPreviewRightResetText.setAKSText(
                previewConfig.resetAreaConfig.text
            )
            binding.aksPreviewFragmentRightLayout.aksPreviewRightResetText.setBackgroundColor(
                AKSColorUtil.getColorForTheme(
                    requireContext(),
                    previewConfig.resetAreaConfig.backGroundColor
                )
            )
            binding.aksPreviewFragmentRightLayout.aksPreviewRightResetText.setOnClickListener {
                // Taps are ignored while animatorSet is running.
                if (!animatorSet.isRunning) {
                    showAlertDialog(
                        resources.getString(R.string.aks_right_reset_alert_title_preview_screen),
                        {
                            animateResetForRightPreview()
                        },
                        binding.aksPreviewFragmentRightLayout.aksPreviewRightResetText,
                        getString(R.string.aks_vo_right_reset_alert_on_action_done),
                        getString(R.string.aks_vo_right_reset_alert_on_action_cancel)
                    )
                }
            }
        }

        /**
         * Passes the right placeholder root, its dummy view and the front action row to
         * ResetAnimationUtil.animateRemove, with RightResetDiffInts as given and three callbacks.
         */
        fun animateResetForRightPreview() {
            ResetAnimationUtil.animateRemove(
                binding.aksPreviewFragmentRightLayout.aksPreviewRightPreviewArea.aksPreviewRightPreview.aksRightPlaceHolderView.root,
                binding.aksPreviewFragmentRightLayout.aksPreviewRightPreviewArea.aksPreviewRightPreview.aksRightPlaceHolderView.aksPlaceHolderDummyView,
                binding.aksPreviewFragmentRightLayout.aksPreviewRightPreviewArea.aksPreviewRightPreview.aksRightPreviewItemsLayout,
                {
                    disableDefaultAnimationForRightPreview()
                },
                {
                    // A new ArrayList copy of the defaults, so later edits leave the default list
                    // unchanged.
                    viewModel.selectedRightSwipeActions =
                        ArrayList(
                            viewModel.resetSelectedRightActions
                        )
                    viewModel.isRightCustomizerEnabled = true
                },
                RightResetDiffInts,
                {
                    // Rebuilds the right rows, the summary and the enabled look from the restored
                    // values.
                    setUpRightPreviewItems()
                    setRightPreviewAreaActionsText()
                    setRightPageEnabled()
                }
            )
        }
    }

}
