/*
 * A RecyclerView that shows chart legend entries either as labelled cells in a vertical list, a
 * horizontal list or wrapping "zigzag" rows on a grid, or, when the config marks the legend
 * continuous, through a range-slider adapter. The LegendConfig drives the flow:
 * callUpdateConstraints picks a layout manager and decorator orientation from its orientation,
 * loadLegendData installs an adapter, and updatePadding defers the padding computation to the next
 * global layout, when measured sizes exist. Computed padding is kept in private fields that the
 * getPadding overrides return, which centres the block of cells in the view. Most members
 * dereference the config with !!, and updatePadding needs a layout manager, so
 * callUpdateConstraints must run before it.
 */
package com.drararex.view.legendview

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drararex.core.color.Color
import com.drararex.core.components.LegendEntry
import com.drararex.core.configs.LegendActionListener
import com.drararex.core.configs.LegendConfig
import com.drararex.core.configs.RangeSliderConfig
import com.drararex.core.configs.ViewListener
import com.drararex.core.formatter.LegendLabelFormatter
import com.drararex.core.shape.AbstractShape
import com.drararex.core.shape.MarkerShape
import com.drararex.core.utils.FSize
import com.drararex.core.utils.PlatformUtils
import com.drararex.core.viz.density
import com.drararex.core.viz.getPx

class LegendView : RecyclerView, OnItemClickListener, ViewListener {

    /**
     * Must be set, through the config constructor or directly, before most members are called,
     * since they dereference it with !!.
     */
    var legendConfig: LegendConfig? = null
    var labelFormatter: LegendLabelFormatter? = null
        set
    /**
     * These four fields hold the computed padding returned by the getPadding overrides below. Each
     * update method resets all four to 0 first, and only left and top are ever set to nonzero
     * values.
     */
    private var paddingBottom = 0
    private var paddingLeft = 0
    private var paddingRight = 0
    private var paddingTop = 0
    private val legendCellDecorator = LegendCellDecorator()
    /**
     * Filled by the zigzag pass: adapter position to cell width in pixels. The grid's span lookup
     * reads it, and with one span per pixel this width becomes the span size.
     */
    private val positionSpanSizeMapping = HashMap<Int, Int>()
    /**
     * Whether the cell at a position gets the right-hand zigzag gap. Both the span lookup and
     * LegendCellDecorator read it, so the reserved spans and the drawn gap stay in step.
     */
    private val positionOffsetMapping = HashMap<Int, Boolean>()
    /**
     * Gap in pixels to the right of a zigzag cell, counted in both the row-wrapping maths and the
     * span size.
     */
    private val rightOffsetOnItemDecorForHZigZagType = 50
    private var pendingLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * Keeps at most one pending listener registered: any earlier one is removed before the new one
     * is added, so repeated updatePadding calls replace each other instead of stacking.
     */
    private fun addPendingLayoutListener(listener: ViewTreeObserver.OnGlobalLayoutListener) {
        pendingLayoutListener?.let { viewTreeObserver.removeGlobalOnLayoutListener(it) }
        pendingLayoutListener = listener
        viewTreeObserver.addOnGlobalLayoutListener(listener)
    }
    /**
     * Gap under each zigzag cell, also counted once per row in the zigzag height.
     */
    private val bottomOffsetOnItemDecorForHZigZagType = 50

    constructor(context: Context) : super(context, null) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    /**
     * Assigns the config before init so that init's marker and font defaults are applied to it,
     * and registers this view as the config's viewListener. The other constructors leave
     * legendConfig null, so init skips those defaults for them.
     */
    constructor(context: Context, legendConfig: LegendConfig?) : super(context, null) {
        this.legendConfig = legendConfig
        legendConfig!!.viewListener = this
        init()
    }

    /**
     * The taller of the marker height and the label text size in pixels; for example, a 50 px
     * marker with a 42 px label gives 50.
     */
    private val cellHeight: Float
        private get() = Math.max(
            legendConfig!!.formProperties.size.height.toDouble(),
            getPx(legendConfig!!.labelProp.textSize).toDouble()
        ).toFloat()

