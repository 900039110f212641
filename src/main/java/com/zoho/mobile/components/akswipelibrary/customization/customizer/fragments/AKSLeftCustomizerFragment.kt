/*
 * Runs the left-swipe page of a swipe-action customizer. The page has an enable switch, a preview
 * card that shows the chosen actions as a row of swipe action views next to a placeholder, a reset
 * link behind a confirm dialog, and a selectable, rearrangeable action list. All lasting state
 * sits in the AKSCustomizerViewModel taken from the view args. The fragment reads it when the view
 * is built and writes it back on every switch flip, selection, search, rearrange, expand/collapse
 * and reset. List callbacks update viewModel.selectedLeftSwipeActions first and then animate the
 * preview to match. Add and remove animations run one at a time; requests that arrive meanwhile
 * wait in animationQueue.
 */
package com.zoho.mobile.components.akswipelibrary.customization.customizer.fragments

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.LayoutTransition
import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import androidx.core.animation.doOnEnd
import androidx.core.view.get

import com.zoho.mobile.aklist.config.AKLNoResultConfig
import com.zoho.mobile.aklist.config.AKLSearchViewConfig
import com.zoho.mobile.aklist.model.AKLColor
import com.zoho.mobile.aklist.model.AKLCornerRadius
import com.zoho.mobile.aklist.selectionList.AKSLSelectionInteractionListener
import com.zoho.mobile.aklist.selectionList.config.AKSLRecyclerViewConfig
import com.zoho.mobile.aklist.selectionList.config.AKSLSelectionInfoConfig
import com.zoho.mobile.aklist.selectionList.config.AKSelectionListViewConfig
import com.zoho.mobile.aklist.selectionList.model.AKSListItem
import com.zoho.mobile.aklist.selectionList.uimodel.AKSLGroupHeaderDisabledUI
import com.zoho.mobile.aklist.selectionList.uimodel.AKSLGroupHeaderUIModel
import com.zoho.mobile.aklist.selectionList.uimodel.AKSLItemDisabledUI
import com.zoho.mobile.aklist.selectionList.uimodel.AKSLItemUIModel
import com.zoho.mobile.aklist.selectionList.uimodel.AKSLRecyclerViewUIModel
import com.zoho.mobile.aklist.selectionList.uimodel.AKSLSelectionInfoUIModel
import com.zoho.mobile.aklist.selectionList.uimodel.AKSLSingleItemUIModel
import com.zoho.mobile.aklist.ui.uimodel.AKLIconUIModel
import com.zoho.mobile.aklist.ui.uimodel.AKLPaddingInDp
import com.zoho.mobile.aklist.ui.uimodel.AKLSearchCursor
import com.zoho.mobile.aklist.ui.uimodel.AKLSearchViewUIModel
import com.zoho.mobile.aklist.util.DrawableBuilder
import com.zoho.mobile.components.akswipelibrary.R
import com.zoho.mobile.components.akswipelibrary.accessibility.AccessibilityHelper
import com.zoho.mobile.components.akswipelibrary.components.tooltip.AKSTooltipData
import com.zoho.mobile.components.akswipelibrary.components.tooltip.ToolTipManager
import com.zoho.mobile.components.akswipelibrary.customization.customizer.config.AKSCustomizerConfig
import com.zoho.mobile.components.akswipelibrary.customization.customizer.datamodel.AKSCustomizerItem
import com.zoho.mobile.components.akswipelibrary.customization.util.AKSAnimationUtil
import com.zoho.mobile.components.akswipelibrary.customization.util.ResetAnimationUtil
import com.zoho.mobile.components.akswipelibrary.customization.util.getSlotColor
import com.zoho.mobile.components.akswipelibrary.customization.viewmodel.AKSCustomizerViewModel
import com.zoho.mobile.components.akswipelibrary.databinding.FragmentAKSLeftCustomizerBinding
import com.zoho.mobile.components.akswipelibrary.swipe.ui.AKSwipeActionView
import com.zoho.mobile.components.akswipelibrary.swipe.ui.model.AKSwipeActionItem
import com.zoho.mobile.components.akswipelibrary.tracking.AKSwipeEvent
import com.zoho.mobile.components.akswipelibrary.tracking.AKSwipeTracker
import com.zoho.mobile.components.akswipelibrary.uimodel.AKSColor
import com.zoho.mobile.components.akswipelibrary.util.AKSColorUtil
import com.zoho.mobile.components.akswipelibrary.util.AKSViewUtils
import com.zoho.mobile.components.akswipelibrary.util.AKStoAKLConverterUtil.getAKLColor
import com.zoho.mobile.components.akswipelibrary.util.AKStoAKLConverterUtil.getAKLIconWithColor
import com.zoho.mobile.components.akswipelibrary.util.AKStoAKLConverterUtil.getAKLTextUIModel
import com.zoho.mobile.components.akswipelibrary.util.ActionItemConverterUtil
import com.zoho.mobile.components.akswipelibrary.util.Parent
import com.zoho.mobile.components.akswipelibrary.util.convertDpToPixel
import com.zoho.mobile.components.akswipelibrary.util.setAKSText
import com.zoho.mobile.components.akswipelibrary.viewargs.BaseViewArgsFragment

/**
 * Keeps only views and animation bookkeeping itself. Selection, enabled flag, search text, group
 * expansion and dialog visibility go to viewModel, so a rebuilt view can restore them.
 * onCreateView reads swipeCustomizerViewArgs, which only onInitViewArgs assigns, so that must have
 * run with non-null args first.
 */
internal class AKSLeftCustomizerFragment : BaseViewArgsFragment<AKSwipeViewPagerFragmentViewArgs>() {

    /**
     * Assigned only in onInitViewArgs; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var swipeCustomizerViewArgs: AKSwipeViewPagerFragmentViewArgs
    /**
     * Set only when the activity from the view args implements AKSwipeTracker; otherwise every
     * tracking call below is skipped through the safe call.
     */
    private var tracker: AKSwipeTracker? = null
    /**
     * Both lateinit fields are copied from the view args at the start of onCreateView, before
     * setUpView reads them.
     */
    private lateinit var customizerConfig: AKSCustomizerConfig
    private lateinit var viewModel: AKSCustomizerViewModel
    /**
     * Kept so showAlertDialog can refuse to open a second dialog while one is showing, and so
     * onDestroyView can dismiss it.
     */
    private var alertDialog: Dialog? = null
    /**
     * Holds the animation that is running now or ran last. Add and remove replace it, and the
     * reset helpers replace it through initAnimatorSet. The reset click checks isRunning on it and
     * onDestroyView ends and cancels it, so it must always point at the newest set.
     */
    private var animatorSet: AnimatorSet = AnimatorSet()

