/*
 * Builds a chip view whose inflated layout holds a leading icon, a label, a separator and a
 * trailing "cancellation" area, and whose own background is a rounded GradientDrawable. setConfig
 * must run first: it creates that drawable, applies colours, sizes, spacing and a ripple, and
 * stores a copy of the config. The colour setters animate from the colours held in that copy and
 * then write the new values back into it. setViewModel binds the content, and updateTrailingIcon
 * shows or hides the trailing area by animating its width and alpha. The animator for that is kept
 * in cancellationLayoutAnimation, which the top-level helper functions at the end of the file also
 * read and clear.
 */
package com.zoho.utilitybar

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ArgbEvaluator
import android.animation.LayoutTransition
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updatePadding

import com.zoho.utilitybar.databinding.LayoutChipBinding

open class AkBaseChip : ConstraintLayout {

    /**
     * Holds the trailing-area show or hide animator while it runs, and is reset to null in its end
     * listener. updateTrailingIcon cancels it before deciding what to do next, and Android runs
     * onAnimationEnd on cancel too, so the end actions still take place.
     */
    internal var cancellationLayoutAnimation: ValueAnimator? = null

    val binding: LayoutChipBinding
    /**
     * Assigned only at the end of setConfig. setChipBackgroundColor and setBorderWidthAndColor
     * read it, so calling either one earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var config: AKBaseChipConfig
    /**
     * The drawable set as this view's background. The colour and stroke animators change it in
     * place instead of replacing it.
     */
    private var backgroundShape: GradientDrawable? = null
    /**
     * Stays false until the first updateTrailingIcon call, so the first binding sets visibility at
     * once, with no animation and no post.
     */
    private var isTrailingIconUpdated = false

    /**
     * All three constructors do the same thing. They inflate the layout into this view, clip
     * children to the background outline (the rounded corners) and give all five LayoutTransition
     * kinds the same 150 ms duration as the chip's own animators.
     */
    constructor(context: Context) : super(context) {
        val inflater = LayoutInflater.from(context)
        binding = LayoutChipBinding.inflate(inflater, this, true)
        clipToOutline = true
        binding.root.layoutTransition.setDuration(
            LayoutTransition.CHANGE_APPEARING, ANIMATION_DURATION
        )
        binding.root.layoutTransition.setDuration(
            LayoutTransition.CHANGING, ANIMATION_DURATION
        )
        binding.root.layoutTransition.setDuration(
            LayoutTransition.DISAPPEARING,
            ANIMATION_DURATION
        )
        binding.root.layoutTransition.setDuration(
            LayoutTransition.APPEARING, ANIMATION_DURATION
        )
        binding.root.layoutTransition.setDuration(
            LayoutTransition.CHANGE_DISAPPEARING,
            ANIMATION_DURATION
        )
    }

