/*
 * Renders a chart legend in Jetpack Compose. It draws a horizontal row, a vertical column or a
 * wrapping grid, chosen from the legend's orientation, or a range slider when the legend type is
 * not DISCRETE. LegendBox and each layout keep a toggle state and install a lambda on the
 * ComposeLegend (updateLegendLayout or updateLegendCell) that flips it. The content reads that
 * toggle, so invoking the lambda from outside Compose forces a rebuild. Each cell paints its
 * marker through the shared CanvasPresenter and ComposeUtils draw targets, then its label.
 * defaultListener keeps entry availability and the entry list in step with chart changes, and
 * defaultLegendClick toggles a series on click.
 */
package com.drararex.compose

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.drararex.core.color.Color
import com.drararex.core.components.LegendEntry
import com.drararex.core.configs.LegendConfig
import com.drararex.core.data.DataSet
import com.drararex.core.data.Entry
import com.drararex.core.listener.ChartActionListener
import com.drararex.core.presenter.CanvasPresenter
import com.drararex.core.shapeGenerator.MarkerShapeCreator
import com.drararex.core.utils.PlatformUtils
import com.drararex.core.utils.helpers.LegendHelper
import com.drararex.core.viz.ZChart
import com.drararex.core.viz.getDP
import com.drararex.core.viz.getPx
import com.drararex.core.utils.Size

/**
 * Wrapping grid where each cell's span equals its measured width in px: label text width plus 20,
 * plus marker width and label margin. For example, a 60 px label with a 12 px marker and a 4 px
 * margin spans 96. Labels must be non-null here, because `!!` throws otherwise.
 */
@Composable
private fun HZigZag(
    modifier: Modifier,
    legend: ComposeLegend
) {
    var toggle by remember { mutableStateOf(true) }
    // The lambda is reassigned on every recomposition. Because HorizontalLegend and VerticaLegend
    // also write updateLegendCell, the legend holds whichever layout composed last.
    legend.updateLegendCell = { toggle = !toggle }
    LazyVerticalGrid(
        columns = VariableGridCell(),
        modifier = modifier,
        verticalArrangement = Arrangement.Center
    ) {
        // reading the state makes the grid rebuild when the legend cells are updated
        toggle
        val legendEntry = legend.entries
        items(
            count = legendEntry.size,
            span = {
                val textWidth = PlatformUtils.getTextWidth(
                    legendEntry[it].label!!, getPx(legend.config.labelProp.textSize),
                    legend.config.labelProp.fontFamily, null
                ) +
                        20 +
                        (legend.config.formProperties.size.width + legend.config.formLabelMarginInPx)
                GridItemSpan(textWidth.toInt())
            }
        ) {
            // Unavailable entries are drawn at half opacity, but they stay clickable.
            LegendCell(
                legendEntry[it], legend,
                modifier = emptyModifier,
                alpha = if (legendEntry[it].isAvailable) 1f else 0.5f
            )
        }
    }
}

@Composable
private fun HorizontalLegend(
    modifier: Modifier,
    legend: ComposeLegend,
) {
    var toggle by remember { mutableStateOf(true) }
    legend.updateLegendCell = { toggle = !toggle }
    // slider
    if (legend.config.legendType == LegendConfig.Type.DISCRETE) {
        // Discrete entries are laid out in one lazy row. Every cell after the first gets hPadding,
        // which gives a 10 dp gap between cells and none before the first.
        LazyRow(
            modifier = modifier,
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // reading the state makes the list rebuild when the legend cells are updated
            toggle
            val legendEntry = legend.entries
            items(legendEntry.size) { index ->
                LegendCell(
                    legendEntry[index], legend,
                    modifier = if (index != 0) hPadding else emptyModifier,
                    alpha = if (legendEntry[index].isAvailable) 1f else 0.5f
                )
            }
        }
    } else
        Box {
            // The toggle is read here too, so updateLegendCell also recomposes the slider.
            toggle
            RangeSlider(modifier, legend, false)
        }
}

/**
 * Renders a ComposeLegend that the caller has already configured, and returns that same instance.
 */
@Composable
fun Legend(legend: ComposeLegend, modifier: Modifier): ComposeLegend {
    LegendBox(legend, modifier)
    return legend
}

