/*
 * Edits a button's design options: size, alignment, shape, padding, border and colors. All of them
 * live in the buttonOptions of an activity-scoped ButtonEditorSharedViewModel, so every fragment
 * of the same activity sees the same object. After the first layout pass has measured the
 * collapsible sections, the saved options are copied into the views, and only then are the change
 * listeners attached, so restoring is not recorded as an edit. Counter handlers, toggle groups,
 * the color palette sheet and an EventBus border-style event each write straight into
 * buttonOptions and set isEditedLiveData to true. Sections are shown and hidden by animating their
 * layout heights between zero and the heights measured at start.
 */
package com.zoho.campaigns.viewpresenter.campaign.createcampaign.buttoncomponent.editorfragments

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnPreDraw
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels

import com.google.android.material.button.MaterialButtonToggleGroup
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseFragment
import com.zoho.campaigns.components.CampaignAnimatorListener
import com.zoho.campaigns.databinding.FragmentButtonDesignBinding
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.isGone
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.util.getHexFromRGB
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.buttoncomponent.ButtonEditorSharedViewModel
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.buttoncomponent.CounterHandler
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.common.ColorPaletteBottomSheetFragment
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.events.OnBorderStyleSelectedEvent

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * It receives stepped numbers as a CounterHandler.CounterListener and picked colors as a
 * ColorPaletteBottomSheetFragment.Listener, and writes both into the shared buttonOptions.
 */
class ButtonDesignFragment : BaseFragment(), CounterHandler.CounterListener, ColorPaletteBottomSheetFragment.Listener {

    interface Listener

    var listener: Listener? = null

    private val sharedViewModel: ButtonEditorSharedViewModel by activityViewModels()
    /**
     * These are pixel heights captured in the pre-draw block of onActivityCreated. They stay 0
     * until that block runs, and every show and hide animation runs between 0 and these values.
     */
    private var borderRadiusHeight = 0
    private var borderStyleHeight = 0
    private var borderColorHeight = 0
    private var dividerHeight = 0

    companion object {
        /**
         * These constants serve both as the fragment-manager tags for the palette sheet and as the
         * values of colorPaletteCaller that onColorSelected compares against.
         */
        const val CALLER_BORDER_COLOR = "borderColor"
        const val CALLER_BUTTON_COLOR = "buttonColor"
        fun newInstance(): ButtonDesignFragment {
            return ButtonDesignFragment().apply {
                // The arguments Bundle is empty. No options are passed in; everything is read from
                // the shared view model.
                arguments = Bundle()
            }
        }
    }

