/*
 * Builds the dial's shapes and stores them on the dial plot object: a background track arc, one
 * arc band per drawable entry and, when enabled, a needle. The radius and centre come from the
 * content rectangle, and the inner radius makes each arc a ring when innerRadiusPercent leaves it
 * between 0 and the outer radius. Each band starts at the angle of the axis minimum, and the y
 * axis transformer turns values into angles.
 */
package com.zoho.charts.plot.ShapeGenerator;

import android.graphics.PointF;
import android.graphics.RectF;

import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.components.YAxis;
import com.zoho.charts.plot.helper.DialHelper;
import com.zoho.charts.plot.plotdata.DialPlotOption;
import com.zoho.charts.shape.ArcShape;
import com.zoho.charts.shape.DialPlotObject;
import com.zoho.charts.shape.IPlotObject;
import com.zoho.charts.shape.IShape;
import com.zoho.charts.shape.MarkerShape;
import com.zoho.charts.shape.PlotSeries;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes a dial (gauge): the grey track over the dial's whole angle, a band from the axis minimum
 * to each entry's value in the data set's colour (the y axis' transformer maps values onto
 * angles), and the needle pointing at the first value when enabled.
 */
public class DialShapeGenerator extends TextShapeGenerator {

    public static void generatePlotShapes(ZChart chart) {
        IPlotObject plotObject = chart.getPlotObjects().get(ZChart.ChartType.DIAL);
        if (!(plotObject instanceof DialPlotObject) || chart.getData() == null) {
            return;
        }
        DialPlotObject dial = (DialPlotObject) plotObject;
        DialPlotOption option = chart.getPlotOptions().get(ZChart.ChartType.DIAL) instanceof DialPlotOption
                ? (DialPlotOption) chart.getPlotOptions().get(ZChart.ChartType.DIAL) : new DialPlotOption();
        RectF content = chart.getViewPortHandler().getContentRect();
        float radius = DialHelper.getRadius(option, content.width(), content.height());
        // Example: a radius of 100 and innerRadiusPercent 0.3 give inner 70, which is a ring 30
        // pixels thick.
        float inner = radius - radius * option.innerRadiusPercent;
        PointF center = new PointF(content.centerX(), content.centerY());

        ArrayList<ArcShape> track = new ArrayList<>();
        ArcShape trackArc = arc(center, radius, inner, option.mRotationAngle, option.mMaxAngle, option.isClockWiseDirection);
        // The track takes the first level-marker colour, or light grey when none are set.
        trackArc.setColor(option.levelMarkerColors.length > 0 ? option.levelMarkerColors[0] : android.graphics.Color.LTGRAY);
        track.add(trackArc);
        dial.setLevelMarker(track);

        List<IShape> bands = new ArrayList<>();
        MarkerShape needle = null;
        for (DataSet set : chart.getData().getDataSetByType(ZChart.ChartType.DIAL)) {
            if (!set.isVisible()) {
                continue;
            }
            YAxis axis = chart.getYAxis(set.getAxisIndex());
            for (int i = 0; i < set.getValues().size(); i++) {
                Entry e = set.getValues().get(i);
                if (!e.isVisible || Double.isNaN(e.getY())) {
                    continue;
                }
                double min = axis.getAxisMinimum();
                double max = axis.getAxisMaximum();
                // Clamping stops a value outside the axis range from sweeping past the dial's
                // ends; a value below the minimum gives a zero-length band.
                double value = Math.max(min, Math.min(max, e.getY()));
                float start = axis.getTransformer().getPixelForValue(min);
                float end = axis.getTransformer().getPixelForValue(value);
                // abs keeps the sweep positive whichever direction the transformer maps values in;
                // isClockWiseDirection sets the drawing direction.
                ArcShape band = arc(center, radius, inner, start, Math.abs(end - start), option.isClockWiseDirection);
                band.setColor(set.getColor(i));
                band.setData(e);
                bands.add(band);
                // Only the first drawable entry across all visible sets gets the needle, pointing
                // at that entry's end angle. needle stays null when it is disabled or when no
                // entry can be drawn.
                if (needle == null && option.isNeedleEnabled) {
                    needle = MarkerShapeCreator.createMarker(option.needleShapeProperty, center.x, center.y, end);
                    // The needle's length and thickness are fractions of the outer radius.
                    needle.setBoundSize(new com.drararex.core.utils.FSize(radius * option.needleLengthPercent,
                            radius * option.needleHeightPercent));
                    needle.setType(MarkerShape.MarkerType.CUSTOM);
                    needle.setData(e);
                }
            }
        }
        PlotSeries series = new PlotSeries();
        series.setShapeList(bands);
        dial.setDialSeries(series);
        dial.setNeedle(needle);
    }

    private static ArcShape arc(PointF center, float radius, float inner, float start, float sweep, boolean clockWise) {
        ArcShape arc = new ArcShape();
        arc.setCenter(center);
        arc.setRadius(radius);
        arc.setStartAngle(start);
        arc.setSliceAngle(sweep);
        arc.setClockWise(clockWise);
        arc.setCloseArc(true);
        // The inner radius is set only when it lies strictly between 0 and the outer radius;
        // otherwise the arc has no inner arc.
        if (inner > 0 && inner < radius) {
            arc.setInnerArcEnabled(true);
            arc.setInnerArcRadius(inner);
        }
        return arc;
    }
}