    /**
     * Same setup as the single-argument constructor, used when the view is inflated from XML.
     */
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        val inflater = LayoutInflater.from(context)
        binding = LayoutChipBinding.inflate(inflater, this, true)
        clipToOutline = true
        binding.root.layoutTransition.setDuration(
            LayoutTransition.CHANGE_APPEARING, ANIMATION_DURATION
        )
        binding.root.layoutTransition.setDuration(
            LayoutTransition.CHANGING, ANIMATION_DURATION
        )
        binding.root.layoutTransition.setDuration(
            LayoutTransition.DISAPPEARING,
            ANIMATION_DURATION
        )
        binding.root.layoutTransition.setDuration(
            LayoutTransition.APPEARING, ANIMATION_DURATION
        )
        binding.root.layoutTransition.setDuration(
            LayoutTransition.CHANGE_DISAPPEARING,
            ANIMATION_DURATION
        )
    }

    /**
     * Same setup as the other constructors, with a default style attribute.
     */
    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        val inflater = LayoutInflater.from(context)
        binding = LayoutChipBinding.inflate(inflater, this, true)
        clipToOutline = true
        binding.root.layoutTransition.setDuration(
            LayoutTransition.CHANGE_APPEARING, ANIMATION_DURATION
        )
        binding.root.layoutTransition.setDuration(
            LayoutTransition.CHANGING, ANIMATION_DURATION
        )
        binding.root.layoutTransition.setDuration(
            LayoutTransition.DISAPPEARING,
            ANIMATION_DURATION
        )
        binding.root.layoutTransition.setDuration(
            LayoutTransition.APPEARING, ANIMATION_DURATION
        )
        binding.root.layoutTransition.setDuration(
            LayoutTransition.CHANGE_DISAPPEARING,
            ANIMATION_DURATION
        )
    }

    /**
     * Updates the style and configuration of the Chip.
     *
     * @param akBaseChipConfig The configuration object containing style parameters.
     */
    open fun setConfig(akBaseChipConfig: AKBaseChipConfig) {
        // A new drawable is built on every call and only becomes this view's background on the
        // last line. Stroke width and corner radius are dimension resources, converted to pixels
        // here.
        backgroundShape = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setStroke(
                context.resources.getDimensionPixelSize(akBaseChipConfig.borderWidth),
                context.getColor(akBaseChipConfig.borderColor)
            )
            setColor(context.getColor(akBaseChipConfig.backgroundColor))
            cornerRadius =
                context.resources.getDimensionPixelSize(akBaseChipConfig.cornerRadius).toFloat()
        }
        // The text appearance is applied before setLabelColor because a text appearance can carry
        // its own text colour. The colour call that follows overrides it.
        binding.labelTextView.setTextAppearance(akBaseChipConfig.titleStyle)
        setLabelColor(akBaseChipConfig.titleTextColor)
        setLeadingIconColor(akBaseChipConfig.leadingIconTintColor)
        setTrailingIconColor(akBaseChipConfig.trailingIconTintColor)
        setSeparatorColor(akBaseChipConfig.separatorTintColor)
        // This runs even when the max width is null; onChipMaxWidthChanged then writes 0. The
        // change is posted, so it is applied after the work already queued on the layout.
        akBaseChipConfig.chipMaximumWidth.let { chipMaxWidth ->
            binding.rootConstraintLayout.post {
                onChipMaxWidthChanged(chipMaxWidth)
            }
        }
        // Only the spacing is converted to pixels here; the padding resources are converted inside
        // updateLayoutSpacing.
        updateLayoutSpacing(
            akBaseChipConfig.chipPadding, context.resources.getDimensionPixelSize(
                akBaseChipConfig.interElementSpacing
            )
        )
        // The ripple goes on binding.root while backgroundShape goes on this view, so the ripple
        // is drawn over the shape. Its colour changes only when chipRippleColor is given.
        val rippleDrawable = context.getDrawable(R.drawable.ripple_effect)
            as RippleDrawable
        akBaseChipConfig.chipRippleColor?.let {
            rippleDrawable.setColor(
                ColorStateList.valueOf(
                    context.getColor(
                        it
                    )
                )
            )
        }
        binding.root.background = rippleDrawable
        (
                binding.separatorView.layoutParams as LayoutParams
                ).apply {
            // A null separatorHeight gives 0 px; the separator width always comes from a resource.
            height =
                akBaseChipConfig.separatorHeight?.let { context.resources.getDimensionPixelSize(it) }
                    ?: 0
            width = context.resources.getDimensionPixelSize(
                akBaseChipConfig.separatorWidth
            )
        }
        binding.separatorView.layoutParams
        // The animated setters below update this stored copy, so each one starts from the last
        // colour it applied.
        config = akBaseChipConfig.copy()
        this.background = backgroundShape
    }

    /**
     * Needs setConfig first; the fade starts from config.backgroundColor.
     */
    fun setChipBackgroundColor(@ColorRes color: Int) {
        animateBackgroundColorChange(color)
    }

    /**
     * The new width is applied at once using the current colour, and the colour then fades over
     * 150 ms. For example, grey to red passes through the blended colours while the stroke stays
     * at the new width. The config is updated right away, so a second call made during the fade
     * starts from the new target colour.
     */
    fun setBorderWidthAndColor(@DimenRes borderWidth: Int, @ColorRes borderColor: Int) {
        val currentColor = context.getColor(config.borderColor)
        val newTintColor = context.getColor(borderColor)
        val resolvedWidth = context.resources.getDimensionPixelSize(borderWidth)
        backgroundShape?.setStroke(resolvedWidth, currentColor)
        val colorAnimator =
            ValueAnimator.ofObject(ArgbEvaluator(), currentColor, newTintColor)
        colorAnimator.duration = ANIMATION_DURATION
        colorAnimator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animator: ValueAnimator) {
                backgroundShape?.setStroke(
                    resolvedWidth,
                    animator.animatedValue as Int
                )
            }
        })
        colorAnimator.start()
        this.config.borderColor = borderColor
        this.config.borderWidth = borderWidth
    }

    /**
     * Binds data to the Chip and updates UI elements.
     *
     * @param model The data model containing the chip content.
     */
    fun setViewModel(model: AKBaseChipModel) {
        // The click listeners read this tag when a click happens and pass it on as a String, or ""
        // if it is not a String.
        this.tag = model.tag
        changeLeadingIcon(model.leadingIcon)
        changeLabelText(model.labelText)
        updateTrailingIcon(model.trailingIcon)
        updateChipEnabledState(model.isChipEnabled)
        updateTrailingIconEnabledState(model.isTrailingIconEnabled)
        // A missing description resource leaves the trailing area with an empty content
        // description.
        binding.cancellationLayout.contentDescription =
            (model.trailingIconContentDescription)?.let {
                context.getString(
                    it
                )
            }
                ?: ""
    }

    /**
     * Updates the Leading Icon's image and its visibility.
     * If imageModel is null, the icon is hidden.
     *
     * @param imageModel The model containing the icon resource.
     */
    fun changeLeadingIcon(imageModel: AkImageUIModel?) {
        // A null model hides the icon but leaves its last image in the view.
        binding.leadingIcon.visibility = if (imageModel != null) View.VISIBLE else View.GONE
        imageModel?.let { binding.leadingIcon.setAKImageUIModel(it) }
    }

    /**
     * Updates the main label text displayed in the Chip.
     *
     * @param labelText The abstracted text model to display.
     */
    fun changeLabelText(labelText: AKText) {
        binding.labelTextView.text = labelText.getText(context)
    }

    /**
     * A null tint removes the colour filter, so the icon shows its own colours. Setting a tint
     * replaces any earlier filter.
     */
    fun setLeadingIconColor(@ColorRes tint: Int?) {
        if (tint != null) {
            binding.leadingIcon.setColorFilter(context.getColor(tint!!))
        } else {
            binding.leadingIcon.clearColorFilter()
        }
    }

    fun setTrailingIconColor(@ColorRes tint: Int?) {
        if (tint != null) {
            binding.trailingImageView.setColorFilter(context.getColor(tint!!))
        } else {
            binding.trailingImageView.clearColorFilter()
        }
    }

    fun setSeparatorColor(@ColorRes tint: Int) {
        binding.separatorView.setBackgroundColor(context.getColor(tint))
    }

    fun setLabelColor(@ColorRes color: Int) {
        binding.labelTextView.setTextColor(context.getColor(color))
    }

    /**
     * A tap on the chip body calls onChipClicked and a tap on the trailing area calls
     * onTrailingIconClicked. A view disabled through the enabled-state setters does not report
     * clicks.
     */
    fun setInteractionListener(listener: InteractionListener) {
        binding.root.setOnClickListener(
            onChipClick(listener)
        )
        binding.cancellationLayout.setOnClickListener(
            onTrailingIconClick(listener)
        )
    }

    /**
     * Updates the Trailing Icon's image and visibility,
     * animating its width and alpha when it appears or disappears.
     * @param imageModel The model containing the icon resource for the trailing element.
     */
    fun updateTrailingIcon(imageModel: AkImageUIModel?) {
        // The image is updated before visibility is decided. A null model keeps the previous
        // image, which stays in the view while it collapses.
        val isPresent = imageModel != null
        imageModel?.let { model ->
            binding.trailingImageView.setAKImageUIModel(model)
        }
        cancellationLayoutAnimation?.cancel()
        // Animation runs only after the first call and only when visibility actually changes.
        // Visible with no icon gives a collapse; not visible with an icon gives an expand. Visible
        // with an icon just updates the image.
        if (isTrailingIconUpdated && ((binding.cancellationLayout.visibility == VISIBLE && !isPresent)
                    || (binding.cancellationLayout.visibility != VISIBLE && isPresent))) {
            animateTrailingIcon(isShown = isPresent)
        } else {
            // The update is posted so it runs after any hide that a cancelled collapse posted from
            // its end listener, and so the visibility set here wins. Alpha is reset to 1 in case a
            // fade was cut off midway.
            if(isTrailingIconUpdated) {
                binding.cancellationLayout.post {
                    binding.cancellationLayout.alpha = 1f
                    binding.cancellationLayout.visibility = if (isPresent) VISIBLE else GONE
                }
            } else {
                binding.cancellationLayout.visibility = if (isPresent) VISIBLE else GONE
            }
        }
        isTrailingIconUpdated = true
    }

    fun updateChipEnabledState(enabledState: Boolean) {
        binding.root.isEnabled = enabledState
    }

    fun updateTrailingIconEnabledState(enabledState: Boolean) {
        binding.cancellationLayout.isEnabled = enabledState
    }

    /**
     * Helper function to toggle the visibility of the trailing icon.
     * Animates the width and alpha of the trailing layout.
     */
    private fun animateTrailingIcon(isShown: Boolean) {
        // Expand: measure the area to get its natural width, set its width to 0 and make it
        // visible. The animation then grows the width and alpha together; with a measured width of
        // 48 px, a fraction of 0.5 gives 24 px and alpha 0.5.
        if (isShown) {
            val widthSpec = MeasureSpec.makeMeasureSpec(
                0, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )
            val heightSpec = MeasureSpec.makeMeasureSpec(
                0, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )
            binding.cancellationLayout.measure(widthSpec, heightSpec)
            val measuredWidth = binding.cancellationLayout.measuredWidth
            binding.cancellationLayout.layoutParams = (
                    binding.cancellationLayout.layoutParams
                    ).apply {
                width = 0
            }
            binding.cancellationLayout.visibility = VISIBLE
            val animator = ValueAnimator.ofFloat(0f, 1f).apply {
                addUpdateListener(
                    onTrailingWidthExpandUpdate(measuredWidth)
                )
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        binding.cancellationLayout.alpha = 1f
                        // After the animation, the width goes back to WRAP_CONTENT so the area can
                        // resize to its content again.
                        binding.cancellationLayout.layoutParams =
                            (binding.cancellationLayout.layoutParams).apply {
                                width = LayoutParams.WRAP_CONTENT
                            }
                        cancellationLayoutAnimation = null
                    }
                })
                duration = ANIMATION_DURATION
            }
            cancellationLayoutAnimation = animator
            animator.start()
        } else {
            // Collapse starts from the last measured width and shrinks the width and alpha
            // together from 1 to 0. At the end it posts hideCancellationLayout, which sets the
            // area to GONE.
            val beforeWidth = binding.cancellationLayout.measuredWidth
            ValueAnimator.ofFloat(1f, 0f).apply {
                addUpdateListener(
                    onTrailingWidthCollapseUpdate(beforeWidth)
                )
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        binding.cancellationLayout.post { hideCancellationLayout(this@AkBaseChip) }
                        cancellationLayoutAnimation = null
                    }
                })
                this@AkBaseChip.cancellationLayoutAnimation = this
                duration = ANIMATION_DURATION
                start()
            }
        }
    }

    /**
     * Animates the chip's background color change.
     */
    private fun animateBackgroundColorChange(@ColorRes color: Int) {
        // Starts from config.backgroundColor, which is updated right away. A call made during the
        // fade therefore starts from the previous target colour, not from the colour shown on
        // screen.
        val currentColor = context.getColor(config.backgroundColor)
        val newTintColor = context.getColor(color)
        val colorAnimator =
            ValueAnimator.ofObject(ArgbEvaluator(), currentColor, newTintColor)
        colorAnimator.duration =
            ANIMATION_DURATION
        colorAnimator.addUpdateListener { animator ->
            backgroundShape?.setColor(animator.animatedValue as Int)
        }
        colorAnimator.start()
        config.backgroundColor = color
    }

    /**
     * Updates the padding and margins of the layout elements based on the provided configuration.
     * This function calculates and applies the padding to the root layout and margins to the
     * leading icon, label, and trailing icon to create a consistent layout.
     *
     * @param padding The padding values to be applied to the layout.
     * @param spacing The spacing (margins) to be applied between the layout elements.
     */
    private fun updateLayoutSpacing(padding: AKPadding, spacing: Int) {
        // Every element gets a right margin equal to spacing, so the root's right padding is
        // reduced by that amount. With right padding 16 and spacing 8, the padding of 8 plus the
        // last margin of 8 gives 16. The root has no top or bottom padding; vertical padding is
        // applied as child margins instead.
        val paddingLeft = context.resources.getDimensionPixelSize(padding.left)
        val paddingTop = context.resources.getDimensionPixelSize(padding.top)
        val paddingRight = context.resources.getDimensionPixelSize(padding.right)
        val paddingBottom = context.resources.getDimensionPixelSize(padding.bottom)
        binding.rootConstraintLayout.updatePadding(
            left = paddingLeft,
            top = 0,
            right = paddingRight - spacing,
            bottom = 0,
        )
        // The trailing area takes the vertical padding as its own padding, so its bounds, and the
        // area that can be tapped, span the chip's full height.
        binding.cancellationLayout.updatePadding(top = paddingTop, bottom = paddingBottom)
        for (indexValue in 0 until binding.rootConstraintLayout.childCount) {
            val child = binding.rootConstraintLayout.getChildAt(indexValue)
            // The trailing area is skipped here because it got padding above. dynamic_layout gets
            // only the right spacing margin, not the vertical margins.
            if(child.id != R.id.cancellation_layout) {
                val childMarginLayoutParams = child.layoutParams as? LayoutParams
                if(child.id != R.id.dynamic_layout) {
                    childMarginLayoutParams?.topMargin = paddingTop
                    childMarginLayoutParams?.bottomMargin = paddingBottom
                }
                childMarginLayoutParams?.rightMargin = spacing
                child.layoutParams = childMarginLayoutParams
            }
        }
        // Children inside the trailing area get the same right spacing margin. This applies only
        // when their layout params are ConstraintLayout.LayoutParams.
        for (indexValue in 0 until binding.cancellationLayout.childCount) {
            val child = binding.cancellationLayout.getChildAt(indexValue)
            val layoutParams = child.layoutParams as? LayoutParams
            layoutParams?.rightMargin = spacing
            child.layoutParams = layoutParams
        }
    }

    companion object {
        /**
         * Shared by the layout transitions and every animator in this class.
         */
        private const val ANIMATION_DURATION = 150L
    }
}

