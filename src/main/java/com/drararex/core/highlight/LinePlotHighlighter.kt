/*
 * Highlights line and area series for one pass, run as atStart, then the per-shape calls, then
 * atEnd. atStart removes the shapes the previous pass added to zChart.highlightShapes.
 * highlightEntry adds an enlarged copy of each marker and records its position along the category
 * axis in xPx. The dataset calls recolour the series path and its "fill" sub-shape. atEnd
 * publishes the copies and, where a position was recorded, a dashed guide line through it.
 */
package com.drararex.core.highlight

import com.drararex.core.color.Colors
import com.drararex.core.color.RgbColor
import com.drararex.core.data.DataSet
import com.drararex.core.data.datasetoption.AreaRadarDataSetOption
import com.drararex.core.shape.AbstractShape
import com.drararex.core.shape.DataAbstractShape
import com.drararex.core.shape.DataPathShape
import com.drararex.core.shape.IShape
import com.drararex.core.shape.LineShape
import com.drararex.core.shape.MarkerShape
import com.drararex.core.utils.DashEffectValues
import com.drararex.core.viz.ZChart
import com.drararex.core.viz.getPx

class LinePlotHighlighter(var zChart: ZChart) : IShapeHighlighter() {
    /**
     * Added to both the width and the height of each marker copy.
     */
    var highlightSizePlus = getPx(4f)
    /**
     * Holds only the copies made in the current pass, so atStart can remove exactly those shapes.
     */
    val highlightShapeList = ArrayList<IShape>()
    var deHighlightColor: RgbColor = Colors.grey
    /**
     * A single line reused across passes. It is removed in atStart and added again only by atEnd.
     */
    val highlightPathShape = LineShape()
    /**
     * When false, atEnd adds the marker copies without the guide line.
     */
    var needVerticalLine = true
    override fun atStart() {
        zChart.highlightShapes.removeAll(highlightShapeList)
        zChart.highlightShapes.remove(highlightPathShape)
        highlightShapeList.clear()
    }

    /**
     * Centre of the last highlighted marker along the category axis. A value of -1 means no guide
     * line is drawn.
     */
    private var xPx: Float = 0f

    override fun atEnd() {
        // Even on this early exit the marker copies are still added.
        if (highlightShapeList.isEmpty() || xPx == -1f || !needVerticalLine) {
            zChart.highlightShapes.addAll(highlightShapeList)
            return
        }

        // On rotated charts the category axis is vertical, so the line runs horizontally across
        // the content at y = xPx.
        if (zChart.plotConfig.isRotated) {
            highlightPathShape.startX = zChart.viewPortHandler.contentLeft().toFloat()
            highlightPathShape.startY = xPx
            highlightPathShape.endX = zChart.viewPortHandler.contentRight().toFloat()
            highlightPathShape.endY = xPx
        } else {
            highlightPathShape.startX = xPx
            highlightPathShape.startY = zChart.viewPortHandler.contentTop().toFloat()
            highlightPathShape.endX = xPx
            highlightPathShape.endY = zChart.viewPortHandler.contentBottom().toFloat()
        }
        // 8 px drawn, then 2 px gap, starting at phase 0.
        val dashEffectList: ArrayList<DashEffectValues> = arrayListOf(
                DashEffectValues(arrayListOf(8f, 2f), 0f)
        )
        highlightPathShape.label = "highlight"
        highlightPathShape.strokeColor = Colors.black
        highlightPathShape.color = Colors.black
        highlightPathShape.style = AbstractShape.Style.STROKE
        highlightPathShape.dashEffectValues = dashEffectList
        highlightPathShape.strokeWidth = 1f
        zChart.highlightShapes.add(highlightPathShape)
        zChart.highlightShapes.addAll(highlightShapeList)
    }

    override fun deHighlightDataset(shape: IShape) {
        val dataAbstractShape = shape as DataPathShape
        // If the data is not a DataSet, the shape is left unchanged.
        val dataSet = dataAbstractShape.data as? DataSet
        if (dataSet != null) {
            dataAbstractShape.color=deHighlightColor
            // Halves the full alpha, so repeated calls give the same result. strokeAlpha uses the
            // halved value: alpha 1.0 gives alpha 0.5 and strokeAlpha 0.25.
            dataAbstractShape.alpha=1.0*.5
            dataAbstractShape.strokeColor=deHighlightColor
            dataAbstractShape.strokeAlpha=dataAbstractShape.alpha*.5

            if (dataAbstractShape.subShapes != null)
                for (shape1 in dataAbstractShape.subShapes!!) {
                    // The cast throws if a sub-shape is not a DataAbstractShape. Only the first
                    // "fill" sub-shape is changed.
                    if ((shape1 as DataAbstractShape).label == "fill") {
                        val fillShape = shape1 as DataPathShape
                        fillShape.color=deHighlightColor
                        // For example, areaFillAlpha 0.6 gives a fill alpha of 0.3. Options that
                        // are not area or radar give 0.5.
                        val alpha = (dataSet.dataSetOption as? AreaRadarDataSetOption)?.areaFillAlpha ?: 1.0
                        fillShape.alpha=alpha*.5
                        break
                    }
                }
        }
    }

    override fun deHighlightEntry(shape: IShape) {

    }

    override fun highlightDataset(shape: IShape) {
        // Clears any recorded position, so a guide line is drawn only if a later highlightEntry in
        // the same pass sets xPx.
        xPx = -1f
        val dataAbstractShape = shape as DataPathShape
        val dataSet = dataAbstractShape.data as? DataSet
        if (dataSet != null) {
            // Restores the data set's own colour and full opacity, undoing deHighlightDataset.
            dataAbstractShape.color=dataSet.color.toRgb()
            dataAbstractShape.alpha=1.0
            dataAbstractShape.strokeColor=dataSet.color.toRgb()
            dataAbstractShape.strokeAlpha=1.0

            if (dataAbstractShape.subShapes != null)
                for (shape1 in dataAbstractShape.subShapes!!) {
                    if ((shape1 as DataAbstractShape).label == "fill") {
                        val fillShape = shape1 as DataPathShape
                        fillShape.color=dataSet.color.toRgb()
                        fillShape.alpha = (dataSet.dataSetOption as? AreaRadarDataSetOption)?.areaFillAlpha ?: 1.0
                        break
                    }
                }
        }
    }

    override fun highlightEntry(shape: IShape) {
        val entry = (shape as MarkerShape)
        // Every change below goes to this new marker, which atEnd adds to the chart's highlight
        // shapes.
        val highLightShape = MarkerShape()
        entry.copy(highLightShape)
        highlightShapeList.add(highLightShape)
        highLightShape.alpha = 1.0
        highLightShape.strokeAlpha = 1.0
        highLightShape.boundSize.width += highlightSizePlus
        highLightShape.boundSize.height += highlightSizePlus

        // For example, width 10 with highlightSizePlus 4 gives 14, so x = centerX − 7 around the
        // original marker's centre.
        highLightShape.x=entry.centerX- highLightShape.boundSize.width / 2
        highLightShape.y = entry.centerY - highLightShape.boundSize.height / 2
        // Each call overwrites xPx, so the guide line follows the last highlighted marker.
        xPx = if (zChart.plotConfig.isRotated) highLightShape.centerY else highLightShape.centerX;
    }
};