    /**
     * The width of one cell in pixels: the label's text width, measured on at most maxLength
     * characters, plus the marker width plus the form-label margin. A null label gives 0. For
     * example, 120 px of text, a 50 px marker and a 10 px margin give 180.
     */
    private fun getCellWidth(label: String?, paint: Paint): Float {
        return if (label == null) {
            0f
        } else {
            val textWidth = if (label.length > legendConfig!!.labelProp.maxLength) {
                PlatformUtils.getTextWidth(
                    label.substring(0, legendConfig!!.labelProp.maxLength.toInt()), getPx(
                        legendConfig!!.labelProp.textSize
                    ), legendConfig!!.labelProp.fontFamily, null
                )
            } else {
                PlatformUtils.getTextWidth(
                    label,
                    getPx(legendConfig!!.labelProp.textSize),
                    legendConfig!!.labelProp.fontFamily,
                    null
                )
            }
            // The text width is truncated to an Int before the marker width is added.
            val formLabelct = textWidth.toInt() + legendConfig!!.formProperties.size.width
            formLabelct + legendConfig!!.formLabelMarginInPx
        }
    }

    /**
     * Casts the layout manager to LinearLayoutManager. GridLayoutManager extends it, so the zigzag
     * grid reports VERTICAL here, and the !! throws when no layout manager is attached.
     */
    private val currentScrollOrientation: Int
        private get() {
            val linearLayoutManager = layoutManager as LinearLayoutManager?
            return linearLayoutManager!!.orientation
        }
    /**
     * The widest label over the LegendViewAdapter's entries, skipping labels that format to null,
     * plus the marker width and margin. The result is divided by density, and callers pass it back
     * through getPx. It requires the adapter to be a LegendViewAdapter.
     */
    private val longestCellWidth: Float
        private get() {
            // This negative start value is replaced by any measured label width.
            var longestLabelpx = -999
            longestCellWidthPaint.textSize = getPx(legendConfig!!.labelProp.textSize)
            for (item in (adapter as LegendViewAdapter).legend) {
                val label = labelFormatter!!.format(item)
                    ?: continue
                val labelSize: Float =
                    if (label.length > legendConfig!!.labelProp.maxLength) {
                        PlatformUtils.getTextWidth(
                            label.substring(0, legendConfig!!.labelProp.maxLength.toInt()), getPx(
                                legendConfig!!.labelProp.textSize
                            ), legendConfig!!.labelProp.fontFamily, null
                        )
                    } else {
                        PlatformUtils.getTextWidth(
                            label,
                            getPx(legendConfig!!.labelProp.textSize),
                            legendConfig!!.labelProp.fontFamily,
                            null
                        )
                    }
                val labelpx = labelSize.toInt()
                if (labelpx > longestLabelpx) longestLabelpx = labelpx
            }
            val finalPx =
                longestLabelpx + legendConfig!!.formProperties.size.width
            val __px = finalPx + legendConfig!!.formLabelMarginInPx
            return __px / density
        }

    /**
     * Centres a single row. Each item is counted at the longest cell width, with 100 px between
     * neighbours to match the decorator's right offset on every cell except the last. For example,
     * 3 items at 200 px give 2*100+600=800, and a width of 1000 gives paddingLeft 100. Height is
     * cellHeight plus 20.
     */
    private fun updatePaddingForHorizontal() {
        var totalWidth = 0
        var totalHeight = 0f
        paddingBottom = 0
        paddingTop = 0
        paddingRight = 0
        paddingLeft = 0
        if (layoutParams != null && adapter != null) {
            // For MATCH_PARENT the measured width is used; this runs from a layout listener only
            // after the measured size is nonzero.
            val width = if (layoutParams.width == LayoutParams.MATCH_PARENT) width else layoutParams.width
            val height = layoutParams.height
            val itemCount: Int = adapter!!.getItemCount()
            totalWidth =
                (itemCount - 1) * 100 + (itemCount * getPx(longestCellWidth)).toInt()
            totalHeight = cellHeight + 20
            if (totalWidth < width) {
                paddingLeft =
                    Math.round(width / 2.0f - totalWidth / 2.0f)
            }
            if (totalHeight < height) {
                paddingTop = Math.round(height / 2.0f - totalHeight / 2.0f)
            }
        }
    }