/**
 * Converts the dimension resource to pixels. A null value becomes 0, which is the default for
 * matchConstraintMaxWidth. Nothing changes unless the root's layout params are
 * ConstraintLayout.LayoutParams.
 */
internal fun AkBaseChip.onChipMaxWidthChanged(chipMaxWidth: Int?) {
    val rootLayoutParams = binding.root.layoutParams as? ConstraintLayout.LayoutParams
    rootLayoutParams?.let {
        it.matchConstraintMaxWidth = chipMaxWidth?.let {width ->
            context.resources.getDimensionPixelSize(width)
        } ?: 0
        binding.root.layoutParams = it
    }
}

/**
 * The tag is read at click time, so the value from the latest setViewModel is reported.
 */
internal fun AkBaseChip.onChipClick(listener: InteractionListener) =
    View.OnClickListener { listener.onChipClicked(tag as? String ?: "") }

/**
 * Sets the width to fraction × full width, truncated to an int, and the alpha to the fraction. For
 * example, 0.25 × 48 px gives 12 px with alpha 0.25.
 */
internal fun AkBaseChip.onTrailingWidthExpandUpdate(width: Int) =
    ValueAnimator.AnimatorUpdateListener { valueAnimator ->
    binding.cancellationLayout.layoutParams =
        binding.cancellationLayout.layoutParams.apply {
            (valueAnimator.animatedValue as Float * width).toInt().let {
                this.width = it
            }
        }
    binding.cancellationLayout.alpha =
        valueAnimator.animatedValue as Float }

