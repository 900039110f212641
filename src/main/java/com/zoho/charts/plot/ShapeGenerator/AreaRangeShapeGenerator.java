/*
 * Builds the shapes of area-range charts and stores them as one series on the chart's AREA_RANGE
 * plot object. For each visible AREA_RANGE data set it keeps the visible entries that have both a
 * high value (y) and a low value (y0), sorts them by x, and converts them to pixels. Each set then
 * yields three path shapes: the filled band between the bounds, a stroked upper edge and a stroked
 * lower edge. Every point passes through point(), which swaps coordinates on rotated charts.
 */
package com.zoho.charts.plot.ShapeGenerator;

import android.graphics.Paint;

import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.model.datasetoption.AreaRadarDataSetOption;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.utils.Transformer;
import com.zoho.charts.shape.AreaRangePlotObject;
import com.zoho.charts.shape.DataPathShape;
import com.zoho.charts.shape.IPlotObject;
import com.zoho.charts.shape.IShape;
import com.zoho.charts.shape.PlotSeries;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Makes area-range charts: per visible data set, the band between each entry's low value (y0)
 * and high value (y), filled, with its upper and lower edges stroked, points taken in x order.
 */
public class AreaRangeShapeGenerator extends TextShapeGenerator {

    public static void generatePlotShapes(ZChart chart) {
        IPlotObject plotObject = chart.getPlotObjects().get(ZChart.ChartType.AREA_RANGE);
        // Returns without building anything when the plot object is of another kind or there is no
        // data, leaving any earlier series in place.
        if (!(plotObject instanceof AreaRangePlotObject) || chart.getData() == null) {
            return;
        }
        List<IShape> shapes = new ArrayList<>();
        for (DataSet set : chart.getData().getDataSetByType(ZChart.ChartType.AREA_RANGE)) {
            if (!set.isVisible()) {
                continue;
            }
            // Hidden entries and entries missing either bound are left out, so the band joins
            // their neighbours directly.
            List<Entry> entries = new ArrayList<>();
            for (Entry e : set.getValues()) {
                if (e.isVisible && !Double.isNaN(e.getY()) && !Double.isNaN(e.getY0())) {
                    entries.add(e);
                }
            }
            // A set with nothing left is skipped, since the path code below reads index 0.
            if (entries.isEmpty()) {
                continue;
            }
            // Sorting makes the outline run in x order even when values are stored out of order; x
            // values 3, 1, 2 are drawn as 1, 2, 3.
            Collections.sort(entries, new Comparator<Entry>() {
                @Override
                public int compare(Entry a, Entry b) {
                    return Double.compare(a.getX(), b.getX());
                }
            });
            Transformer xT = chart.getXTransformer();
            Transformer yT = chart.getYTransformer(set.getAxisIndex());
            int n = entries.size();
            float[] xs = new float[n];
            float[] high = new float[n];
            float[] low = new float[n];
            for (int i = 0; i < n; i++) {
                xs[i] = xT.getPixelForValue(entries.get(i).getX());
                high[i] = yT.getPixelForValue(entries.get(i).getY());
                low[i] = yT.getPixelForValue(entries.get(i).getY0());
            }
            // A set whose option is of another kind falls back to defaults: a fill in the set's
            // colour, alpha 85 and line width 2.
            AreaRadarDataSetOption option = set.getDataSetOption() instanceof AreaRadarDataSetOption
                    ? (AreaRadarDataSetOption) set.getDataSetOption() : new AreaRadarDataSetOption();
            // The band traces the high values forward and then the low values backward; for n = 3
            // the outline is H0, H1, H2, L2, L1, L0, and close() joins L0 back to H0.
            DataPathShape band = new DataPathShape(point(chart, xs[0], high[0])[0], point(chart, xs[0], high[0])[1]);
            for (int i = 1; i < n; i++) {
                float[] p = point(chart, xs[i], high[i]);
                band.lineTo(p[0], p[1]);
            }
            for (int i = n - 1; i >= 0; i--) {
                float[] p = point(chart, xs[i], low[i]);
                band.lineTo(p[0], p[1]);
            }
            band.close();
            band.setData(set);
            band.setStyle(Paint.Style.FILL);
            // -1 means no fill colour was chosen, so the set's colour is used.
            band.setColor(option.areaFillColor != -1 ? option.areaFillColor : set.getColor());
            band.setAlpha(option.areaFillAlpha);
            shapes.add(band);
            // Each set adds three shapes in this order: band, upper edge, lower edge. The data of
            // each shape is the DataSet, not an entry.
            shapes.add(edge(chart, xs, high, set, option));
            shapes.add(edge(chart, xs, low, set, option));
        }
        // The series holds the shapes of all sets and is rebuilt on every call, replacing the
        // previous one.
        PlotSeries series = new PlotSeries();
        series.setShapeList(shapes);
        ((AreaRangePlotObject) plotObject).setAreaRangeSeries(series);
    }

    /**
     * An open stroked path through the given y pixels, in the set's colour whatever areaFillColor
     * is, with width and dash taken from the option.
     */
    private static DataPathShape edge(ZChart chart, float[] xs, float[] ys, DataSet set, AreaRadarDataSetOption option) {
        float[] first = point(chart, xs[0], ys[0]);
        DataPathShape line = new DataPathShape(first[0], first[1]);
        for (int i = 1; i < xs.length; i++) {
            float[] p = point(chart, xs[i], ys[i]);
            line.lineTo(p[0], p[1]);
        }
        line.setData(set);
        line.setStyle(Paint.Style.STROKE);
        line.setColor(set.getColor());
        line.setStrokeWidth(option.lineWidth);
        line.setPathEffect(option.pathEffect);
        return line;
    }

    /** (x pixel, y pixel) in screen order: swapped on a rotated chart. */
    private static float[] point(ZChart chart, float xPx, float yPx) {
        // On a rotated chart the x axis runs vertically, so the x-transformer pixel becomes the
        // screen y.
        return chart.isRotated() ? new float[]{yPx, xPx} : new float[]{xPx, yPx};
    }
}
