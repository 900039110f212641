/*
 * Builds a chart configuration that draws stacked bars with a line over them, from a
 * ChartDetails.KMPStackedBarWithLine value. getChartConfig fills one new ZChartConfig in order. It
 * adds metadata with two value columns, data sets sorted by x, three axes (two-line date ticks on
 * x, a left axis with grid lines and a plain right axis), and finally stacking bar options. Only
 * the line data set sets yAxisColumnIndex and a data set option. preparePlotOptions needs
 * BarPlotOptions to already be present in the config, or it throws.
 */
package com.zoho.ma.util

import android.content.Context
import com.drararex.core.color.getCol
import com.drararex.core.components.TextOffset
import com.drararex.core.configs.AxisConfig
import com.drararex.core.configs.ColumnInfo
import com.drararex.core.configs.ZChartConfig
import com.drararex.core.data.BaseDataSet
import com.drararex.core.data.ChartData
import com.drararex.core.data.DataSet
import com.drararex.core.data.Entry
import com.drararex.core.data.datasetoption.LineDataSetOption
import com.drararex.core.data.plotoption.BarPlotOptions
import com.drararex.core.scale.ZDataType
import com.drararex.core.shape.MarkerShape
import com.drararex.core.utils.FSize
import com.drararex.core.viz.ChartType
import com.zoho.ma.R
import com.zoho.ma.component.chart.helper.CompactDecimalFormatter
import com.zoho.ma.component.compose.ChartDetails
import com.zoho.zohomarketingfocas.ZohoMarketingGardetia
import com.zoho.zohomarketingfocas.font.ZohoMarketingGardetiaTextStyle

object KMPStackedBarWithLineUtil {


    /**
     * The x and left axes are styled as in the plain stacked bar chart. A right axis is added
     * without grid lines, and its tick offset swaps the first and third values of the left axis
     * offset.
     */
    private fun createAxis(context: Context, config: ZChartConfig) {
        val xAxisConfig = config.xAxisConfig

        val axisColor = context.getColor(R.color.sys_content_primary).getCol()
        val axisFont = ZohoMarketingGardetia.Fonts.getZohoMarketingGardetiaFontStyle(ZohoMarketingGardetiaTextStyle.caption_regular, context)!!

        val verticalTickPadding = ViewUtils.dpToPx(10f)
        val sidePadding = ViewUtils.dpToPx(4f)

        xAxisConfig.apply {
            drawAxisTitle = false
            drawAxisLine = false
            drawGridLine = false
            tickProvider = KMPMultiLIneTickProvider(context)
            axisTickOffset = TextOffset(0f, sidePadding, 0f, verticalTickPadding)
        }

        val yAxisLeftConfig = AxisConfig(AxisConfig.ZAxisOrient.LEFT).apply {
            drawAxisTitle = false
            drawGridLine = true
            drawAxisLine = false
            gridLineColor = context.getColor(R.color.sys_border_1).getCol()
            axisTickFontColor = axisColor
            axisTickFont = axisFont.typeface
            axisTickFontSizeInDp = ViewUtils.spToDp(axisFont.textSizeInSp)
            axisTickOffset = TextOffset(verticalTickPadding, 0f, sidePadding, 0f)
        }

        val yAxisRightConfig = AxisConfig(AxisConfig.ZAxisOrient.RIGHT).apply {
            drawAxisTitle = false
            drawAxisLine = false
            drawGridLine = false
            axisTickFontColor = axisColor
            axisTickFont = axisFont.typeface
            axisTickFontSizeInDp = ViewUtils.spToDp(axisFont.textSizeInSp)
            axisTickOffset = TextOffset(sidePadding, 0f, verticalTickPadding, 0f)
        }

        // The left axis is appended before the right axis.
        config.yAxisConfigs.add(yAxisLeftConfig)
        config.yAxisConfigs.add(yAxisRightConfig)

    }

