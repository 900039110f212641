/*
 * Lays out up to four status text items in rows inside a custom ViewGroup, showing only items that
 * have received non-empty text, with a fixed gap between neighbours and an optional thin vertical
 * line drawn in that gap. setView builds one DisplayElementText per StatusItemConfig and indexes
 * it by id, and setText adds each item that gets text to deChildrenWithValues, the list that
 * measuring and layout walk. onMeasure gives each such item a row in statusItemViewIdVsLayoutRow
 * and may re-measure items to narrower exact widths; onLayout reads those rows to place items
 * left-to-right or right-to-left. onDraw uses statusItemViewIdVsHasIcon per item, and
 * deItemSeparatorPadding is the gap shared by all three passes.
 */
package com.zoho.displayfields

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.zoho.displayfields.helper.DFBackground
import com.zoho.displayfields.helper.DFColor
import com.zoho.displayfields.helper.DFColorRes
import com.zoho.displayfields.helper.DFPaddingInDp
import com.zoho.displayfields.util.INT_DP
import com.zoho.displayfields.util.dp

/**
 * The primary constructor passes a null AttributeSet, so no XML attributes are read; every setting
 * comes from config.
 */
class DisplayElementStatus(
    context: Context,
    defStyle: Int,
    config: Config?
) : ViewGroup(context, null, defStyle), DisplayElement<DisplayElementStatus> {

    override fun getView(): DisplayElementStatus = this
    /**
     * Kept private: the constructor and setConfig copy into it and getConfig hands out a copy, so
     * no caller holds this instance.
     */
    private val config: Config = Config()

    /**
     * Maps each StatusItemConfig id to its child view; rebuilt by setView and read by setConfig
     * and the per-item setters.
     */
    private val statusItemIdVsView = mutableMapOf<String, DisplayElementText>()
    /**
     * Keyed by child view id; a false value lets onDraw draw a line before that item and a true
     * value suppresses it. Every entry starts as true in inflateTextItem.
     */
    private var statusItemViewIdVsHasIcon = mutableMapOf<Int, Boolean>()
    /**
     * Row index of each laid-out child by view id, cleared and refilled on every onMeasure and
     * read by onLayout.
     */
    private val statusItemViewIdVsLayoutRow = mutableMapOf<Int, Int>()
    /**
     * Every child in config order, whether or not it has text.
     */
    private var deChildren: MutableList<DisplayElementText> = mutableListOf()
    /**
     * Children that have received non-empty text, in the order of their first such setText since
     * the last reset or rebuild; this is also the order they are laid out in.
     */
    private var deChildrenWithValues: MutableList<DisplayElementText> = mutableListOf()
    /**
     * Property initializers run before init, so this reads the default Config (16 dp), not the
     * constructor's config. init sets it again from the constructor's config.
     */
    private var deItemSeparatorPadding = this.config.separatorPadding.dp(context)

    /**
     * Ids of all configured items in config order, including items that have no text.
     */
    val statusItemsId
        get() = config.statusItemsConfig.map { config -> config.id }

    /**
     * Created on first draw.
     */
    private val separatorPaint: Paint by lazy {
        initSeparatorPaint()
    }

    private val removedIndices = mutableListOf<Int>()

    init {
        setId()
        initConfig(config)
        // The unwidened gap set here is the same value adjustSeparatorPadding(true) produces.
        deItemSeparatorPadding = this.config.separatorPadding.dp(context)
        setStyleAttrs()
        setView()
        // A ViewGroup skips onDraw by default; clearing this flag is what lets the separator lines
        // be drawn.
        setWillNotDraw(false)
    }

    constructor(context: Context) : this(context = context, config = null)
    /**
     * defStyle is fixed at 0 here, so no default style attribute is applied.
     */
    constructor(context: Context, config: Config?) : this(
        context = context,
        defStyle = 0,
        config = config
    )

    /**
     * Configs of any other type are ignored.
     */
    override fun setConfig(config: DisplayElement.Config) {
        if (config is Config) {
            // Compares item ids position by position, so a reorder, addition or removal counts as
            // a change and forces a full rebuild, while appearance-only changes reuse the existing
            // views.
            val hasStatusItemsListChanged =
                this.config.statusItemsConfig.size != config.statusItemsConfig.size ||
                    (this.config.statusItemsConfig.indices).any { index ->
                        this.config.statusItemsConfig[index].id != config.statusItemsConfig[index].id
                    }

            // The divider state is read from the current gap before copyFrom changes
            // separatorPadding: the unwidened gap means setDividers(true) was last in force.
            val hasDividers = deItemSeparatorPadding == this.config.separatorPadding.dp(context)
            this.config.copyFrom(config)
            // Re-derives the gap from the new separatorPadding while keeping the divider state
            // read above.
            adjustSeparatorPadding(hasDividers)

            setStyleAttrs()

            if (hasStatusItemsListChanged) {
                // A rebuild empties deChildrenWithValues, so setText must be called again before
                // any item shows.
                setView()
            } else {
                this.config.statusItemsConfig.forEach { itemConfig -> // inflation is skipped, only configs are updated
                    statusItemIdVsView[itemConfig.id]?.let { itemView ->
                        itemView.setConfig(itemConfig)
                        // An item with a non-fallback icon gets true (no line) and any other item
                        // false, overriding whatever setDividers stored earlier.
                        statusItemViewIdVsHasIcon[itemView.id] =
                            itemConfig.iconRes != null &&
                                DisplayElementText.isNotFallBackIcon(itemConfig.iconRes!!)
                    }
                }
            }
        }
    }

    private fun initConfig(config: Config?) {
        config ?: return
        this.config.copyFrom(config)
    }

    private fun initSeparatorPaint(): Paint {
        return Paint().apply {
            strokeWidth = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                SEPARATOR_STROKE_WIDTH,
                context.resources.displayMetrics
            )
            style = Paint.Style.STROKE
            color = context.getColor(R.color.display_fields_status_field_separator_color)
        }
    }

    private fun setId() {
        id = generateViewId()
    }

    private fun setStyleAttrs() {
        // Own padding is forced to zero at construction and on every setConfig, so the padding
        // terms in onMeasure and onLayout stay zero unless set afterwards from outside.
        setPaddingRelative(0, 0, 0, 0)
    }

    private fun setView() {
        // Views and every id-keyed map are cleared together so no entry refers to a removed view.
        removeAllViews()
        statusItemIdVsView.clear()
        statusItemViewIdVsHasIcon.clear()
        statusItemViewIdVsLayoutRow.clear()
        deChildren.clear()
        deChildrenWithValues.clear()
        config.statusItemsConfig.forEach { itemConfig ->
            inflateTextItem(itemConfig).apply {
                // onMeasure measures children with its own specs, so these WRAP_CONTENT params are
                // not consulted there.
                layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                addView(this)
                statusItemIdVsView[itemConfig.id] = this
                deChildren.add(this)
            }
        }
    }

    /**
     * Text size and appearance come from the container config; style, colour, typeface, background
     * and icon come from the item config.
     */
    private fun inflateTextItem(config: StatusItemConfig): DisplayElementText {
        val ctx = context
        return DisplayElementText(
            context = ctx,
            config = config.getTextConfig(
                this.config.textSize,
                config.textStyle,
                config.textColor,
                config.typeFace,
                config.background,
                config.iconRes,
                config.iconColor,
                this.config.textAppearance
            )
        ).run {
            // Every item gets the same padding, taken from the container's textPadding and
            // converted with INT_DP.
            setPadding(
                this@DisplayElementStatus.config.textPadding.left.INT_DP,
                this@DisplayElementStatus.config.textPadding.top.INT_DP,
                this@DisplayElementStatus.config.textPadding.right.INT_DP,
                this@DisplayElementStatus.config.textPadding.bottom.INT_DP
            )
            // Each new item starts with its flag true, so no line is drawn before it until
            // setDividers or setConfig changes it.
            statusItemViewIdVsHasIcon[id] = true
            this
        }
    }

    internal fun getStatusItemConfig(itemId: String) =
        config.statusItemsConfig.firstOrNull { it.id == itemId }

    internal fun getStatusItemDisplayElementText(itemId: String) =
        statusItemIdVsView[itemId]

    fun getStatusItemView(itemId: String): TextView? =
        statusItemIdVsView[itemId]

    /**
     * Unknown ids are ignored. forceLayout marks both the item and this view as needing layout but
     * does not itself schedule a layout pass.
     */
    fun setText(itemId: String, text: CharSequence) {
        getStatusItemDisplayElementText(itemId)?.apply {
            updateChildrenWithValuesList(text, this)
            this.text = text
            forceLayout()
            this@DisplayElementStatus.forceLayout()
        }
    }

    internal fun setIcon(itemId: String, @DrawableRes iconRes: Int?) {
        getStatusItemDisplayElementText(itemId)?.apply {
            setIcon(iconRes)
        }
    }

    /**
     * Empty text makes the item GONE but leaves it in deChildrenWithValues if it was already
     * added; only resetChildrenWithValues or a rebuild removes entries. Non-empty text appends the
     * item once, so its position is fixed by its first non-empty setText.
     */
    private fun updateChildrenWithValuesList(
        item: CharSequence,
        itemView: DisplayElementText
    ) {
        if (item.isEmpty()) {
            itemView.visibility = GONE
        } else {
            if (!deChildrenWithValues.contains(itemView)) {
                deChildrenWithValues.add(itemView)
            }
            itemView.visibility = VISIBLE
        }
    }

    internal fun updateTextStyles(itemId: String, style: DFStyle) {
        statusItemIdVsView[itemId]?.apply {
            updateTextStyles(style)
        }
    }

    /**
     * After this no item is measured or laid out until setText adds items again; the views and
     * their visibility are left as they are.
     */
    internal fun resetChildrenWithValues() {
        deChildrenWithValues.clear()
    }

    /**
     * True when no item has received non-empty text since the last reset or rebuild; an item later
     * set back to empty still counts.
     */
    internal fun isAllChildrenEmpty() =
        deChildrenWithValues.isEmpty()

    /**
     * Overwrites every existing flag with hasDividers and resets the gap: true keeps
     * separatorPadding as is, false widens it by half. Items created later by setView start at
     * true again.
     */
    fun setDividers(hasDividers: Boolean) {
        val map = statusItemViewIdVsHasIcon.toMutableMap()
        adjustSeparatorPadding(hasDividers)
        val keys = map.keys.toList()
        map.clear()
        keys.forEach { key ->
            map[key] = hasDividers
        }
        statusItemViewIdVsHasIcon = map
    }

    /**
     * Children are first measured UNSPECIFIED so measuredWidth holds each item's natural width;
     * the width helpers compare these and re-measure items to EXACTLY narrower widths where they
     * don't fit.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var measuredHeight = 0
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val availableWidth = widthSize - paddingLeft - paddingRight

        statusItemViewIdVsLayoutRow.clear()

        deChildrenWithValues.forEach {
            it.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
        }

        // One or two items use the two-row rule, three or four use the pairing rule, and none
        // gives zero height and zero rows.
        val (height, rows) = when {
            deChildrenWithValues.size <= MAXIMUM_LINES && deChildrenWithValues.isNotEmpty() -> {
                adjustWidthForMaxLines(deChildrenWithValues, availableWidth)
            }

            deChildrenWithValues.isNotEmpty() -> {
                adjustWidth(deChildrenWithValues, availableWidth)
            }
            else -> Pair(0, 0)
        }

        // rows counts row breaks; when there is any break the internal vertical padding is added
        // and own padding is left out, otherwise own padding wraps the single row. Example: two 40
        // px rows with the padding converted to 8 px give 80 + 8 = 88.
        measuredHeight = if (rows != 0) {
            height + config.internalVerticalPadding.INT_DP
        } else {
            paddingTop + height + paddingBottom
        }

        // Width is always the size offered by the parent, resolved against its spec; only the
        // height follows the items.
        setMeasuredDimension(
            View.resolveSize(widthSize, widthMeasureSpec),
            View.resolveSize(measuredHeight, heightMeasureSpec)
        )
    }

    /**
     * With dividers the gap equals separatorPadding in pixels; without, it grows by half with
     * integer division, so 32 px becomes 32 + 16 = 48 and 33 px becomes 49.
     */
    private fun adjustSeparatorPadding(hasDividers: Boolean) {
        deItemSeparatorPadding = if (hasDividers) {
            config.separatorPadding.dp(context)
        } else {
            config.separatorPadding.dp(context) +
                config.separatorPadding.dp(context) / 2
        }
    }

    /**
     * This is executed when number of items in view greater than 2.
     */
    private fun adjustWidth(items: List<DisplayElementText>, availableWidth: Int): Pair<Int, Int> {
        // availableWidthTemp is the width still free on the current row, with 0 meaning the row is
        // closed; availableWidthOfPrevTemp holds the free width before the latest item was tried
        // and is never reset. Example with 300 px, a 48 px gap and widths 80, 90, 100, 120: the
        // first pair leaves 252 - 170 = 82 on row 0; 100 needs 148, so the row closes; 100 and 120
        // share row 1 with 32 left, giving rows 1 and twice the item height.
        var index = 0
        var availableWidthTemp = 0
        var availableWidthOfPrevTemp = 0
        var rows = 0
        while (index < items.size) {
            val item = items[index]
            val itemWidth = item.measuredWidth
            // Start of a row with at least two items left: the item and its successor are sized to
            // fit together in the row width minus one gap.
            if (availableWidthTemp == 0 && index + 1 < items.size) {
                val nextItem = items[index + 1]
                availableWidthTemp =
                    adjustItemsWidth(item, nextItem, availableWidth - deItemSeparatorPadding)
                val availableWidthOfPrev = availableWidthOfPrevTemp - deItemSeparatorPadding
                // itemWidth was read before adjustItemsWidth, so this tests the natural width
                // against the previous leftover minus a gap; on a fit the item takes that width
                // alone and closes the row, leaving its successor for the next pass even if
                // adjustItemsWidth already re-measured it.
                val isLastItemTruncated =
                    availableWidthOfPrevTemp != 0 && availableWidthOfPrev >= itemWidth
                if (isLastItemTruncated) { // item is fitted into the width left over from the previous row.
                    adjustLastItemWidth(item, availableWidthOfPrev)
                    availableWidthTemp = 0
                    statusItemViewIdVsLayoutRow[item.id] = rows
                    index++
                } else { // item and next item share the same row
                    statusItemViewIdVsLayoutRow[item.id] = rows
                    statusItemViewIdVsLayoutRow[nextItem.id] = rows
                    index += 2
                }
            } else if (availableWidthTemp != 0) {
                // Room is left on the row, so the item is tried after a gap. If it doesn't fit,
                // the row closes without placing it and the same index is tried again as the start
                // of a new row.
                availableWidthOfPrevTemp = availableWidthTemp
                availableWidthTemp -= deItemSeparatorPadding + item.measuredWidth
                if (availableWidthTemp < 0) {
                    availableWidthTemp = 0
                } else {
                    statusItemViewIdVsLayoutRow[item.id] = rows
                    index++
                }
            } else {
                // Reached only for the final item at the start of a row; it takes the row alone,
                // shrunk to the full width if wider.
                adjustLastItemWidth(item, availableWidth)
                statusItemViewIdVsLayoutRow[item.id] = rows
                index++
            }
            // Every closed row increments rows, so rows equals the last item's row, or one more
            // when the final row also closed.
            if (availableWidthTemp == 0) {
                rows++
            }
        }

        // Height is the last item's height times its row number plus one, which treats every row
        // as being as tall as the last item.
        return Pair(
            items.last().measuredHeight * (statusItemViewIdVsLayoutRow.getValue(items.last().id) + 1),
            rows
        )
    }

    /**
     * This will execute when number of items in view is less than or equal to 2.
     * It adjust the items correctly based on the availableWidth of the view.
     * @param items items with text
     * @param availableWidth width available from the parent view anchored
     */
    private fun adjustWidthForMaxLines(items: List<DisplayElementText>, availableWidth: Int): Pair<Int, Int> {
        var rows = 0
        var availableWidthTemp = 0
        var height = 0
        val item1 = items.first()
        val item1Width = item1.measuredWidth
        // An item wider than the view is re-measured to exactly the full width and leaves
        // availableWidthTemp at 0, pushing any second item to the next row. Otherwise the room
        // after it and one gap is kept: 300 px with a 120 px item and a 48 px gap leaves 132.
        if (item1Width > availableWidth) {
            item1.measure(MeasureSpec.makeMeasureSpec(availableWidth, MeasureSpec.EXACTLY), 0)
        } else {
            availableWidthTemp = availableWidth - item1.measuredWidth - deItemSeparatorPadding
        }
        height += item1.measuredHeight
        statusItemViewIdVsLayoutRow[item1.id] = rows

        if (items.size == 2) {
            val item2 = items[1]
            // A second item wider than that room moves to row 1 and adds its height, shrunk to the
            // full width if needed; 200 > 132 moves it, while 100 stays on row 0 and adds no
            // height.
            if (item2.measuredWidth > availableWidthTemp) {
                if (item2.measuredWidth > availableWidth) {
                    item2.measure(MeasureSpec.makeMeasureSpec(availableWidth, MeasureSpec.EXACTLY), 0)
                }
                height += item2.measuredHeight
                rows += 1
            }
            statusItemViewIdVsLayoutRow[item2.id] = rows
        }

        return Pair(height, rows)
    }

    /**
     * Items passed as args are adjusted in their widths to show both of the values in same row
     * @param current TextView which includes the current status item
     * @param next TextView which includes the next status item
     * @return remaining width available if available.
     */
    private fun adjustItemsWidth(current: DisplayElementText, next: DisplayElementText, availableWidth: Int): Int {
        val currentWidth = current.measuredWidth
        val nextWidth = next.measuredWidth
        // The caller has already taken one gap off availableWidth, so a non-negative result means
        // both items fit side by side.
        val remainingWidthOnSameRow = availableWidth - (currentWidth + nextWidth)
        if (remainingWidthOnSameRow < 0) {
            val availableWidthCurrent = availableWidth / 2
            // When the pair doesn't fit, an item narrower than half keeps its natural width and
            // the other gets exactly the rest: 252 px with widths 60 and 300 gives the second 192.
            // If neither is narrower than half, both get exactly 126.
            if (currentWidth < availableWidthCurrent) {
                val nextRemainingWidth = availableWidth - currentWidth // indicating that current width has utilized only currentWidth
                next.measure(
                    MeasureSpec.makeMeasureSpec(nextRemainingWidth, MeasureSpec.EXACTLY),
                    0
                )
            } else if (nextWidth < availableWidthCurrent) {
                val currentRemainingWidth = availableWidth - nextWidth
                current.measure(
                    MeasureSpec.makeMeasureSpec(currentRemainingWidth, MeasureSpec.EXACTLY),
                    0
                )
            } else { // both items marked exact half of availableWidth, So last value will be truncated.
                current.measure(
                    MeasureSpec.makeMeasureSpec(availableWidthCurrent, MeasureSpec.EXACTLY),
                    0
                )
                next.measure(
                    MeasureSpec.makeMeasureSpec(availableWidthCurrent, MeasureSpec.EXACTLY),
                    0
                )
            }
            // 0 tells adjustWidth that this row is full.
            return 0
        }
        return remainingWidthOnSameRow
    }

    /**
     * Last items would take up the remaining available width
     * @param textView NotNull, last item of the view
     * @param remainingWidth remaining width available from the parent
     */
    private fun adjustLastItemWidth(
        textView: DisplayElementText,
        remainingWidth: Int
    ) {
        // Only shrinks: an item narrower than remainingWidth keeps its natural width. A height
        // spec of 0 is UNSPECIFIED with size 0.
        if (textView.measuredWidth > remainingWidth) {
            textView.measure(
                MeasureSpec.makeMeasureSpec(remainingWidth, MeasureSpec.EXACTLY),
                0
            )
        }
    }

    /**
     * Coordinates are relative to this view, so itemRight is the width minus the right padding.
     * Items are placed in deChildrenWithValues order and a change of row number between items
     * starts a new line.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var currentPosition = 0
        var itemTop = paddingTop
        val childStartX = paddingLeft
        val itemRight = (r - paddingRight) - l
        val itemSeparatorPadding = deItemSeparatorPadding

        if (layoutDirection != LAYOUT_DIRECTION_RTL) {
            var itemLeft = childStartX
            deChildrenWithValues.forEach { item ->
                val lineNo =
                    statusItemViewIdVsLayoutRow[item.id]
                // The line counter advances by one per change, and each new line moves down by the
                // height of the item that starts it; an item with no row entry also forces a new
                // line.
                if (lineNo == null || currentPosition != lineNo) {
                    currentPosition++
                    itemTop += item.measuredHeight
                    itemLeft = childStartX
                }
                // Lines after the first are shifted down by internalVerticalPadding, matching the
                // extra height onMeasure adds.
                if (currentPosition != 0) {
                    item.layout(
                        itemLeft,
                        itemTop + config.internalVerticalPadding.INT_DP,
                        itemLeft + item.measuredWidth,
                        itemTop + item.measuredHeight + config.internalVerticalPadding.INT_DP
                    )
                } else {
                    item.layout(
                        itemLeft,
                        itemTop,
                        itemLeft + item.measuredWidth,
                        itemTop + item.measuredHeight
                    )
                }
                // The gap is added after every item, so the next item on the same row starts one
                // deItemSeparatorPadding further right.
                itemLeft += item.measuredWidth + itemSeparatorPadding
            }
        } else {
            // Mirror of the branch above: items are placed leftwards from the right edge, each
            // with its right edge at left.
            var left = itemRight
            deChildrenWithValues.forEach { item ->
                val lineNo =
                    statusItemViewIdVsLayoutRow[item.id]

                if (lineNo == null || currentPosition != lineNo) {
                    currentPosition++
                    itemTop += item.measuredHeight
                    left = itemRight
                }

                val topOffset = if (currentPosition != 0) config.internalVerticalPadding.INT_DP else 0
                item.layout(
                    left - item.measuredWidth,
                    itemTop + topOffset,
                    left,
                    itemTop + item.measuredHeight + topOffset
                )

                left -= item.measuredWidth + itemSeparatorPadding
            }
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        val isRtl = layoutDirection == LAYOUT_DIRECTION_RTL
        // Only items whose flag is false get a line; lookup is by view id and an id with no
        // matching view is skipped. The line runs from 6 px below the item's top to 6 px above its
        // bottom.
        statusItemViewIdVsHasIcon.forEach { (viewId, hasIcon) ->
            (findViewById<View>(viewId))?.let { itemView ->
                if ((if (isRtl) itemView.right != width - paddingRight else itemView.left != 0) && !hasIcon) {
                    // Centres the line in the gap before the item. For example, a 48 px gap gives
                    // (48 - 1.5) / 2 = 23.25, so the line is drawn at left - 23.25 (right + 23.25 in
                    // right-to-left). An item at the row's starting edge gets no line.
                    val space = (deItemSeparatorPadding.toFloat() - SEPARATOR_STROKE_WIDTH) / 2
                    val line = if (isRtl) itemView.right.toFloat() + space else itemView.left.toFloat() - space
                    canvas?.drawLine(
                        line,
                        itemView.top.toFloat() + 6f,
                        line,
                        itemView.bottom.toFloat() - 6f,
                        separatorPaint
                    )
                }
            }
        }
    }

    /**
     * Returns a fresh copy, so edits to it take effect only when passed back through setConfig.
     */
    override fun getConfig(): Config {
        return Config().copyFrom(config)
    }

    /**
     * Container settings; separatorPadding, textPadding and internalVerticalPadding are converted
     * through dp or INT_DP where they are used.
     */
    class Config : DisplayElement.Config {
        var internalVerticalPadding = 0
        override var id = "!_EMPTY_FIELD"
        var statusItemsConfig = emptyList<StatusItemConfig>()
            set(itemsConfig) {
                // More than MAXIMUM_ITEMS items makes require throw IllegalArgumentException and
                // keeps the old list.
                require(itemsConfig.size <= MAXIMUM_ITEMS) { "DisplayElementStatus can support a max of $MAXIMUM_ITEMS items" }
                field = itemsConfig
            }

        /**
         * The companion defaults are read when a Config is created, so later changes to them
         * affect only configs created afterwards.
         */
        var textSize = DisplayElementStatus.textSize
        var textPadding = DFPaddingInDp(0, 0, 0, 0)
        var textAppearance = DisplayElementStatus.textAppearance
        var separatorPadding = 16
    }

    /**
     * Per-item settings that mirror each write into a wrapped DisplayElementText.Config, which
     * getTextConfig completes and hands to the item view.
     */
    class StatusItemConfig : DisplayElement.Config {

        private val textConfig: DisplayElementText.Config = DisplayElementText.Config()

        override var id
            get() = textConfig.id
            set(value) {
                textConfig.id = value
            }

        var iconPadding
            get() = textConfig.iconPadding
            set(iconPadding) {
                textConfig.iconPadding = iconPadding
            }

        /**
         * Icon, icon colour and background start from the wrapped config's own values; textColor,
         * textStyle and typeFace start from the companion defaults and reach the wrapped config
         * only through their setters or getTextConfig.
         */
        var iconRes: Int? = textConfig.iconRes
            set(@DrawableRes iconRes) {
                field = iconRes
                textConfig.iconRes = iconRes
            }

        var iconColor: DFColor? = textConfig.iconColor
            set(value) {
                field = value
                textConfig.iconColor = value
            }

        var textColor: DFColor = DisplayElementStatus.textColor
            set(value) {
                field = value
                textConfig.textColor = value
            }

        var background: DFBackground = textConfig.background
            set(value) {
                field = value
                textConfig.background = value
            }

        var textStyle = DisplayElementStatus.textStyle
            set(value) {
                field = value
                textConfig.textStyle = value
            }

        var typeFace = DisplayElementStatus.typeface
            set(value) {
                field = value
                textConfig.typeFace = value
            }

        /**
         * Writes the given values into the wrapped config and returns that same instance rather
         * than a copy.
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
            return textConfig.apply {
                this.textAppearance = textAppearance
            }
        }
    }

    companion object {

        /**
         * MAXIMUM_LINES is compared with the item count: two or fewer items with text use
         * adjustWidthForMaxLines.
         */
        const val MAXIMUM_ITEMS = 4
        const val MAXIMUM_LINES = 2
        /**
         * Converted from dp for the separator paint; onDraw also subtracts it from the pixel gap
         * to centre the line.
         */
        const val SEPARATOR_STROKE_WIDTH = 1.5f

        /**
         * Mutable defaults shared by every instance and copied into each new Config or
         * StatusItemConfig.
         */
        var textAppearance: Int? = null

        var textStyle = Typeface.NORMAL

        var typeface: Typeface? = null

        var textColor: DFColor = DFColorRes(R.color.display_field_status_text_color)

        var textSize = 14f

        /**
         * Copies the item fields except text size and appearance, which the container supplies
         * through getTextConfig.
         */
        private fun StatusItemConfig.copyFrom(from: StatusItemConfig): StatusItemConfig {
            this.id = from.id
            this.iconPadding = from.iconPadding
            this.iconRes = from.iconRes
            this.textColor = from.textColor
            this.textStyle = from.textStyle
            this.typeFace = from.typeFace
            this.iconColor = from.iconColor
            this.background = from.background
            return this
        }

        /**
         * Two-argument form, exposed on the JVM under the name copyInto.
         */
        @JvmName("copyInto")
        internal fun copyFrom(config: Config, from: Config): Config = config.copyFrom(from)

        /**
         * Overwrites the target's fields and returns the target; items are copied into fresh
         * StatusItemConfig objects so the two configs share no item instance.
         */
        internal fun Config.copyFrom(from: Config): Config {
            this.id = from.id
            this.statusItemsConfig = from.statusItemsConfig.map { StatusItemConfig().copyFrom(it) }
            this.separatorPadding = from.separatorPadding
            this.textPadding = from.textPadding
            this.internalVerticalPadding = from.internalVerticalPadding
            this.textSize = from.textSize
            this.textAppearance = from.textAppearance
            return this
        }
    }
}