    /**
     * Preview changes waiting for the running animation, oldest first. The first value is the item
     * to add, or null for a removal; the second is the position it had when it was requested.
     */
    private val animationQueue = mutableListOf<Pair<AKSwipeActionItem?, Int>>()
    /**
     * True from the start of a custom add or remove animation until onCustomAnimationEnd. While
     * true, new preview changes are queued instead of started.
     */
    private var isAnimating = false
    private var _binding: FragmentAKSLeftCustomizerBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws
     * NullPointerException.
     */
    private val binding get() = _binding!!

    companion object {

        /**
         * Callers create the page here so the view args reach onCreateNewInstance before the
         * fragment is used.
         */
        fun getNewInstance(akSwipeCustomizerViewArgs: AKSwipeViewPagerFragmentViewArgs): AKSLeftCustomizerFragment {
            val fragment = AKSLeftCustomizerFragment()
            fragment.onCreateNewInstance(akSwipeCustomizerViewArgs)
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the framework attaches the returned root itself.
        _binding = FragmentAKSLeftCustomizerBinding.inflate(inflater, container, false)
        customizerConfig = swipeCustomizerViewArgs.customizerConfig
        viewModel = swipeCustomizerViewArgs.viewModel
        // setUpView needs customizerConfig and viewModel, so the two assignments above must come
        // first.
        setUpView()
        // Reopens the reset dialog if it was open when the previous view went away.
        // showAlertDialog sets this flag to true, and either dialog button clears it.
        if (viewModel.isLeftCustomizerAlertVisible) showAlertDialog()
        binding.root.setBackgroundColor(
            AKSColorUtil.getColorForTheme(
                requireContext(),
                customizerConfig.backGroundColor
            )
        )
        return binding.root
    }

    override fun onDestroyView() {
        // Clean up all animation resources
        endCustomAnimationsAndUpdatePreview()
        // A reset animation still running would end after the binding is cleared. The viewModel
        // already holds the reset actions, so it is stopped here without its end callbacks.
        animatorSet.removeAllListeners()
        animatorSet.cancel()
        // This dismiss does not go through the button listeners that clear
        // isLeftCustomizerAlertVisible, so the flag stays true and onCreateView can show the
        // dialog again.
        alertDialog?.dismiss()
        alertDialog = null
        // Any access to binding after this line throws until onCreateView runs again.
        _binding = null
        super.onDestroyView()
    }

    /**
     * A null argument is ignored, which leaves swipeCustomizerViewArgs uninitialised.
     */
    override fun onInitViewArgs(swipeCustomizerViewArgs: AKSwipeViewPagerFragmentViewArgs?) {
        swipeCustomizerViewArgs?.let {
            this.swipeCustomizerViewArgs = swipeCustomizerViewArgs
            if (swipeCustomizerViewArgs.activity is AKSwipeTracker) {
                tracker = swipeCustomizerViewArgs.activity as AKSwipeTracker?
            }
        }
    }

    /**
     * Use this method to display this tooltip from outside the view,
     * anchored on the enable switch.
     */
    fun showToolTip(text: String) {
        // Needs the view to exist, since the anchor comes from binding.
        val toolTipData = AKSTooltipData(
            targetView = binding.aksLeftCustomizerEnableArea.aksCustomizerEnableSwitch,
            text = text
        )

        ToolTipManager.showToolTip(requireContext(), toolTipData)
    }

    /**
     * Use this method to disable the page
     */
    fun disablePage() {
        // Setting isChecked to false fires the listener from setUpEnableArea only if the switch
        // was on. That tracks the disable event and calls setPageDisabled. If the switch is
        // already off, nothing happens.
        binding.aksLeftCustomizerEnableArea.aksCustomizerEnableSwitch.isChecked = false
    }

    /**
     * Use this method to get isPageEnabled status
     */
    fun isPageEnabled(): Boolean {
        // Reads the switch rather than viewModel. Both agree because every switch change goes
        // through setPageEnabled or setPageDisabled, which write
        // viewModel.isLeftCustomizerEnabled.
        return binding.aksLeftCustomizerEnableArea.aksCustomizerEnableSwitch.isChecked
    }

    override fun onResume() {
        // Restore the configured background of the first placeholder line
        binding.aksLeftCustomizerPreviewArea.aksLeftPlaceHolderView.aksPlaceholderLine1.background =
            DrawableBuilder.getRectangularRoundedCornerBackground(
                requireContext(),
                AKLCornerRadius(4f),
                customizerConfig.previewPlaceHolderConfig.contentColor.getAKLColor()
            )
        super.onResume()
    }

    /**
     * Besides onCreateView, animateReset also calls this after the removal phase. Each step must
     * therefore be repeatable: it replaces listeners, backgrounds and layout params, and rebuilds
     * the preview and list from viewModel.
     */
    private fun setUpView() {
        AccessibilityHelper.setContentDescription(
            binding.root,
            getString(R.string.aks_vo_customizer_left_page_description),
        )
        setUpEnableArea()
        setUpPreviewArea()
        setUpResetArea()
        setUpListSelectionView()
        // Runs last so the overlay descriptions are set after the enable area has already shown or
        // hidden those overlays.
        setAccessibilityForDisabledViews()
    }

    private fun setUpEnableArea() {
        // The on/off texts hold accessibility description strings for the two switch states.
        binding.aksLeftCustomizerEnableArea.aksCustomizerEnableSwitch.textOn =
            getString(R.string.aks_vo_customizer_left_enabled_description)
        binding.aksLeftCustomizerEnableArea.aksCustomizerEnableSwitch.textOff =
            getString(R.string.aks_vo_customizer_left_disabled_description)

        if (customizerConfig.showEnableDisableArea) {
            binding.aksLeftCustomizerEnableArea.root.visibility = View.VISIBLE
        } else {
            binding.aksLeftCustomizerEnableArea.root.visibility = View.GONE
        }

        binding.aksLeftCustomizerEnableArea.aksCustomizerEnableText.setAKSText(customizerConfig.enableBarConfig.text)
        // Copies the stored flag into the switch. On the first call no listener is attached yet.
        // On a repeat call the value matches the switch already, so the earlier listener does not
        // fire either way.
        binding.aksLeftCustomizerEnableArea.aksCustomizerEnableSwitch.isChecked =
            viewModel.isLeftCustomizerEnabled
        // No listener fires for the restore above, so the dimming and overlay state are applied
        // directly here.
        if (binding.aksLeftCustomizerEnableArea.aksCustomizerEnableSwitch.isChecked) {
            setPageEnabled()
        } else {
            setPageDisabled()
        }
        // Replaces any earlier listener. Each user flip gives haptic feedback, tracks an enable or
        // disable event, then updates the page.
        binding.aksLeftCustomizerEnableArea.aksCustomizerEnableSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            binding.aksLeftCustomizerEnableArea.aksCustomizerEnableSwitch.performHapticFeedback(
                HapticFeedbackConstants.CONTEXT_CLICK
            )
            if (isChecked) {
                tracker?.onAKSwipeEventTracked(AKSwipeEvent.LeftSwipeEnabledInCustomizerScreen())
                setPageEnabled()
            } else {
                tracker?.onAKSwipeEventTracked(AKSwipeEvent.LeftSwipeDisabledInCustomizerScreen())
                setPageDisabled()
            }
        }
    }

