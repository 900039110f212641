/*
 * Builds and styles the chart views for the stats screens. createChartInFrameLayout and
 * createBarChartInFrameLayout get a chart view inside a StatsViews container, either new or
 * reused. The init methods then set up the legend, tooltip, offsets and axes for each layout:
 * plain bar, line, multiple bar, stacked bar, and stacked bar with a line. The data methods build
 * DataSets, pass a ChartData to setData, adjust BarPlotOptions where bars are drawn, call
 * notifyDataSetChanged, and can start a 700 animation. The only state the object keeps is the
 * resource id of the grid and axis line color, which each call turns into a color int through its
 * Context.
 */
package com.zoho.ma.component.chart.helper

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.ViewGroup
import com.drararex.core.jsonparser.helper.ReportHelperFunctions
import com.zoho.charts.model.data.ChartData
import com.zoho.charts.model.data.DataSet
import com.zoho.charts.model.data.Entry
import com.zoho.charts.model.datasetoption.AreaRadarDataSetOption
import com.zoho.charts.model.datasetoption.BarDataSetOption
import com.zoho.charts.model.datasetoption.LineDatasetOption
import com.zoho.charts.model.datasetoption.MarkerProperties
import com.zoho.charts.plot.charts.SingleChart
import com.zoho.charts.plot.charts.ZChart
import com.zoho.charts.plot.components.AxisBase
import com.zoho.charts.plot.components.TimeScale
import com.zoho.charts.plot.components.XAxis
import com.zoho.charts.plot.components.YAxis
import com.zoho.charts.plot.container.ChartContainer
import com.zoho.charts.plot.container.ComposeContainer
import com.zoho.charts.plot.formatter.ValueFormatter
import com.zoho.charts.plot.handlers.SimplePanHandler
import com.zoho.charts.plot.helper.CommonHelper
import com.zoho.charts.plot.plotdata.BarPlotOptions
import com.drararex.core.utils.FSize
import com.zoho.charts.shape.IPlotObject
import com.zoho.charts.shape.LineShape
import com.zoho.charts.shape.MarkerShape
import com.zoho.ma.R
import com.zoho.ma.component.chart.BarChartView
import com.zoho.ma.ktextensions.checkAndRemoveDotZeroSuffix
import com.zoho.ma.ktextensions.getFormattedString
import com.zoho.ma.util.ViewUtils
import com.zoho.ma.viewpresenter.campaignV3.detail.MultiLineTickProvider
import com.zoho.ma.viewpresenter.viewpager.StatsViews
import com.zoho.ma.viewpresenter.viewpager.TabViewPagerFragment
import com.zoho.zohomarketingfocas.ZohoMarketingGardetia
import com.zoho.zohomarketingfocas.color.ZohoMarketingGardetiaColor
import com.zoho.zohomarketingfocas.font.ZohoMarketingGardetiaTextStyle
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone

/**
 * A singleton with no per-chart state, so every call works only on the container passed in and one
 * call cannot affect another chart.
 */
object MAChartHelper {

    /**
     * Holds a color resource id, not a color int. Each init method resolves it with
     * context.getColor into a local variable of the same name, which hides this field inside that
     * method.
     */
    private val gridAxisLineColor =
        ZohoMarketingGardetia.Colors.getColorAsResId(ZohoMarketingGardetiaColor.sys_border_1)

