/*
 * Sends word-cloud entries to a JavaScript layout page and turns the positions it returns into
 * text shapes. getDataInFormat serializes visible entries and layout settings into a
 * JSON.stringify expression. getJsFilesToBeLoaded names the HTML asset, with a font query string
 * that it builds once and caches in urlParameter. generatePlotShapeFromJsResponse passes
 * prevPreparedJson to parseData, which rebuilds the word-cloud series, and then fires the
 * pre-render callback and the one-shot onShapesPreparedOnJsResponse hook. viewGroup must be set
 * before parsing any word that names a font family, because fonts are loaded through its context.
 */
package com.drararex.core.js.plot.wordcloud

import com.drararex.core.viz.px
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.view.ViewGroup
import com.drararex.core.color.RgbColor
import com.drararex.core.data.datasetoption.WordCloudDatasetOption
import com.drararex.core.data.plotoption.WordCloudPlotOption
import com.drararex.core.formatter.ValueFormat
import com.drararex.core.scale.ZDataType
import com.drararex.core.shape.IShape
import com.drararex.core.shape.PlotSeries
import com.drararex.core.shape.ShapeRenderer
import com.drararex.core.shape.TextShape
import com.drararex.core.shape.WordCloudPlotObject
import com.drararex.core.utils.CommonUtils
import com.drararex.core.utils.Logger
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart
import com.drararex.core.viz.getAsDoubleOrNan
import com.drararex.core.viz.getPx
import androidx.core.content.res.ResourcesCompat
import com.drararex.core.utils.AnchorPoint
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.double
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive
import org.json.JSONException
import kotlin.math.abs

class WordCloudWebDataManager(chart: ZChart) : WordCloudDataManager(chart) {

    companion object {
        /**
         * Shared by every instance; each getTextHeight call overwrites its size and typeface
         * before it reads the metrics.
         */
        private val TEXT_PAINT = TextPaint()
    }

    /**
     * Null until loadURLParameter first runs; after that it stays cached, so font families added
     * to data sets later are not reflected in the URL.
     */
    private var urlParameter: String? = null

    /**
     * Converts the shape's dp size to px; a font that is not a Typeface leaves the paint with a
     * null typeface.
     */
    private fun getTextHeight(shape: TextShape): Paint.FontMetrics {
        val textPaint = TEXT_PAINT
        textPaint.textSize = shape.fontSizeInDp.px
        textPaint.typeface = shape.font as? Typeface
        return textPaint.fontMetrics
    }

    private fun loadURLParameter() {
        val paramString = StringBuilder()
        val fontMap: MutableList<String> = ArrayList()
        var index = 0
        zChart.data!!.dataSets!!.forEach { dataSet ->
            if (dataSet.chartType == ChartType.WORD_CLOUD) {
                (dataSet.dataSetOption as? WordCloudDatasetOption)?.apply {
                    val fontFamilyName = this.fontFamily
                    val fontSource =
                        if (this.isFontFamilyFromAsset) "" else "file:///android_res/font/"
                    // Duplicate names are skipped and index only advances on an added name, so the
                    // keys stay consecutive.
                    if (fontFamilyName != null && !fontMap.contains(fontFamilyName)) {
                        paramString
                            .append("q")
                            .append(index)
                            .append("=")
                            .append(fontFamilyName)
                            .append(",")
                            .append(fontSource)
                            .append("&")
                        fontMap.add(fontFamilyName)
                        index++
                    }
                }

            }
        }
        urlParameter = paramString.toString()
    }

    override fun generatePlotShapeFromJsResponse(invalidate: Boolean) {
        // Expects prevPreparedJson to already hold the page's response as a String; any other type
        // makes this cast throw.
        parseData(prevPreparedJson as String)
        zChart.plotConfig.preRenderCallBack?.onShapesPrepared(zChart, zChart.plotObjects)
        if (onShapesPreparedOnJsResponse != null) {
            onShapesPreparedOnJsResponse!!.invoke()
            // Cleared after the call so the hook runs once per assignment.
            onShapesPreparedOnJsResponse = null;
        }
        if (invalidate) zChart.invalidate()
    }


