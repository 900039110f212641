/*
 * Lays out one chart view, a horizontal legend list and an optional overview strip inside a
 * RelativeLayout, all driven by a single shared ZChart. init builds the chart and legend, points
 * the chart's action listener at this container, then waits for the first measured pre-draw pass.
 * addComponentsToRelativeLayout then clears the children, has onLegendLayoutChange compute
 * pixel-sized layout params from fractions of the current size, and adds legend, chart and
 * overview. Legend taps and entry add/delete callbacks turn legend cells available or unavailable
 * and refresh the adapter. initializeOverview and removeOverview swap the plotConfig listeners and
 * queue the same rebuild again.
 */
package com.drararex.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drararex.core.components.LegendEntry
import com.drararex.core.configs.LegendActionListener
import com.drararex.core.configs.LegendConfig
import com.drararex.core.data.DataSet
import com.drararex.core.data.Entry
import com.drararex.core.listener.ChartActionListener
import com.drararex.core.utils.helpers.LegendHelper
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart
import com.drararex.core.viz.ZChartObject
import com.drararex.view.legendview.LegendView
import java.io.Serializable

/** The root container for a ZChart instance. This container holds the [ChartView] implicitly and
 * [LegendView] and [Overview].
 */
open class ContainerView : RelativeLayout, LegendActionListener, ChartActionListener, Serializable {
    /**
     * Either assigned by the ZChartObject constructor or created in init; the private setter keeps
     * outside code from swapping it, and every method below dereferences it with !!, so init must
     * have run first.
     */
    var zChart: ZChart? = null
        private set
    var chart: ChartView? = null
    var legend: LegendView? = null
    var overview: Overview? = null
    /**
     * Fixed ids given to the three children so RelativeLayout rules such as RIGHT_OF, ABOVE and
     * BELOW can refer to them; they must stay distinct. Being property initializers, they are set
     * after the super call and before any constructor body, so they are ready when init runs.
     */
    val CHART_ID = 1
    val LEGEND_ID = 2
    val OVERVIEW_ID = 4

    /**
     * Context-only construction; init finds no chart and creates one.
     */
    constructor(context: Context?) : super(context) {
        init()
    }

    /**
     * The chart is stored before init so init reuses it instead of creating a new one; the `=
     * null` initializer has already run at this point and cannot overwrite it.
     */
    constructor(context: Context?, zChart: ZChartObject) : super(context) {
        this.zChart = zChart
        init()
    }

    /**
     * Constructor used for inflation from XML; it gets a fresh chart the same way as the
     * context-only one.
     */
    constructor(context: Context?, attributeSet: AttributeSet?) : super(context, attributeSet) {
        init()
    }

    /**
     * Inflation with a default style attribute; same setup as the other constructors.
     */
    constructor(context: Context?, attributeSet: AttributeSet?, defStyle: Int) : super(
        context,
        attributeSet,
        defStyle
    ) {
        init()
    }

    /**
     * Lint's resource-type check is suppressed because the view ids assigned below are plain Int
     * constants.
     */
    @SuppressLint("ResourceType")
    fun init() {
        // A container made from a layout or from a context alone holds a chart of its own.
        if (zChart == null) zChart = ZChartObject().also { it.containerView = this }
        // From here on, entry added/deleted, selection and scroll callbacks from the chart arrive
        // at this container, until initializeOverview replaces the listener.
        zChart!!.plotConfig.chartActionListener = this
        chart = ChartView(context, zChart!!)
        chart!!.id = CHART_ID
        chart!!.resetZChart(zChart!!)

        // The legend reads its cells from the chart's own legendData; the horizontal
        // LinearLayoutManager lays the cells out in one scrollable row.
        legend = LegendView(context, zChart!!.plotConfig.legendData)
        legend!!.id = LEGEND_ID
        legend!!.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // Cell taps come back to onLegendCellDisable and onLegendCellEnable below.
        legend!!.setLegendActionListener(this)
        legend!!.overScrollMode = OVER_SCROLL_NEVER
        // Children are not added here because the placement routines multiply fractions by width
        // and height, which are still zero while the view is being constructed.
        addViewInParentOnLayout(this)
    }

