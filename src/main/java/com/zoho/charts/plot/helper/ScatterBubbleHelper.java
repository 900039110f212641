package com.zoho.charts.plot.helper;

import com.zoho.charts.shape.PlotSeries;

import java.util.HashMap;
import java.util.TreeSet;
import android.graphics.Color;

import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.shape.AbstractShape;
import com.zoho.charts.shape.DataPlotObject;
import com.zoho.charts.shape.IPlotObject;
import com.zoho.charts.shape.IShape;

import java.util.ArrayList;
import java.util.List;

/** Scatter and bubble charts: highlighting, colours and the spacing of their entries. */
public class ScatterBubbleHelper {

    public static void highlightEntries(ZChart chart, List<Entry> entries, ZChart.ChartType type) {
        highlight(chart, entries, type);
    }

    /** The plot series of the chart type, or null. */
    public static PlotSeries getPlotSeriesForType(HashMap<ZChart.ChartType, IPlotObject> plotObjects, ZChart.ChartType type) {
        IPlotObject plotObject = plotObjects == null ? null : plotObjects.get(type);
        return plotObject instanceof DataPlotObject ? ((DataPlotObject) plotObject).getPlotSeries() : null;
    }

    /** Gives every shape of the series its data set's colour again (clears a highlight). */
    public static void colorAllShapes(ZChart chart, PlotSeries series) {
        if (series != null) {
            colorShapes(chart, series.getShapeList(), null);
        }
        chart.invalidate();
    }

    /**
     * The smallest pixel distance between two neighbouring x values of the visible entries of the
     * type (the room one marker may take); the content width when there are fewer than two.
     */
    public static float getMaxWidthBetweenEntriesAcrossAllVisibleData(ZChart chart, ZChart.ChartType type) {
        TreeSet<Double> xs = new TreeSet<>();
        for (DataSet dataSet : chart.getData().getDataSetByType(type)) {
            if (!dataSet.isVisible()) continue;
            for (Entry entry : dataSet.getValues()) {
                if (entry.isVisible) xs.add(entry.getX());
            }
        }
        float width = chart.isRotated() ? chart.getContentRect().height() : chart.getContentRect().width();
        if (xs.size() < 2) return width;
        double minGap = Double.MAX_VALUE, previous = Double.NaN;
        for (double x : xs) {
            if (!Double.isNaN(previous)) minGap = Math.min(minGap, x - previous);
            previous = x;
        }
        return chart.getXTransformer().getPixelRangeForDomainValue(minGap);
    }

    /** Shapes of the selection (null: all) get their data set's colour, the others gray. */
    private static void colorShapes(ZChart chart, List<IShape> shapes, java.util.Collection<?> selected) {
        if (shapes == null) return;
        for (IShape shape : shapes) {
            if (!(shape instanceof AbstractShape) || !(((AbstractShape) shape).getData() instanceof Entry)) continue;
            AbstractShape abstractShape = (AbstractShape) shape;
            Entry entry = (Entry) abstractShape.getData();
            if (selected == null || selected.contains(entry)) {
                DataSet dataSet = chart.getData().getDataSetForEntry(entry);
                if (dataSet != null) abstractShape.setColor(chart.getColor(dataSet, entry));
            } else {
                abstractShape.setColor(Color.GRAY);
            }
        }
    }

    private static List<IShape> shapesOf(ZChart chart, ZChart.ChartType type) {
        IPlotObject plotObject = chart.getPlotObjects().get(type);
        if (plotObject instanceof DataPlotObject && ((DataPlotObject) plotObject).getPlotSeries() != null) {
            return ((DataPlotObject) plotObject).getPlotSeries().getShapeList();
        }
        return new ArrayList<>();
    }

    private static void highlight(ZChart chart, List<Entry> entries, ZChart.ChartType type) {
        boolean clear = entries == null || entries.isEmpty();
        colorShapes(chart, shapesOf(chart, type), clear ? null : entries);
        chart.selectEntry(clear ? null : entries);
        chart.invalidate();
    }
}