    /**
     * Returns an empty map rather than a script string when no word-cloud plot option is
     * configured.
     */
    override fun getDataInFormat(): Any {
        val map: MutableMap<String, Any> = hashMapOf()
        val chartData = zChart.data!!
        val polarOption =
            (if (zChart.plotConfig.plotOptions[ChartType.WORD_CLOUD] != null)
                zChart.plotConfig.plotOptions[ChartType.WORD_CLOUD] as WordCloudPlotOption
            else null) ?: return map

        val dataSetJsonData: MutableList<Any> = mutableListOf()
        val fontFamilyList: MutableList<String?> = mutableListOf()

        // Starts at -1 and increments first, so it equals each data set's position in dataSets,
        // hidden and non-word-cloud sets included; the page returns it as setIndex.
        var count = -1
        chartData.dataSets!!.forEach {
            count++
            if (it.chartType == ChartType.WORD_CLOUD && it.isVisible) {
                val wordCloudDataSetOption = it.dataSetOption as WordCloudDatasetOption?
                if (wordCloudDataSetOption != null) {
                    fontFamilyList.add(wordCloudDataSetOption.fontFamily)
                } else {
                    // fontFamilyList keeps one slot per data set, so its indices line up with
                    // count.
                    fontFamilyList.add(null)
                }
                val valueList: MutableList<Any> = mutableListOf()
                val metaInfo = zChart.chartConfig.metaInfo
                val xFormatter =
                    metaInfo.columns[metaInfo.xColumnIndex].currentFormatter
                it.values.forEach { entry ->
                    val x = zChart.dataInfo.getX(entry) as? String ?: return@forEach
                    val y = zChart.dataInfo.getY(entry).getAsDoubleOrNan()
                    if (!entry.isVisible || y.isNaN()) return@forEach

                    // Each row is [formatted text, y, data set index, enabled entry index];
                    // parseData uses the last two to find the entry again.
                    val internalList: MutableList<Any> = mutableListOf()
                    internalList.add(
                        xFormatter.formatValue(entry, x, ValueFormat.DATA_TYPE, ZDataType.ORDINAL)
                    )
                    internalList.add(y)
                    internalList.add(count)
                    internalList.add(it.getEnabledEntryIndex(entry))
                    valueList.add(internalList)
                }
                dataSetJsonData.add(valueList)
            } else {
                fontFamilyList.add(null)
            }
        }
        map["data"] = dataSetJsonData

        /** Adding Config */
        map["config"] = hashMapOf<String, Any>().also { config ->
            // Adding dataMin, dataMax, minSize, maxSize
            config["dataMin"] = 0.0
            // With dataMin fixed at 0, sizes scale from zero up to the largest y in the chart.
            config["dataMax"] = zChart.dataInfo.getYMax()
            config["minSize"] = polarOption.minSizePercentage
            config["maxSize"] = polarOption.maxSizePercentage
            config["interPadding"] = polarOption.interPaddingInDp
            config["outerPadding"] = polarOption.outerPaddingInDp
            config["rotation"] = polarOption.rotation
            config["fontFamily"] = fontFamilyList
            // Adding Frame
            config["frame"] = hashMapOf<String, Number>().also { frame ->
                val width = zChart.viewPortHandler.contentWidth() / 1.0.px
                val height = zChart.viewPortHandler.contentHeight() / 1.0.px
                frame["x"] = 0.0
                frame["y"] = 0.0
                frame["width"] = width.toDouble()
                frame["height"] = height.toDouble()
            }
        }
        // The result is JavaScript source text that produces the JSON string, not JSON itself.
        return "JSON.stringify(${map.toJsonElement()})"
    }

    override fun getJsFilesToBeLoaded(): ArrayList<String> {
        if (urlParameter == null) {
            loadURLParameter()
        }

        // urlParameter is appended as-is; with no font families the URL ends in "?".
        return arrayListOf("file:///android_asset/ZC-WordCloudLayout.html?$urlParameter")
    }

    /**
     * Its context is used to load typefaces in parseData; it must be non-null whenever a returned
     * word names a font family.
     */
    var viewGroup: ViewGroup? = null

