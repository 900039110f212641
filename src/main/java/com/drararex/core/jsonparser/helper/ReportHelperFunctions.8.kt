package com.drararex.core.jsonparser.helper

import ck.m_2
import com.drararex.core.color.RgbColor
import com.drararex.core.color.blue
import com.drararex.core.color.rgb
import com.drararex.core.configs.ZChartConfig
import com.drararex.core.data.ChartData
import com.drararex.core.data.DataSet
import com.drararex.core.data.plotoption.AxisChartPlotOption
import com.drararex.core.data.plotoption.BarPlotOptions
import com.drararex.core.data.plotoption.BarRangePlotOption
import com.drararex.core.data.plotoption.BoxPlotOptions
import com.drararex.core.data.plotoption.BubblePiePlotOption
import com.drararex.core.data.plotoption.BubblePlotOptions
import com.drararex.core.data.plotoption.DialPlotOption
import com.drararex.core.data.plotoption.FunnelPlotOption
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
import com.drararex.core.shape.NeedleMarker
import com.drararex.core.utils.MPPointF
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.getPx

import kotlin.math.max
import kotlin.math.min

import xk.o_2

import task.h_2

// Applies the plot option data of a dashboard report to the plot options of each chart type.
object ReportHelperFunctions{

    // Radians to degrees factor
    private val FRAD2DEG = 180.0 / Math.PI

