/*
 * Fills the pie plot object's series from the chart's data and options. It also writes each
 * slice's sweep and its cumulative end angle back into the options' drawAngles and absoluteAngles
 * arrays, indexed like the data set's entries, so other code can look angles up by entry position.
 * Geometry comes from the view port's content rectangle. The series is replaced on every call that
 * gets past the first guard, with an empty one when no visible pie set exists.
 */
package com.zoho.charts.plot.ShapeGenerator;

import android.graphics.PointF;
import android.graphics.RectF;

import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.plotdata.PiePlotOptions;
import com.zoho.charts.shape.ArcShape;
import com.zoho.charts.shape.IPlotObject;
import com.zoho.charts.shape.IShape;
import com.zoho.charts.shape.PiePlotObject;
import com.zoho.charts.shape.PlotSeries;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes a pie (or donut, with an inner radius) from the first visible pie data set: one slice per
 * visible entry with a positive value, its angle in proportion to the value, starting at the
 * options' rotation angle over the options' maximum angle, in the data set's colours.
 */
public class PieShapeGenerator extends TextShapeGenerator {

    public static void generatePlotShapes(ZChart chart) {
        IPlotObject plotObject = chart.getPlotObjects().get(ZChart.ChartType.PIE);
        // Without a pie plot object or data the old series stays in place; nothing is cleared.
        if (!(plotObject instanceof PiePlotObject) || chart.getData() == null) {
            return;
        }
        // With no registered pie options, defaults are used, and the angle arrays written below
        // then land on this throwaway object.
        PiePlotOptions options = chart.getPlotOptions().get(ZChart.ChartType.PIE) instanceof PiePlotOptions
                ? (PiePlotOptions) chart.getPlotOptions().get(ZChart.ChartType.PIE) : new PiePlotOptions();
        List<IShape> slices = new ArrayList<>();
        DataSet set = null;
        // Only the first visible pie set is drawn; any later pie sets are ignored.
        for (DataSet s : chart.getData().getDataSetByType(ZChart.ChartType.PIE)) {
            if (s.isVisible()) {
                set = s;
                break;
            }
        }
        if (set != null) {
            // Only visible, positive values count, so hidden, zero or negative entries neither get
            // a slice nor shrink the others.
            double total = 0;
            for (Entry e : set.getValues()) {
                if (e.isVisible && e.getY() > 0) {
                    total += e.getY();
                }
            }
            RectF content = chart.getViewPortHandler().getContentRect();
            // Half the shorter side keeps the full circle inside the content, e.g. 400 by 300
            // gives radius 150 around the content centre.
            float radius = Math.min(content.width(), content.height()) / 2f;
            PointF center = new PointF(content.centerX(), content.centerY());
            float angle = options.mRotationAngle;
            int count = set.getValues().size();
            // Both arrays span every entry, so skipped entries keep 0 at their index.
            options.drawAngles = new float[count];
            options.absoluteAngles = new float[count];
            for (int i = 0; i < count; i++) {
                Entry e = set.getValues().get(i);
                // The total guard avoids dividing by zero; when it fails every entry is skipped
                // and the series ends up empty.
                if (total <= 0 || !e.isVisible || e.getY() <= 0) {
                    continue;
                }
                // Example: values 1 and 3 with a maximum angle of 360 give a total of 4 and sweeps
                // of 90 and 270.
                float sweep = (float) (e.getY() / total * options.mMaxAngle);
                ArcShape arc = new ArcShape();
                arc.setCenter(center);
                arc.setRadius(radius);
                arc.setStartAngle(angle);
                arc.setSliceAngle(sweep);
                arc.setClockWise(options.isClockWiseDirection);
                arc.setCloseArc(true);
                if (options.innerRadiusPercent > 0) {
                    arc.setInnerArcEnabled(true);
                    // The inner radius is a fraction of the outer one, e.g. 0.5 of 150 leaves a 75
                    // px hole.
                    arc.setInnerArcRadius(radius * options.innerRadiusPercent);
                }
                // The colour is picked by entry index i, not by slice count, so colours stay with
                // their entries when some are skipped.
                arc.setColor(set.getColor(i));
                arc.setData(e);
                slices.add(arc);
                options.drawAngles[i] = sweep;
                // The next slice starts where this one ends; counter-clockwise pies step
                // backwards.
                angle += options.isClockWiseDirection ? sweep : -sweep;
                // Stored relative to the rotation, e.g. rotation 270 and clockwise sweeps 90 and
                // 270 give 90 and 360; counter-clockwise gives negative values.
                options.absoluteAngles[i] = angle - options.mRotationAngle;
            }
        }
        PlotSeries series = new PlotSeries();
        series.setShapeList(slices);
        ((PiePlotObject) plotObject).setPieSeries(series);
    }
}