    /**
     * Creates the overview and routes the range slider, the chart action listener and the axis
     * range updates through its overviewObject; the listener built for the container receives this
     * container. Layout is queued again so the next measured frame places the overview.
     */
    fun initializeOverview() {
        overview = Overview(context)
        overview!!.id = OVERVIEW_ID
        val rangeSliderConfig = overview!!.rangeSelector!!.rangeSliderObj
            .rangeSliderConfig
        rangeSliderConfig.rangeSliderActionListener = (
            overview!!.overviewObject.getRangeSlideActionListenerForOverviewChart(zChart!!)
        )
        zChart!!.plotConfig
            .chartActionListener = overview!!.overviewObject.getChartActionListenerForContainerWithOverview(this)
        zChart!!.plotConfig
            .rangeUpdateListener = overview!!.overviewObject.getDefaultAxisRangeUpdateListenerForOverviewChart(zChart!!)
        addViewInParentOnLayout(this)
    }

    // Waits until the layout has been measured before adding the child views.
    @SuppressLint("ResourceType")
    private fun addViewInParentOnLayout(layout: RelativeLayout) {
        // The listener returns true so every frame still draws; it stays registered through frames
        // where either measured size is zero and fires the rebuild only once both are positive.
        layout.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                val height = layout.measuredHeight
                val width = layout.measuredWidth
                if (height > 0 && width > 0) {
                    // Removal comes before the rebuild because adding views requests a new layout
                    // and pass; left registered, the listener would clear and re-add the children
                    // on every frame.
                    layout.viewTreeObserver.removeOnPreDrawListener(this)
                    addComponentsToRelativeLayout()
                }
                return true
            }
        })
    }

    /**
     * Does nothing when there is no overview. Otherwise it restores this container as the chart
     * action listener, drops the range update listener and queues a rebuild so the chart and
     * legend take back the freed space.
     */
    fun removeOverview() {
        if (overview != null) {
            zChart!!.plotConfig.chartActionListener = this
            zChart!!.plotConfig.rangeUpdateListener = null
            removeView(overview!!)
            overview = null
            addViewInParentOnLayout(this)
        }
    }

    fun addComponentsToRelativeLayout() {
        // Clearing first lets the method run again after the overview changes; Android's addView
        // throws if the child still has a parent.
        removeAllViews()
        // Layout params are assigned before the views are added, so each child enters the layout
        // with its computed size and rules.
        onLegendLayoutChange()
        addView(legend)
        addView(chart)
        if (overview != null) {
            addView(overview)
        }
    }

    /**
     * Legend data is only loaded while the legend config is enabled; otherwise the new entries are
     * ignored.
     */
    override fun onLegendDataChange(chart: ZChart, entry: MutableList<LegendEntry>) {
        if (legend!!.legendConfig!!.enable) {
            legend!!.loadLegendData(entry)
        }
    }

    override fun onLegendCellDisable(legendEntry: LegendEntry) {
        // LegendHelper updates the chart first, then the cell is marked unavailable and the whole
        // adapter refreshes, because no single cell position is known here.
        LegendHelper.onLegendDisabled(zChart!!, legendEntry)
        legendEntry.isAvailable = false
        legend!!.adapter!!.notifyDataSetChanged()
    }

    override fun onLegendCellEnable(legendEntry: LegendEntry) {
        LegendHelper.onLegendEnabled(zChart!!, legendEntry)
        legendEntry.isAvailable = true
        legend!!.adapter!!.notifyDataSetChanged()
    }

    /**
     * Picks one of four placement routines. Continuous legend: TOP or BOTTOM gives
     * VerticalOnPortrait when its range slider is vertical and HorizontalOnPortrait otherwise; any
     * other position gives HorizontalOnLandscape. Discrete legend, vertical or zigzag: LEFT or
     * RIGHT gives VerticalOnLandscape, other positions give VerticalOnPortrait. Discrete
     * horizontal legend: TOP or BOTTOM gives HorizontalOnPortrait, otherwise VerticalOnLandscape.
     * Each routine sets params only for its two expected positions.
     */
    override fun onLegendLayoutChange() {
        if (legend!!.isContinuousLegend()) {
            if (legend!!.getPosition() == LegendConfig.Position.TOP || legend!!.getPosition() == LegendConfig.Position.BOTTOM) {
                if (legend!!.getRangeSliderConfig()!!.isVertical) {
                    placeLegendVerticalOnPortrait()
                } else {
                    placeLegendHorizontalOnPortrait()
                }
            } else {
                placeLegendHorizontalOnLandscape()
            }
        } else {
            if (legend!!.getOrientation() == LegendConfig.Orientation.VERTICAL || legend!!.getOrientation() == LegendConfig.Orientation.HORIZONTAL_ZIGZAG) {
                if (legend!!.getPosition() == LegendConfig.Position.LEFT || legend!!.getPosition() == LegendConfig.Position.RIGHT) {
                    placeLegendVerticalOnLandscape()
                } else {
                    placeLegendVerticalOnPortrait()
                }
            } else {
                if (legend!!.getPosition() == LegendConfig.Position.TOP || legend!!.getPosition() == LegendConfig.Position.BOTTOM) {
                    placeLegendHorizontalOnPortrait()
                } else {
                    placeLegendVerticalOnLandscape()
                }
            }
        }
    }

    /**
     * Legend as a column beside the chart. A vertical range slider gives the overview the full
     * height; otherwise a zero height percentage falls back to 0.1, and legend and chart share
     * what is left. Example: 1000x600, legend enabled, no legendPercent, overview height 0.2:
     * legend 300x480, chart 700x480, overview 700x120.
     */
    private fun placeLegendVerticalOnLandscape() {
        if (legend!!.isEnable()) {
            legend!!.setVerticalFadingEdgeEnabled(true)
            legend!!.setHorizontalFadingEdgeEnabled(false)
        }
        var overviewSplit: Float
        val rangeSliderVertical: Boolean
        val availableHeight: Float
        if (overview != null) {
            overview!!.overviewObject.overviewConfig.getOverviewWidthPercentage()
            overviewSplit = overview!!.overviewObject.overviewConfig
                .getOverviewHeightPercentage()
            rangeSliderVertical = overview!!.rangeSelector!!.rangeSliderObj
                .rangeSliderConfig.isVertical
            if (rangeSliderVertical) {
                overviewSplit = 1f
                availableHeight = 1f
            } else {
                // A zero height percentage would give the overview no height, so 0.1 of the
                // container is used instead.
                if (overviewSplit == 0f) {
                    overviewSplit = 0.1f
                }
                availableHeight = 1f - overviewSplit
            }
        } else {
            rangeSliderVertical = false
            availableHeight = 1f
            overviewSplit = 0f
        }
        val legendWidth = if (legend!!.isEnable()) 0.30f else 0f
        // A configured legendPercent overrides the 0.30 default even when the legend is disabled,
        // so a disabled legend can still take width.
        val leftSplit = if (legend!!.legendConfig!!.legendPercent != null) legend!!.legendConfig!!.legendPercent!!.toFloat() else legendWidth
        val rightSplit = 1f - leftSplit
        val topSplit = 0f
        val bottomSplit = availableHeight - topSplit
        // Pixel sizes are truncated with toInt, so the children's widths can add up to a pixel
        // less than the container.
        val legendParam = RelativeLayout.LayoutParams(
            (this.width * leftSplit).toInt(), (this.height * availableHeight).toInt()
        )
        val chartParamTop = RelativeLayout.LayoutParams(
            (this.width * rightSplit).toInt(), (this.height * topSplit).toInt()
        )
        val chartParamBottom = RelativeLayout.LayoutParams(
            (this.width * rightSplit).toInt(), (this.height * bottomSplit).toInt()
        )
        val overviewParam = RelativeLayout.LayoutParams(
            (this.width * rightSplit).toInt(), (this.height * overviewSplit).toInt()
        )
        // Legend pinned to the left and chart to its right; with a horizontal slider, overview and
        // legend both sit at the bottom, and chart and legend stack above it.
        if (legend!!.getPosition() == LegendConfig.Position.LEFT) {
            legendParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            chartParamTop.addRule(RelativeLayout.ALIGN_PARENT_TOP)
            chartParamTop.addRule(RelativeLayout.RIGHT_OF, LEGEND_ID)
            if (legend!!.isEnable()) {
                chartParamBottom.addRule(RelativeLayout.RIGHT_OF, LEGEND_ID)
                if (overview != null) {
                    if (rangeSliderVertical) {
                        overviewParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                        overviewParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                        chartParamBottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                        chartParamBottom.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                    } else {
                        overviewParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                        overviewParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                        chartParamBottom.addRule(RelativeLayout.ABOVE, OVERVIEW_ID)
                        legendParam.addRule(RelativeLayout.ABOVE, OVERVIEW_ID)
                    }
                }
            } else {
                // With the legend disabled, its default width is zero and the chart is pinned to
                // the right edge.
                chartParamBottom.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            }
            chart!!.layoutParams = chartParamBottom
            legend!!.layoutParams = legendParam
            if (overview != null) {
                overview!!.layoutParams = overviewParam
            }
        } else if (legend!!.getPosition() == LegendConfig.Position.RIGHT) {
            // Mirror of the LEFT branch, with the legend on the right and the chart to its left.
            legendParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            chartParamTop.addRule(RelativeLayout.ALIGN_PARENT_TOP)
            chartParamTop.addRule(RelativeLayout.LEFT_OF, LEGEND_ID)
            if (legend!!.isEnable()) {
                chartParamBottom.addRule(RelativeLayout.LEFT_OF, LEGEND_ID)
                if (overview != null) {
                    if (rangeSliderVertical) {
                        overviewParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                        overviewParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                        chartParamBottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                        chartParamBottom.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                    } else {
                        overviewParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                        overviewParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                        chartParamBottom.addRule(RelativeLayout.ABOVE, OVERVIEW_ID)
                        legendParam.addRule(RelativeLayout.ABOVE, OVERVIEW_ID)
                    }
                }
            } else {
                chartParamBottom.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            }
            chart!!.layoutParams = chartParamBottom
            legend!!.layoutParams = legendParam
            if (overview != null) {
                overview!!.layoutParams = overviewParam
            }
        }
        if (legend!!.isEnable()) {
            legend!!.updatePadding()
        }
    }

    /**
     * Continuous legend placed beside the chart at full container height. Here topSplit is the
     * legend's share of the width and the chart takes the rest, also at full height. Example:
     * width 1000, no legendPercent: legend 300 px wide, chart 700 px. No overview params are set
     * in this routine.
     */
    private fun placeLegendHorizontalOnLandscape() {
        if (legend!!.isEnable()) {
            legend!!.setVerticalFadingEdgeEnabled(true)
            legend!!.setHorizontalFadingEdgeEnabled(false)
        }
        val legendHeight = if (legend!!.isEnable()) .30f else 0f
        val topSplit =
            if (legend!!.legendConfig!!.legendPercent != null) legend!!.legendConfig!!.legendPercent!!.toFloat() else legendHeight
        val bottomSplit = 1.0f - topSplit
        val leftSplit = 1.0f
        val rightSplit = 0.0f
        val legendParam =
            RelativeLayout.LayoutParams((this.width * topSplit).toInt(), this.height)
        val chartParamTop = RelativeLayout.LayoutParams(
            (this.width * bottomSplit).toInt(),
            (this.height * rightSplit).toInt()
        )
        val chartParamBottom = RelativeLayout.LayoutParams(
            (this.width * bottomSplit).toInt(),
            (this.height * leftSplit).toInt()
        )
        // On the left, the chart sits RIGHT_OF the legend, or is pinned right when the legend is
        // disabled.
        if (legend!!.getPosition() == LegendConfig.Position.LEFT) {
            legendParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            if (legend!!.isEnable()) {
                chartParamBottom.addRule(RelativeLayout.RIGHT_OF, LEGEND_ID)
            } else {
                chartParamBottom.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            }
            chart!!.layoutParams = chartParamBottom
            legend!!.layoutParams = legendParam
        } else if (legend!!.getPosition() == LegendConfig.Position.RIGHT) {
            legendParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            chartParamTop.addRule(RelativeLayout.ALIGN_PARENT_TOP)
            chartParamTop.addRule(RelativeLayout.LEFT_OF, LEGEND_ID)
            if (legend!!.isEnable()) {
                chartParamBottom.addRule(RelativeLayout.LEFT_OF, LEGEND_ID)
            } else {
                chartParamBottom.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            }
            chart!!.layoutParams = chartParamBottom
            legend!!.layoutParams = legendParam
        }
        if (legend!!.isEnable()) {
            legend!!.updatePadding()
        }
    }

    /**
     * Legend as a band across the top or bottom, 0.20 of the height by default. A horizontal
     * slider takes its height out of the chart band; a vertical slider matches the chart band's
     * height and is 0.2 wide when unset. Example: height 1000, overview 0.15: legend 200, chart
     * 650, overview 150 full width.
     */
    private fun placeLegendVerticalOnPortrait() {
        if (legend!!.isEnable()) {
            legend!!.setVerticalFadingEdgeEnabled(true)
            legend!!.setHorizontalFadingEdgeEnabled(false)
        }
        val legendHeight = if (legend!!.isEnable()) 0.20f else 0f
        val topSplit =
            if (legend!!.legendConfig!!.legendPercent != null) legend!!.legendConfig!!.legendPercent!!.toFloat() else legendHeight
        val leftSplit = 0.0f
        var overviewWidth = 1.0f
        var bottomSplit = 1.0f - topSplit - leftSplit
        var overviewSplit: Float
        var rangeSliderVertical = false
        if (overview != null) {
            val overviewWidthPercentage = overview!!.overviewObject.overviewConfig
                .getOverviewWidthPercentage()
            overviewSplit = overview!!.overviewObject.overviewConfig
                .getOverviewHeightPercentage()
            rangeSliderVertical = overview!!.rangeSelector!!.rangeSliderObj
                .rangeSliderConfig.isVertical
            if (rangeSliderVertical) {
                // A zero width percentage falls back to 0.2 of the container width for the
                // vertical slider.
                overviewWidth = if (overviewWidthPercentage != 0f) overviewWidthPercentage else 0.2f
                overviewSplit = bottomSplit
            } else {
                if (overviewSplit == 0f) {
                    overviewSplit = 0.1f
                }
                bottomSplit -= overviewSplit
            }
        } else {
            overviewWidth = 0f
            overviewSplit = 0f
        }
        val legendParam = RelativeLayout.LayoutParams(
            this.width, (this.height * topSplit).toInt()
        )
        val chartParamTop = RelativeLayout.LayoutParams(
            this.width, (this.height * leftSplit).toInt()
        )
        val chartParamBottom = RelativeLayout.LayoutParams(
            this.width, (this.height * bottomSplit).toInt()
        )
        val overviewParam = RelativeLayout.LayoutParams(
            (this.width * overviewWidth).toInt(), (this.height * overviewSplit).toInt()
        )
        // TOP: chart BELOW the legend; a horizontal-slider overview is pinned to the bottom with
        // the chart ABOVE it.
        if (legend!!.getPosition() == LegendConfig.Position.TOP) {
            legendParam.addRule(RelativeLayout.ALIGN_PARENT_TOP)
            chartParamTop.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            if (legend!!.isEnable()) {
                chartParamBottom.addRule(RelativeLayout.BELOW, LEGEND_ID)
                if (overview != null) {
                    if (rangeSliderVertical) {
                        overviewParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                        overviewParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                        chartParamBottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                        chartParamBottom.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                    } else {
                        overviewParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                        chartParamBottom.addRule(RelativeLayout.ABOVE, OVERVIEW_ID)
                    }
                }
            } else {
                chartParamBottom.addRule(RelativeLayout.ALIGN_PARENT_TOP)
            }
            chart!!.layoutParams = chartParamBottom
            legend!!.layoutParams = legendParam
            if (overview != null) {
                overview!!.layoutParams = overviewParam
            }
        } else if (legend!!.getPosition() == LegendConfig.Position.BOTTOM) {
            legendParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            if (legend!!.isEnable()) {
                chartParamBottom.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                if (rangeSliderVertical) {
                    overviewParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                    overviewParam.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                    overviewParam.addRule(RelativeLayout.ABOVE, LEGEND_ID)
                    chartParamBottom.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                    chartParamBottom.addRule(RelativeLayout.ABOVE, LEGEND_ID)
                } else {
                    overviewParam.addRule(RelativeLayout.ABOVE, LEGEND_ID)
                    chartParamBottom.addRule(RelativeLayout.ABOVE, OVERVIEW_ID)
                }
            } else {
                // With the legend disabled and at the bottom, the chart is pinned to the bottom
                // edge.
                chartParamBottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            }
            chart!!.layoutParams = chartParamBottom
            legend!!.layoutParams = legendParam
            if (overview != null) {
                overview!!.layoutParams = overviewParam
            }
        }
        if (legend!!.isEnable()) {
            legend!!.updatePadding()
        }
    }

    /**
     * Single-row legend band, 0.1 of the height by default, with a horizontal fading edge because
     * the row scrolls sideways. A vertical slider makes the overview full container height;
     * otherwise its height is subtracted first. Example: height 1000, overview percentage 0:
     * overview 100, legend 100, chart 800.
     */
    private fun placeLegendHorizontalOnPortrait() {
        if (legend!!.isEnable()) {
            legend!!.setVerticalFadingEdgeEnabled(false)
            legend!!.setHorizontalFadingEdgeEnabled(true)
        }
        var rangeSliderVertical = false
        var availableHeight = 1.0f
        val overviewWidth: Float
        var overviewSplit: Float
        if (overview != null) {
            val overviewWidthPercentage = overview!!.overviewObject.overviewConfig
                .getOverviewWidthPercentage()
            overviewSplit = overview!!.overviewObject.overviewConfig
                .getOverviewHeightPercentage()
            rangeSliderVertical = overview!!.rangeSelector!!.rangeSliderObj
                .rangeSliderConfig.isVertical
            if (rangeSliderVertical) {
                // Unset width percentage means 0.2 of the container width for the vertical slider.
                overviewWidth = if (overviewWidthPercentage == 0f) 0.2f else overviewWidthPercentage
                overviewSplit = 1f
            } else {
                if (overviewSplit == 0f) {
                    overviewSplit = 0.1f
                }
                availableHeight = 1f - overviewSplit
                overviewWidth = 1f
            }
        } else {
            overviewSplit = 0F
            overviewWidth = 0F
        }
        val legendHeight = if (legend!!.isEnable()) 0.1f else 0f
        val topSplit =
            if (legend!!.legendConfig!!.legendPercent != null) legend!!.legendConfig!!.legendPercent!!.toFloat() else legendHeight
        val leftSplit = 0.0f
        // The legend share is taken from what remains after the overview, so a legendPercent
        // larger than availableHeight leaves a negative chart height.
        val bottomSplit = (availableHeight - topSplit - leftSplit)
        val legendParam = RelativeLayout.LayoutParams(
            this.width, (this.height * topSplit).toInt()
        )
        val chartParamTop = RelativeLayout.LayoutParams(
            this.width, (this.height * leftSplit).toInt()
        )
        val chartParamBottom = RelativeLayout.LayoutParams(
            this.width, (this.height * (bottomSplit)).toInt()
        )
        val overviewParam = RelativeLayout.LayoutParams(
            (this.width * overviewWidth).toInt(), (this.height * overviewSplit).toInt()
        )
        // Same TOP rules as the portrait vertical routine: chart BELOW the legend and above a
        // horizontal overview.
        if (legend!!.getPosition() == LegendConfig.Position.TOP) {
            legendParam.addRule(RelativeLayout.ALIGN_PARENT_TOP)
            chartParamTop.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            if (legend!!.isEnable()) {
                chartParamBottom.addRule(RelativeLayout.BELOW, LEGEND_ID)
                if (overview != null) {
                    if (rangeSliderVertical) {
                        overviewParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                        overviewParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                        chartParamBottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                        chartParamBottom.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                    } else {
                        overviewParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                        chartParamBottom.addRule(RelativeLayout.ABOVE, OVERVIEW_ID)
                    }
                }
            } else {
                chartParamBottom.addRule(RelativeLayout.ALIGN_PARENT_TOP)
            }
            chart!!.layoutParams = chartParamBottom
            legend!!.layoutParams = legendParam
            if (overview != null) {
                overview!!.layoutParams = overviewParam
            }
        } else if (legend!!.getPosition() == LegendConfig.Position.BOTTOM) {
            // BOTTOM: chart ABOVE the legend, or ABOVE the overview when the slider is horizontal.
            legendParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            chartParamTop.addRule(RelativeLayout.ALIGN_PARENT_TOP)
            if (legend!!.isEnable()) {
                chartParamBottom.addRule(RelativeLayout.ABOVE, LEGEND_ID)
                if (rangeSliderVertical) {
                    overviewParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                    overviewParam.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                    overviewParam.addRule(RelativeLayout.ABOVE, LEGEND_ID)
                    chartParamBottom.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                    chartParamBottom.addRule(RelativeLayout.ABOVE, LEGEND_ID)
                } else {
                    overviewParam.addRule(RelativeLayout.ABOVE, LEGEND_ID)
                    chartParamBottom.addRule(RelativeLayout.ABOVE, OVERVIEW_ID)
                }
            } else {
                chartParamBottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            }
            chart!!.layoutParams = chartParamBottom
            legend!!.layoutParams = legendParam
            if (overview != null) {
                overview!!.layoutParams = overviewParam
            }
        }
        if (legend!!.isEnable()) {
            legend!!.updatePadding()
        }
    }

    /**
     * This container never reports the chart's data as empty.
     */
    override fun checkEmptyData(chart: ZChart): Boolean {
        return false
    }

    /**
     * Callers must pass non-null dataSets when updatingEntireData is true and non-null entries
     * otherwise; a null throws at the !!.
     */
    override fun onEntryAdded(
        chart: ZChart,
        entries: MutableList<Entry>?,
        dataSets: MutableList<DataSet>?,
        updatingEntireData: Boolean
    ) {
        // Full data update: each data set's legend cell, if any, becomes available, then the
        // adapter refreshes once for all of them.
        if (updatingEntireData) {
            for (dataSet in dataSets!!) {
                legend!!.getLegendCellForLabel(dataSet.label)?.isAvailable = true
            }
            legend!!.adapter!!.notifyDataSetChanged()
            return
        } else if (!entries!!.isEmpty()) {
            // Only the first entry is checked. Pie and funnel legends have one cell per category,
            // named by the entry's x value; an x value that is not a String leaves the legend
            // unchanged.
            val dataSet = chart.data!!.getDataSetForEntry(entries[0])
            if (dataSet != null && (dataSet.chartType == ChartType.PIE || dataSet.chartType == ChartType.FUNNEL)) {
                val label = chart.dataInfo.getX(entries[0]) as? String
                if (label != null) {
                    // The adapter refreshes only when a matching cell exists, e.g. adding an entry
                    // whose x is "B" re-enables the "B" cell.
                    legend!!.getLegendCellForLabel(label)?.let {
                        it.isAvailable = true
                        legend!!.adapter!!.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Mirror of onEntryAdded: the same null preconditions, but the matching cells become
     * unavailable.
     */
    override fun onEntryDeleted(
        chart: ZChart,
        entries: MutableList<Entry>?,
        dataSets: MutableList<DataSet>?,
        updatingEntireData: Boolean
    ) {
        // Every deleted data set's cell is marked unavailable before a single adapter refresh.
        if (updatingEntireData) {
            for (dataSet in dataSets!!) {
                legend!!.getLegendCellForLabel(dataSet.label)?.isAvailable = false
            }
            legend!!.adapter!!.notifyDataSetChanged()
            return
        } else if (!entries!!.isEmpty()) {
            // As on add, only entries[0] decides which pie or funnel cell is turned off.
            val dataSet =
                chart.data!!.getDataSetForEntry(entries[0])
            if (dataSet != null && (dataSet.chartType == ChartType.PIE || dataSet.chartType == ChartType.FUNNEL)) {
                val label = chart.dataInfo.getX(entries[0]) as? String
                if (label != null) {
                    legend!!.getLegendCellForLabel(label)?.let {
                        it.isAvailable = false
                        legend!!.adapter!!.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Selection events are received but change nothing in the container.
     */
    override fun onValueSelected(chart: ZChart, valance: MutableList<Entry>?) {
    }

    /**
     * Scroll-end events are likewise ignored here.
     */
    override fun onScrollEnd(chart: ZChart) {
    }
}