    private fun setAccessibilityForDisabledViews() {
        // The overlays cover the list and preview while the page is off. Screen readers read this
        // description there instead of the hidden content below.
        AccessibilityHelper.setContentDescription(
            binding.aksLeftDisabledListArea,
            getString(R.string.aks_vo_left_swipe_disabled_description),
        )

        AccessibilityHelper.setContentDescription(
            binding.aksLeftDisabledPreviewArea,
            getString(R.string.aks_vo_left_swipe_disabled_description),
        )

        // Clicks on the overlays are removed from the accessibility actions, so screen readers do
        // not offer them as buttons.
        AccessibilityHelper.disableAccessibilityClick(
            binding.aksLeftDisabledListArea,
        )

        AccessibilityHelper.disableAccessibilityClick(
            binding.aksLeftDisabledPreviewArea,
        )
    }

    /**
     * Dims preview, reset text and list to 40% opacity, hides their subtrees from accessibility
     * and puts up the touch-blocking overlays. It stores the off state in viewModel and stops the
     * marquee on each preview action view.
     */
    private fun setPageDisabled() {
        binding.aksLeftCustomizerPreviewArea.root.alpha = 0.4f
        binding.aksLeftCustomizerResetText.alpha = 0.4f
        binding.aksLeftCustomizerListSelectionView.alpha = 0.4f

        binding.aksLeftCustomizerPreviewArea.root.importantForAccessibility =
            View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
        binding.aksLeftCustomizerResetText.importantForAccessibility =
            View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
        binding.aksLeftCustomizerListSelectionView.importantForAccessibility =
            View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS

        disableActions()
        viewModel.isLeftCustomizerEnabled = false

        binding.aksLeftCustomizerPreviewArea.aksLeftPreviewItemsLayout.apply {
            for (index in 0 until childCount) {
                (getChildAt(index) as? AKSwipeActionView)?.disableMarqueEffect()
            }
        }
    }

    /**
     * Also used during reset animations to block input without dimming the page or changing the
     * stored flag.
     */
    private fun disableActions() {
        binding.aksLeftDisabledListArea.visibility = View.VISIBLE
        binding.aksLeftDisabledPreviewArea.visibility = View.VISIBLE
        // The empty click listeners make the overlays clickable, so taps land on them instead of
        // on the views beneath.
        binding.aksLeftDisabledListArea.setOnClickListener { }
        binding.aksLeftDisabledPreviewArea.setOnClickListener { }
    }

    /**
     * Reverses setPageDisabled: full opacity, accessibility back on, overlays gone, flag stored as
     * true and marquee restarted on each preview action view.
     */
    private fun setPageEnabled() {
        binding.aksLeftCustomizerPreviewArea.root.alpha = 1f
        binding.aksLeftCustomizerResetText.alpha = 1f
        binding.aksLeftCustomizerListSelectionView.alpha = 1f

        binding.aksLeftCustomizerPreviewArea.root.importantForAccessibility =
            View.IMPORTANT_FOR_ACCESSIBILITY_YES
        binding.aksLeftCustomizerResetText.importantForAccessibility =
            View.IMPORTANT_FOR_ACCESSIBILITY_YES
        binding.aksLeftCustomizerListSelectionView.importantForAccessibility =
            View.IMPORTANT_FOR_ACCESSIBILITY_YES

        enableActions()
        viewModel.isLeftCustomizerEnabled = true

        binding.aksLeftCustomizerPreviewArea.aksLeftPreviewItemsLayout.apply {
            for (index in 0 until childCount) {
                (getChildAt(index) as? AKSwipeActionView)?.enableMarqueEffect()
            }
        }
    }

    private fun enableActions() {
        // The click listeners stay attached, but views that are GONE receive no touches.
        binding.aksLeftDisabledListArea.visibility = View.GONE
        binding.aksLeftDisabledPreviewArea.visibility = View.GONE
    }

    //region PREVIEW AREA
    private fun setUpPreviewArea() {
        // Outside mobile portrait, the preview card gets the section top margin from resources. In
        // portrait its layout margin is left unchanged.
        if (!AKSViewUtils.isMobilePortrait(requireContext())) {
            val marginTop =
                resources.getDimension(R.dimen.aks_customizer_list_section_margin_top).toInt()
            val layoutParams =
                binding.aksLeftCustomizerPreviewArea.root.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = marginTop
            binding.aksLeftCustomizerPreviewArea.root.layoutParams = layoutParams
        }
        // The configured corner radius is in dp and is converted to pixels for the card.
        binding.aksLeftCustomizerPreviewArea.root.radius =
            customizerConfig.previewPlaceHolderConfig.cornerRadiusInDp.convertDpToPixel()
        setUpPreviewPlaceHolder()
        setUpPreviewItems()
    }

    private fun setUpPreviewPlaceHolder() {
        val config = customizerConfig
        // Three drawables are built: the placeholder body uses the card's radius, the text lines a
        // 4 radius and the round profile a 40 radius. The lines and profile share the content
        // color.
        val background = DrawableBuilder.getRectangularRoundedCornerBackground(
            requireContext(),
            AKLCornerRadius(config.previewPlaceHolderConfig.cornerRadiusInDp),
            config.previewPlaceHolderConfig.backGroundColor.getAKLColor()
        )

        val lineBackground = DrawableBuilder.getRectangularRoundedCornerBackground(
            requireContext(),
            AKLCornerRadius(4f),
            config.previewPlaceHolderConfig.contentColor.getAKLColor()
        )

        val profileBackground = DrawableBuilder.getRectangularRoundedCornerBackground(
            requireContext(),
            AKLCornerRadius(40f),
            config.previewPlaceHolderConfig.contentColor.getAKLColor()
        )

        // Deferred with post so it runs after layout. Before layout the card width is 0 and the
        // placeholder would collapse.
        binding.aksLeftCustomizerPreviewArea.root.post {
            val layoutParams =
                binding.aksLeftCustomizerPreviewArea.aksLeftPlaceHolderView.root.layoutParams
            // placeholder width is kept the same as the preview card width
            layoutParams.width =
                binding.aksLeftCustomizerPreviewArea.root.width
            binding.aksLeftCustomizerPreviewArea.aksLeftPlaceHolderView.root.layoutParams =
                layoutParams
        }

        binding.aksLeftCustomizerPreviewArea.aksLeftPlaceHolderView.aksPlaceHolderRoot.background =
            background

        binding.aksLeftCustomizerPreviewArea.aksLeftPlaceHolderView.aksPlaceholderLine1.background =
            lineBackground
        binding.aksLeftCustomizerPreviewArea.aksLeftPlaceHolderView.aksPlaceholderLine2.background =
            lineBackground
        binding.aksLeftCustomizerPreviewArea.aksLeftPlaceHolderView.aksPlaceholderLine3.background =
            lineBackground

        binding.aksLeftCustomizerPreviewArea.aksLeftPlaceHolderView.aksPlaceholderProfile.background =
            profileBackground
    }

