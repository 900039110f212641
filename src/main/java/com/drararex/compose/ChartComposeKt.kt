/*
 * Hosts a ZChart in Jetpack Compose and draws it on a Canvas. Both Chart overloads keep one chart
 * instance across recompositions, add gestures, size reporting and the attach callback, then pass
 * the chart to PlotChart. PlotChart connects the chart to the composition: the renderer's render
 * callback flips a boolean state that the draw block reads, so each render request redraws the
 * Canvas. Drawing shows either centred no-data text or the plot layers, followed by the axis and
 * the post-draw callback. Density, the text measurer, the draw scope, the native canvas and the
 * shape renderers are kept in shared static holders for the core renderers to read.
 */
package com.drararex.compose

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import com.drararex.core.configs.RenderConfig
import com.drararex.core.configs.ZChartConfig
import com.drararex.core.js.WebViewJSLoader
import com.drararex.core.js.plot.geo.GeoMapWebDataManager
import com.drararex.core.js.plot.packedbubble.PackedBubbleWebDataManager
import com.drararex.core.js.plot.sankey.SankeyWebDataManager
import com.drararex.core.js.plot.sunburst.SunBurstWebDataManager
import com.drararex.core.js.plot.wordcloud.WordCloudWebDataManager
import com.drararex.core.presenter.CanvasPresenter
import com.drararex.core.shape.ShapeRenderer
import com.drararex.core.shape.wordCloudTextShapeRenderer
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart
import com.drararex.core.viz.density
import com.drararex.view.handler.ScrollPlot

@Composable
fun Chart(
    chartConfig: ZChartConfig,
    modifier: Modifier,
    callback: ((ZChart) -> Unit)? = null
): ZChart {
    // Keyed on chartConfig, so a new ZChart is built only when a different config instance is
    // passed. Otherwise the same chart survives recomposition.
    val chart = remember(chartConfig) { mutableStateOf(ZChart(chartConfig)) }
    val zChartModifier = modifier.addZChartGestures(chart.value)
    val plotModifier = zChartModifier
        .onSizeChanged { chart.value.sizeChanged(it.width.toFloat(), it.height.toFloat()) }
    PlotChart(chart.value, plotModifier.onChartAttached(chart.value, callback))
    return chart.value
}

@Composable
fun Chart(
    chart: ZChart,
    modifier: Modifier,
    callback: ((ZChart) -> Unit)? = null
): ZChart {
    // Keyed on the passed chart, so the state is rebuilt only when a different chart instance
    // arrives.
    val chartState = remember(chart) { mutableStateOf(chart) }
    val zChartModifier = modifier.addZChartGestures(chartState.value)
    val plotModifier = zChartModifier
        .onSizeChanged { chartState.value.sizeChanged(it.width.toFloat(), it.height.toFloat()) }
    PlotChart(chartState.value, plotModifier.onChartAttached(chartState.value, callback))
    return chart
}

@Composable
private fun PlotChart(chart: ZChart, modifier: Modifier) {
    // The Boolean value has no meaning of its own. Only its changes matter, because each change
    // invalidates the Canvas draw block that reads it.
    val repaintState = remember { mutableStateOf(true) }

    // The callback is reassigned on every composition, so it always flips the state remembered by
    // the current composition.
    chart.vizRenderer.renderCallback = {
        repaintState.value = !repaintState.value
    }

    chart.plotScroll = ScrollPlot(chart)
    val contentScope = LocalDensity.current
    // Copies the composition's density into a shared top-level value that the chart code reads
    // outside Compose.
    density = contentScope.density

    val context = LocalContext.current
    // Stores a factory rather than a loader, so a WebViewJSLoader is created only when the chart
    // asks for one, using the captured context.
    chart.jsLoaderUnit = {
        WebViewJSLoader(context)
    }
    chart.appContext = { context }
    updateWebChartDataManager(chart)

    // Kept in a shared holder because drawPlotCanvas runs in a DrawScope, where
    // rememberTextMeasurer cannot be called. The no-data branch dereferences it with !!.
    ComposeUtils.textMeasurer = rememberTextMeasurer()

    Canvas(modifier) {
        drawPlotCanvas(chart, repaintState)
    }

}

