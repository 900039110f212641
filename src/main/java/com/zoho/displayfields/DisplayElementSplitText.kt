/*
 * Shows two DisplayElementText children on one row, the first at the start edge and the second at
 * the end edge, each built from its own SplitTextItemConfig. The constructor copies the given
 * Config, and setView then builds both children. onMeasure measures the children at natural size
 * and shrinks one or both when they do not fit; onLayout bottom-aligns them and swaps sides under
 * RTL. Item ids route text, icon and style calls to the matching child, and an id starting with
 * "!_EMPTY_FIELD" hides that child and drops the separator padding. setConfig either rebuilds the
 * children or pushes the new item configs into the existing ones.
 */
package com.zoho.displayfields

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import kotlin.Pair
import com.zoho.displayfields.helper.DFBackground
import com.zoho.displayfields.helper.DFColor
import com.zoho.displayfields.helper.DFColorRes
import com.zoho.displayfields.util.dp
import kotlin.math.max

class DisplayElementSplitText : ViewGroup,
    DisplayElement<DisplayElementSplitText> {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, config: Config?) : this(context, 0, config)

    @JvmOverloads
    constructor(
        context: Context,
        styleResId: Int,
        config: Config?
    ) : super(context, null, styleResId) {
        // Order matters: setView reads the config that initConfig filled and assigns the lateinit
        // itemViews, which onMeasure and onLayout read, so setView must run last.
        setId()
        initConfig(config)
        setStyleAttrs()
        setView()
    }

    companion object {

        /**
         * These defaults are read only when a SplitTextItemConfig is constructed, so changing them
         * later does not affect configs that already exist.
         */
        var textColor: DFColor = DFColorRes(R.color.display_fields_splittext_text_color)
        var textSize = 14.toFloat()
        var textStyle = Typeface.NORMAL
        var typeface: Typeface? = null
        var textAppearance: Int? = null

        /**
         * Every assignment goes through the target's setters, which also write into the target's
         * own textConfig, so the copy's child config matches its fields; iconPadding and id live
         * only in textConfig.
         */
        private fun copyFrom(
            config: SplitTextItemConfig,
            fromConfig: SplitTextItemConfig
        ): SplitTextItemConfig {
            config.id = fromConfig.id
            config.iconPadding = fromConfig.iconPadding
            config.iconRes = fromConfig.iconRes
            config.iconColor = fromConfig.iconColor
            config.textColor = fromConfig.textColor
            config.textSize = fromConfig.textSize
            config.textStyle = fromConfig.textStyle
            config.typeFace = fromConfig.typeFace
            config.background = fromConfig.background
            config.textAppearance = fromConfig.textAppearance
            return config
        }

        /**
         * On the JVM this extension has the same (Config, Config) signature as the two-argument
         * overload below, so it needs a distinct JVM name.
         */
        @JvmName("copyInto")
        internal fun Config.copyFrom(from: Config): Config = copyFrom(this, from)

        @SuppressLint("ResourceAsColor", "ResourceType")
        internal fun copyFrom(config: Config, fromConfig: Config): Config {
            config.id = fromConfig.id
            config.textItemsConfig = Pair(
                first  = copyFrom(
                    SplitTextItemConfig(),
                    fromConfig.textItemsConfig.first
                ),
                second = copyFrom(
                    SplitTextItemConfig(),
                    fromConfig.textItemsConfig.second
                ),
            )
            config.separatorPadding = fromConfig.separatorPadding
            return config
        }
    }

    class Config : DisplayElement.Config {

        override var id: String = "!_EMPTY_FIELD"
        var textItemsConfig: Pair<SplitTextItemConfig, SplitTextItemConfig> = Pair(
            first = SplitTextItemConfig(),
            second = SplitTextItemConfig()
        )
        /**
         * Separator padding is converted with dp(context) and halved in deItemSeparatorPadding, so
         * each child gets half of it on the side facing the other.
         */
        var separatorPadding = 12
    }

    class SplitTextItemConfig : DisplayElement.Config {
        /**
         * There is no backing field: the id is read from and written to textConfig, the config
         * object the child view receives.
         */
        override var id: String
            get() = textConfig.id
            set(value) {
                textConfig.id = value
            }
        /**
         * This is the single object passed to the child DisplayElementText; each setter below
         * mirrors its value into it so the two stay in step.
         */
        internal val textConfig = DisplayElementText.Config()

        /**
         * The initial value is read from textConfig's own default. The text fields further down
         * start from the companion defaults instead and reach textConfig only through a setter or
         * getTextConfig.
         */
        var iconRes: Int? = textConfig.iconRes
            set(value) {
                field = value
                textConfig.iconRes = value
            }

        var iconColor: DFColor? = textConfig.iconColor
            set(value) {
                field = value
                textConfig.iconColor = value
            }

        var iconPadding: Int
            get() = textConfig.iconPadding
            set(value) {
                textConfig.iconPadding = value
            }

        var textColor: DFColor = DisplayElementSplitText.textColor
            set(value) {
                field = value
                textConfig.textColor = value
            }

        var textSize: Float = DisplayElementSplitText.textSize
            set(value) {
                field = value
                textConfig.textSize = value
            }

        var textStyle: Int = DisplayElementSplitText.textStyle
            set(value) {
                field = value
                textConfig.textStyle = value
            }

        var typeFace: Typeface? = DisplayElementSplitText.typeface
            set(value) {
                field = value
                textConfig.typeFace = value
            }

        var background: DFBackground = textConfig.background
            set(value) {
                field = value
                textConfig.background = value
            }

        var textAppearance: Int? = DisplayElementSplitText.textAppearance
            set(value) {
                field = value
                textConfig.textAppearance = value
            }

        /**
         * Writes all values into textConfig and returns that same object, not a copy. setView
         * passes the item's own fields, which pushes the companion defaults that were never sent
         * through a setter.
         */
        internal fun getTextConfig(
            textSize: Float,
            textStyle: Int,
            textColor: DFColor,
            typeFace: Typeface?,
            background: DFBackground,
            iconRes: Int?,
            iconColor: DFColor?,
            textAppearance: Int?
        ): DisplayElementText.Config {
            textConfig.textSize = textSize
            textConfig.textColor = textColor
            textConfig.textStyle = textStyle
            textConfig.typeFace = typeFace
            textConfig.background = background
            textConfig.iconRes = iconRes
            textConfig.iconColor = iconColor
            textConfig.textAppearance = textAppearance
            return textConfig
        }
    }

    /**
     * Assigned only in setView, which the constructor always calls, so every later access finds it
     * set.
     */
    private lateinit var itemViews: Pair<DisplayElementText, DisplayElementText>
    private val config: Config = Config()
    private val view = this

    /**
     * Returns 0 when either item id is empty, because a hidden neighbour needs no gap. Otherwise
     * it returns half of the converted padding: if dp turns 12 into 24 px, each visible child gets
     * 12 px.
     */
    private val deItemSeparatorPadding: Int
        get() {
            val textItemsConfig = config.textItemsConfig
            return if (textItemsConfig.first.id.startsWith("!_EMPTY_FIELD", false) || textItemsConfig.second.id.startsWith(
                        "!_EMPTY_FIELD", false
                    )
                ) {
                    0
                } else (config.separatorPadding.dp(context) / 2)
        }

    private fun inflateFirstTextItem(
        textConfig: DisplayElementText.Config,
        paddingBetweenItems: Int
    ): DisplayElementText {
        val itemView = DisplayElementText(context, textConfig)
        // A visible first item is aligned to its start and padded only on its end side; an empty
        // one is set to GONE, which onMeasure and onLayout then skip.
        if (!textConfig.id.startsWith("!_EMPTY_FIELD", false)) {
            itemView.apply {
                textAlignment = View.TEXT_ALIGNMENT_VIEW_START
                setPaddingRelative(0, 0, paddingBetweenItems, 0)
            }
        } else {
            itemView.visibility = GONE
        }
        return itemView
    }

    private fun inflateSecondTextItem(
        textConfig: DisplayElementText.Config,
        paddingBetweenItems: Int
    ): DisplayElementText {
        val itemView = DisplayElementText(context, textConfig)
        // Mirror of the first item: end alignment, with padding only on the start side.
        if (!textConfig.id.startsWith("!_EMPTY_FIELD", false)) {
            itemView.apply {
                textAlignment = View.TEXT_ALIGNMENT_VIEW_END
                setPaddingRelative(paddingBetweenItems, 0, 0, 0)
            }
        } else {
            itemView.visibility = GONE
        }
        return itemView
    }

    private fun initConfig(config: Config?) {
        // A null config keeps the defaults from the Config() field initializer.
        if (config == null)
            return
        DisplayElementSplitText.copyFrom(this.config, config)
    }

    private fun setId() {
        // generateViewId gives this view an id that does not clash with generated ids elsewhere in
        // the app.
        id = generateViewId()
    }

    private fun setStyleAttrs() {
        setPaddingRelative(0, 0, 0, 0)
    }

    private fun setView() {
        // Clears old children so a rebuild from setConfig does not stack a second pair on top of
        // the first.
        removeAllViews()
        // Read once so both children get the same padding value.
        val deItemSeparatorPadding = deItemSeparatorPadding

        val firstItemView = inflateFirstTextItem(
            config.textItemsConfig.first
                .getTextConfig(
                    textSize = config.textItemsConfig.first.textSize,
                    textStyle = config.textItemsConfig.first.textStyle,
                    textColor = config.textItemsConfig.first.textColor,
                    typeFace = config.textItemsConfig.first.typeFace,
                    iconColor = config.textItemsConfig.first.iconColor,
                    iconRes = config.textItemsConfig.first.iconRes,
                    background = config.textItemsConfig.first.background,
                    textAppearance = config.textItemsConfig.first.textAppearance
                ),
            paddingBetweenItems = deItemSeparatorPadding
        )

        val secondItemView = inflateSecondTextItem(
            config.textItemsConfig.second
                .getTextConfig(
                    textSize = config.textItemsConfig.second.textSize,
                    textStyle = config.textItemsConfig.second.textStyle,
                    textColor = config.textItemsConfig.second.textColor,
                    typeFace = config.textItemsConfig.second.typeFace,
                    iconColor = config.textItemsConfig.second.iconColor,
                    iconRes = config.textItemsConfig.second.iconRes,
                    background = config.textItemsConfig.second.background,
                    textAppearance = config.textItemsConfig.second.textAppearance
                ),
            paddingBetweenItems = deItemSeparatorPadding
        )

        // Set before addView, because adding children requests a layout and onMeasure reads
        // itemViews.
        itemViews = Pair(
            first = firstItemView,
            second = secondItemView
        )
        addView(firstItemView)
        addView(secondItemView)
    }

    internal fun getDisplayElementTextItemView(itemId: String): DisplayElementText? {
        // Branches are tried in order, so if both items share an id the second child cannot be
        // reached by it; an unknown id gives null.
        return when (itemId) {
            config.textItemsConfig.first.id -> itemViews.first
            config.textItemsConfig.second.id -> itemViews.second
            else -> null
        }
    }

    /**
     * Public counterpart of the internal lookup; it returns the same child typed as a TextView.
     */
    fun getTextItemView(itemId: String): TextView? {
        return when (itemId) {
            config.textItemsConfig.first.id -> itemViews.first
            config.textItemsConfig.second.id -> itemViews.second
            else -> null
        }
    }

    fun getTextItemsId(): Pair<String, String> {
        val textItemsConfig = config.textItemsConfig
        return Pair(textItemsConfig.first.id, textItemsConfig.second.id)
    }

    /**
     * Returns the live item config, not a copy as getConfig does, so setters on it change this
     * view's config directly.
     */
    internal fun getSplitTextItemConfig(itemId: String): SplitTextItemConfig? {
        return when (itemId) {
            config.textItemsConfig.first.id -> config.textItemsConfig.first
            config.textItemsConfig.second.id -> config.textItemsConfig.second
            else -> null
        }
    }

    @SuppressLint("DrawAllocation")
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // All values are in this view's own coordinates. Children sit on the line at height minus
        // paddingBottom, and paddingTop is not used here. Example: l=0, r=300, no padding, child
        // measured 100 wide: the end child spans 200..300.
        val height = b - t - paddingBottom
        val start = paddingLeft
        val end = r - paddingRight - l
        // Under RTL the second item takes the left edge and the first takes the right edge, so
        // start and end keep their meaning for the reader.
        if (layoutDirection == LAYOUT_DIRECTION_RTL) {
            val secondItemView = itemViews.second
            if (secondItemView.visibility != GONE) {
                secondItemView.layout(
                    start,
                    height - secondItemView.measuredHeight,
                    start + secondItemView.measuredWidth,
                    height
                )
            }
            val firstItemView = itemViews.first
            if (firstItemView.visibility != GONE) {
                firstItemView.layout(
                    end - firstItemView.measuredWidth,
                    height - firstItemView.measuredHeight,
                    end,
                    height
                )
            }
        } else {
            val firstItemView = itemViews.first
            if (firstItemView.visibility != GONE) {
                firstItemView.layout(
                    start,
                    height - firstItemView.measuredHeight,
                    start + firstItemView.measuredWidth,
                    height
                )
            }
            val secondItemView = itemViews.second
            if (secondItemView.visibility != GONE) {
                secondItemView.layout(
                    end - secondItemView.measuredWidth,
                    height - secondItemView.measuredHeight,
                    end,
                    height
                )
            }
        }
    }

    @SuppressLint("DrawAllocation")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val firstItemView = itemViews.first
        val secondItemView = itemViews.second

        var firstTextItemWidth = 0
        if (firstItemView.visibility != GONE) {
            // A spec of 0 is UNSPECIFIED mode with size 0, so this measures the natural, unwrapped
            // width.
            firstItemView.measure(0, 0)
            firstTextItemWidth = firstItemView.measuredWidth
        }

        var secondTextItemWidth = 0
        if (secondItemView.visibility != GONE) {
            secondItemView.measure(0, 0)
            secondTextItemWidth = secondItemView.measuredWidth
        }

        // The spec width that is being measured
        val specWidth: Int = MeasureSpec.getSize(widthMeasureSpec)

        // How much padding we are adding to the cell
        val paddingWidth = this.paddingLeft + this.paddingRight

        // Calculate available width that the cell has to work with
        val availableWidth: Int = specWidth - paddingWidth

        // Only runs when the natural widths overflow. Example with availableWidth 300 and half
        // 150: widths 100 and 250 give the second exactly 200; widths 250 and 100 give the first
        // 200; widths 200 and 200 give each 150. A GONE first item counts as 0, so a lone second
        // item gets all 300.
        if (firstTextItemWidth + secondTextItemWidth > availableWidth) {
            val widthPerTextItem = availableWidth / 2
            if (firstTextItemWidth < widthPerTextItem) {
                val secondTextItemWidthSpec = MeasureSpec.makeMeasureSpec(
                    availableWidth - firstTextItemWidth,
                    MeasureSpec.EXACTLY
                )
                itemViews.second.measure(secondTextItemWidthSpec, 0)
            } else if (secondTextItemWidth < widthPerTextItem) {
                val firstTextItemWidthSpec = MeasureSpec.makeMeasureSpec(
                    availableWidth - secondTextItemWidth,
                    MeasureSpec.EXACTLY
                )
                itemViews.first.measure(firstTextItemWidthSpec, 0)
            } else { // Both textItem is bigger than widthPerTextItem.
                val itemWidthSpec = MeasureSpec.makeMeasureSpec(widthPerTextItem, MeasureSpec.EXACTLY)
                itemViews.first.measure(itemWidthSpec, 0)
                itemViews.second.measure(itemWidthSpec, 0)
            }
        }

        // Height is the taller child plus vertical padding, so the shorter child ends up
        // bottom-aligned by onLayout.
        val h = max(
            itemViews.first.measuredHeight,
            itemViews.second.measuredHeight
        ) + paddingTop + paddingBottom

        // resolveSize with specWidth returns specWidth in every spec mode, so the view always
        // takes the full offered width; that lets the second item reach the far edge.
        setMeasuredDimension(resolveSize(specWidth, widthMeasureSpec), resolveSize(h, heightMeasureSpec))
    }

    override fun setConfig(config: DisplayElement.Config) {
        // Configs of any other type are ignored without error.
        if (config !is Config) return
        val firstTextItemOldId = this.config.textItemsConfig.first.id
        val secondTextItemOldId = this.config.textItemsConfig.second.id
        val oldSeparatorPadding = this.config.separatorPadding

        copyFrom(
            this.config,
            config
        )
        // Keeps this view's own padding at zero after the copy.
        setStyleAttrs()

        // Old ids and separator padding were captured before copyFrom overwrote them. An id or
        // separator padding change alters visibility and padding, so the children are rebuilt.
        // Otherwise the new item configs are pushed into the existing views.
        if (firstTextItemOldId != this.config.textItemsConfig.first.id ||
            secondTextItemOldId != this.config.textItemsConfig.second.id ||
            oldSeparatorPadding != this.config.separatorPadding
        ) {
            setView()
        } else {
            itemViews.first.setConfig(this.config.textItemsConfig.first.textConfig)
            itemViews.second.setConfig(this.config.textItemsConfig.second.textConfig)
        }
    }

    internal fun setIcon(itemId: String, iconRes: Int?) {
        // An unknown id makes this a no-op because the lookup returns null.
        getDisplayElementTextItemView(itemId)?.setIcon(iconRes)
    }

    fun setText(itemId: String, text: CharSequence) {
        when (itemId) {
            // Text is stored only in the child view, not in any config, so children rebuilt by
            // setConfig do not get it back from this class.
            config.textItemsConfig.first.id -> itemViews.first.text = text
            config.textItemsConfig.second.id -> itemViews.second.setText(text)
        }
    }

    internal fun updateTextStyles(itemId: String, style: DFStyle) {
        // Unknown ids are ignored, as with setIcon.
        getDisplayElementTextItemView(itemId)?.updateTextStyles(style)
    }

    /**
     * Returns a deep copy. Edits to it reach this view only if the copy is passed back through
     * setConfig.
     */
    override fun getConfig(): Config = copyFrom(Config(), config)
    override fun getView(): DisplayElementSplitText = view
}
