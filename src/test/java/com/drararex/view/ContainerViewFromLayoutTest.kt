/*
 * Builds a ContainerView through each of its three constructors: the plain one and the two that
 * take an attribute set, as an XML inflater uses. For each one, it checks that the container's
 * chart wraps the same ZChart the container exposes. It then measures and lays the container out
 * at 600 by 400, runs pre-draw and draw, and checks the children it ends up with.
 */
package com.drararex.view

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ContainerViewFromLayoutTest {

    @Test
    fun aContainerMadeFromALayoutOrAContextHoldsItsChartAndLegend() {
        val context = RuntimeEnvironment.getApplication()
        // The constructors a layout inflater and plain code call.
        val containers = listOf(
            ContainerView(context),
            ContainerView(context, Robolectric.buildAttributeSet().build()),
            ContainerView(context, Robolectric.buildAttributeSet().build(), 0)
        )
        for (container in containers) {
            val chart = container.zChart
            assertNotNull(chart)
            // assertSame checks identity, not equality, so the chart view must hold that very
            // ZChart instance.
            assertSame(chart, container.chart!!.getzChart())
            container.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
            container.layout(0, 0, 600, 400)
            // Pre-draw listeners run here, as the framework runs them just before drawing. The
            // children are checked only after this and the draw.
            container.viewTreeObserver.dispatchOnPreDraw()
            container.draw(Canvas(Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888)))
            // Laid out, it shows its legend and chart.
            assertEquals(listOf(container.legend, container.chart), (0 until container.childCount).map { container.getChildAt(it) })
        }
    }
}
