/*
 * Extends the selectable chip with an extra slot between the label and the cancellation area,
 * which shows an inflated layout, an image or one line of text. The init block adds a container to
 * the chip's root and rewires constraints so the label, the container and the cancellation layout
 * sit in that order. setConfig passes the nested selectable config to the parent before styling
 * the container. setModel forwards the shared fields as a selectable model, then replaces the
 * container's content. updateDynamicView can also be called alone to swap or clear that content.
 */
package com.zoho.utilitybar

import android.animation.LayoutTransition
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

class AKDynamicChip : AKSelectableChip {

    private val dynamicLayout = FrameLayout(context)

    private var akDynamicChipConfig: AKDynamicChipConfig? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    )

    init {
        val dynamicLayoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            // Constrained width and height make WRAP_CONTENT respect the constraints, so wide
            // content is held to the space between the label and the cancellation layout instead
            // of overflowing it.
            constrainedWidth = true
            constrainedHeight = true
        }
        dynamicLayout.layoutParams = dynamicLayoutParams
        // An id is required because ConstraintSet references the container by id below.
        dynamicLayout.id = R.id.dynamic_layout
        // Adding, removing or resizing content animates over 150 ms, so each swap made by
        // updateDynamicView is animated.
        dynamicLayout.layoutTransition = LayoutTransition().apply {
            setDuration(LayoutTransition.APPEARING, 150)
            setDuration(LayoutTransition.DISAPPEARING, 150)
            setDuration(LayoutTransition.CHANGE_APPEARING, 150)
            setDuration(LayoutTransition.CHANGE_DISAPPEARING, 150)
            setDuration(LayoutTransition.CHANGING, 150)
        }
        // Clips children to the outline of the rounded GradientDrawable set in setConfig, so
        // content stays inside the rounded corners.
        dynamicLayout.clipToOutline = true

        // The container must already be a child here, because clone captures only the constraints
        // of the current children.
        binding.root.addView(dynamicLayout)

        // Links each neighbour's facing edges in both directions to form label, container,
        // cancellation layout; top and bottom go to the parent, so the wrapped container is
        // centred vertically.
        ConstraintSet().apply {
            clone(binding.root)

            //For labelTextView
            connect(
                binding.labelTextView.id, ConstraintSet.END,
                dynamicLayout.id, ConstraintSet.START
            )

            //For dynamicLayout
            connect(
                dynamicLayout.id, ConstraintSet.TOP,
                ConstraintSet.PARENT_ID, ConstraintSet.TOP
            )
            connect(
                dynamicLayout.id, ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM
            )
            connect(
                dynamicLayout.id, ConstraintSet.START,
                binding.labelTextView.id, ConstraintSet.END
            )
            connect(
                dynamicLayout.id, ConstraintSet.END,
                binding.cancellationLayout.id, ConstraintSet.START
            )

            //For cancellationLayout
            connect(
                binding.cancellationLayout.id, ConstraintSet.START,
                dynamicLayout.id, ConstraintSet.END
            )
            applyTo(binding.rootConstraintLayout)
        }
    }

    /**
     * The config is stored, and the parent is styled first, before the container's own background,
     * padding and label width are set.
     */
    fun setConfig(config: AKDynamicChipConfig) {
        this.akDynamicChipConfig = config
        setConfig(config.selectableChipConfig)

        // Stroke width and corner radius are dimension resources converted to pixels; both colours
        // are colour resources.
        GradientDrawable().also { drawable ->
            drawable.setStroke(
                context.resources.getDimensionPixelSize(config.borderWidth),
                context.getColor(config.borderColor)
            )
            drawable.setColor(context.getColor(config.backgroundColor))
            drawable.cornerRadius =
                context.resources.getDimensionPixelSize(config.cornerRadius).toFloat()
            dynamicLayout.background = drawable
        }

        // Each side of the padding is read from its own dimension resource.
        dynamicLayout.setPadding(
            context.resources.getDimensionPixelSize(config.padding.left),
            context.resources.getDimensionPixelSize(config.padding.top),
            context.resources.getDimensionPixelSize(config.padding.right),
            context.resources.getDimensionPixelSize(config.padding.bottom)
        )

        (binding.labelTextView.layoutParams as ConstraintLayout.LayoutParams).apply {
            // Sets the label's minimum width for match-constraint sizing; a null
            // titleLabelMinimumWidth resets it to 0, so no minimum applies.
            matchConstraintMinWidth = config.titleLabelMinimumWidth?.let {
                context.resources.getDimensionPixelSize(it)
            } ?: 0
        }
    }

    /**
     * Positional arguments must follow AKSelectableChipModel's constructor order; isSelected is
     * passed through so the parent keeps selection state.
     */
    fun setModel(model: AKDynamicChipModel) {
        setModel(
            AKSelectableChipModel(
                model.tag,
                model.labelText,
                model.leadingIcon,
                model.trailingIcon,
                model.isSelected,
                model.isChipEnabled,
                model.isTrailingIconEnabled,
                model.trailingIconContentDescription
            )
        )
        // Runs after the parent model, so every setModel call also replaces the dynamic content.
        updateDynamicView(model.dynamicViewData)
    }

    /**
     * Clears the container first so content never piles up across calls; a non-null model adds
     * exactly one child picked by its subtype, and null leaves the container empty.
     */
    fun updateDynamicView(model: AKDynamicViewData?) {
        dynamicLayout.removeAllViews()
        model?.let {
            // Once the chip is measured, cap the dynamic layout height to the chip height
            binding.root.post {
                (dynamicLayout.layoutParams as? ConstraintLayout.LayoutParams)?.let { layoutParams ->
                    layoutParams.matchConstraintMaxHeight = binding.root.measuredHeight
                    // Reassigning the params requests a new layout, so the changed maximum height
                    // takes effect.
                    dynamicLayout.layoutParams = layoutParams
                }
            }
            // Shared by the image and text branches; an inflated layout keeps params built from
            // its own XML root.
            val dynamicViewLayoutParams = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            dynamicLayout.addView(
                when (it) {
                    is AKLayoutDynamicViewData -> {
                        // Inflating against dynamicLayout without attaching gives the root
                        // FrameLayout params, and addView then attaches it once.
                        LayoutInflater.from(context).inflate(it.layoutRes, dynamicLayout, false)
                    }

                    is AKImageDynamicViewData -> {
                        ImageView(context).also { imageView ->
                            imageView.layoutParams = dynamicViewLayoutParams
                            imageView.setAKImageUIModel(it.image)
                            // A non-null tint resource becomes a colour filter; a null imageTint
                            // clears the filter instead.
                            it.imageTint?.let { imageTint ->
                                imageView.setColorFilter(imageView.context.getColor(imageTint))
                            } ?: imageView.clearColorFilter()
                        }
                    }

                    is AKTextDynamicViewData -> {
                        TextView(context).also { textView ->
                            textView.layoutParams = dynamicViewLayoutParams
                            textView.text = it.text.getText(textView.context)
                            textView.setTextColor(textView.context.getColor(it.textColor))
                            textView.setTextAppearance(it.textStyle)
                            // One line with an end ellipsis makes long text shorten instead of
                            // growing the chip's height.
                            textView.maxLines = 1
                            textView.ellipsize = TextUtils.TruncateAt.END
                        }
                    }
                }
            )
        }
        // GONE rather than INVISIBLE, so an empty container takes no space between the label and
        // the cancellation layout.
        dynamicLayout.visibility = if (model == null) View.GONE else View.VISIBLE
    }
}