    /**
     * Rebuilds the preview items and their background clones from the selected actions.
     */
    private fun setUpPreviewItems() {
        // Both rows are cleared first, so repeated calls after reset or after ending an animation
        // do not duplicate views.
        binding.aksLeftCustomizerPreviewArea.aksLeftPreviewItemsLayout.removeAllViews()

        // The background clone holds the slot colors of the preview items,
        // which are used to pick the preview placeholder color
        binding.aksLeftCustomizerPreviewArea.aksLeftPreviewItemsLayoutBgClone.removeAllViews()
        // Clone slots are numbered from 1. For three actions the clones get slot colors 1, 2 and
        // 3, and hideAllChildren leaves only each clone's background showing.
        viewModel.selectedLeftSwipeActions.forEachIndexed { index, it ->
            binding.aksLeftCustomizerPreviewArea.aksLeftPreviewItemsLayout.addView(
                AKSwipeActionView(
                    context = requireContext(),
                    actionItem = it,
                    backGroundColor = null,
                    parent = Parent.FLEXBOX_LAYOUT
                )
            )

            binding.aksLeftCustomizerPreviewArea.aksLeftPreviewItemsLayoutBgClone.addView(
                AKSwipeActionView(
                    context = requireContext(),
                    actionItem = it.copy(),
                    backGroundColor = getSlotColor(
                        viewModel.leftSlotBackgroundColors,
                        index + 1
                    ),
                    parent = Parent.FLEXBOX_LAYOUT
                ).apply { hideAllChildren() }
            )
        }
        // Must run after the main row is filled, because the slot it picks depends on that row's
        // child count.
        updatePlaceHolderMergeColor()

        setContentDescriptionForPreview()
    }

    /**
     * Makes the card focusable and joins the action texts in list order. For example, actions
     * "Archive" and "Delete" give "Archive, Delete". With no actions, an empty string goes into
     * the format.
     */
    private fun setContentDescriptionForPreview() {
        binding.aksLeftCustomizerPreviewArea.root.isFocusable = true
        val previewDescription = StringBuilder()
        for (index in 0 until viewModel.selectedLeftSwipeActions.size) {
            previewDescription.append(viewModel.selectedLeftSwipeActions[index].actionText.text)
            // The separator is skipped after the last item, so the text has no trailing comma.
            if (index != viewModel.selectedLeftSwipeActions.size - 1) previewDescription.append(", ")
        }
        AccessibilityHelper.setContentDescription(
            binding.aksLeftCustomizerPreviewArea.root,
            getString(
                R.string.aks_vo_left_preview_area_description,
                previewDescription,
            )
        )
    }
    //endregion

    //region RESET AREA
    private fun setUpResetArea() {
        if (customizerConfig.showResetArea) {
            binding.aksLeftCustomizerResetText.visibility = View.VISIBLE
            // In mobile portrait the list's top margin depends on the reset text: 0 when the reset
            // text is shown, 16dp when it is hidden. Other layouts keep their margin.
            if (AKSViewUtils.isMobilePortrait(requireContext())) {
                // Set margin top when reset is visible
                val marginTop = 0f.convertDpToPixel().toInt()
                val layoutParams =
                    binding.aksLeftCustomizerListSelectionView.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.topMargin = marginTop
                binding.aksLeftCustomizerListSelectionView.layoutParams = layoutParams
            }
        } else {
            binding.aksLeftCustomizerResetText.visibility = View.GONE
            if (AKSViewUtils.isMobilePortrait(requireContext())) {
                // Set margin top (16dp) when reset is hidden
                val marginTop = 16f.convertDpToPixel().toInt()
                val layoutParams =
                    binding.aksLeftCustomizerListSelectionView.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.topMargin = marginTop
                binding.aksLeftCustomizerListSelectionView.layoutParams = layoutParams
            }
        }

        binding.aksLeftCustomizerResetText.setAKSText(customizerConfig.resetAreaConfig.text)
        binding.aksLeftCustomizerResetText.setBackgroundColor(
            AKSColorUtil.getColorForTheme(
                requireContext(),
                customizerConfig.resetAreaConfig.backGroundColor
            )
        )
        // Ignores the tap while animatorSet is running. That covers the reset animation and also
        // any add or remove animation, so a reset never starts over a running preview change.
        binding.aksLeftCustomizerResetText.setOnClickListener {
            if (!animatorSet.isRunning) {
                showAlertDialog()
            }
        }

        // The spoken description includes the configured reset text; the action description names
        // what a double tap does.
        AccessibilityHelper.setContentDescription(
            binding.aksLeftCustomizerResetText,
            getString(
                R.string.aks_vo_left_reset_description,
                customizerConfig.resetAreaConfig.text.text
            )
        )

        AccessibilityHelper.setActionDescription(
            binding.aksLeftCustomizerResetText,
            getString(R.string.aks_vo_reset_action_description)
        )
    }

    /**
     * Returns early if the fragment has no context, or if a dialog from this fragment is already
     * showing. Only the two buttons close the dialog because it is not cancelable, and each of
     * them clears isLeftCustomizerAlertVisible.
     */
    private fun showAlertDialog() {
        if (context == null) return
        alertDialog?.let { if (it.isShowing) return }

        // On confirm, the current selection is saved as selectedLeftSwipeActionsBeforeReset and
        // replaced by resetSelectedLeftActions before animateReset. The rebuild inside the
        // animation therefore already sees the reset list.
        alertDialog = AKSViewUtils.getAlertDialogBuilder(
            context = requireContext(),
            title = resources.getString(R.string.aks_reset_alert_title),
            message = resources.getString(R.string.aks_reset_alert_message),
            positiveButtonText = resources.getString(R.string.aks_button_reset),
            negativeButtonText = resources.getString(R.string.aks_button_cancel),
            positiveButtonClickListener = { dialog, _ ->
                dialog.dismiss()

                viewModel.selectedLeftSwipeActionsBeforeReset = viewModel.selectedLeftSwipeActions
                viewModel.selectedLeftSwipeActions = viewModel.resetSelectedLeftActions
                viewModel.isLeftCustomizerAlertVisible = false
                tracker?.onAKSwipeEventTracked(AKSwipeEvent.ResetLeftSwipeDoneInCustomizerScreen())

                animateReset()
            },
            negativeButtonClickListener = { dialog, _ ->
                dialog.dismiss()
                viewModel.isLeftCustomizerAlertVisible = false
            },
            cancelable = false
        ).create()
        alertDialog!!.show()

        // Set after show so the dialog reopens if the view is rebuilt before a button is pressed.
        viewModel.isLeftCustomizerAlertVisible = true

    }