/**
 * Runs after a collapse. It restores the WRAP_CONTENT width so that the next expand measures the
 * area's natural size instead of the 0 px left by the animation.
 */
internal fun hideCancellationLayout(cancellationLayout: AkBaseChip) {
    cancellationLayout.binding.cancellationLayout.visibility = View.GONE
    cancellationLayout.binding.cancellationLayout.layoutParams =
        (cancellationLayout.binding.cancellationLayout.layoutParams).apply {
            width = ViewGroup.LayoutParams.WRAP_CONTENT
        }
}

/**
 * Same calculation as the expand listener, driven by a fraction that falls from 1 to 0. For
 * example, 0.75 × 48 px gives 36 px.
 */
internal fun AkBaseChip.onTrailingWidthCollapseUpdate(width: Int) =
    ValueAnimator.AnimatorUpdateListener { valueAnimator ->
    binding.cancellationLayout.layoutParams =
        binding.cancellationLayout.layoutParams.apply {
            (valueAnimator.animatedValue as Float * width).toInt().let {
                this.width = it
            }
        }
    binding.cancellationLayout.alpha =
        valueAnimator.animatedValue as Float
}

/**
 * Reports the same tag as the chip click, but through the trailing-icon callback.
 */
internal fun AkBaseChip.onTrailingIconClick(listener: InteractionListener) =
    View.OnClickListener { listener.onTrailingIconClicked(tag as? String ?: "") }