    /**
     * Before anything else, replaces the series with an empty PlotSeries, so a null json or any
     * failure leaves the chart with no words rather than stale ones.
     */
    fun parseData(json: String?) {
        val wordCloudPlotObject =
            zChart.plotObjects[ChartType.WORD_CLOUD] as WordCloudPlotObject
        try {
            val plotSeries = PlotSeries()
            wordCloudPlotObject.wordCloudSeries = plotSeries
            json ?: return
            val shapeList: ArrayList<IShape> = ArrayList()
            val chartData = zChart.data!!
            val scaleX = zChart.viewPortHandler.scaleX
            val scaleXAxis = zChart.plotScaleX!!
            val scaleYAxis = zChart.plotScaleY!!
            val wordCloudPlotOption =
                zChart.plotConfig.plotOptions[ChartType.WORD_CLOUD] as WordCloudPlotOption
            val jsonData: JsonArray =
                Json.parseToJsonElement(json).jsonArray
            (jsonData.indices).forEach {
                val jsonObject = jsonData[it] as JsonObject
                val datasetInt =
                    jsonObject["setIndex"]!!.jsonPrimitive.int
                val dataSet = chartData.getDataSetByIndex(datasetInt)!!
                val wordCloudDatasetOption =
                    dataSet.dataSetOption as WordCloudDatasetOption?

                val shapeRenderer = wordCloudDatasetOption?.shapeRenderer
                val entryIndex =
                    jsonObject["entryIndex"]!!.jsonPrimitive.int
                // Words whose entry is no longer enabled are dropped.
                val entry = dataSet.getEnabledEntryForIndex(entryIndex) ?: return@forEach
                val shapeObject = TextShape()
                val xPosition =
                    jsonObject["x"]!!.jsonPrimitive.double
                val yPosition =
                    jsonObject["y"]!!.jsonPrimitive.double
                val fontSize =
                    jsonObject["fontSize"]!!.jsonPrimitive.double.toFloat()
                // Skip words that came back without position and size
                if (xPosition == 0.0 && yPosition == 0.0 && fontSize == 0f) return@forEach

                // The page sizes text in dp; scaling by the viewport's horizontal zoom makes text
                // grow with zoom, for example 12 at scaleX 2 gives 24.
                shapeObject.fontSizeInDp = (fontSize * scaleX.toDouble()).toFloat()
                shapeObject.font = dataSet.valueFont

                val fontFamily =
                    jsonObject["fontFamily"]!!.jsonPrimitive.content
                // A null family in the request comes back as JSON null, whose content is the text
                // "null".
                if (fontFamily != "null") {
                    shapeObject.fontFamily = fontFamily
                    // Asset fonts are loaded as "<family>.ttf"; otherwise the data set's
                    // resourceId is used, ignoring the family name.
                    if (wordCloudDatasetOption!!.isFontFamilyFromAsset) {
                        shapeObject.font =
                            Typeface.createFromAsset(
                                viewGroup!!.context.assets,
                                "$fontFamily.ttf"
                            )
                    } else {
                        shapeObject.font =
                            ResourcesCompat.getFont(viewGroup!!.context, wordCloudDatasetOption.resourceId)!! as Any
                    }
                }
                val text = jsonObject["text"]!!.jsonPrimitive.content
                shapeObject.text = text
                val rotation = jsonObject["rotation"]!!.jsonPrimitive.double.toFloat()
                // The page reports rotation in radians.
                shapeObject.rotationAngle = CommonUtils.radToDegrees(rotation)
                /** X Position **/
                val originalXPosition =
                    xPosition.px
                // The dp coordinate is converted to px, then mapped through the plot scale to the
                // drawing position.
                shapeObject.x = scaleXAxis.getRange(originalXPosition).toFloat()
                /** Y Position **/
                val fontMetrics = getTextHeight(shapeObject)
                // Half the text height minus the descent gives the offset from the baseline to the
                // visual centre, for example ascent -30 and descent 8 give 38/2 - 8 = 11.
                val dy = (abs(fontMetrics.descent - fontMetrics.ascent) / 2.0f) - fontMetrics.descent
                val originalYPosition = yPosition.px
                shapeObject.y = scaleYAxis.getRange(originalYPosition).toFloat()
                shapeObject.dy = dy
                shapeObject.data = entry
                shapeObject.color = zChart.getColor(dataSet, entry) as RgbColor
                shapeObject.gradient = wordCloudPlotOption.gradient
                shapeObject.anchorPoint = AnchorPoint(0.5, 0.0)
                shapeObject.shapeRenderer = ShapeRenderer.currentWordCloudTextRendererAndroid
                // A renderer set on the data set overrides the default word-cloud renderer.
                if (shapeRenderer != null) {
                    shapeObject.shapeRenderer = shapeRenderer
                }
                shapeList.add(shapeObject)
            }
            /** update the shape series into the word cloud object*/
            plotSeries.shapeList = shapeList
        } catch (e: Exception) {
            // A missing key, failed cast or font load lands here; shapes parsed so far are
            // discarded, because shapeList is only assigned after the loop.
            wordCloudPlotObject.wordCloudSeries = PlotSeries()
            Logger.error("WORDCLOUDERROR", " ON PARSING WORD CLOUD DATA" + e)
        }
    }

}