    /**
     * Simulates wrapping cells into rows of the view's width to fill the span and offset maps,
     * count the rows and centre the block. The span count is then set to the width minus the left
     * padding, so one span is one pixel and each cell spans its own pixel width, plus the gap when
     * it has one.
     */
    private fun updatePaddingForHorizontalZigzag() {
        var totalWidth = 0
        var totalHeight = 0f
        paddingBottom = 0
        paddingTop = 0
        paddingRight = 0
        paddingLeft = 0
        if (layoutParams != null && adapter != null && layoutManager != null) {
            // A negative layout width such as MATCH_PARENT or WRAP_CONTENT falls back to the
            // measured width.
            val width = if (layoutParams.width < 0) width else layoutParams.width
            val height = layoutParams.height
            val entries = (adapter as LegendViewAdapter).legend as ArrayList<LegendEntry>
            val length = entries.size
            // position inside the current row
            var previousPos = 0
            // summed width of all cells including their offsets
            var pxLastPos = 0
            // number of rows
            var finalIndex = 1
            longestCellWidthPaint.textSize = getPx(legendConfig!!.labelProp.textSize)
            for (i in 0 until length) {
                val cellWidth =
                    getCellWidth(labelFormatter!!.format(entries[i]), longestCellWidthPaint).toInt()
                // Where this cell would end within the current row.
                val newPxLastPos = previousPos + cellWidth
                // There are three cases. If the cell fits with its gap, it keeps the gap. If it
                // fits only without the gap, it gets no gap and ends the row. Otherwise it opens a
                // new row that starts with this cell plus its gap. For example, with width 500,
                // 200 px cells and a 50 px gap: cell 0 ends at 200 and keeps its gap, leaving the
                // row position at 250. Cell 1 ends at 450, and 450+50 is not under 500, so it has
                // no gap. Cell 2 would end at 650, so it starts row 2.
                if (newPxLastPos + rightOffsetOnItemDecorForHZigZagType < width) {
                    positionSpanSizeMapping[i] = cellWidth
                    positionOffsetMapping[i] = true
                    previousPos += cellWidth + rightOffsetOnItemDecorForHZigZagType
                    pxLastPos += cellWidth + rightOffsetOnItemDecorForHZigZagType
                } else if (newPxLastPos < width) {
                    positionSpanSizeMapping[i] = cellWidth
                    positionOffsetMapping[i] = false
                    previousPos += cellWidth
                    pxLastPos += cellWidth
                } else {
                    // the cell starts a new row
                    positionSpanSizeMapping[i] = cellWidth
                    positionOffsetMapping[i] = true
                    pxLastPos += cellWidth + rightOffsetOnItemDecorForHZigZagType
                    previousPos = cellWidth + rightOffsetOnItemDecorForHZigZagType
                    finalIndex++
                }
            }
            // pxLastPos keeps summing across all rows, so this is the total of every cell and gap
            // rather than one row's width.
            totalWidth = pxLastPos
            // Each row counts one cell height plus the bottom gap; for example, 2 rows of 50 px
            // cells give (50+50)*2=200.
            totalHeight =
                (cellHeight + bottomOffsetOnItemDecorForHZigZagType) * finalIndex
            if (totalWidth < width) paddingLeft =
                Math.round(width / 2.0f - totalWidth / 2.0f)
            if (totalHeight < height) paddingTop =
                Math.round(height / 2.0f - totalHeight / 2.0f)
            (layoutManager as GridLayoutManager).spanCount = width - paddingLeft
        }
    }

    /**
     * Centres a single column. The width is the longest cell converted with getPx, and each item
     * adds its cell height plus 50 px. For example, 4 items at 50 px give 4*50+200=400, and a 600
     * px height gives paddingTop 100. It reads layoutParams directly, so a negative MATCH_PARENT
     * or WRAP_CONTENT size never exceeds the total, and that padding stays 0.
     */
    private fun updatePaddingForVertical() {
        var totalWidth = 0f
        var totalHeight = 0
        paddingBottom = 0
        paddingTop = 0
        paddingRight = 0
        paddingLeft = 0
        if (layoutParams != null && adapter != null) {
            val width = layoutParams.width
            val height = layoutParams.height
            val itemCount: Int = adapter!!.getItemCount()
            totalWidth = getPx(
                longestCellWidth
            )
            totalHeight = itemCount * 50 + Math.round(itemCount * cellHeight)
            if (totalHeight < height) {
                paddingTop = Math.round(height / 2.0f - totalHeight / 2.0f)
            }
            if (totalWidth < width) {
                paddingLeft =
                    Math.round(width / 2.0f - totalWidth / 2.0f)
            }
        }
    }