    /**
     * Two phases. animateRemove first clears the current preview while the layout transitions are
     * off and the overlays block input. Its doOnEnd hides the overlays, rebuilds the whole page
     * from viewModel with setUpView, and then runs animateAdd. That phase ends by hiding the
     * overlays only if the page is enabled and by rebuilding the preview rows. Both phases store
     * their set in animatorSet through initAnimatorSet, so the reset click guard and onDestroyView
     * see the running one.
     */
    private fun animateReset() {
        val placeholderView =
            binding.aksLeftCustomizerPreviewArea.aksLeftPlaceHolderView.root
        val dummyView =
            binding.aksLeftCustomizerPreviewArea.aksLeftPlaceHolderView.aksPlaceHolderDummyView
        val previewLayout =
            binding.aksLeftCustomizerPreviewArea.aksLeftPreviewItemsLayout

        ResetAnimationUtil.animateRemove(
            placeHolderView = placeholderView,
            placeHolderDummyView = dummyView,
            previewItemsLayout = previewLayout,
            onFunctionInvoke = {
                disableDefaultAnimationForPreview()
                disableActions()
            },
            initAnimatorSet = { animatorSet ->
                this.animatorSet = animatorSet
            },
            initFinalPlaceholderX = AKSLeftResetSum,
            doOnEnd = {
                enableActions()
                setUpView()

                // Now animate adding the reset actions
                val placeholderView =
                    binding.aksLeftCustomizerPreviewArea.aksLeftPlaceHolderView.root
                val dummyView =
                    binding.aksLeftCustomizerPreviewArea.aksLeftPlaceHolderView.aksPlaceHolderDummyView
                val previewCard = binding.aksLeftCustomizerPreviewArea.root
                val previewLayout =
                    binding.aksLeftCustomizerPreviewArea.aksLeftPreviewItemsLayout

                ResetAnimationUtil.animateAdd(
                    placeHolderView = placeholderView,
                    placeHolderDummyView = dummyView,
                    previewAreaRootView = previewCard,
                    previewItemsLayout = previewLayout,
                    onFunctionInvoke = {
                        disableActions()
                    },
                    initAnimatorSet = { animatorSet ->
                        this.animatorSet = animatorSet
                    },
                    initInitialPlaceholderX = AKSLeftResetEndSum,
                    doOnEnd = {
                        if (viewModel.isLeftCustomizerEnabled) enableActions()
                        setUpPreviewItems()
                    }
                )
            }
        )
    }
    //endregion

    //region LIST SELECTION VIEW

    private fun setUpListSelectionView() {
        // The list background uses the list radius for two of its four corner values and 0 for the
        // other two.
        val listConfig = customizerConfig.listConfig

        binding.aksLeftCustomizerListSelectionView.background =
            DrawableBuilder.getRectangularRoundedCornerBackground(
                context = requireContext(),
                aklCornerRadius = AKLCornerRadius(
                    listConfig.cornerRadiusInDp,
                    listConfig.cornerRadiusInDp,
                    0f,
                    0f
                ),
                aklColor = customizerConfig.listConfig.backgroundColor.getAKLColor(),
            )

        val searchTextProperties = listConfig.searchConfig.searchTextProperties


        // All disabled item and header colors come from listConfig.disabledColor. Icons are tinted
        // through getAKLIconWithColor with the current context.
        val aklSelectionListViewConfig = AKSelectionListViewConfig(
            recyclerViewConfig = AKSLRecyclerViewConfig(
                maximumSelectableItems = listConfig.maximumSelectableItems,
                rearrangeAKLIcon = listConfig.listItemConfig.rearrangeAKLIcon.getAKLIconWithColor(
                    requireContext()
                ),
                checkBoxIconSelected = listConfig.listItemConfig.checkBoxIconSelected.getAKLIconWithColor(
                    requireContext()
                ),
                checkBoxIconUnSelected = listConfig.listItemConfig.checkBoxIconUnSelected.getAKLIconWithColor(
                    requireContext()
                ),
                groupHeaderIconExpanded = listConfig.headerItemConfig.headerIconExpanded.getAKLIconWithColor(
                    requireContext()
                ),
                groupHeaderIconCollapsed = listConfig.headerItemConfig.headerIconCollapsed.getAKLIconWithColor(
                    requireContext()
                ),
                akRecyclerViewUIModel = AKSLRecyclerViewUIModel(
                    listItemUIModel = AKSLItemUIModel(
                        singleItemUIModel = AKSLSingleItemUIModel(
                            AKLIconUIModel(
                                iconColor = AKLColor.AKLColorInt(Color.TRANSPARENT)
                            ),
                            AKLIconUIModel(
                                iconColor = listConfig.listItemConfig.startDrawableIconColor.getAKLColor()
                            ),
                            listConfig.listItemConfig.textProperties.getAKLTextUIModel(
                                AKLPaddingInDp(left = 16f)
                            ),
                            AKLIconUIModel(
                                iconColor = AKLColor.AKLColorInt(Color.TRANSPARENT)
                            ),
                            disabledUI = AKSLItemDisabledUI(
                                displayTextColor = listConfig.disabledColor.getAKLColor(),
                                dividerColor = listConfig.disabledColor.getAKLColor(),
                                checkBoxIconColor = listConfig.disabledColor.getAKLColor(),
                                startIconColor = listConfig.disabledColor.getAKLColor()
                            )
                        ),
                        groupHeaderUIModel = AKSLGroupHeaderUIModel(
                            displayTextUIModel = listConfig.headerItemConfig.headerTextProperties.getAKLTextUIModel(),
                            disabledUI = AKSLGroupHeaderDisabledUI(
                                displayTextColor = listConfig.disabledColor.getAKLColor(),
                                iconColor = listConfig.disabledColor.getAKLColor(),
                                dividerColor = listConfig.disabledColor.getAKLColor()
                            )
                        )
                    )
                )
            ),
            searchViewConfig = AKLSearchViewConfig(
                searchHint = listConfig.searchConfig.hintText,
                searchIcon = listConfig.searchConfig.searchIcon.getAKLIconWithColor(
                    requireContext()
                ),
                clearSearchIcon = listConfig.searchConfig.clearSearchIcon.getAKLIconWithColor(
                    requireContext()
                ),
                noResultConfig = AKLNoResultConfig(
                    text = listConfig.searchConfig.noResultConfig.text,
                    icon = listConfig.searchConfig.noResultConfig.icon.getAKLIconWithColor(
                        requireContext()
                    ),
                ),
                cursor = AKLSearchCursor(
                    widthInDp = 1.5f,
                    color = AKLColor.AKLColorRes(R.color.aks_primary)
                ),
                minItemsRequiredForSearch = listConfig.searchConfig.minItemsRequiredForSearch,
                searchViewUIModel = AKLSearchViewUIModel(
                    searchHintTextColor = listConfig.searchConfig.hintTextColor.getAKLColor(),
                    searchTextUIModel = searchTextProperties.getAKLTextUIModel(),
                    clearSearchIconUIModel = AKLIconUIModel(
                        iconColor = AKLColor.AKLColorInt(Color.TRANSPARENT)
                    ),
                    searchIconUIModel = AKLIconUIModel(
                        iconColor = AKLColor.AKLColorInt(Color.TRANSPARENT)
                    )
                )
            ),
            infoTextConfig = AKSLSelectionInfoConfig(
                infoText = listConfig.infoText.text,
                infoBarUIModel = AKSLSelectionInfoUIModel(
                    listConfig.infoText.getAKLTextUIModel()
                )
            ),
        )

        // The whole list, selection, listener and the search query saved in viewModel are passed
        // here, so a rebuilt view shows the same search text.
        binding.aksLeftCustomizerListSelectionView.initView(
            allItems = ActionItemConverterUtil.convertAKSCustomizerItemsToAKSListItems(
                viewModel.allLeftSwipeActions
            ),
            selectedItems = ActionItemConverterUtil.convertAKSSwipeActionItemsToAKSingleListItems(
                viewModel.selectedLeftSwipeActions
            ),
            akSelectionListViewConfig = aklSelectionListViewConfig,
            interactionListener = getAKLListSelectionInteractionListener(),
            initialSearchQuery = viewModel.leftCustomizerSearchText,
        )
    }