    private var _binding: FragmentButtonDesignBinding? = null
    /**
     * The backing field is non-null only between onCreateView and onDestroyView, so reading
     * binding outside that window throws a NullPointerException.
     */
    private val binding get() = _binding!!
    /**
     * This records which swatch opened the palette so that onColorSelected can route the chosen
     * color. It stays null until a swatch is tapped.
     */
    private var colorPaletteCaller: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration lasts until onDestroy, not onDestroyView, so events can arrive while the
        // fragment has no view.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentButtonDesignBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the field drops the destroyed view hierarchy while the fragment instance lives
        // on.
        _binding = null
    }

    override fun setInsets() {
        super.setInsets()
        // The bottom padding becomes initialPadding.bottom plus the system window bottom inset, so
        // the content clears the bottom system bars.
        binding.constraintLayout.doOnApplyWindowInsets { view, insets, initialPadding ->
            view.updatePadding(bottom = initialPadding.bottom + insets.systemWindowInsetBottom)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Measure the collapsible sections before restoring the saved options, so they can be animated later
        binding.root.doOnPreDraw {
            // measuredHeight is read inside doOnPreDraw because before the first measure pass
            // these views would report 0.
            borderRadiusHeight = binding.borderRadiusConstraintLayout.measuredHeight
            borderStyleHeight = binding.borderStyleConstraintLayout.measuredHeight
            borderColorHeight = binding.borderColorConstraintLayout.measuredHeight
            // The separators expand to this one-dp thickness, converted to pixels.
            dividerHeight = resources.getDimensionPixelSize(R.dimen.dp1)
            val options = sharedViewModel.buttonOptions

            binding.apply {
                // The radius card gets square top corners and dp8-rounded bottom corners.
                val builder = borderRadiusCardView.shapeAppearanceModel.toBuilder()
                borderRadiusCardView.apply {
                    shapeAppearanceModel = builder.setTopLeftCornerSize(0f).setTopRightCornerSize(0f).setBottomLeftCornerSize(root.context.resources.getDimension(R.dimen.dp8)).setBottomRightCornerSize(root.context.resources.getDimension(R.dimen.dp8)).build()
                }
                widthValueTextView.text = options.width.toString()
                heightValueTextView.text = options.height.toString()

                // Any alignment other than "left" or "center" falls through to the right button.
                when (options.alignment) {
                    "left" -> buttonAlignmentButtonGroup.check(R.id.alignLeftButton)
                    "center" -> buttonAlignmentButtonGroup.check(R.id.alignCenterButton)
                    else -> buttonAlignmentButtonGroup.check(R.id.alignRightButton)
                }

                // This listener is added before the checks below, so the restored style also
                // drives the radius section: customize runs showBorderRadius and any other style
                // runs hideBorderRadius. The editing listener from setListeners is not attached
                // yet, so these checks leave borderRadius and isEditedLiveData untouched.
                buttonShapeButtonGroup.addOnButtonCheckedListener(borderRadiusVisibilityListener)
                // Checking normal first means the visibility listener sees a non-customize style
                // and runs hideBorderRadius before the saved style is applied.
                binding.buttonShapeButtonGroup.check(R.id.normalStyleButton)
                // Unknown or missing style names map to the customize button.
                when (options.style) {
                    "Normal" -> {
                        buttonShapeButtonGroup.check(R.id.normalStyleButton)
                    }
                    "Eclipse" -> {
                        buttonShapeButtonGroup.check(R.id.eclipseStyleButton)
                    }
                    "Curve" -> {
                        buttonShapeButtonGroup.check(R.id.curveStyleButton)
                    }
                    else -> {
                        buttonShapeButtonGroup.check(R.id.customizeStyleButton)
                    }
                }
                borderStyleValueTextView.text = options.borderStyle
                borderSizeValueTextView.text = options.borderSize.toString()
                // The radius is a Double and is shown truncated, so 12.7 displays as 12.
                borderRadiusValueTextView.text = options.borderRadius.toInt().toString()
                paddingLeftValueTextView.text = options.paddingLeft.toString()
                paddingRightValueTextView.text = options.paddingRight.toString()

                // With no border, the four border views are hidden at once, without animation.
                // This happens after their heights were taken above, so showBorderProperties can
                // still expand them to full size.
                if (options.borderSize <= 0) {
                    sizeStyleSeparator.gone()
                    borderStyleConstraintLayout.gone()
                    styleColorSeparator.gone()
                    borderColorConstraintLayout.gone()
                }

                // An empty color string is skipped, leaving the card's layout color. Any other
                // value goes through getHexFromRGB before Color.parseColor.
                if (options.borderColor.isNotEmpty())
                    borderColorCardView.setCardBackgroundColor(Color.parseColor(getHexFromRGB(options.borderColor)))

                if (options.buttonColor.isNotEmpty())
                    buttonColorCardView.setCardBackgroundColor(Color.parseColor(getHexFromRGB(options.buttonColor)))
            }
            // Listeners are attached only after the restore, so the programmatic checks above are
            // not recorded as edits.
            setListeners()
        }
        // This call runs immediately, outside the pre-draw block, so the counters start from
        // buttonOptions before the value text views are filled.
        setCounterHandlers()
    }

    private fun setListeners() {
        val buttonOptions = sharedViewModel.buttonOptions

        // Every event, including the uncheck of the previously selected button, marks the options
        // as edited. Only the checked event writes the alignment, and any id other than left or
        // center is stored as "right".
        binding.buttonAlignmentButtonGroup.addOnButtonCheckedListener { group, checkedId, isChecked ->
            sharedViewModel.isEditedLiveData.value = true
            if (isChecked) {
                buttonOptions.alignment = when (checkedId) {
                    binding.alignLeftButton.id -> {
                        "left"
                    }
                    binding.alignCenterButton.id -> {
                        "center"
                    }
                    else -> {
                        "right"
                    }
                }
            }
        }
        // Picking a shape resets borderRadius from the current width. Width is an Int, so the
        // division truncates: a width of 150 gives Curve 150/12 = 12.0 and Eclipse 150/2 = 75.0,
        // while Normal gives 0.0 and Customize a fixed 4.0.
        binding.buttonShapeButtonGroup.addOnButtonCheckedListener { group, checkedId, isChecked ->
            sharedViewModel.isEditedLiveData.value = true
            if (isChecked) {
                val style = when (checkedId) {
                    binding.curveStyleButton.id -> {
                        buttonOptions.borderRadius = (buttonOptions.width / 12).toDouble()
                        "Curve"
                    }
                    binding.eclipseStyleButton.id -> {
                        buttonOptions.borderRadius = (buttonOptions.width / 2).toDouble()
                        "Eclipse"
                    }
                    binding.normalStyleButton.id -> {
                        buttonOptions.borderRadius = 0.0
                        "Normal"
                    }
                    else -> {
                        buttonOptions.borderRadius = 4.0
                        "Customize"
                    }
                }
                buttonOptions.style = style
                binding.borderRadiusValueTextView.text = buttonOptions.borderRadius.toInt().toString()
                // The radius counter steps on from the radius the shape has just set.
                CounterHandler.Builder().setIncrementalView(binding.borderRadiusIncrementCardView).setDecrementalView(binding.borderRadiusDecrementCardView)
                    .setCounterStep(1L).setMinRange(0L).setStartNumber(buttonOptions.borderRadius.toLong()).setListener(this@ButtonDesignFragment).build()
            }
        }
        binding.borderStyleConstraintLayout.setOnClickListener {
            // The current border style is passed to the sheet. This fragment changes borderStyle
            // only in onBorderStyleSelected, from an OnBorderStyleSelectedEvent.
            SelectBorderStyleBottomSheetFragment.newInstance(buttonOptions.borderStyle).show(childFragmentManager, "borderStyle")
        }
        binding.borderColorConstraintLayout.setOnClickListener {
            AppticsEvents.addEvent(ZAEvents.CreateCampaign.ButtonEditor_BorderColorPicker_Open)
            ColorPaletteBottomSheetFragment.newInstance(sharedViewModel.buttonOptions.borderColor).show(childFragmentManager, CALLER_BORDER_COLOR)
            // show() only schedules the sheet's transaction, so the caller is in place before any
            // color can be picked. A later tap on the other swatch overwrites it.
            colorPaletteCaller = CALLER_BORDER_COLOR
        }
        binding.buttonColorContainerCardView.setOnClickListener {
            AppticsEvents.addEvent(ZAEvents.CreateCampaign.ButtonEditor_ButtonColorPicker_Open)
            ColorPaletteBottomSheetFragment.newInstance(sharedViewModel.buttonOptions.buttonColor).show(childFragmentManager, CALLER_BUTTON_COLOR)
            colorPaletteCaller = CALLER_BUTTON_COLOR
        }
    }

    private fun setCounterHandlers() {
        // Six counters each step by 1 with a floor of 0 and no upper bound set here. Each starts
        // from the current option value and reports to this fragment, and onIncrement and
        // onDecrement tell them apart by the id of the view passed back.
        val options = sharedViewModel.buttonOptions
        CounterHandler.Builder().apply {
            setIncrementalView(binding.widthIncrementCardView)
            setDecrementalView(binding.widthDecrementCardView)
            setCounterStep(1L)
            setMinRange(0L)
            setStartNumber(options.width.toLong())
            setListener(this@ButtonDesignFragment)

        }.build()
        CounterHandler.Builder().apply {
            setIncrementalView(binding.heightIncrementCardView)
            setDecrementalView(binding.heightDecrementCardView)
            setCounterStep(1L)
            setMinRange(0L)
            setStartNumber(options.height.toLong())
            setListener(this@ButtonDesignFragment)
        }.build()
        CounterHandler.Builder().apply {
            setIncrementalView(binding.borderSizeIncrementCardView)
            setDecrementalView(binding.borderSizeDecrementCardView)
            setCounterStep(1L)
            setMinRange(0L)
            setStartNumber(options.borderSize.toLong())
            setListener(this@ButtonDesignFragment)
        }.build()
        // Whenever a shape is checked, the listener in setListeners builds a new radius counter on
        // these same two views, starting from the radius that shape set.
        CounterHandler.Builder().apply {
            setIncrementalView(binding.borderRadiusIncrementCardView)
            setDecrementalView(binding.borderRadiusDecrementCardView)
            setCounterStep(1L)
            setMinRange(0L)
            setStartNumber(options.borderRadius.toLong())
            setListener(this@ButtonDesignFragment)
        }.build()
        CounterHandler.Builder().apply {
            setIncrementalView(binding.paddingLeftIncrementCardView)
            setDecrementalView(binding.paddingLeftDecrementCardView)
            setCounterStep(1L)
            setMinRange(0L)
            setStartNumber(options.paddingLeft.toLong())
            setListener(this@ButtonDesignFragment)
        }.build()
        CounterHandler.Builder().apply {
            setIncrementalView(binding.paddingRightIncrementCardView)
            setDecrementalView(binding.paddingRightDecrementCardView)
            setCounterStep(1L)
            setMinRange(0L)
            setStartNumber(options.paddingRight.toLong())
            setListener(this@ButtonDesignFragment)
        }.build()
    }

    /**
     * Each branch copies the new number into its text view and into buttonOptions, narrowing the
     * Long to Int, or to Double for the radius. A null view or an unmatched id changes nothing
     * except isEditedLiveData.
     */
    override fun onIncrement(view: View?, number: Long) {
        sharedViewModel.isEditedLiveData.value = true
        val buttonOptions = sharedViewModel.buttonOptions
        when (view?.id) {
            R.id.widthIncrementCardView -> {
                binding.widthValueTextView.text = number.toString()
                buttonOptions.width = number.toInt()
            }
            R.id.heightIncrementCardView -> {
                binding.heightValueTextView.text = number.toString()
                buttonOptions.height = number.toInt()
            }
            // When the size rises above 0, a borderStyle of "none" is replaced by "solid", and
            // hidden style and color sections are expanded again.
            R.id.borderSizeIncrementCardView -> {
                binding.borderSizeValueTextView.text = number.toString()
                buttonOptions.borderSize = number.toInt()
                if (buttonOptions.borderStyle == "none" && number > 0) {
                    buttonOptions.borderStyle = "solid"
                    binding.borderStyleValueTextView.text = buttonOptions.borderStyle
                }
                // The isGone check stops the expand animation from replaying on every further
                // increment.
                if (binding.borderStyleConstraintLayout.isGone() && number > 0) {
                    showBorderProperties()
                }
            }
            R.id.borderRadiusIncrementCardView -> {
                binding.borderRadiusValueTextView.text = number.toString()
                buttonOptions.borderRadius = number.toDouble()
            }
            R.id.paddingLeftIncrementCardView -> {
                binding.paddingLeftValueTextView.text = number.toString()
                buttonOptions.paddingLeft = number.toInt()
            }
            R.id.paddingRightIncrementCardView -> {
                binding.paddingRightValueTextView.text = number.toString()
                buttonOptions.paddingRight = number.toInt()
            }
        }
    }

    /**
     * Routing works as in onIncrement, keyed by the ids of the decrement views.
     */
    override fun onDecrement(view: View?, number: Long) {
        sharedViewModel.isEditedLiveData.value = true
        val buttonOptions = sharedViewModel.buttonOptions
        when (view?.id) {
            R.id.widthDecrementCardView -> {
                binding.widthValueTextView.text = number.toString()
                buttonOptions.width = number.toInt()
            }
            R.id.heightDecrementCardView -> {
                binding.heightValueTextView.text = number.toString()
                buttonOptions.height = number.toInt()
            }
            R.id.borderSizeDecrementCardView -> {
                binding.borderSizeValueTextView.text = number.toString()
                buttonOptions.borderSize = number.toInt()
                // Reaching 0 collapses the border style and color sections. borderStyle keeps its
                // value, so a later increment leaves it unless it is "none".
                if (number.toInt() == 0) {
                    hideBorderProperTies()
                }
            }
            R.id.borderRadiusDecrementCardView -> {
                binding.borderRadiusValueTextView.text = number.toString()
                buttonOptions.borderRadius = number.toDouble()
            }
            R.id.paddingLeftDecrementCardView -> {
                binding.paddingLeftValueTextView.text = number.toString()
                buttonOptions.paddingLeft = number.toInt()
            }
            R.id.paddingRightDecrementCardView -> {
                binding.paddingRightValueTextView.text = number.toString()
                buttonOptions.paddingRight = number.toInt()
            }
        }
    }

    /**
     * The options are marked as edited even when colorPaletteCaller is null, in which case nothing
     * else changes. Any caller other than CALLER_BUTTON_COLOR is treated as the border color.
     */
    override fun onColorSelected(color: String) {
        sharedViewModel.isEditedLiveData.value = true
        colorPaletteCaller?.let {
            if(CALLER_BUTTON_COLOR == it) {
                sharedViewModel.buttonOptions.buttonColor = color
                binding.buttonColorCardView.setCardBackgroundColor(Color.parseColor(getHexFromRGB(color)))
            } else {
                sharedViewModel.buttonOptions.borderColor = color
                binding.borderColorCardView.setCardBackgroundColor(Color.parseColor(getHexFromRGB(color)))
            }
        }
    }

    // Shows the border radius counter only while the "customize" shape is checked
    private val borderRadiusVisibilityListener = MaterialButtonToggleGroup.OnButtonCheckedListener { group, checkedId, isChecked ->
        if (checkedId == R.id.customizeStyleButton) {
            // Unchecked events are ignored, since each new selection arrives as its own checked
            // event.
            if (isChecked) {
                // Customize squares the bottom corners of the style group before expanding the
                // radius section.
                setBottomCornerSizeForStyleGroup(0f)
                showBorderRadius()
            }
        } else {
            if (isChecked) {
                // Any other shape restores dp8 bottom corners on the style group and collapses the
                // radius section.
                setBottomCornerSizeForStyleGroup(binding.root.context.resources.getDimension(R.dimen.dp8))
                hideBorderRadius()
            }
        }
    }

    private fun showBorderRadius() {
        var viewShowed = false
        // The radius section grows from 0 to its measured height. The card turns visible once the
        // animation passes 10%, and viewShowed limits that to one visible() call. The layout
        // height stays at a fixed pixel value afterwards.
        val animator = ValueAnimator.ofInt(0, borderRadiusHeight)
        animator.addUpdateListener {
            if (animator.animatedFraction > 0.1f && !viewShowed) {
                binding.borderRadiusCardView.visible()
                viewShowed = true
            }
            with(binding.borderRadiusConstraintLayout) {
                val layoutParams = layoutParams
                layoutParams.height = animator.animatedValue as Int
                this.layoutParams = layoutParams
            }
        }
        animator.start()
    }

    private fun hideBorderRadius() {
        // The section shrinks to 0, and the card is set gone only in onAnimationEnd, so it stays
        // visible while collapsing.
        val animator = ValueAnimator.ofInt(borderRadiusHeight, 0)
        animator.addUpdateListener {
            with(binding.borderRadiusConstraintLayout) {
                val layoutParams = layoutParams
                layoutParams.height = animator.animatedValue as Int
                this.layoutParams = layoutParams
            }
        }
        animator.addListener(object : CampaignAnimatorListener() {
            override fun onAnimationEnd(animation: Animator) {
                binding.borderRadiusCardView.gone()
            }
        })
        animator.start()
    }

    private fun showBorderProperties() {
        var viewShowed = false
        // The three animators play together in an AnimatorSet. Only the style animator's update
        // listener changes visibility: past 10% it shows all four border views, which were gone
        // until then.
        val borderStyleAnimator = ValueAnimator.ofInt(0, borderStyleHeight)
        val borderColorAnimator = ValueAnimator.ofInt(0, borderColorHeight)
        // This one animator drives both separators together up to dividerHeight.
        val dividerAnimator = ValueAnimator.ofInt(0, dividerHeight)

        borderStyleAnimator.addUpdateListener {
            if (borderStyleAnimator.animatedFraction > 0.1f && !viewShowed) {
                binding.sizeStyleSeparator.visible()
                binding.borderStyleConstraintLayout.visible()
                binding.styleColorSeparator.visible()
                binding.borderColorConstraintLayout.visible()
                viewShowed = true
            }
            with(binding.borderStyleConstraintLayout) {
                val layoutParams = layoutParams
                layoutParams.height = borderStyleAnimator.animatedValue as Int
                this.layoutParams = layoutParams
            }
        }
        borderColorAnimator.addUpdateListener {
            with(binding.borderColorConstraintLayout) {
                val layoutParams = layoutParams
                layoutParams.height = borderColorAnimator.animatedValue as Int
                this.layoutParams = layoutParams
            }
        }
        dividerAnimator.addUpdateListener {
            with(binding.sizeStyleSeparator) {
                val layoutParams = layoutParams
                layoutParams.height = dividerAnimator.animatedValue as Int
                this.layoutParams = layoutParams
            }
            with(binding.styleColorSeparator) {
                val layoutParams = layoutParams
                layoutParams.height = dividerAnimator.animatedValue as Int
                this.layoutParams = layoutParams
            }
        }
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(borderStyleAnimator, borderColorAnimator, dividerAnimator)
        animatorSet.addListener(object : CampaignAnimatorListener() {
            override fun onAnimationStart(animation: Animator) {
            }
        })
        animatorSet.start()
    }

    private fun hideBorderProperTies() {
        // This reverses showBorderProperties: both sections and both separators collapse to 0. The
        // four views are set gone only when the whole set ends, and that is what later makes
        // isGone true for the check in onIncrement.
        val borderStyleAnimator = ValueAnimator.ofInt(borderStyleHeight, 0)
        val borderColorAnimator = ValueAnimator.ofInt(borderColorHeight, 0)
        val dividerAnimator = ValueAnimator.ofInt(dividerHeight, 0)

        borderStyleAnimator.addUpdateListener {
            with(binding.borderStyleConstraintLayout) {
                val layoutParams = layoutParams
                layoutParams.height = borderStyleAnimator.animatedValue as Int
                this.layoutParams = layoutParams
            }
        }
        borderColorAnimator.addUpdateListener {
            with(binding.borderColorConstraintLayout) {
                val layoutParams = layoutParams
                layoutParams.height = borderColorAnimator.animatedValue as Int
                this.layoutParams = layoutParams
            }
        }
        dividerAnimator.addUpdateListener {
            with(binding.styleColorSeparator) {
                val layoutParams = layoutParams
                layoutParams.height = dividerAnimator.animatedValue as Int
                this.layoutParams = layoutParams
            }
            with(binding.sizeStyleSeparator) {
                val layoutParams = layoutParams
                layoutParams.height = dividerAnimator.animatedValue as Int
                this.layoutParams = layoutParams
            }
        }
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(borderStyleAnimator, borderColorAnimator, dividerAnimator)
        animatorSet.addListener(object : CampaignAnimatorListener() {
            override fun onAnimationEnd(animation: Animator) {
                binding.sizeStyleSeparator.gone()
                binding.borderStyleConstraintLayout.gone()
                binding.styleColorSeparator.gone()
                binding.borderColorConstraintLayout.gone()
            }
        })
        animatorSet.start()
    }

    /**
     * This sets the bottom corner size of the style group: the bottom-left of normalStyleButton,
     * the bottom-right of customizeStyleButton, and both bottom corners of buttonStyleCardView
     * after all its corners are reset to dp8. It does nothing when the fragment has no context.
     */
    private fun setBottomCornerSizeForStyleGroup(size: Float) {
        context?.let { context ->
            val defaultAllCornerSizes = context.resources.getDimension(R.dimen.dp8)
            with(binding) {
                normalStyleButton.shapeAppearanceModel = normalStyleButton.shapeAppearanceModel.toBuilder().setBottomLeftCornerSize(size).build()
                customizeStyleButton.shapeAppearanceModel = customizeStyleButton.shapeAppearanceModel.toBuilder().setBottomRightCornerSize(size).build()
                buttonStyleCardView.shapeAppearanceModel = buttonStyleCardView.shapeAppearanceModel.toBuilder().setAllCornerSizes(defaultAllCornerSizes).setBottomLeftCornerSize(size).setBottomRightCornerSize(size).build()
            }
        }
    }

    @Suppress("unused")
    @Subscribe
    fun onBorderStyleSelected(onBorderStyleSelectedEvent: OnBorderStyleSelectedEvent) {
        sharedViewModel.isEditedLiveData.value = true
        sharedViewModel.buttonOptions.borderStyle = onBorderStyleSelectedEvent.borderStyle
        _binding?.borderStyleValueTextView?.text = onBorderStyleSelectedEvent.borderStyle
    }
}