    /**
     * The clicked cell's tag holds its label, which is used to look up the entry. An available
     * entry is reported through onLegendCellDisable and any other through onLegendCellEnable.
     * Nothing happens without a legendActionListener.
     */
    override fun OnItemClick(view: View?) {
        if (legendConfig?.legendActionListener != null) {
            val label = view?.tag  as String
            val entry = getLegendCellForLabel(label)!!
            if (entry.isAvailable
                && legendConfig?.legendActionListener != null
            ) {
                legendConfig!!.legendActionListener!!.onLegendCellDisable(entry)
            } else if (legendConfig?.legendActionListener != null) {
                legendConfig!!.legendActionListener!!.onLegendCellEnable(entry)
            }
        }
    }

    override fun typeChanged() {}
    /**
     * Returns null when the adapter is missing or is not a LegendViewAdapter, for example while
     * the range-slider adapter is installed.
     */
    fun getLegendCellForLabel(label: String?): LegendEntry? {
        return if (adapter == null || adapter !is LegendViewAdapter) {
            null
        } else (adapter as LegendViewAdapter).getLegendForLabel(label!!)
    }

    /**
     * Returns a new empty list in that same case.
     */
    fun getLegendEntries(): List<LegendEntry> {
        return if (adapter == null || adapter !is LegendViewAdapter) {
            ArrayList()
        } else (adapter as LegendViewAdapter).legend
    }

