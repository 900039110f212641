/*
 * A Robolectric test that lays out a pie chart for two sets of counts and then checks how each of
 * its arc shapes is drawn on its own. The shapes are read after a full 600 by 600 measure, layout
 * and draw. Each slice is then drawn alone by the Compose arc renderer, once with its inner arc
 * and once without. Nine points across the slice must be painted, and with the inner arc the
 * centre must stay empty. Faults are collected rather than asserted one by one, so a single run
 * reports every bad slice.
 */
package com.drararex.compose

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import com.drararex.core.shape.ArcShape
import com.drararex.core.shape.PiePlotObject
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart
import com.drararex.view.ChartView
import com.zoho.ma.component.chart.CentrePieChartCardView
import com.zoho.ma.util.KMPChartHelper
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import kotlin.math.cos
import kotlin.math.sin

/**
 * Native graphics mode makes canvas drawing write real pixels, which the pixel checks below depend
 * on.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DonutSliceFillsItsRingTest {

    @Test
    fun eachFilledSliceCoversItsRingPartAroundAnEmptyHoleAndAWedgeWithoutTheRing() {
        // The dashboard's bounce-and-spam donut, laid out as the card draws it: three counts, and
        // one count alone, whose slice is the full ring.
        val context = RuntimeEnvironment.getApplication()
        val slices = listOf(listOf(6.0, 3.0, 1.0), listOf(6.0)).flatMap { counts ->
            val chart = ZChart(KMPChartHelper.getPieChartConfig(context, counts, CentrePieChartCardView.getColors()))
            val view = ChartView(context, chart)
            view.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
            view.layout(0, 0, 600, 600)
            // The shapes are only read after the view has been measured, laid out and drawn, as
            // the card would show it.
            view.draw(Canvas(Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888)))
            (chart.plotObjects[ChartType.PIE] as PiePlotObject).pieSeries.shapeList.map { it as ArcShape }
        }

        val faults = mutableListOf<String>()
        for (slice in slices) {
            for (ring in listOf(true, false)) {
                // The same shape is reused for both passes, so this flag is the only thing that
                // differs between them.
                slice.isInnerArcEnabled = ring
                // Each slice alone, drawn by the Compose arc renderer.
                val bitmap = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888)
                CanvasDrawScope().draw(Density(1f), LayoutDirection.Ltr, androidx.compose.ui.graphics.Canvas(bitmap.asImageBitmap()), Size(600f, 600f)) {
                    // The renderer draws through this shared scope, so it must point at the
                    // current bitmap's scope before drawShape runs.
                    ComposeUtils.drawScope = this
                    ArcComposeRendererActual().drawShape(slice)
                }
                // Cleared after each draw so no later drawing reaches a scope whose bitmap is
                // finished.
                ComposeUtils.drawScope = null
                // Points across the slice (away from its gaps): at mid ring, and near the centre
                // for a slice without its inner arc, which then reaches the centre.
                val from = slice.startAngle + slice.absoluteAngle - slice.sliceAngle
                // For example, an inner radius of 100 and an outer radius of 200 give 150 at mid
                // ring, and without the ring the point lies at 50.
                val radius = if (ring) (slice.innerArcRadius + slice.radius) / 2 else slice.radius * 0.25f
                // The tenths 1 to 9 of the slice skip both edges: with from 0 and a 36 degree
                // slice, the angles are 3.6, 7.2, up to 32.4.
                val unpainted = (1..9).map { from + slice.sliceAngle * it / 10f }.filter { angle ->
                    val a = Math.toRadians(angle.toDouble())
                    // A new ARGB_8888 bitmap is all zero, so 0 means nothing was drawn at that
                    // point.
                    bitmap.getPixel((slice.centerX + radius * cos(a)).toInt(), (slice.centerY + radius * sin(a)).toInt()) == 0
                }
                if (unpainted.isNotEmpty()) faults.add("slice $from+${slice.sliceAngle}, ring $ring: unpainted at $unpainted")
                // The ring's hole stays empty.
                if (ring && bitmap.getPixel(slice.centerX.toInt(), slice.centerY.toInt()) != 0) faults.add("slice $from+${slice.sliceAngle}: hole painted")
            }
        }
        assertTrue(faults.joinToString("\n"), faults.isEmpty())
    }
}
