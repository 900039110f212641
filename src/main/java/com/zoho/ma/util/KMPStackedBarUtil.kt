/*
 * Assembles a stacked bar chart configuration from lists of entries and a list of color ids.
 * getChartConfig runs its steps in order on one new ZChartConfig. First it adds column metadata,
 * then one bar data set per entry list, then axis styling with two-line date ticks on x and a left
 * value axis, and finally bar plot options that turn stacking on. Each step changes the shared
 * config in place rather than returning a value.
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
import com.drararex.core.data.plotoption.BarPlotOptions
import com.drararex.core.scale.ZDataType
import com.drararex.core.viz.ChartType
import com.zoho.ma.R
import com.zoho.ma.component.chart.helper.CompactDecimalFormatter
import com.zoho.ma.viewpresenter.campaign.detail.CampaignDetailChartCustomizationHelper
import com.zoho.zohomarketingfocas.ZohoMarketingGardetia
import com.zoho.zohomarketingfocas.font.ZohoMarketingGardetiaTextStyle

object KMPStackedBarUtil {

    /**
     * Styles the config's existing x axis in place, but builds a new left y axis and appends it to
     * yAxisConfigs.
     */
    private fun createAxis(context: Context, config: ZChartConfig) {
        val xAxisConfig = config.xAxisConfig

        val axisColor = context.getColor(R.color.sys_content_primary).getCol()
        val axisFont = ZohoMarketingGardetia.Fonts.getZohoMarketingGardetiaFontStyle(ZohoMarketingGardetiaTextStyle.caption_regular,context)!!

        // Both paddings are converted to pixels once and reused in the tick offsets of both axes.
        val verticalTickPadding = ViewUtils.dpToPx(10f)
        val sidePadding = ViewUtils.dpToPx(4f)

        xAxisConfig.apply {
            drawAxisTitle = false
            drawAxisLine = false
            drawGridLine = false
            // No barTick map is passed, so each tick label comes from formatting the x value as a
            // "dd MMM" date.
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
        config.yAxisConfigs.add(yAxisLeftConfig)
    }

    private fun setData(
        context: Context,
        data: List<List<Entry>>,
        colorCode: List<Int>,
        config: ZChartConfig
    ) {
        val barDataSetList = mutableListOf<DataSet>()
        // colorList[i] is read for each data list i, so the returned list needs one entry per data
        // list.
        val colorList = CampaignDetailChartCustomizationHelper.getColorList(context, data, colorCode)

        data.forEachIndexed { i, it ->
            val barDataSet = DataSet(it.toMutableList(), "Data Set", ChartType.BAR)
            barDataSet.color = colorList[i].getCol()
            barDataSetList.add(barDataSet)
        }

        val datum = ChartData(barDataSetList)
        // Value labels are turned off for every data set.
        datum.setDrawValues(false)

        config.chartData = datum
    }

    private fun setListeners(config: ZChartConfig) {}

    /**
     * Column 0 holds the date x values. Column 1 holds the values, shown on the axis in compact
     * decimal form. yColumnIndex gets a single group, [1], for the one value axis.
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



        configs.metaInfo.columns.add(xColumnInfo)
        configs.metaInfo.columns.add(yColumnInfo1)

        configs.metaInfo.xColumnIndex = 0
        configs.metaInfo.yColumnIndex.add(mutableListOf(1))
    }

    /**
     * Builds a new config on each call, with one bar data set per entry list, each colored by the
     * color id at the same position.
     */
    fun getChartConfig(
        context: Context,
        entries: List<List<Entry>>,
        colorList: List<Int>
    ): ZChartConfig {
        val config = ZChartConfig()
        createMetaInfo(config)
        setData(context, entries, colorList, config)
        createAxis(context, config)
        preparePlotOptions(config)
        setListeners(config)

        return config
    }

    fun preparePlotOptions(configs: ZChartConfig) {
        // The as? cast gives null when the config has no BarPlotOptions under BAR. In that case
        // the settings below are skipped without any error.
        val barPlotOptions =
            configs.plotConfig.plotOptions[ChartType.BAR] as? BarPlotOptions

        barPlotOptions?.apply {
            // Keeps bar width between 60 and 90 px, with 10 px between bars and between groups.
            // isStack piles the data sets into one bar per x value, and values are not drawn above
            // the bars.
            barMaxWidPx = 90f
            barMinWidPx = 60f
            barSpacePx = 10f
            groupSpacePx = 10f
            isDrawValueAboveBar = false
            isStack = true
        }
    }

}