    /**
     * Replaces the layout manager only when the current one does not match the configured
     * orientation. Because a GridLayoutManager also reports VERTICAL, the vertical branch must
     * reject a grid explicitly. The || order means currentScrollOrientation is read only when a
     * manager exists.
     */
    override fun callUpdateConstraints() {
        if (legendConfig!!.orientation == LegendConfig.Orientation.VERTICAL) {
            if (layoutManager == null || layoutManager is GridLayoutManager || currentScrollOrientation != LinearLayoutManager.VERTICAL) {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                legendCellDecorator.setOrientation(LegendConfig.Orientation.VERTICAL)
            }
        } else if (legendConfig!!.orientation == LegendConfig.Orientation.HORIZONTAL) {
            if (layoutManager == null || currentScrollOrientation != LinearLayoutManager.HORIZONTAL) {
                layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                legendCellDecorator.setOrientation(LegendConfig.Orientation.HORIZONTAL)
            }
        } else if (legendConfig!!.orientation == LegendConfig.Orientation.HORIZONTAL_ZIGZAG) {
            if (layoutManager == null || layoutManager !is GridLayoutManager) {
                val gridlayoutManager = GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false)
                // Span size is the cell's pixel width plus the gap when it has one, and 0 for
                // positions the zigzag pass has not mapped. It relies on the span count being set
                // to the pixel width in updatePaddingForHorizontalZigzag; until then it is 1.
                gridlayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return if (positionSpanSizeMapping.containsKey(position)) positionSpanSizeMapping[position]!! + if (positionOffsetMapping[position]!!) rightOffsetOnItemDecorForHZigZagType else 0 else 0
                    }
                }
                layoutManager = gridlayoutManager
                legendCellDecorator.setOrientation(LegendConfig.Orientation.HORIZONTAL_ZIGZAG)
            }
        }
        // The listener is notified on every call, whether or not the layout manager changed.
        if (legendConfig?.legendActionListener != null) {
            legendConfig!!.legendActionListener!!.onLegendLayoutChange()
        }
    }


    fun getOrientation(): LegendConfig.Orientation? {
        return legendConfig!!.orientation
    }

    fun setOrientation(orientation: LegendConfig.Orientation?) {
        legendConfig!!.orientation = orientation!!
    }

    /**
     * Overriding these getters makes RecyclerView and its layout managers use the computed padding
     * instead of padding set through setPadding.
     */
    override fun getPaddingBottom(): Int {
        return paddingBottom
    }

    override fun getPaddingLeft(): Int {
        return paddingLeft
    }

    override fun getPaddingRight(): Int {
        return paddingRight
    }

    override fun getPaddingTop(): Int {
        return paddingTop
    }

    fun getPosition(): LegendConfig.Position? {
        return legendConfig!!.position
    }

    fun setPosition(pos: LegendConfig.Position?) {
        legendConfig!!.position = pos!!
    }

    fun getRangeSliderConfig(): RangeSliderConfig? {
        return legendConfig!!.rangeSliderConfig
    }

    fun setRangeSliderConfig(config: RangeSliderConfig?) {
        legendConfig!!.rangeSliderConfig = config!!
    }

    /**
     * Adds the cell decorator and a 200 px fading edge. When a config is already present, its
     * marker becomes a 50x50 filled circle with full fill and stroke alpha and its font becomes
     * the default typeface, overwriting any earlier values. The default formatter returns the
     * entry's label.
     */
    fun init() {
        addItemDecoration(legendCellDecorator)
        setFadingEdgeLength(200)
        if (legendConfig != null) {
            legendConfig!!.formProperties.size = FSize.getInstance(50f, 50f)
            legendConfig!!.formProperties.style = AbstractShape.Style.FILL
            legendConfig!!.formProperties.type = MarkerShape.MarkerType.CIRCLE
            legendConfig!!.formProperties.fillAlpha = 1.0
            legendConfig!!.formProperties.strokeAlpha = 1.0
            legendConfig!!.labelProp.fontFamily = Typeface.DEFAULT
        }
        labelFormatter = object : LegendLabelFormatter {
            override fun format(entry: LegendEntry?): String? {
                return entry!!.label
            }
        }
    }

    /**
     * Only forwards to the action listener; the layout itself is not changed here.
     */
    override fun updateLayout() {
        if (legendConfig?.legendActionListener != null) legendConfig!!.legendActionListener!!
            .onLegendLayoutChange()
    }

    fun isContinuousLegend(): Boolean {
        return legendConfig!!.continuousLegend
    }

    fun setContinuousLegend(legendContinuous: Boolean) {
        legendConfig!!.continuousLegend = legendContinuous
    }

    fun isEnable(): Boolean {
        return legendConfig!!.enable
    }

    fun setEnable(enable: Boolean) {
        legendConfig!!.enable = enable
    }

    /**
     * Null or empty input leaves the current adapter in place. A continuous legend builds a
     * range-slider adapter and drops the cell decorator. Otherwise a LegendViewAdapter is
     * installed, the decorator is removed and re-added so it is attached exactly once, and padding
     * is scheduled.
     */
    fun loadLegendData(legends: List<LegendEntry>?) {
        if (legends != null && legends.isNotEmpty()) {
            if (legendConfig!!.continuousLegend) {
                var rangeSliderLegend: MutableList<Any?> = ArrayList()
                var legendColors: MutableList<Color?> = ArrayList()
                // For a LINEAR first entry, its data and colors lists are used directly. Otherwise
                // each entry contributes its data and its first color.
                if (legends[0].type === LegendConfig.Type.LINEAR) {
                    rangeSliderLegend = legends[0].data as MutableList<Any?>
                    legendColors = legends[0].colors as MutableList<Color?>
                } else {
                    for (item in legends) {
                        rangeSliderLegend.add(item.data)
                        legendColors.add(item.colors[0])
                    }
                }


                // Copies the colors into the array form that RangeSliderViewAdapter takes.
                val colors: Array<Color?> = arrayOfNulls<Color>(legendColors.size)
                for (i in legendColors.indices) {
                    colors[i] = legendColors[i]
                }
                adapter = RangeSliderViewAdapter(
                    context, rangeSliderLegend as List<Any>, colors,
                    legends[0].type === LegendConfig.Type.LINEAR, legendConfig!!.rangeSliderConfig
                )
                removeItemDecoration(legendCellDecorator)
            } else {
                adapter = LegendViewAdapter(
                    context, legends, legendConfig!!.labelProp, legendConfig!!.formProperties,
                    labelFormatter!!, legendConfig!!.formLabelMarginInPx, this
                )
                removeItemDecoration(legendCellDecorator)
                addItemDecoration(legendCellDecorator)
                updatePadding()
            }
        }
    }

    /**
     * Does nothing for a continuous legend. A missing layout manager is thrown and caught as a log
     * line. Because the zigzag grid reports VERTICAL, the branches are told apart by the
     * configured orientation. Each branch registers a listener that waits for a global layout with
     * a nonzero measured size, unregisters itself, computes the padding and rebinds the adapter.
     */
    fun updatePadding() {
        val continuousLegend = legendConfig!!.continuousLegend
        try {
            if (!continuousLegend) {
                if (layoutManager == null) throw Exception()
                if (currentScrollOrientation == LinearLayoutManager.VERTICAL && legendConfig!!.orientation !== LegendConfig.Orientation.HORIZONTAL_ZIGZAG) {
                    addPendingLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            // Layouts with zero size are skipped and the listener stays
                            // registered, since the padding maths needs real width and height.
                            if (measuredWidth > 0 && measuredHeight > 0) {
                                viewTreeObserver.removeGlobalOnLayoutListener(this)
                                updatePaddingForVertical()
                                if (adapter != null) adapter!!.notifyDataSetChanged()
                            }
                        }
                    })
                    return
                }
                if (currentScrollOrientation == LinearLayoutManager.HORIZONTAL) {
                    addPendingLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            if (measuredWidth > 0 && measuredHeight > 0) {
                                viewTreeObserver.removeGlobalOnLayoutListener(this)
                                updatePaddingForHorizontal()
                                if (adapter != null) adapter!!.notifyDataSetChanged()
                            }
                        }
                    })
                    return
                }
                if (currentScrollOrientation == LinearLayoutManager.VERTICAL && legendConfig!!.orientation == LegendConfig.Orientation.HORIZONTAL_ZIGZAG) {
                    addPendingLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            if (measuredWidth > 0 && measuredHeight > 0) {
                                viewTreeObserver.removeGlobalOnLayoutListener(this)
                                updatePaddingForHorizontalZigzag()
                                if (adapter != null) adapter!!.notifyDataSetChanged()
                            }
                        }
                    })
                }
            }
        } catch (e: Exception) {
            Log.e("Legend view", "No layout manager is attached ")
        }
    }

    /**
     * A continuous legend never intercepts touches, so its slider child keeps receiving them.
     */
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        return if (legendConfig!!.continuousLegend) {
            false
        } else super.onInterceptTouchEvent(e)
    }

    /**
     * Hidden uses GONE, so the legend also gives up its layout space.
     */
    override fun toggleView(visible: Boolean) {
        if (visible) {
            setVisibility(View.VISIBLE)
        } else {
            setVisibility(GONE)
        }
    }

    /**
     * Ignored when no config is set.
     */
    fun setLegendActionListener(listener: LegendActionListener?) {
        if (legendConfig != null) legendConfig!!.legendActionListener = listener
    }

    /**
     * Adds gaps around cells that match the padding maths. Horizontal cells get a 100 px right
     * gap, and vertical cells a 50 px bottom gap, on every cell but the last. Zigzag cells get the
     * right gap only where positionOffsetMapping is true and never on the last cell, and every
     * zigzag cell gets the bottom gap.
     */
    inner class LegendCellDecorator : ItemDecoration() {
        private var orientation = LegendConfig.Orientation.HORIZONTAL
        fun getOrientation(): LegendConfig.Orientation {
            return orientation
        }

        fun setOrientation(orientation: LegendConfig.Orientation) {
            this.orientation = orientation
        }

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            if (orientation === LegendConfig.Orientation.HORIZONTAL) {
                if (parent.getChildAdapterPosition(view) != parent.adapter!!.itemCount - 1) {
                    outRect.right = 100
                }
            } else if (orientation === LegendConfig.Orientation.HORIZONTAL_ZIGZAG) {
                if (parent.getChildAdapterPosition(view) != parent.adapter!!.itemCount - 1 && positionOffsetMapping.containsKey(
                        parent.getChildAdapterPosition(view)
                    ) && positionOffsetMapping[parent.getChildAdapterPosition(view)]!!
                ) {
                    outRect.right = rightOffsetOnItemDecorForHZigZagType
                }
                outRect.bottom = bottomOffsetOnItemDecorForHZigZagType
            } else {
                if (parent.getChildAdapterPosition(view) != parent.adapter!!.itemCount - 1) {
                    outRect.bottom = 50
                }
            }
        }
    }

    companion object {
        // Shared paint whose text size follows the legend label text size.
        private val longestCellWidthPaint: Paint = Paint()
    }
}
