package com.zoho.displayfields

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.cardview.widget.CardView
import com.zoho.displayfields.helper.DFColor
import com.zoho.displayfields.helper.DFColorRes
import com.zoho.displayfields.util.DFColorUtil
import com.zoho.displayfields.util.customimage.CustomImage
import com.zoho.displayfields.util.dp
import com.zoho.displayfields.util.dpF

/**
 * The profile image of a record row: a card at the start (or end) of the layout that shows an
 * image, a custom view (initials, progress) or, while rows are being selected, a check box.
 * Its size is kept in dp in [Config]; the corner radius is given in dp too, and the customizer
 * works with it as a percent of half the width (100 = circle).
 */
class DisplayElementProfile(
    context: Context, defStyle: Int, config: Config?
) : CardView(context, null, defStyle),
    DisplayElement<DisplayElementProfile> {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, config: Config?) : this(context, 0, config)

    // Kept above the init block, which fills it from the given config.
    internal val config: Config = Config()

    override fun getView(): DisplayElementProfile = this

    private var customContainer: View? = null
    private var imageContainer: ImageView? = null

    internal var selectionContainer: View? = null
        private set

    init {
        id = generateViewId()
        initConfig(config)
        setStyleAttrs()
    }

    /**
     * The corner radius in dp; setting it rounds the card at once.
     */
    var cornerRadius: Int
        get() = config.cornerRadius
        set(value) {
            config.cornerRadius = value
            radius = value.dpF(context)
        }

    /**
     * Sets the size in dp and lays the card out again.
     */
    fun setDimensions(width: Int, height: Int) {
        config.width = width
        config.height = height
        val params = layoutParams
        if (params != null) {
            params.width = width.dp(context)
            params.height = height.dp(context)
            layoutParams = params
        } else {
            layoutParams = FrameLayout.LayoutParams(width.dp(context), height.dp(context))
        }
    }

    private fun initConfig(config: Config?) {
        if (config == null) return
        copyFrom(this.config, config)
    }

    private fun getImageContainer(): ImageView {
        if (imageContainer == null) {
            removeAllViews()
            customContainer = null
            imageContainer = ImageView(context).apply {
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    Gravity.CENTER
                )
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
            addView(imageContainer)
        }
        return requireNotNull(imageContainer)
    }

    internal fun replaceImageWithSelection(
        selectionType: DisplayElementHolderItemLayout.Companion.ImageSelection,
        rotationY: Float,
        cornerRadius: Int? = null,
        setSelectionViewClickListener: (View) -> Unit = {}
    ) {
        if (selectionContainer != null) return
        removeAllViews()
        cornerRadius?.let { radius = it.dpF(context) }
        selectionContainer = when (selectionType) {
            is DisplayElementHolderItemLayout.Companion.CheckBoxImage -> {
                ImageView(context).apply {
                    layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    setBackgroundColor(DFColorUtil.getColorForTheme(context, selectionType.imageBackGroundColor))
                    this.rotationY = rotationY
                    setImageResource(selectionType.imageRes)
                    scaleType = ImageView.ScaleType.CENTER
                    isClickable = false
                }
            }

            is DisplayElementHolderItemLayout.Companion.CheckBoxView -> {
                CustomImage.getCheckBoxView(context).apply {
                    selectionType.buttonRes?.let {
                        isUseMaterialThemeColors = false
                        setButtonDrawable(it)
                    }
                    stateListAnimator = selectionType.stateListAnimator
                    this.rotationY = rotationY
                    isClickable = true
                    setOnClickListener { setSelectionViewClickListener(it) }
                }
            }
        }
        addView(selectionContainer)
    }

    /**
     * Puts the custom view (or else the image) back in place of the selection view, at the
     * given rotation, and gives the card back its configured corner radius.
     */
    internal fun replaceSelectionWithContainer(rotationY: Float) {
        if (selectionContainer == null) return
        removeAllViews()
        if (customContainer != null) {
            customContainer?.rotationY = rotationY
            addView(customContainer)
        } else if (imageContainer != null) {
            imageContainer?.rotationY = rotationY
            addView(imageContainer)
        }
        radius = config.cornerRadius.dpF(context)
        selectionContainer = null
    }

    override fun setConfig(config: DisplayElement.Config) {
        if (config !is Config) return
        copyFrom(this.config, config)
        setStyleAttrs()
    }

    override fun getConfig(): Config = copyFrom(Config(), this.config)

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
            scaleType?.let { setScaleType(it) }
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
            scaleType?.let { setScaleType(it) }
        }
    }

    private fun setStyleAttrs() {
        layoutParams = FrameLayout.LayoutParams(config.width.dp(context), config.height.dp(context))
        radius = config.cornerRadius.dpF(context)
        cardElevation = config.elevation.dpF(context)
        setCardBackgroundColor(DFColorUtil.getColorForTheme(context, config.backgroundColor))
    }

    companion object {
        const val DEFAULT_DIMEN_IN_DP = 40
        private const val CIRCLE_PERCENT = 100

        enum class Alignment(val value: String) {
            START("start"),
            END("end"),
            CENTER("center");
        }

        enum class Shape(val value: String) {
            CIRCLE("circle"),
            SQUARE("square");
        }

        /**
         * Unknown values (and null) give START.
         */
        fun getAlignment(value: String?): Alignment =
            Alignment.entries.firstOrNull { it.value == value } ?: Alignment.START

        /**
         * The radius in dp for a percent of half the width: 100 gives width / 2 (a circle), 50
         * gives width / 4.
         */
        fun getCornerRadius(width: Int, cornerRadiusPercent: Int): Float =
            width * cornerRadiusPercent / 200f

        /**
         * The same radius as [getCornerRadius], with the arguments the other way round.
         */
        fun getCornerRadiusAlternate(cornerRadiusPercent: Int, width: Int): Float =
            getCornerRadius(width, cornerRadiusPercent)

        /**
         * The inverse of [getCornerRadius]: the percent of half the width that a radius is.
         */
        fun getCornerRadiusPercent(width: Int, cornerRadius: Int): Float =
            if (width == 0) 0f else cornerRadius * 200f / width

        fun isCircle(cornerRadiusPercent: Int): Boolean = cornerRadiusPercent >= CIRCLE_PERCENT

        fun getView(context: Context, config: Config): DisplayElementProfile =
            DisplayElementProfile(context, config)

        @JvmStatic
        fun invokeClickListener(listener: (View) -> Unit, view: View) {
            listener(view)
        }

        fun copyFrom(config: Config, from: Config): Config = config.apply {
            id = from.id
            width = from.width
            height = from.height
            profileItem = ProfileItemConfig().also { it.id = from.profileItem.id }
            cornerRadius = from.cornerRadius
            elevation = from.elevation
            alignment = from.alignment
            backgroundColor = from.backgroundColor
        }

        @JvmName("copyInto")
        fun Config.copyFrom(from: Config): Config = copyFrom(this, from)
    }

    class Config : DisplayElement.Config {
        override var id: String = "!_EMPTY_FIELD"
        var profileItem: ProfileItemConfig = ProfileItemConfig()

        var width: Int = DEFAULT_DIMEN_IN_DP
        var height: Int = DEFAULT_DIMEN_IN_DP

        var alignment: Alignment = Alignment.START

        /**
         * A quarter of the default width, as the parser assumes when the JSON holds no radius.
         */
        var cornerRadius: Int = DEFAULT_DIMEN_IN_DP / 4
        var elevation: Int = 0
        var backgroundColor: DFColor = DFColorRes(R.color.display_field_action_background_color)
    }

    class ProfileItemConfig : DisplayElement.Config {
        override var id: String = "!_EMPTY_FIELD"
    }
}