    private fun setData(data: ChartDetails.KMPStackedBarWithLine, context: Context, config: ZChartConfig) {
        val cDataList = mutableListOf<DataSet>()


        // Each stacked bar series becomes one BAR data set with its own resolved color. Its
        // entries are sorted by their first value before copying.
        data.stackedBarData.forEach {
            val dataSet = DataSet(it.entries.sortedByX().toMutableList(), "", ChartType.BAR)
            dataSet.color = context.getColor(it.color).getCol()
            cDataList.add(dataSet)
        }

        val lineDataEntryColor = context.getColor(data.lineChartData.color).getCol()
        val dataSet = DataSet(data.lineChartData.entries.sortedByX().toMutableList(), "", ChartType.LINE)
        dataSet.color = lineDataEntryColor
        // Set only on the line data set; the list [1, 0] is passed to the chart library as given.
        dataSet.yAxisColumnIndex = mutableListOf(1, 0)

        // The line is 4 wide and drawn as straight segments between points.
        val lineDataSetOption = LineDataSetOption()
        lineDataSetOption.apply {
            lineWidth = 4
            mode = LineDataSetOption.Mode.LINEAR

            // A line through a single point has no segment. In that case a filled 10 dp circle
            // marker in the line color is set, so that point is still drawn.
            if (data.lineChartData.entries.size == 1) {
                val shapeProperties = shapeProperties
                shapeProperties.apply {
                    fillColor = lineDataEntryColor
                    fillAlpha = 1.0
                    strokeColor = lineDataEntryColor
                    type = MarkerShape.MarkerType.CIRCLE
                    val size = ViewUtils.dpToPx(10f)
                    this.size = FSize(size, size)
                }
            }
        }
        dataSet.dataSetOption = lineDataSetOption

        // The line data set is added after all bar data sets, so it comes last in ChartData.
        cDataList.add(dataSet)

        val datum = ChartData(cDataList)
        datum.setDrawValues(false)
        config.chartData = datum
    }

    /**
     * Sorts by each entry's first value read as a Double. An entry whose first value is missing or
     * is not a Number gets Double.MAX_VALUE and goes to the end: first values 3, null, 1 sort as
     * 1, 3, null. sortedBy is stable, so such entries keep their relative order.
     */
    private fun List<Entry>.sortedByX(): List<Entry> = sortedBy { (it.values.firstOrNull() as? Number)?.toDouble() ?: Double.MAX_VALUE }

    private fun setListeners(config: ZChartConfig) {

    }

    /**
     * Builds three columns: column 0 is the date x, and columns 1 and 2 are linear with a compact
     * axis format, both with dataIndex 1. yColumnIndex gains two groups, [1] then [2].
     */
    fun createMetaInfo(configs: ZChartConfig) {

        val xColumnInfo = ColumnInfo().apply {
            dataType = ZDataType.DATETIME
            dataIndex = 0
        }

        val yColumnInfo1 = ColumnInfo().apply {
            dataType = ZDataType.LINEAR
            dataIndex = 1
            numericFormatter.setAxisFormat(CompactDecimalFormatter())
        }

        val yColumnInfo2 = ColumnInfo().apply {
            dataType = ZDataType.LINEAR
            dataIndex = 1
            numericFormatter.setAxisFormat(CompactDecimalFormatter())
        }

        configs.metaInfo.columns.add(xColumnInfo)
        configs.metaInfo.columns.add(yColumnInfo1)
        configs.metaInfo.columns.add(yColumnInfo2)

        configs.metaInfo.xColumnIndex = 0
        configs.metaInfo.yColumnIndex.add(mutableListOf(1))
        configs.metaInfo.yColumnIndex.add(mutableListOf(2))
    }

    fun getChartConfig(context: Context, data: ChartDetails.KMPStackedBarWithLine): ZChartConfig {
        val config = ZChartConfig()
        createMetaInfo(config)
        setData(data, context, config)
        createAxis(context, config)
        preparePlotOptions(config)
        setListeners(config)
        return config
    }

    fun preparePlotOptions(configs: ZChartConfig) {
        // The !! throws a NullPointerException when the config has no BAR plot options. The plain
        // stacked bar version skips its settings in that case instead.
        val barPlotOptions =
            (configs.plotConfig.plotOptions[ChartType.BAR] as BarPlotOptions?)!!
        barPlotOptions.apply {
            barMaxWidPx = 90f
            barMinWidPx = 60f
            barSpacePx = 10f
            groupSpacePx = 10f
            // Adds a 2 px gap between stacked segments, on top of the same width and spacing
            // limits as the plain stacked bar chart.
            segmentSpacePx = 2F
            isDrawValueAboveBar = false
            isStack = true
        }
    }

}
