/*
 * Implements a card-shaped action element whose content is an image view, a caller-supplied custom
 * view, or a temporary selection view. Its size, corner radius, elevation and background come from
 * an internal Config, which is copied in on construction or by setConfig and applied by
 * setStyleAttrs. The image and custom containers exclude each other: creating one drops the other.
 * replaceImageWithSelection swaps the current content for a checkbox-style view but keeps its
 * reference, and replaceSelectionWithContainer puts that content back.
 */
package com.zoho.displayfields

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.cardview.widget.CardView
import com.zoho.displayfields.DisplayElementProfile.Companion.Alignment
import com.zoho.displayfields.helper.DFColor
import com.zoho.displayfields.helper.DFColorRes
import com.zoho.displayfields.util.DFColorUtil
import com.zoho.displayfields.util.dp
import com.zoho.displayfields.util.dpF
import com.zoho.displayfields.util.customimage.CustomImage

class DisplayElementAction(
    context: Context, defStyle: Int, config: Config?
) : CardView(context, null, defStyle),
    DisplayElement<DisplayElementAction> {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, config: Config?) : this(context, 0, config)

    /**
     * The view owns this instance; incoming configs are copied into it and outgoing ones are
     * copied from it, so callers never hold a reference to it.
     */
    internal val config: Config = Config()

    override fun getView(): DisplayElementAction = this

    private var customContainer: View? = null
    private var imageContainer: ImageView? = null

    internal var selectionContainer: View? = null
        private set

    /**
     * initConfig must run before setStyleAttrs, because the style getters below read from config.
     */
    init {
        setId()
        initConfig(config)
        setStyleAttrs()
    }

    private val deBackgroundColor: DFColor
        get() = config.backgroundColor

    private val deCornerRadius: Float
        get() = config.cornerRadius.dpF(context)

    private val deElevation: Float
        get() = config.elevation.dpF(context)

    private val deHeight: Int
        get() = config.height.dp(context)

    private val deWidth: Int
        get() = config.width.dp(context)

    /**
     * The image view is created once and reused. Creating it clears the card and forgets any
     * custom view.
     */
    private fun convertToImageContainer(): ImageView {
        if (imageContainer == null) {
            removeAllViews()
            customContainer = null

            imageContainer = ImageView(context).apply {
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    Gravity.CENTER
                )
                scaleType = ImageView.ScaleType.CENTER
                addView(this)
            }
        }

        return requireNotNull(imageContainer)
    }

    private fun getImageContainer(): ImageView {
        return convertToImageContainer()
    }

    private fun initConfig(config: Config?) {
        if (config == null) return
        copyFrom(this.config, config)
    }

    private fun setId() {
        id = generateViewId()
    }

    /**
     * This does nothing while a selection view is already shown. The custom or image container is
     * removed from the card but its reference is kept, so replaceSelectionWithContainer can
     * restore it.
     */
    internal fun replaceImageWithSelection(
        selectionType: DisplayElementHolderItemLayout.Companion.ImageSelection,
        rotationY: Float,
        cornerRadius: Int? = null,
        setSelectionViewClickListener: (View) -> Unit = {}
    ) {
        if (selectionContainer == null) {
            removeAllViews()
            selectionContainer = when (selectionType) {
                is DisplayElementHolderItemLayout.Companion.CheckBoxImage -> {
                    ImageView(context).apply {
                        layoutParams =
                            FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                        setBackgroundColor(
                            DFColorUtil.getColorForTheme(
                                context,
                                selectionType.imageBackGroundColor
                            )
                        )
                        this.rotationY = rotationY
                        setImageResource(selectionType.imageRes)
                        scaleType = ImageView.ScaleType.CENTER
                        isClickable = false
                    }
                }

                is DisplayElementHolderItemLayout.Companion.CheckBoxView -> {
                    CustomImage.getCheckBoxView(context).apply {
                        // The material theme colours are turned off only when a custom button
                        // drawable is supplied; otherwise the default look stays.
                        selectionType.buttonRes?.let {
                            isUseMaterialThemeColors = false
                            setButtonDrawable(it)
                        }
                        stateListAnimator = selectionType.stateListAnimator
                        this.rotationY = rotationY
                        isClickable = true
                        // The checkbox forwards its own click to the supplied callback, while the
                        // image variant above is not clickable.
                        setOnClickListener { setSelectionViewClickListener(it) }
                    }
                }
            }

            addView(selectionContainer)
        }
    }

    /**
     * The custom view takes priority over the image view. If neither exists, the card is left
     * empty once the selection view is removed.
     */
    internal fun replaceSelectionWithContainer(rotationY: Float) {
        if (selectionContainer != null) {
            removeAllViews()
            if (customContainer != null) {
                customContainer?.rotationY = rotationY
                addView(customContainer)
            } else if (imageContainer != null) {
                imageContainer?.rotationY = rotationY
                addView(imageContainer)
            }
            selectionContainer = null
        }
    }

    /**
     * Configs of any other DisplayElement type are ignored silently.
     */
    override fun setConfig(config: DisplayElement.Config) {
        if (config !is Config) return
        copyFrom(this.config, config)
        setStyleAttrs()
    }

    /**
     * Only the first call installs initialView and drops any image view. Later calls ignore
     * initialView and run setUpView again on the view already installed.
     */
    fun setCustomView(initialView: View, setUpView: (View) -> Unit) {
        if (customContainer == null) {
            removeAllViews()
            imageContainer = null
            customContainer = initialView.apply(setUpView)
            addView(customContainer)
        } else {
            customContainer!!.apply(setUpView)
        }
    }

    /**
     * A null background colour or scale type leaves the image view's current value unchanged
     * rather than resetting it.
     */
    fun setImageAsRes(
        @DrawableRes image: Int,
        backgroundColor: DFColor? = null,
        scaleType: ImageView.ScaleType? = null
    ) {
        getImageContainer().apply {
            if (backgroundColor != null) {
                setBackgroundColor(DFColorUtil.getColorForTheme(context, backgroundColor))
            }

            setImageResource(image)

            scaleType?.let { setScaleType(scaleType) }
        }
    }

    fun setImageDrawable(
        drawable: Drawable,
        backgroundColor: DFColor? = null,
        scaleType: ImageView.ScaleType? = null
    ) {
        getImageContainer().apply {
            if (backgroundColor != null) {
                setBackgroundColor(DFColorUtil.getColorForTheme(context, backgroundColor))
            }

            setImageDrawable(drawable)

            scaleType?.let {
                setScaleType(
                    scaleType
                )
            }
        }
    }

    /**
     * This replaces the layout params with new FrameLayout params, so any params a parent set
     * earlier are overwritten each time the config changes.
     */
    private fun setStyleAttrs() {
        layoutParams = FrameLayout.LayoutParams(deWidth, deHeight)
        radius = deCornerRadius
        cardElevation = deElevation
        setCardBackgroundColor(DFColorUtil.getColorForTheme(context, deBackgroundColor))
    }

    /**
     * This returns a fresh copy, so changes the caller makes to the result do not affect this
     * view.
     */
    override fun getConfig(): Config {
        return copyFrom(Config(), this.config)
    }

    companion object {
        const val DEFAULT_DIMEN_IN_DP = 40
        private const val DEFAULT_ELEVATION = 0f
        private var DEFAULT_BACKGROUND_COLOR: Int = Color.WHITE

        /**
         * The integer product is divided by 200 as a float; for example, width 40 and height 40
         * give 1600 / 200 = 8.0.
         */
        fun getCornerRadius(width: Int, height: Int) = width * height / 200f

        fun getView(context: Context, config: Config): DisplayElementAction =
            DisplayElementAction(context, config)

        /**
         * JvmStatic lets Java code call this on the class without going through Companion.
         */
        @JvmStatic
        fun invokeSelectionViewClick(listener: (View) -> Unit, view: View) {
            listener(view)
        }

        /**
         * This copies field by field into config and returns it. actionItem is rebuilt as a new
         * ActionItemConfig so two configs never share one, while alignment and backgroundColor are
         * assigned as the same references.
         */
        @Suppress("MemberVisibilityCanBePrivate")
        internal fun copyFrom(config: Config, from: Config): Config = config.apply {
            id = from.id
            width = from.width
            height = from.height
            actionItem = copyFrom(ActionItemConfig(), from.actionItem)
            cornerRadius = from.cornerRadius
            elevation = from.elevation
            alignment = from.alignment
            backgroundColor = from.backgroundColor
        }

        /**
         * The extension would compile to the same JVM signature as copyFrom(Config, Config) above,
         * so it is given a different JVM name.
         */
        @JvmName("copyInto")
        internal fun Config.copyFrom(from: Config): Config = copyFrom(this, from)

        internal fun copyFrom(config: ActionItemConfig, from: ActionItemConfig): ActionItemConfig =
            config.apply {
                id = from.id
            }

    }

    /**
     * The defaults give a 40 by 40 element with corner radius 20 (half of 40), no elevation and
     * END alignment.
     */
    class Config : DisplayElement.Config {
        /**
         * This placeholder id stays in place until a copied config supplies a real one.
         */
        override var id: String = "!_EMPTY_FIELD"
        var actionItem: ActionItemConfig = ActionItemConfig()

        var width: Int = DEFAULT_DIMEN_IN_DP
        var height: Int = DEFAULT_DIMEN_IN_DP

        var alignment: Alignment = Alignment.END
        var cornerRadius: Int = DEFAULT_DIMEN_IN_DP / 2
        var elevation: Int = DEFAULT_ELEVATION.toInt()
        var backgroundColor: DFColor = DFColorRes(R.color.display_field_action_background_color)
    }

    class ActionItemConfig : DisplayElement.Config {
        override var id: String = "!_EMPTY_FIELD"
    }
}
