/*
 * Holds the full configuration of one chart: its data, plot, render, axis and meta settings, plus
 * a nested overview config. Assigning chartData drives the work. The setter first notifies the
 * data of the change. It then refreshes the index mapping of each visible, non-empty data set.
 * Finally it fills plotConfig.plotOptions with a default option object for each chart type found
 * among the data sets. Options already present for a type are kept, and setting the data to null
 * empties the option map.
 */
package com.drararex.core.configs

import com.drararex.core.data.ChartData
import com.drararex.core.data.DataSet
import com.drararex.core.data.plotoption.AreaPlotOption
import com.drararex.core.data.plotoption.AreaRangePlotOption
import com.drararex.core.data.plotoption.BarPlotOptions
import com.drararex.core.data.plotoption.BarRangePlotOption
import com.drararex.core.data.plotoption.BoxPlotOptions
import com.drararex.core.data.plotoption.BubblePiePlotOption
import com.drararex.core.data.plotoption.BubblePlotOptions
import com.drararex.core.data.plotoption.DialPlotOption
import com.drararex.core.data.plotoption.FunnelPlotOption
import com.drararex.core.data.plotoption.GeoMapPlotOptions
import com.drararex.core.data.plotoption.HeatMapPlotOption
import com.drararex.core.data.plotoption.LinePlotOption
import com.drararex.core.data.plotoption.PackedBubblePlotOption
import com.drararex.core.data.plotoption.PiePlotOptions
import com.drararex.core.data.plotoption.RadarPlotOptions
import com.drararex.core.data.plotoption.SankeyPlotOption
import com.drararex.core.data.plotoption.ScatterPlotOption
import com.drararex.core.data.plotoption.SunBurstPlotOption
import com.drararex.core.data.plotoption.WaterfallPlotOption
import com.drararex.core.data.plotoption.WordCloudPlotOption
import com.drararex.core.viz.ChartType

class ZChartConfig {
    var chartData: ChartData?=null
        set(value){
            // The field is stored before initiatePlotOptions runs because that method reads
            // chartData, not the incoming value.
            field=value
            value?.let {
                it.notifyDataChanged()

                for (set in it.dataSets) {
                    // Hidden or empty data sets skip the index remapping.
                    if(set.isNotEmptyAndVisible)
                        set.updateEntryIndexMapping()
                }
            }
            initiatePlotOptions()
        }
    /**
     * A nested config of the same type, left untouched by the chartData setter.
     */
    var overviewConfig: ZChartConfig?=null
    var plotConfig: PlotConfig=PlotConfig()
    var renderConfig:RenderConfig=RenderConfig()
    /**
     * Starts with no y axes, while the x axis below defaults to bottom orientation.
     */
    var yAxisConfigs:MutableList<AxisConfig>  =ArrayList()
    var xAxisConfig=AxisConfig(AxisConfig.ZAxisOrient.BOTTOM)
    var metaInfo=MetaInfo()
    var dataLabelRenderingMode=DataLabelRenderingMode.SHOW_ALL

    enum class DataLabelRenderingMode{
        SHOW_ALL,
        SKIP,
        ALIGN
    }

    /**
     * Adds at most one default option per chart type. The lookup is by key, so several data sets
     * of the same type share one option, and an entry already in the map is never replaced.
     */
    private fun initiatePlotOptions(){
        // Clearing on null means a later non-null assignment rebuilds every default from scratch.
        if(chartData==null){
            plotConfig.plotOptions.clear()
            return
        }
        for (ds in chartData!!.dataSets) {
            if(plotConfig.plotOptions.containsKey(ds.chartType))continue
            // A chart type not matched below gets no entry in the map.
            when(ds.chartType) {
                ChartType.PIE-> plotConfig.plotOptions.put(ChartType.PIE, PiePlotOptions())
                ChartType.BAR ->{
                    val barDSList=chartData!!.getDataSetByType(ChartType.BAR)
                    val barPlotOption=BarPlotOptions()
                    val barEntryCount=chartData!!.barGroup.sumBy { it.size }
                    val groupCount=chartData!!.barGroup.size
                    // Counts bar slots per category: each bar group of n data sets collapses into
                    // one slot. For example, 5 bar data sets with one group of 3 give 5 - 3 + 1 =
                    // 3 slots.
                    val totalBarCount=barDSList.size-barEntryCount+groupCount
                    // The unit width is split 0.7 / 0.2 / 0.1 across bar, bar space and group
                    // space, then divided by the slot count. With 3 slots this gives about 0.233,
                    // 0.067 and 0.033.
                    barPlotOption.fBarWidth=0.7f/(totalBarCount)
                    barPlotOption.fBarSpace=0.2f/(totalBarCount)
                    barPlotOption.fGroupSpace=0.1f/(totalBarCount)
                    plotConfig.plotOptions.put(ChartType.BAR, barPlotOption)}
                ChartType.BAR_RANGE-> plotConfig.plotOptions.put(ChartType.BAR_RANGE, BarRangePlotOption())
                ChartType.LINE-> plotConfig.plotOptions.put(ChartType.LINE, LinePlotOption())
                ChartType.AREA-> plotConfig.plotOptions.put(ChartType.AREA, AreaPlotOption())
                ChartType.AREA_RANGE-> plotConfig.plotOptions.put(ChartType.AREA_RANGE, AreaRangePlotOption())
                ChartType.SCATTER-> plotConfig.plotOptions.put(ChartType.SCATTER, ScatterPlotOption())
                ChartType.BUBBLE-> plotConfig.plotOptions.put(ChartType.BUBBLE, BubblePlotOptions())
                ChartType.FUNNEL->plotConfig.plotOptions.put(ChartType.FUNNEL, FunnelPlotOption())
                ChartType.HEAT_MAP->plotConfig.plotOptions.put(ChartType.HEAT_MAP, HeatMapPlotOption())
                ChartType.DIAL ->plotConfig.plotOptions.put(ChartType.DIAL, DialPlotOption())
                ChartType.RADAR->plotConfig.plotOptions.put(ChartType.RADAR, RadarPlotOptions())
                ChartType.PACKED_BUBBLE->plotConfig.plotOptions.put(ChartType.PACKED_BUBBLE, PackedBubblePlotOption())
                ChartType.WORD_CLOUD->plotConfig.plotOptions.put(ChartType.WORD_CLOUD, WordCloudPlotOption())
                ChartType.SANKEY->plotConfig.plotOptions.put(ChartType.SANKEY, SankeyPlotOption())
                ChartType.BUBBLE_PIE->plotConfig.plotOptions.put(ChartType.BUBBLE_PIE, BubblePiePlotOption())
                ChartType.GEO_HEATMAP->plotConfig.plotOptions.put(ChartType.GEO_HEATMAP, GeoMapPlotOptions())
                ChartType.WATERFALL->plotConfig.plotOptions.put(ChartType.WATERFALL, WaterfallPlotOption())
                ChartType.BOXPLOT->plotConfig.plotOptions.put(ChartType.BOXPLOT, BoxPlotOptions())
                ChartType.SUNBURST->plotConfig.plotOptions.put(ChartType.SUNBURST, SunBurstPlotOption())
            }
        }
    }
}