    /**
     * Walks every chart type that has plot options. For each, it sets fixed defaults and then
     * overrides them from the matching JSON block in plotOptionsData. Options of an unexpected
     * class are skipped, and so are types with no branch here. Keys that are missing or of the
     * wrong type leave the current setting unchanged unless a default is assigned. comboTypes only
     * affects bar stacking, and alternateColours only affects colour indices.
     */
    fun updatePlotOptions(
        chartConfig: ZChartConfig,
        chartData:ChartData,
        chartType: DashboardsChartType,
        comboTypes: List<DashboardsChartType>,
        plotOptionsData: Map<String, Any?>,
        alternateColours:Boolean
    ){
        val plotConfig = chartConfig.plotConfig
        for(it in plotConfig.plotOptions.keys){
            when(it){
                ChartType.BAR ->{
                    val barPlotSettings = plotConfig.plotOptions[it] as? BarPlotOptions ?: continue
                    // These are the bar defaults when no "bar" block exists. The "bar" block below
                    // resets each one from its key or to the same value.
                    barPlotSettings.barMaxWidPx = 90f
                    barPlotSettings.barMinWidPx = 60f
                    barPlotSettings.segmentSpacePx = 3f
                    barPlotSettings.groupSpacePx = 10f
                    barPlotSettings.barSpacePx = 20f

                    if (chartType.isBullet()) {
                        (plotOptionsData["bullet"] as? MutableMap<String, Any?>)?.let { barY ->
                            (barY["gradients"] as? MutableMap<*, *>)?.isEmpty()

                            val maximumBarWidth = (barY["levelMarker"] as? Map<String, Any?>)?.let { levelMarker ->
                                levelMarker["maxBandWidth"]?.let { levelMarkerBandWidth ->
                                    getToFloat(levelMarkerBandWidth)
                                }
                            } ?: 100f

                            // Bar widths and spacing derive from the level marker width. With the
                            // default 100, bars are 70 px and bar spacing is 30 px. A "bandWidth"
                            // value replaces both bar widths below.
                            barPlotSettings.levelMarkerWidthPixel = maximumBarWidth
                            barPlotSettings.barMaxWidPx = barPlotSettings.levelMarkerWidthPixel * 0.7f
                            barPlotSettings.barMinWidPx = barPlotSettings.levelMarkerWidthPixel * 0.7f

                            (barY)["bandWidth"]?.let { barWidth ->
                                barPlotSettings.barMaxWidPx = getToFloat(barWidth)
                            } ?: run{
                                barPlotSettings.barMaxWidPx = barPlotSettings.levelMarkerWidthPixel * 0.7f
                            }

                            (barY)["bandWidth"]?.let { barWidth ->
                                barPlotSettings.barMinWidPx = getToFloat(barWidth)
                            } ?: run{
                                barPlotSettings.barMinWidPx = barPlotSettings.levelMarkerWidthPixel * 0.7f
                            }


                            barPlotSettings.barSpacePx = barPlotSettings.levelMarkerWidthPixel * 0.3f
                            // Without strictBandWidth, the viewport is restricted only when the
                            // first data set holds exactly one value. If there are no data sets,
                            // the comparison is false.
                            barPlotSettings.restrictViewPortToLevelMarkerWidth = (barY)["strictBandWidth"] as? Boolean
                                    ?: (chartData.dataSets?.get(0)?.values?.size == 1)
                            // In bullet data, index 2 holds the level marker value and index 3
                            // holds the target.
                            barPlotSettings.levelMarkerDataIndex = 2
                            barPlotSettings.targetMarkerDataIndex = 3
                        }
                        // Bullet charts skip the rest of the BAR branch. The "bar" block, the
                        // stack flag and the continuous-legend colour index are never applied to
                        // them.
                        continue
                    }

                    (plotOptionsData["bar"] as? MutableMap<String, Any?>)?.let { barY ->
                        (barY["datalabels"] as? Map<String, Any?>)?.let { dataLabels ->
                            (dataLabels["labelPos"] as? String)?.let {
                                // Unknown positions fall back to TOP.
                                barPlotSettings.labelPosition = when(it){
                                    "top" -> {  BarPlotOptions.LabelPosition.TOP }
                                    "middle" -> {  BarPlotOptions.LabelPosition.CENTER }
                                    "bottom" -> {  BarPlotOptions.LabelPosition.BOTTOM }
                                    else -> { BarPlotOptions.LabelPosition.TOP }
                                }
                            }
                            (dataLabels["textOverlap"] as? String)?.let {
                                // "hidden" skips overlapping labels, "adjust" aligns them, and
                                // anything else shows all labels.
                                chartConfig.dataLabelRenderingMode = when(it){
                                    "hidden" -> { ZChartConfig.DataLabelRenderingMode.SKIP }
                                    "adjust" -> { ZChartConfig.DataLabelRenderingMode.ALIGN }
                                    else -> { ZChartConfig.DataLabelRenderingMode.SHOW_ALL }
                                }
                            }
                        }

                        (barY["gradients"] as? MutableMap<*, *>)?.isEmpty()

                        (barY)["padding"]?.let { padding ->
                            barPlotSettings.fBarSpace = getToFloat(padding)
                            // Space and width split the slot between them, so padding 0.2 gives a
                            // bar width of 0.8.
                            barPlotSettings.fBarWidth = (1 - getToFloat(padding))
                        }

                        ((barY["stacked"] as? Map<String, Any?>)?.get("showAs") as? String)?.let{
                            // Any showAs other than "percent" turns percent stacking off.
                            barPlotSettings.percentStack = when(it){
                                "percent" -> { true }
                                else -> { false }
                            }
                        }

                        barPlotSettings.barMaxWidPx = (barY)["barMaxWidPx"]?.let{
                            getToFloat(it)
                        } ?: run{ 90f }

                        barPlotSettings.barMinWidPx = (barY)["barMinWidPx"]?.let{
                            getToFloat(it)
                        } ?: run{ 60f }

                        barPlotSettings.segmentSpacePx = (barY)["segmentSpacePx"]?.let{
                            getToFloat(it)
                        } ?: run{ 3f }

                        barPlotSettings.groupSpacePx = (barY)["groupSpacePx"]?.let{
                            getToFloat(it)
                        } ?: run{ 10f }

                        barPlotSettings.barSpacePx = (barY)["barSpacePx"]?.let{
                            getToFloat(it)
                        } ?: run{ 20f }

                        // A non-Boolean showStackSum counts as false.
                        barPlotSettings.showStackSumValue = (barY)["showStackSum"]?.let {
                            (it as? Boolean) ?: null
                        } ?: run{ false }
                    }
                    // The stack flag is set even without a "bar" block. It is true when the chart
                    // itself stacks or any combo part is Stacked or HStacked.
                    barPlotSettings.stack = (chartType.isStacked()) || (comboTypes.contains(DashboardsChartType.Stacked))
                            || (comboTypes.contains(DashboardsChartType.HStacked))

                    // With a continuous legend, bar colours come from data index 3. Otherwise the
                    // existing index is kept.
                    barPlotSettings.colourIndex = if (chartConfig.plotConfig.legendData.continuousLegend){
                        3
                    }else{
                        barPlotSettings.colourIndex
                    }

                }
                ChartType.LINE,ChartType.AREA ->{
                    val linePlotSettings = plotConfig.plotOptions[it] as? LinePlotOption ?: continue
                    // This forced stacking is only a default. A boolean stacked.enabled under
                    // "line" or "area" replaces it afterwards.
                    if (chartType == DashboardsChartType.StackedArea) {
                        linePlotSettings.stack = true
                    }
                    // A stacked flag under "line" takes precedence over the one under "area"
                    (plotOptionsData["line"] as? MutableMap<String, Any?>)?.let { lineY ->
                        ((lineY["stacked"] as? Map<String, Any?>)?.get("enabled") as? Boolean)?.let {
                            // If "line" has no boolean stacked.enabled, the inner let yields null,
                            // so the outer let also yields null and the "area" block below is
                            // read. The "area" value is ignored only when "line" actually sets the
                            // flag.
                            linePlotSettings.stack = it
                        }
                    } ?: run {
                        (plotOptionsData["area"] as? MutableMap<String, Any?>)?.let { areaY ->
                            ((areaY["stacked"] as? Map<String, Any?>)?.get("enabled") as? Boolean)?.let {
                                linePlotSettings.stack = it
                            }
                        }
                    }
                }
                ChartType.RADAR ->{
                    val radarPlotOptions = plotConfig.plotOptions[it] as? RadarPlotOptions ?: continue
                    (plotOptionsData["web"] as? MutableMap<String, Any?>)?.let { scatterY ->

                        (scatterY["gradients"] as? MutableMap<*, *>)?.isEmpty()

                        updatePolarChartPlotOptions(scatterY, radarPlotOptions,ChartType.RADAR)

                        ((scatterY["stacked"] as? Map<String, Any?>)?.get("enabled") as? Boolean)?.let{
                            radarPlotOptions.stack = it
                        }

                    }
                }
                ChartType.PIE ->{
                    val piePlotOption = plotConfig.plotOptions[it] as? PiePlotOptions ?: continue
                    piePlotOption.drawEntryLabels = false
                    (plotOptionsData["pie"] as? MutableMap<String, Any?>)?.let { pieY ->
                        (pieY["gradients"] as? MutableMap<*, *>)?.isEmpty()

                        updatePolarChartPlotOptions(pieY, piePlotOption,ChartType.PIE)

                        (pieY["mCenterText"] as? String)?.let {
                            piePlotOption.centerText = it
                            piePlotOption.drawCenterText = true
                        } ?: run {
                             piePlotOption.drawCenterText = false
                        }

                        (pieY["isDrawCenterText"] as? Boolean)?.let {
                            piePlotOption.drawCenterText = it
                        }

                        (pieY["centerTextColor"] as? String)?.let {
                            piePlotOption.centerTextColor = ChartUtils.parseColor(it)
                        }
                        (pieY)["centerTextSizeInDp"]?.let {
                            piePlotOption.centerTextSizeInDp =  getToFloat(it)
                        }
                        (pieY["mCenterTextOffset"] as? MutableMap<String, Any?>)?.let { offset ->
                            val x = offset["x"]?.let {
                                getToFloat(it)
                            } ?: 0f
                            val y = offset["y"]?.let {
                                getToFloat(it)
                            } ?: 0f
                            piePlotOption.centerTextOffset = MPPointF.getInstance(x,y)
                        }

                        (pieY["datalabels"] as? MutableMap<String, Any?>)?.let { dataLabels ->
                            (dataLabels["type"] as? String)?.let {
                                // Only "doubleside" moves labels outside. Any other type string
                                // leaves the current positions, and a missing type puts both
                                // inside.
                                when(it){
                                    "doubleside"->{
                                        piePlotOption.xValuePosition = PiePlotOptions.ValuePosition.OUTSIDE_SLICE
                                        piePlotOption.yValuePosition = PiePlotOptions.ValuePosition.OUTSIDE_SLICE
                                    }
                                    else -> {}
                                }
                            } ?: run {
                                piePlotOption.xValuePosition = PiePlotOptions.ValuePosition.INSIDE_SLICE
                                piePlotOption.yValuePosition = PiePlotOptions.ValuePosition.INSIDE_SLICE
                            }
                            (dataLabels["innerLabel"] as? MutableMap<String, Any?>)?.let { innerLabel ->
                                (innerLabel["strokeColor"] as? String)?.let {
                                    piePlotOption.valueLineColor = ChartUtils.parseColor(it)
                                }
                                innerLabel["strokeWidth"]?.let {
                                    piePlotOption.valueLineWidth =  getToFloat(it)
                                }
                            }
                        }

                        (pieY["ringColor"] as? String)?.let {
                            piePlotOption.ringColor = ChartUtils.parseColor(it)
                        }

                        (pieY["innerRadius"] as? String)?.let {
                            // The parsed value is divided by 100, so 60 becomes 0.6. Without
                            // "innerRadius", the inner ring and center circle are switched off.
                            // The explicit flags that follow can switch them back on.
                            piePlotOption.innerRadiusPercent = h_2.I0(it, "%").toFloat() / 100f
                        }?: run{
                            piePlotOption.innerRingEnabled = false
                            piePlotOption.centerCircleEnabled = false
                        }

                        (pieY["isInnerRingEnabled"] as? Boolean)?.let {
                            piePlotOption.innerRingEnabled = it
                        }

                        (pieY["isCenterCircleEnabled"] as? Boolean)?.let {
                            piePlotOption.centerCircleEnabled = it
                        }

                        (pieY["isOuterRingEnabled"] as? Boolean)?.let {
                            piePlotOption.outerRingEnabled = it
                        } ?: run{
                            // The outer ring is off unless "isOuterRingEnabled" is explicitly
                            // true.
                            piePlotOption.outerRingEnabled = false
                        }

                        (pieY)["strokeWidth"]?.let {
                            piePlotOption.strokeWidth = getToFloat(it)
                        }

                        (pieY)["strokeColor"]?.let {
                            piePlotOption.strokeColor = ChartUtils.parseColor(it.toString()) as RgbColor
                        }

                        (pieY)["strokeOpacity"]?.let {
                            piePlotOption.strokeAlpha = getToDouble(it)
                        }
                    }
                }
                ChartType.SCATTER ->{
                    val scatterPlotOption: AxisChartPlotOption = plotConfig.plotOptions[it] as? ScatterPlotOption ?: continue
                    (plotOptionsData["scatter"] as? MutableMap<String, Any?>)?.let { scatterY ->

                        (scatterY["gradients"] as? MutableMap<*, *>)?.isEmpty()
                    }
                    scatterPlotOption.maxWidthZoomRestrictionPixel = 50f
                }
                ChartType.BUBBLE ->{
                    val bubblePlotOptions = plotConfig.plotOptions[it] as? BubblePlotOptions ?: continue
                    // Bubble size reads data index 2 and is drawn between 26 and 100 pixels.
                    bubblePlotOptions.minimumShapeSizeInPixel = 26f
                    bubblePlotOptions.maximumShapeSizeInPixel = 100f
                    bubblePlotOptions.maxWidthZoomRestrictionPixel = 200f
                    bubblePlotOptions.sizeIndex = 2

                    (plotOptionsData["bubble"] as? MutableMap<String, Any?>)?.let { bubbleY ->
                        (bubbleY["gradients"] as? MutableMap<*, *>)?.isEmpty()

                        ((bubbleY["datalabels"] as? MutableMap<String, Any?>)?.get("showLongDataLabels") as? Boolean)?.let {
                            bubblePlotOptions.showLongDataLabels = it
                        }
                    }
                }
                ChartType.DIAL ->{
                    val dialPlotOptions = plotConfig.plotOptions[ChartType.DIAL] as? DialPlotOption ?: return

                    val bulletBandAndLevelMarkerColors = bulletColor()
                    (plotOptionsData["dial"] as? MutableMap<String, Any?>)?.let { dialY ->
                        if ((dialY["gradients"] as? MutableMap<*, *>)?.isNotEmpty() == true) {
                            plotConfig.plotOptions[it]
                        }

                        updatePolarChartPlotOptions(dialY, dialPlotOptions,ChartType.DIAL)

                        ((dialY["targetMarker"] as? MutableMap<String, Any?>)?.get("enabled") as? Boolean)?.let{
                            dialPlotOptions.targetValueEnabled = it
                        }

                        ((dialY["needle"] as? MutableMap<String, Any?>)?.get("show") as? Boolean)?.let{
                            dialPlotOptions.needleEnabled = it
                        }

                        // Min/max labels stay on unless "show" is explicitly a Boolean.
                        dialPlotOptions.minMaxLabelEnabled =
                            ((dialY["minmaxlabels"] as? MutableMap<String, Any?>)?.get("show") as? Boolean) ?: true

                        (dialY["minmaxlabels"] as? MutableMap<String, Any?>)?.let{
                            it["fontSize"]?.let{
                                dialPlotOptions.minMaxTextSizeInDp = getToFloat(it)
                            }
                        }

                        ((dialY["minmaxlabels"] as? MutableMap<String, Any?>)?.get("fontColor") as? String)?.let{
                            dialPlotOptions.minMaxTextColor = ChartUtils.parseColor(it)
                        }

                        (dialY["levelMarker"] as? MutableMap<String, Any?>)?.let { levelMarker ->
                            (levelMarker["color"] as? ArrayList<String>)?.let{
                                dialPlotOptions.levelMarkerColors = ChartUtils.parseColor(it)
                            } ?: kotlin.run {
                                // Without explicit colors, take as many bullet colors as the entry has level markers
                                (m_2.U0(chartData.dataSets) as DataSet?)?.let{ dataSet ->
                                    dataSet.getEntryForIndex(0)?.let{ entryData ->
                                        ((entryData.values as? ArrayList<Any?>)?.let { m_2.V0(2, it) } as? ArrayList<*>)?.let{ levelMarkerValues ->
                                            dialPlotOptions.levelMarkerColors = m_2.t1(m_2.O0(bulletBandAndLevelMarkerColors,(bulletBandAndLevelMarkerColors.size - max(levelMarkerValues.size,1))))
                                        }
                                    }
                                } ?: run {
                                    // This runs whenever the first data set, its first entry, or
                                    // that entry's values cannot be read. In those cases all
                                    // bullet colors are used.
                                    dialPlotOptions.levelMarkerColors = bulletBandAndLevelMarkerColors
                                }
                            }

                            (levelMarker["innerPadding"] as? String)?.let {
                                if(h_2.q0("%", it)){
                                    dialPlotOptions.dialInnerPaddingPercent = h_2.I0(it, "%").toInt()/100f
                                }
                            }
                            (levelMarker["outerPadding"] as? String)?.let {
                                if(h_2.q0("%", it)){
                                    dialPlotOptions.dialOuterPaddingPercent = h_2.I0(it, "%").toInt()/100f
                                }
                            }
                            (levelMarker)["bandWidth"]?.let {
                                // A String width is passed through h_2.I0 before conversion. Any
                                // other value is converted directly.
                                val locationValueThickness = getToDouble(if(it is String) h_2.I0(it.toString(), "%") else it)
                                val targetValueThickness = (dialY)["bandWidth"]?.let {
                                    getToDouble(if(it is String) h_2.I0(it.toString(), "%") else it)
                                }?: 0.0
                                // This runs after innerPadding and outerPadding, so it always
                                // overrides both of them. A missing dial bandWidth counts as 0.0,
                                // so any positive level marker width gives -0.2.
                                if((locationValueThickness > targetValueThickness)){
                                    dialPlotOptions.dialInnerPaddingPercent = -0.2f
                                    dialPlotOptions.dialOuterPaddingPercent = -0.2f
                                }else{
                                    dialPlotOptions.dialInnerPaddingPercent = 0.2f
                                    dialPlotOptions.dialOuterPaddingPercent = 0.2f
                                }
                            }
                        }



                        (dialY["isCurvedEdgeDial"] as? Boolean)?.let {
                            dialPlotOptions.curvedEdgeDial = it
                        }

                        (dialY)["levelMarkerSpace"]?.let {
                            dialPlotOptions.levelMarkerSpaceInPx = getToInt(it)
                        }

                    }

                    (m_2.U0(chartData.dataSets) as DataSet?)?.let{
                        it.getEntryForIndex(0)?.let{
                            if(it.values.size>=3){
                                // The level marker reads data index 2 only when the first entry
                                // has at least three values. Otherwise -1 is stored.
                                dialPlotOptions.levelMarkerDataIndex = 2
                            }else{
                                dialPlotOptions.levelMarkerDataIndex = -1
                            }
                        }
                    }

                    (m_2.U0(chartData.dataSets) as DataSet?)?.let{
                        it.getEntryForIndex(0)?.let{
                            if(it.values.size == 5){
                                // The target marker reads data index 3 only when the first entry
                                // has exactly five values. Any other count stores -1.
                                dialPlotOptions.targetMarkerDataIndex = 3
                            }else{
                                dialPlotOptions.targetMarkerDataIndex = -1
                            }
                        }
                    }
                    dialPlotOptions.needleShapeProperty.fillColor = blue
                    dialPlotOptions.needleShapeProperty.fillAlpha = 1.0
                    dialPlotOptions.needleShapeProperty.customMarkerRenderer = NeedleMarker()

                    dialPlotOptions.targetShapeProperty.size.width = 150f
                    dialPlotOptions.targetShapeProperty.strokeWidth = 5
                    dialPlotOptions.targetShapeProperty.fillAlpha = 1.0
                    dialPlotOptions.targetShapeProperty.strokeColor = rgb(189,0,9,1.0)
                    dialPlotOptions.targetShapeProperty.fillColor = rgb(189,0,9,1.0)

                }
                ChartType.HEATMAP ->{
                    val heatmapPlotOption = plotConfig.plotOptions[it] as? HeatMapPlotOption ?: continue
                    (plotOptionsData["heatmap"] as? MutableMap<String, Any?>)?.let { heatY ->
                        (heatY["gradients"] as? MutableMap<*, *>)?.isEmpty()

                        heatY["padding"]?.let {
                            // Padding is capped at 14 on a scale of 15, so fBarSize is at least
                            // 1/15. For example, padding 0 gives 1.0, padding 5 gives 10/15 ≈
                            // 0.667, and padding 20 gives 1/15.
                            val padding = 15f - 1*(min(getToFloat(it), 14f))
                            heatmapPlotOption.fBarSize = padding / 15f
                        }
                    }

                    // Only size heat maps read a size from data index 2. Colours always come from
                    // index 3.
                    if (chartType == DashboardsChartType.HeatMapSize) {
                        heatmapPlotOption.sizeIndex = 2
                    }
                    heatmapPlotOption.colourIndex = 3
                     heatmapPlotOption.maxWidthZoomRestrictionPixel = 100f
                }
                ChartType.WORDCLOUD ->{
                    val wordCloudPlotOptions = plotConfig.plotOptions[it] as? WordCloudPlotOption ?: continue
                    (plotOptionsData["wordcloud"] as? MutableMap<String, Any?>)?.let { layoutY ->
                        (layoutY["gradients"] as? MutableMap<*, *>)?.isEmpty()

                        (layoutY["rotation"] as? ArrayList<Int>)?.let {
                            // A list is used as the rotations directly. A single Int is handed to
                            // o_2.m0 instead.
                            wordCloudPlotOptions.rotation = it
                        } ?: run {
                            (layoutY["rotation"] as? Int)?.let {
                                wordCloudPlotOptions.rotation = o_2.m0(it)
                            }
                        }

                        (layoutY["padding"] as? Int)?.let {
                            wordCloudPlotOptions.interPaddingInDp = it
                        }

                        (layoutY["outerPadding"] as? Int)?.let {
                            wordCloudPlotOptions.outerPaddingInDp = it
                        }
                       // The alternate colour index is applied only when a "wordcloud" block
                       // exists.
                       if(alternateColours){
                           wordCloudPlotOptions.colourIndex = 3
                       }
                    }
                }
                ChartType.PACKEDBUBBLE ->{
                    val packedBubblePlotOption = plotConfig.plotOptions[it] as? PackedBubblePlotOption ?: continue
                    (plotOptionsData["packedbubble"] as? MutableMap<String, Any?>)?.let { layoutY ->
                        (layoutY["gradients"] as? MutableMap<*, *>)?.isEmpty()

                        (layoutY["mode"] as? String)?.let {
                            // Any mode other than "flat" packs the bubbles.
                            packedBubblePlotOption.packMode = when(it){
                                "flat"-> { PackedBubblePlotOption.PackMode.FLAT}
                                else -> { PackedBubblePlotOption.PackMode.PACK}
                            }
                        }
                    }
                }
                ChartType.SUNBURST ->{
                    val sunBurstPlotOption = plotConfig.plotOptions[it] as? SunBurstPlotOption ?: continue

                    (plotOptionsData["sunburst"] as? MutableMap<String, Any?>)?.let { sunBurstY ->
                        println("Sunburst plot data $sunBurstY")
                        (sunBurstY["datalabels"] as? Map<String, Any?>)?.let { dataLabels ->
                            val innerLabelProperty = dataLabels["innerLabel"] as? Map<String, Any?>

                            (innerLabelProperty?.get("show") as? Boolean)?.let{ showTextValue ->
                                chartData.run {
                                    getDataSetByType(ChartType.SUNBURST).forEach{
                                        it.drawValuesEnabled =  showTextValue
                                    }
                                }
                            }?: run{
                                (dataLabels["showAs"] as? String)?.let{
                                    // Unknown "showAs" values fall back to Y.
                                    sunBurstPlotOption.showValue = when(it){
                                        "x"-> {SunBurstPlotOption.ValueType.X}
                                        "y"-> {SunBurstPlotOption.ValueType.Y}
                                        "percent"-> {SunBurstPlotOption.ValueType.PERCENT}
                                        "splitPercent"->{SunBurstPlotOption.ValueType.SPLITPERCENT}
                                        else ->{ SunBurstPlotOption.ValueType.Y }
                                    }
                                }
                            }
                        }


                        (sunBurstY["colorScheme"] as? String)?.let {
                            // Unknown schemes fall back to solid fills.
                            sunBurstPlotOption.fillColorMode = when(it){
                                "shades" ->{  SunBurstPlotOption.FillColorMode.SHADE}
                                "tints" ->{  SunBurstPlotOption.FillColorMode.TINT}
                                else -> {  SunBurstPlotOption.FillColorMode.SOLID}
                            }
                        }

                        (sunBurstY["strokeColor"] as? String)?.let{
                            sunBurstPlotOption.strokeColor = ChartUtils.parseColor(it) as RgbColor
                        }


                        (sunBurstY)["strokeWidth"]?.let {
                            sunBurstPlotOption.strokeWidth = getToFloat(it)
                        }


                        (sunBurstY["childrenColors"] as? ArrayList<String>)?.let { colorCodes ->
                            sunBurstPlotOption.childrenColors = colorCodes.mapNotNull {
                                ChartUtils.parseColor(it)
                            }
                        }

                        (sunBurstY["innerRadius"] as? String)?.let {
                            // The radius fraction is capped at 0.95, so the ring never shrinks to
                            // zero width.
                            sunBurstPlotOption.innerRadiusPercent = min(0.95f, h_2.I0(it, "%").toFloat() / 100f)
                        }

                        (sunBurstY["padding"] as? Int)?.let {
                            // The padding is converted to pixels, then scaled down by 100.
                            sunBurstPlotOption.innerCirclesPadding = it.getPx() / 100f
                        }
                    }
                }
                ChartType.SANKEY ->{
                    val sankeyPlotOption = plotConfig.plotOptions[it] as? SankeyPlotOption ?: continue
                    // Link sizes read data index 2.
                    sankeyPlotOption.sizeIndex = 2

                    (plotOptionsData["sankey"] as? MutableMap<String, Any?>)?.let { sankeyY ->

                        (sankeyY["align"] as? SankeyPlotOption.NodeAlignOption)?.let {
                            sankeyPlotOption.alignOption = it
                        }

                        ((sankeyY["node"] as? MutableMap<String, Any?>)?.get("fillOpacity") as? Double)?.let{
                            sankeyPlotOption.nodeOpacity = it
                        }

                        ((sankeyY["node"] as? MutableMap<String, Any?>)?.get("padding") as? Int)?.let{
                            sankeyPlotOption.nodePaddingInDp = it
                        }

                        ((sankeyY["link"] as? MutableMap<String, Any?>)?.get("fillOpacity") as? Double)?.let{
                            sankeyPlotOption.linkOpacity = it
                        }

                        ((sankeyY["node"] as? MutableMap<String, Any?>)?.get("width") as? Int)?.let{
                            // A single width sets both bounds, so every node gets that fixed
                            // width.
                            sankeyPlotOption.minNodeWidthInPx = it
                            sankeyPlotOption.maxNodeWidthInPx = it
                        }
                    }
                }
                ChartType.FUNNEL ->{
                    val funnelPlotOption = plotConfig.plotOptions[it] as? FunnelPlotOption ?: continue
                    (plotOptionsData["funnel"] as? MutableMap<String, Any?>)?.let { layoutY ->
                        (layoutY["gradients"] as? MutableMap<*, *>)?.isEmpty()

                        (layoutY["strokeColor"] as? String)?.let {
                            funnelPlotOption.strokeColor = ChartUtils.parseColor(it)
                        }

                        (layoutY["strokeOpacity"] as? Float)?.let {
                            funnelPlotOption.strokeAlpha = it
                        }

                        (layoutY)["strokeWidth"]?.let {
                            funnelPlotOption.strokeWidth = getToFloat(it)
                        }

                        (layoutY)["weighted"]?.let {
                            funnelPlotOption.funnelType = if((it as? String) == "width"){ FunnelPlotOption.FunnelType.Width
                            }else{ FunnelPlotOption.FunnelType.Height
                            }
                        }?: kotlin.run {
                            // A missing "weighted" key, or any value other than "width", gives
                            // Height.
                            funnelPlotOption.funnelType = FunnelPlotOption.FunnelType.Height
                        }

                        (layoutY)["padding"]?.let {
                            funnelPlotOption.interSliceSpacing = getToFloat(it).getPx()
                        }
                        (layoutY["autoInterSliceSpacing"] as? Boolean)?.let {
                            funnelPlotOption.autoInterSliceSpacing = it
                        }

                        (layoutY["datalabels"] as? Map<String, Any?>)?.let { dataLabels ->
                            ((dataLabels["innerLabel"] as? Map<String, Any?>)?.get("show") as? Boolean)?.let {
                                if (it)  funnelPlotOption.dataToShow =  FunnelPlotOption.FunnelDataToShow.PERCENT
                            }?: kotlin.run{
                                (dataLabels["showAs"] as? String)?.let {
                                    funnelPlotOption.dataToShow =  if(it == "x"){ FunnelPlotOption.FunnelDataToShow.X
                                    }else{  FunnelPlotOption.FunnelDataToShow.Y
                                    }
                                }
                            }
                        }

                        (layoutY)["maxSliceHeight"]?.let {
                            funnelPlotOption.maxSliceHeight = getToFloat(it).getPx()

                        }
                        (layoutY)["outerPadding"]?.let {
                            funnelPlotOption.outerPadding = getToFloat(it).getPx()
                        }

                        (layoutY)["stemWidth"]?.let {
                            funnelPlotOption.stemWidth = getToFloat(it)
                        }

                        (layoutY)["stemHeight"]?.let {
                            funnelPlotOption.stemHeight = getToFloat(it).getPx()
                        }
                    }
                }
                ChartType.WATERFALL ->{
                    val waterFallPlotOption = plotConfig.plotOptions[it] as? WaterfallPlotOption ?: continue
                    (plotOptionsData["waterfall"] as? MutableMap<String, Any?>)?.let { layoutY ->
                        (layoutY["gradients"] as? MutableMap<*, *>)?.isEmpty()

                        (layoutY)["padding"]?.let {
                            waterFallPlotOption.fBarSpace = getToFloat(it)
                            // Space and width sum to 1, so padding 0.3 gives a bar width of 0.7.
                            waterFallPlotOption.fBarWidth = (1 - getToFloat(it))
                        }

                        ((layoutY["stacked"] as? Map<String, Any?>)?.get("showAs") as? String)?.let{
                            waterFallPlotOption.percentStack = when(it){
                                "percent" -> { true }
                                else -> { false }
                            }
                        }

                        (layoutY)["barMaxWidPx"]?.let {
                            waterFallPlotOption.barMaxWidPx = getToFloat(it)
                        }

                        (layoutY)["barMinWidPx"]?.let {
                            waterFallPlotOption.barMinWidPx = getToFloat(it)
                        }

                        waterFallPlotOption.segmentSpacePx = (layoutY)["segmentSpacePx"]?.let{
                            getToFloat(it)
                        } ?: run{ 3f }

                        waterFallPlotOption.groupSpacePx = (layoutY)["groupSpacePx"]?.let{
                            getToFloat(it)
                        } ?: run{ 10f }

                        waterFallPlotOption.barSpacePx = (layoutY)["barSpacePx"]?.let{
                            getToFloat(it)
                        } ?: run{ 20f }

                        // A missing or non-Boolean showStackSum is false.
                        // datalabels.stackLabels.show, applied later, overrides it.
                        waterFallPlotOption.showStackSumValue = (layoutY)["showStackSum"]?.let{
                            (it as? Boolean)
                        } ?: run{ false }


                        ((layoutY["stacked"] as? Map<String, Any?>)?.get("enabled") as? Boolean)?.let {
                            waterFallPlotOption.stack = it
                        }

                        ((layoutY["cascadeCategories"] as? Map<String, Any?>)?.get("dataindex") as? Int)?.let {
                            waterFallPlotOption.cascadeCategoriesDataIndex = 3
                        } ?: run {
                            ((layoutY["cascadedCategories"] as? Map<String, Any?>)?.get("dataindex") as? Int)?.let {
                                waterFallPlotOption.cascadeCategoriesDataIndex = 3
                            }
                        }

                        (layoutY["connector"] as? Map<String, Any?>)?.let { connector ->
                            (connector["enabled"] as? Boolean)?.let {
                                waterFallPlotOption.connectorLineEnabled = it
                            }

                            (connector["strokeWidth"] as? Int)?.let {
                                waterFallPlotOption.connectorLineStrokeWidth = it
                            }

                            (connector["strokeColor"] as? String)?.let {
                                waterFallPlotOption.connectorLineColor = ChartUtils.parseColor(it) as RgbColor
                            }
                        }

                        (((layoutY["datalabels"] as? Map<String, Any?>)?.get("stackLabels") as? Map<String, Any?>)?.get("show") as? Boolean)?.let{
                            waterFallPlotOption.showStackSumValue = it
                        }
                    }
                }
                ChartType.BUBBLEPIE ->{
                    val bubblePieOption = plotConfig.plotOptions[it] as? BubblePiePlotOption ?: continue
                    bubblePieOption.also {
                        it.minimumShapeSizeInPixel = 26f
                        it.maximumShapeSizeInPixel = 100f
                        it.maxWidthZoomRestrictionPixel =  200f

                        // Bubble size reads index 2 and pie slice values read index 3. Alternate
                        // colours read index 4.
                        it.sizeIndex = 2
                        it.pieValIndex = 3

                        if(alternateColours) it.colourIndex = 4
                    }

                    (plotOptionsData["bubblepie"] as? MutableMap<String, Any?>)?.let { bubblePie->
                        (bubblePie["gradients"] as? MutableMap<*, *>)?.isEmpty()

                        ((bubblePie["datalabels"] as? MutableMap<String, Any?>)?.get("showLongDataLabels") as? Boolean)?.let{
                            bubblePieOption.showLongDataLabels = it
                        }

                        ((bubblePie["startAngle"] as? MutableMap<String, Any?>)?.get("showLongDataLabels") as? Boolean)?.let{
                            bubblePieOption.showLongDataLabels = it
                        }

                        val hole = (bubblePie)["innerRadius"]?.let { innerRadius ->
                            innerRadius as? String
                        }
                        // A numeric "innerRadius" is ignored; only a String is parsed.
                        hole?.let{ bubblePieOption.innerRadiusPercent = (h_2.I0(it, "%").toFloat().div(100f)) }

                        // startAngle is in radians and is turned clockwise by 270 degrees, then
                        // wrapped. For example, π/2 gives 270 + 90 = 360, which becomes 0. A
                        // missing startAngle leaves the start at 270. toInt truncates fractions of
                        // a degree.
                        bubblePieOption.rotationAngle = (bubblePie)["startAngle"]?.let { startAngle ->
                            (270 + ((FRAD2DEG * getToDouble(startAngle)).toInt())) % 360
                        } ?: run {
                            270
                        }

                        (bubblePie)["endAngle"]?.let{
                            val endAngle = getToDouble(it)
                            // endAngle is in radians and is shifted by the same 270 as startAngle.
                            // If the shifted degree passes 360 or the angle is negative, it wraps.
                            // For example, with rotation 270 and endAngle π, degree = 450, and 450
                            // % 360 + (360 - 270) = 180. With endAngle 0, degree = 270 and
                            // maxAngle = 270 - 270 = 0.
                            val degree = 270 + (FRAD2DEG * endAngle).toFloat()
                            // maxAngle reads rotationAngle, so startAngle must be applied before
                            // endAngle.
                            bubblePieOption.maxAngle = if (degree > 360 || endAngle < 0){
                                (degree % 360 + (360 - bubblePieOption.rotationAngle)).toInt()
                            }else{
                                (degree - bubblePieOption.rotationAngle).toInt()
                            }
                        }
                    }
                }
                ChartType.BAR_RANGE, ChartType.BOXPLOT ->{
                    val barRangePlotOption = plotConfig.plotOptions[it] as? BarRangePlotOption ?: continue
                    // BAR_RANGE and BOXPLOT share one option class but read different JSON blocks.
                    val plotjson = if (it == ChartType.BAR_RANGE) "barrange" else "boxplot"

                    (plotOptionsData[plotjson] as? MutableMap<String, Any?>)?.let { layoutY ->
                        (layoutY).get("padding")?.let {
                            barRangePlotOption.fBarSpace = getToFloat(it)
                            // Space and width sum to 1, so padding 0.25 gives a bar width of 0.75.
                            barRangePlotOption.fBarWidth = (1 - getToFloat(it))
                        }

                        (layoutY)["barMaxWidPx"]?.let {
                            barRangePlotOption.barMaxWidPx = getToFloat(it)
                        }

                        (layoutY)["barMinWidPx"]?.let {
                            barRangePlotOption.barMinWidPx = getToFloat(it)
                        }

                        barRangePlotOption.groupSpacePx = (layoutY)["groupSpacePx"]?.let{
                            getToFloat(it)
                        } ?: run{ 10f }

                        barRangePlotOption.barSpacePx = (layoutY)["barSpacePx"]?.let{
                            getToFloat(it)
                        } ?: run{ 20f }

                        ((layoutY["stacked"] as? Map<String, Any?>)?.get("enabled") as? Boolean)?.let {
                            barRangePlotOption.stack = it
                        }
                        // For BOXPLOT, this index is overwritten to 4 below, because the median
                        // takes index 3.
                        barRangePlotOption.whiskersDataIndex = 3

                        if (alternateColours) {
                            // Alternate colours read data index 5.
                            barRangePlotOption.colourIndex = 5
                        }

                        // Whisker and median values are hidden unless datalabels.show is true.
                        // This reset happens only when the JSON block exists.
                        barRangePlotOption.drawWhiskersValueEnabled = false

                        ((layoutY["datalabels"] as? MutableMap<String, Any?>)?.get("show") as? Boolean)?.let {
                            barRangePlotOption.drawWhiskersValueEnabled = it
                        }

                        // Median
                        if (it == ChartType.BOXPLOT) {
                            // The BOXPLOT entry must hold a BoxPlotOptions here, or the cast
                            // throws.
                            val boxPlotOptions = barRangePlotOption as BoxPlotOptions
                            boxPlotOptions.medianDataIndex = 3
                            boxPlotOptions.whiskersDataIndex = 4

                            boxPlotOptions.drawMedianValueEnabled = false

                            ((layoutY["datalabels"] as? MutableMap<String, Any?>)?.get("show") as? Boolean)?.let {
                                boxPlotOptions.drawMedianValueEnabled = it
                            }

                            (layoutY["median"] as? Map<String, Any?>)?.let { median ->
                                (median["color"] as? String)?.let {
                                    boxPlotOptions.medianColor = ChartUtils.parseColor(it)
                                }

                                (median["enabled"] as? Boolean)?.let {
                                    boxPlotOptions.medianEnabled = it
                                }

                                (median["strokeWidth"] as? Int)?.let {
                                    boxPlotOptions.medianStrokeWidth = it
                                }
                            }
                        }

                        // Whiskers

                        (layoutY["whiskers"] as? Map<String, Any?>)?.let { whiskers ->
                            (whiskers["color"] as? String)?.let {
                                barRangePlotOption.whiskersColor = ChartUtils.parseColor(it)
                            }

                            (whiskers["enabled"] as? Boolean)?.let {
                                barRangePlotOption.whiskersEnabled = it
                            }

                            (whiskers["strokeWidth"] as? Int)?.let {
                                barRangePlotOption.whiskersStrokeWidth = it
                            }

                            (whiskers["showOn"] as? String)?.let {
                                // Any value other than "edges" draws whiskers as an overlay.
                                barRangePlotOption.whiskerShowOn = when(it){
                                    "edges" -> BarRangePlotOption.ShowType.EDGES
                                    else -> BarRangePlotOption.ShowType.OVERLAY
                                }
                            }

                            (whiskers["size"] as? String)?.let {
                                // The whisker size is divided by 100, so 40 becomes a band
                                // fraction of 0.4.
                                barRangePlotOption.whiskersBandWidth = h_2.I0(it, "%").toFloat().div(100f)
                            }
                        }
                    }

                }
                else -> { continue }
            }
        }
    }
}
