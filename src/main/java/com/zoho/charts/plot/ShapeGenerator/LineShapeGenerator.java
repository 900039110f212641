/*
 * Builds line and area shapes for the given chart type and stores them as one series on its
 * line/area plot object. For each visible data set it keeps the visible entries that have a y
 * value, sorts them by x, converts them into pixel arrays (swapped on rotated charts) and builds
 * the path from those arrays. The shape list holds, in order, each set's fill (for areas) ahead of
 * its line, and then the markers of all sets after every line and fill.
 */
package com.zoho.charts.plot.ShapeGenerator;

import android.graphics.Paint;

import com.drararex.core.utils.FSize;
import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.model.datasetoption.AreaRadarDataSetOption;
import com.zoho.charts.model.datasetoption.LineDatasetOption;
import com.zoho.charts.model.datasetoption.MarkerProperties;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.utils.Transformer;
import com.zoho.charts.shape.DataPathShape;
import com.zoho.charts.shape.IPlotObject;
import com.zoho.charts.shape.IShape;
import com.zoho.charts.shape.LineAreaPlotObject;
import com.zoho.charts.shape.PlotSeries;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Makes the shapes of line and area charts: per visible data set of the type, the line through
 * its visible points in x order (straight, stepped or as a smooth horizontal curve), for areas
 * first the filled region down to the value 0 (or the axis' end), and a marker on each point
 * when the data set's marker has a size.
 */
public class LineShapeGenerator extends TextShapeGenerator {

    public static void generatePlotShapes(ZChart chart, ZChart.ChartType type) {
        IPlotObject plotObject = chart.getPlotObjects().get(type);
        if (!(plotObject instanceof LineAreaPlotObject) || chart.getData() == null) {
            return;
        }
        List<IShape> shapes = new ArrayList<>();
        List<IShape> markers = new ArrayList<>();
        for (DataSet set : chart.getData().getDataSetByType(type)) {
            if (!set.isVisible()) {
                continue;
            }
            // The filtered copy lets sorting leave the data set's own order alone. Entries with a
            // NaN y are dropped, so the path joins their neighbours instead of breaking.
            List<Entry> entries = new ArrayList<>();
            for (Entry e : set.getValues()) {
                if (e.isVisible && !Double.isNaN(e.getY())) {
                    entries.add(e);
                }
            }
            // linePath needs at least one point, so a set with none gives no shapes.
            if (entries.isEmpty()) {
                continue;
            }
            // Sorting by x keeps the path moving in one direction even when values are stored out
            // of order.
            Collections.sort(entries, new Comparator<Entry>() {
                @Override
                public int compare(Entry a, Entry b) {
                    return Double.compare(a.getX(), b.getX());
                }
            });
            Transformer xT = chart.getXTransformer();
            Transformer yT = chart.getYTransformer(set.getAxisIndex());
            float[] xs = new float[entries.size()];
            float[] ys = new float[entries.size()];
            for (int i = 0; i < entries.size(); i++) {
                float px = xT.getPixelForValue(entries.get(i).getX());
                float py = yT.getPixelForValue(entries.get(i).getY());
                xs[i] = chart.isRotated() ? py : px;
                ys[i] = chart.isRotated() ? px : py;
            }
            // Uses default line options when the set has none of this type.
            LineDatasetOption option = set.getDataSetOption() instanceof LineDatasetOption
                    ? (LineDatasetOption) set.getDataSetOption() : new LineDatasetOption();
            DataPathShape line = linePath(xs, ys, option.mode);
            line.setData(set);
            line.setColor(set.getColor());
            line.setStyle(Paint.Style.STROKE);
            line.setStrokeWidth(option.lineWidth);
            line.setPathEffect(option.pathEffect);

            // A fill is made only for area-style options with drawFilled set, and never for the
            // plain LINE type, even when its options allow it.
            if (option instanceof AreaRadarDataSetOption && ((AreaRadarDataSetOption) option).drawFilled
                    && type != ZChart.ChartType.LINE) {
                AreaRadarDataSetOption area = (AreaRadarDataSetOption) option;
                // The fill closes down to the pixel of value 0, clamped into the content area. If
                // the axis starts at 10, value 0 is off-screen and the base becomes the content
                // edge.
                float base = yT.getPixelForValue(0.0);
                float min = chart.isRotated() ? chart.getViewPortHandler().contentLeft() : chart.getViewPortHandler().contentTop();
                float max = chart.isRotated() ? chart.getViewPortHandler().contentRight() : chart.getViewPortHandler().contentBottom();
                base = Math.max(min, Math.min(max, base));
                DataPathShape fill = linePath(xs, ys, option.mode);
                if (chart.isRotated()) {
                    // Runs from the path's last point to the base and back along the base to the
                    // first point; close() then joins it to the start.
                    fill.lineTo(base, ys[ys.length - 1]);
                    fill.lineTo(base, ys[0]);
                } else {
                    fill.lineTo(xs[xs.length - 1], base);
                    fill.lineTo(xs[0], base);
                }
                fill.close();
                fill.setData(set);
                fill.setStyle(Paint.Style.FILL);
                // An areaFillColor of -1 counts as unset and falls back to the set's colour.
                fill.setColor(area.areaFillColor != -1 ? area.areaFillColor : set.getColor());
                fill.setAlpha(area.areaFillAlpha);
                shapes.add(fill);
            }
            shapes.add(line);

            MarkerProperties marker = option.getShapeProperties();
            FSize size = marker == null ? null : marker.getSize();
            // Markers are made only when drawing them is enabled and the marker size is positive
            // in both directions.
            if (option.isDrawShapeEnabled() && size != null && size.width > 0 && size.height > 0) {
                for (int i = 0; i < entries.size(); i++) {
                    // Markers use the same pixel arrays in the same sorted order, so
                    // entries.get(i) matches xs[i] and ys[i].
                    IShape shape = MarkerShapeCreator.createMarker(marker, xs[i], ys[i], 0f);
                    ((com.zoho.charts.shape.MarkerShape) shape).setData(entries.get(i));
                    markers.add(shape);
                }
            }
        }
        shapes.addAll(markers);
        PlotSeries series = new PlotSeries();
        series.setShapeList(shapes);
        ((LineAreaPlotObject) plotObject).setLineAreaSeries(series);
    }

    /** The line through the points: straight, stepped (flat then up), or smooth with horizontal tangents. */
    static DataPathShape linePath(float[] xs, float[] ys, LineDatasetOption.Mode mode) {
        // Starts at the first point; with a single point the path contains only that point.
        DataPathShape path = new DataPathShape(xs[0], ys[0]);
        for (int i = 1; i < xs.length; i++) {
            // A null mode draws straight segments.
            switch (mode == null ? LineDatasetOption.Mode.LINEAR : mode) {
                case STEPPED:
                    // Stepped goes along x to the next point at the previous y, then along y to
                    // the next point.
                    path.lineTo(xs[i], ys[i - 1]);
                    path.lineTo(xs[i], ys[i]);
                    break;
                case HORIZONTAL_BEZIER:
                case MONOTONE:
                    // mid is halfway between the two points in x, and both curve modes use the
                    // same curve.
                    float mid = (xs[i - 1] + xs[i]) / 2f;
                    path.cubicTo(xs[i], ys[i], mid, ys[i - 1], mid, ys[i]);
                    break;
                case LINEAR:
                default:
                    path.lineTo(xs[i], ys[i]);
                    break;
            }
        }
        return path;
    }
}
