/*
 * Zooms the chart onto a tapped packed-bubble marker. execute stores the chart's packed-bubble
 * plot object and the tapped marker's Entry, then calls animateZoomTo. After the zoom is set,
 * animateZoomTo calls back into getSelectedShapeFromCurrentPlotSeries, which finds the marker in
 * the series' shape list by that stored Entry. Both fields must therefore be set before the
 * animation starts.
 */
package com.drararex.core.handler.PackedBubble

import com.drararex.core.data.Entry
import com.drararex.core.handler.ChartEventHandler
import com.drararex.core.handler.ZoomTapHandler
import com.drararex.core.recognizer.EventRecognizer
import com.drararex.core.shape.AbstractShape
import com.drararex.core.shape.IShape
import com.drararex.core.shape.MarkerShape
import com.drararex.core.shape.PackedBubblePlotObject
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart

class PackedBubbleZoomTapHandler:ZoomTapHandler(),ChartEventHandler {
    private var packedBubblePlotObject:PackedBubblePlotObject? = null

    private var selectedEntry : Entry? = null
    override fun execute(shape: IShape?, chart: ZChart, recognizer: EventRecognizer?) {
        if(shape != null)
        {
            packedBubblePlotObject = chart.plotObjects.get(ChartType.PACKED_BUBBLE) as PackedBubblePlotObject
            // Without a series there is nothing to look up, so the tap is ignored.
            if(packedBubblePlotObject!!.packedBubbleSeries == null)
                return
            selectedEntry = (shape as MarkerShape).data!! as Entry
            animateZoomTo(chart,shape,null)
        }
    }

    override fun getSelectedShapeFromCurrentPlotSeries(): AbstractShape? {
        if(packedBubblePlotObject!!.packedBubbleSeries == null)
            return null

        for (shape:IShape in packedBubblePlotObject!!.packedBubbleSeries!!.shapeList)
        {
            if ((shape as MarkerShape).data != null)
            {
                // The match uses Entry equality. If nothing matches, the method returns null and
                // animateZoomTo stops without animating.
                if(shape.data!! == selectedEntry)
                    return shape
            }
        }
        return null
    }

}
