/*
 * Arranges up to four text items, each a DisplayElementText built from a LabelItemConfig, into one
 * or more rows inside a custom ViewGroup, and draws thin vertical lines between items on the same
 * row. The constructors and setConfig copy the given Config into a private one, then setView
 * creates one child per item config and indexes it by item id. onMeasure first measures every
 * child at its natural size, then narrows children and records a row index for each in
 * labelItemViewIdVsLayoutRow. onLayout places children from that map, so it depends on the measure
 * pass before it. onDraw reads a per-child flag map, set by inflateTextItem, setConfig and
 * setDividers, to decide which children get a line before them.
 */
package com.zoho.displayfields

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import com.zoho.displayfields.helper.DFBackground
import com.zoho.displayfields.helper.DFColor
import com.zoho.displayfields.helper.DFColorRes
import com.zoho.displayfields.helper.DFPaddingInDp
import com.zoho.displayfields.util.dp
import com.zoho.displayfields.util.getINT_DP

/**
 * Lint's ViewConstructor check is silenced because there is no (Context, AttributeSet)
 * constructor; every constructor passes a null attribute set to ViewGroup, so no XML attributes
 * are read here.
 */
@SuppressLint("ViewConstructor")
class DisplayElementLabel
internal constructor(
    context: Context,
    @AttrRes defStyleAttr: Int,
    config: Config?,
) : ViewGroup(context, null, defStyleAttr), DisplayElement<DisplayElementLabel> {

	// With config left null the private Config keeps its defaults, whose item list is empty, so no
	// children are created.
	constructor(context: Context, config: Config? = null): this(context, 0, config)

    // Resolves to the public constructor with a null config, giving an empty label.
    internal constructor(context: Context): this(context, null)

    // LabelItemConfig and Config read these defaults only when they are constructed, so changing
    // them affects configs made afterwards, not existing ones.
    companion object {
        var textAppearance: Int? = null
        var textStyle: Int = Typeface.NORMAL
        var typeface: Typeface? = null
        var textColor: DFColor = DFColorRes(R.color.display_field_label_text_color)
        var textSize: Float = 14F
        // Enforced by the Config.labelItemsConfig setter.
        const val MAXIMUM_ITEMS = 4
        const val MAXIMUM_LINES = 2
        // In dp; initSeparatorPaint converts it to pixels for the stroke.
        const val SEPARATOR_STROKE_WIDTH = 1.5F
        // Fits two items side by side in maxWidth. If both fit at their measured widths, it
        // returns the spare space and changes nothing; otherwise it narrows one or both to exact
        // widths and returns 0, meaning the row is full.
        private fun adjustItemsWidth(
            firstItem: DisplayElementText,
            secondItem: DisplayElementText,
            maxWidth: Int
        ): Int {
            val item1Width = firstItem.measuredWidth
            val item2Width = secondItem.measuredWidth
            val remainingWidth = (maxWidth - (item1Width + item2Width))
            if (remainingWidth >= 0) {
                return remainingWidth
            }
            // An item narrower than half keeps its width and the other takes the rest; if both are
            // at least half, each gets half. Example: maxWidth 300, widths 100 and 250: spare is
            // -50, 100 < 150, so the second is measured at exactly 200.
            val sizeLimit = maxWidth / 2
            if (item1Width < sizeLimit) {
                secondItem.measure(MeasureSpec.makeMeasureSpec((maxWidth - item1Width), MeasureSpec.EXACTLY), 0)
            } else if (item2Width < sizeLimit) {
                firstItem.measure(MeasureSpec.makeMeasureSpec((maxWidth - item2Width), MeasureSpec.EXACTLY), 0)
            } else {
                firstItem.measure(MeasureSpec.makeMeasureSpec(sizeLimit, MeasureSpec.EXACTLY), 0)
                secondItem.measure(MeasureSpec.makeMeasureSpec(sizeLimit, MeasureSpec.EXACTLY), 0)
            }
            return 0
        }

        // Clamps an item wider than maxWidth to exactly maxWidth; narrower items keep their
        // natural measure. The height spec 0 is UNSPECIFIED, so the text may take the height it
        // needs after narrowing.
        private fun adjustLastItemWidth(item: DisplayElementText, maxWidth: Int) {
            if (item.measuredWidth > maxWidth) {
                item.measure(MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY), 0)
            }
        }

        // Field-by-field copy into a fresh item config; each assignment goes through the property
        // setters, which also write into the target's inner textConfig. Object values such as
        // colors and backgrounds are shared by reference.
        private fun copyFrom(config: LabelItemConfig, from: LabelItemConfig): LabelItemConfig {
            config.id = from.id
            config.iconPadding = from.iconPadding
            config.iconRes = from.iconRes
            config.textColor = from.textColor
            config.textStyle = from.textStyle
            config.typeFace = from.typeFace
            config.iconColor = from.iconColor
            config.background = from.background
            return config
        }

        // Replaces this config's values with those of from, building new LabelItemConfig objects
        // so that later edits to from's list or items do not reach this one.
        internal fun Config.copyFrom(from: Config): Config {
            this.id = from.id
            this.labelItemsConfig = mutableListOf<LabelItemConfig>().apply {
                from.labelItemsConfig.forEach { item ->
                    add(copyFrom(LabelItemConfig(), item))
                }
            }
            this.separatorPadding = from.separatorPadding
            this.textPadding = from.textPadding
            this.internalVerticalPadding = from.internalVerticalPadding
            this.textSize = from.textSize
            this.textAppearance = from.textAppearance
            return this
        }
    }

    private val view = this
    // Private config owned by this view, filled by initConfig and setConfig; getConfig hands out a
    // copy instead.
    private val config: Config = Config()
    // Item id to its child view; rebuilt by setView and used by setText, setIcon, updateTextStyles
    // and setConfig.
    private val labelItemIdVsView = mutableMapOf<String, DisplayElementText>()
    // Child view id to the flag onDraw reads: false means a separator line is drawn before that
    // child. inflateTextItem sets true, setConfig sets whether the item has a non-fallback icon,
    // and setDividers overwrites every entry with one value.
    private var labelItemViewIdVsHasIcon: MutableMap<Int, Boolean> = mutableMapOf()
    // Child view id to row index, cleared and refilled in each onMeasure and read by onLayout.
    private val labelItemViewIdVsLayoutRow = mutableMapOf<Int, Int>()
    // Children in insertion order, which is the order measure, layout and row assignment walk
    // them.
    private var deChildren = mutableListOf<DisplayElementText>()
    // Property initializers run before the init block, so this starts from the default Config's
    // separatorPadding and is recomputed in init once the constructor's config is copied.
    private var deItemSeparatorPadding: Int = this.config.separatorPadding.dp(context)
    // Last value passed to setDividers; reapplied to the separator width after each setConfig.
    private var dividersEnabled: Boolean = true

    // Returns a new Config built by copyFrom, so a caller can edit it and pass it back to
    // setConfig without touching the live one.
    override fun getConfig() = Config().copyFrom(config)
    override fun getView(): DisplayElementLabel = view

    // The config must be copied before adjustSeparatorPadding reads separatorPadding and before
    // setView creates children from labelItemsConfig. setWillNotDraw(false) is needed because a
    // ViewGroup skips onDraw by default, and the separators are drawn there.
    init {
        setId()
        initConfig(config)
        adjustSeparatorPadding(dividersEnabled)
        setStyleAttrs()
        setView()
        setWillNotDraw(false)
    }

    private fun setId() {
        // Each instance gets a freshly generated view id.
        this.id = generateViewId()
    }

    private fun setStyleAttrs() {
        // Clears padding from the default style; onMeasure and onLayout still read the padding
        // values, which stay zero unless set later.
        setPaddingRelative(0, 0, 0, 0)
    }

    // A null config leaves the defaults in place.
    private fun initConfig(config: Config?) {
        config ?: return
        this.config.copyFrom(config)
    }

    // Drops all children and lookup maps, then creates one child per item config in list order.
    // Duplicate item ids both become children, but labelItemIdVsView keeps only the later view for
    // that id.
    private fun setView() {
        removeAllViews()
        labelItemIdVsView.clear()
        labelItemViewIdVsHasIcon.clear()
        labelItemViewIdVsLayoutRow.clear()
        deChildren.clear()
        config.labelItemsConfig.forEach { itemConfig ->
            val view = inflateTextItem(itemConfig)
            view.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            addView(view)
            labelItemIdVsView[itemConfig.id] = view
            deChildren.add(view)
        }
    }

    // Separator gap used by measure, layout and draw: separatorPadding passed through dp(context)
    // when the flag is true, plus half of that value (integer division) when false. If dp gives
    // 32, the gap is 32 or 48.
    private fun adjustSeparatorPadding(value: Boolean) {
        deItemSeparatorPadding =
            if (value) {
                config.separatorPadding.dp(context)
            } else {
                config.separatorPadding.dp(context) + (config.separatorPadding.dp(context) / 2)
            }
    }

    // First match by id; null if none.
    internal fun getLabelItemConfig(itemId: String): LabelItemConfig? =
        config.labelItemsConfig.firstOrNull { it.id == itemId }

    fun getLabelItemsId() = config.labelItemsConfig.map { it.id }

    internal fun getLabelItemDisplayElementText(itemId: String): DisplayElementText? =
        labelItemIdVsView[itemId]

    // Same map as getLabelItemDisplayElementText, returned as a plain TextView.
    fun getLabelItemView(itemId: String): TextView? =
        labelItemIdVsView[itemId]

    /*
        Methods to measure label height in diff views
     */

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Only the size of the width spec is used; the measured width is that size passed through
        // resolveSize.
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val widthWithPadding = widthSize - paddingLeft - paddingRight
        // Rows are rebuilt from scratch on each pass.
        labelItemViewIdVsLayoutRow.clear()
        // Specs of 0 mean UNSPECIFIED with size 0, so every child first takes its natural size;
        // the helpers below then narrow the ones that do not fit.
        deChildren.forEach { child -> child.measure(0, 0) }

        // One or two items use the two-row rule; zero, three or four go through adjustWidth, which
        // returns (0, 0) when empty. Both return the content height and a row value.
        val (totalHeight, rows) =
            if (deChildren.size <= 2 && deChildren.isNotEmpty()) {
                adjustWidthForMaxLines(deChildren, widthWithPadding)
            } else {
                adjustWidth(deChildren, widthWithPadding)
            }

        // For one or two items the row value is 1 when the second item wraps; adjustWidth returns
        // its count of closed rows.
        val totalHeightWithPadding =
            if (rows != 0) {
                // more than one row: the internal vertical padding is used instead of the view's top and bottom padding
                totalHeight + config.internalVerticalPadding.getINT_DP()
            } else {
                totalHeight + paddingTop + paddingBottom
            }
        setMeasuredDimension(
            resolveSize(widthSize, widthMeasureSpec),
            resolveSize(totalHeightWithPadding, heightMeasureSpec)
        )
    }

    // Greedy row packing. leftOverWidth is the free space on the current row (0 means start a new
    // one), and currentRow advances whenever it is 0 after a step. Each fresh row first tries to
    // pair two items via adjustItemsWidth; later items join if they fit after a separator.
    // Example: width 300, gap 16, widths 100, 120, 80, 90: the first pair leaves 64; 80 needs 96
    // so row 0 closes; 80 and 90 pair on row 1 leaving 114, returning row value 1 and twice the
    // last child's height.
    private fun adjustWidth(children: List<DisplayElementText>, widthSize: Int): Pair<Int, Int> {
        // no items to place
        if (children.isEmpty()) {
            return Pair(0, 0)
        }
        var currentRow = 0
        var leftOverWidth = 0
        var i = 0
        // Free space of the row an item last failed to fit into; it is kept across later rows.
        var previousLeftOverWidth = 0

        while (i < children.size) {
            val item1 = children[i]
            val item1Width = item1.measuredWidth

            if (leftOverWidth == 0 && (i + 1) < children.size) {
                // Two items can be placed in a single row
                val item2 = children[i + 1]
                // May re-measure item1 and item2; item1Width above still holds item1's width from
                // before this call.
                leftOverWidth = adjustItemsWidth(item1, item2, (widthSize - deItemSeparatorPadding))
                // When a saved leftover minus a separator holds item1's earlier width, item1 goes
                // alone on currentRow, clamped to that space, and the row closes; item2 is handled
                // on the next step.
                if (previousLeftOverWidth != 0 && (previousLeftOverWidth - deItemSeparatorPadding) >= item1Width) {
                    adjustLastItemWidth(item1, previousLeftOverWidth - deItemSeparatorPadding)
                    labelItemViewIdVsLayoutRow[item1.id] = currentRow
                    leftOverWidth = 0
                    i++
                } else {
                    // Both items share the row; a positive leftover lets the next item try to join
                    // it.
                    i += 2
                    labelItemViewIdVsLayoutRow[item1.id] = currentRow
                    labelItemViewIdVsLayoutRow[item2.id] = currentRow
                }
            } else if (leftOverWidth != 0) {
                // After adjusting the items in the prev row, available left over width contains the left over of the last item.
                // So, check if the current item can be accommodated in the left over width or not.

                val item1LeftOverWidth = leftOverWidth - deItemSeparatorPadding - item1.measuredWidth
                // Saved so a later fresh row can compare item widths against it.
                previousLeftOverWidth = leftOverWidth
                if (item1LeftOverWidth < 0) { // treat item as the new row and leftOverWidth = 0 (for next iteration)
                    leftOverWidth = 0
                } else {
                    // update leftOverWidth with the remaining space & incrementing i to process the next item
                    leftOverWidth = item1LeftOverWidth
                    labelItemViewIdVsLayoutRow[item1.id] = currentRow
                    i++
                }
            } else {
                // this cond will be true if current item is last item in children
                adjustLastItemWidth(item1, widthSize)
                labelItemViewIdVsLayoutRow[item1.id] = currentRow
                i++
            }
            if (leftOverWidth == 0) {
                currentRow++
            }
        }

        val totalHeight =
            if (currentRow != 0) children.last().measuredHeight else children.last().measuredHeight

        // Every row is taken to be as tall as the last child: a last child of 40px on row 1 yields
        // 80.
        return Pair(totalHeight * (labelItemViewIdVsLayoutRow.getValue(children.last().id) + 1), currentRow)
    }

    // The first item sits on row 0, clamped to maxWidth if wider. The second stays on row 0 only
    // if it fits in the space left after the first and a separator; otherwise it moves to row 1
    // and its height is added. Example: maxWidth 300, gap 16, widths 200 and 100: 300 - 200 - 16 =
    // 84 < 100, so it wraps. A clamped first item leaves 0 space, so any second item of positive
    // width wraps.
    private fun adjustWidthForMaxLines(children: List<DisplayElementText>, maxWidth: Int): Pair<Int, Int> {
        val firstItemView = children.first()
        var item1LeftOverWidth = 0
        var rows = 0

        if (firstItemView.measuredWidth > maxWidth) {
            firstItemView.measure(MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY), 0)
        } else {
            item1LeftOverWidth = maxWidth - firstItemView.measuredWidth - deItemSeparatorPadding
        }

        var totalHeight = firstItemView.measuredHeight
        labelItemViewIdVsLayoutRow[firstItemView.id] = 0

        if (children.size == 2) {
            val secondItemView = children[1]
            if (secondItemView.measuredWidth > item1LeftOverWidth) {
                if (secondItemView.measuredWidth > maxWidth) {
                    secondItemView.measure(MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY), 0)
                }
                totalHeight += secondItemView.measuredHeight
                rows = 1
            }
            labelItemViewIdVsLayoutRow[secondItemView.id] = rows
        }

        return Pair(totalHeight, rows)
    }

    /*
        Methods to layout children
     */

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        var currentTop = paddingTop
        val paddingLeft = paddingLeft
        val paddingRight = paddingRight
        // Right edge for right-to-left placement in this view's own coordinates, since right -
        // left is the view's width.
        val adjustedWidth = (right - paddingRight - left)
        val separatorPadding = deItemSeparatorPadding

        // Rows come from labelItemViewIdVsLayoutRow as filled in onMeasure; a child with no entry,
        // or with a row other than the tracked one, starts a new row.
        when (layoutDirection) {
            LAYOUT_DIRECTION_LTR -> {
                var currentRow = 0
                var currentLeft = paddingLeft
                deChildren.forEach { child ->
                    val childRow = labelItemViewIdVsLayoutRow[child.id]
                    // The tracker moves by one per change, so rows are expected to be consecutive
                    // in child order; the top advances by the height of the child opening the new
                    // row.
                    if (childRow == null || currentRow != childRow) {
                        currentRow++
                        currentTop += child.measuredHeight
                        currentLeft = paddingLeft
                    }
                    // Each row after the first is shifted down by internalVerticalPadding,
                    // matching the extra height onMeasure adds.
                    if (currentRow != 0) {
                        child.layout(
                            currentLeft,
                            currentTop + config.internalVerticalPadding.getINT_DP(),  // to add some space between two lines of field label
                            currentLeft + child.measuredWidth,
                            currentTop + child.measuredHeight + config.internalVerticalPadding.getINT_DP()  // to add some space between two lines of field label
                        )
                    } else {
                        child.layout(
                            currentLeft,
                            currentTop,
                            currentLeft + child.measuredWidth,
                            currentTop + child.measuredHeight
                        )
                    }
                    // The next item starts after this one plus the separator gap, the gap onDraw
                    // centres its line in.
                    currentLeft += child.measuredWidth + separatorPadding
                }
            }
            // Mirror of the left-to-right case, moving from the right edge toward the left.
            LAYOUT_DIRECTION_RTL -> {
                var currentRow = 0
                var currentRight = adjustedWidth
                deChildren.forEach { child ->
                    val childRow = labelItemViewIdVsLayoutRow[child.id]
                    if (childRow == null || currentRow != childRow) {
                        currentRow++
                        currentTop += child.measuredHeight
                        currentRight = adjustedWidth
                    }

                    val rowOffset = if (currentRow != 0) config.internalVerticalPadding.getINT_DP() else 0
                    child.layout(
                        currentRight - child.measuredWidth,
                        currentTop + rowOffset,
                        currentRight,
                        currentTop + child.measuredHeight + rowOffset
                    )
                    currentRight -= child.measuredWidth + separatorPadding
                }
            }
        }
    }

    // Ignores configs of other types. If the item count or the id at any position differs (ids a,
    // b reordered to b, a counts), all children are rebuilt; otherwise each existing child gets
    // its new item config in place and its separator flag becomes whether the item has a
    // non-fallback icon. The separator width is recomputed from the new padding and the stored
    // divider flag.
    override fun setConfig(config: DisplayElement.Config) {
        if (config !is Config) {
            return
        }
        var isItemsChange = this.config.labelItemsConfig.size != config.labelItemsConfig.size
        if (!isItemsChange) {
            for (i in this.config.labelItemsConfig.indices) {
                if (this.config.labelItemsConfig[i].id != config.labelItemsConfig[i].id) {
                    isItemsChange = true
                    break
                }
            }
        }
        this.config.copyFrom(config)
        adjustSeparatorPadding(dividersEnabled)
        setStyleAttrs()
        when {
            isItemsChange -> setView()
            else -> {
                this.config.labelItemsConfig.forEach { itemConfig ->
                    val dt = labelItemIdVsView[itemConfig.id]
                    if (dt != null) {
                        dt.setConfig(itemConfig)
                        labelItemViewIdVsHasIcon[dt.id] = itemConfig.iconRes != null && DisplayElementText.isNotFallBackIcon(itemConfig.iconRes!!)
                    }
                }
            }
        }
    }

    internal fun updateTextStyles(itemId: String, style: DFStyle) {
        labelItemIdVsView[itemId]?.updateTextStyles(style)
    }

    // Unknown ids are ignored. forceLayout on the child and on this view clears their cached
    // measurements so the next layout pass measures again and rebuilds the rows for the new text.
    fun setText(itemId: String, text: CharSequence) {
        getLabelItemView(itemId)?.let {
            it.text = text
            it.forceLayout()
            forceLayout()
        }
    }

    internal fun setIcon(itemId: String, @DrawableRes icon: Int?) {
        getLabelItemDisplayElementText(itemId)?.setIcon(icon)
    }

    // getTextConfig fills the item's own textConfig with the label-wide textSize and
    // textAppearance plus the item's style, color, typeface, background and icon, and that same
    // object is passed to the child. The flag entry starts true, so no separator is drawn before
    // this child until setConfig or setDividers changes it.
    private fun inflateTextItem(config: LabelItemConfig): DisplayElementText {
        val displayText =  DisplayElementText(context, config.getTextConfig(
            this.config.textSize,
            config.textStyle,
            config.textColor,
            config.typeFace,
            config.background,
            config.iconRes, config.iconColor,
            this.config.textAppearance
        ))
        displayText.setPadding(this.config.textPadding.left.getINT_DP(), this.config.textPadding.top.getINT_DP(), this.config.textPadding.right.getINT_DP(), this.config.textPadding.bottom.getINT_DP())
        labelItemViewIdVsHasIcon[displayText.id] = true
        return displayText
    }

    // Stores the flag, sets the separator width (base when true, one and a half times when false)
    // and writes the flag into the entry of every child already in the map; entries set to false
    // make onDraw draw a line. Children created later by setView start at true.
    fun setDividers(isEnabled: Boolean) {
        val clonedLabelMap = labelItemViewIdVsHasIcon.toMutableMap()
        dividersEnabled = isEnabled
        adjustSeparatorPadding(isEnabled)
        labelItemViewIdVsHasIcon =
            clonedLabelMap.keys
                .toList()
                .fold(mutableMapOf()) { acc, i ->
                    acc[i] = isEnabled
                    acc
                }
    }

    private fun initSeparatorPaint() =
        Paint().apply {
            // SEPARATOR_STROKE_WIDTH is in dp and is converted to pixels with the display density.
            strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, SEPARATOR_STROKE_WIDTH, context.resources.displayMetrics)
            style = Paint.Style.STROKE
            color = context.getColor(R.color.display_fields_label_field_separator_color)
        }

    // Built once, on the first onDraw that draws a line.
    private val separatorPaint by lazy { initSeparatorPaint() }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        val isRtl = layoutDirection == LAYOUT_DIRECTION_RTL
        labelItemViewIdVsHasIcon.forEach {
            // Ids whose view is no longer found return null and are skipped.
            val childView = findViewById<View>(it.key)
            // A line is drawn only before children whose entry is false. Children at the row's
            // starting edge get none.
            if (!it.value && childView != null &&
                (if (isRtl) childView.right != width - paddingRight else childView.left != 0)) {
                // Centers the line in the gap before the child. For example, a 24px gap and 1.5
                // stroke give left - 11.25 (right + 11.25 in right-to-left).
                val offset = (deItemSeparatorPadding - SEPARATOR_STROKE_WIDTH) / 2
                val x = if (isRtl) childView.right + offset else childView.left - offset  // x-coordinate of the line
                val startY = childView.top + 6F // Starting Y-coordinate of the line
                val endY = childView.bottom - 6F // Ending Y-coordinate of the line
                canvas?.drawLine(x, startY, x, endY, separatorPaint)
            }
        }
    }

    // Per-item settings mirrored into a private DisplayElementText.Config. id and iconPadding read
    // and write it directly; the other properties keep their own field and copy each assignment
    // into it. Initializers do not run the custom setters, so defaults taken from the companion
    // are not written into textConfig until assigned or passed through getTextConfig.
    class LabelItemConfig : DisplayElement.Config {
        private val textConfig: DisplayElementText.Config = DisplayElementText.Config()

        /**
         * Writes the given values into the inner textConfig and returns that same object, not a
         * copy, so each call overwrites what earlier calls set.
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
        ) = this.textConfig.apply {
                this.textSize = textSize
                this.textColor = textColor
                this.textStyle = textStyle
                this.typeFace = typeFace
                this.background = background
                this.iconRes = iconRes
                this.iconColor = iconColor
                this.textAppearance = textAppearance
            }

        override var id: String
            get() = textConfig.id
            set(id) {
                textConfig.id = id
            }
        var iconPadding: Int
            get() = textConfig.iconPadding
            set(value) {
                textConfig.iconPadding = value
            }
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
        var textColor: DFColor = DisplayElementLabel.textColor
            set(value) {
                field = value
                textConfig.textColor = value
            }
        var background: DFBackground = textConfig.background
            set(value) {
                field = value
                textConfig.background = value
            }
        var textStyle: Int = DisplayElementLabel.textStyle
            set(value) {
                field = value
                textConfig.textStyle = value
            }
        var typeFace: Typeface? = DisplayElementLabel.typeface
            set(value) {
                field = value
                textConfig.typeFace = value
            }
    }

    // Label-wide settings. labelItemsConfig rejects lists longer than MAXIMUM_ITEMS with
    // IllegalArgumentException, including assignments made by copyFrom.
    class Config : DisplayElement.Config {
        override var id: String = "!_EMPTY_FIELD"
        var labelItemsConfig: List<LabelItemConfig> = listOf()
            set(itemsConfig) {
                if (itemsConfig.size > MAXIMUM_ITEMS) throw IllegalArgumentException("DisplayElementLabel can support a max of $MAXIMUM_ITEMS items")
                field = itemsConfig
            }
        var separatorPadding: Int = 16 // in dp
        var textPadding: DFPaddingInDp = DFPaddingInDp(0, 0, 0, 0)
        /**
         * Added once to the height by onMeasure when rows wrap, and used by onLayout as the
         * downward shift for rows after the first, both through getINT_DP.
         */
        internal var internalVerticalPadding: Int = 0 // in dp
        var textSize: Float = DisplayElementLabel.textSize
        var textAppearance: Int? = DisplayElementLabel.textAppearance
    }
}
