/*
 * Builds a ConstraintLayout of child display elements from a Config and keeps it in sync with that
 * config. The incoming config is copied into rawConfig. setView then inflates one child per
 * element config, records each child by element id in itemIdVsDisplayElement, and positions every
 * child with a ConstraintSet built from elementIdVsConstraints. A card or list background is
 * applied last. Each config change clears all children and rebuilds them. The colour helpers swap
 * in a new instance of the current background and recolour layers they find by id.
 */
package com.zoho.displayfields

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RippleDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout

import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.zoho.displayfields.helper.DFColor
import com.zoho.displayfields.helper.DFColorRes
import com.zoho.displayfields.preview.data.DataUtil
import com.zoho.displayfields.preview.data.DisplayElementDataProvider
import com.zoho.displayfields.preview.util.ConstraintsHandler
import com.zoho.displayfields.util.DFColorUtil
import com.zoho.displayfields.util.DP
import com.zoho.displayfields.util.INT_DP
import com.zoho.displayfields.util.dp
import com.zoho.displayfields.util.fontCustomization.DisplayFontStyles

/**
 * The style attribute is passed to ConstraintLayout with a null attribute set, so the view can
 * only be built in code. The init block runs setId, initConfig, setStyleAttrs and setView in that
 * order.
 */
@SuppressLint("ViewConstructor", "PrivateResource")
open class DisplayElementConstraintLayout(
    context: Context,
    defStyleAttr: Int,
    config: Config?
) : ConstraintLayout(context, null, defStyleAttr), DisplayElement<DisplayElementConstraintLayout> {

    /**
     * The layout's own working copy of its config. It is filled in place by copyFrom, and setView
     * writes to the Label and Status configs it holds, so outside code only ever receives copies
     * of it.
     */
    val rawConfig = Config()

    /**
     * Filled by setView in the order of elementsConfig, and setUpConstraints and setData iterate
     * in that order. If two element configs share an id, both views are added but only the later
     * one stays in this map.
     */
    val itemIdVsDisplayElement = mutableMapOf<String, DisplayElement<*>>()

    /**
     * Reading returns a fresh copy, so changing the returned object has no effect on the layout
     * until it is assigned back. Assigning goes through setConfig, which rebuilds every child.
     */
    var config: Config
        @JvmName("copyOfConfig") get() = Config().copyFrom(rawConfig)
        @JvmName("applyConfig") set(value) = setConfig(value)

    /**
     * Returns the copy from the config getter, not rawConfig itself.
     */
    override fun getConfig(): Config = config

    override fun getView(): DisplayElementConstraintLayout
        = this

    /**
     * Convenience constructor that passes 0 as defStyleAttr; the config may be null to keep the
     * defaults.
     */
    @JvmOverloads
    constructor(
        context: Context,
        config: Config? = null
    ) : this(context, 0, config)

    /**
     * The id is generated first so that getItemViewId has a real id to return for constraints that
     * name the container. initConfig must come before setStyleAttrs and setView, because both read
     * rawConfig.
     */
    init {
        setId()
        initConfig(config)
        setStyleAttrs()
        setView()
    }


    /**
     * Turns a constraint target into a view id. The container's config id maps to this layout's
     * id, and any other value maps to the view id of the child registered under it. requireNotNull
     * throws IllegalArgumentException when no child was inflated for that id.
     */
    private fun getItemViewId(itemId: String): Int {
        return if (itemId == rawConfig.id) {
            id
        } else {
            requireNotNull(getDisplayElement(itemId)).getView().id
        }
    }

    /**
     * Runs only when there are more than three children. It animates this layout's height down by
     * the padding plus the last child's height over 400 ms. Once the height passes the threshold,
     * a second 400 ms animator shrinks the last child to 0. Example: height 200, padding value 12
     * and last child 50 give a target of 138 and a threshold of 188.
     */
    private fun hideViewAnimation() {
        if (childCount > 3) {
            var isCalledOnce = false
            val lastChild = getChildAt(childCount - 1)
            val removeAnimator = ValueAnimator.ofInt(lastChild.height, 0).apply {
                duration = 400
            }
            // Computed once from the height before animation, so the threshold does not move as
            // the height changes.
            val removeThreshold = height - rawConfig.interElementsVerticalPadding.INT_DP
            val targetHeight = height - rawConfig.interElementsVerticalPadding.INT_DP - lastChild.height
            val valueAnimator = ValueAnimator.ofInt(height, targetHeight).apply {
                duration = 400
                addUpdateListener { animation ->
                    val animatedValue = (animation.animatedValue as Int)
                    // Each frame reassigns the layout params, which makes the view lay out again
                    // at the new height.
                    layoutParams = layoutParams.apply { height = animatedValue }
                    // Once the layout has shrunk past the padding, collapse the last child as well
                    if (animatedValue <= removeThreshold && !isCalledOnce) {
                        removeAnimator.start()
                        isCalledOnce = true
                    }
                }
            }
            removeAnimator.addUpdateListener { animation ->
                val animatedValue = (animation.animatedValue as Int)
                lastChild.layoutParams = lastChild.layoutParams.apply { height = animatedValue }
            }
            valueAnimator.start()
            valueAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {
                }
            })
        }
    }


    /**
     * A null config keeps the defaults of rawConfig; otherwise its values are copied in.
     */
    private fun initConfig(config: Config?) {
        config?.let {
            rawConfig.copyFrom(config)
        } ?: return
    }

    /**
     * Clears the id map and the child views together, so a rebuild never keeps entries that point
     * to removed views.
     */
    private fun resetView() {
        itemIdVsDisplayElement.clear()
        removeAllViews()
    }

    private fun setId() {
        this.id = View.generateViewId()
    }


    /**
     * Picks the card or list background drawable. Both branches then reset the strip, stroke and
     * fill colours to the same background colour resource.
     */
    private fun setLayoutType() {
        if (rawConfig.showAsCard) {
            this.background = context.getDrawable(
                R.drawable.ak_display_element_layout_card_stroked_background
            )
            updateVerticalStripColor(
                DFColorRes(R.color.display_fields_constraint_layout_background_color),
                DFColorRes(R.color.display_fields_constraint_layout_background_color)
            )
            changeBackGroundColor(DFColorRes(R.color.display_fields_constraint_layout_background_color))
            // Card margins and elevation are applied only when the params carry margins, as the
            // FrameLayout params from setStyleAttrs do. Each margin is truncated to Int before
            // INT_DP, so 16.9f becomes 16.
            if (this.layoutParams is MarginLayoutParams) {
                (this.layoutParams as MarginLayoutParams).setMargins(
                    rawConfig.showAsCardConfig.leftMarginInDp.toInt().INT_DP,
                    rawConfig.showAsCardConfig.topMarginInDp.toInt().INT_DP,
                    rawConfig.showAsCardConfig.rightMarginInDp.toInt().INT_DP,
                    rawConfig.showAsCardConfig.bottomMarginInDp.toInt().INT_DP
                )
                this.elevation = 2.DP
            }
        } else {
            this.background = context.getDrawable(
                R.drawable.ak_display_element_layout_list_stroked_background
            )
            updateVerticalStripColor(
                DFColorRes(R.color.display_fields_constraint_layout_background_color),
                DFColorRes(R.color.display_fields_constraint_layout_background_color)
            )
            changeBackGroundColor(DFColorRes(R.color.display_fields_constraint_layout_background_color))
        }
    }

    /**
     * Acts only while the view has no layout params, that is before it is attached or given
     * params. It supplies a default background and full-width, wrap-height frame params centred by
     * gravity. setLayoutType later replaces that background.
     */
    private fun setStyleAttrs() {
        if (layoutParams == null) {
            background = context.getDrawable(R.drawable.background_display_field_layout)
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER
            }
        }
    }

    /**
     * Children are added before setUpConstraints runs, because connect needs the target views to
     * exist. setLayoutType runs last, so its background replaces any earlier one.
     */
    private fun setView() {
        resetView()
        // Label and Status configs receive the container's vertical padding before they are
        // inflated. These are rawConfig's own copies, so the caller's objects are not changed.
        rawConfig.elementsConfig.forEach { elementConfig ->
            if(elementConfig is DisplayElementLabel.Config)
            {
                elementConfig.internalVerticalPadding = rawConfig.interElementsVerticalPadding
            }
            else if(elementConfig is DisplayElementStatus.Config)
            {
                elementConfig.internalVerticalPadding = rawConfig.interElementsVerticalPadding
            }
            val view = inflateDisplayElement(elementConfig)
            // Configs that inflateDisplayElement cannot map are skipped completely. Any other
            // element whose constraints name a skipped element will fail in getItemViewId.
            view?.let {
                addView(view.getView())
                itemIdVsDisplayElement[elementConfig.id] = view
            }
        }
        setUpConstraints(rawConfig)
        setLayoutType()
    }

    /**
     * The current background must be non-null, because mutate is called on it directly. A new
     * drawable is built from its constant state, and only a RippleDrawable whose background layer
     * is a LayerDrawable containing a GradientDrawable layer_background gets recoloured. Any other
     * drawable is still reassigned, unchanged. If there is no constant state, nothing changes.
     */
    fun changeBackGroundColor(color: DFColor) {
        val backgroundDrawable = this.background.mutate().constantState?.newDrawable()
        backgroundDrawable?.let {
            if (backgroundDrawable is RippleDrawable) {
                val rippleForegroundBackground =
                    backgroundDrawable.findDrawableByLayerId(R.id.background)
                if (rippleForegroundBackground is LayerDrawable) {
                    if (rippleForegroundBackground.findDrawableByLayerId(R.id.layer_background) is GradientDrawable) {
                        (rippleForegroundBackground.findDrawableByLayerId(R.id.layer_background) as GradientDrawable).setColor(
                            DFColorUtil.getColorForTheme(context, color)
                        )
                    }
                    // Clipping to the background outline is switched on only in this layered case.
                    this.outlineProvider = ViewOutlineProvider.BACKGROUND
                    this.clipToOutline = true
                }
            }
            this.background = backgroundDrawable
        }
    }

    /**
     * Same copy-and-reassign pattern as changeBackGroundColor. Only a RippleDrawable gets a new
     * ripple colour, from a single-colour ColorStateList resolved for the theme.
     */
    fun changeRippleColor(color: DFColor) {
        val backgroundDrawable = this.background.mutate().constantState?.newDrawable()
        backgroundDrawable?.let {
            if (backgroundDrawable is RippleDrawable) {
                backgroundDrawable.setColor(ColorStateList.valueOf(DFColorUtil.getColorForTheme(context, color)))

            }
            this.background = backgroundDrawable
        }
    }

    /**
     * Returns null for ids that were never inflated or were skipped by setView.
     */
    fun getDisplayElement(elementId: String) : DisplayElement<*>?
    {
        return itemIdVsDisplayElement[elementId]
    }

    /**
     * getValue throws NoSuchElementException for an unknown id. Because T is erased, a wrong
     * element type surfaces only where the caller uses the result.
     */
    fun <T : DisplayElement<T>> getDisplayElementView(id: String): T {
        return (itemIdVsDisplayElement.getValue(id)) as T
    }

    /**
     * Checks the config types in order and uses the first match. Profile and Action are built
     * through their getView factories and the rest through their constructors. Unknown types
     * return null. Subclasses can override this to map more types.
     */
    open fun inflateDisplayElement (
        elementConfig: DisplayElement.Config
    ): DisplayElement<*>? {
        val element = if (elementConfig is DisplayElementText.Config) {
            DisplayElementText(
                context = context,
                config = elementConfig
            )
        } else if (elementConfig is DisplayElementHeading.Config) {
            DisplayElementHeading(
                context = context,
                config = elementConfig
            )
        } else if (elementConfig is DisplayElementSplitText.Config) {
            DisplayElementSplitText(
                context = context,
                config = elementConfig
            )
        } else if (elementConfig is DisplayElementLabel.Config) {
            DisplayElementLabel(
                context = context,
                config = elementConfig
            )
        } else if (elementConfig is DisplayElementStatus.Config) {
            DisplayElementStatus(
                context = context,
                config = elementConfig
            )
        } else if (elementConfig is DisplayElementProfile.Config) {
            DisplayElementProfile.getView(
                context = context,
                config = elementConfig
            )
        } else if (elementConfig is DisplayElementAction.Config) {
            DisplayElementAction.getView(
                context = context,
                config = elementConfig
            )
        } else null

        return element
    }

    /**
     * Wires one child into the set. A side that names the container links to the same side of the
     * container, while a side that names a sibling links to that sibling's facing side. Example:
     * top "title" with marginTop 4 gives child TOP to title's BOTTOM with margin dp(4). Margins
     * pass through dp(context) first.
     */
    fun setChildViewConstraints(
        childView: View,
        constraints: ElementConstraints,
        constraintSet: ConstraintSet
    ) {
        val marginTop=constraints.marginTop.dp(context)
        val marginBottom=constraints.marginBottom.dp(context)
        val marginLeft=constraints.marginLeft.dp(context)
        val marginRight=constraints.marginRight.dp(context)

        val currentId = rawConfig.id
        val targetId = childView.id
        val targetWidth = childView.layoutParams.width
        val targetHeight = childView.layoutParams.height
        val targetTopId = getItemViewId(constraints.top)
        val targetTopType = if (constraints.top == currentId) ConstraintSet.TOP else ConstraintSet.BOTTOM
        val targetRightId = getItemViewId(constraints.right)
        val targetRightType = if (constraints.right == currentId) ConstraintSet.END else ConstraintSet.START
        val targetBottomId = getItemViewId(constraints.bottom)
        val targetBottomType = if (constraints.bottom == currentId) ConstraintSet.BOTTOM else ConstraintSet.TOP
        val targetLeftId = getItemViewId(constraints.left)
        val targetLeftType = if (constraints.left == currentId) ConstraintSet.START else ConstraintSet.END

        // If the two vertical sticky flags are equal, both top and bottom are connected and the
        // chain style is set to 2. With both flags true, constrainedHeight keeps a wrap-content
        // height inside those limits; with both false, the default bias applies.
        if(constraints.stickyTop==constraints.stickyBottom)
        {
            constraintSet.connect(
                targetId,
                ConstraintSet.TOP,
                targetTopId,
                targetTopType,
                marginTop
            )
            constraintSet.connect(
                targetId,
                ConstraintSet.BOTTOM,
                targetBottomId,
                targetBottomType,
                marginBottom
            )
            constraintSet.getConstraint(targetId).layout.verticalChainStyle=2
            if(constraints.stickyTop && constraints.stickyBottom)
            {
                constraintSet.getConstraint(targetId).layout.constrainedHeight=true
            }
        }
        else if(constraints.stickyTop)
        {
                constraintSet.connect(
                    targetId,
                    ConstraintSet.TOP,
                    targetTopId,
                    targetTopType,
                    marginTop
                )
                constraintSet.connect(
                    targetId,
                    ConstraintSet.BOTTOM,
                    targetBottomId,
                    targetBottomType,
                    marginBottom
                )
                constraintSet.getConstraint(targetId).layout.verticalChainStyle=2
                constraintSet.getConstraint(targetId).layout.verticalBias=0f
        }
        else if(constraints.stickyBottom)
        {
                constraintSet.connect(
                    targetId,
                    ConstraintSet.BOTTOM,
                    targetBottomId,
                    targetBottomType,
                    marginBottom
                )
                constraintSet.connect(
                    targetId,
                    ConstraintSet.TOP,
                    targetTopId,
                    targetTopType,
                    marginTop
                )
                constraintSet.getConstraint(targetId).layout.verticalChainStyle=2
                constraintSet.getConstraint(targetId).layout.verticalBias=1f
        }


        // Horizontally, equal flags connect both END and START, and constrainedWidth is added when
        // both are sticky. Otherwise only the sticky side is connected, and no bias is set.
        if(constraints.stickyRight==constraints.stickyLeft)
        {
            constraintSet.connect(
                targetId,
                ConstraintSet.END,
                targetRightId,
                targetRightType,
                marginRight
            )
            constraintSet.connect(
                targetId,
                ConstraintSet.START,
                targetLeftId,
                targetLeftType,
                marginLeft
            )
            if(constraints.stickyRight && constraints.stickyLeft)
            {
                constraintSet.getConstraint(targetId).layout.constrainedWidth=true
            }
        }
        else
        {
            if(constraints.stickyRight)
            {
                constraintSet.connect(
                    targetId,
                    ConstraintSet.END,
                    targetRightId,
                    targetRightType,
                    marginRight
                )
            }
            else if(constraints.stickyLeft)
            {
                constraintSet.connect(
                    targetId,
                    ConstraintSet.START,
                    targetLeftId,
                    targetLeftType,
                    marginLeft
                )
            }
        }
    }

    /**
     * Configs of any other type are ignored. Otherwise the config is copied in, the default style
     * is applied if params are missing, and every child is rebuilt.
     */
    override fun setConfig(config: DisplayElement.Config) {
        if (config !is Config) return
        rawConfig.copyFrom(config)
        setStyleAttrs()
        setView()
    }

    /**
     * Hands each inflated element to DataUtil.setData, in map order, with the container's
     * showIcons flag.
     */
    open fun <T> setData(data: T, displayElementsDataProvider: DisplayElementDataProvider<T>) {
        itemIdVsDisplayElement.forEach { (elementId, element) ->
            DataUtil.setData(elementId, element, displayElementsDataProvider, rawConfig.showIcons, data)
        }
    }

    /**
     * Does nothing for an unknown id. Otherwise it swaps in the given object without copying it
     * and reconfigures that one child. Constraints are not recomputed.
     */
    fun setElementConfig(id: String, elementConfig: DisplayElement.Config) {
        getDisplayElement(id)?.also { displayElement ->
            rawConfig.elementsConfig = rawConfig.elementsConfig.map { config ->
                if (config.id == id) {
                    elementConfig
                } else config
            }
            displayElement.setConfig(elementConfig)
        }
    }

    /**
     * Cloning this layout first keeps each child's current size settings in the set. getValue
     * throws if an inflated element has no entry in elementIdVsConstraints. applyTo commits all
     * connections in one step.
     */
    fun setUpConstraints(config: Config) {
        val constraints = ConstraintSet()
        constraints.clone(this)
        for (index in 0 until itemIdVsDisplayElement.keys.size) {
            val id = itemIdVsDisplayElement.keys.elementAt(index)
            setChildViewConstraints(
                childView = itemIdVsDisplayElement.getValue(id).getView(),
                constraints = config.elementIdVsConstraints.getValue(id),
                constraintSet = constraints
            )
        }
        constraints.applyTo(this)
    }

    /**
     * Each side holds either a sibling element id or the container's config id. The sticky flags
     * choose which sides are connected and how the child is biased, as handled in
     * setChildViewConstraints.
     */
    data class ElementConstraints(
        val top: String,
        val right: String,
        val bottom: String,
        val left: String,
        val stickyTop: Boolean = false,
        val stickyRight: Boolean = false,
        val stickyBottom: Boolean = false,
        val stickyLeft: Boolean = false,
        val marginTop:Int=0,
        val marginRight:Int=0,
        val marginBottom:Int=0,
        val marginLeft:Int=0
    )

    /**
     * Margins used in card mode; each is truncated to Int before conversion.
     */
    data class ShowAsCardConfig(
        val leftMarginInDp: Float,
        val rightMarginInDp: Float,
        val topMarginInDp: Float,
        val bottomMarginInDp: Float
    )

    /**
     * Settings for the container and its children. elementsConfig can only be set inside the
     * module, so other code goes through updateElementsConfig, which also recomputes the
     * constraints.
     */
    class Config : DisplayElement.Config {
        override var id: String = "!_EMPTY_FIELD"
        var elementsConfig: List<DisplayElement.Config> = emptyList()
            internal set
        @Keep
        var elementIdVsConstraints: Map<String, ElementConstraints> = emptyMap()
        @Keep
        var syncWebLayoutOrder: ArrayList<Int> = arrayListOf()
        @Keep
        var showAsCard: Boolean = true
        @Keep
        var showIcons:Boolean=true

        internal var containerTopPadding: Int = 12
        internal var containerBottomPadding: Int = 12
        internal var containerLeftPadding: Int = 12
        internal var containerRightPadding: Int = 12
        internal var interElementsHorizontalPadding: Int = 12
        /**
         * Pushed into Label and Status configs by setView and used by hideViewAnimation.
         */
        internal var interElementsVerticalPadding: Int = 6
        var showAsCardConfig = ShowAsCardConfig(topMarginInDp = 8f, bottomMarginInDp = 8f, leftMarginInDp = 16f, rightMarginInDp = 16f)

        internal var displayFontStyles: DisplayFontStyles? = DisplayFontStyles()

        /**
         * The list is assigned first so that ConstraintsHandler builds constraints from the new
         * elements, keyed against the current id. This changes only the config; a layout picks it
         * up through setConfig.
         */
        fun updateElementsConfig(elementsConfig: List<DisplayElement.Config>) {
            this.elementsConfig = elementsConfig
            this.elementIdVsConstraints = ConstraintsHandler(this.id).setConstraints(this)
        }

        /**
         * Null arguments leave their values as they are. Constraints are recomputed even when
         * every argument is null.
         */
        fun updatePadding(
            topPadding: Int? = null,
            bottomPadding: Int? = null,
            leftPadding: Int? = null,
            rightPadding: Int? = null,
            interElementsHorizontalPadding: Int? = null,
            interElementsVerticalPadding: Int? = null
        ) {
            topPadding?.let {
                this.containerTopPadding = it
            }
            bottomPadding?.let {
                this.containerBottomPadding = it
            }
            leftPadding?.let {
                this.containerLeftPadding = it
            }
            rightPadding?.let {
                this.containerRightPadding = it
            }
            interElementsHorizontalPadding?.let {
                this.interElementsHorizontalPadding = it
            }
            interElementsVerticalPadding?.let {
                this.interElementsVerticalPadding = it
            }

            this.elementIdVsConstraints = ConstraintsHandler(this.id).setConstraints(this)
        }

    }

    /**
     * Does nothing when both colours are null. The strip colour fills the GradientDrawable in the
     * stroke layer, and the stroke colour redraws its border using the
     * df_background_vertical_strip_stroke_width dimension.
     */
    fun updateVerticalStripColor(
        stripColor: DFColor? = null,
        strokeColor: DFColor? = null
    ) {
        if (stripColor != null || strokeColor != null) {
            val backgroundDrawable = this.background.mutate().constantState?.newDrawable()
            backgroundDrawable?.let {
                if (backgroundDrawable is RippleDrawable) {
                    val rippleForegroundBackground =
                        backgroundDrawable.findDrawableByLayerId(R.id.background)
                    if (rippleForegroundBackground is LayerDrawable) {
                        val strokeDrawable = rippleForegroundBackground.findDrawableByLayerId(R.id.stroke)
                        if (strokeDrawable is GradientDrawable) {
                            stripColor?.let {
                                strokeDrawable.setColor(DFColorUtil.getColorForTheme(context, it))
                            }
                            strokeColor?.let {
                                strokeDrawable.setStroke(
                                    resources.getDimension(R.dimen.df_background_vertical_strip_stroke_width).toInt(),
                                    DFColorUtil.getColorForTheme(context, it)
                                )
                            }
                        }

                    }
                }
                // Unlike changeBackGroundColor, outline clipping is switched on for any non-null
                // new drawable, layered or not.
                this.outlineProvider = ViewOutlineProvider.BACKGROUND
                this.clipToOutline = true
                this.background = backgroundDrawable
            }
        }
    }

    companion object {
        /**
         * Exposes the copy to Java under the name copyInto and returns the target config.
         */
        @JvmName("copyInto")
        fun copyFrom(config: Config, from: Config): Config = config.copyFrom(from)

        /**
         * Copies every field from one config into another and returns the target.
         */
        fun Config.copyFrom(from: Config): Config {
            return apply {
                id = from.id
                // Known element types are copied into fresh instances through each companion's
                // copyFrom, brought into scope by with. Other types share the caller's objects.
                elementsConfig = from.elementsConfig.map { elementConfig ->
                    when (elementConfig) {
                        is DisplayElementProfile.Config -> {
                            with(DisplayElementProfile) { DisplayElementProfile.Config().copyFrom(elementConfig) }
                        }
                        is DisplayElementAction.Config -> {
                            with(DisplayElementAction) { DisplayElementAction.Config().copyFrom(elementConfig) }
                        }
                        is DisplayElementHeading.Config -> {
                            with(DisplayElementHeading) { DisplayElementHeading.Config().copyFrom(elementConfig) }
                        }
                        is DisplayElementLabel.Config -> {
                            with(DisplayElementLabel) { DisplayElementLabel.Config().copyFrom(elementConfig) }
                        }
                        is DisplayElementStatus.Config -> {
                            with(DisplayElementStatus) { DisplayElementStatus.Config().copyFrom(elementConfig) }
                        }
                        is DisplayElementSplitText.Config -> {
                            with(DisplayElementSplitText) { DisplayElementSplitText.Config().copyFrom(elementConfig) }
                        }
                        is DisplayElementText.Config -> {
                            with(DisplayElementText) { DisplayElementText.Config().copyFrom(elementConfig) }
                        }
                        else -> elementConfig
                    }
                }
                // The constraints map, the syncWebLayoutOrder list, showAsCardConfig and
                // displayFontStyles are assigned by reference, so both configs share those
                // objects.
                elementIdVsConstraints = from.elementIdVsConstraints
                syncWebLayoutOrder = from.syncWebLayoutOrder
                showIcons = from.showIcons
                showAsCard=from.showAsCard

                containerTopPadding = from.containerTopPadding
                containerBottomPadding = from.containerBottomPadding
                containerLeftPadding = from.containerLeftPadding
                containerRightPadding = from.containerRightPadding
                interElementsHorizontalPadding = from.interElementsHorizontalPadding
                interElementsVerticalPadding = from.interElementsVerticalPadding
                showAsCardConfig = from.showAsCardConfig
                displayFontStyles = from.displayFontStyles

            }
        }
    }
}