    /**
     * Replaces each group whose groupId matches with a copy carrying the new isExpanded value.
     * Action items and other groups stay as they are, and if no group matches the list is
     * unchanged. Later initView calls then show the same expansion.
     */
    private fun updateListOnExpandCollapse(item: AKSListItem.AKSGroupItem) {
        viewModel.allLeftSwipeActions = viewModel.allLeftSwipeActions
            .map {
                when (it) {
                    is AKSCustomizerItem.AKSCustomizerActionItem -> it
                    is AKSCustomizerItem.AKSCustomizerGroupItem -> if (it.groupId == item.groupId) {
                        it.copy(isExpanded = item.isExpanded)
                    } else {
                        it
                    }
                }
            }
            .toMutableList()
    }

    private fun getAKLListSelectionInteractionListener(): AKSLSelectionInteractionListener {
        return object : AKSLSelectionInteractionListener {

            /**
             * The new selection is written to viewModel before any preview work. Only a change in
             * size moves the preview; an equal size leaves it untouched.
             */
            override fun onSelectionUpdated(selectedItems: List<AKSListItem.AKSSingleListItem>) {
                val oldSelectedItems = viewModel.selectedLeftSwipeActions
                val newSelectedItems = ActionItemConverterUtil.filterAKSwipeActionItemsFromAKSCustomizerItems(
                    viewModel.allLeftSwipeActions,
                    selectedItems
                )
                viewModel.selectedLeftSwipeActions = newSelectedItems

                // An addition is expected to bring exactly one new item, otherwise single()
                // throws. The item goes to the end of the preview: with 2 items already selected
                // it is inserted at position 2.
                if (selectedItems.size > oldSelectedItems.size) {

                    // Added an item

                    val addedItem =
                        newSelectedItems.subtract(oldSelectedItems.toSet())
                            .single()

                    addItemToPreview(addedItem, oldSelectedItems.size)

                } else if (selectedItems.size < oldSelectedItems.size) {

                    // Removed an item

                    val removedItem =
                        oldSelectedItems.subtract(newSelectedItems.toSet())
                            .singleOrNull()
                    removeItemFromPreview(oldSelectedItems, removedItem)

                    // If all items are removed, the preview will be empty.. So, disable the state
                    if (oldSelectedItems.size == 1 && viewModel.selectedLeftSwipeActions.isEmpty()
                        && customizerConfig.showEnableDisableArea
                    ) {
                        // Enable-disable toggle can be hidden, so the below code will not fire in that scenario
                        binding.aksLeftCustomizerEnableArea.aksCustomizerEnableSwitch.isChecked =
                            false
                    }
                }
            }

            override fun onSearch(searchText: String) {
                // Stored so setUpListSelectionView can restore the query after a rebuild.
                viewModel.leftCustomizerSearchText = searchText
            }

            override fun onSearchInvoked() {
                tracker?.onAKSwipeEventTracked(AKSwipeEvent.CustomizerScreenSearchInvoked())
            }

            override fun onItemRearrangeInitiated(item: AKSListItem.AKSSingleListItem) {
                tracker?.onAKSwipeEventTracked(AKSwipeEvent.CustomizerScreenRearrangeInvoked(item = item.copy()))
            }

            override fun onItemRearranged(
                selectedItems: List<AKSListItem.AKSSingleListItem>,
                fromPosition: Int,
                toPosition: Int
            ) {
                // The new order is written to viewModel before the preview is moved, so ending a
                // running animation rebuilds the preview in the new order.
                viewModel.selectedLeftSwipeActions = ActionItemConverterUtil.filterAKSwipeActionItemsFromAKSCustomizerItems(
                    viewModel.allLeftSwipeActions,
                    selectedItems
                )
                updatePreviewLayoutOnRearrange(fromPosition, toPosition)
            }

            override fun onGroupExpanded(groupItem: AKSListItem.AKSGroupItem) {
                tracker?.onAKSwipeEventTracked(AKSwipeEvent.CustomizerScreenExpandGroup(groupItem = groupItem.copy()))

                // Update expanded/collapsed state in viewModel.allLeftSwipeActions.
                updateListOnExpandCollapse(groupItem)
            }

            override fun onGroupCollapsed(groupItem: AKSListItem.AKSGroupItem) {
                tracker?.onAKSwipeEventTracked(AKSwipeEvent.CustomizerScreenCollapseGroup(groupItem = groupItem.copy()))

                // Update expanded/collapsed state in viewModel.allLeftSwipeActions.
                updateListOnExpandCollapse(groupItem)
            }

            /**
             * Both selection limit callbacks are deliberately no-ops on this page.
             */
            override fun onSelectionAttemptedAboveMaximumLimit(maximumSelectableItems: Int) = Unit
            override fun onSelectionAttemptedBelowMinimumLimit(minimumSelectableItems: Int) = Unit

            /**
             * Both keyboard callbacks return the activity from the view args.
             */
            override fun hideKeyBoardOnScroll(): Activity {
                return swipeCustomizerViewArgs.activity
            }

            override fun hideKeyBoardOnSearchDone(): Activity {
                return swipeCustomizerViewArgs.activity
            }

        }
    }