@Composable
private fun LegendBox(legend: ComposeLegend, modifier: Modifier) {
    var toggle by remember { mutableStateOf(true) }
    // Lets the legend force a full relayout, for example after its orientation changes. This is
    // distinct from updateLegendCell, which only rebuilds the cells.
    legend.updateLegendLayout = { toggle = !toggle }
    Box(modifier = modifier) {
        // reading the state makes the layout recompose when the legend layout is updated
        toggle
        when (legend.config.orientation) {
            LegendConfig.Orientation.HORIZONTAL -> HorizontalLegend(
                modifier = modifier.fillMaxWidth(),
                legend
            )
            LegendConfig.Orientation.VERTICAL -> VerticaLegend(
                modifier = modifier.fillMaxWidth(),
                legend
            )
            LegendConfig.Orientation.HORIZONTAL_ZIGZAG -> HZigZag(
                modifier = modifier.fillMaxWidth(),
                legend
            )
        }
    }
}

/**
 * Draws one legend entry as a marker canvas followed by a single-line label.
 */
@Composable
internal fun LegendCell(
    legendEntry: LegendEntry,
    legend: ComposeLegend,
    modifier: Modifier = emptyModifier,
    alpha: Float
) {
    val legendListener = legend.listener
    // The click modifier is added only when a listener exists, so legends without one get no click
    // handling.
    val modifierTemp = if (legendListener != null)
        modifier.clickable {
            // The listener is read again at click time, so a listener replaced after composition
            // is still the one called. Its Boolean result is ignored.
            legend.listener?.invoke(legend, legendEntry)
        } else
        modifier
    // The marker is built at the origin because it draws into the canvas's own local coordinates.
    val legendShape = MarkerShapeCreator.createMarker(legend.config.formProperties, 0f, 0f, 0f)
    legendShape.data = legendEntry.data
    legendShape.label = legendEntry.label ?: ""
    // Requires at least one color, and the first one must be a Color; otherwise indexing or the
    // cast throws.
    legendShape.color = (legendEntry.colors[0] as Color).toRgb()
    Row(
        modifier = modifierTemp.alpha(alpha),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Canvas(
            modifier = Modifier
                .size(
                    getDP(legend.config.formProperties.size.width).dp,
                    getDP(legend.config.formProperties.size.height).dp
                )
        ) {
            // These global draw targets must be set before legendShape.draw() so that the marker
            // paints onto this canvas rather than onto one left over from an earlier draw.
            ComposeUtils.drawScope = this
            CanvasPresenter.plotCanvas = drawContext.canvas.nativeCanvas
            legendShape.draw()
        }
        // The label is ellipsized to one line. Its font size uses textSize as sp, while width
        // measurements elsewhere convert textSize with getPx.
        Text(
            text = legendShape.label,
            modifier = Modifier.padding(start = getDP(legend.config.formLabelMarginInPx.toFloat()).dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle(
                color = legend.config.labelProp.color.toRgb().getComposeColor(),
                fontSize = legend.config.labelProp.textSize.sp
            )
        )
    }
}

@Composable
private fun VerticaLegend(
    modifier: Modifier,
    legend: ComposeLegend,
) {
    var toggle by remember { mutableStateOf(true) }
    legend.updateLegendCell = { toggle = !toggle }
    // slider
    if (legend.config.legendType == LegendConfig.Type.DISCRETE) {
        LazyColumn(
            modifier = modifier,
            verticalArrangement = Arrangement.Center
        ) {
            // reading the state makes the list rebuild when the legend cells are updated
            toggle
            val legendEntries = legend.entries
            // Horizontally centers the column of cells. When the widest cell is narrower than the
            // legend, every cell gets a start padding of half the difference, rounded. For
            // example, a width of 300 px and a widest cell of 120 px give rint(150 − 60) = 90 px,
            // converted to dp.
            val longestCellWidth =
                getLongestCellWidth(legend.entries, legend.config)
            var padding = 0.0.dp
            if (longestCellWidth < legend.size.width) {
                padding =
                    getDP(Math.rint(legend.size.width / 2.0 - longestCellWidth / 2.0)).dp
            }
            items(legendEntries.size) { index ->
                LegendCell(
                    legendEntries[index], legend,
                    modifier = if (index != 0) vPadding.padding(start = padding)
                    else emptyModifier.padding(start = padding),
                    alpha = if (legendEntries[index].isAvailable) 1f else 0.5f
                )
            }
        }
    } else
        Box {
            toggle
            RangeSlider(modifier, legend, true)
        }
}

/**
 * Returns the widest cell width in px: marker width plus widest label plus label margin. Each
 * label is cut to maxLength characters before it is measured, and each width is truncated to an
 * Int. An empty list yields only the marker width plus the margin.
 */
private fun getLongestCellWidth(
    list: List<LegendEntry>,
    config: LegendConfig
): Double {
    var maxWidth = 0
    for (legend in list) {
        val label = legend.label ?: ""
        val temp1 = if (label.length > config.labelProp.maxLength) {
            label.substring(0, config.labelProp.maxLength.toInt())
        } else {
            label
        }
        val temp = PlatformUtils.getTextWidth(
            temp1,
            getPx(config.labelProp.textSize),
            config.labelProp.fontFamily,
            null
        ).toInt()
        if (temp > maxWidth) {
            maxWidth = temp
        }
    }
    return (config.formProperties.size.width + maxWidth + config.formLabelMarginInPx).toDouble()
}

/**
 * The returned handler disables an available entry and re-enables an unavailable one through
 * LegendHelper. It always reports the click as handled.
 */
fun defaultLegendClick(chart: ZChart): (ComposeLegend, LegendEntry) -> Boolean {
    return { _, entry ->
        if (entry.isAvailable) {
            LegendHelper.onLegendDisabled(chart, entry)
        } else {
            LegendHelper.onLegendEnabled(chart, entry)
        }
        true
    }
}

/**
 * Builds a chart listener that mirrors data changes into this legend and then refreshes it.
 */
fun defaultListener(legend: ComposeLegend): ChartActionListener {
    return object :
        ChartActionListener {
        override fun checkEmptyData(chart: ZChart): Boolean {
            // Reports the data as never empty.
            return false
        }

        override fun onEntryAdded(
            chart: ZChart,
            addedEntries: List<Entry>?,
            affectedDataSets: List<DataSet>?,
            isInit: Boolean
        ) {
            // affectedDataSets must be non-null. Each data set is matched to a cell by its label,
            // and labels without a cell are skipped.
            affectedDataSets!!.forEach { dataSet ->
                legend.getLegendCellForLabel(dataSet.label)?.isAvailable = true
            }
            legend.updateLegendContent()
        }

        override fun onEntryDeleted(
            chart: ZChart,
            deletedEntries: List<Entry>?,
            affectedDataSets: List<DataSet>?,
            isInit: Boolean
        ) {
            affectedDataSets!!.forEach { dataSet ->
                legend.getLegendCellForLabel(dataSet.label)?.isAvailable = false
            }
            legend.updateLegendContent()
        }

        override fun onLegendDataChange(chart: ZChart, entry: List<LegendEntry>) {
            // Replaces the entries with a mutable copy of the new list before refreshing.
            legend.entries = entry.toMutableList()
            legend.updateLegendContent()
        }

        override fun onScrollEnd(chart: ZChart) {}
        override fun onValueSelected(chart: ZChart, entries: List<Entry>?) {}

    }
}
@Composable
fun Legend(config: LegendConfig,
           legendEntries: List<LegendEntry>,
           modifier: Modifier,
           listener: ((ComposeLegend, LegendEntry) -> Boolean)?): ComposeLegend {
    // The ComposeLegend survives recomposition and is recreated only when config changes by
    // equality. Config, entries and listener are rewritten on every recomposition.
    val legend by remember(config) { mutableStateOf(ComposeLegend()) }
    val initializedLegend = legend.apply {
        this.config = config
        this.entries = legendEntries
        this.listener = listener
    }
    LegendBox(initializedLegend, modifier = modifier.onSizeChanged {
        // Stores the measured pixel size, which VerticaLegend uses for centering.
        legend.size = Size(it.width, it.height)
    })
    return legend
}
/**
 * Shared modifiers: the empty base and the 10 dp start and top gaps placed between cells.
 */
val emptyModifier = Modifier
val hPadding = Modifier.padding(start = 10.dp)
val vPadding = Modifier.padding(top = 10.dp)