private fun DrawScope.drawPlotCanvas(
    chart: ZChart,
    repaintState: MutableState<Boolean>
) {
    // Reading the state makes this draw block run again on each repaint request.
    val value = repaintState.value
    // Chooses the shape renderers at the start of every frame, before any shape is drawn.
    setShapeRenderers(chart.chartConfig.renderConfig)
    // Shows the no-data text if the data is null, the custom data is empty, or the data list is
    // empty. If noDataText is empty, the frame is left blank.
    if (chart.data == null || chart.isCustomDataEmpty || chart.data!!.isEmpty()) {
        if (chart.plotConfig.noDataText.isNotEmpty()) {
            val textStyle = TextStyle(
                chart.plotConfig.noDataTextColor.getComposeColor(),
                TextUnit(chart.plotConfig.noDataTextSizeInDp, TextUnitType.Sp)
            )
            val layoutResult: TextLayoutResult = ComposeUtils.textMeasurer!!.measure(
                text = chart.plotConfig.noDataText,
                style = textStyle
            )
            // Centres the text on the chart centre. For example, with the centre at (200, 100) and
            // an 80×20 layout, topLeft is (160, 90).
            drawText(
                layoutResult,
                topLeft = Offset(
                    (chart.center.x - (layoutResult.size.width / 2)).toFloat(),
                    (chart.center.y - (layoutResult.size.height / 2)).toFloat()
                )
            )
        }
    } else {
        // Publishes this frame's scope and native canvas so the renderers draw into the current
        // Canvas.
        ComposeUtils.drawScope = this
        CanvasPresenter.plotCanvas = this.drawContext.canvas.nativeCanvas

        val rect = chart.viewPortHandler.getContentRect()
        if (chart.isXYChart()) {
            val x1 = rect.left.toFloat()
            val y1 = rect.top.toFloat()
            val x2 = rect.right.toFloat()
            val y2 = rect.bottom.toFloat()
            // For XY charts, grid lines, series and notes are clipped to the content rect so they
            // cannot spill into the axis margins.
            clipRect(x1, y1, x2, y2) {
                drawPlotLayers(chart, this)
            }
        } else {
            drawPlotLayers(chart, this)
        }
        // Called after the clip block, so axis lines and labels outside the content rect stay
        // visible.
        chart.vizRenderer.drawAxis()

        val preRenderCallBack = chart.plotConfig.preRenderCallBack
        // Runs after all plot and axis drawing for this frame.
        preRenderCallBack?.onPostDraw(chart)
    }

}

private fun drawPlotLayers(
    chart: ZChart,
    drawScope: DrawScope
) {
    val preRenderCallBack = chart.plotConfig.preRenderCallBack
    // onPreDraw runs inside the clip for XY charts, before the grid, the series and the notes.
    // They are drawn in that order, so notes end up on top of the plot.
    preRenderCallBack?.onPreDraw(chart)
    chart.vizRenderer.drawAxisGridLines()
    chart.vizRenderer.drawPlot()
    chart.vizRenderer.drawNotes()
}

private fun updateWebChartDataManager(chart: ZChart) {
    // Each chart type present as a key in plotOptions gets its web data manager. Types without a
    // web manager are ignored.
    chart.plotConfig.plotOptions.keys.forEach {
        when (it) {
            ChartType.PACKED_BUBBLE -> chart.packedBubbleDataManager = PackedBubbleWebDataManager(chart)
            ChartType.WORD_CLOUD ->chart.wordCloudDataManager = WordCloudWebDataManager(chart)
            ChartType.SANKEY ->chart.sankeyDataManager = SankeyWebDataManager(chart)
            ChartType.GEO_HEATMAP ->chart.geoMapDataManager = GeoMapWebDataManager(chart)
            ChartType.SUNBURST ->chart.sunBurstDataManager = SunBurstWebDataManager(chart)
            else -> {}
        }
    }
    // Runs after the managers are assigned so that the wrappers can use them.
    chart.initWebChartWrappers()
}

private fun setShapeRenderers(renderConfig: RenderConfig) {
    // A renderer set in RenderConfig wins, and the default view renderer is used otherwise. The
    // word-cloud renderer below is always the fixed one.
    ShapeRenderer.currentBarShapeRenderer = renderConfig.barShapeRenderer ?: ShapeRenderer.barShapeViewRenderer
    ShapeRenderer.currentTextShapeRenderer = renderConfig.textShapeRenderer ?: ShapeRenderer.textShapeViewRenderer
    ShapeRenderer.currentArcShapeRenderer = renderConfig.arcShapeRenderer ?: ShapeRenderer.arcShapeViewRenderer
    ShapeRenderer.currentDataPathShapeRenderer = renderConfig.dataPathShapeRenderer ?: ShapeRenderer.dataPathShapeViewRenderer
    ShapeRenderer.currentLineShapeRenderer = renderConfig.lineShapeRenderer ?: ShapeRenderer.lineShapeViewRenderer
    ShapeRenderer.currentWhiskerShapeRenderer = renderConfig.whiskerShapeRenderer ?: ShapeRenderer.whiskerShapeViewRenderer
    ShapeRenderer.currentMarkerShapeRenderer = renderConfig.markerShapeRenderer ?: ShapeRenderer.markerShapeViewRenderer
    ShapeRenderer.currentNeedleShapeRenderer = renderConfig.needleShapeRenderer ?: ShapeRenderer.needleShapeViewRenderer
    ShapeRenderer.currentWordCloudTextRendererAndroid = wordCloudTextShapeRenderer
}