    /**
     * Looks up the removed item's index in the old list, which has the same order as the preview
     * row. It animates or queues only the first match, and does nothing if no id matches.
     */
    private fun removeItemFromPreview(
        oldItemList: List<AKSwipeActionItem>,
        removedItem: AKSwipeActionItem?
    ) {
        oldItemList.forEachIndexed { index, item ->
            if (item.actionId == removedItem?.actionId) {
                if (!isAnimating) {
                    removeItemWithCustomAnimation(index)
                } else {
                    // a null item marks a queued removal
                    animationQueue.add(Pair(null, index))
                }
                return
            }
        }
    }

    /**
     * Starts the add animation now, or queues it if another custom animation is running.
     */
    private fun addItemToPreview(addedItem: AKSwipeActionItem, position: Int) {
        if (!isAnimating) {
            addItemWithCustomAnimation(addedItem, position)
        } else {
            animationQueue.add(Pair(addedItem, position))
        }
    }

    private fun updatePreviewLayoutOnRearrange(fromPosition: Int, toPosition: Int) {
        // Turns on the default layout transitions so the move below animates by itself. The next
        // custom add or remove turns them off again.
        enableDefaultAnimationForPreview()
        if (isAnimating) {
            // If a custom animation is running, the queue is dropped and the preview is rebuilt
            // from viewModel, which already holds the new order.
            endCustomAnimationsAndUpdatePreview()
        } else {
            // Otherwise, the view at toPosition is taken out and reinserted at fromPosition. The
            // clone row is not reordered here.
            val destinationItem: View = binding.aksLeftCustomizerPreviewArea.aksLeftPreviewItemsLayout[toPosition]
            binding.aksLeftCustomizerPreviewArea.aksLeftPreviewItemsLayout
                .removeView(binding.aksLeftCustomizerPreviewArea.aksLeftPreviewItemsLayout.getFlexItemAt(toPosition))
            binding.aksLeftCustomizerPreviewArea.aksLeftPreviewItemsLayout.addView(
                destinationItem,
                fromPosition
            )
            updatePlaceHolderMergeColor()
        }
    }

    /**
     * Updates placeholder merge color based on the current items count.
     * Should be called after any structural change to preview items (add/remove/rearrange).
     */
    private fun updatePlaceHolderMergeColor() {
        // Uses the main row's child count as the slot number: with 2 preview items, slot 2's color
        // is used. If getSlotColor returns null, the dummy view keeps its previous color.
        val slotColor: AKSColor? = getSlotColor(
            viewModel.leftSlotBackgroundColors,
            binding.aksLeftCustomizerPreviewArea.aksLeftPreviewItemsLayout.childCount
        )
        slotColor?.let { AKSColorUtil.getColorForTheme(requireContext(), it) }?.let { colorInt ->
            binding.aksLeftCustomizerPreviewArea.aksLeftPlaceHolderView.aksPlaceHolderDummyView.setBackgroundColor(
                colorInt
            )
        }
    }