    // Function to create a ChartContainer with specified height
    private fun createChart(
        context: Context,
        height: Int,
        stateViews: StatsViews?
    ): ChartContainer {
        // A new container is built on every call, and this helper never reuses one.
        val chart = ChartContainer(context)

        // The width fills the parent, and the height is taken as given in pixels, with no dp
        // conversion at this point.
        chart.layoutParams =
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                height
            )
        // When stateViews or its container is null, the chart is returned without being attached,
        // and the caller must place it in a layout itself.
        stateViews?.container?.addView(chart)
        return chart
    }

    // Function to create a BarChart with the given entries, tick details, demo text and colors
    fun createBarChart(
        context: Context,
        entries: List<Entry>,
        tickDetail: Map<String, Pair<String, Int>>,
        demoText: String,
        colorList: List<Int>,
        chart: ComposeContainer, animate: Boolean,
        valueFormatter: Map<Double, String>? = null
    ) {
        // Turns each tick's raw pair (date text, string resource id) into a pair of display
        // strings under the same key. For example, "t1" to (date, R.string.label) becomes "t1" to
        // (formatted date, resolved label text).
        val map: Map<String, Pair<String, String>> = tickDetail.entries
            .map { entry ->
                val key = entry.key
                val value = entry.value
                val dateStr = getFormattedString(value.first, context)
                // The second element of the pair must be a valid string resource id, or Android's
                // getString throws Resources.NotFoundException.
                val subLabel = context.getString(value.second)
                key to (dateStr to subLabel)
            }.toMap()

        // The provider gets the resolved label map and demoText, so the x axis labels come from
        // tickDetail and not from the entry values.
        chart.chart.xAxis.tickProvider = MultiLineTickProvider(context, map, demoText)
        // All entries go into one BAR data set with an empty label, so the bars share a single
        // series.
        val dataSet =
            DataSet(
                entries,
                "",
                ZChart.ChartType.BAR
            )
        // Sets the whole colorList rather than one color, so the bars of the series can take
        // different colors from the list.
        dataSet.colors = colorList
        dataSet.dataSetOption = BarDataSetOption()
        val dataSets = arrayListOf<DataSet>()
        dataSets.add(dataSet)
        val chartData = ChartData(dataSets)
        // This is the only data method here that draws value labels. The other data methods turn
        // them off.
        chartData.setDrawValues(true)
        // The !! throws a NullPointerException if the font lookup finds no style for
        // secondary_medium.
        val fontStyle = ZohoMarketingGardetia.Fonts.getZohoMarketingGardetiaFontStyle(
            ZohoMarketingGardetiaTextStyle.secondary_medium,
            context
        )!!
        chartData.setValueTextSize(fontStyle.textSizeInSp.toFloat())
        chartData.setValueTypeface(fontStyle.typeface)
        chartData.setValueTextColor(context.getColor(R.color.sys_content_primary))
        // The label text is chosen by how the value converts to a Double. A supplied map is used
        // for a lookup on that Double. Without a map, the number is formatted and a percent sign
        // is added.
        chartData.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(
                entry: Entry?,
                value: Any?
            ): String {
                // A null value gives a null numericValue, which is then used as the map key, or is
                // turned to text in the percent branch.
                val numericValue = value?.let { ReportHelperFunctions.getToDouble(it) }
                return if (valueFormatter != null) {
                    // The lookup needs an exact Double match, so 33.3 and 33.300001 count as
                    // different keys. A value with no key shows an empty label.
                    valueFormatter[numericValue] ?: "" // use map if provided
                } else {
                    // For example, 42.0 becomes "42.0", is passed through
                    // checkAndRemoveDotZeroSuffix, and then gets "%" appended.
                    numericValue.toString().checkAndRemoveDotZeroSuffix() + "%"
                }
            }
        }
        // setData runs before the plot options are changed, and the BAR options are read back from
        // the chart afterwards.
        chart.chart.setData(chartData, true)
        (chart.chart.plotOptions.get(ZChart.ChartType.BAR) as BarPlotOptions).apply {
            // Sizes are given in dp and turned into pixels here. Bars can grow to 70dp or shrink
            // without a lower limit, with 12dp between them.
            barMaxWidPx = ViewUtils.dpToPx(70).toFloat()
            barMinWidPx = 0f
            barSpacePx = ViewUtils.dpToPx(12).toFloat()
        }
        // Runs after the bar options are set, so one refresh covers both the new data and the new
        // widths.
        chart.chart.notifyDataSetChanged(true)
        if (animate) {
            // Runs only when the caller asks. The same call with the value 700 appears in every
            // data method in this object.
            CommonHelper.performInitialAnimationForAxisCharts(chart.chart, null, 700)

        }
    }

    /**
     * Looks only at child 0 of the container. If a child exists it is reused, and if it is not a
     * BarChartView the cast throws ClassCastException.
     */
    fun createBarChartInFrameLayout(stateViews: StatsViews, context: Context): BarChartView {
        val item: BarChartView
        if (stateViews.container.childCount == 0) {
            // A new bar chart gets a fixed height of 250dp, converted to pixels, and fills the
            // parent's width.
            item = BarChartView(context = context)
            item.layoutParams =
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewUtils.dpToPx(250)
                )
            stateViews.container.addView(item)
        } else {
            item = stateViews.container.getChildAt(0) as BarChartView
        }
        return item

    }

    // Function to create a ChartContainer, replacing any chart already in the container
    fun createChartInFrameLayout(
        fragment: TabViewPagerFragment?,
        context: Context, chartHeight: Int
    ): ChartContainer {
        // If fragment is null, stateViews is null. The check null == 0 is then false, every safe
        // call below is skipped, and the method returns a chart that is not attached to anything.
        val stateViews = fragment?.stateViews
        if (stateViews?.container?.childCount == 0) {
            return createChart(
                context, chartHeight, stateViews = stateViews
            )
        }
        // A nullable cast, so an empty slot gives null, but a child of any other view type throws
        // ClassCastException.
        val mChart =
            stateViews?.container
                ?.getChildAt(0) as ChartContainer?
        stateViews?.container?.removeView(mChart)
        // After the old chart is removed, the fragment drops its other views through
        // removeAllViewsExceptFlow before the new chart is added.
        fragment?.removeAllViewsExceptFlow()
        // Unlike createBarChartInFrameLayout, this always replaces the existing chart with a new
        // container and never reuses it.
        return createChart(context, chartHeight, stateViews = stateViews)
    }

    /**
     * Makes one AREA data set for each LineChartData. Here color is used directly as a color int,
     * while the stacked methods treat it as a resource id for context.getColor.
     */
    fun createLineChartDataSet(
        lineChartData: List<LineChartData>,
        chartContainer: ChartContainer,
        animate: Boolean
    ) {
        val dataSet = mutableListOf<DataSet>()
        // Each series is sorted by x into a new list, so the caller's entry list is left as it was
        // and the points join in x order.
        lineChartData.forEach { _data ->
            val values = _data.entry.sortedBy { it.x }
            val data =
                DataSet(
                    values,
                    "",
                    ZChart.ChartType.AREA
                )
            data.color = _data.color
            // This is called after the DataSet is built, because setDataSetOptions counts its
            // values to decide whether to show a marker.
            setDataSetOptions(data, _data.color)
            dataSet.add(data)
        }
        val chartData = ChartData(dataSet)
        chartData.setDrawValues(false)
        chartData.isHighlightEnabled = false
        // Clears the chart first, so no data sets from an earlier call stay next to the new ones.
        chartContainer.chart.clear()
        chartContainer.chart.setData(chartData, true)

        chartContainer.chart.notifyDataSetChanged(true)
        if (animate) {
            CommonHelper.performInitialAnimationForAxisCharts(chartContainer.chart, null, 700)

        }
    }

    /**
     * Makes one BAR data set for each LineChartData, and the entries keep their given order. Color
     * is a resource id that is resolved through the context.
     */
    fun createStackedBarChartDataSet(
        context: Context, stackedBarChartData: List<LineChartData>,
        chartContainer: ComposeContainer, animate: Boolean
    ) {
        val dataSet = mutableListOf<DataSet>()
        stackedBarChartData.forEach { _data ->
            val data =
                DataSet(
                    _data.entry,
                    "",
                    ZChart.ChartType.BAR
                )
            // An id that is not a color resource makes getColor throw Resources.NotFoundException.
            data.color = context.getColor(_data.color)
            data.dataSetOption = BarDataSetOption()
            dataSet.add(data)
        }
        val chartData = ChartData(dataSet)
        chartData.setDrawValues(false)
        chartData.isHighlightEnabled = false
        chartContainer.chart.clear()
        chartContainer.chart.setData(chartData, true)
        (chartContainer.chart.plotOptions.get(ZChart.ChartType.BAR) as BarPlotOptions).apply {
            // Setting min and max to the same value fixes every bar at 16dp. isStack puts data
            // sets with the same x on top of each other, and stacks are 20dp apart.
            barMaxWidPx = ViewUtils.dpToPx(16).toFloat()
            barMinWidPx = barMaxWidPx
            isStack = true
            barSpacePx = ViewUtils.dpToPx(20).toFloat()
        }
        chartContainer.chart.notifyDataSetChanged(true)
        if (animate) {
            CommonHelper.performInitialAnimationForAxisCharts(chartContainer.chart, null, 700)

        }
    }

    /**
     * The stacked bars are added first and the single line series last, so the line is the final
     * entry in the list passed to ChartData.
     */
    fun createStackedBarWithLineDataSet(
        context: Context, stackedBarChartData: List<LineChartData>,
        lineChartData: LineChartData, chartContainer: ComposeContainer, animate: Boolean
    ) {
        val dataSet = mutableListOf<DataSet>()
        stackedBarChartData.forEach { _data ->
            val data =
                DataSet(
                    _data.entry,
                    "",
                    ZChart.ChartType.BAR
                )
            data.color = context.getColor(_data.color)
            data.dataSetOption = BarDataSetOption()
            dataSet.add(data)
        }
        // The line uses AREA type but keeps the bars' entry order, with no sorting as in
        // createLineChartDataSet.
        val data = DataSet(lineChartData.entry, "", ZChart.ChartType.AREA)
        data.color = context.getColor(lineChartData.color)
        val dataOption = AreaRadarDataSetOption()
        dataOption.lineWidth = 4
        dataOption.mode = LineDatasetOption.Mode.HORIZONTAL_BEZIER
        // No fill, so only a 4-width bezier curve lies over the bars. setDataSetOptions, in
        // contrast, fills with alpha 20.
        dataOption.drawFilled = false
        data.dataSetOption = dataOption
        dataSet.add(data)
        val chartData = ChartData(dataSet)
        chartData.setDrawValues(false)
        chartData.isHighlightEnabled = false
        chartContainer.chart.clear()
        chartContainer.chart.setData(chartData, true)
        (chartContainer.chart.plotOptions.get(ZChart.ChartType.BAR) as BarPlotOptions).apply {
            barMaxWidPx = ViewUtils.dpToPx(16).toFloat()
            barMinWidPx = barMaxWidPx
            isStack = true
            barSpacePx = ViewUtils.dpToPx(20).toFloat()
        }
        chartContainer.chart.notifyDataSetChanged(true)
        if (animate) {
            CommonHelper.performInitialAnimationForAxisCharts(chartContainer.chart, null, 700)

        }
    }

    // Function to initialize a BarChart with specified properties
    fun initBarChart(context: Context, chart: ComposeContainer) {
        // Resolves the shared color resource id into a color int for this context.
        val gridAxisLineColor = context.getColor(gridAxisLineColor)
        chart.legend.isEnable = false
        chart.tooltipView.isEnable = false
        // The negative left offset pulls the plot area 14 units further left than the default
        // layout.
        chart.chart.setExtraOffsets(-14f, 0f, 0f, 0f)
        chart.chart.minOffset = 0f

        // Configure the X-axis of the chart
        val xAxisDetails = chart.chart.xAxis
        xAxisDetails.setLabelCount(4, AxisBase.LabelCountType.AUTO)
        xAxisDetails.position = XAxis.XAxisPosition.BOTTOM
        xAxisDetails.isAvoidFirstLastClipping = true
        xAxisDetails.setDrawAxisLine(false)
        xAxisDetails.setDrawGridLines(false)
        // Adds 30dp of padding at both ends of the x axis so the outer bars keep a gap from the
        // edges.
        xAxisDetails.minPxPadVal = ViewUtils.dpToPx(30f)
        xAxisDetails.maxPxPadVal = ViewUtils.dpToPx(30f)
        // Configure the Y-axis of the chart
        val yAxisDetails = chart.chart.createYAxis()
        yAxisDetails.setLabelCount(4, AxisBase.LabelCountType.AUTO)
        yAxisDetails.setDrawAxisLine(false)
        yAxisDetails.setDrawGridLines(true)
        yAxisDetails.setDrawLabels(true)
        yAxisDetails.maxPxPadVal = ViewUtils.dpToPx(10f)
        yAxisDetails.gridLineWidth = 1f
        // Reserves extra space above the highest value, which leaves room for the value labels
        // that createBarChart draws on the bars.
        yAxisDetails.spaceTop = 30f
        yAxisDetails.gridColor = gridAxisLineColor
        // Labels are turned on, but this formatter returns an empty string for every value. Only
        // the grid lines show on the y axis.
        yAxisDetails.valueFormatter = object : ValueFormatter() {
            override fun getAxisLabel(
                value: Double,
                base: AxisBase?
            ): String {
                return ""
            }
        }
        // Called last, after the legend, offsets and axes are all set.
        chart.updateContainerLayout()
    }

    /**
     * Sets up a time-based x axis and a left y axis. The locale only affects the y axis labels,
     * through StatsOverTimeValueFormatter.
     */
    fun initLineChart(context: Context, chart: ChartContainer, userLocale: Locale) {
        val gridAxisLineColor = context.getColor(gridAxisLineColor)
        val contentPrimaryColor =
            context.getColor(ZohoMarketingGardetia.Colors.getColorAsResId(ZohoMarketingGardetiaColor.sys_content_primary))
        chart.legend.isEnable = false
        chart.tooltipView.isEnable = false
        chart.chart.setExtraOffsets(0f, 15f, 0f, 0f)
        chart.chart.minOffset = 0f
        // Configure the X-axis of the chart
        val xAxisDetails = chart.chart.xAxis
        xAxisDetails.setLabelCount(6, AxisBase.LabelCountType.AUTO)
        xAxisDetails.position = XAxis.XAxisPosition.BOTTOM
        // scaleObject is cast to TimeScale only after the scale type becomes DATETIME. Reading it
        // before that assignment could return a different scale class and make the cast fail.
        xAxisDetails.scaleType = AxisBase.ScaleType.DATETIME
        val timeScale = xAxisDetails.scaleObject as TimeScale
        // Times are bucketed in the device's default time zone, not in a zone tied to userLocale.
        timeScale.timeZone = TimeZone.getDefault().id
        timeScale.timeScaleMode = TimeScale.TimeScaleMode.AUTO
        xAxisDetails.labelOffset.set(0f, 16f, 0f, 0f)
        xAxisDetails.isAvoidFirstLastClipping = true
        xAxisDetails.setDrawAxisLine(false)
        xAxisDetails.setDrawGridLines(false)
        // Attaches a SimplePanHandler to the scroll listener, as initStackedBarChart and
        // initStackedBarWithLine also do.
        chart.chart.scrollEventListener.handler = SimplePanHandler()
        xAxisDetails.axisLineColor = gridAxisLineColor
        xAxisDetails.axisLineWidth = 1f
        // Built without a label map, unlike the one in createBarChart.
        xAxisDetails.tickProvider = MultiLineTickProvider(context)
        val yAxisDetails = chart.chart.createYAxis(YAxis.AxisDependency.LEFT)
        yAxisDetails.setDrawTopYLabelEntry(true)
        yAxisDetails.scaleType = AxisBase.ScaleType.LINEAR
        yAxisDetails.setDrawGridLines(true)
        yAxisDetails.setDrawAxisLine(false)
        yAxisDetails.setLabelCount(5, AxisBase.LabelCountType.AUTO)
        yAxisDetails.gridColor = gridAxisLineColor
        yAxisDetails.textColor = contentPrimaryColor
        val fontStyle = ZohoMarketingGardetia.Fonts.getZohoMarketingGardetiaFontStyle(
            ZohoMarketingGardetiaTextStyle.caption_regular,
            context
        )!!
        yAxisDetails.valueFormatter = StatsOverTimeValueFormatter(userLocale)
        yAxisDetails.typeface = fontStyle.typeface
        // The text size is converted from the style's sp value with spToDp before it is set.
        yAxisDetails.textSize = ViewUtils.spToDp(fontStyle.textSizeInSp)
        yAxisDetails.setDrawZeroLine(false)
        chart.updateContainerLayout()
    }

    fun initMultipleBarChart(context: Context, chart: ChartContainer, userLocale: Locale) {

        // Apply the style to the axis
        val fontStyle = ZohoMarketingGardetia.Fonts.getZohoMarketingGardetiaFontStyle(
            ZohoMarketingGardetiaTextStyle.caption_regular,
            context
        )!!
        // Only onShapesPrepared does any work. The pre-draw and post-draw hooks are left empty.
        chart.chart.setPreRenderCallBack(object : SingleChart.PreRenderCallBack {
            override fun onPreDraw(
                chart: ZChart?,
                canvas: Canvas?,
                paint: Paint?
            ) {
            }

            override fun onPostDraw(
                chart: ZChart?,
                canvas: Canvas?,
                paint: Paint?
            ) {
            }

            // Needs at least two axes, with a line shape at index 1. If the chart, the list or
            // that entry is missing, the cast throws.
            override fun onShapesPrepared(
                chart: ZChart?,
                shapes: HashMap<ZChart.ChartType, IPlotObject>?
            ) {
                (chart?.axisObjectGroup?.getAxesList()
                    ?.get(1)?.getAxisLine() as LineShape).also { sh ->
                    // Stretch the second axis line across the full chart width
                    sh.setStartX(chart.left.toFloat())
                    sh.setEndX(chart.right.toFloat())

                }
            }
        })
        chart.chart.setExtraOffsets(0f, 0f, 0f, 0f)
        chart.chart.minOffset = 0f
        chart.legend.isEnable = false
        chart.tooltipView.isEnable = false

        // Configure the X-axis of the chart
        val xAxisDetails = chart.chart.xAxis
        xAxisDetails.setLabelCount(5, AxisBase.LabelCountType.AUTO)
        xAxisDetails.position = XAxis.XAxisPosition.BOTTOM
        // Unlike the other init methods, the 16 goes in the third slot of labelOffset rather than
        // the second.
        xAxisDetails.labelOffset.set(0f, 0f, 16f, 0f)
        xAxisDetails.isAvoidFirstLastClipping = true
        xAxisDetails.setDrawAxisLine(false)
        xAxisDetails.setDrawGridLines(false)
        xAxisDetails.typeface = fontStyle.typeface
        xAxisDetails.textSize = ViewUtils.spToDp(fontStyle.textSizeInSp)
        xAxisDetails.textColor = context.getColor(R.color.sys_content_primary)

        // Configure the Y-axis of the chart
        val yAxisDetails = chart.chart.createYAxis(YAxis.AxisDependency.RIGHT)
        yAxisDetails.scaleType = AxisBase.ScaleType.LINEAR
        yAxisDetails.setDrawGridLines(false)
        yAxisDetails.setDrawAxisLine(true)
        yAxisDetails.typeface = fontStyle.typeface
        yAxisDetails.valueFormatter = StatsOverTimeValueFormatter(userLocale)
        yAxisDetails.textSize = ViewUtils.spToDp(fontStyle.textSizeInSp)
        yAxisDetails.textColor = context.getColor(R.color.sys_content_primary)
        yAxisDetails.setDrawZeroLine(false)
        yAxisDetails.isInverted = true
        // This axis draws its line in the border color, while the other init methods hide their y
        // axis lines.
        yAxisDetails.axisLineColor = context.getColor(R.color.sys_border_1)
        yAxisDetails.axisLineWidth = 1f

        chart.updateContainerLayout()
    }

    // Function to initialize a StackedBar with specified properties
    fun initStackedBarChart(context: Context, chart: ComposeContainer, userLocale: Locale) {
        val gridAxisLineColor = context.getColor(gridAxisLineColor)
        val contentPrimaryColor =
            context.getColor(ZohoMarketingGardetia.Colors.getColorAsResId(ZohoMarketingGardetiaColor.sys_content_primary))
        chart.legend.isEnable = false
        chart.tooltipView.isEnable = false
        chart.chart.scrollEventListener.handler = SimplePanHandler()
        chart.chart.setExtraOffsets(0f, 0f, 0f, 0f)
        chart.chart.minOffset = 0f
        // Configure the X-axis of the chart
        val xAxisDetails = chart.chart.xAxis
        xAxisDetails.position = XAxis.XAxisPosition.BOTTOM
        // ORDINAL puts entries in category slots rather than on a time line, which suits the
        // stacked bars.
        xAxisDetails.scaleType = AxisBase.ScaleType.ORDINAL
        xAxisDetails.labelOffset.set(0f, 16f, 0f, 0f)
        xAxisDetails.isAvoidFirstLastClipping = true
        xAxisDetails.setDrawAxisLine(false)
        xAxisDetails.setDrawGridLines(false)
        xAxisDetails.tickProvider = MultiLineTickProvider(context)
        // A single left y axis carries every stacked series, with grid lines in the shared border
        // color.
        val yAxisDetails = chart.chart.createYAxis(YAxis.AxisDependency.LEFT)
        yAxisDetails.scaleType = AxisBase.ScaleType.LINEAR
        yAxisDetails.setDrawGridLines(true)
        yAxisDetails.setDrawAxisLine(false)
        yAxisDetails.setLabelCount(5, AxisBase.LabelCountType.AUTO)
        yAxisDetails.gridColor = gridAxisLineColor
        yAxisDetails.textColor = contentPrimaryColor
        val fontStyle = ZohoMarketingGardetia.Fonts.getZohoMarketingGardetiaFontStyle(
            ZohoMarketingGardetiaTextStyle.caption_regular,
            context
        )!!
        yAxisDetails.valueFormatter = StatsOverTimeValueFormatter(userLocale)
        yAxisDetails.typeface = fontStyle.typeface
        yAxisDetails.textSize = ViewUtils.spToDp(fontStyle.textSizeInSp)
        yAxisDetails.setDrawZeroLine(false)
        chart.updateContainerLayout()
    }

    /**
     * Sets up an ordinal x axis and two y axes with identical styling. axisIndex 0 marks the left
     * axis and 1 the right axis.
     */
    fun initStackedBarWithLine(context: Context, chart: ComposeContainer, userLocale: Locale) {
        val gridAxisLineColor = context.getColor(gridAxisLineColor)
        val contentPrimaryColor =
            context.getColor(ZohoMarketingGardetia.Colors.getColorAsResId(ZohoMarketingGardetiaColor.sys_content_primary))
        chart.chart.scrollEventListener.handler = SimplePanHandler()
        chart.legend.isEnable = false
        chart.tooltipView.isEnable = false

        chart.chart.setExtraOffsets(0f, 0f, 0f, 0f)
        chart.chart.minOffset = 0f
        // Configure the X-axis of the chart
        val xAxisDetails = chart.chart.xAxis
        xAxisDetails.position = XAxis.XAxisPosition.BOTTOM
        xAxisDetails.scaleType = AxisBase.ScaleType.ORDINAL
        xAxisDetails.labelOffset.set(0f, 16f, 0f, 0f)
        xAxisDetails.setDrawAxisLine(false)
        xAxisDetails.setDrawGridLines(false)
        xAxisDetails.tickProvider = MultiLineTickProvider(context)
        //Y-AXIS LEFT
        val leftYAxisDetails = chart.chart.createYAxis(YAxis.AxisDependency.LEFT)
        leftYAxisDetails.scaleType = AxisBase.ScaleType.LINEAR
        leftYAxisDetails.setDrawGridLines(true)
        leftYAxisDetails.setDrawAxisLine(false)
        leftYAxisDetails.setLabelCount(5, AxisBase.LabelCountType.AUTO)
        // Index 0 tells the left axis apart from the right one, which is set to index 1 below.
        leftYAxisDetails.axisIndex = 0
        leftYAxisDetails.gridColor = gridAxisLineColor
        leftYAxisDetails.textColor = contentPrimaryColor
        val leftAxisFontStyle = ZohoMarketingGardetia.Fonts.getZohoMarketingGardetiaFontStyle(
            ZohoMarketingGardetiaTextStyle.caption_regular,
            context
        )!!
        leftYAxisDetails.valueFormatter = StatsOverTimeValueFormatter(userLocale)
        leftYAxisDetails.typeface = leftAxisFontStyle.typeface
        leftYAxisDetails.textSize = ViewUtils.spToDp(leftAxisFontStyle.textSizeInSp)
        leftYAxisDetails.setDrawZeroLine(false)

        //Y-AXIS RIGHT
        val rightYAxisDetails = chart.chart.createYAxis(YAxis.AxisDependency.RIGHT)
        rightYAxisDetails.scaleType = AxisBase.ScaleType.LINEAR
        // Both axes draw grid lines, so when their scales differ two sets of grid lines can
        // appear.
        rightYAxisDetails.setDrawGridLines(true)
        rightYAxisDetails.setDrawAxisLine(false)
        rightYAxisDetails.axisIndex = 1
        rightYAxisDetails.setLabelCount(5, AxisBase.LabelCountType.AUTO)
        rightYAxisDetails.gridColor = gridAxisLineColor
        rightYAxisDetails.textColor = contentPrimaryColor
        val rightAxisFontStyle = ZohoMarketingGardetia.Fonts.getZohoMarketingGardetiaFontStyle(
            ZohoMarketingGardetiaTextStyle.caption_regular,
            context
        )!!
        rightYAxisDetails.valueFormatter = StatsOverTimeValueFormatter(userLocale)
        rightYAxisDetails.typeface = rightAxisFontStyle.typeface
        rightYAxisDetails.textSize = ViewUtils.spToDp(rightAxisFontStyle.textSizeInSp)
        rightYAxisDetails.setDrawZeroLine(false)

        chart.updateContainerLayout()
    }

    /**
     * Gives each line series a bezier curve with a light fill. Only a series with exactly one
     * value also gets a marker.
     */
    fun setDataSetOptions(
        dataSet: DataSet,
        color: Int
    ) {
        val dataOption = AreaRadarDataSetOption()
        dataOption.lineWidth = 4
        dataOption.mode = LineDatasetOption.Mode.HORIZONTAL_BEZIER
        dataOption.drawFilled = true
        dataOption.areaFillAlpha = 20
        // A series with one point has no segment to draw, so an opaque 8x8 circle in the series
        // color marks that point. Series with two or more points, or with none, get no marker.
        if (dataSet.values.size == 1) {
            // Configure the circle marker properties
            val markerShapeProperties = dataOption.shapeProperties as MarkerProperties
            markerShapeProperties.setFillColor(color)
            markerShapeProperties.setFillAlpha(255)
            markerShapeProperties.setStrokeColor(color)
            markerShapeProperties.setType(MarkerShape.MarkerType.CIRCLE)
            markerShapeProperties.setSize(FSize.getInstance(8f, 8f))
        }
        // Assign the data set option to the data
        dataSet.dataSetOption = dataOption
    }
}
