/*
 * Recolours heat map cells to mark a selection. highlightEntries hands off to highlight, which
 * gets the HEAT_MAP series' shapes from shapesOf, recolours them through colorShapes, then records
 * the selection on the chart and redraws it. The class keeps no state between calls.
 */
package com.zoho.charts.plot.helper;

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

/** Heat map highlighting: selected cells keep their colour, the others turn gray. */
public class HeatMapHelper {

    /**
     * A null or empty list clears the highlight. Otherwise any cell whose entry is not in the list
     * turns gray.
     */
    public static void highlightEntries(ZChart chart, List<Entry> entries) {
        highlight(chart, entries, ZChart.ChartType.HEAT_MAP);
    }

    /** Shapes of the selection (null: all) get their data set's colour, the others gray. */
    private static void colorShapes(ZChart chart, List<IShape> shapes, java.util.Collection<?> selected) {
        if (shapes == null) return;
        for (IShape shape : shapes) {
            // instanceof is false for null, so shapes without Entry data are passed over without
            // any cast.
            if (!(shape instanceof AbstractShape) || !(((AbstractShape) shape).getData() instanceof Entry)) continue;
            AbstractShape abstractShape = (AbstractShape) shape;
            Entry entry = (Entry) abstractShape.getData();
            // Matching uses the collection's contains, so entries are compared by equals.
            if (selected == null || selected.contains(entry)) {
                DataSet dataSet = chart.getData().getDataSetForEntry(entry);
                // When no data set is returned for the entry, the shape keeps whatever colour it
                // had.
                if (dataSet != null) abstractShape.setColor(chart.getColor(dataSet, entry));
            } else {
                abstractShape.setColor(Color.GRAY);
            }
        }
    }

    private static List<IShape> shapesOf(ZChart chart, ZChart.ChartType type) {
        // A missing plot object, or one that is not a DataPlotObject, yields a new empty list, so
        // colorShapes has nothing to touch.
        IPlotObject plotObject = chart.getPlotObjects().get(type);
        if (plotObject instanceof DataPlotObject && ((DataPlotObject) plotObject).getPlotSeries() != null) {
            return ((DataPlotObject) plotObject).getPlotSeries().getShapeList();
        }
        return new ArrayList<>();
    }

    private static void highlight(ZChart chart, List<Entry> entries, ZChart.ChartType type) {
        // Null and empty are treated alike: all colours are restored and null is passed to
        // selectEntry.
        boolean clear = entries == null || entries.isEmpty();
        colorShapes(chart, shapesOf(chart, type), clear ? null : entries);
        chart.selectEntry(clear ? null : entries);
        // The redraw comes last, so it sees both the new colours and the new selection.
        chart.invalidate();
    }
}