    /**
     * Sets up animations to merge the placeholder view with the newly added view.
     */
    private fun addItemWithCustomAnimation(addedItem: AKSwipeActionItem, position: Int) {
        // Layout transitions are turned off so only the custom animators move views, and
        // isAnimating makes later requests queue.
        isAnimating = true
        disableDefaultAnimationForPreview()

        binding.aksLeftCustomizerPreviewArea.aksLeftPreviewItemsLayout.addView(
            AKSwipeActionView(
                context = requireContext(),
                actionItem = addedItem,
                backGroundColor = null,
                parent = Parent.FLEXBOX_LAYOUT
            ),
            position
        )

        // Clone slots are 1-based, so position 2 takes slot 3's color. The clone is inserted at
        // the same position so both rows stay index-aligned.
        val slotColor = getSlotColor(viewModel.leftSlotBackgroundColors, position + 1)
        // adding background clone, as we will be using this blue print to identify color of the placeholder
        binding.aksLeftCustomizerPreviewArea.aksLeftPreviewItemsLayoutBgClone.addView(
            AKSwipeActionView(
                context = requireContext(),
                actionItem = addedItem,
                backGroundColor = slotColor,
                parent = Parent.FLEXBOX_LAYOUT
            ).apply { hideAllChildren() },
            position
        )
        updatePlaceHolderMergeColor()

        // The animation starts in a pre-draw pass, because the new view's width and bottom are
        // only known after layout. The listener removes itself so it runs once.
        binding.aksLeftCustomizerPreviewArea.root.viewTreeObserver.addOnPreDrawListener(object :
            ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                binding.aksLeftCustomizerPreviewArea.root.viewTreeObserver.removeOnPreDrawListener(this)

                val aksActionAddedView =
                    binding.aksLeftCustomizerPreviewArea.aksLeftPreviewItemsLayout.getFlexItemAt(position)
                val placeHolderView =
                    binding.aksLeftCustomizerPreviewArea.aksLeftPlaceHolderView.root
                animatorSet = AnimatorSet()
                // The placeholder starts shifted right by the new view's width and slides back.
                // For example, with translationX 0 and width 120, it animates from 120 to 0.
                val placeholderXAnimator = AKSAnimationUtil.createIntAnimator(
                    placeHolderView.translationX.plus(aksActionAddedView.width).toInt(),
                    placeHolderView.translationX.toInt()
                ) { value -> placeHolderView.translationX = value.toFloat() }

                // The new view rises from an offset equal to its bottom, for example 96, to the
                // row's own translationY.
                val addedViewYAnimator = AKSAnimationUtil.createIntAnimator(
                    aksActionAddedView.bottom,
                    binding.aksLeftCustomizerPreviewArea.aksLeftPreviewItemsLayout.translationY.toInt()
                ) { value -> aksActionAddedView.translationY = value.toFloat() }

                animatorSet.playTogether(listOf(addedViewYAnimator, placeholderXAnimator))
                animatorSet.start()
                // The end listener is added after start but still fires, because the set ends on a
                // later frame. This listener also runs when endCustomAnimationsAndUpdatePreview
                // ends the set early.
                animatorSet.doOnEnd { onCustomAnimationEnd() }
                // Returning false skips this frame's draw, so the new view is not drawn once at
                // its final place before the animation moves it.
                return false
            }
        })
    }

    /**
     * The removed view slides down by its own height, the placeholder slides right by the removed
     * view's width, and each later view slides right by its own width. For example, removing a
     * 100-wide, 48-high item at translationY 0 animates it from 0 to 48 and the placeholder from
     * its current X to X plus 100.
     */
    private fun removeItemWithCustomAnimation(removeItemPosition: Int) {
        isAnimating = true
        disableDefaultAnimationForPreview()

        animatorSet = AnimatorSet()
        val animators = mutableListOf<Animator>()
        val itemToRemove: View = binding.aksLeftCustomizerPreviewArea.aksLeftPreviewItemsLayout
            .getFlexItemAt(removeItemPosition)
        val placeHolderView = binding.aksLeftCustomizerPreviewArea.aksLeftPlaceHolderView.root
        val previousViewList = mutableListOf<View>()
        // Collects every view after the removed one, from the last down; only views with a higher
        // index move.
        for (index in binding.aksLeftCustomizerPreviewArea.aksLeftPreviewItemsLayout.childCount - 1 downTo 0) {
            if (index > removeItemPosition) {
                previousViewList.add(
                    binding.aksLeftCustomizerPreviewArea.aksLeftPreviewItemsLayout.getFlexItemAt(
                        index
                    )
                )
            }
        }

        val placeHolderViewCurrentStartPointXBeforeRemoveAnim =
            placeHolderView.translationX.toInt()
        val placeHolderViewCurrentEndPointXBeforeRemoveAnim =
            placeHolderView.translationX.plus(itemToRemove.width).toInt()

        val itemToRemoveCurrentStartPointYBeforeRemoveAnim = itemToRemove.translationY.toInt()
        val itemToRemoveCurrentEndPointYBeforeRemoveAnim =
            itemToRemove.translationY.plus(itemToRemove.height).toInt()


        previousViewList.forEach { afterView ->
            val afterViewStartPointXBeforeRemoveAnim = afterView.translationX.toInt()
            val afterViewEndPointXBeforeRemoveAnim =
                afterView.translationX.plus(afterView.width).toInt()

            animators.add(
                AKSAnimationUtil.createIntAnimator(
                    startValue = afterViewStartPointXBeforeRemoveAnim,
                    endValue = afterViewEndPointXBeforeRemoveAnim
                ) { value -> afterView.translationX = value.toFloat() }
            )
        }

        val placeholderXAnimator = AKSAnimationUtil.createIntAnimator(
            startValue = placeHolderViewCurrentStartPointXBeforeRemoveAnim,
            endValue = placeHolderViewCurrentEndPointXBeforeRemoveAnim
        ) { value -> placeHolderView.translationX = value.toFloat() }
        animators.add(placeholderXAnimator)

        val removedViewYAnimator = AKSAnimationUtil.createIntAnimator(
            startValue = itemToRemoveCurrentStartPointYBeforeRemoveAnim,
            endValue = itemToRemoveCurrentEndPointYBeforeRemoveAnim
        ) { value -> itemToRemove.translationY = value.toFloat() }
        animators.add(removedViewYAnimator)

        // The listener is added after start and also fires when
        // endCustomAnimationsAndUpdatePreview ends the set early.
        animatorSet.playTogether(animators.toMutableList())
        animatorSet.start()

        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                // Main -> Main Layout which adds the actions
                // Clone -> Background blueprint Layout, which holds the background to identify dummy view background color

                // Remove the item from view

                binding.aksLeftCustomizerPreviewArea.aksLeftPreviewItemsLayout.removeView(
                    itemToRemove
                )

                // Remove the last item from the background clone view
                binding.aksLeftCustomizerPreviewArea.aksLeftPreviewItemsLayoutBgClone.removeView(
                    binding.aksLeftCustomizerPreviewArea.aksLeftPreviewItemsLayoutBgClone.getFlexItemAt(
                        binding.aksLeftCustomizerPreviewArea.aksLeftPreviewItemsLayoutBgClone.childCount - 1
                    )
                )
                // Translations are reset because the layout now places the remaining views itself;
                // leaving the offsets would shift them twice.
                placeHolderView.translationX = placeHolderViewCurrentStartPointXBeforeRemoveAnim.toFloat()
                previousViewList.forEach { afterView ->
                    afterView.translationX = 0f
                }

                // Recomputed after the removal so the slot number follows the new child count.
                updatePlaceHolderMergeColor()

                onCustomAnimationEnd()
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    private fun endCustomAnimationsAndUpdatePreview() {
        // The queue is cleared before end(), so the onCustomAnimationEnd that end() triggers finds
        // nothing to replay. The preview is then rebuilt from viewModel, so the state that end()
        // leaves behind does not matter.
        if (isAnimating) {
            animationQueue.clear()
            animatorSet.end()
            setUpPreviewItems()
            isAnimating = false
        }
    }

    /**
     * Starts only the oldest queued change. That animation sets isAnimating again, and its own end
     * replays the next one, so queued changes run strictly one after another.
     */
    private fun onCustomAnimationEnd() {
        isAnimating = false
        if (animationQueue.isNotEmpty()) {
            val lastOperation = animationQueue.removeAt(0)
            // A non-null item means an add at the stored position; null means a removal at the
            // stored index.
            if (lastOperation.first != null) {
                addItemWithCustomAnimation(
                    lastOperation.first!!,
                    lastOperation.second
                )
            } else {
                removeItemWithCustomAnimation(lastOperation.second)
            }
        }
    }

    /**
     * Turns off the default layout transitions on both rows, so they do not animate on top of the
     * custom animators.
     */
    private fun disableDefaultAnimationForPreview() {
        binding.aksLeftCustomizerPreviewArea.aksLeftPreviewItemsLayout.layoutTransition = null
        binding.aksLeftCustomizerPreviewArea.aksLeftPreviewItemsLayoutBgClone.layoutTransition =
            null
    }

    /**
     * Fresh transitions are set on both rows, so structural changes after a rearrange animate by
     * default.
     */
    private fun enableDefaultAnimationForPreview() {
        binding.aksLeftCustomizerPreviewArea.aksLeftPreviewItemsLayout.layoutTransition =
            LayoutTransition()
        binding.aksLeftCustomizerPreviewArea.aksLeftPreviewItemsLayoutBgClone.layoutTransition =
            LayoutTransition()
    }
    //endregion
}
